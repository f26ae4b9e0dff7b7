package com.torvilor.commonaccount.iclasses;

/**
 * Outcome of starting the billing screens.
 */
public interface onBillingInitiationHandler {
    void onStartBillingSDKSuccess();

    void onStartBillingSDKError(String errorCode, String errorMessage);
}
