package com.torvilor.commonaccount.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.torvilor.commonaccount.R;

/**
 * First account screen: sign in or create an account. Sign in opens the login screen with the
 * extras this screen was opened with; once the sign-in succeeds this screen closes too.
 */
public class LandingActivity extends BaseActivity {
    private static final int SIGN_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_landing);
        findViewById(R.id.cam_landing_sign_in).setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivityForResult(intent, SIGN_IN);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN && resultCode == RESULT_OK) {
            finish();
        }
    }
}
