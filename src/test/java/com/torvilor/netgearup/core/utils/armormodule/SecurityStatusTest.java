package com.torvilor.netgearup.core.utils.armormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.armor.storage.ArmorRepository;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Test;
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


/**
 * The router's security subscription as the dashboard asks for it (ArmorHelper, the app's own
 * instance): the cloud stand-in answers from the contracts bought for the router, none until the
 * test buys one; activation is refused without a live subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityStatusTest {

    public static final String SERIAL = "6LA1234567";
    private final List<String> results = new ArrayList<>();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void unpaidRouterIsNotSubscribedAndCannotActivateUntilAContractIsBought() throws Exception {
        String deviceId = signInAndRegister();
        ArmorHelper armorHelper = new ArmorRepository(RuntimeEnvironment.getApplication()).getArmorHelper();

        status(armorHelper, deviceId);
        activate(armorHelper, deviceId);
        LocalDate end = LocalDate.now(ZoneOffset.UTC).plusYears(1);
        CloudSession.buy("Armor", end.toString());
        long expires = end.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        activate(armorHelper, deviceId);
        status(armorHelper, deviceId);

        assertEquals(List.of("not subscribed", "refused 8064", "activated " + expires, "subscribed 1 " + expires), results);
    }

    @Test
    public void aContractPastItsEndReadsExpiredAndActivationIsRefused() throws Exception {
        String deviceId = signInAndRegister();
        ArmorHelper armorHelper = new ArmorRepository(RuntimeEnvironment.getApplication()).getArmorHelper();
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
        pairToken(armorHelper, deviceId);
        pairToken(armorHelper, deviceId + "9");

        assertTrue(results.get(0), results.get(0).startsWith("token pair-"));
        assertEquals(List.of(results.get(0), results.get(0), "failed 8075"), results);
    }

    private void pairToken(ArmorHelper armorHelper, String deviceId) throws Exception {
        int before = results.size();
        armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(), deviceId, new ArmorHelper.GetPairTokenCallback() {
            public void success(@Nullable String pairToken) { results.add("token " + pairToken); }
            public void failure(@Nullable String message, int errorCode) { results.add("failed " + errorCode); }
        });
        AccountSessionTest.until(() -> results.size() > before);
    }

    /** Signs in and registers the router as the app's registration call does; the id the cloud gave. */
    public static String signInAndRegister() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        List<String> ids = new ArrayList<>();
        app.provideRouterController().hitDeviceRegistrationApi(SERIAL, "router", "V7.2.6.21", "RBR750", CamWrapper.get().getAccessToken(), "RBR750", null,
                new DeviceAPIController.CoreIntegrationCallbackHandler() {
                    public void setUserDataResponse(int status, BaseResponseModel answer) { }
                    public void registerDeviceResponse(int status, BaseResponseModel answer) {
                        ids.add(status == 1 ? answer.getDeviceInfo().getDeviceId() : "failed " + status);
                    }
                    public void registerForPushNotificationResponse(int status, BaseResponseModel answer) { }
                }, "test");
        AccountSessionTest.until(() -> !ids.isEmpty());
        return ids.get(0);
    }

    private void status(ArmorHelper armorHelper, String deviceId) throws Exception {
        int before = results.size();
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
                    public void success(@NonNull BaseResponseModel answer) { results.add("activated " + answer.getSubExpiryDate()); }
                    public void failure(@NonNull BaseResponseModel answer) { results.add("refused " + answer.getErrorCode()); }
                });
        AccountSessionTest.until(() -> results.size() > before);
    }

    /** The app's own handler, as the dashboard passes it. */
    private static LantaViaHandler lantaViaHandler() {
        return ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "lantaViaHandler");
    }
}
