/*
 * Lets the user type a network name and pick a security mode, then returns both to the caller as
 * "ssid" and "securityMode" extras with RESULT_OK. Tapping the security row opens the security
 * list with request code 100 and the current text, and the type returned there under
 * "encryptionType" replaces the displayed one.
 */
package com.torvilor.netgearup.extender.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;

public class OtherNetworkActivity extends BaseActivity {
    private TextView security, tvError;
    private EditText etNtwName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_network);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImageButton ibBackBtn = findViewById(R.id.nighthawk_back);
        security = findViewById(R.id.security);
        etNtwName = findViewById(R.id.et_ntw_name);
        TextView btnJoin = findViewById(R.id.tv_join);
        tvError = findViewById(R.id.tv_error);
        LinearLayout llSecurity = findViewById(R.id.rl_security);

        ibBackBtn.setOnClickListener(view -> onBackPressed());

        llSecurity.setOnClickListener(view -> navController.openSecurityListScreen(this, 100, security.getText().toString()));
        btnJoin.setOnClickListener(view -> handleJoinBtnClick());

    }

    /**
     * The trimmed name goes through the inherited validator; on failure its error is shown and the
     * screen stays open, otherwise the error is hidden and the result is returned.
     */
    private void handleJoinBtnClick() {
        ValidatorResult result = validator.validateSSID(etNtwName.getText().toString().trim());
        if (!result.valid) {
            tvError.setText(result.error);
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setVisibility(View.INVISIBLE);
            Intent intent = new Intent();
            // The security value is the row's displayed text, whatever it was last set to.
            intent.putExtra("securityMode", security.getText().toString());
            intent.putExtra("ssid", etNtwName.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // No detection indicator on this screen
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 matches the security list opened from the security row.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String securityMode = data.getStringExtra("encryptionType");
            security.setText(securityMode);
        }
    }
}
