package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudStandIn;

/**
 * The account's pages from the account screen once the cloud has ended the session: the account SDK
 * finds the token expired and asks for the sign-in again (marked as an expired session, for the
 * account pages); the sign-in there renews the session, whose new token the cloud accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredSessionSignInTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void anExpiredSessionIsRenewedBySigningInAgainBeforeTheAccountPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class,
                new Intent(app, AccountManagementActivity.class)).setup().get();
        CloudSession.signIn();
        String ended = CamWrapper.get().getAccessToken();
        CloudStandIn.endSessions(AccountSessionTest.EMAIL);

        // Clearing the recorded starts makes sure the intent peeked below comes from the row click
        // and not from earlier set-up.
        shadowOf(app).clearNextStartedActivities();
        ((ListView) account.findViewById(R.id.list_account_mgmt)).performItemClick(null, 0, 0);
        // Polls until any activity start is recorded, because the start does not follow the click
        // at once.
        AccountSessionTest.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getBooleanExtra("isSessionExpired", false));
        assertTrue(shown.getBooleanExtra("isOpenAccMgmt", false));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shown).setup().get();
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText("s3cret-pass");
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        // Waits for the login activity to finish, which is taken here as the sign-in having
        // completed before the new token is read.
        AccountSessionTest.until(login::isFinishing);

        String renewed = CamWrapper.get().getAccessToken();
        assertNotEquals(ended, renewed);
        assertEquals(Boolean.TRUE, valid(renewed));
        assertEquals(Boolean.FALSE, valid(ended));
    }

    /**
     * Blocks on the callback-based isTokenValid by storing its answer in an AtomicReference and
     * polling until it is non-null; the reference lets the lambda hand out a value, since it can
     * only capture effectively final locals.
     */
    static Boolean valid(String token) throws InterruptedException {
        AtomicReference<Boolean> answer = new AtomicReference<>();
        CommonAccountManager.getInstance().isTokenValid(token, (isValid, code) -> answer.set(isValid));
        AccountSessionTest.until(() -> answer.get() != null);
        return answer.get();
    }
}
