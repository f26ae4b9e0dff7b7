package com.torvilor.commonaccount.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.NotificationActionReceiver;

/**
 * Approves a sign-in from another device: opened with the sign-in push's extras, it asks the user
 * to approve or deny; the answer goes to the receiver of the notification's actions, which hands it
 * to the sign-in factor SDK, and the screen closes.
 */
public class AuthenticationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_authentication);
        findViewById(R.id.cam_authentication_approve).setOnClickListener(v -> answer(Constants.INTENT_FILTER_APPROVE_AUTHENTICATION));
        findViewById(R.id.cam_authentication_deny).setOnClickListener(v -> answer(Constants.INTENT_FILTER_DENY_AUTHENTICATION));
    }

    private void answer(String action) {
        Intent intent = new Intent(action);
        intent.setClass(this, NotificationActionReceiver.class);
        sendBroadcast(intent);
        finish();
    }
}
