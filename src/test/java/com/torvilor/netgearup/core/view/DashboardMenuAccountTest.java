package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import netgear.support.com.support_sdk.SupportLandingTest;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * The account rows of the dashboard's menu, signed in to the account (a router registered to it), from the start through the router login: support
 * and account management go to the account's SDKs, which check the session with the cloud first.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardMenuAccountTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    private static Activity signedInDashboard() throws Exception {
        SupportLandingTest.signInWithRouter();
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return overview;
    }

    private static void tapMenuRow(Activity overview, int row) {
        overview.findViewById(R.id.hamburger_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    private static Intent started(Class<?> screen) throws InterruptedException {
        return SupportLandingTest.started(screen);
    }

    /** "Get support" with a live session: the support pages open and say whether chat is offered for the router (no contract: not). */
    @Test
    public void supportOpensTheSupportPages() throws Exception {
        tapMenuRow(signedInDashboard(), R.id.ll_support);

        Sp_LandingActivity support = Robolectric.buildActivity(Sp_LandingActivity.class, started(Sp_LandingActivity.class)).setup().get();
        TextView chat = support.findViewById(netgear.support.com.support_sdk.R.id.sp_landing_chat);
        AccountSessionTest.until(() -> chat.getText().length() > 0);
        assertEquals("Chat with support is not available", chat.getText().toString());
    }

    /** "Get support" once the cloud ended the session: the sign-in is asked for first, and after it the support pages open. */
    @Test
    public void supportAfterTheSessionEndedAsksForTheSignInThenOpens() throws Exception {
        Activity overview = signedInDashboard();
        CloudStandIn.endSessions(AccountSessionTest.EMAIL);

        tapMenuRow(overview, R.id.ll_support);
        Intent asked = started(LoginActivity.class);
        assertTrue(asked.getBooleanExtra("isSessionExpired", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText(CloudSession.PASSWORD);
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();

        assertEquals(Sp_LandingActivity.class.getName(), started(Sp_LandingActivity.class).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * "Account management" with a live session: the account SDK is asked for its account pages (its sign-in screen
     * opened for them, not as an expired session; the pages themselves are not in the first commit).
     */
    @Test
    public void accountManagementHandsOverToTheAccountSdk() throws Exception {
        tapMenuRow(signedInDashboard(), R.id.ll_act_mgmt);

        Intent opened = started(LoginActivity.class);
        assertTrue(opened.getBooleanExtra("isOpenAccMgmt", false));
        assertFalse(opened.getBooleanExtra("isSessionExpired", false));
    }
}
