package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;


import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.nhora.network.ChpErrorCodes;
import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.sso.SSOActivity;
import com.torvilor.nhora.troubleshooting.Troubleshooting;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * The newer start without a signed-in account: the checklist's first check (the user data for the cloud) has no
 * sign-in token (9911), so the checklist shows the account-issue troubleshooting screen; its "sign in" opens the
 * sign-in screen and, once signed in, the routing table leads back to the checklist.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistAccountIssueSignInTest {

    @After
    public void stop() {
        new ChecklistTroubleshootingRetryTest().stop();
    }

    @Test
    public void signingInFromTheAccountIssueGoesBackToTheChecklist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // signed up but not signed in; the phone is on Wi-Fi with internet
        Activity shown = ChecklistTroubleshootingRetryTest.firstTroubleshooting(false, true, QRScanTest.LABEL);
        // the account issue (its "still" form when the check failed again before the screen showed)
        assertTrue(shown.getIntent().getStringExtra("troubleshootingUI").endsWith(Troubleshooting.ISSUE_WITH_YOUR_NETGEAR_ACCOUNT.name()));
        assertEquals(ChpErrorCodes.MISSING_SSO_TOKEN.getCode(), shown.getIntent().getIntExtra("errorCode", 0));

        // "sign in": the sign-in screen, then the account's own screens
        AppStart.viewOnceShown(shown, R.id.btn_primary).performClick();
        shown = AppStart.followUntil(shown, SSOActivity.class);
        Activity landing = AppStart.followUntil(shown, LandingActivity.class);
        landing.findViewById(com.torvilor.commonaccount.R.id.cam_landing_sign_in).performClick();
        Activity login = AppStart.follow(landing);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText("s3cret-pass");
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        AccountSessionTest.until(login::isFinishing);

        // the screen the sign-in starts next (not built here: the checklist's checks, now signed in, would go on past it)
        String next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            Intent started = shadowOf(app).getNextStartedActivity();
            next = started == null ? null : started.getComponent().getClassName();
        }
        assertEquals(ChecklistActivity.class.getName(), next);
    }
}
