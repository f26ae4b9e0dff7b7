package com.torvilor.commonbillingsdk.billinginterface;

/**
 * Error texts the billing screens report to the host app.
 */
public interface Billing_Errors {
}
