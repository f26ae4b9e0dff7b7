package com.torvilor.commonbillingsdk.billinginterface;

/**
 * Outcome of opening the billing screens.
 */
public interface onBillingStartCallback {
    void onStartBillingSDKError(String errorCode, String errorMessage);

    void onStartBillingSDKSuccess();
}
