package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.components.CustomRatingBar;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.armor.EnterSecurityEvent;
import com.torvilor.nhora.cam.CamWrapper;

/**
 * Activity used to show and update the router/extender dashboard details
 */
public class OverviewActivity extends NativeArmorSDK implements DeviceAPIController.RouterExtraInfoCallbackHandler, DeviceAPIController.ParentalControlCallbackHandler, DeviceAPIController.PushReceivedHandler, DeviceAPIController.DeviceNameCallbackHandler, DeviceAPIController.VoiceOrbiCallbackHandler, ArmorAutoActivationCallback, DeviceAPIController.ExtenderModeCallbackHandler, DeviceAPIController.RouterBSTCallbackHandler, CommonCIFDeviceIdCallback, DeviceAPIController.OneCloudApiCallbackHandler, LteHandler.LteDataChangeListener, SsoInstructionActivity.SsoMismatchDoneCallback {
    protected boolean isFromOnBoardingUpdateBD = false;
    protected boolean retryingArmorAutoActivation = false;
    private CIFResponseModel mCifResponseModel;
    protected static boolean isAAADisabledFromOptimizely;
    private boolean isFromOnBoarding = false;
    private boolean isFromDetection = false;
    private boolean isBbyHitForSecurityTile = false;

    /**
     * Shows the in-app star rating dialog. Every way out of it dismisses it and writes the two
     * stored popup flags: submit and never-ask set the popup status to true, while maybe-later and
     * back set it to false.
     */
    public void showAppReviewFarmingView(@NonNull final RouterStatusModel routerStatusModel, @NonNull final LocalStorageModel localStorageModel) {
        NtgrLog.log("OverviewActivity", "showAppReviewFarmingView - showing the old way of rating the app");
        // Cleared before the dialog is built, so the flag is already reset even if showing the
        // dialog fails below.
        routerStatusModel.successfullySpeedTestCompleted = false;

        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.activity_rate);
        Drawable shadowColor = new ColorDrawable(Color.WHITE);
        // An alpha of 200 out of 255 gives a mostly opaque white backdrop. It is applied to the
        // window only after show() below.
        shadowColor.setAlpha(200);
        final TextView rateText = dialog.findViewById(R.id.tv_rate_text);
        final TextView submitButton = dialog.findViewById(R.id.tv_submit);
        final TextView maybeLaterButton = dialog.findViewById(R.id.tv_maybe_later);
        final TextView neverAskButton = dialog.findViewById(R.id.never_ask);
        final CustomRatingBar bar = dialog.findViewById(R.id.ratingBar);
        final OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);
        final RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);

        // Submit starts out disabled with grey styling. It is only enabled once the rating bar
        // reports a score above 0.
        setSubmitButtonVisibility(submitButton, false);
        initialButtonBackGroundText(submitButton, this);
        if (ProductTypeUtils.isNighthawk()) {
            routerBlurView.setVisibility(View.VISIBLE);
            orbiBlurView.setVisibility(View.GONE);
            rateText.setText(getString(R.string.router_app_rate_text));
        } else {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
            rateText.setText(getString(R.string.orbi_app_rate_text));
        }

        // show() can throw, for example a BadTokenException, when the activity window is no longer
        // valid. The isFinishing check and the catch keep that from crashing the dashboard.
        if (!dialog.isShowing() && !isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while trying to show dialog from showAppReviewFarmingView()", e);
            }
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(shadowColor);
        }
        Activity activity = this;

        // Only a score above 0 enables submit, and only exactly 0 disables it. Negative or NaN
        // scores fail both comparisons and leave the button as it was.
        bar.setOnScoreChanged(f -> {
            if (bar.getScore() > 0) {
                setSubmitButtonVisibility(submitButton, true);
                changeButtonBackGroundText(submitButton, activity);
            } else if (Float.compare(bar.getScore(), 0f) == 0) {
                setSubmitButtonVisibility(submitButton, false);
                initialButtonBackGroundText(submitButton, activity);
            } else {
                NtgrLog.log("OverviewActivity", "No action required");
            }
        });

        submitButton.setOnClickListener(view ->
        {
            // The score is reported for every submit, including low ones.
            NtgrEventManager.appReviewEvent(Float.toString(bar.getScore()));
            // Only scores above 3 lead on to the store prompt. The rating dialog is closed either
            // way.
            if (bar.getScore() > 3) {
                showAppStore();

            }
            localStorageModel.saveSpeedTestSuccess(false);
            localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(true);
            navController.dismissDialog(dialog, this);
        });
        maybeLaterButton.setOnClickListener(view ->
        {
            localStorageModel.saveSpeedTestSuccess(false);
            localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(false);
            navController.dismissDialog(dialog, this);
        });
        neverAskButton.setOnClickListener(view ->
        {
            localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(true);
            navController.dismissDialog(dialog, this);
        });
        // Returning true for every key consumes all key events, so the default back cancel never
        // runs. Back is handled here instead, and other keys are swallowed.
        dialog.setOnKeyListener((di, i, keyEvent) ->
        {
            if (i == KeyEvent.KEYCODE_BACK) {
                localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(false);
                localStorageModel.saveSpeedTestSuccess(false);
                navController.dismissDialog(dialog, this);
            }
            return true;
        });
    }

    /**
     * Second dialog, offering the store page. Its layout and colours follow the same
     * Nighthawk/Orbi split as the rating dialog.
     */
    private void showAppStore() {

        NtgrLog.log("OverviewActivity", "showAppStore - asking the user if they want to visit app store for a rating");

        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_rate_app_store);
        Drawable shadowColor = new ColorDrawable(Color.WHITE);
        shadowColor.setAlpha(200);
        final TextView skipButton = dialog.findViewById(R.id.tv_skip);
        final TextView goToStoreButton = dialog.findViewById(R.id.tv_go_to_store);
        final OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);
        final RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);
        final TextView appStoreText = dialog.findViewById(R.id.tv_app_store);
        final String appName = ProductTypeUtils.isOrbi() ? getString(R.string.orbi_app_name) : getString(R.string.up_app_name);
        // Fills the "{?}" placeholder in the localized text with the product-specific app name.
        appStoreText.setText(getString(R.string.rate_app_store_text).replace("{?}", appName + ""));

        if (ProductTypeUtils.isNighthawk()) {
            routerBlurView.setVisibility(View.VISIBLE);
            orbiBlurView.setVisibility(View.GONE);
            goToStoreButton.setBackgroundResource(R.drawable.purple_button_bg);
            goToStoreButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
            goToStoreButton.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            goToStoreButton.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
        }

        if (!dialog.isShowing() && !isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                NtgrLog.log("OverviewActivity", "Exception while showing the dialog from showAppReviewAppStoreView()", e);
            }
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(shadowColor);
        }
        Activity activity = this;
        goToStoreButton.setOnClickListener(view ->
        {
            handleGoToAppStoreClick(activity, dialog);
        });

        skipButton.setOnClickListener(view ->
                navController.dismissDialog(dialog, this));
    }

    /**
     * Tries the market: scheme first. If no activity handles it, this falls back to the web URL
     * for the same package. The dialog is closed on both paths.
     */
    private void handleGoToAppStoreClick(Activity appContext, Dialog dialog) {
        final String appPackageName = appContext.getPackageName();
        NtgrLog.log("OverviewActivity", "going to app store for user rating");
        try {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            navController.dismissDialog(dialog, this);
        } catch (ActivityNotFoundException e) {
            NtgrLog.log("OverviewActivity", "showAppStore -> Exception" + e.getMessage(), e);
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            navController.dismissDialog(dialog, this);
        }
    }

    /**
     * Grey styling for the disabled submit state. It is used both initially and when the score
     * returns to 0.
     */
    private void initialButtonBackGroundText(TextView tvSubmit, Activity appContext) {
        tvSubmit.setBackgroundResource(R.drawable.grey_button_bg);
        tvSubmit.setTextColor(appContext.getResources().getColor(R.color.white));
    }

    private void changeButtonBackGroundText(TextView tvSubmit, Activity appContext) {
        if (ProductTypeUtils.isNighthawk()) {
            tvSubmit.setBackgroundResource(R.drawable.purple_button_bg);
            tvSubmit.setTextColor(appContext.getResources().getColor(R.color.white));
        } else {
            tvSubmit.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            tvSubmit.setTextColor(appContext.getResources().getColor(R.color.orbi_primary_text_color));
        }
    }

    /**
     * Despite the name, View visibility is never changed. Only focusable, enabled and clickable
     * are toggled, together. A null view is ignored.
     */
    public void setSubmitButtonVisibility(@Nullable final TextView tvSubmit, final boolean submitButtonVisibility) {
        if (tvSubmit != null) {
            tvSubmit.setFocusable(submitButtonVisibility);
            tvSubmit.setEnabled(submitButtonVisibility);
            tvSubmit.setClickable(submitButtonVisibility);
        }
    }

    /**
     * This method is for receive call back for AAA on board.
     */
    private void setAutoActivationCallbackAndStartCIF() {
        NtgrLog.log("OverviewActivity", "setAutoActivationCallbackAndStartCIF");
        // When a security deep link is pending, CIF is neither registered nor started from here.
        if (!isSecurityDeepLinkAvailable()) {
            // The auto-activation callback is registered only with a non-empty access token.
            // Without one, the onboarding trigger is dropped rather than deferred, and the circle
            // prompt is shown instead.
            if (!CamWrapper.get().getAccessToken().isEmpty()) {
                cifEngine.setAutoActivationCallback(this);
            } else {
                NtgrEventManager.sendSPCSupportNoSSODebug("No_SSO");
                NtgrLog.log("OverviewActivity", "token is null so not starting cif");
                isFromOnBoardingUpdateBD = false;

                setShowNewCirclePrompt(true);
            }

            // CIF starts only with a token and at least one trigger: onboarding update, detection,
            // or a firmware upgrade. The "Prior-AAA" tag needs the onboarding trigger with AAA not
            // disabled. All other cases are tagged "CIF-Dashboard".
            if (!CamWrapper.get().getAccessToken().isEmpty() && (isFromOnBoardingUpdateBD || isFromDetection || routerStatusModel.isFirmwareUpgraded())) {
                if (isFromOnBoardingUpdateBD && !isAAADisabledFromOptimizely) {
                    cifEngine.startCIFEngine("dashboard", "Prior-AAA");
                } else {
                    cifEngine.startCIFEngine("dashboard", "CIF-Dashboard");
                }
                // Clearing the upgrade flag after starting keeps the same upgrade from restarting
                // CIF on the next call.
                routerStatusModel.setFirmwareUpgraded(false);
            }
        }
    }

    /**
     * This method is used for retry AAA
     */
    protected void launchAAAReattemptIfrequired(boolean isAAAforBBY, boolean isFromNotSubscribed) {

        NtgrLog.log("OverviewActivity", "launchAAAReattemptIfrequired -> isAAAforBBY: " + isAAAforBBY);
        NtgrLog.log("OverviewActivity", "Inside launchAAAReattemptIfrequired " + routerStatusModel.getSerialNumber() + ":" + "armor status " + routerStatusModel.getArmorCurrentStatus() + ": " + localStorageModel.getAAAReattemptDone(routerStatusModel.serialNumber) + ": " + ProductTypeUtils.isRouterCostckoSkuOrRS400(routerStatusModel) + ": " + routerStatusModel.isSessionfromOnboarding + ":" + retryingArmorAutoActivation + "...isBesyBuy..." + ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel) + "...isAAAforBBY..." + isAAAforBBY + ": isAAADisabledFromOptimizely: " + isAAADisabledFromOptimizely);
        boolean canStartAAADuringDashboard = ArmorHelper.canStartAAADuringDashboard(isAAAforBBY, localStorageModel, routerStatusModel, retryingArmorAutoActivation);
        NtgrLog.log("OverviewActivity", "launchAAAReattemptIfrequired -> canStartAAADuringDashboard:" + canStartAAADuringDashboard);
        // The retry flag must be set before the call. showArmorActivationPopUPForReattempt
        // proceeds only while it is true.
        if (canStartAAADuringDashboard && !isAAADisabledFromOptimizely && !FeatureListHelper.isNetgearPlusSupported()) {
            retryingArmorAutoActivation = true;
            showArmorActivationPopUPForReattempt();
        } else {
            setShowNewCirclePrompt(true);
            // Remote enable is started here only for the not-subscribed path. The reattempt path
            // handles it itself.
            if (isFromNotSubscribed) {
                autoRemoteEnable();
            }
            // Logged whenever the helper allowed AAA but the popup was blocked. This also covers
            // the Netgear Plus case, despite the label.
            if(canStartAAADuringDashboard) {
                NtgrEventManager.sendAAASkippedDebugLog("ArmorActivationDuringDashboardSkippedFromOptimizely");
            }
        }
    }

    /**
     * This method is used for showing armor activation pop up
     */
    private void showArmorPopupIfNeeded() {
        NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded: isFromOnBoarding: " + isFromOnBoarding + " isAAADisabledFromOptimizely : " + isAAADisabledFromOptimizely);
        // Same gating as the dashboard retry: the helper result, the disable flag, and no Netgear
        // Plus.
        boolean canStartAAA = ArmorHelper.canStartAAA(isFromOnBoarding, routerStatusModel);
        NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded -> canStartAAA: " + canStartAAA);
        if (canStartAAA && !isAAADisabledFromOptimizely && !FeatureListHelper.isNetgearPlusSupported()) {
            NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded if showing AAA popup");
            NtgrEventManager.armorActivationDuringOnboardingEvent("started", routerStatusModel.getSerialNumber(), "");
            navController.showArmorAutoActivationPopUp(this);
        } else {
            NtgrLog.log("OverviewActivity", "showArmorPopupIfNeeded else isNetgearPlus User = " + FeatureListHelper.isNetgearPlusSupported());
            if (FeatureListHelper.isCIFEnabled(routerStatusModel) && FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) && isFromOnBoarding) {
                NtgrEventManager.armorActivationDuringOnboardingEvent("notstarted", "noSSOToken", routerStatusModel.getSerialNumber(), "");
            }
            // The onboarding state is reset only when the popup is not shown.
            if (isFromOnBoarding) {
                resetIsFromOnboarding();
            }
            if(canStartAAA) {
                NtgrEventManager.sendAAASkippedDebugLog("AAASkippedFromOptimizely");
            }
        }
    }


    /**
     * Shows the armor auto activation popup again when armor is not started and CIF is enabled.
     */
    private void showArmorActivationPopUPForReattempt() {
        NtgrLog.log("OverviewActivity", "Inside showArmorActivationPopUPForReattempt" + retryingArmorAutoActivation);
        // Requires a token, CIF, an active retry, and armor status 0. The popup additionally needs
        // a stored device id for this serial and token.
        if (!CamWrapper.get().getAccessToken().isEmpty() && FeatureListHelper.isCIFEnabled(routerStatusModel) && retryingArmorAutoActivation && routerStatusModel.getArmorCurrentStatus() == 0) {
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
            NtgrLog.log("OverviewActivity", "Inside showArmorActivationPopUPForReattempt deviceId is " + deviceId);
            if (deviceId != null && !deviceId.isEmpty()) {
                NtgrEventManager.armorActivationDuringDashboardEvent("started", routerStatusModel.getSerialNumber(), "");
                // The reattempt is recorded as done before the popup is shown.
                localStorageModel.saveAAAReattemptDone(true, routerStatusModel.getSerialNumber());
                navController.showArmorAutoActivationPopUp(this);
                hitupdateBdStatus(deviceId, "AAARetry");
            } else {
                // With no device id the retry is abandoned. The tiles are redrawn, and the skip
                // event carries the failed API name and error code when a CIF response is
                // available.
                autoRemoteEnable();
                setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
                if (mCifResponseModel != null) {
                    NtgrEventManager.armorActivationDuringDashboardEvent(mCifResponseModel, "skipped", "noDeviceID_" + mCifResponseModel.getFailedApiName() + "_" + mCifResponseModel.getErrorCode(), routerStatusModel.getSerialNumber(), "");
                } else {
                    NtgrEventManager.armorActivationDuringDashboardEvent("skipped", "noDeviceID_", routerStatusModel.getSerialNumber(), "");
                }
                retryingArmorAutoActivation = false;
            }
        } else {
            autoRemoteEnable();
            // In this branch, if these three conditions hold then the token must have been empty.
            // That is why the event reason is "noSSOToken".
            if (FeatureListHelper.isCIFEnabled(routerStatusModel) && retryingArmorAutoActivation && routerStatusModel.getArmorCurrentStatus() == 0) {
                NtgrEventManager.armorActivationDuringDashboardEvent("notstarted", "noSSOToken", routerStatusModel.getSerialNumber(), "");

            }
            retryingArmorAutoActivation = false;
        }

    }

    public void onSecurityTileClick() {
        NtgrLog.log("OverviewActivity", "onSecurityTileClick");
        // Only armor status 2 goes through the Best Buy check. An unknown cache for a Best Buy SKU
        // first fetches the status behind a progress dialog. A known Best Buy cache shows the
        // expired message instead of opening security.
        if (routerStatusModel.getArmorCurrentStatus() == 2) {
            String str = localStorageModel.getBestBuyProductDetails(routerStatusModel.getSerialNumber());
            NtgrLog.log("OverviewActivity", "BestBuy: OverviewActivity onSecurityTileClick(): BestBuy Status..." + ProductTypeUtils.checkBestBuyRouterCache(str, routerStatusModel.getSerialNumber()));
            if (ProductTypeUtils.checkBestBuyRouterCache(str, routerStatusModel.getSerialNumber()).equals("unknown") && ProductTypeUtils.isBestBuySku(routerStatusModel.getModel())) {
                // Set before the request to mark it as started from the security tile.
                isBbyHitForSecurityTile = true;
                navController.showProgressDialog(this, getString(R.string.please_wait));
                hitBbyApi(false);
            } else {
                if (!ProductTypeUtils.isBbySkuAndCache(localStorageModel, routerStatusModel)) {
                    startNormalSecurityTile();
                } else {
                    showExpiredMessageForBby();
                }
            }
        } else {
            startNormalSecurityTile();
        }
    }

    private void startNormalSecurityTile() {
        NtgrLog.log("OverviewActivity", "startNormalSecurityTile");
        navController.startLantaVia(this, lantaViaHandler, cifEngine, true);
        localStorageModel.saveLantaViaTapped(true);
        // The dashboard entry event is not tracked when armor was activated in the app.
        if (!routerStatusModel.isArmorActivateInApp()) {
            AnalyticsImpl.getInstance().track(new EnterSecurityEvent("dashboard", routerStatusModel.getSerialNumber()));
        }
    }


    /**
     * Returns whether a security related deep link is pending for the current router.
     */
    private boolean isSecurityDeepLinkAvailable() {
        NtgrLog.log("OverviewActivity", "isSecurityDeepLinkAvailable");
        boolean isDeepLink = false;
        String currentScreen = deepLinkStatus.getDeepLinkCurrentScreen();

        if (ArmorUtils.isNativeArmorEnable(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            // Because of operator precedence, the deep link status flag gates only "security". The
            // other screen names count whether or not it is set.
            if ((deepLinkStatus.getDeepLinkStatus() && "security".equals(currentScreen)) || "vulnList".equals(currentScreen) || "threatList".equals(currentScreen) || "armorReport".equals(currentScreen) || "armorReportForTrial".equals(currentScreen)) {
                isDeepLink = true;
            }
        } else if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
            // Same check as the native branch, plus "deviceDetails". The native armor branch is
            // tested first and does not accept that screen.
            if ((deepLinkStatus.getDeepLinkStatus() && "security".equals(currentScreen)) || "vulnList".equals(currentScreen) || "threatList".equals(currentScreen) || "deviceDetails".equals(currentScreen) || "armorReport".equals(currentScreen) || "armorReportForTrial".equals(currentScreen)) {
                isDeepLink = true;
            }
        } else {
            NtgrLog.log("OverviewActivity", "No action required");
        }
        return isDeepLink;
    }

}
