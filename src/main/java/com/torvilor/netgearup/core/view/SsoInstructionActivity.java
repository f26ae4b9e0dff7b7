package com.torvilor.netgearup.core.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.ActivitySsoInstructionBinding;

/**
 * Screen shown when the router is registered to another account than the signed-in one. The user
 * keeps the current account, or signs in again with the account the router is registered to; the
 * dashboard, the account screen and the billing handler continue through the completion callback
 * once the mismatch is settled.
 */
public class SsoInstructionActivity extends BaseActivity {

    /**
     * Told when the mismatch instructions are done; isLoginFromSsoMismatch is true when the user
     * signed in again from them.
     */
    public interface SsoMismatchDoneCallback {
        void ssoMismatchDone(boolean isLoginFromSsoMismatch);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySsoInstructionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_sso_instruction);
        binding.btnUseCurrentAct.setOnClickListener(view -> done(false));
        binding.btnSignInAboveAccount.setOnClickListener(view -> {
            // The current session is dropped, so the login screen takes the other account.
            CommonAccountManager.getInstance().setCamSDKEvents(this);
            CommonAccountManager.getInstance().openLoginScreen();
        });
        binding.ssoMismatchHeader.backBtn.setOnClickListener(view -> done(false));
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        done(true);
    }

    private void done(boolean isLoginFromSsoMismatch) {
        SsoMismatchDoneCallback callback = navController.getSsoMismatchListener();
        navController.setSsoMismatchListener(null);
        if (callback != null) {
            callback.ssoMismatchDone(isLoginFromSsoMismatch);
        }
        finish();
    }
}
