package com.torvilor.commonaccount.Activity;

/**
 * Asks the account cloud to send a password reset e-mail.
 */
public class ForgotPasswordActivity extends BaseActivity {
    private boolean googleTermAccepted = false;

    public void updateGoogleTermAndConditionBool(boolean accepted) {
        googleTermAccepted = accepted;
    }
}
