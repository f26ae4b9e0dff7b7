/*
 * Runs the screen that waits for new satellites to join the router. It serves two cases: a WPS
 * add-satellite flow, or the satellite-deferral entry points, chosen by the "landedFrom" intent
 * extra. onCreate builds the views, starts a countdown sized from the WPS delay, then either
 * requests WPS status or polls satellites directly. DeviceAPIController callbacks, registered
 * under this class's name, re-poll on failure and compare the satellite count with
 * routerStatusModel.numberOfSatelliteSyncBeforeAddFlow. A count above that baseline cancels the
 * timer and shows the success view, while timer expiry or a non-retry WPS code shows the LED error
 * view. Outside deferral, a success also starts voice and outdoor follow-up requests whose answers
 * reach the public result methods.
 */
package com.torvilor.netgearup.orbi.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.VoiceControlStatusResult;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.Lang3LookupLang2DigitCode;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the router extra-info callback handler, so most interface methods below are present only
 * to satisfy it, and the satellite and WPS callbacks carry the detection logic.
 */
public class DetectingSatellitesActivity extends BaseActivity implements DeviceAPIController.RouterExtraInfoCallbackHandler {

    /**
     * Intent extra key. Its value is compared case-insensitively with LandedFrom names, and a
     * missing extra keeps the ADD_SAT_FLOW default.
     */
    public static final String LANDED_FROM = "landedFrom";
    /**
     * Set once a new satellite is detected. The help dialog uses it to choose between its two
     * headings when neither the loading view nor the error view is showing.
     */
    private boolean isAddDevice = false;
    /**
     * True after a successful WPS status reply, or at once in deferral mode. When it is false,
     * "Search again" closes the screen instead of polling again.
     */
    private boolean isWPSStatusAPISuccess = false;
    private RelativeLayout errorMessageRelativeLayout;
    /**
     * Tracks whether the LED error view is showing, so the help dialog can show the "satellite not
     * found" text.
     */
    private boolean isErrorMessageVisible = false;
    private TextView wizardStatusHead;
    private TextView wizardStatusDescription;
    private TextView tvProgressDesc;
    private TextView tvCurrentSatellite;
    private TextView tvTotalSatellite;
    private LinearLayout llRouterFound;
    private TextView buttonNext;
    private TextView setUpLater;
    private LinearLayout llSatelliteButtons;
    private Dialog dialog;
    /**
     * WPS delay in minutes as a float. For example, a 150 s delay gives 2.5, which the text shows
     * as 3 through Math.ceil.
     */
    private float satSearchDelayMinutes = 0;
    private String landedFromScreen = LandedFrom.ADD_SAT_FLOW.name();
    @Nullable
    protected WebView webView;
    @Nullable
    protected LinearLayout loadingView;
    @Nullable
    protected ProgressBar progressBar;
    /**
     * The only countdown. initTimerTask cancels any previous one first, so two timers never run at
     * once.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the layout inflates with the
        // product-specific styles.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_detecting_satellites);

        // The handler name string must match the one used in the unregister calls in onPause,
        // onDestroy and onBackPressed. The overview activity's handler is dropped while this
        // screen is active.
        deviceAPIController.registerExtraInfoCallBackHandler(this, "com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity");
        deviceAPIController.unRegisterExtraInfoCallBackHandler("com.torvilor.netgearup.core.view.OverviewActivity");

        // Read before the init methods, because initView, initToolbar and
        // initVisibilityBeforeHitAPI all branch on isForSatDef().
        if (getIntent().hasExtra(LANDED_FROM)) {
            landedFromScreen = getIntent().getStringExtra(LANDED_FROM);
        }

        initView();
        initToolbar();
        initMain();
        // Chooses the first view. For SAT_DEF_DASHBOARD this shows the cached result at once,
        // while the other entries show the searching animation.
        initVisibilityBeforeHitAPI();
        // The countdown starts in every mode. If no new satellite arrives first, its onFinish
        // shows either the deferral result or the LED error view.
        initTimerTask();

        // Starts detection only after the views and timer exist, because the callbacks it triggers
        // update both.
        callWPSStatusAPI();

        // Runs after initView because it restyles buttonNext, which initView looks up.
        setNighthawkTheme();
    }

    /**
     * Holds two independent checks: Nighthawk products recolour the text and buttons, and mesh
     * routers change which LED guide rows appear.
     */
    private void setNighthawkTheme() {
        if (ProductTypeUtils.isNighthawk()) {
            buttonNext.setBackgroundResource(R.drawable.purple_button_bg);
            buttonNext.setTextColor(getResources().getColor(R.color.white));
            findViewById(R.id.root_layout).setBackgroundResource(R.drawable.router_wizard_bg);
            findViewById(R.id.rounded_box).setBackground(null);
            ((TextView) findViewById(R.id.tv_sat_led_head)).setTextColor(getResources().getColor(R.color.textPrimary));

            ((TextView) findViewById(R.id.tv_white)).setTextColor(getResources().getColor(R.color.textPrimary));
            ((TextView) findViewById(R.id.tv_white_text)).setTextColor(getResources().getColor(R.color.textPrimary));
            ((TextView) findViewById(R.id.tv_blue)).setTextColor(getResources().getColor(R.color.textPrimary));
            ((TextView) findViewById(R.id.tv_blue_text)).setTextColor(getResources().getColor(R.color.textPrimary));
            ((TextView) findViewById(R.id.tv_amber)).setTextColor(getResources().getColor(R.color.textPrimary));
            ((TextView) findViewById(R.id.tv_amber_text)).setTextColor(getResources().getColor(R.color.textPrimary));
            ((TextView) findViewById(R.id.tv_magenta)).setTextColor(getResources().getColor(R.color.textPrimary));
            ((TextView) findViewById(R.id.tv_magenta_text)).setTextColor(getResources().getColor(R.color.textPrimary));

            ((TextView) findViewById(R.id.tv_sat_led_head)).setText(getResources().getString(R.string.nh_satellite_led_color_guide));
        }

        // Mesh routers show the white LED row with bulleted text and swap in mesh amber text. They
        // hide the magenta row and tighten the spacing, using margins set as raw pixel values in
        // the LayoutParams.
        if (ProductTypeUtils.isMeshRouter(routerStatusModel)) {
            LinearLayout.LayoutParams satelliteNotFoundView = (
                    LinearLayout.LayoutParams) findViewById(R.id.satellite_not_found).getLayoutParams();
            satelliteNotFoundView.bottomMargin = 8;
            findViewById(R.id.satellite_not_found).setLayoutParams(satelliteNotFoundView);

            final RelativeLayout blueView = findViewById(R.id.rl_blue);
            LinearLayout.LayoutParams blueViewParams = (LinearLayout.LayoutParams) blueView.getLayoutParams();
            blueViewParams.topMargin = -8;
            blueView.setLayoutParams(blueViewParams);

            findViewById(R.id.rl_white).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_white_text)).setText(
                    CDManagmentHelper.createBulletsPointByHtmlTag(getAppContext(), getString(R.string.white_text_mesh)));

