package com.torvilor.commonaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.torvilor.commonaccount.Activity.AuthenticationActivity;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pingidsdkclient.PingID;

/**
 * A sign-in approval push (kept by the start as WizardActivity keeps it) opened by the dashboard's
 * step (ActivityUtils.show2faAuthenticationScreen): the approval screen gets the push, and the
 * user's approve or deny reaches the sign-in factor SDK through the notification action receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInApprovalTest {

    private static AuthenticationActivity approvalOfAPush() {
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        RouterStatusModel routerStatusModel = app.getComponent().getRouterStatusModel();
        Bundle push = new Bundle();
        push.putString("PUSHID", "7");
        push.putString("pingidsdk", "true");
        routerStatusModel.twoFANotiBundle = push;
        ActivityUtils.show2faAuthenticationScreen(routerStatusModel);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("PUSHID"));
        return Robolectric.buildActivity(AuthenticationActivity.class, opened).setup().get();
    }

    @Test
    public void approveAndDenyReachTheFactorSdkAndCloseTheScreen() {
        AuthenticationActivity approval = approvalOfAPush();
        approval.findViewById(R.id.cam_authentication_approve).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PingID.PIDActionType.PIDActionTypeApprove, PingID.getInstance().getAuthenticationUserSelection());
        assertTrue(approval.isFinishing());

        AuthenticationActivity denial = approvalOfAPush();
        denial.findViewById(R.id.cam_authentication_deny).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PingID.PIDActionType.PIDActionTypeDeny, PingID.getInstance().getAuthenticationUserSelection());
        assertTrue(denial.isFinishing());
    }
}
