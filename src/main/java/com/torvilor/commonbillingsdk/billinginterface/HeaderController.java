package com.torvilor.commonbillingsdk.billinginterface;

/**
 * A billing screen with the SDK's header bar: told when the header's back button is pressed.
 */
public interface HeaderController {
    void onBackPressHeader();
}
