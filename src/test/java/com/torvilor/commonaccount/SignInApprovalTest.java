package com.torvilor.commonaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvilor.commonaccount.Activity.AuthenticationActivity;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.LauncherActivity;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pingidsdkclient.PingID;

/**
 * A sign-in approval push opening the app (the launcher with the push's extras): the start keeps it,
 * the dashboard's step (ActivityUtils.show2faAuthenticationScreen) opens the approval screen with it,
 * and the user's approve or deny reaches the sign-in factor SDK through the notification action
 * receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInApprovalTest {

    @Test
    public void approveAndDenyReachTheFactorSdkAndCloseTheScreen() {
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        AppStart.giveDeviceAnId();
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("PUSHID", "7").putExtra("pingidsdk", "true");
        AppStart.follow(Robolectric.buildActivity(LauncherActivity.class, push).setup().get());

        ActivityUtils.show2faAuthenticationScreen(app.getComponent().getRouterStatusModel());
        Intent opened = shadowOf(app).getNextStartedActivity();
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
