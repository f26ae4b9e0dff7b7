package com.torvilor.netgearup.core.view;

/**
 * Screen shown when the router is registered to another account than the signed-in one. The
 * build uses only its completion callback, through which the dashboard, the account screen and
 * the billing handler continue once the mismatch is settled.
 */
public class SsoInstructionActivity extends BaseActivity {

    /**
     * Told when the mismatch instructions are done; isLoginFromSsoMismatch is true when the user
     * signed in again from them.
     */
    public interface SsoMismatchDoneCallback {
        void ssoMismatchDone(boolean isLoginFromSsoMismatch);
    }
}
