/*
 * Offers to renew a subscription through billingSdkHandler. Back and cancel both leave through
 * onBackPressed, which also asks navController to finish the loader activity. The screen registers
 * with navController in onResume and unregisters in onDestroy. The billing flow reports back
 * through three public callbacks: an unregistered product opens the cart, an initialization error
 * shows an error dialog, and finishBillingCallBack closes the screen for some result codes.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

public class RenewBdSubscriptionActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the layout is inflated with it.
        if (ProductTypeUtils.isOrbi()) {
            this.setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        this.setContentView(R.layout.activity_renew_bd_subscription);
        TextView backbtnText = findViewById(R.id.back_btn);
        Button cancelBtn = findViewById(R.id.cancel_btn);
        Button renewSubscriptionBtn = findViewById(R.id.renew_subscription_btn);
        resetDeepLinkStatus();
        // For that product type, the renew button gets a white background and blue text.
        if(ProductTypeUtils.isOrbi()){
            renewSubscriptionBtn.setBackgroundResource(R.drawable.white_button_background);
            renewSubscriptionBtn.setTextColor(getResources().getColor(R.color.orbi_blue));
        }
        backbtnText.setOnClickListener(view -> {
            onBackPressed();
        });

        cancelBtn.setOnClickListener(view -> {
            onBackPressed();
        });

        renewSubscriptionBtn.setOnClickListener(view -> {
            billingSdkHandler.startPaymentForArmorExpired(RenewBdSubscriptionActivity.this);
        });

    }

    public void productNotRegisteredCallBack() {
        NtgrLogger.ntgrLog("RenewBdSubscriptionActivity :: productNotRegisteredCallBack()");
        billingSdkHandler.openBdCart(this);
    }

    public void finishBillingCallBack(@NonNull String errorCode) {
        NtgrLogger.ntgrLog("RenewBdSubscriptionActivity :: finishBillingCallBack()..." + errorCode);
        // "1017" refreshes the purchased contracts data before finishing. "1018", "1019" and
        // "1024" only finish. Any other code is logged and the screen stays open.
        switch (errorCode) {
            case "1017":
                billingSdkHandler.refreshGetPurchasedContractsData();
                this.finish();
                break;
            case "1018":
            case "1019":
            case "1024":
                this.finish();
                break;
            default:
                NtgrLogger.ntgrLog("RenewBdSubscriptionActivity :: finishBillingCallBack()...default case");
                break;
        }
    }

    public void errorBillingInitializationCallBack(@NonNull String error, @NonNull String message) {
        NtgrLogger.ntgrLog("RenewBdSubscriptionActivity :: errorBillingInitializationCallBack()..." + error);
        navController.showBillingInitializationError(this, error, message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navController.finishBdLoaderActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerRenewBdSubscriptionActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistration waits until destroy, so the registration made in onResume stays in place
        // while the screen is paused.
        navController.unRegisterRenewBdSubscriptionActivity();
    }
}
