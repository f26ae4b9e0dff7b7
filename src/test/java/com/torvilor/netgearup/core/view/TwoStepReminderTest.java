/*
 * Registers an account directly on the cloud over HTTP, with two-step verification offered but
 * off, and then signs in with it. Next it logs in to the router and lets the wizard end on the
 * dashboard. Finally it waits for the reminder screen, taps its primary button, and checks the
 * started intent and the reminder's closing.
 */
package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ValHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.router.RouterStandIn;

/**
 * The two-step verification reminder: for an account whose two-step verification is offered ("ENABLED") but not
 * turned on, the dashboard opens it once the cloud confirmed the session; "enable now" opens the account's two-step
 * settings and closes the reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoStepReminderTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void theDashboardRemindsAndEnableNowOpensTheTwoStepSettings() throws Exception {
        // the account as the cloud keeps it: two-step verification offered, not turned on
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/account/ocRegister_MFA_GDPR").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The body's mfa and mfaState fields give the state that should trigger the reminder:
            // offered but not turned on.
            out.write(("{\"email\":\"" + AccountSessionTest.EMAIL + "\",\"password\":\"" + CloudSession.PASSWORD
                    + "\",\"mfa\":false,\"mfaState\":\"ENABLED\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response code sends the request and waits for it. A 200 confirms the
        // account exists before the sign-in.
        assertEquals(200, post.getResponseCode());
        // The account session is set up before the router login, so the dashboard has a session
        // for the cloud to confirm.
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, CloudSession.PASSWORD);
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity shown = OlderStartFlowTest.wizardEnded(login);
        // The reminder may already be the screen the wizard's end shows. Otherwise it opens later,
        // after the cloud's answer, and opened polls until it starts.
        Activity reminder = shown instanceof TwoStepVerificationActivity ? shown : SecurityTileTest.opened(shown, TwoStepVerificationActivity.class);

        reminder.findViewById(R.id.btn_primary).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(MFASettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The flag asks the account's settings to go straight to the two-step screen; false is the
        // default if the extra is absent.
        assertTrue(settings.getBooleanExtra("isDirectOpen2FAScreen", false));
        assertTrue(reminder.isFinishing());
    }
}