            ((TextView) findViewById(R.id.tv_amber_text)).setText(
                    getResources().getString(R.string.amber_tv_mesh));

            ((RelativeLayout) findViewById(R.id.rl_magenta)).setVisibility(View.GONE);

        } else {
            // Non-mesh routers do not show the white LED row.
            findViewById(R.id.rl_white).setVisibility(View.GONE);
        }
    }

    private void initView() {
        tvCurrentSatellite = findViewById(R.id.tv_detected_satellite);
        tvTotalSatellite = findViewById(R.id.tv_total_satellite);
        llRouterFound = findViewById(R.id.rl_satellite_found);
        buttonNext = findViewById(R.id.button_satellite_next);
        setUpLater = findViewById(R.id.button_satellite_try_again);

        loadingView = findViewById(R.id.loadingView);
        webView = findViewById(R.id.animation_view);
        progressBar = findViewById(R.id.detecting_satellites_progressbar);

        llSatelliteButtons = findViewById(R.id.satellite_buttons);
        wizardStatusHead = findViewById(R.id.wizard_status_head);
        wizardStatusDescription = findViewById(R.id.wizard_status_description);
        errorMessageRelativeLayout = findViewById(R.id.error_message);
        tvProgressDesc = findViewById(R.id.progress_desc);
        // getWPSdelay is in seconds (initTimerTask multiplies it by 1000), and the float division
        // keeps fractions, so 90 s gives 1.5.
        satSearchDelayMinutes = routerStatusModel.getWPSdelay(getConfigModel()) / 60.0F;
        NtgrLog.log("DetectingSatellitesActivity", "satSearchDelayMinutes = " + satSearchDelayMinutes + " round Of value = " + Math.ceil(satSearchDelayMinutes));
        // The plural form is picked with the truncated minutes, while the displayed number uses
        // the ceiling. With 1.5 minutes, quantity 1 selects the form and 2 is shown.
        tvProgressDesc.setText(getResources().getString(R.string.detect_sat_prgress_msg, getResources().getQuantityString(R.plurals.sat_minutes, (int) satSearchDelayMinutes, (int) Math.ceil(satSearchDelayMinutes))));

        // In deferral mode the total comes from the satellite count stored locally for this
        // router's serial number.
        if (isForSatDef()) {
            tvTotalSatellite.setText(String.valueOf(localStorageModel.getNoOfSatellites(routerStatusModel.getSerialNumber())));
        }
    }

    private void initMain() {
        // What Next does depends on its current label, which showSuccessResult and
        // showLEDColorErrorScreen set.
        buttonNext.setOnClickListener(view -> handleNextBtnClick());
        // The screen always finishes. Outside deferral the overview opens next. In deferral, only
        // the "all done" label records the CTA tap and removes the router from the
        // onboarded-deferral list, while "set up later" just closes.
        setUpLater.setOnClickListener(view -> {
            finish();
            if (!isForSatDef()) {
                navController.showOverview("Orbi");
            } else {
                if (setUpLater.getText().toString().equalsIgnoreCase(getString(R.string.det_sat_all_done))) {
                    localStorageModel.saveSatDeferralCtaTapped("cta_done", routerStatusModel.getSerialNumber());
                    localStorageModel.removeOnboardedSatDefRouter(routerStatusModel.getSerialNumber());
                }
            }
        });
    }

    /**
     * Dispatches by comparing the button text case-insensitively with the localized "apply" and
     * "search again" strings, so any other label does nothing.
     */
    private void handleNextBtnClick() {
        if (buttonNext.getText().toString().equalsIgnoreCase(getString(R.string.apply))) {
            finish();
            navController.showOverview("Orbi");
        } else if (buttonNext.getText().toString().equalsIgnoreCase(getString(R.string.search_again))) {
            NtgrLog.log("DetectingSatellitesActivity", "In Search_Again we got isWPSStatusAPISuccess result: " + isWPSStatusAPISuccess);
            // In deferral the baseline moves to the current count, so one more satellite is
            // needed. With 2 known satellites, success then needs a list of 3.
            if(isForSatDef()) {
                routerStatusModel.numberOfSatelliteSyncBeforeAddFlow = routerStatusModel.getCurrentSatellites().size();
            }
            // If WPS status never succeeded there is nothing to poll, so the screen closes.
            if (!isWPSStatusAPISuccess) {
                finish();
            } else {
                // Restarts the countdown, shows the animation and polls once. The answer comes
                // back through getAllSatelliteResult or getCurrentSatellitesResult.
                initTimerTask();
                initVisibilityForSearching();
                deviceAPIController.sendGetSatellites(false);
            }
        } else {
            NtgrLog.log("DetectingSatellitesActivity", "No action required");
        }
    }

    private void callWPSStatusAPI() {
        // Stops the periodic update task while detection polls. onStop resumes it with
        // resumePolling.
        deviceAPIController.stopUpdateTask();
        // Deferral skips WPS entirely. It marks WPS as done, sets the baseline to the cached
        // satellite count and polls satellites straight away.
        if (isForSatDef()) {
            isWPSStatusAPISuccess = true;
            routerStatusModel.numberOfSatelliteSyncBeforeAddFlow = routerStatusModel.getCurrentSatellites().size();
            deviceAPIController.sendGetSatellites(false);
        } else {
            // In the add flow, getWPSStatusResult decides whether to poll satellites, retry or
            // fail.
            deviceAPIController.sendGetWPSStatus();
        }
    }

    private void initTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Seconds converted to milliseconds, so a 120 s delay gives a 120000 ms countdown that
        // ticks every 1000 ms.
        final int timerValue = routerStatusModel.getWPSdelay(getConfigModel()) * 1000;  //convert in ms
        timer = new CountDownTimer(timerValue, 1000) {
            public void onTick(long millisUntilFinished) {
                if (progressBar != null) {
                    // Progress is elapsed time against the total. With 120000 ms total and 30000
                    // ms left, the bar shows 90000.
                    progressBar.setMax(timerValue);
                    progressBar.setProgress((int) (timerValue - millisUntilFinished));
                }
            }

            // Runs only if the timer was not cancelled. Success, a WPS error and onDestroy all
            // cancel it. It fills the bar, hides the animation and logs a failed detection.
            public void onFinish() {
                runOnUiThread(() -> {
                    if (progressBar != null) {
                        progressBar.setMax(timerValue);
                        progressBar.setProgress(timerValue);
                    }
                    NtgrLog.log("DetectingSatellitesActivity", "Timeout complete after orbiAddSatelliteDelay and called showLEDColorErrorScreen");

                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                    NtgrEventManager.satelliteDetectionResultEvent("fail");
                    // In deferral, expiry still shows the success view when cached satellites
                    // exist. Otherwise the LED error view is shown.
                    if(isForSatDef()) {
                        showResultForSatDef();
                    } else {
                        showLEDColorErrorScreen();
                    }
                });


            }
        };
        timer.start();
    }

    /**
     * Builds the custom toolbar: the text title is hidden, the image title is shown, and the right
     * button draws the help icon from the icon font and opens the help dialog.
     */
    private void initToolbar() {
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setVisibility(View.GONE);
        TextView backBtn = findViewById(R.id.back_btn);
        TextView rightBtn = findViewById(R.id.right_btn);
        ImageView imageTitle = findViewById(R.id.image_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        imageTitle.setVisibility(View.VISIBLE);

        rightBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        rightBtn.setText(R.string.help_icon);
        rightBtn.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(v -> onBackPressed());

        rightBtn.setOnClickListener(v -> showWizardHelpDialog());

        // Back is hidden in deferral mode. A hardware back press there shows the exit alert
        // instead (see onBackPressed).
        if(isForSatDef()) {
            backBtn.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * This and the other empty overrides satisfy the callback interface, so those results are
     * ignored on this screen.
     */
    @Override
    public void editRouterNameResult(boolean success) {

    }

    @Override
    public void editDeviceNameResult(boolean success) {

    }

    @Override
    public void getCMMACAddressResults(boolean success, @NonNull String cmMACAddress) {

    }

    @Override
    public void getCableStatusResults(boolean success, @NonNull String cmStatus, @NonNull String responseCode) {

    }

    /**
     * Detection counts as successful only when the returned list is longer than the baseline saved
     * before polling began.
     */
    @Override
    public void getCurrentSatellitesResult(boolean success, @NonNull List<Satellite> satellitesArray) {
        if (success) {
            // Records which follow-up kinds, voice or outdoor, have been started in this pass, so
            // each starts at most once per call.
            EnumSet<Satellite.SatelliteType> satelliteAddedEnumSet = EnumSet.noneOf(Satellite.SatelliteType.class);
            NtgrLog.log("DetectingSatellitesActivity", "Current Satellite Count: " + satellitesArray + "Before SatelliteAddFlow Count: " + routerStatusModel.numberOfSatelliteSyncBeforeAddFlow);
            // For example, with a baseline of 1, a list of 2 succeeds, while a list of 1 falls to
            // the else branch and polls again after the configured delay.
            if (satellitesArray.size() > routerStatusModel.numberOfSatelliteSyncBeforeAddFlow) {
                NtgrEventManager.satelliteDetectionResultEvent("success");
                NtgrLog.log("DetectingSatellitesActivity", "Successfully detected satellite, stop progress Show Result");
                if (timer != null) {
                    timer.cancel();
                }
                isAddDevice = true;
                // The new list is stored before showSuccessResult, which reads its size in
                // deferral mode.
                routerStatusModel.setCurrentSatellites(satellitesArray);
                showSuccessResult();

                // Voice and outdoor follow-ups run only in the add flow, not in deferral.
                if (!isForSatDef()) {
                    if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
                        for (Satellite voiceSatellite : routerStatusModel.currentSatellites) {

                            // A satellite counts as voice-capable when the router's feature list
                            // supports AVS and the satellite's avsSupport is at least 1. Each such
                            // satellite resets the voice prompt state and sends the OOB language.
                            if (FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().getAvsSupport()) && voiceSatellite.getAvsSupport() >= 1) {
                                routerStatusModel.isVoiceDashboardPopupShown = true;
                                localStorageModel.saveVoicePromptOpenStatus(false, routerStatusModel.serialNumber);
                                localStorageModel.saveCheckOrbiVoicePopupCount(0); // new OrbiVoice detected, reset the check count
                                NtgrLog.log("DetectingSatellitesActivity", "new OrbiVoice detected " + localStorageModel.getCheckOrbiVoicePopupCount());
                                sendSetVoiceControlOOBLanguage();
                                // Only the first voice satellite becomes the model's voice
                                // satellite and gets a status request. Its reply arrives in
                                // getVoiceControlStatusResult.
                                if (!satelliteAddedEnumSet.contains(Satellite.SatelliteType.VOICE)) {
                                    routerStatusModel.setVoiceSatellite(voiceSatellite);
                                    voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
                                    if (voiceSatellite.getMacAddress() != null)
                                        deviceAPIController.sendGetVoiceControlStatus(voiceSatellite.getMacAddress());
                                    // Once both a voice and an outdoor follow-up have started, the
                                    // loop ends early.
                                    if (satelliteAddedEnumSet.contains(Satellite.SatelliteType.OUTDOOR)) {
                                        return;
                                    }
                                    satelliteAddedEnumSet.add(Satellite.SatelliteType.VOICE);
                                }
                            } else {
                                // An outdoor candidate supports lighting LEDs, is not in indoor
                                // mode, and its router has not yet had the outdoor prompt. The
                                // first one is stored on navController and starts the geo-location
                                // request chain.
                                if ((voiceSatellite.getLightingLEDSupported() == 1)
                                        && (!localStorageModel.getOutdoorPromptOpenStatus(routerStatusModel.serialNumber))
                                        && (!voiceSatellite.isIndoorMode())) {
                                    if (!satelliteAddedEnumSet.contains(Satellite.SatelliteType.OUTDOOR)) {
                                        navController.outdoorSatellite = voiceSatellite;
                                        deviceAPIController.sendGetGeoLocation();
                                        outdoorSatelliteHandler.registerOutdoorOrbiCallBackHandler();
                                        if (satelliteAddedEnumSet.contains(Satellite.SatelliteType.VOICE)) {
                                            return;
                                        }
                                        satelliteAddedEnumSet.add(Satellite.SatelliteType.OUTDOOR);
                                        // Skips the log line below, because this satellite has
                                        // been handled.
                                        continue;
                                    }
                                }
                                NtgrLog.log("DetectingSatellitesActivity", "No action required");
                            }
                        }
                    }
                }
            } else {
                // Too few satellites so far, so the poll repeats after
                // getSetCurrentSatelliteAPIDelay. The Handler posts to the current thread's
                // looper.
                Handler handler = new Handler();
                handler.postDelayed(() -> deviceAPIController.sendGetSatellites(false), getConfigModel().getSetCurrentSatelliteAPIDelay());
            }

        }
    }

    @Override
    public void getSatelliteNumber(boolean success, int size) {

    }

    @Override
    public void getTrafficMeterEnabledResults(boolean success, @NonNull String value,
                                              boolean isFromUpdateTask) {

    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean success, @NonNull String todayConnectionTime, @NonNull String todayDownload,
                                                 @NonNull String todayUpload, @NonNull String yesterdayConnectionTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime, @NonNull String weekDownload,
                                                 @NonNull String weekUpload, @NonNull String monthConnectionTime, @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastMonthConnectionTime, @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isFromUpdateTask) {

    }

    @Override
    public void getWPSStatusResult(boolean success, @NonNull Satellite satellite, @NonNull String responseCode) {
        // After WPS succeeds, the first satellite poll is delayed by the same configured delay
        // used between later polls.
        if (success) {
            NtgrLog.log("DetectingSatellitesActivity", "Got success in WPSStatusAPI set boolean true for isWPSStatusAPISuccess: ");
            isWPSStatusAPISuccess = true;
            Handler handler = new Handler();
            handler.postDelayed(() -> deviceAPIController.sendGetSatellites(false), getConfigModel().getSetCurrentSatelliteAPIDelay());
        } else {
            // Response code "001" or "1" re-requests WPS status every 5000 ms, without touching
            // the timer.
            if (responseCode.equals("001") || responseCode.equals("1")) {
                Handler handler = new Handler();
                handler.postDelayed((Runnable) () -> deviceAPIController.sendGetWPSStatus(), 5000);
            } else {
                // Any other failure code ends detection: the timer is cancelled, a fail event is
                // sent and the LED error view appears.
                NtgrLog.log("DetectingSatellitesActivity", "Got 002/003 or Any error code so stop polling just updated LEDError screen ");
                if (timer != null) {
                    timer.cancel();
                }
                NtgrEventManager.satelliteDetectionResultEvent("fail");
                showLEDColorErrorScreen();
            }
        }
    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult result) {

    }

    @Override
    public void updateAttachedDevices(boolean success, @NonNull List<AttachedDevice> attachedDevices, boolean fromUpdateTask) {

    }

    @Override
    public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList, boolean isFromUpdateTask) {
        // Offline satellites are removed before the shared comparison, so only online satellites
        // count against the baseline.
        if (success) {
            getCurrentSatellitesResult(true, SatellitesUtils.removeOfflineSatellites(satelliteArrayList));
        } else {
            // A failed fetch polls again after the configured delay instead of counting as no
            // satellites.
            Handler handler = new Handler();
            handler.postDelayed(() -> deviceAPIController.sendGetSatellites(false), getConfigModel().getSetCurrentSatelliteAPIDelay());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        deviceAPIController.unRegisterExtraInfoCallBackHandler("com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Callbacks stop while the screen is not in front. onResume registers them again.
        navController.unregisterDetectingSatellitesActivity();
        deviceAPIController.unRegisterExtraInfoCallBackHandler("com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity");
        outdoorSatelliteHandler.unRegisterOutdoorOrbiCallBackHandler();
    }

    @Override
    public void onBackPressed() {
        // Outside deferral, back cancels detection, sends a cancel event and leaves. In deferral
        // it only asks through the exit alert.
        if (!isForSatDef()) {
            deviceAPIController.unRegisterExtraInfoCallBackHandler("com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity");
            NtgrEventManager.satelliteDetectionResultEvent("cancel");
            super.onBackPressed();
        } else {
            navController.showExitAlertDialog(this);
        }
    }

    @Override
    protected void onResume() {
        navController.registerDetectingSatellitesActivity(this);
        applicationLifecycleHandler.registerWizardController(upController);
        // Registers the handler again because onPause removed it. This repeats the onCreate
        // registration on the first resume.
        deviceAPIController.registerExtraInfoCallBackHandler(this, "com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity");
        super.onResume();
    }

    public void showWizardHelpDialog() {
        // Full-screen dialog kept in the field so setHelpText can find its views.
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);

        Drawable d = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue));
        // An alpha of 200 out of 255 keeps the dark blue overlay partly see-through.
        d.setAlpha(200);

        final TextView closeText = dialog.findViewById(R.id.textView_close);
        final RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);
        final OrbiBlurView orbiBlurView = dialog.findViewById(R.id.orbi_blur_view);

        closeText.setOnClickListener(v -> dialog.dismiss());
        dialog.show();  // show dialog
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(d);
        // Called after setContentView and show, because it looks up text views inside the dialog.
        setHelpText();
        if (ProductTypeUtils.isOrbi()) {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
        } else {
            orbiBlurView.setVisibility(View.GONE);
            routerBlurView.setVisibility(View.VISIBLE);
        }
    }

    public void setHelpText() {
        TextView helpHeading = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView helpDescription = dialog.findViewById(R.id.orbi_wizard_help_text1);

        // A visible loading view means detection is still running, so the help explains the wait
        // using the same minute count as the progress text.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            helpHeading.setText(R.string.detecting_satellites);
            String farthest_satellite = ProductTypeUtils.isNighthawk() ?
                    getString(R.string.detecting_satellite_message_mesh, getResources().getQuantityString(R.plurals.sat_minutes, (int) satSearchDelayMinutes, (int) Math.ceil(satSearchDelayMinutes))) :
                    getString(R.string.detecting_satellite_message, getResources().getQuantityString(R.plurals.sat_minutes, (int) satSearchDelayMinutes, (int) Math.ceil(satSearchDelayMinutes)));
            helpDescription.setText(farthest_satellite);
        } else {
            showHelpTextForDetectedSatellites(helpHeading, helpDescription);
        }
    }

    /**
     * Priority order: deferral text first, then the not-found text when the error view is showing,
     * otherwise the detected or zero-found text.
     */
    private void showHelpTextForDetectedSatellites(@NonNull TextView helpHeading, @NonNull TextView helpDescription) {
        if (isForSatDef()) {
            showHelpTextForSatDeferral(helpHeading, helpDescription);
        } else if (isErrorMessageVisible) {
            helpHeading.setText(R.string.label_satellite_not_found_title);
            helpDescription.setText(ProductTypeUtils.isNighthawk() ? R.string.label_satellite_not_found_desc_mesh : R.string.label_satellite_not_found_desc);
        } else {
            // The heading depends on whether a new satellite was detected in this session.
            helpHeading.setText(isAddDevice ? R.string.common_orbi_looking_for_satellite_one : R.string.zero_satellites_found);
            helpDescription.setText(ProductTypeUtils.isNighthawk() ? R.string.mesh_zero_satellite_help_desc : R.string.orbi_zero_satellite_help_desc);
            helpDescription.setOnClickListener(view -> navController.showColorRingActivity());
        }
    }

    private void showHelpTextForSatDeferral(@NonNull TextView helpHeading, @NonNull TextView helpDescription) {
        if(routerStatusModel.currentSatellites.isEmpty()) {
            helpHeading.setText(R.string.zero_satellites_found);
        } else {
            // The "{?}" placeholder is replaced with the count, so 3 cached satellites put "3" in
            // the heading.
            helpHeading.setText(getString(R.string.dynamic_satellites_found).replace("{?}", routerStatusModel.currentSatellites.size() + ""));
        }

        helpDescription.setText(ProductTypeUtils.isNighthawk() ? R.string.mesh_zero_satellite_help_desc : R.string.orbi_zero_satellite_help_desc);
        helpDescription.setOnClickListener(view -> navController.showColorRingActivity());
    }

    @Override
    protected void onStop() {
        // Logs and resumes the polling stopped in callWPSStatusAPI, so background updates restart
        // whenever the screen leaves view.
        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "DetectingSatellitesActivity", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        deviceAPIController.resumePolling();
        super.onStop();
    }

    /**
     * Entry points. The two SAT_DEF values make isForSatDef true. ADD_SAT_FLOW and
     * SAT_DEF_POS_SAT_PLUGGED_IN_CTA start with the searching view, while SAT_DEF_DASHBOARD shows
     * the cached result at once.
     */
    public enum LandedFrom {
        SAT_DEF_POS_SAT_PLUGGED_IN_CTA,
        SAT_DEF_DASHBOARD,
        ADD_SAT_FLOW
    }

    /**
     * Copies the status reply into the voice satellite's VoiceControl and stores it back. The
     * voice handler is unregistered whether or not the reply succeeded.
     */
    public void getVoiceControlStatusResult(@NonNull VoiceControlStatusResult result) {
        if (result.getSuccess() && routerStatusModel.getVoiceSatellite() != null) {
            VoiceControl newVoiceControl = routerStatusModel.getVoiceSatellite().getVoiceControl();
            if (newVoiceControl != null) {
                if (!newVoiceControl.getAvsCodeChallenge().isEmpty()) {
                    newVoiceControl.setAvsCodeChallenge(newVoiceControl.getAvsCodeChallenge());
                }
                newVoiceControl.setAvsSupport(result.getAvsSupport());
                newVoiceControl.setAvsRegStatus(result.getAvsRegStatus());
                newVoiceControl.setMaxVolume(result.getMaxVolume());
                newVoiceControl.setCurrentVolume(result.getCurrentVolume());
                newVoiceControl.setMuteMic(result.getMuteMic());
                newVoiceControl.setMuteSpeaker(result.getMuteSpeaker());
                newVoiceControl.setAvsServiceStatus(result.getAvsServiceStatus());
                newVoiceControl.setLwaUserId(result.getLwaUserId());
                newVoiceControl.setCurrentPresetEQ(result.getCurrentPresetEQ());
                newVoiceControl.setCurrentCustomEQ(result.getCurrentCustomEQ());
                newVoiceControl.setCustomEQRange(result.getCustomEQRange());
                newVoiceControl.setCurrentTriggerLanguage(result.getCurrentTriggerLang());
                newVoiceControl.setSupportLanguageTableArrayList(result.getSupportTriggerLang());
                newVoiceControl.setNewRequestSoundStart(result.getRequestSoundStart());
                newVoiceControl.setNewRequestSoundEnd(result.getRequestSoundEnd());
                routerStatusModel.getVoiceSatellite().setVoiceControl(newVoiceControl);
            }
        }
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
    }

    /**
     * Sends the voice control OOB language derived from the device locale.
     */
    private void sendSetVoiceControlOOBLanguage() {
        String oobVoiceControlLang = Locale.getDefault().getLanguage();                   //   |--> Get the current language code or lang2 digit
        // The lookup key is the language code plus the script, such as "zh" plus "Hans" giving
        // "zhHans". For locales without a script it is just the language code.
        String currentLangScript = java.util.Locale.getDefault().getScript();
        String result = new Lang3LookupLang2DigitCode().langList.get(oobVoiceControlLang + currentLangScript);     //  |--> Get the lang3Digit Code for lang2Digit Code
        oobVoiceControlLang = (result == null) ? "ENU" : result;                          //   |--> If result is null pass the ENU (for default language English)
        deviceAPIController.sendSetVoiceControlOOBLanguage(oobVoiceControlLang);
    }

    /**
     * A failed or blank reply changes nothing. A value that parses to nonzero (unparseable text
     * counts as 0) marks the stored outdoor satellite as indoor and records the outdoor prompt for
     * this router.
     */
    public void getSatelliteOutdoorModeResult(boolean success, @Nullable String outdoorResult) {
        if (success && !TextUtils.isEmpty(outdoorResult)) {
            if (StringUtils.parseInt(outdoorResult, 0) != 0) {
                localStorageModel.saveOutdoorPromptOpenStatus(true, routerStatusModel.serialNumber);
                Satellite outdoorSatellite = navController.outdoorSatellite;
                if (outdoorSatellite != null) {
                    outdoorSatellite.setIndoorMode(true);
                }
            } else {
                // A zero value marks the stored outdoor satellite as not indoor.
                Satellite outdoorSatellite = navController.outdoorSatellite;
                if (outdoorSatellite != null) {
                    outdoorSatellite.setIndoorMode(false);
                }
            }
        }
    }

    /**
     * Second step of the outdoor chain: the outdoor-mode request is sent only when the
     * geo-location reply shows indoor mode is available and the satellite has a MAC address.
     */
    public void getSatelliteGeoLocationResult(boolean success, @Nullable String geoLocationResult) {
        Satellite outdoorSatellite = navController.outdoorSatellite;
        if (success && !TextUtils.isEmpty(geoLocationResult) && SatellitesUtils.isIndoorModeAvailable(geoLocationResult == null ? "" : geoLocationResult)) {
            if (outdoorSatellite != null && outdoorSatellite.getMacAddress() != null) {
                deviceAPIController.sendGetSatelliteOutdoorMode(outdoorSatellite.getMacAddress());
            }
        }
    }

    /**
     * Case-insensitive, so an extra in any letter case still selects deferral mode.
     */
    protected boolean isForSatDef() {
        return landedFromScreen.equalsIgnoreCase(LandedFrom.SAT_DEF_DASHBOARD.name()) || landedFromScreen.equalsIgnoreCase(LandedFrom.SAT_DEF_POS_SAT_PLUGGED_IN_CTA.name());
    }

    /**
     * Shows the not-found state. The button labels set here make Next mean "search again" and the
     * second button mean "set up later".
     */
    protected void showLEDColorErrorScreen() {
        NtgrLog.log("DetectingSatellitesActivity", "showLEDColorErrorScreen Method Executed");
        isErrorMessageVisible = true;
        wizardStatusHead.setVisibility(View.GONE);
        wizardStatusDescription.setVisibility(View.GONE);
        llSatelliteButtons.setVisibility(View.VISIBLE);
        errorMessageRelativeLayout.setVisibility(View.VISIBLE);
        buttonNext.setText(R.string.search_again);
        setUpLater.setVisibility(View.VISIBLE);
        setUpLater.setText(R.string.set_up_later);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * In deferral the count comes from the stored satellite list, and Next keeps searching while
     * the second button reads "all done". In the add flow, "1" is shown and Next becomes "apply".
     */
    private void showSuccessResult() {
        NtgrLog.log("DetectingSatellitesActivity", "showSuccessResult Method Executed");
        isErrorMessageVisible = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        wizardStatusHead.setText(R.string.detecting_satellites);
        wizardStatusHead.setVisibility(View.VISIBLE);
        wizardStatusDescription.setVisibility(View.VISIBLE);

        llRouterFound.setVisibility(View.VISIBLE);
        llSatelliteButtons.setVisibility(View.VISIBLE);
        setUpLater.setVisibility(View.GONE);
        errorMessageRelativeLayout.setVisibility(View.GONE);

        if(isForSatDef()) {
            wizardStatusHead.setText(R.string.detected_satellites);
            tvCurrentSatellite.setText(String.valueOf(routerStatusModel.getCurrentSatellites().size()));

            buttonNext.setText(R.string.search_again);
            setUpLater.setVisibility(View.VISIBLE);
            setUpLater.setText(R.string.det_sat_all_done);
        } else {
            tvCurrentSatellite.setText("1");
            buttonNext.setText(R.string.apply);
        }

    }

    /**
     * Only SAT_DEF_DASHBOARD skips the searching view. The other two entry points wait for
     * detection.
     */
    private void initVisibilityBeforeHitAPI() {
        NtgrLog.log("DetectingSatellitesActivity", "initVisibilityBeforeHitAPI Method Executed");
        isErrorMessageVisible = false;
        if (landedFromScreen.equalsIgnoreCase(LandedFrom.SAT_DEF_POS_SAT_PLUGGED_IN_CTA.name()) ||
                landedFromScreen.equalsIgnoreCase(LandedFrom.ADD_SAT_FLOW.name())) {
            initVisibilityForSearching();
        } else {
            showResultForSatDef();
        }
    }

    /**
     * Used on dashboard entry and on timer expiry in deferral. A non-empty cached list shows
     * success, and an empty one shows the error view.
     */
    protected void showResultForSatDef() {
        if (!routerStatusModel.getCurrentSatellites().isEmpty()) {
            showSuccessResult();
        } else {
            showLEDColorErrorScreen();
        }
    }

    /**
     * Shows the loading view and animation and hides the result views. Search Again also calls it
     * to return to the waiting state.
     */
    private void initVisibilityForSearching() {
        NtgrLog.log("DetectingSatellitesActivity", "initVisibilityForSearching");
        isErrorMessageVisible = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        runOnUiThread(() -> {
            if(webView != null) {
                webView.setVisibility(View.VISIBLE);
                // The animation page path combines the navController base path with the router
                // model's animation file name.
                navController.initWebViewProperties(webView, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile());
            }
        });
        wizardStatusHead.setText(R.string.detecting_satellites);
        wizardStatusHead.setVisibility(View.VISIBLE);

        wizardStatusDescription.setVisibility(View.VISIBLE);
        errorMessageRelativeLayout.setVisibility(View.GONE);
        llSatelliteButtons.setVisibility(View.GONE);
        llRouterFound.setVisibility(View.GONE);
    }

    @Override
    public void wanIPInfoResult(boolean success, boolean validPublicIp) {
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

}
