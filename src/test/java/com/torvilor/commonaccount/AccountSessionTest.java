/*
 * Drives the account SDK end to end under Robolectric against the cloud that CloudStandIn serves:
 * signUp creates the account, signIn goes through the SDK's login screen, and each test then
 * checks what CamWrapper stored and which events reached the app. Answers arrive on another
 * thread, so every wait goes through until, which keeps running the main looper. Before each test,
 * recorder is installed on the CommonAccountManager singleton and writes into the events list. The
 * tests clear that list after sign-in, so the assertions cover only what happened afterwards.
 */
package com.torvilor.commonaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/**
 * The account session as the app runs it against the cloud stand-in: sign-up, sign-in on the
 * account SDK's login screen, the app's check of the stored token (CamWrapper) and log out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class AccountSessionTest {
    public static final String EMAIL = "parent@example.com";

    /**
     * Filled only by recorder's callbacks; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    final List<String> events = new ArrayList<>();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Before
    public void recordEvents() {
        // The manager is a process-wide singleton, so the listener is set again for each test;
        // otherwise events would go to the previous test's list.
        CommonAccountManager.getInstance().setCamSDKEvents(recorder(events));
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The 30 s deadline ends the loop, and the assertion after it turns a timeout into a
        // failure instead of a silent return.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Work that an answer posted to the main thread runs only when the looper is idled;
            // the sleep gives the answering thread time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", condition.getAsBoolean());
    }

    /** Creates the account with the SDK's sign-up call; returns the account id the cloud gave. */
    public static String signUp(String email, String password) throws InterruptedException {
        // Stays null until one of the three callbacks runs. The error and failure callbacks store
        // prefixed text so that until ends, and the caller then gets that text instead of an id.
        AtomicReference<String> id = new AtomicReference<>();
        CommonAccountManager.getInstance().registerMfaUsingOneCloud("up", email, password, "Pat", "Lee", "DE", "de",
                "0", "app", "", new RestController.MethodsCallback<OneCloudResponse>() {
                    public void success(OneCloudResponse response) { id.set(response.getData().getId()); }
                    public void error(String message) { id.set("error " + message); }
                    public void failure(Throwable t) { id.set("failure " + t); }
                });
        until(() -> id.get() != null);
        return id.get();
    }

    /** Opens the login screen as the SDK does, types the credentials and taps sign in. */
    public static Activity signIn(String email, String password) throws InterruptedException {
        CommonAccountManager.getInstance().openLoginScreen();
        // openLoginScreen only records the start; the intent is taken back from the shadow
        // application and the screen is built with it, so the screen receives the extras the SDK
        // put in.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.cam_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.cam_login_password)).setText(password);
        login.findViewById(R.id.cam_login_button).performClick();
        // Waits for either outcome, the screen finishing (success) or the error view showing
        // (failure); the caller asserts which one it got.
        until(() -> login.isFinishing() || login.findViewById(R.id.cam_login_error).getVisibility() == android.view.View.VISIBLE);
        return login;
    }

    @Test
    public void signInOnTheLoginScreenStoresTheAccountsSessionAndClosesTheScreen() throws Exception {
        String id = signUp(EMAIL, "s3cret-pass");

        Activity login = signIn(EMAIL, "s3cret-pass");

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(EMAIL, CamWrapper.get().getEmail());
        // The id returned by sign-up must equal the account id CamWrapper stored at sign-in.
        assertEquals(id, CamWrapper.get().getXID());
        assertTrue(CamWrapper.get().isSSOToken());
        // Exactly one event is expected, so a network error or a second login event makes this
        // fail.
        assertEquals(List.of("onLoginSuccess"), events);
    }

    @Test
    public void aSessionTheCloudEndedIsReportedAsExpiredOnTheAppsTokenCheck() throws Exception {
        signUp(EMAIL, "s3cret-pass");
        signIn(EMAIL, "s3cret-pass");
        // Drops the sign-in's onLoginSuccess so that only the events of the expiry check are
        // compared.
        events.clear();

        AtomicReference<Boolean> live = new AtomicReference<>();
        // First checks that the token is live, so the later expiry can only come from endSessions.
        CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (valid, code) -> live.set(valid));
        until(() -> live.get() != null);
        assertTrue(live.get());

        CloudStandIn.endSessions(EMAIL);
        CamWrapper.get().checkSSOTokenValidation(true);
        // The check answers asynchronously, so the test waits for the event before comparing the
        // whole list.
        until(() -> events.contains("onSessionTokenExpired"));

        assertEquals(List.of("onSessionTokenExpired"), events);
    }

    @Test
    public void logOutClearsTheSessionAndTellsTheAppItWasTheUsers() throws Exception {
        signUp(EMAIL, "s3cret-pass");
        signIn(EMAIL, "s3cret-pass");
        events.clear();

        CommonAccountManager.getInstance().logout();

        // After logout the token reads as an empty string, not null.
        assertEquals("", CamWrapper.get().getAccessToken());
        assertEquals(List.of("onLogout"), events);
    }

    @Test
    public void theExpiredDialogsLogOutIsReportedAsAnExpiryAndTheNextSessionsAsTheUsers() throws Exception {
        signUp(EMAIL, "s3cret-pass");
        signIn(EMAIL, "s3cret-pass");
        events.clear();

        // A plain activity serves only as the window the dialog needs.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        com.torvilor.commonaccount.util.Util.showSessionExpiredialog(screen, "expired", null);
        // Lets the dialog show before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.okButtontextDialog).performClick();
        // Logging out through this dialog is reported as an expiry, not as onLogout.
        assertEquals(List.of("onSessionTokenExpired"), events);

        // A fresh session's own logout must again report onLogout, so the dialog's expiry
        // reporting must not carry over.
        signIn(EMAIL, "s3cret-pass");
        events.clear();
        CommonAccountManager.getInstance().logout();
        assertEquals(List.of("onLogout"), events);
    }

    /**
     * Records four callbacks by name, and onNetworkError together with its message so that an
     * unexpected error shows in the failed list comparison; every other callback does nothing.
     */
    static CamSdkEvents recorder(List<String> events) {
        return new CamSdkEvents() {
            public void onLoginSuccess() { events.add("onLoginSuccess"); }
            public void onLogout() { events.add("onLogout"); }
            public void onFinishBillingScreen(String sku, String paymentStatus, HashSet<String> billingIDs) { }
            public void onCAMGlassBoxEventCallback(String eventName, Map<String, Object> eventData) { }
            public void onChangeEmailSuccess() { }
            public void onChangePasswordSuccess() { }
            public void onNetworkErrorSkipHandle() { }
            public void onNetworkError(Throwable th) { events.add("onNetworkError " + th.getMessage()); }
            public void onCAMLoginErrorCallback() { }
            public void onShouldShowARNewFlow() { }
            public void onRegistrationSuccess() { }
            public void onCAMExit2FAScreen() { }
            public void onCAMExitCallback() { }
            public void onNetDUMARemindMeLater(String selecteDate, String deferralTitle) { }
            public void onSessionTokenExpired() { events.add("onSessionTokenExpired"); }
            public void onBillingWebviewGlassboxCallback(WebView webView) { }
        };
    }
}
