/*
 * Runs the wait while a newly powered router or Orbi system boots during onboarding, then hands
 * control back to the wizard screen that started it. handlePowerUp picks one of four paths: a CAM
 * sign-in flow timed by a CountDownTimer, a services questionnaire, full-screen educational
 * sliders closed by a delayed main-thread post, or a non-cancelable progress dialog advanced by a
 * once-a-second Timer. When a wait ends, powerUpComplete calls the next step on the concrete
 * activity type. Static fields hold the activity, the sign-in flag, the countdown and its
 * remaining milliseconds. The CAM callbacks and the questionnaire resume read the activity that
 * handlePowerUp stored, so handlePowerUp has to run before them.
 */
package com.torvilor.netgearup.core.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.ConnectRouterActivity;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;
import com.torvilor.netgearup.orbi.view.CableOrbiWizardActivity;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.router.view.CableRouterWizardActivity;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.glassbox.GlassboxWrapper;
import com.torvilor.nhora.instabug.InstabugWrapper;

import java.util.HashSet;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own CAM SDK listener: startSsoFlow registers this instance, and
 * showWaitScreenOrFollowNextStep unregisters it after sign-in succeeds, fails or is skipped.
 */
public class PowerUpHelper implements CamSdkEvents {

    /**
     * Static, so it outlives this helper instance; assigned on each handlePowerUp and read by the
     * CAM callbacks and the questionnaire resume, which take no activity parameter.
     */
    private static BaseActivity activity;
    /**
     * Drives the progress dialog; a new one is created per showPopUpDialog and killTimer cancels
     * it once progress passes the bar's max.
     */
    private Timer timer;
    /**
     * Elapsed dialog time in milliseconds, reset to 0 per dialog and raised by 1000 on each Timer
     * tick; compared against the ProgressBar max, which also holds milliseconds.
     */
    private float progress;
    /**
     * Built once by getAppPowerUpExp and then reused, so the SKU of the first call decides the
     * delay for this instance.
     */
    private AppPowerUpExp appPowerUpExp;
    /**
     * Static guard shared by sendCSEvent and sendDetectEvent, so each onboarding event goes out at
     * most once until resetPowerUpExpState clears it.
     */
    public static boolean eventsDone;
    /**
     * True from startSsoFlow until showWaitScreenOrFollowNextStep ends the sign-in path.
     */
    private static boolean isSSOFlowStartedDuringPowerUp;
    /**
     * Runs while the CAM sign-in screens are up; null when no countdown is active.
     */
    @Nullable
    private static CountDownTimer ssoFlowCountDownTimer; // Countdown timer object
    /**
     * Milliseconds left on the countdown, as last reported by onTick; 0 once it finishes or is
     * cancelled, which is what isRouterPowerUpTimerInProgress tests.
     */
    protected static float routerPowerUpPendingTime;

    /**
     * Tracks the current-settings success event only for a QR-code onboarding source and only
     * while eventsDone is false. It does not set eventsDone itself, so it can fire again until
     * sendDetectEvent or setEventsDoneFailure runs. A null source returns false.
     */
    public static boolean sendCSEvent(@Nullable ConnectivityController.AutoConnectSource action){
        NtgrLogger.ntgrLog("PowerUpHelper", "sendCSEvent: AutoConnectSource -> " + action);
        if(null == action) return false;
        if(action.equals(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE) && !eventsDone){
            NtgrLogger.ntgrLog("PowerUpHelper", "sendCSEvent: sent!");
            OptimizelyHelper.trackEvent("EVENT_CurrentSetting_Success");
            return true;
        }

        return false;
    }

    /**
     * Tracks the network-detected event at most once per reset. It sets eventsDone even when it
     * did not send, which also silences sendCSEvent. Returns whether this call sent.
     */
    public static boolean sendDetectEvent() {
        boolean result = false;
        if (!eventsDone) {
            NtgrLogger.ntgrLog("PowerUpHelper", "sendDetectEvent: sent!");
            result = true;
            OptimizelyHelper.trackEvent("EVENT_Screen_NetworkDetected_Started");
        }
        eventsDone = true;
        return result;
    }

    /**
     * Marks the events as done without tracking anything, so later sendCSEvent and sendDetectEvent
     * calls return false.
     */
    public static void setEventsDoneFailure() {
        NtgrLogger.ntgrLog("PowerUpHelper", "setEventsDoneFailure");
        eventsDone = true;
    }

    /**
     * Re-arms both events for a new onboarding attempt.
     */
    public static void resetPowerUpExpState(){
        NtgrLogger.ntgrLog("PowerUpHelper", "resetPowerUpExpState");
        eventsDone = false;
    }

