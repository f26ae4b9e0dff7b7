/*
 * Shows a learn-more upsell screen whose activate button starts the circle onboarding and billing
 * flow. initBilling shows a progress dialog, and each outcome callback of startOnboardingFlow
 * dismisses it. On success the screen finishes; if profile creation is requested, the screen
 * finishes and the wizard onboarding runs; on skip or failure an error is shown while the screen
 * stays open. Leaving the screen also closes the circle device and create-profile intro screens.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleBasicLearnMoreUpsellBinding;

public class CircleBasicLearnMoreUpSellActivity extends BaseActivity {
    private static final String TAG = "CircleBasicLearnMoreUpSellActivity";
    private ActivityCircleBasicLearnMoreUpsellBinding upsellBinding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        upsellBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_basic_learn_more_upsell);
        initView();
    }

    private void initView() {
        CircleUIHelper.updateHeaderBGColorWithText(this, upsellBinding.circleHeader, getString(R.string.learn_more_underline));
        upsellBinding.circleHeader.backBtn.setOnClickListener(v -> onBackPressed());
        // The activate button starts onboarding instead of opening a billing screen directly.
        upsellBinding.tvActivateSpcButton.setOnClickListener(view -> initBilling());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing the upsell also closes the circle device and create-profile intro screens, so
        // back navigation does not return to them.
        navController.closeCircleDeviceActivity();
        navController.closeCreateProfileIntroActivity();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Polling and the device update task are stopped whenever this screen is shown.
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();
    }

    private void initBilling() {
        NtgrLogger.ntgrLog(TAG, " startOnboardingFlow");
        navController.showProgressDialog(this,getString(R.string.please_wait));
        // The arguments mark this as a basic-profile creation request; every callback must dismiss
        // the progress dialog opened just above.
        circleHelper.startOnboardingFlow(this, true, "create_basicprofile", false,new CircleHelper.CircleCommonOnboardingFlow() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog(TAG,"initBilling -> succes of startOnboardingFlow ");
                cancelProgressPopupActivity();
            }

            @Override
            public void createProfileReq() {
                NtgrLogger.ntgrLog(TAG,"initBilling -> Create profile flow from Onboarding -> STARTED");
                // The intro screen and this activity are closed before the wizard starts, and the
                // dialog stays up until the wizard reports complete or skipped.
                navController.closeCreateProfileIntroActivity();
                finish();
                circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                    @Override
                    public void complete() {
                        NtgrLogger.ntgrLog(TAG,"initBilling -> Create profile flow   -> COMPLETED");
                        navController.cancelProgressDialog();
                    }

                    @Override
                    public void skipped() {
                        NtgrLogger.ntgrLog(TAG,"initBilling -> Create profile flow   -> SKIPPED");
                        navController.cancelProgressDialog();
                    }
                });
            }

            @Override
            public void skipped(@NonNull String errorCoode) {
                NtgrLogger.ntgrLog(TAG,"initBilling -> skipped on startonboarding");
                // The dialog is dismissed before the error for the skip code is shown, and this
                // activity stays open.
                cancelProgress();
                circleHelper.showBillingSkippedError(errorCoode, CircleBasicLearnMoreUpSellActivity.this);
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog(TAG,"initBilling -> failure on startonboarding");
                showToast(getString(R.string.something_went_wrong));
                cancelProgress();
            }
        });
    }

    /**
     * Used on success: dismisses the dialog, finishes this screen and closes the create-profile
     * intro.
     */
    protected void cancelProgressPopupActivity() {
        navController.cancelProgressDialog();
        finish();
        navController.closeCreateProfileIntroActivity();
    }

    /**
     * Like cancelProgressPopupActivity but keeps this screen open, so the user can retry after an
     * error.
     */
    protected void cancelProgress() {
        navController.cancelProgressDialog();
        navController.closeCreateProfileIntroActivity();
    }
}
