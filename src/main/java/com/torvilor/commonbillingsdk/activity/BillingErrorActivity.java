/*
 * Billing error screen with a fixed subscriptions header and an optional banner, shown when the
 * cached banner flag equals 1. It displays the message passed in the "error_key" extra. Leaving
 * it, by the system back or the header back, always returns RESULT_OK and finishes. When the
 * screen was opened with "billing_initiate_way" set, leaving it first reports code 1016 to the
 * billing event handler.
 */
package com.torvilor.commonbillingsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.HeaderManager;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Error_Codes;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Errors;
import com.torvilor.commonbillingsdk.billinginterface.HeaderController;

public class BillingErrorActivity extends BaseActivity implements Billing_Error_Codes, Billing_Errors, HeaderController {

    private TextView txtError;

    /**
     * This defaults to false when the extra is absent, and it gates the close callback in
     * onBackPressed.
     */
    private boolean billingErrorEntryType = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bil_error_activity_layout);
        // txtError must be bound before getIntentValues writes the error text into it.
        initViews();
        getIntentValues();

    }

    private void getIntentValues() {

        if (getIntent() != null) {
            String errorKey = getIntent().getStringExtra("error_key");
            billingErrorEntryType = getIntent().getBooleanExtra("billing_initiate_way", false);
            // A null or empty key leaves the layout's default error text in place.
            if (errorKey != null && !errorKey.isEmpty()) {
                txtError.setText(errorKey);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This closes the timing started by transition-tracker begin calls, such as the one in
        // onBackPressed.
        NetgearBillingManager.getInstance().getTransitionTracker().end("Screen_BillingSubscriptionError");
    }

    private void initViews() {
        RelativeLayout relError = findViewById(R.id.error_layout);
        View headerView = findViewById(R.id.headerView);
        txtError = findViewById(R.id.txtError);

        // The banner shows only for a flag value of exactly 1; any other value hides it.
        if (netgearBillingManager.getBillingRedisCacheData().getBilling_android_error_banner() == 1) {
            relError.setVisibility(View.VISIBLE);
        } else {
            relError.setVisibility(View.GONE);
        }

        // Passing this as the HeaderController routes the header's back action to
        // onBackPressHeader.
        HeaderManager headerManager = new HeaderManager(this, headerView, this);
        headerManager.setTitle(getResources().getString(R.string.bil_subscriptions));
    }

    @Override
    public void onBackPressed() {
        NetgearBillingManager.getInstance().getTransitionTracker().begin();

        // The handler is told the SDK is closing only when one is registered and the screen was
        // opened with billing_initiate_way true.
        if (NetgearBillingManager.getInstance().getBillingEventHandler() != null && billingErrorEntryType) {
            NetgearBillingManager.getInstance().getBillingEventHandler().
                    onFinishBillingScreen("1016", "Closing billing SDK.",
                            NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList());
        }

        // The caller receives RESULT_OK with an empty intent even though this is an error screen.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressHeader() {
        // Header back follows the same path as system back, including the callback and the result.
        onBackPressed();
    }
}