    /**
     * Entry point of the wait. It stores the activity statically before choosing a path, because
     * later callbacks read that field. Branches are tried in order, so the CAM check wins over the
     * questionnaire, and both of those start the countdown before leaving for their own screen.
     */
    public void handlePowerUp(@NonNull BaseActivity currentActivity, @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog("PowerUpHelper", "handlePowerUp: activity -> " + currentActivity.getClass().getSimpleName());
        activity = currentActivity;

        if (CAMGetterHelper.skipCAMFreshAppLTE(currentActivity, localStorageModel, routerStatusModel)) {
            startPowerUpWaitTimer(currentActivity);
            startSsoFlow();
        } else if (ServicesQuestionnaireHelper.startServiceQuestionnaireFlow(localStorageModel, routerStatusModel)) {
            startPowerUpWaitTimer(currentActivity);
            currentActivity.navController.openServiceQuestionnaireIntroActivity();
        } else if (SliderHelper.isEducationalSliderEnabled(activity.routerStatusModel)){
            // Sets the slider title state before the sliders are built, so the title matches a
            // router or a satellite power-up.
            SliderHelper.setSliderHelperSliderTitleState(getSliderState(currentActivity));
            showEducationalSliders(currentActivity, getDelay(currentActivity));
        } else {
            // Drops a pending position-satellite screen transition before the dialog takes over.
            TransitionTracker.get().cancelPendingTransition(
                    TransitionTracker.TransitionType.Screen.INSTANCE,
                    "Screen_PositionSat"
            );
            showPopUpDialog(currentActivity, getDelay(currentActivity));
        }
    }

    /**
     * Builds the experiment on first use only; later calls ignore routerSKU and return the cached
     * object.
     */
    @NonNull
    public AppPowerUpExp getAppPowerUpExp(@NonNull String routerSKU) {
        if (null == appPowerUpExp) {
            appPowerUpExp = new AppPowerUpExp("app_powerupdelay_v2", routerSKU);
        }
        return appPowerUpExp;
    }

    public int getDelay(@NonNull BaseActivity activity) {
        return getDelay(activity.routerStatusModel);
    }

    /**
     * Returns the power-up delay in milliseconds. When the QR scan succeeded or a model name is
     * known, the seconds come from the experiment; otherwise they come from the SKU default. For
     * example, an unscanned unit with an empty model and an SKU not starting with RBK76 gets 120
     * s, so 120000 ms. Each call also reports the value through NtgrEventManager, so every extra
     * call sends the event again.
     */
    public int getDelay(@NonNull RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog("PowerUpHelper", "Calling Optimizely for QR Code case: " + routerStatusModel.scanSuccesful);
        int delaySec = (routerStatusModel.scanSuccesful || ! TextUtils.isEmpty(routerStatusModel.getModel())) ?
                getAppPowerUpExp(routerStatusModel.getNullSafeScannedSKU()).getDelay() :
                getDefaultDelay(routerStatusModel.getNullSafeScannedSKU());

        int result = delaySec * 1000;

        NtgrEventManager.sendPowerUpDelay(String.valueOf(result));
        return result;
    }

    /**
     * Fallback in seconds: SKUs starting with RBK76 wait 300, all others 120.
     */
    protected static int getDefaultDelay(@NonNull String routerSKU){
        return routerSKU.startsWith("RBK76") ? 5 * 60  : 2 * 60;
    }

    /**
     * Router will be powered up for predefined time frame. Display educational sliders during
     * this power up time.
     * @param currentActivity
     * @param delay : router power up time
     */
    private void showEducationalSliders(@NonNull BaseActivity currentActivity, int delay) {
        NtgrLogger.ntgrLog("PowerUpHelper", "showEducationalSliders: activity -> " + currentActivity.getClass().getSimpleName());
        // Gives the connectivity controller the same millisecond delay that the slider's progress
        // bar and the closing post use.
        currentActivity.connectivityController.setDelayTime(delay);

        final SliderClassContentModel sliderClassContentModel = new SliderClassContentModel();
        sliderClassContentModel.setTitle(SliderHelper.getEducationalSliderTitle(currentActivity,currentActivity.routerStatusModel));
        sliderClassContentModel.setProgressBarVisible(true);
        sliderClassContentModel.setProgressBarTime(delay);
        sliderClassContentModel.setProgressBarRunningSubtitleVisible(true);
        sliderClassContentModel.setProgressBarRunningSubtitle(getProgressBarSubTitle(currentActivity));
        sliderClassContentModel.setAutoScrollEnabled(true);
        // Passes whether any satellite is present, so the slide list can differ for setups with
        // satellites.
        sliderClassContentModel.setSliderFragmentContentModels(
                SliderHelper.getSliderFragmentsListOnboarding(currentActivity, currentActivity.routerStatusModel, (currentActivity.routerStatusModel.getNumSatellites() > 0))
        );
        // A null fragment list counts as zero fragments.
        sliderClassContentModel.setNumFragments(null != sliderClassContentModel.getSliderFragmentContentModels() ? sliderClassContentModel.getSliderFragmentContentModels().size() : 0);
        sliderClassContentModel.setButtonVisibility(true);
        sliderClassContentModel.setButtonText(currentActivity.getString(R.string.continue_label));

        // The close is scheduled right after the slider screen is requested, whatever the user
        // then does on the slides.
        currentActivity.navController.showSliderScreen(sliderClassContentModel);
        finishSliderAfterDelay(currentActivity, delay);
    }

