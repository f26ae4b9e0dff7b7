package com.torvilor.netgearup.core.utils.armormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.netgearup.core.armor.storage.ArmorRepository;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.view.AdminLoginActivity;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.MeshWizardStartTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.SecurityTileTest;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import com.torvilor.netgearup.CloudSession;

import stubs.router.RouterStandIn;


/**
 * The router's security subscription as the dashboard asks for it (ArmorHelper, the app's own
 * instance): the cloud stand-in answers from the contracts bought for the router, none until the
 * test buys one; activation is refused without a live subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityStatusTest {

    public static final String SERIAL = "6LA1234567";
    /**
     * One entry per callback; JUnit makes a new instance per test, so each test starts with an
     * empty list.
     */
    private final List<String> results = new ArrayList<>();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void unpaidRouterIsNotSubscribedAndCannotActivateUntilAContractIsBought() throws Exception {
        String deviceId = signInAndRegister();
        ArmorHelper armorHelper = new ArmorRepository(RuntimeEnvironment.getApplication()).getArmorHelper();

        // Before any purchase the status reads not subscribed and activation is refused with 8064.
        status(armorHelper, deviceId);
        activate(armorHelper, deviceId);
        LocalDate end = LocalDate.now(ZoneOffset.UTC).plusYears(1);
        CloudSession.buy("Armor", end.toString());
        // The expected expiry is midnight UTC of the contract's end date, in epoch milliseconds,
        // the value both the activation and the status replies must carry.
        long expires = end.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        activate(armorHelper, deviceId);
        status(armorHelper, deviceId);

        // After activation the status reports 1 together with the same expiry.
        assertEquals(List.of("not subscribed", "refused 8064", "activated " + expires, "subscribed 1 " + expires), results);
    }

    @Test
    public void aContractPastItsEndReadsExpiredAndActivationIsRefused() throws Exception {
        String deviceId = signInAndRegister();
        ArmorHelper armorHelper = new ArmorRepository(RuntimeEnvironment.getApplication()).getArmorHelper();
        // The contract ended yesterday in UTC, so it is past its end before any call.
        CloudSession.buy("Armor", LocalDate.now(ZoneOffset.UTC).minusDays(1).toString());

        status(armorHelper, deviceId);
        activate(armorHelper, deviceId);

        assertEquals(List.of("expired", "refused 8064"), results);
    }

    /** The first step of the threats list: the token the security SDK signs in with, one per registered router. */
    @Test
    public void theSecuritySdkGetsTheRoutersPairTokenOnlyForARegisteredRouter() throws Exception {
        String deviceId = signInAndRegister();
        ArmorHelper armorHelper = new ArmorRepository(RuntimeEnvironment.getApplication()).getArmorHelper();

        pairToken(armorHelper, deviceId);
        // A second request for the same router must return the same token as the first.
        pairToken(armorHelper, deviceId);
        // An id with a digit appended is not registered, so this request fails with 8075.
        pairToken(armorHelper, deviceId + "9");

        // The first entry is passed as the message, so a failure shows the actual value.
        assertTrue(results.get(0), results.get(0).startsWith("token pair-"));
        assertEquals(List.of(results.get(0), results.get(0), "failed 8075"), results);
    }

    private void pairToken(ArmorHelper armorHelper, String deviceId) throws Exception {
        // The size is taken before the call, so the wait below is for this call's own entry.
        int before = results.size();
        armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(), deviceId, new ArmorHelper.GetPairTokenCallback() {
            public void success(@Nullable String pairToken) { results.add("token " + pairToken); }
            public void failure(@Nullable String message, int errorCode) { results.add("failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() > before);
    }

    /** Signs in on the router's dashboard, where the app registers the router (signedInDashboard); the id the cloud gave. */
    public static String signInAndRegister() throws Exception {
        // The dashboard's local storage holds the id the cloud gave, keyed by serial and access
        // token.
        BaseActivity dashboard = (BaseActivity) signedInDashboard();
        return dashboard.localStorageModel.getDeviceId(SERIAL, CamWrapper.get().getAccessToken());
    }

    /**
     * The account signed up, a new user goes to the router's dashboard as the older start does (the set-up router
     * stand-in, with this serial; online) and signs in on the account's screens the dashboard opens: the app then
     * registers the router with the cloud (its sign-in's device registration). The dashboard, once registered.
     */
    public static Activity signedInDashboard() throws Exception {
        ReflectionHelpers.setStaticField(PreferenceManager.class, "instance", null); // a new install: no session of an earlier test in this JVM
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, CloudSession.PASSWORD);
        RouterStandIn.set("DeviceConfig", "BlankState", "0");
        RouterStandIn.set("DeviceInfo", "SerialNumber", SERIAL);
        MeshWizardStartTest.serveInternetCheck();
        Activity agreed = OlderStartFlowTest.agreeToTerms();
        // When agreeing to the terms lands on another screen, the admin login is opened from
        // there.
        if (!(agreed instanceof AdminLoginActivity)) {
            agreed = SecurityTileTest.opened(agreed, AdminLoginActivity.class);
        }
        BaseActivity overview = (BaseActivity) OlderStartFlowTest.wizardEnded((BaseActivity) OlderStartFlowTest.logIn(agreed, RouterStandIn.DEFAULT_ADMIN_PASSWORD));
        Activity landing = SecurityTileTest.opened(overview, LandingActivity.class);
        landing.findViewById(com.torvilor.commonaccount.R.id.cam_landing_sign_in).performClick();
        Activity login = SecurityTileTest.opened(landing, LoginActivity.class);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText(CloudSession.PASSWORD);
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        // A non-empty device id is the sign that the app's registration with the cloud has
        // finished.
        AccountSessionTest.until(() -> !overview.localStorageModel.getDeviceId(SERIAL, CamWrapper.get().getAccessToken()).isEmpty());
        // Each call removes one queued activity start, so the loop empties the queue before the
        // overview is returned.
        while (shadowOf(overview.getApplication()).getNextStartedActivity() != null) {
            // the account's first screen asked for again meanwhile: the user is signed in
        }
        return overview;
    }

    private void status(ArmorHelper armorHelper, String deviceId) throws Exception {
        int before = results.size();
        // Each of the five callbacks adds one entry; the tests only ever expect subscribed, not
        // subscribed, expired or a failure.
        armorHelper.hitGetCurrentBdStatusApi(CamWrapper.get().getAccessToken(), deviceId,
                lantaViaHandler(), new ArmorHelper.GetCurrentBdStatusCallback() {
                    public void failure(@Nullable String message, int errorCode) { results.add("failed " + errorCode); }
                    public void subscribed(@NonNull BaseResponseModel answer) {
                        results.add("subscribed " + answer.getBDStatus() + " " + answer.getSubExpiryDate());
                    }
                    public void notSubscribed() { results.add("not subscribed"); }
                    public void expired() { results.add("expired"); }
                    public void renewed(@NonNull BaseResponseModel answer) { results.add("renewed"); }
                });
        AccountSessionTest.until(() -> results.size() > before);
    }

    private void activate(ArmorHelper armorHelper, String deviceId) throws Exception {
        int before = results.size();
        armorHelper.hitUpdateBdStatusApi(CamWrapper.get().getAccessToken(), deviceId, 1,
                lantaViaHandler(), "MA", new ArmorHelper.UpdateBdStatusCallback() {
                    // On success the expiry is recorded, to be matched against the purchased
                    // contract's end.
                    public void success(@NonNull BaseResponseModel answer) { results.add("activated " + answer.getSubExpiryDate()); }
                    // A refusal carries its code in the response model, not in a message.
                    public void failure(@NonNull BaseResponseModel answer) { results.add("refused " + answer.getErrorCode()); }
                });
        AccountSessionTest.until(() -> results.size() > before);
    }

    /** The app's own handler, as the dashboard passes it. */
    private static LantaViaHandler lantaViaHandler() {
        // The handler is read by reflection from the application's lantaViaHandler field.
        return ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "lantaViaHandler");
    }
}
