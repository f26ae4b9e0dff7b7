package com.torvilor.commonbillingsdk.model;

/**
 * A message the plans web page posts when the user has to continue in the browser.
 */
public class BillingConditionalActionReqPlan {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
