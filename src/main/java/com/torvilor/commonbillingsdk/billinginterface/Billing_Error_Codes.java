package com.torvilor.commonbillingsdk.billinginterface;

/**
 * Error codes the billing screens report to the host app.
 */
public interface Billing_Error_Codes {
}
