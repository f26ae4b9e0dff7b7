package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * The account's session renewed where the app finds it refused (the first commit has no refresh token): the Remote
 * screen's token check fails once the cloud ended the session, the screen asks for the sign-in, and the sign-in
 * reopens it, whose relay call with the new token finds the router claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSignInAgainTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void theRemoteScreenAsksForTheSignInAgainAndGoesOnWithTheNewSession() throws Exception {
        // This serial must match the one claimed below, or the relay would not list this router
        // and the box would stay unticked.
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0021");
        CloudSession.signIn();
        // Runs after signing in because the post carries the current access token.
        claimedBefore("6LA00000R0021");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        login.routerStatusModel.internetAvailable = true; // as RemoteAccessTest: the internet check's host isn't served here
        // Kept so the end can check that the sign-in replaced it.
        String ended = CamWrapper.get().getAccessToken();
        CloudStandIn.endSessions(AccountSessionTest.EMAIL);

        Application app = RuntimeEnvironment.getApplication();
        login.navController.showRemoteActivity();
        // Robolectric does not launch started activities itself, so the queued intent is built and
        // set up here, which runs the screen's token check.
        Robolectric.buildActivity(RemoteActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The cloud answers on another thread, so this polls until the sign-in intent is queued.
        AccountSessionTest.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), shown.getComponent().getClassName());
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, shown).setup().get();
        ((EditText) signIn.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) signIn.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText(CloudSession.PASSWORD);
        signIn.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        AccountSessionTest.until(signIn::isFinishing);

        // The cast holds only if the screen opened after the sign-in is the Remote screen.
        RemoteActivity remote = (RemoteActivity) OlderStartFlowTest.settle(signIn);
        // Each round idles the main looper so callbacks posted from network threads run; the
        // closing idle flushes the last UI updates.
        AccountSessionTest.until(() -> {
            ShadowLooper.idleMainLooper();
            return remote.navController.getProgressDialog() == null;
        });
        ShadowLooper.idleMainLooper();
        assertNotEquals(ended, CamWrapper.get().getAccessToken());
        assertTrue(((CheckBox) remote.findViewById(R.id.claim_device)).isChecked());
    }

    /** The router claimed to the account on the relay earlier (as the Remote screen's claim leaves it). */
    private static void claimedBefore(String serial) throws Exception {
        // The base URL comes from the system property, so it must be set before this runs.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/relay/devices?t="
                + CamWrapper.get().getAccessToken()).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"hardwareId\":\"" + serial + "\",\"model\":\"RBR750\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Anything but 200 fails the test here, before any screen opens.
        assertEquals(200, post.getResponseCode());
    }
}
