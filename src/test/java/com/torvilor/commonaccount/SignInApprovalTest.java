package com.torvilor.commonaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvilor.commonaccount.Activity.AuthenticationActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.MeshWizardStartTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pingidsdkclient.PingID;

/**
 * A sign-in approval push opening the app (the launcher with the push's extras): the start keeps it, and when the
 * older start asks for the account's sign-in (no session yet, the phone has internet: UpController.openSso) it opens
 * the approval screen with it; the user's approve or deny reaches the sign-in factor SDK through the notification
 * action receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInApprovalTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @After
    public void stopInternetCheck() {
        System.clearProperty("internet.check.url");
    }

    @Test
    public void approveAndDenyReachTheFactorSdkAndCloseTheScreen() throws Exception {
        MeshWizardStartTest.serveInternetCheck();
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("PUSHID", "7").putExtra("pingidsdk", "true");
        BaseActivity first = (BaseActivity) OlderStartFlowTest.agreeToTerms(); // the app's first start, on to the router from the start menu
        first.finish();
        first.navController.setWizardActivityLaunched(false); // the push starts a new process: a new wizard
        first.upController.resetWizard();
        Activity wizard = OlderStartFlowTest.startWizard(push); // its screens followed below until the approval starts
        java.util.function.BooleanSupplier approvalStarted = () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && AuthenticationActivity.class.getName().equals(next.getComponent().getClassName());
        };
        for (int i = 0; i < 300 && !approvalStarted.getAsBoolean(); i++) {
            OlderStartFlowTest.settle(wizard, approvalStarted);
            Thread.sleep(100); // the approval opens once the start's sign-in check answered on its own thread
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("PUSHID"));

        AuthenticationActivity approval = Robolectric.buildActivity(AuthenticationActivity.class, opened).setup().get();
        approval.findViewById(R.id.cam_authentication_approve).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PingID.PIDActionType.PIDActionTypeApprove, PingID.getInstance().getAuthenticationUserSelection());
        assertTrue(approval.isFinishing());

        AuthenticationActivity denial = Robolectric.buildActivity(AuthenticationActivity.class, opened).setup().get();
        denial.findViewById(R.id.cam_authentication_deny).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PingID.PIDActionType.PIDActionTypeDeny, PingID.getInstance().getAuthenticationUserSelection());
        assertTrue(denial.isFinishing());
    }
}
