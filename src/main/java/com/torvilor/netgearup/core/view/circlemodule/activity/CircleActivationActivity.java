/*
 * Runs Circle (SPC) activation while an auto-advancing educational slider and a timed progress bar
 * are shown. onCreate picks the theme, reads the activateTrial extra, sets totalDelay and builds
 * the slider model, then starts the chain. When a trial is requested, the billing trial call runs
 * first; the chain then continues through sendCircleActivateAPI, hitGetProfileListAPI and
 * navigateToProfileUpgradeFlow, and each step moves the progress bar further. A failure of either
 * activation call fills the bar, stops the slider timers and shows a retry dialog, which restarts
 * from the trial step or from Circle activation. The inherited routerStatusModel, circleHelper,
 * billingSdkHandler and navController are read and updated along the way.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderFragmentContentModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.educationalslider.adapter.SliderViewPagerAdapter;
import com.torvilor.netgearup.databinding.ActivityAbstractSliderBinding;

import java.util.List;

/**
 * This class activates SPC (Circle) and shows the setup progress on an educational slider.
 */
public class CircleActivationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key telling whether the Circle trial has to be activated first
     */
    public static final String ACTIVATE_TRIAL_KEY = "activateTrial";
    /**
     * Full progress-bar duration in milliseconds, set in onCreate: 150000 with a trial activation
     * and 120000 without. It is also the progress value used when the flow completes or fails.
     */
    protected int totalDelay;

    /**
     * Decides whether the billing trial runs before Circle activation, and also selects the
     * progress targets in sendCircleActivateAPI and hitGetProfileListAPI.
     */
    private boolean activateTrial = false;
    private SliderClassContentModel sliderClassContentModel;
    /**
     * Set by onUserInteraction. Once true, navigateToProfileUpgradeFlow shows the Continue button
     * and waits instead of moving on by itself.
     */
    private boolean isUserInteraction = false;
    private ActivityAbstractSliderBinding activityAbstractSliderBinding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before the layout is inflated, so the views pick up the Orbi or
        // Nighthawk styling.
        if(ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        activityAbstractSliderBinding = DataBindingUtil.setContentView(this, R.layout.activity_abstract_slider);
        // Keeps the screen on for the whole activation, which can run for up to totalDelay.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        if (intent != null) {
            // The value stays false when the intent or the extra is missing.
            activateTrial = intent.getBooleanExtra(ACTIVATE_TRIAL_KEY, Boolean.FALSE);
        }
        // Must be computed before initViews, because createSliderClassContentModel copies it into
        // the progress-bar time; for example, a trial gives 150 * 1000 = 150000 ms.
        totalDelay = (activateTrial ? 150 : 120)*1000;

        initViews();
        // The field read above is passed here, but sendCircleActivateAPI and hitGetProfileListAPI
        // still consult the field itself.
        handleActivationForCommonFlow(activateTrial);
    }

    private void initViews() {
        NtgrLogger.ntgrLog("CircleActivationActivity", "initViews called");

        activityAbstractSliderBinding.sliderHeader.rootHeaderLayout.setVisibility(View.GONE);
        activityAbstractSliderBinding.extraMargin.setVisibility(View.VISIBLE);

        // The model must exist before updateSlidersDetails, which takes every pager, progress and
        // button setting from it.
        createSliderClassContentModel();
        updateSlidersDetails();

        activityAbstractSliderBinding.btnContinue.setOnClickListener(this);
    }

    private void createSliderClassContentModel() {
        String settingUpText = getString(R.string.setting_up);
        sliderClassContentModel = new SliderClassContentModel();
        sliderClassContentModel.setProgressBarVisible(true);
        sliderClassContentModel.setProgressBarTime(totalDelay);
        sliderClassContentModel.setProgressBarRunningSubtitleVisible(true);
        sliderClassContentModel.setProgressBarRunningSubtitle(settingUpText);
        sliderClassContentModel.setAutoScrollEnabled(true);
        sliderClassContentModel.setSliderFragmentContentModels(SliderHelper.getSliderFragmentsListSPC(this));
        // The fragment count equals the slide list size, or 0 when SliderHelper returns null; both
        // the pager adapter and auto-advance use this count.
        sliderClassContentModel.setNumFragments(
                sliderClassContentModel.getSliderFragmentContentModels() != null ?
                        sliderClassContentModel.getSliderFragmentContentModels().size() : 0
        );
        // navigateToProfileUpgradeFlow checks this visibility flag before it reveals the Continue
        // button.
        sliderClassContentModel.setButtonVisibility(true);
        sliderClassContentModel.setButtonText(getString(R.string.continue_label));
    }

    /**
     * This method set title, message and enlighten pager views in UI,
     * Its also set auto forwarding of slides interval.
     *
     */
    private void updateSlidersDetails() {

        List<SliderFragmentContentModel> sliderFragmentContentModelList = sliderClassContentModel.getSliderFragmentContentModels();
        // With a null slide list, none of the pager, tabs, progress bar, message or button gets
        // configured.
        if(sliderFragmentContentModelList != null) {
            activityAbstractSliderBinding.educationalViewPager.setAdapter(new SliderViewPagerAdapter(getSupportFragmentManager(),sliderClassContentModel.getNumFragments(),sliderFragmentContentModelList));
            activityAbstractSliderBinding.tabLayout.setupWithViewPager(activityAbstractSliderBinding.educationalViewPager);
            for (int i = 0; i < activityAbstractSliderBinding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = activityAbstractSliderBinding.tabLayout.getTabAt(i);
                if (tab != null) {
                    // Each tab indicator gets the gray/theme-color selector background so the
                    // current slide stands out.
                    tab.view.setBackgroundResource(R.drawable.tab_selector_gray_themecolor);
                }
            }

            activityAbstractSliderBinding.pbEducationalSlider.setVisibility(sliderClassContentModel.isProgressBarVisible() ? View.VISIBLE : View.GONE);
            activityAbstractSliderBinding.tvProgressMsg.setVisibility(sliderClassContentModel.isProgressBarRunningSubtitleVisible() ? View.VISIBLE : View.GONE);

            // An empty button text falls back to the Continue label.
            activityAbstractSliderBinding.btnContinue.setText(!TextUtils.isEmpty(sliderClassContentModel.getButtonText()) ? sliderClassContentModel.getButtonText() : getString(R.string.continue_label));

            // The button is only visible from the start when the model marks it static;
            // createSliderClassContentModel does not set that flag, and otherwise the button is
            // INVISIBLE, which keeps its space in the layout.
            activityAbstractSliderBinding.btnContinue.setVisibility(sliderClassContentModel.isButtonStatic() ? View.VISIBLE : View.INVISIBLE);

            if (sliderClassContentModel.isAutoScrollEnabled()) {
                // The same auto-scroll interval serves as both the first delay and the time per
                // slide.
                int intialDelay = sliderClassContentModel.getAutoScrollInterval();

                int timePerSlide = sliderClassContentModel.getAutoScrollInterval();
                SliderHelper.autoAdvanceSlider(activityAbstractSliderBinding.educationalViewPager, sliderClassContentModel.getNumFragments(), intialDelay, timePerSlide);
            }
        }
    }

    /**
     * Send API calls for circle activation based on the activateTrial code
     *
     * @param activateTrial whether the Circle trial has to be activated before Circle itself
     */
    public void handleActivationForCommonFlow(boolean activateTrial) {
        NtgrLogger.ntgrLog("CircleActivationActivity", "handleActivationForCommonFlow activateTrial: " + activateTrial);
        // A caller that reaches this public method before the model exists gets the views built
        // first, so the progress calls below have a model to read.
        if(sliderClassContentModel == null) {
            initViews();
        }
        // The same start event is tracked again on every retry from the error dialog.
        OptimizelyHelper.trackEvent("EVENT_SPCTrialActivate_Started");
        if (activateTrial) {
            handleActivateTrialAPI();
        } else {
            sendCircleActivateAPI();
        }
    }

    protected void updateProgressBar(@NonNull String message, int progress) {

        activityAbstractSliderBinding.tvProgressMsg.setText(message);
        // Animates the bar from its current value to the target over 70 ms; targets are given in
        // milliseconds, the same unit as totalDelay.
        ObjectAnimator animation = ObjectAnimator.ofInt(activityAbstractSliderBinding.pbEducationalSlider, "progress", activityAbstractSliderBinding.pbEducationalSlider.getProgress(), progress);
        animation.setDuration(70);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();

        // SliderHelper's running timer is cancelled before its progress update is handed the new
        // value together with the model's total time and increment.
        if (sliderClassContentModel.isProgressBarVisible()) {
            SliderHelper.cancelTimer();
            SliderHelper.updateProgressBar(activityAbstractSliderBinding.pbEducationalSlider, progress, sliderClassContentModel.getProgressBarTime(), sliderClassContentModel.getProgressBarIncrement());
        }
    }

    /**
     * call activateTrial API to activate SPC and router, if success then navigate to Profile Flow
     */
    private void handleActivateTrialAPI() {
        NtgrLogger.ntgrLog("CircleActivationActivity", "handleActivateTrialAPI");
        // The bar is reset to 0 at the start of the trial step, which also covers retries.
        updateProgressBar(getString(R.string.setting_up), 0);
        NtgrEventManager.setSpcLaunchActivationTrial(circleHelper.getActivationSource(), routerStatusModel.getSerialNumber(), "started", "");
        billingSdkHandler.hitActivateTrial("Parental/Circle control",new BillingSdkHandler.CircleBillingCallback() {
            @Override
            public void success() {
                NtgrEventManager.setSpcLaunchActivationTrial(circleHelper.getActivationSource(), routerStatusModel.getSerialNumber(), "success", "");
                // On success the trial is marked as no longer available and purchased contracts
                // are refreshed; the plan is set to PREMIUM only when a subscription status
                // exists, and then Circle activation begins.
                routerStatusModel.setSpcTrialAvailable(Boolean.FALSE);
                billingSdkHandler.refreshGetPurchasedContractsData();

                if (routerStatusModel.getPcSubscriptionStatus() != null) {
                    routerStatusModel.getPcSubscriptionStatus().setPlan("PREMIUM");
                }

                NtgrLogger.ntgrLog("CircleActivationActivity", "handleActivateTrialAPI ->activate Trial API  success");
                sendCircleActivateAPI();
            }

            @Override
            public void fail(@NonNull String error) {
                NtgrLogger.ntgrLog("CircleActivationActivity", "handleActivateTrialAPI ->activate Trial API  fail--> error: " + error);
                // The error text is parsed as a number. Code 8701 takes the same path as success
                // but does not set the plan to PREMIUM; any other error, including an empty one,
                // ends in the error dialog.
                if (!TextUtils.isEmpty(error) && StringUtils.parseInt(error) == 8701) {
                    NtgrEventManager.setSpcLaunchActivationTrial(circleHelper.getActivationSource(), routerStatusModel.getSerialNumber(), "success", "");
                    routerStatusModel.setSpcTrialAvailable(Boolean.FALSE);
                    billingSdkHandler.refreshGetPurchasedContractsData();
                    sendCircleActivateAPI();
                } else {
                    NtgrEventManager.setSpcLaunchActivationTrial(circleHelper.getActivationSource(), routerStatusModel.getSerialNumber(), "fail", "ocCreateCHPService_" + error);
                    OptimizelyHelper.trackEvent("EVENT_SPCTrialActivate_Failure");
                    // The bar is filled to totalDelay together with an installation-error message.
                    updateProgressBar(getString(R.string.error_occurred_during_installation), totalDelay);
                    NtgrEventManager.sendSPCStartTrialFailedEvent(error);
                    // Passing true makes Try Again repeat the trial call before Circle activation.
                    showActivationErrorDialog(true, "SPC-TRIAL-START-FAIL");
                    SliderHelper.killTimer();
                }
            }
        });
    }

    /**
     * call sendCircle Activate API to activate SPC and router, if success then navigate to Profile Flow
     */
    protected void sendCircleActivateAPI() {
        // The progress target depends on the path: with a trial the bar moves to 30000 with a
        // shorter-wait message, without one it stays at 0 with the setting-up text.
        updateProgressBar(getString(activateTrial ? R.string.less_than_a_minute : R.string.setting_up), activateTrial ? (30*1000) : 0);
        circleHelper.activateCircle(new CircleHelper.CircleActivationCallback() {
            @Override
            public void success(int statusCode, @NonNull String message) {
                NtgrLogger.ntgrLog("CircleActivationActivity", "handleActivationForCommonFlow -> activateCircle -> success");
                if (routerStatusModel.getPcSubscriptionStatus() != null) {
                    // When a subscription status exists, activation status is set to 1 and Circle
                    // v2 is marked enabled before the profile list is fetched.
                    routerStatusModel.getPcSubscriptionStatus().setActivationStatus(1);
                    routerStatusModel.getPcSubscriptionStatus().setCirclev2Enabled(true);
                }
                hitGetProfileListAPI();
            }

            @Override
            public void failure(int statusCode, @Nullable String errorMessage) {
                NtgrLogger.ntgrLog("CircleActivationActivity", "handleActivationForCommonFlow -> activateCircle -> failure: " + errorMessage);
                updateProgressBar(getString(R.string.error_occurred_during_installation), totalDelay);
                String activationErrorKbCode = getSPCActivationFailureCode(statusCode);
                // Passing false makes Try Again skip the trial and call only Circle activation
                // again.
                showActivationErrorDialog(false, activationErrorKbCode);
                SliderHelper.killTimer();
            }
        });
    }

    /**
     * This function is hit after activating SPC; it fetches the profile list and then
     * navigates to the profile flow whatever the result.
     */
    protected void hitGetProfileListAPI() {
        // Targets leave the last part of the bar for completion: 120000 of 150000 with a trial, or
        // 90000 of 120000 without one.
        int timeInMillis = activateTrial ? (120 * 1000) : (90 * 1000);
        updateProgressBar(getString(R.string.less_than_30_seconds), timeInMillis);
        // Both outcomes continue to the same navigation, so a failed profile-list fetch does not
        // stop the flow.
        circleHelper.getProfileList(0, new CircleHelper.CircleProfileListCallback() {
            @Override
            public void success(@Nullable List<Profile> profileList) {
                navigateToProfileUpgradeFlow();
            }

            @Override
            public void failure() {
                navigateToProfileUpgradeFlow();
            }
        });
    }

    protected void navigateToProfileUpgradeFlow() {
        // The bar is filled to totalDelay before either branch runs.
        updateProgressBar(getString(R.string.setup_complete), totalDelay);
        // If the user has touched the screen and the model allows the button, the Continue button
        // is enabled and made fully opaque, and onClick does the hand-off.
        if (isUserInteraction && sliderClassContentModel.isButtonVisibility()) {
            if (sliderClassContentModel.isButtonVisibility()) {
                activityAbstractSliderBinding.btnContinue.setVisibility(View.VISIBLE);
                activityAbstractSliderBinding.btnContinue.setEnabled(true);
                activityAbstractSliderBinding.btnContinue.setAlpha(1f);
            }
        } else {
            // With no interaction, after a 1000 ms delay the slider timers are killed and
            // CircleHelper takes over the create-profile flow with this activity.
            new Handler().postDelayed(() -> {
                SliderHelper.killTimer();
                circleHelper.handleCreateProfileFlow(this);
            }, 1000);
        }
    }

    /**
     * This method is used to open a alert popup in case of activation failure, user can again retry the procedure.
     */
    protected void showActivationErrorDialog(boolean activateTrial, @NonNull String activationErrorKbCode) {
        NtgrLogger.ntgrLog("CircleActivationActivity", "showActivationErrorDialog");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.activation_failure_popup, null);
        alertDialogBuilder.setTitle("");
        // Because the dialog is not cancelable, the cancel listener below only runs if cancel() is
        // called from code.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(convertView);
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView tryAgainTV = (TextView) convertView.findViewById(R.id.tv_try_again);
        TextView crossIconTV = (TextView) convertView.findViewById(R.id.tv_cross_icon);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        tryAgainTV.setTextColor(ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorDark));
        String alertMessage = getString(R.string.circle_activation_error_msg);
        // The message is the generic activation error followed by the KB code string, for example
        // the text built with "SPC-TRIAL-SYNC-FAIL".
        message.setText(String.format("%s %s", alertMessage, getString(R.string.error_kb_code, activationErrorKbCode)));
        // The flag chosen by the failing step is carried into the retry, so the chain restarts
        // from that same step.
        tryAgainTV.setOnClickListener(v -> handleTryAgainBtnClick(activateTrial, alertDialog));
        crossIconTV.setOnClickListener(view -> {
            NtgrLogger.ntgrLog("CircleActivationActivity", "showActivationErrorDialog -> Exit clicked");
            circleHelper.handleCreateProfileFlow(this);
        });

        alertDialog.setOnCancelListener(dialog -> {
            NtgrLogger.ntgrLog("CircleActivationActivity", "showActivationErrorDialog -> Dismissed");
            circleHelper.handleCreateProfileFlow(this);
        });

        // The dialog is only shown while the activity is not finishing.
        if(!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
    }

    private void handleTryAgainBtnClick(boolean activateTrial, AlertDialog alertDialog) {
        NtgrLogger.ntgrLog("CircleActivationActivity", "showActivationErrorDialog -> Try Again clicked");
        // The dialog is dismissed only if it is still showing and the activity is not finishing.
        if(alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
            alertDialog.dismiss();
        }

        // Auto-advance is started again with the same interval for the first delay and each slide,
        // because the failure path killed the SliderHelper timers.
        if (sliderClassContentModel.isAutoScrollEnabled()) {
            int intialDelay = sliderClassContentModel.getAutoScrollInterval();

            int timePerSlide = sliderClassContentModel.getAutoScrollInterval();
            SliderHelper.autoAdvanceSlider(activityAbstractSliderBinding.educationalViewPager, sliderClassContentModel.getNumFragments(), intialDelay,  timePerSlide);
        }
        OptimizelyHelper.trackEvent("EVENT_SPCTrialActivate_Started");
        if (activateTrial) {
            handleActivateTrialAPI();
        } else {
            sendCircleActivateAPI();
        }
    }

    /**
     * This method is used to find kbCode on different scenarios
     */
    @NonNull
    protected String getSPCActivationFailureCode(int statusCode) {
        String kbCode;

            // Status 7039 yields "SPC-TRIAL-SYNC-FAIL" and, when a subscription status exists,
            // sets the plan to BASIC; any other code, such as 500, yields "SPC-ACT-FAIL".
            if (statusCode == 7039) {
                if (routerStatusModel.getPcSubscriptionStatus() != null) {
                    // On a sync failure the plan is forced to BASIC
                    routerStatusModel.getPcSubscriptionStatus().setPlan("BASIC");
                }
                kbCode = "SPC-TRIAL-SYNC-FAIL";
            } else {
                kbCode = "SPC-ACT-FAIL";
            }

        return kbCode;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled while activation is running
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        NtgrLogger.ntgrLog("CircleActivationActivity", "onUserInteraction");
        // Any touch sets the flag read by navigateToProfileUpgradeFlow and lets SliderHelper
        // update auto-advance together with the primary call-to-action button.
        isUserInteraction = true;
        SliderHelper.updateAutoAdvanceSliderWithPrimaryCTA(sliderClassContentModel, activityAbstractSliderBinding);
    }

    /**
     * Check is user manually interaction done while watching the circle screen.
     * @return true once the user has interacted with the screen
     */
    public boolean isUserInteraction() {
        return isUserInteraction;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and is removed only in onDestroy, so this activity
        // stays registered while it is paused or stopped.
        navController.registerCircleActivationActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCircleActivationActivity();
    }

    @Override
    public void onClick(@NonNull View v) {
        // Continue kills the slider timers and hands off to the create-profile flow; it does not
        // check the activation state here.
        if (v == activityAbstractSliderBinding.btnContinue) {
            SliderHelper.killTimer();
            circleHelper.handleCreateProfileFlow(this);
        }
    }
}