    /**
     * Finish educational slider activity after router power up time.
     * User navigate to next step nice and easy.
     * @param currentActivity :
     * @param delay : delay time.
     */
    private void finishSliderAfterDelay(@NonNull BaseActivity currentActivity, long delay) {
        NtgrLogger.ntgrLog("PowerUpHelper", "finishSliderAfterDelay: activity -> " + currentActivity.getClass().getSimpleName());
        NtgrLogger.ntgrLog("PowerUpHelper", "finishSliderAfterDelay: delay -> " + delay);
        // Posted on the main looper, so tracking, closing and the next step run on the UI thread
        // after delay milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            TransitionTracker.get().begin("Screen_SearchingNetwork");
            handleFinishSlider(currentActivity);
        }, delay);
    }

    /**
     * Terminate sliders activity.
     */
    private void handleFinishSlider(@NonNull BaseActivity currentActivity) {
        // Finishes the slider activity first. It then goes straight to powerUpComplete when
        // sliders are off, no slider activity is visible or present, or the user has not
        // interacted with it.
        currentActivity.navController.finishEducationalSliderActivity();
        if (!SliderHelper.isEducationalSliderEnabled(currentActivity.routerStatusModel) || !currentActivity.navController.isAbstractSliderActivityVisible() ||
                null == currentActivity.navController.getAbstractSliderActivity() || !currentActivity.navController.getAbstractSliderActivity().isUserInteraction()) {
            powerUpComplete(currentActivity);
        } else {
            // Otherwise only a CTA state is set and powerUpComplete is not called here. Orbi
            // wizards get WAIT_SCREEN and router wizards WAIT_SCREEN_NH. The connect-router screen
            // picks WAIT_SCREEN_NH only for a non-Orbi product whose selection is not MESH.
            if (currentActivity instanceof OrbiWizardActivity){
                SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.WAIT_SCREEN);
            } else if (currentActivity instanceof CableOrbiWizardActivity){
                SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.WAIT_SCREEN);
            } else if (currentActivity instanceof RouterWizardActivity){
                SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.WAIT_SCREEN_NH);
            } else if (currentActivity instanceof CableRouterWizardActivity) {
                SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.WAIT_SCREEN_NH);
            } else if (currentActivity instanceof ConnectRouterActivity){
                SliderHelper.setSliderHelperCTAState(!ProductTypeUtils.isOrbi() && !SliderHelper.getSliderHelperProductSelected().equals(SliderHelper.SliderHelperProductSelected.MESH) ? SliderHelper.SliderHelperCTAState.WAIT_SCREEN_NH : SliderHelper.SliderHelperCTAState.WAIT_SCREEN);
            } else {
                NtgrLogger.ntgrLog("PowerUpHelper", "powerUpComplete: Unexpected activity found");
            }
        }
    }

    /**
     * Return appropriate string subtitle for slider user interaction.
     * @param currentActivity :
     * @return : String return subtitle
     */
    private String getProgressBarSubTitle(@NonNull BaseActivity currentActivity){
        NtgrLogger.ntgrLog("PowerUpHelper", "getProgressBarSubTitle: activity -> " + currentActivity.getClass().getSimpleName());
        // Checks run in order. A non-Orbi product with no satellites gets the single-router text.
        // Otherwise, more than one satellite uses the plural text and exactly one uses the
        // singular, each in Orbi or mesh wording. Only an Orbi with no satellites reaches the last
        // branch.
        if(!ProductTypeUtils.isOrbi() && currentActivity.routerStatusModel.getNumSatellites() <= 0) {
            return currentActivity.getString(R.string.scanQrCode_timedelay_popup_msg_nighthawk);
        } else if (currentActivity.routerStatusModel.getNumSatellites() > 1) {
            return currentActivity.getString(ProductTypeUtils.isOrbi() ? R.string.popup_delay_messages : R.string.popup_delay_messages_mesh);
        } else if (currentActivity.routerStatusModel.getNumSatellites() == 1) {
            return currentActivity.getString(ProductTypeUtils.isOrbi() ? R.string.popup_delay_message : R.string.popup_delay_message_mesh);
        } else {
            return currentActivity.getString(ProductTypeUtils.isOrbi() ? R.string.popup_delay_message_no_satellite : R.string.popup_delay_message_no_satellite_mesh);
        }
    }

    @NonNull
    private SliderHelper.SliderHelperSliderTitleState getSliderState(@NonNull BaseActivity currentActivity){
        NtgrLogger.ntgrLog("PowerUpHelper", "getSliderState: activity -> " + currentActivity.getClass().getSimpleName());
        SliderHelper.SliderHelperSliderTitleState state;
        // Same split as the subtitle: only a non-Orbi product with no satellites counts as a
        // router power-up. Every other case, including an Orbi without satellites, is a satellite
        // power-up.
        if(!ProductTypeUtils.isOrbi() && currentActivity.routerStatusModel.getNumSatellites() <= 0) {
            state = SliderHelper.SliderHelperSliderTitleState.ROUTER_POWER_UP;
        } else {
            state = SliderHelper.SliderHelperSliderTitleState.SATELLITE_POWER_UP;
        }
        return state;
    }

    @Nullable
    private ProgressBar createDialog(@NonNull BaseActivity currentActivity, int delay) {
        NtgrLogger.ntgrLog("PowerUpHelper", "createDialog: activity -> " + currentActivity.getClass().getSimpleName() + " delay = " + delay);
        // Returns null only when the activity already has a dialog that is showing, so no second
        // overlay is created; showPopUpDialog then starts no timer.
        if (currentActivity.getmAlertDialog() != null && (currentActivity.getmAlertDialog() == null ||
                currentActivity.getmAlertDialog().isShowing())) {
            //small chance if may come for some case
            //do nothing here - here means overlay exist, that is fine
            NtgrLogger.ntgrLog("PowerUpHelper", "createDialog: Error returning null");
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        LayoutInflater inflater = currentActivity.getLayoutInflater();
        builder.setTitle("");
        // Not cancelable by back or outside touch, so the dialog stays until progressHandler
        // dismisses it.
        builder.setCancelable(false);
        currentActivity.setFinishOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_check_voice_orbi_status, null);
        builder.setView(view);

        // set progressbar subtitle
        TextView tv_message = view.findViewById(R.id.tv_checking_orbi_status_message);
        tv_message.setText(getProgressBarSubTitle(currentActivity));

        // The dialog is stored on the activity, which is where progressHandler later finds it to
        // dismiss it.
        currentActivity.setmAlertDialog(builder.create());

        final ProgressBar progress = view.findViewById(R.id.pb_horizontal);
        ImageView imgCircle = (ImageView) view.findViewById(R.id.pb_circle);
        // Spins the circle image endlessly, one 0 to 360 degree turn per repeat, restarting each
        // time.
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(imgCircle, "rotation", 0f, 360f);
        objAnim.setRepeatCount(ValueAnimator.INFINITE);
        objAnim.setRepeatMode(ValueAnimator.RESTART);
        objAnim.setInterpolator(new AccelerateInterpolator());
        objAnim.start();

        // Tints both the indeterminate and the determinate drawables with the color of the product
        // type.
        if(ProductTypeUtils.isNighthawk()){
            //set color to nighthawk progress bar
            progress.getIndeterminateDrawable().setColorFilter(currentActivity.getResources().getColor(R.color.insight), PorterDuff.Mode.SRC_IN);
            progress.getProgressDrawable().setColorFilter(currentActivity.getResources().getColor(R.color.insight), PorterDuff.Mode.SRC_IN);
        } else {
            //set color to orbi progress bar
            progress.getIndeterminateDrawable().setColorFilter(currentActivity.getResources().getColor(R.color.orbi_bg_color), PorterDuff.Mode.SRC_IN);
            progress.getProgressDrawable().setColorFilter(currentActivity.getResources().getColor(R.color.orbi_bg_color), PorterDuff.Mode.SRC_IN);
        }

        // Shows the dialog only if it is not already showing and the activity is not finishing;
        // the ProgressBar is returned in either case.
        if (!currentActivity.getmAlertDialog().isShowing() && !currentActivity.isFinishing()) {
            //show dialog
            currentActivity.getmAlertDialog().show();
            currentActivity.navController.doKeepDialog(currentActivity.getmAlertDialog());
        }
        // The max is in milliseconds, matching the 1000 ms steps of progressHandler.
        progress.setMax(delay);
        // The connectivity controller gets a freshly computed full delay from getDelay, not the
        // delay argument; the two differ when handlePowerUpWaitTime passes a remaining time.
        currentActivity.connectivityController.setDelayTime(getDelay(currentActivity));

        return progress;
    }

    /**
     * Router will be powered up for predefined time frame. Display progress bar dialog during
     * this power up time.
     * @param currentActivity :
     * @param time : router power up time
     */
    private void showPopUpDialog(@NonNull BaseActivity currentActivity, int time) {
        NtgrLogger.ntgrLog("PowerUpHelper", "showPopUpDialog: activity -> " + currentActivity.getClass().getSimpleName() + " delay = " + time);
        final ProgressBar progress = createDialog(currentActivity, time);
        if (progress != null) {
            // Resets elapsed time, so a second dialog on the same helper starts from zero.
            this.progress = 0f;

            // A new Timer per dialog. The first tick runs at once, then one every 1000 ms on the
            // Timer's background thread, so progressHandler moves dialog work to the UI thread.
            timer = new Timer();
            // Advance the progress every second
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    progressHandler(progress, currentActivity);
                }
            }, 0, 1000);
        } else {
            NtgrLogger.ntgrLog("PowerUpHelper", "showPopUpDialog: ProgressBar is null");
        }
    }

    /**
     * Progress bar handler.
     * @param progress :
     * @param currentActivity
     */
    protected void progressHandler(@NonNull ProgressBar progress, @NonNull BaseActivity currentActivity) {
        // Each tick counts one second. With delay 120000, the first tick at 0 s gives 1000, and
        // tick 121 at 120 s gives 121000, the first value above max. The dialog therefore closes
        // about delay ms after it opened.
        this.progress += 1000;

        if (this.progress > progress.getMax()) {
            // Dismissal and the next step run on the UI thread, and the timer is killed in the
            // same runnable.
            currentActivity.runOnUiThread(() -> {
                sendSliderOptimizelyEvents(currentActivity);
                // powerUpComplete runs only when the dialog is still showing and the activity is
                // not finishing, so a dialog dismissed elsewhere does not advance the flow.
                if (currentActivity.getmAlertDialog() != null && currentActivity.getmAlertDialog().isShowing() && !currentActivity.isFinishing()) {
                    currentActivity.getmAlertDialog().dismiss();
                    powerUpComplete(currentActivity);
                }

                killTimer();
            });
        } else {
            progress.setProgress((int) this.progress);
        }
    }

    /**
     * Powerup is completed. Send success optimizely event if slider feature is enabled and special routers.
     * @param currentActivity :
     */
    private void sendSliderOptimizelyEvents(@NonNull BaseActivity currentActivity){
        // Tracks completion only when sliders are off for this router even though the router
        // supports them, that is, when the dialog was shown instead of sliders.
        if (!SliderHelper.isEducationalSliderEnabled(currentActivity.routerStatusModel) && SliderHelper.isRouterSupportEducationalSliders(currentActivity.routerStatusModel)) {
            NtgrLogger.ntgrLog("PowerUpHelper", "sendSliderOptimizelyEvents: activity -> " + currentActivity.getClass().getSimpleName() );
            OptimizelyHelper.trackEvent("EVENT_EducationalSliders_Completed");
        }
    }

    /**
     * Kill router power up timer.
     */
    private void killTimer() {
        NtgrLogger.ntgrLog("PowerUpHelper", "killTimer");
        if (timer != null) {
            NtgrLogger.ntgrLog("PowerUpHelper", "killTimer: Timer killed");
            // cancel stops further ticks; purge removes the cancelled task from the timer's queue.
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Router is powered on successfully. User will proceed to next step of onboarding workflow.
     * @param currentActivity :
     */
    private void powerUpComplete(@NonNull BaseActivity currentActivity) {
        NtgrLogger.ntgrLog("PowerUpHelper", "powerUpComplete " + currentActivity.getClass().getSimpleName());
        // The first matching instanceof wins, so the order of these checks decides which callback
        // runs.
        if (currentActivity instanceof ConnectRouterActivity) {
            ((ConnectRouterActivity)currentActivity).afterRouterBootUpSlider();
        } else if (currentActivity instanceof CableOrbiWizardActivity) {
            ((CableOrbiWizardActivity)currentActivity).afterRouterBootUpSlider();
        } else if (currentActivity instanceof OrbiWizardActivity) {
            // Starts transition tracking before the Orbi wizard moves on to satellite placement.
            TransitionTracker.get().begin();
            ((OrbiWizardActivity) currentActivity).placeSatelliteNextStep();
        } else if (currentActivity instanceof RouterWizardActivity) {
            ((RouterWizardActivity)currentActivity).onScanTimeDelayPopupCallback(false);
        } else if (currentActivity instanceof CableRouterWizardActivity) {
            ((CableRouterWizardActivity)currentActivity).onEducationSliderFinishCallback();
        } else {
            NtgrLogger.ntgrLog("PowerUpHelper", "powerUpComplete: Unexpected activity found");
        }
    }

    /**
     * This flag indicates that app is in SSO screen or not during router power up.
     * @return : True / False
     */
    public boolean isSSOFlowStartedDuringPowerUp() {
        NtgrLogger.ntgrLog("PowerUpHelper", "isSSOFlowStartedDuringPowerUp : isSSOFlowStartedDuringPowerUp = " + isSSOFlowStartedDuringPowerUp);
        return isSSOFlowStartedDuringPowerUp;
    }

    /**
     * Start timer for the router power up process.
     */
    private void startPowerUpWaitTimer(@NonNull BaseActivity currentActivity) {
        NtgrLogger.ntgrLog("PowerUpHelper", "startPowerUpWaitTimer");
        // Counts down the full getDelay time in 1000 ms steps while the CAM sign-in is up. Each
        // tick records what is left, so the wait can later resume with only the remaining time.
        ssoFlowCountDownTimer = new CountDownTimer(getDelay(currentActivity), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                routerPowerUpPendingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                NtgrLogger.ntgrLog("PowerUpHelper", "startPowerUpWaitTimer : onFinish");
                // Going through cancelPowerUpWaitTimer nulls the timer and sets the remaining time
                // to 0, so isRouterPowerUpTimerInProgress turns false.
                cancelPowerUpWaitTimer();
            }
        }.start();
    }

    /**
     * Cancel router power up timer.
     */
    protected void cancelPowerUpWaitTimer() {
        NtgrLogger.ntgrLog("PowerUpHelper", "cancelPowerUpWaitTimer");
        if (null != ssoFlowCountDownTimer) {
            ssoFlowCountDownTimer.cancel();
            ssoFlowCountDownTimer = null;
        }
        // Reset even when no timer existed, so after a cancel no wait counts as pending.
        routerPowerUpPendingTime = 0;
    }

    /**
     * SSO flow is started during router power up time. Flag will be true and CAM SDK login will appear.
     */
    public void startSsoFlow() {
        NtgrLogger.ntgrLog("PowerUpHelper", "startSsoFlow");
        isSSOFlowStartedDuringPowerUp = true;
        // Registers this helper for CAM events before the login UI opens, so the sign-in outcome
        // arrives at this instance's callbacks.
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        NtgrEventManager.ssoPromptEvent("appstart", "tokenBlank");
        CommonAccountManager.getInstance().newShowLoginUI();
    }

    /**
     * Remaining time to complete the router powered up.
     * @param currentActivity :
     * @param remainingTimeInMilliSec in ms
     */
    public void handlePowerUpWaitTime(@NonNull BaseActivity currentActivity, int remainingTimeInMilliSec) {
        NtgrLogger.ntgrLog("PowerUpHelper", "handlePowerUpWaitTime : Remaining time in sec = " + remainingTimeInMilliSec);

        // Less than 10 s left, or sliders off, gets the dialog. For example, 8000 ms shows the
        // dialog even with sliders on, while 45000 ms with sliders on shows sliders lasting 45 s.
        if (remainingTimeInMilliSec < 10000 || !SliderHelper.isEducationalSliderEnabled(currentActivity.routerStatusModel)) {
            showPopUpDialog(currentActivity, remainingTimeInMilliSec);
        } else {
            SliderHelper.setSliderHelperSliderTitleState(getSliderState(currentActivity));
            showEducationalSliders(currentActivity, remainingTimeInMilliSec);
        }

    }

    public int getRouterPowerUpPendingTime() {
        NtgrLogger.ntgrLog("PowerUpHelper", "getRouterPowerUpPendingTime : routerPowerUpPendingTime = " + routerPowerUpPendingTime);
        // Rounds up the stored milliseconds and casts them to int for handlePowerUpWaitTime.
        return (int) Math.ceil(routerPowerUpPendingTime);
    }

    public boolean isRouterPowerUpTimerInProgress() {
        NtgrLogger.ntgrLog("PowerUpHelper", "isRouterPowerUpTimerInProgress : routerPowerUpPendingTime = " + routerPowerUpPendingTime);
        // Any positive remaining time counts as running; onFinish and cancelPowerUpWaitTimer both
        // set it to 0.
        return routerPowerUpPendingTime > 0;
    }

    /**
     * Decides next step of onboarding workflow. Display wait screen or move forward.
     */
    private void showWaitScreenOrFollowNextStep() {
        NtgrLogger.ntgrLog("PowerUpHelper", "showWaitScreenOrFollowNextStep");
        // If the countdown is still running, only the remaining time is shown as the wait;
        // otherwise the flow moves straight to the next step.
        if (isRouterPowerUpTimerInProgress()) {
            handlePowerUpWaitTime(activity, getRouterPowerUpPendingTime());
        } else {
            powerUpComplete(activity);
        }

        // After routing, this clears the stored SSO-skip flag, unregisters the CAM listener, stops
        // the countdown and clears the SSO flag.
        activity.localStorageModel.saveRouterPowerOnSSOSkip(false);
        CommonAccountManager.getInstance().setCamSDKEvents(null);
        cancelPowerUpWaitTimer();
        isSSOFlowStartedDuringPowerUp = false;
    }

    /**
     * Resume point after the services questionnaire. It routes the same way as the sign-in path
     * and adds an SPC toast, but leaves the CAM listener and the SSO flags untouched.
     */
    public void showWaitScreenOrNextStepQuestionnaire() {
        NtgrLogger.ntgrLog("PowerUpHelper", "showWaitScreenOrNextStepQuestionnaire");
        if (isRouterPowerUpTimerInProgress()) {
            handlePowerUpWaitTime(activity, getRouterPowerUpPendingTime());
        } else {
            powerUpComplete(activity);
        }
        // Post the Snackbar display code with a delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (SliderHelper.isSliderShowing) {
                EducationalSliderActivity currentEduSliderActivity = activity.navController.currentEducationalSliderActivity;
                if (currentEduSliderActivity != null) {
                    showSPCActivationToast(currentEduSliderActivity);
                    return;
                }
            }
            showSPCActivationToast(activity);
        }, 50);

        // Cancelled after routing, since handlePowerUpWaitTime has already taken the remaining
        // time.
        cancelPowerUpWaitTimer();
    }

    /**
     * This method is used to display SPC activation toast message
     */
    private void showSPCActivationToast(@NonNull BaseActivity activity) {
        // Shows only when the stored SPC activation response equals 1 and a questionnaire model
        // exists. An empty model text falls back to the string resource.
        if (activity.localStorageModel.getServiceActivateResponse("SPC") == 1 && null != ServicesQuestionnaireHelper.getServicesQuestionnaireModel()) {
            String spcActivationToast = ServicesQuestionnaireHelper.getServicesQuestionnaireModel().getSpcActivationToast();
            if (TextUtils.isEmpty(spcActivationToast))
                spcActivationToast = activity.getString(R.string.spc_survey_activation_toast);
            if (null == spcActivationToast) return;

            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), spcActivationToast, Snackbar.LENGTH_LONG);
            // The layout params are cast to FrameLayout params so gravity can move the snackbar to
            // the top. The top margin is 100 px on the slider screen and 200 px elsewhere.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((Snackbar.SnackbarLayout) snackbar.getView()).getLayoutParams();
            params.gravity = Gravity.TOP;
            if (activity instanceof EducationalSliderActivity){
                params.topMargin = 100;
            } else {
                params.topMargin = 200;
            }
            snackbar.getView().setLayoutParams(params);
            snackbar.show();
        }
    }

    /**
     * CAM SDK Events interface
     */
    @Override
    public void onCAMExit2FAScreen() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onCAMExit2FAScreen");
    }

    @Override
    public void onBillingWebviewGlassboxCallback(@Nullable WebView webView) {
        // Forwards the billing web view to Glassbox.
        GlassboxWrapper.get().onBillingWebviewGlassboxCallbackDef(webView);
    }

    @Override
    public void onSessionTokenExpired() {
        NtgrLogger.ntgrLog("PowerUpHelper", " CAM onSessionTokenExpired");
        // Clears the router SOAP token and the session data of the stored activity, then reopens
        // CAM login.
        activity.routerSsoHandler.clearSoapAccessToken();
        CAMGetterHelper.resetDataOnSessionTokenExpire(activity.routerStatusModel);
        CamWrapper.get().openLoginScreen();
    }

    @Override
    public void onNetDUMARemindMeLater(@Nullable String cloudId, @Nullable String remindLaterInDays) {
        NtgrLogger.ntgrLog("PowerUpHelper", "onNetDUMARemindMeLater");
    }

    @Override
    public void onLoginSuccess() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onLoginSuccess");
        // Login and registration differ only in the CIF start reason. Both then resume the
        // power-up wait and record that the terms were accepted.
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        if (null != activity) {
            activity.navController.setAppseeUserIdToXCloudId();
            activity.cifEngine.setPushRegistrationFromOnboarding(true);
            activity.cifEngine.startCIFEngine("cam_login", "CIF");
        }
        showWaitScreenOrFollowNextStep();

        NtgrEventManager.termsAccepted();
    }

    @Override
    public void onRegistrationSuccess() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onRegistrationSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        if (null != activity) {
            activity.navController.setAppseeUserIdToXCloudId();
            activity.cifEngine.setPushRegistrationFromOnboarding(true);
            activity.cifEngine.startCIFEngine("cam_signup", "CIF");
        }
        showWaitScreenOrFollowNextStep();

        NtgrEventManager.termsAccepted();
    }

    @Override
    public void onLogout() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onLogout");
        InstabugWrapper.logoutInstabug();
    }

    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        NtgrLogger.ntgrLog("PowerUpHelper", "onNetworkError: " + throwable.getMessage());
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        if (null != activity) {
            // Logs the failure when an activity is stored, marks the SSO internet check as failed,
            // and continues onboarding without sign-in.
            activity.deviceAPIController.logOneCloudApiEvent("Cam_OnNetworkError", false, "-1");
        }
        NtgrEventManager.setInternetCheckForSSO("Cam_No");
        showWaitScreenOrFollowNextStep();
    }

    @Override
    public void onChangeEmailSuccess() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onChangeEmailSuccess");
    }

    @Override
    public void onChangePasswordSuccess() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onChangePasswordSuccess");
    }

    @Override
    public void onProductDeregisterSuccess() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onProductDeregisterSuccess");
    }

    @Override
    public void onCAMExitCallback() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onCAMExitCallback");
    }

    @Override
    public void onCAMLoginErrorCallback() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onCAMLoginErrorCallback");
        // A login error is tracked as not completed and then handled like the other exits: the
        // wait or next step resumes.
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        TrackingController.sendInstabugCAMLoginError();
        showWaitScreenOrFollowNextStep();
    }

    @Override
    public void onFinishBillingScreen(@Nullable String cloudId, @Nullable String email, @Nullable HashSet<String> serialNumberSet) {
        NtgrLogger.ntgrLog("PowerUpHelper", "onFinishBillingScreen");
    }

    @Override
    public void onCAMGlassBoxEventCallback(@Nullable String screenName, @Nullable Map<String, Object> filterMap) {
        NtgrEventManager.sendCamGlassBoxEvent(screenName, filterMap);
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        NtgrLogger.ntgrLog("PowerUpHelper", "onNetworkErrorSkipHandle");
        // Closes every CAM screen, then resumes the wait or next step.
        CamWrapper.get().closeAllCamScreens();
        showWaitScreenOrFollowNextStep();
    }

    @Override
    public void onShouldShowARNewFlow() {
        NtgrLog.log("PowerUpHelper", "onShouldShowARNewFlow");
    }

    /**
     * Experiment wrapper holding the power-up delay in seconds and whether the feature is enabled.
     * The delay is fixed in the constructor unless setDelay changes it.
     */
    public static class AppPowerUpExp extends OptimizelyExp {

        private int delay;
        private boolean isFeatureEnabled;

        public AppPowerUpExp(@NonNull String experimentKey, @NonNull String routerSKU) {
            super(experimentKey);
            // Is Power Up Delay feature experimentKey enabled?
            isFeatureEnabled = OptimizelyHelper.isAppPowerUpDelayEnabled();

            // Get delay from Opt
            if (isFeatureEnabled) {
                // A delay variable of -1 falls back to the SKU default. For example, -1 on an
                // RBK76 SKU gives 300 s, while a value of 90 stays 90.
                int delay = getFeatureVariableInteger("delay");
                this.delay = (delay == -1) ? getDefaultDelay(routerSKU)  : delay;
            }
            else{
                // With the feature off, the SKU default is always used.
                delay = getDefaultDelay(routerSKU);
            }
        }

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public boolean isFeatureEnabled() {
            return isFeatureEnabled;
        }

        public void setFeatureEnabled(boolean featureEnabled) {
            isFeatureEnabled = featureEnabled;
        }

    }
}
