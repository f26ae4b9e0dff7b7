/*
 * Drives the router setup wizard screen, a single layout whose texts, images, buttons and progress
 * indicators are reset for each RouterWizardActivityState. The state is a static field shared by
 * every instance. Controllers change it through setRouterWizardActivityState or
 * setRouterWizardActivityDetectFailState, or pass hint content to setContent, which runs updateUI
 * and then updateText. Primary, secondary, back and help clicks switch on the same state to send
 * analytics events and call routerWizardController, navController and related handlers. Transition
 * timing begun on a click is ended when a state is drawn, or later in onResume through screenName.
 */
package com.torvilor.netgearup.router.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.LiveData;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.HintScreenContent;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterNotFoundHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.HelpListAdapter;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.storage.local.COBSurveyPreferences;
import com.torvilor.nhora.survey.SurveyDialog;
import com.torvilor.nhora.survey.SurveyThankYouDialog;

public class RouterWizardActivity extends BaseActivity {
    private static final String TAG = "RouterWizardActivity";

    /**
     * A single slot shared by the wizard help dialog and the already-set-up dialog. Each show
     * method builds a new one only when this slot is null or its dialog is no longer showing, so
     * these two methods never open a second dialog over one still showing.
     */
    private Dialog dialog;
    private Dialog dialogSupportService;

    private TextView instructionHeadText;
    private TextView instructionDescription, instructionDescription2;
    private ImageView instructionTitleImage;
    private ContentLoadingProgressBar helpProgressBar;
    private TextView routerHelpButton;
    private TextView routerBackTextView;

    private TextView topDescLayoutText;
    private TextView bottomDescLayoutText;
    private ImageView topDescLayoutImage, bottomDescLayoutImage;
    private ProgressBar topDescLayoutProgress, bottomDesclayoutProgress;
    /**
     * Static, so the state outlives any one activity instance and is shared by all instances and
     * by the static isSearchingRouter check. It starts at FIND_ROUTER_HELP. Only
     * setRouterWizardActivityState and setRouterWizardActivityDetectFailState assign it.
     */
    private static RouterWizardActivityState currentState = RouterWizardActivityState.FIND_ROUTER_HELP;
    /**
     * The reason for the last detection failure. It is set together with the state by
     * setRouterWizardActivityDetectFailState and passed to RouterNotFoundHelper when a not-found
     * state is drawn. Setting any other state leaves the old value here.
     */
    private DetectionResponse.DetectionError detectionError;
    private Button setupButton;
    private Button acknowledgeButton;
    private Button secondaryButton;
    /**
     * Container for the modem reboot instructions. Only the REBOOT_MODEM branch of updateText
     * shows it, and resetUIText hides it before every redraw.
     */
    private LinearLayout llRebootModem;
    private WebView webViewRebootAnimation;
    private TextView troubleshootBtn;
    /**
     * The hint content last given to setContent. updateUI reads it without a null check, so
     * setContent must run before any direct call to updateUI.
     */
    private HintScreenContent hintScreenContent;
    private TextView helpStatusText;
    private ListView helpList;
    private TextView bottomImageHeading;
    /**
     * Name of a screen whose transition timing should end on the next onResume. updateText or
     * updateUI sets it for a few states, and trackEnd ends the timing and clears it. An empty
     * string means nothing is pending.
     */
    private String screenName = "";


    /**
     * Views inside the help dialog. setHelpText looks them up again on every call, so they always
     * belong to the dialog now held in the dialog field.
     */
    TextView helpHeading1, helpHeading2, helpHeading3,
            helpdescription1, helpdescription2, helpdescription3;
    LinearLayout helpview2, helpview3;

    /**
     * Reports whether the shared state is DETECT_AGAIN, the state in which updateText draws the
     * searching-for-network screen. It is static, so callers need no activity instance. The null
     * check guards the field even though it starts non-null.
     */
    public static boolean isSearchingRouter() {
        NtgrLogger.ntgrLog(TAG, " isSearchingRouter : currentState = " + currentState);
        return currentState != null && currentState.equals(RouterWizardActivityState.DETECT_AGAIN);
    }

    /**
     * Lists the screens the wizard can show. updateText, updateUI, both button handlers,
     * backButtonPressed and setHelpText each switch on these values. A value with no case in one
     * of those switches falls to that switch's default branch. For example, LOADING on the primary
     * button only writes a log line.
     */
    public enum RouterWizardActivityState {
        REBOOT_MODEM,

        PLUGIN_ROUTER_HELP,

        FIND_ROUTER_HELP,

        CONNECT_MODEM_HELP,

        JOIN_ROUTER_NETWORK_HELP,

        FIND_INTERNET_HELP,

        DETECT,

        ETHERNET_CHECK,

        ETHERNET_SUCCESS,

        ETHERNET_FAIL,

        INTERNET_CHECK,

        INTERNET_SUCCESS,

        INTERNET_FAIL,

        FIRMWARE_CHECK,

        FIRMWARE_DOWNLOAD,

        FIRMWARE_INSTALL,

        FIRMWARE_SUCCESS,

        FIRMWARE_UPDATE_FAIL,

        FIRMWARE_FAIL_DASHBOARD,

        APPLY_CHANGES,

        ROUTER_FOUND,

        REPLUGIN_ROUTER_HELP,

        DETECT_FAIL,

        DETECT_AGAIN,

        FIRMWARE_UP_TO_DATE,

        HIDE,

        TRY_AGAIN,

        FINISHED,

        LOADING,

        APPLY_CHANGES_ADVANCE_CONFIG,

        ROUTER_ACTIVE,

        FIRMWARE_CHECK_FAIL,
        SSO_MANDATE,

        FIRMWARE_SUCCESS_DASHBOARD,

        INSERT_SIM_CARD,

        PLUG_IN_POWER_LTE,

        AUTOCONNECT_FAILURE_RETRY,

        AUTOCONNECT_QRCODE_FAILURE_RETRY
    }

    /**
     * Overridden with an empty body, so this activity does nothing when the base class's resume
     * hook for a detection indicator runs.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        return;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView. The overlay flag lets the action bar draw over the
        // layout.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_wizard);

        // Keeps the display on while this window is visible, so the screen does not sleep during
        // steps that wait without user input, such as detection or a firmware install.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupToolbar();

        // Binds the views that updateText and updateUI change for each state. All of them must be
        // bound before the first redraw, which can be triggered by the launch-extra handling at
        // the end of this method.
        llRebootModem = findViewById(R.id.ll_reboot_modem);
        topDescLayoutText = findViewById(R.id.top_desc_tv);
        bottomDescLayoutText = findViewById(R.id.bottom_desc_tv);
        topDescLayoutImage = findViewById(R.id.top_desc_iv);
        bottomDescLayoutImage = findViewById(R.id.bottom_desc_iv);

        topDescLayoutProgress = findViewById(R.id.top_desc_progress_bar);
        bottomDesclayoutProgress = findViewById(R.id.bottom_desc_progress_bar);

        webViewRebootAnimation = findViewById(R.id.reboot_modem_web_view);
        bottomImageHeading = findViewById(R.id.tv_bottom_img_heading);

        // The reboot animation starts hidden. Only the REBOOT_MODEM branch of updateText shows it.
        webViewRebootAnimation.setVisibility(View.GONE);

        instructionHeadText = findViewById(R.id.instruction_head);
        // The primary button is the view with id setup_button. The field setupButton below is
        // setup_button_2. Every click on the primary button goes through acknowledgeButtonPressed,
        // which acts on the current state.
        acknowledgeButton = findViewById(R.id.setup_button);

        acknowledgeButton.setOnClickListener(off -> acknowledgeButtonPressed());

        setupButton = findViewById(R.id.setup_button_2);
        // This second button restarts transition timing and asks the controller to move the wizard
        // on. updateText shows it only in FIND_INTERNET_HELP, for an LTE LAN setup that was not
        // started from settings.
        setupButton.setOnClickListener(off -> {
            TransitionTracker.get().begin();
            routerWizardController.checkWizardProgress();
        });
        instructionTitleImage = findViewById(R.id.instruction_title_image);
        // The initial hero image. Most states of updateText set the image again, so this only
        // matters until the first state is drawn.
        instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());

        instructionDescription = findViewById(R.id.instruction_description);
        instructionDescription2 = findViewById(R.id.instruction_description2);

        troubleshootBtn = findViewById(R.id.tv_still_having_issue);
        // updateText makes this link visible only in the not-found states, so the event is always
        // tagged as the network-not-found screen.
        troubleshootBtn.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "cta_havingissues");
            navController.showConnectionTroubleShootingActivity();
        });

        helpStatusText = findViewById(R.id.help_status_text);

        helpProgressBar = findViewById(R.id.help_progress_bar);
        // The label and visibility of the secondary button come from the hint content or from
        // updateText. Its clicks are resolved by state in secondaryButtonPressed.
        secondaryButton = findViewById(R.id.instructions_secondary_button);
        secondaryButton.setOnClickListener(off -> secondaryButtonPressed());
        helpList = findViewById(R.id.help_list);

        // Runs last so that every view field is already bound when a launch extra tells the
        // controller to continue.
        checkAndCallPluginRouterHelpContinue();
    }

    /**
     * Hides the text title in favour of the image title and wires the toolbar buttons. The back
     * button calls onBackPressed, so both it and the system back key reach backButtonPressed.
     */
    private void setupToolbar() {
        ((TextView) findViewById(R.id.title)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.image_title)).setVisibility(View.VISIBLE);

        routerBackTextView = findViewById(R.id.back_btn);
        routerBackTextView.setOnClickListener(off -> onBackPressed());

        routerHelpButton = (TextView) findViewById(R.id.right_btn);
        // The help button shows a glyph from an icon font. The typeface must be set for the
        // help_icon string to appear as an icon rather than as plain characters.
        routerHelpButton.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        routerHelpButton.setText(R.string.help_icon);
        routerHelpButton.setVisibility(View.VISIBLE);

        routerHelpButton.setOnClickListener(off -> {
            // Both firmware failure screens log a help CTA and an update-error event, then open
            // the support help dialog. Every other state opens the wizard help dialog, whose text
            // setHelpText picks by state.
            if (currentState.equals(RouterWizardActivityState.FIRMWARE_UPDATE_FAIL) || currentState.equals(RouterWizardActivityState.FIRMWARE_FAIL_DASHBOARD)) {
                NtgrEventManager.sendHelpCTAEvent("Screen_UpdateError");
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_help");
                navController.showSupportHelpDialog(this, routerStatusModel, localStorageModel);
            } else {
                showWizardHelpDialog();
            }
        });
    }

    /**
     * Acts on a launch extra named ConnectRouter. Only the values ConnectRouter and SkipPowerUp do
     * anything. The activity registers with navController, SkipPowerUp also sets skipPowerUpCycle,
     * and then the plug-in step continues. Any other value, or no extra at all, leaves the wizard
     * where it is.
     */
    private void checkAndCallPluginRouterHelpContinue() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("ConnectRouter")) {
            if ((intent.getStringExtra("ConnectRouter").equals("ConnectRouter")
                    || intent.getStringExtra("ConnectRouter").equals("SkipPowerUp"))) {
                NtgrLogger.ntgrLog(TAG, "checkAndCallPluginRouterHelpContinue : extra = " + intent.getStringExtra("ConnectRouter"));
                navController.registerRouterWizardActivity(this);
                // The flag is set first, so it is already in place when pluginRouterHelpContinue
                // runs.
                if (intent.getStringExtra("ConnectRouter").equals("SkipPowerUp"))
                    routerWizardController.skipPowerUpCycle = true;
                routerWizardController.pluginRouterHelpContinue();
            }
        }
    }

    /**
     * Handles the primary button according to the current state. Most branches first send the
     * analytics event for the screen, then call the controller or handler that moves the wizard
     * on. Timing begins before the switch, so a later end call measures from this click. A state
     * with no case, or a null state, only writes a log line.
     */
    private void acknowledgeButtonPressed() {
        if (currentState != null) {
            TransitionTracker.get().begin();
            switch (currentState) {
                case FIRMWARE_FAIL_DASHBOARD:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_tryagain");
                    // On the dashboard variant of the update error, trying again goes through
                    // firmwareUpdateHandler rather than the wizard controller used by
                    // FIRMWARE_UPDATE_FAIL.
                    firmwareUpdateHandler.userAcceptFirmwareUpdate();
                    break;
                case REBOOT_MODEM:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_next");
                    OptimizelyHelper.trackEvent("CTA_RebootModemStep3_Next");
                    routerWizardController.rebootModemContinue();
                    break;
                case PLUGIN_ROUTER_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_next");
                    OptimizelyHelper.trackEvent("CTA_ConnectRouter_Next");
                    routerWizardController.pluginRouterHelpContinue();
                    break;
                case PLUG_IN_POWER_LTE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_next");
                    routerWizardController.pluginRouterHelpContinue();
                    break;
                case JOIN_ROUTER_NETWORK_HELP:
                    // Opening the system Wi-Fi settings leaves the app. So the pending screen
                    // transition is cancelled, the app is marked as in background and the
                    // controller is told the exit is temporary, all before the settings activity
                    // starts.
                    TransitionTracker.get().cancelPendingTransition(TransitionTracker.TransitionType.Screen.INSTANCE);
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "cta_continue");
                    routerWizardController.connectNetworkNext();
                    ApplicationLifecycleHandler.setIsInBackground(true);
                    routerWizardController.temporarilyLeavingApp();
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
                case FIND_INTERNET_HELP:
                    // A static retry counter for the no-internet screen. It goes up on every tap,
                    // whichever path follows.
                    NavController.internetTryAgainCount++;
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "cta_tryagain");
                    // For an LTE LAN setup not started from settings, the LAN choice is cleared
                    // and the wizard is initialized again. Otherwise the state becomes DETECT, the
                    // detect-router content is shown and the internet check resumes.
                    if (routerStatusModel.isLteLanSetupSelected() && !lteWizardController.isFromSetting) {
                        routerStatusModel.setLteLanSetupSelected(false);
                        routerWizardController.initialize(true, false);
                    } else {
                        navController.setRouterWizardActivityState(RouterWizardActivityState.DETECT);
                        navController.showRouterWizardContent(contentModel.detectRouterScreen);
                        routerWizardController.resumeCheckingInternet();
                    }
                    break;
                case CONNECT_MODEM_HELP:
                    // Resumes the internet check and closes this screen. backButtonPressed does
                    // the same in this state.
                    routerWizardController.resumeCheckingInternet();
                    finish();
                    break;
                case REPLUGIN_ROUTER_HELP:
                    // Unlike FIND_INTERNET_HELP, this shows the detect-router content without
                    // first setting the DETECT state.
                    navController.showRouterWizardContent(contentModel.detectRouterScreen);
                    routerWizardController.resumeCheckingInternet();
                    break;
                case FIRMWARE_CHECK_FAIL:
                    routerWizardController.checkFirmwareAgain();
                    break;
                case FIRMWARE_UPDATE_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_tryagain");
                    routerWizardController.updateFirmware();
                    break;
                case DETECT_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "cta_tryagain");
                    NtgrLogger.ntgrLog(TAG, "Start detection again on click of Try again button");
                    routerWizardController.checkRouterFound(true);
                    break;
                case AUTOCONNECT_FAILURE_RETRY:
                    // The auto-connect in-progress flag is cleared before the retry starts, so the
                    // retry begins from a not-in-progress state. The QR code case below does the
                    // same before scanQrCodeCase.
                    routerWizardController.setAutoConnectionInProgress(false);
                    routerWizardController.startAutoConnectForRetry();
                    break;
                case AUTOCONNECT_QRCODE_FAILURE_RETRY:
                    NtgrLogger.ntgrLog(TAG, "Start retrying Auto-Connect with delay on Click of Try again for QR scan case ");
                    routerWizardController.setAutoConnectionInProgress(false);
                    routerWizardController.scanQrCodeCase(true);
                    break;
                case TRY_AGAIN:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConfigError", "cta_tryagain");
                    routerWizardController.checkWizardProgress();
                    break;
                case ETHERNET_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoCable", "cta_tryagain");
                    routerWizardController.checkWizardProgress();
                    break;
                case FIRMWARE_UP_TO_DATE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_FWUpToDate", "cta_next");
                    // The firmware step is marked complete before checkWizardProgress, so it is
                    // already complete when the controller checks progress.
                    wizardStatusModel.stepCheckFirmware.setCompleted(true);
                    routerWizardController.checkWizardProgress();
                    break;
                case FINISHED:
                    // When ProductTypeUtils.isNHMeshSoftBundle is true, the satellites dialog
                    // opens. Otherwise the survey feature flag decides between showing the survey
                    // and finishing onboarding directly.
                    if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
                        navController.showGotSatellitesDialog(this);
                    } else {
                        checkSurveyEnabledFromOptimizely();
                    }
                    break;
                case ROUTER_ACTIVE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_Personalize", "cta_next");
                    routerWizardController.activatedCompleted();
                    break;
                case FIRMWARE_SUCCESS:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateSuccess", "cta_next");
                    routerWizardController.fwSuccessReconnect();
                    break;
                case FIRMWARE_SUCCESS_DASHBOARD:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateSuccess", "cta_next");
                    firmwareUpdateHandler.userDoneFWUpdtComplete();
                    break;
                case SSO_MANDATE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_SSOMandate", "cta_continue");
                    // The SSO mandate screen continues by opening the SSO screen from
                    // billingSdkHandler. onResume calls reOpenSsoScreen on every return.
                    billingSdkHandler.openSsoScreen();
                    break;
                case INSERT_SIM_CARD:
                    routerWizardController.insertSimContinue();
                    break;
                default:
                    NtgrLogger.ntgrLog(TAG, "acknowledgeButtonPressed: default case called, no action available.");
                    break;
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "acknowledgeButtonPressed() currentState is null");
        }
    }

    /**
     * Chooses the last step once the survey feature flag is known. Boolean.TRUE.equals treats a
     * null flag like false. When the flag is on, the stored survey-shown value is observed once.
     * If the survey has not been shown, it opens. If it has, onboarding finishes directly.
     */
    private void handleFinishedStep(Boolean isSurveyOptimizely) {
        if (Boolean.TRUE.equals(isSurveyOptimizely)) {
            LiveData<Boolean> cobSurveyObserver = COBSurveyPreferences.Companion.getInstance(this).getCOBSurveyLiveData();
            LiveDataExtensionsKt.observeOnce(cobSurveyObserver, isSurveyDisplayed -> {
                NtgrLogger.ntgrLog(TAG, "isSurveyDisplayed = " + isSurveyDisplayed);
                if (!isSurveyDisplayed) {
                    showSurveyDialog();
                } else {
                    onOnboardingFinished();
                }
            });
        } else {
            onOnboardingFinished();
        }
    }

    /**
     * The final onboarding step. It logs the completion CTA and marks the finished step complete
     * before asking the controller for progress, and it shows a please-wait dialog while the
     * controller works.
     */
    private void onOnboardingFinished() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupComplete", "cta_next");
        wizardStatusModel.stepFinished.setCompleted(true);
        navController.showProgressDialog(this, getString(R.string.please_wait));
        routerWizardController.checkWizardProgress();
    }

    /**
     * Shows the survey as a fragment dialog for the router's serial number. Its callback reports
     * whether the survey was shown. If it was, a thank-you dialog follows and onboarding finishes
     * when that dialog's callback fires. If not, onboarding finishes at once. The callbacks return
     * null because they are Kotlin functions that return Unit.
     */
    private void showSurveyDialog() {
        // Always false, and passed to both the survey dialog and the thank-you dialog.
        boolean isSubscription = false;
        SurveyDialog dialog = SurveyDialog.Companion.newInstance(isSubscription, routerStatusModel.getSerialNumber(), isSurveyShown -> {
            if (isSurveyShown) {
                SurveyThankYouDialog tyDialog = SurveyThankYouDialog.Companion.newInstance(isSubscription, routerStatusModel.getSerialNumber(), () -> {
                    onOnboardingFinished();
                    return null;
                });
                tyDialog.show(getSupportFragmentManager(), null);
            } else {
                onOnboardingFinished();
            }
            return null;
        });

        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Handles back navigation according to the current state. States that just leave the screen
     * call super.onBackPressed, because this class's own onBackPressed calls back into this method
     * and would loop. Wizard steps go back one step through the controller. Any state without a
     * case asks the user to confirm leaving the wizard.
     */
    private void backButtonPressed() {
        if (currentState != null) {
            switch (currentState) {
                case REBOOT_MODEM:
                // The SIM card step shares the power-cycle back event and the plain back
                // behaviour.
                case INSERT_SIM_CARD:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_back");
                    super.onBackPressed();
                    break;
                case CONNECT_MODEM_HELP:
                    routerWizardController.resumeCheckingInternet();
                    finish();
                    break;
                case PLUGIN_ROUTER_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_back");
                    OptimizelyHelper.trackEvent("CTA_ConnectRouter_Back");
                    // Going back from the power connection steps returns to the controller's
                    // new-router setup.
                    routerWizardController.setupNewRouter();
                    break;
                case PLUG_IN_POWER_LTE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_back");
                    routerWizardController.setupNewRouter();
                    break;
                case FIND_INTERNET_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "cta_back");
                    routerWizardController.resumeCheckingInternet();
                    break;
                case JOIN_ROUTER_NETWORK_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "cta_back");
                    // An LTE router without LAN setup goes back to the SIM card step. Every other
                    // setup goes back to the modem reboot step.
                    if (routerStatusModel.isLteRouter() && !routerStatusModel.isLteLanSetupSelected()) {
                        routerWizardController.insertSimContinue();
                    } else {
                        routerWizardController.rebootModemContinue();
                    }
                    break;
                case FIRMWARE_FAIL_DASHBOARD:
                    super.onBackPressed();
                    break;
                default:
                    // States such as the detection, firmware and apply-changes screens have no
                    // case here, so back asks for confirmation before leaving the wizard.
                    navController.showExitWizardAlertDialog(this);
                    break;
            }

        } else {
            NtgrLogger.ntgrLog(TAG, "backButtonPressed() currentState is null");
        }
    }

    /**
     * Handles the secondary button, whose label updateText or the hint content sets for each
     * state. As with the primary button, timing begins before the switch. A state with no case, or
     * a null state, only writes a log line.
     */
    private void secondaryButtonPressed() {
        if (currentState != null) {
            TransitionTracker.get().begin();
            switch (currentState) {
                case FIND_INTERNET_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "cta_advanced");
                    // Advanced setup replaces this screen: the advanced configuration opens and
                    // this activity finishes.
                    navController.showAdvancedConfig();
                    finish();
                    break;
                case FIRMWARE_CHECK_FAIL:
                    routerWizardController.skipCheckFirmware();
                    break;
                case FIRMWARE_UPDATE_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_updatelater");
                    // The update-result event needs both the installed version and the offered
                    // version. If either is missing the event is skipped, but the wizard still
                    // moves on. The new version goes through RouterVersionHelper.removeFWRegion
                    // before it is joined into the fail_old_to_new name.
                    if (routerStatusModel.firmwareVersion != null && routerStatusModel.upgradeInformation != null) {
                        NtgrEventManager.fwUpdateResultEvent("fail_" + routerStatusModel.firmwareVersion + "_to_" + RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()), routerStatusModel.getSerialNumber());
                        NtgrLogger.ntgrLog(TAG, "FIRMWARE_UPDATE_FAIL::fail_" +
                                routerStatusModel.firmwareVersion + "_to_" + RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()));
                    }

                    routerWizardController.checkWizardProgress();
                    break;
                case FIRMWARE_FAIL_DASHBOARD:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "cta_updatelater");
                    // A polling debug event is logged, device polling resumes, and then the router
                    // overview opens.
                    NtgrEventManager.sendPollingDebug("SoapPollingResumed", TAG, UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
                    deviceAPIController.resumePolling();
                    navController.showOverview("Router");
                    break;
                // In these two states the secondary button does nothing, and unlike the default
                // branch it logs nothing.
                case FIND_ROUTER_HELP:
                case CONNECT_MODEM_HELP:
                    break;
                case JOIN_ROUTER_NETWORK_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "cta_tryagain");
                    routerWizardController.joinRouterHelpShowMeNowClicked();
                    break;
                case TRY_AGAIN:
                    NtgrLogger.ntgrLog(TAG, "secondaryButtonPressed: set ssid fail.");
                    // The caller name passed to the personalize screen depends on the device
                    // class. This screen then closes.
                    if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                        navController.showPersonalizeActivity("OrbiWizardController");
                    } else {
                        navController.showPersonalizeActivity("RouterWizardController");
                    }
                    finish();
                    // falls through to the default log
                default:
                    NtgrLogger.ntgrLog(TAG, "secondaryButtonPressed: default case called, no action available.");
                    break;
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "secondaryButtonPressed() currentState is null");
        }
    }

    @Override
    protected void onResume() {
        // Registering first lets navController reach this instance before it is asked to redraw
        // the wizard for the current state.
        navController.registerRouterWizardActivity(this);
        navController.updateRouterWizardUI();
        billingSdkHandler.reOpenSsoScreen();
        // Coming back from a CAM login clears the flag and shows a please-wait dialog. Because the
        // flag is cleared, this happens only on the first resume after that login.
        if (billingSdkHandler.isFromCamLogin()) {
            billingSdkHandler.setFromCamLogin(false);
            navController.showProgressDialog(this, getString(R.string.please_wait));
        }

        // If single sign-on began during power-up and the user has returned here, the SSO flow is
        // started again, as the log text states.
        if (getPowerUpHelper().isSSOFlowStartedDuringPowerUp()){
            NtgrLogger.ntgrLog(TAG, "setWizardState : User pressed back button from CAM, so relaunching CAM again");
            getPowerUpHelper().startSsoFlow();
        }

        // Timing ends after super.onResume, so a screen named by updateText or updateUI is
        // measured up to the moment this activity resumes.
        super.onResume();
        trackEnd();
    }

    /**
     * Ends the pending transition for screenName at most once, then clears the name. With an empty
     * name it does nothing.
     */
    private void trackEnd() {
        if (!screenName.isEmpty()) {
            TransitionTracker.get().end(screenName);
            screenName = "";
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering is wrapped so that any exception from it is only logged and
        // super.onDestroy still runs.
        try {
            navController.unRegisterRouterWizardActivity(this);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "RouterWizardActivity onDestroyed()", e);
        }
        super.onDestroy();
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        navController.cancelProgressDialog();
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        // After the base handling and a log line, any open CAM screens are closed.
        NtgrLogger.ntgrLog(TAG, "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
    }

    /**
     * Left empty, so this screen takes no action for this account callback, nor for the two
     * password and email callbacks below.
     */
    @Override
    public void onCAMExit2FAScreen() {

    }

    @Override
    public void onChangePasswordSuccess() {

    }

    @Override
    public void onChangeEmailSuccess() {

    }

    /**
     * Sends both the toolbar back button and the system back key to the state-based handler.
     */
    @Override
    public void onBackPressed() {
        backButtonPressed();
    }

    /**
     * Stores the hint content before redrawing, because updateUI reads it from the field.
     */
    public void setContent(@NonNull HintScreenContent hintScreenContent) {
        this.hintScreenContent = hintScreenContent;
        updateUI();
    }


    /**
     * Restores the defaults that only a few states change, so one state's look does not carry into
     * the next. The reboot layout and animation, the troubleshooting link, the second description
     * and the bottom heading are hidden again. The second description returns to medium size, the
     * heading is shown and the first description returns to normal weight. PLUG_IN_POWER_LTE is
     * the state that hides the heading, shrinks the second description and bolds the first.
     */
    private void resetUIText() {
        llRebootModem.setVisibility(View.GONE);
        webViewRebootAnimation.setVisibility(View.GONE);
        troubleshootBtn.setVisibility(View.GONE);
        instructionDescription2.setVisibility(View.GONE);
        instructionDescription2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
        bottomImageHeading.setVisibility(View.GONE);
        instructionHeadText.setVisibility(View.VISIBLE);
        instructionDescription.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Draws the current state. After resetUIText, each branch sets some of the heading,
     * description, hero image, buttons, progress bar, the two cable and internet status rows, and
     * the help button. Any view a branch leaves alone keeps what the previous state or the hint
     * content gave it. Some branches end transition timing at once. Others set screenName so that
     * onResume ends it.
     */
    private void updateText() {
        resetUIText();

        NtgrLogger.ntgrLog(TAG, "updateText : currentState: " + currentState);
        if (currentState != null) {
            switch (currentState) {
                case REBOOT_MODEM:
                    // INVISIBLE rather than GONE keeps the image's space in the layout while the
                    // web view plays the local reboot animation.
                    instructionTitleImage.setVisibility(View.INVISIBLE);
                    webViewRebootAnimation.setVisibility(View.VISIBLE);
                    navController.initWebViewProperties(webViewRebootAnimation, "file:///android_asset/rebootanim/reboot.html");
                    llRebootModem.setVisibility(View.VISIBLE);
                    setHelpButtonVisibility(true);
                    break;
                // Shows the cable failure: the top row gets a red cross and the cable message, the
                // bottom row is hidden, and only the primary button remains, labelled as a retry.
                case ETHERNET_FAIL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoCable", "started");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    topDescLayoutText.setVisibility(View.VISIBLE);
                    topDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.cables_not_connected));
                    topDescLayoutImage.setVisibility(View.VISIBLE);
                    topDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.close_red, getTheme()));
                    topDescLayoutProgress.setVisibility(View.GONE);

                    bottomDesclayoutProgress.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.GONE);
                    bottomDescLayoutImage.setVisibility(View.GONE);

                    acknowledgeButton.setText(getApplicationContext().getString(R.string.try_again));
                    setHelpButtonVisibility(true);
                    TransitionTracker.get().end("Screen_NoCable");
                    break;

                // The firmware check shows only a spinner and text. No button is visible, so the
                // user waits for the controller to set the next state.
                case FIRMWARE_CHECK:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_CheckingFW", "started");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.firmware_check_update_title));
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.firmware_check_update_subtitle));
                    helpProgressBar.setVisibility(View.VISIBLE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                case DETECT_AGAIN:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork", "started");
                    // The number of minutes to wait for the router's Wi-Fi restart, taken from the
                    // stored delay or the model's default. The same value chooses the message
                    // resource and is also formatted into it.
                    int area = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getRestartWifiDelay(),
                            routerStatusModel.getDefaultRestartWifiDelayMinutes());

                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());

                    // A non-null, non-empty pending SSID is named in both the heading and the
                    // message. Otherwise the generic router wording is used.
                    if (routerStatusModel.band2GStatus != null &&
                            routerStatusModel.band2GStatus.getPendingNewSsid() != null &&
                            !routerStatusModel.band2GStatus.getPendingNewSsid().equals("")) {
                        instructionHeadText.setText(getApplicationContext()
                                .getString(R.string.searching_for_ssid,
                                        routerStatusModel.band2GStatus.getPendingNewSsid()));
                        instructionDescription.setText(getApplicationContext()
                                .getString(UtilityMethods.returnConnectWiFiDelayMsgResId(area), area,
                                        routerStatusModel.band2GStatus.getPendingNewSsid()));
                    } else {
                        instructionHeadText.setText(getApplicationContext()
                                .getString(R.string.searching_router));
                        instructionDescription.setText(getApplicationContext()
                                .getString(UtilityMethods.returnConnectWiFiDelayMsgResId(area), area,
                                        getString(R.string.text_router)));
                    }
                    helpProgressBar.setVisibility(View.VISIBLE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    // Timing for this screen ends on the next onResume rather than here.
                    screenName = "Screen_SearchingNetwork";
                    break;

                // HIDE leaves the secondary button as the previous state set it.
                case HIDE:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.please_wait));
                    helpProgressBar.setVisibility(View.VISIBLE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                // A configuration error offers try again, which re-checks wizard progress, and a
                // secondary action that opens the personalize screen in secondaryButtonPressed.
                case TRY_AGAIN:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConfigError", "started");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.config_error));
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.router_config_error_desc));

                    helpProgressBar.setVisibility(View.GONE);
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(getApplicationContext().getString(R.string.try_again));

                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setText(R.string.update_wifi_credentials);
                    setCableandInternetConnectViewsGone();
                    break;

                // Setup complete shows a single Next button. Its click goes through the survey
                // flag and the optional survey before onOnboardingFinished.
                case FINISHED:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_SetupComplete", "started");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(R.string.setup_up_and_running);
                    instructionDescription.setText(R.string.up_running_buttom_text);
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(R.string.next);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                // Both the help and back buttons are hidden and disabled here, so Next is the only
                // way forward. Timing for this screen ends on the next onResume.
                case ROUTER_ACTIVE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_Personalize", "started");
                    helpProgressBar.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);

                    topDescLayoutText.setVisibility(View.GONE);
                    topDescLayoutImage.setVisibility(View.GONE);
                    topDescLayoutProgress.setVisibility(View.GONE);

                    bottomDesclayoutProgress.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.GONE);
                    bottomDescLayoutImage.setVisibility(View.GONE);

                    setHelpButtonVisibility(false);
                    setBackButtonVisibility(false);
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplication().getString(R.string.personalize_your_setting_title));
                    instructionDescription.setText(getApplication().getString(R.string.configure_network_settings_to_finish));
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(getApplication().getString(R.string.next));
                    setupButton.setVisibility(View.GONE);
                    screenName = "Screen_Personalize";
                    break;

                // The two success states share one look. They differ only in what Next does in
                // acknowledgeButtonPressed: reconnect through the wizard, or report completion to
                // firmwareUpdateHandler.
                case FIRMWARE_SUCCESS:
                case FIRMWARE_SUCCESS_DASHBOARD:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateSuccess", "started");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.firmware_success));
                    // Extenders get their own success text. Every other product gets the default
                    // text.
                    if (ProductTypeUtils.isExtender(routerStatusModel)) {
                        instructionDescription.setText(R.string.ext_firmware_updae_sucess_desc);
                    } else {
                        instructionDescription.setText(R.string.nighthawk_firmware_updae_sucess_desc);
                    }
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(getApplication().getString(R.string.next));
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    TransitionTracker.get().end("Screen_UpdateSuccess");
                    break;

                // The two update-failure states share one look, with try again and update later.
                // The update-later action differs: during onboarding the wizard moves on, while
                // the dashboard variant resumes polling and returns to the overview.
                case FIRMWARE_UPDATE_FAIL:
                case FIRMWARE_FAIL_DASHBOARD:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateError", "started");

                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.firmware_error_title));
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.firmware_error_description));
                    acknowledgeButton.setText(getApplicationContext()
                            .getString(R.string.try_again));

                    acknowledgeButton.setVisibility(View.VISIBLE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setText(R.string.update_later_caps);

                    secondaryButton.setVisibility(View.VISIBLE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(true);
                    TransitionTracker.get().end("Screen_UpdateError");
                    break;

                // A failed firmware check offers try again or skip. The secondary button's skip
                // label leads to skipCheckFirmware.
                case FIRMWARE_CHECK_FAIL:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.check_firmware_error));
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.checking_firmware_problem));
                    acknowledgeButton.setText(getApplicationContext()
                            .getString(R.string.try_again));

                    acknowledgeButton.setVisibility(View.VISIBLE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setText(R.string.skip);

                    secondaryButton.setVisibility(View.VISIBLE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(true);
                    break;

                case FIRMWARE_DOWNLOAD:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.firmware_dl_update_title));
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.firmware_dl_update_subtitle));
                    helpProgressBar.setVisibility(View.VISIBLE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    // This branch ends the timing of the rebooting screen, not timing for a
                    // download screen.
                    TransitionTracker.get().end("Screen_Rebooting");
                    break;

                // No hero image is set in this state, so the image from the previous state stays.
                case FIRMWARE_INSTALL:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdatingFW", "started");
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.firmware_install_update_title));
                    if (ProductTypeUtils.isExtender(routerStatusModel)) {
                        instructionDescription.setText(getApplicationContext()
                                .getString(R.string.ext_firmware_install_update_subtitle));
                    } else {
                        instructionDescription.setText(getApplicationContext()
                                .getString(R.string.firmware_install_update_subtitle_router));
                    }

                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    helpProgressBar.setVisibility(View.VISIBLE);
                    setHelpButtonVisibility(false);
                    TransitionTracker.get().end("Screen_UpdatingFW");
                    break;

                // Both apply-changes states show a spinner with no buttons. They differ only in
                // their heading and description text.
                case APPLY_CHANGES:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.personalize_title));
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.ssid_apply_settings_subtitle));
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.VISIBLE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                case APPLY_CHANGES_ADVANCE_CONFIG:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.apply_settings));
                    instructionDescription.setText(R.string.apply_config_desc_for_advance_config);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.VISIBLE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                // The plug-in and join-network screens take most of their content from the hint
                // content applied in updateUI. Here only the help button is set, plus the body and
                // button text for the join screen.
                case PLUGIN_ROUTER_HELP:
                    setHelpButtonVisibility(true);
                    break;

                case PLUG_IN_POWER_LTE:
                    // The LTE power-up layout puts the heading below the image, shows a small info
                    // text and a bold message. resetUIText undoes each of these changes on the
                    // next redraw.
                    instructionTitleImage.setImageResource(routerStatusModel.getLteRouterPlugInPowerImage());

                    instructionHeadText.setVisibility(View.GONE);

                    bottomImageHeading.setVisibility(View.VISIBLE);
                    bottomImageHeading.setText(R.string.plug_in_power_header);

                    instructionDescription2.setVisibility(View.VISIBLE);
                    instructionDescription2.setText(R.string.plug_in_power_info_nh);
                    instructionDescription2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));

                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionDescription.setText(R.string.plug_in_power_info_msg);
                    instructionDescription.setTypeface(null, Typeface.BOLD);

                    setHelpButtonVisibility(false);
                    break;

                // The no-internet screen shows a ticked cable row and a crossed internet row. The
                // primary button retries, and the secondary button opens advanced setup.
                case FIND_INTERNET_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "started");
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    instructionDescription.setVisibility(View.GONE);

                    topDescLayoutText.setVisibility(View.VISIBLE);
                    topDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.cables_connected));
                    topDescLayoutImage.setVisibility(View.VISIBLE);
                    topDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_tick, getTheme()));
                    topDescLayoutProgress.setVisibility(View.GONE);

                    bottomDesclayoutProgress.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.VISIBLE);
                    bottomDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.internet_not_connected));
                    bottomDescLayoutImage.setVisibility(View.VISIBLE);
                    bottomDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.close_red, getTheme()));

                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    setHelpButtonVisibility(true);
                    acknowledgeButton.setVisibility(View.VISIBLE);

                    // For an LTE LAN setup not started from settings, the second button is shown
                    // and the primary button reads as an LTE retry. acknowledgeButtonPressed then
                    // takes its matching path and initializes the wizard again.
                    if (routerStatusModel.isLteLanSetupSelected() && !lteWizardController.isFromSetting) {
                        setupButton.setVisibility(View.VISIBLE);
                        acknowledgeButton.setText(getApplicationContext().getString(R.string.retry_lte));
                    } else {
                        acknowledgeButton.setText(getApplicationContext().getString(R.string.try_again));
                    }
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(getApplicationContext().getString(R.string.advanced_setup));
                    helpProgressBar.setVisibility(View.GONE);
                    break;

                case JOIN_ROUTER_NETWORK_HELP:
                    setHelpButtonVisibility(true);
                    // The body string contains HTML markup, so it is rendered through
                    // Html.fromHtml.
                    instructionDescription.setText(Html.fromHtml(getApplicationContext().getString(R.string.join_router_hero_main_body_android)));
                    acknowledgeButton.setText(getApplicationContext().getString(R.string.continue_label));
                    break;

                // The loading state reuses the setup-complete heading with a please-wait text and
                // a spinner. No button is visible.
                case LOADING:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext().getString(R.string.set_up_complete));
                    instructionDescription.setText(R.string.please_wait);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.VISIBLE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                // All three not-found variants share one layout. RouterNotFoundHelper builds the
                // description from detectionError and from the pending SSID in band2GStatus,
                // passing null when band2GStatus is missing. Timing for this screen ends on the
                // next onResume.
                case DETECT_FAIL:
                case AUTOCONNECT_FAILURE_RETRY:
                case AUTOCONNECT_QRCODE_FAILURE_RETRY:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkNotFound", "started");
                    troubleshootBtn.setVisibility(View.VISIBLE);
                    setHeroImage();
                    instructionHeadText.setText(getString(R.string.nighthawk_network_not_found));
                    RouterNotFoundHelper.setAndroidQMsg(getAppContext(), instructionDescription2);
                    RouterNotFoundHelper.getDetectionErrorMsg(getAppContext(), this, instructionDescription,
                            routerStatusModel, routerStatusModel.getBand2GStatus() != null
                                    ? routerStatusModel.getBand2GStatus().getPendingNewSsid() : null, detectionError);

                    acknowledgeButton.setText(getApplicationContext().getString(R.string.try_again));
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(true);
                    screenName = "Screen_NetworkNotFound";
                    break;
                // Only the description's text is set here, so it keeps whatever visibility it had
                // before.
                case ROUTER_FOUND:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.setup_gathering_info));
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    setHelpButtonVisibility(false);
                    setCableandInternetConnectViewsGone();
                    break;

                case FIRMWARE_UP_TO_DATE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_FWUpToDate", "started");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.firmware_no_update_available));
                    instructionDescription.setText(getApplicationContext()
                            .getString(R.string.firmware_no_update_available_text));
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(getApplicationContext()
                            .getString(R.string.ok));
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                // During the internet check the cable row is ticked and the internet row shows a
                // spinner until the controller sets the success or failure state.
                case INTERNET_CHECK:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    instructionDescription.setVisibility(View.GONE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);

                    topDescLayoutText.setVisibility(View.VISIBLE);
                    topDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.cables_connected));
                    topDescLayoutImage.setVisibility(View.VISIBLE);

                    topDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_tick, getTheme()));
                    topDescLayoutProgress.setVisibility(View.GONE);
                    bottomDesclayoutProgress.setVisibility(View.VISIBLE);
                    bottomDescLayoutText.setVisibility(View.VISIBLE);
                    bottomDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.checking_internet));
                    bottomDescLayoutImage.setVisibility(View.GONE);
                    setHelpButtonVisibility(false);
                    break;

                case ETHERNET_CHECK:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NetworkDetected", "started");

                    // Entering the cable check counts as the network being detected, so the detect
                    // event and the tracked event are both sent from here.
                    PowerUpHelper.sendDetectEvent();
                    OptimizelyHelper.trackEvent("EVENT_NetworkDetected");

                    instructionTitleImage.setVisibility(View.VISIBLE);
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    instructionDescription.setVisibility(View.GONE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.VISIBLE);
                    topDescLayoutProgress.setVisibility(View.VISIBLE);
                    topDescLayoutText.setVisibility(View.VISIBLE);
                    topDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.checking_cables));
                    topDescLayoutImage.setVisibility(View.GONE);
                    bottomDesclayoutProgress.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.GONE);
                    bottomDescLayoutImage.setVisibility(View.GONE);
                    setHelpButtonVisibility(false);
                    break;

                // A cable success shows only the ticked cable row. The internet row stays hidden
                // until INTERNET_CHECK.
                case ETHERNET_SUCCESS:
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    instructionDescription.setVisibility(View.GONE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);

                    topDescLayoutText.setVisibility(View.VISIBLE);
                    topDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.cables_connected));
                    topDescLayoutImage.setVisibility(View.VISIBLE);
                    topDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_tick, getTheme()));
                    topDescLayoutProgress.setVisibility(View.GONE);
                    bottomDesclayoutProgress.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.GONE);
                    bottomDescLayoutImage.setVisibility(View.GONE);
                    setHelpButtonVisibility(false);
                    break;

                // An internet success ticks both rows and shows no buttons.
                case INTERNET_SUCCESS:
                    OptimizelyHelper.trackEvent("EVENT_InternetDetected");
                    instructionDescription.setVisibility(View.GONE);
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    topDescLayoutText.setVisibility(View.VISIBLE);
                    topDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.cables_connected));
                    topDescLayoutImage.setVisibility(View.VISIBLE);
                    topDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_tick, getTheme()));
                    topDescLayoutProgress.setVisibility(View.GONE);
                    bottomDesclayoutProgress.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.VISIBLE);
                    bottomDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.internet_connected));
                    bottomDescLayoutImage.setVisibility(View.VISIBLE);
                    bottomDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_tick, getTheme()));
                    setHelpButtonVisibility(false);
                    break;

                // Unlike FIND_INTERNET_HELP, this failure offers no primary button, no second
                // button and no help. It shows only the two status rows and ends the no-internet
                // timing.
                case INTERNET_FAIL:
                    OptimizelyHelper.trackEvent("EVENT_InternetNotDetected");
                    instructionHeadText.setText(getApplicationContext()
                            .getString(R.string.router_found));
                    instructionDescription.setVisibility(View.GONE);
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.GONE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    topDescLayoutText.setVisibility(View.VISIBLE);
                    topDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.cables_connected));
                    topDescLayoutImage.setVisibility(View.VISIBLE);
                    topDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.white_tick, getTheme()));
                    topDescLayoutProgress.setVisibility(View.GONE);
                    bottomDesclayoutProgress.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.VISIBLE);
                    bottomDescLayoutText.setText(getApplicationContext()
                            .getString(R.string.internet_not_connected));
                    bottomDescLayoutImage.setVisibility(View.VISIBLE);
                    helpProgressBar.setVisibility(View.GONE);
                    bottomDescLayoutImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.close_red, getTheme()));
                    setHelpButtonVisibility(false);
                    TransitionTracker.get().end("Screen_NoInternet");
                    break;

                // The SSO mandate screen shows one Continue button, which opens the SSO screen.
                case SSO_MANDATE:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_SSOMandate", "started");
                    instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
                    instructionDescription.setVisibility(View.VISIBLE);
                    instructionHeadText.setText(R.string.setup_sso_mandate);
                    instructionDescription.setText(R.string.setup_sso_mandate_des);
                    acknowledgeButton.setVisibility(View.VISIBLE);
                    acknowledgeButton.setText(R.string.continue_label);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    helpProgressBar.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;

                // Shows the SIM insertion image with the status rows hidden. The primary and
                // secondary buttons keep the state they had before.
                case INSERT_SIM_CARD:
                    webViewRebootAnimation.setVisibility(View.GONE);
                    llRebootModem.setVisibility(View.GONE);
                    instructionTitleImage.setVisibility(View.VISIBLE);
                    setupButton.setVisibility(View.GONE);
                    topDescLayoutText.setVisibility(View.GONE);
                    bottomDescLayoutText.setVisibility(View.GONE);
                    topDescLayoutImage.setVisibility(View.GONE);
                    bottomDescLayoutImage.setVisibility(View.GONE);
                    instructionTitleImage.setImageResource(routerStatusModel.getLteRouterInsertSimImage());
                    setHelpButtonVisibility(false);
                    break;

                // The SSID heading needs band2GStatus, a non-null pending SSID and a non-empty
                // current SSID. The heading names the current SSID, while the message names the
                // pending SSID and the wait in minutes. If any of these is missing, generic
                // connecting text is shown.
                case DETECT: {
                    int roundedOffMinutes = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getRestartWifiDelay(),
                            routerStatusModel.getDefaultRestartWifiDelayMinutes());
                    if (routerStatusModel.band2GStatus != null &&
                            routerStatusModel.band2GStatus.getPendingNewSsid() != null &&
                            !TextUtils.isEmpty(routerStatusModel.band2GStatus.getSsid())) {
                        instructionHeadText.setText(getString(R.string.router_connecting_to,
                                routerStatusModel.band2GStatus.getSsid()));
                        instructionDescription.setText(getString(UtilityMethods.returnConnectWiFiDelayMsgResId(roundedOffMinutes),
                                roundedOffMinutes, routerStatusModel.band2GStatus.getPendingNewSsid()));
                    } else {
                        instructionHeadText.setText(getString(R.string.connecting_to_router));
                        instructionDescription.setText(getString(R.string.router_wifi_connect_info));
                    }
                    setHeroImage();
                    helpProgressBar.setVisibility(View.VISIBLE);
                    acknowledgeButton.setVisibility(View.GONE);
                    setupButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    TransitionTracker.get().end("Screen_ConnectingWiFi");
                    break;
                }

                // States with no case here, such as FIND_ROUTER_HELP and CONNECT_MODEM_HELP, only
                // hide the status rows and the help button.
                default:
                    setCableandInternetConnectViewsGone();
                    setHelpButtonVisibility(false);
                    break;
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "updateText() currentState is null");
        }
    }

    /**
     * Shows the onboarding hero image until the router has been detected.
     */
    private void setHeroImage() {
        // Both flags are read from routerWizardController when the screen is drawn, so the image
        // follows them only when the state is redrawn.
        NtgrLog.log(TAG, "setHeroImage() onBoarding = " + routerWizardController.onBoarding + " isRouterDetected = " + routerWizardController.isRouterDetected);
        if (routerWizardController.onBoarding && !routerWizardController.isRouterDetected) {
            instructionTitleImage.setImageResource(routerStatusModel.getOnboardingRouterHeroImage());
        } else {
            instructionTitleImage.setImageResource(routerStatusModel.getRouterHeroImage());
        }
    }

    /**
     * Hides both status rows, each with its text, icon and spinner. States that show no cable or
     * internet progress use this.
     */
    private void setCableandInternetConnectViewsGone() {
        topDescLayoutText.setVisibility(View.GONE);
        topDescLayoutImage.setVisibility(View.GONE);
        topDescLayoutProgress.setVisibility(View.GONE);

        bottomDesclayoutProgress.setVisibility(View.GONE);
        bottomDescLayoutText.setVisibility(View.GONE);
        bottomDescLayoutImage.setVisibility(View.GONE);
    }

    /**
     * Applies the hint content, then the extras for the state, then updateText. Every optional
     * field works the same way: if present it is set and shown; if absent (null, or 0 for the
     * image resource) the view is hidden and keeps its old text. Because updateText runs last, it
     * can override hint values. For JOIN_ROUTER_NETWORK_HELP, the hint heading stays but the body
     * and the primary label are replaced.
     */
    public void updateUI() {
        instructionHeadText.setText(hintScreenContent.getTroubleshootingTitle());
        // A null or empty hint list hides the list rather than setting an empty adapter.
        if (hintScreenContent.getTroubleshootingHints() != null && !hintScreenContent.getTroubleshootingHints().isEmpty()) {
            HelpListAdapter helpListAdapter = new HelpListAdapter(this, R.layout.list_item_help, hintScreenContent.getTroubleshootingHints());
            helpList.setAdapter(helpListAdapter);
            helpList.setVisibility(View.VISIBLE);
        } else {
            helpList.setVisibility(View.GONE);
        }

        if (hintScreenContent.getTroubleshootingTitleImageResource() != 0) {
            instructionTitleImage.setImageResource(hintScreenContent.getTroubleshootingTitleImageResource());
        }
        instructionTitleImage.setVisibility(hintScreenContent.getTroubleshootingTitleImageResource() != 0 ? View.VISIBLE : View.GONE);

        if (hintScreenContent.getTroubleshootingDescription() != null) {
            instructionDescription.setText(hintScreenContent.getTroubleshootingDescription());
        }
        instructionDescription.setVisibility(hintScreenContent.getTroubleshootingDescription() != null ? View.VISIBLE : View.GONE);

        if (hintScreenContent.getPrimaryButtonLabel() != null) {
            acknowledgeButton.setText(hintScreenContent.getPrimaryButtonLabel());
        }
        acknowledgeButton.setVisibility(hintScreenContent.getPrimaryButtonLabel() != null ? View.VISIBLE : View.GONE);


        if (hintScreenContent.getSecondaryButtonLabel() != null) {
            secondaryButton.setText(hintScreenContent.getSecondaryButtonLabel());
        }
        secondaryButton.setVisibility(hintScreenContent.getSecondaryButtonLabel() != null ? View.VISIBLE : View.GONE);

        if (hintScreenContent.getTroubleShootingStatusText() != null) {
            helpStatusText.setText(hintScreenContent.getTroubleShootingStatusText());
        }
        helpStatusText.setVisibility(hintScreenContent.getTroubleShootingStatusText() != null ? View.VISIBLE : View.GONE);

        // The progress bar follows the hint flag here, but updateText may change it again for
        // states that set it.
        helpProgressBar.setVisibility(hintScreenContent.isShowProgressBar() ? View.VISIBLE : View.GONE);

        NtgrLogger.ntgrLog(TAG, "updateUI : currentState: " + currentState);
        if (currentState != null) {
            switch (currentState) {
                case REBOOT_MODEM:
                case INSERT_SIM_CARD:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "started");
                    // On the power-cycle screens, the app reports whether the gateway address has
                    // an IP conflict. It also stores the current SSID with connectivityController
                    // before the reboot instructions are shown.
                    NtgrEventManager.sendIpConflictEvent(NetworkUtils.isIpConflict(NetworkUtils.getGatewayAddr()));
                    setBackButtonVisibility(true);
                    connectivityController.setSsidBeforeRebootInstr(NetworkUtils.getCurrentSsid());
                    break;

                case PLUGIN_ROUTER_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "started");
                    break;
                case JOIN_ROUTER_NETWORK_HELP:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "started");
                    setBackButtonVisibility(true);
                    // Timing for the join screen ends on the next onResume, for example after
                    // returning from the Wi-Fi settings that the primary button opens.
                    screenName = "Screen_ConnectWiFi";
                    break;
                case CONNECT_MODEM_HELP:
                    setBackButtonVisibility(true);
                    break;

                case DETECT:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectingWiFi", "started");
                    setBackButtonVisibility(false);
                    break;

                // The firmware check hides the back button. Its timing ends on the next onResume.
                case FIRMWARE_CHECK:
                    screenName = "Screen_CheckingFW";
                    setBackButtonVisibility(false);
                    break;

                case FIRMWARE_UPDATE_FAIL:
                case FIRMWARE_SUCCESS:
                case FIRMWARE_SUCCESS_DASHBOARD:
                case FIRMWARE_DOWNLOAD:
                case FIRMWARE_INSTALL:
                    setBackButtonVisibility(false);
                    break;

                case APPLY_CHANGES:
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_Personalizing", "started");
                    setBackButtonVisibility(false);
                    screenName = "Screen_Personalizing";
                    break;

                default:
                    break;
            }
        }

        updateText();
    }

    /**
     * Changes the shared state and redraws with updateText only. The hint content is not applied
     * again, so views that only updateUI sets, such as the help list and the status text, keep
     * their last values.
     */
    public void setRouterWizardActivityState(@NonNull RouterWizardActivityState routerWizardActivityState) {
        currentState = routerWizardActivityState;
        updateText();
    }

    /**
     * Works like setRouterWizardActivityState but also stores the failure reason. The reason must
     * be stored before the redraw, because the not-found branch of updateText reads it.
     */
    public void setRouterWizardActivityDetectFailState(@NonNull RouterWizardActivityState routerWizardActivityState,
                                                       @NonNull DetectionResponse.DetectionError detectionError) {
        currentState = routerWizardActivityState;
        this.detectionError = detectionError;
        updateText();
    }

    /**
     * When hidden, the button is made INVISIBLE, so the toolbar keeps its layout, and it is also
     * disabled.
     */
    private void setHelpButtonVisibility(boolean visible) {
        if (visible) {
            routerHelpButton.setVisibility(View.VISIBLE);
            routerHelpButton.setEnabled(true);
        } else {
            routerHelpButton.setVisibility(View.INVISIBLE);
            routerHelpButton.setEnabled(false);
        }
    }

    /**
     * Uses the same pattern as the help button: INVISIBLE plus disabled when hidden, so the
     * toolbar layout does not shift.
     */
    private void setBackButtonVisibility(boolean visible) {
        if (visible) {
            routerBackTextView.setVisibility(View.VISIBLE);
            routerBackTextView.setEnabled(true);
        } else {
            routerBackTextView.setVisibility(View.INVISIBLE);
            routerBackTextView.setEnabled(false);
        }
    }

    /**
     * Builds the full-screen help dialog only when none is showing, so repeated taps do not stack
     * dialogs. The dialog is shown unless the activity is finishing, and a failure to show it is
     * only logged. It then gets a mostly opaque black background, and setHelpText fills it for the
     * current state.
     */
    public void showWizardHelpDialog() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.setContentView(R.layout.dialog_wizard_help);

            OrbiBlurView blurView = dialog.findViewById(R.id.orbi_blur_view);
            blurView.setVisibility(View.GONE);
            Drawable color = new ColorDrawable(Color.BLACK);
            // 0.863 of 255 is 220.065, which the cast truncates to 220, an alpha that leaves the
            // black mostly opaque.
            color.setAlpha((int) (.863 * 255));

            TextView close = dialog.findViewById(R.id.textView_close);
            close.setOnClickListener(off -> {
                // The lambda reads the dialog field at click time, so it cancels whichever dialog
                // the field holds then.
                dialog.cancel();
            });

            if (!this.isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception exception) {
                    NtgrLogger.ntgrLog(TAG, "Exception while trying to show from showWizardHelpDialog()", exception);
                }
            }
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(color);
            }

            // setHelpText reads the dialog field, so it must run after the new dialog has been
            // assigned.
            setHelpText();
        }
    }

    /**
     * Fills the help dialog for the current state. Block one is always filled. Blocks two and
     * three are shown only for the Wi-Fi related states and hidden for the rest. All four Wi-Fi
     * related states report as the ConnectWiFi screen. Every lookup goes through the dialog field,
     * so it must not be null.
     */
    public void setHelpText() {
        helpview2 = dialog.findViewById(R.id.orbi_wizard_help_block2);
        helpview3 = dialog.findViewById(R.id.orbi_wizard_help_block3);

        helpHeading1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        helpHeading2 = dialog.findViewById(R.id.orbi_wizard_help_headline2);
        helpHeading3 = dialog.findViewById(R.id.orbi_wizard_help_headline3);
        helpdescription1 = dialog.findViewById(R.id.orbi_wizard_help_text1);
        helpdescription2 = dialog.findViewById(R.id.orbi_wizard_help_text2);
        helpdescription3 = dialog.findViewById(R.id.orbi_wizard_help_text3);

        if (currentState != null) {
            switch (currentState) {
                case REBOOT_MODEM:
                    NtgrEventManager.sendHelpCTAEvent("Screen_PowerCycle");
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_help");
                    helpview2.setVisibility(View.GONE);
                    helpview3.setVisibility(View.GONE);

                    helpHeading1.setText(getApplicationContext()
                            .getString(R.string.router_power_cycle_screen_help_heading));
                    helpdescription1.setText(getApplicationContext()
                            .getString(R.string.router_power_cycle_screen_help_text));
                    break;

                case PLUGIN_ROUTER_HELP:
                    NtgrEventManager.sendHelpCTAEvent("Screen_ConnectPower");
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectPower", "cta_help");
                    OptimizelyHelper.trackEvent("CTA_ConnectRouter_Help");
                    helpview2.setVisibility(View.GONE);
                    helpview3.setVisibility(View.GONE);

                    helpHeading1.setText(getApplicationContext()
                            .getString(R.string.router_ethernet_screen_help_heading));
                    helpdescription1.setText(getApplicationContext()
                            .getString(R.string.router_ethernet_screen_help_text));

                    break;

                case JOIN_ROUTER_NETWORK_HELP:
                case DETECT_FAIL:
                case AUTOCONNECT_FAILURE_RETRY:
                case AUTOCONNECT_QRCODE_FAILURE_RETRY:
                    NtgrEventManager.sendHelpCTAEvent("Screen_ConnectWiFi");
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_ConnectWiFi", "cta_help");
                    helpview2.setVisibility(View.VISIBLE);
                    helpview3.setVisibility(View.VISIBLE);
                    helpHeading1.setText(getApplicationContext()
                            .getString(R.string.router_wifi_screen_help_heading1));
                    helpdescription1.setText(getApplicationContext()
                            .getString(R.string.router_wifi_screen_help_text1));
                    helpHeading2.setText(getApplicationContext()
                            .getString(R.string.router_wifi_screen_help_heading2));
                    helpdescription2.setText(getApplicationContext()
                            .getString(R.string.router_wifi_screen_help_text2));
                    helpHeading3.setText(getApplicationContext()
                            .getString(R.string.router_wifi_screen_help_heading3));
                    helpdescription3.setText(getApplicationContext()
                            .getString(R.string.router_wifi_screen_help_text3));
                    break;

                case FIND_INTERNET_HELP:
                    NtgrEventManager.sendHelpCTAEvent("Screen_NoInternet");
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoInternet", "cta_help");
                    helpview2.setVisibility(View.GONE);
                    helpview3.setVisibility(View.GONE);

                    helpHeading1.setText(getApplicationContext()
                            .getString(R.string.restart_your_modem));
                    helpdescription1.setText(getApplicationContext()
                            .getString(R.string.your_wifi_router_cannot_connect));
                    helpdescription2.setText(getApplicationContext()
                            .getString(R.string.fix_internet_unplug));
                    helpdescription3.setText(getApplicationContext()
                            .getString(R.string.fix_internet_advanced));
                    break;

                case ETHERNET_FAIL:
                    NtgrEventManager.sendHelpCTAEvent("Screen_NoCable");
                    NtgrEventManager.sendOnBoardingScreenEvent("Screen_NoCable", "cta_help");
                    helpview2.setVisibility(View.GONE);
                    helpview3.setVisibility(View.GONE);
                    helpHeading1.setText(getApplicationContext()
                            .getString(R.string.ethernet_help_title));
                    helpdescription1.setText(getApplicationContext()
                            .getString(R.string.ethernet_help_desc));
                    break;

                default:
                    NtgrLogger.ntgrLog(TAG, "setHelpText: default case called, no action available.");
                    break;
            }
        }
    }


    /**
     * Asks what to do when the router is already set up. It uses the same dialog field and guard
     * as the help dialog. Three choices are offered: set up a different router, skip to the
     * dashboard, or continue setup. Cancelling the dialog also goes to the dashboard.
     */
    public void showBlankStateConfirmDialog() {
        if (dialog == null || !dialog.isShowing()) {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "started");
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.setContentView(R.layout.layout_blank_state);

            Drawable color = new ColorDrawable(Color.BLACK);
            color.setAlpha((int) (.863 * 255));

            if (!this.isFinishing()) {
                try {
                    dialog.show();
                    // Timing ends only if the dialog showed without throwing.
                    TransitionTracker.get().end("Screen_AlreadySetup");
                } catch (Exception exception) {
                    NtgrLogger.ntgrLog(TAG, "Exception in showBlankStateConfirmDialog() when trying to show dialog", exception);
                }
            }
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(color);
            }

            TextView tvBlankStateTitle = dialog.findViewById(R.id.tv_blank_state_title);
            TextView tvConnectToOther = dialog.findViewById(R.id.tv_connect_to_other);
            TextView tvSkip = dialog.findViewById(R.id.tv_skip);
            TextView tvContinue = dialog.findViewById(R.id.tv_continue);

            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // The title names the SSID only when Wi-Fi is connected and the platform reports a
            // usable SSID. The string "<unknown ssid>" is the platform's placeholder for an SSID
            // it cannot read, so it is treated as no SSID. The SSID is inserted as returned, which
            // can include surrounding quotes.
            if (wifi.isConnected() && wifiInfo != null && !wifiInfo.getSSID().isEmpty() && !"<unknown ssid>".equalsIgnoreCase(wifiInfo.getSSID())) {
                tvBlankStateTitle.setText(getApplicationContext().getString(R.string.ssid_router_already_setup, wifiInfo.getSSID()));
            } else {
                tvBlankStateTitle.setText(getApplicationContext().getString(R.string.router_already_setup));
            }

            tvConnectToOther.setOnClickListener(view -> {
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "cta_newsetup");
                routerWizardController.setupOtherRouter();
            });

            // Before going to the dashboard, the resume-from-background flag is cleared, local
            // switching is turned on and remote primary is turned off.
            tvSkip.setOnClickListener(off -> {
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "cta_dashboard");
                upController.setAppResumeFromBackground(false);
                navController.setLocalSwitching(true);
                upController.setRemotePrimary(false);
                routerWizardController.goToDashboard();
                dialog.dismiss();
            });

            tvContinue.setOnClickListener(off -> {
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_AlreadySetup", "cta_setupagain");
                routerWizardController.continueSetup();
                dialog.dismiss();
            });

            // Back or an outside tap cancels the dialog, which clears the resume flag and goes to
            // the dashboard. The lambda's parameter hides the field of the same name, so this
            // dismisses the dialog that was cancelled.
            dialog.setOnCancelListener(dialog -> {
                upController.setAppResumeFromBackground(false);
                routerWizardController.goToDashboard();
                dialog.dismiss();
            });
        }
    }

    /**
     * Shows a please-wait dialog, then asks the device for the parental control enabled status.
     * onNetworkError closes the dialog if the request fails with a network error.
     */
    public void startGetEnableParentalControlStatus() {
        final String msg = getString(R.string.please_wait);
        navController.showProgressDialog(this, msg);
        deviceAPIController.sendGetParentControlEnableStatus();
    }

    /**
     * Same pattern as the parental control request: a please-wait dialog first, then the request
     * to disable OpenDNS on the device.
     */
    public void startDisableOpenDNSDialog() {
        final String msg = getString(R.string.please_wait);
        navController.showProgressDialog(this, msg);
        deviceAPIController.sendDisableOpendns();
    }

    public void dismissSupportSeviceDialog() {
        if (dialogSupportService != null && dialogSupportService.isShowing()) {
            dialogSupportService.dismiss();
        }
    }

    /**
     * Navigate to Onboarding
     */
    public void skipTo_Onboarding() {
        // Marks the support service dialog step complete before exiting the wizard with true.
        NtgrLogger.ntgrLog(TAG, "skipTo_Onboarding(");
        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
        routerWizardController.exitWizard(true);
    }

    /**
     * Offers a single try-again action. The dialog cannot be cancelled, so the user must tap the
     * button, which re-checks wizard progress and shows a please-wait dialog. A newly created
     * dialog is never showing yet, so in practice the guard only skips when the activity is
     * finishing.
     */
    public void showBlankStateRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.try_again_msg)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.try_again), (dialogInterface, i) -> {
                    routerWizardController.checkWizardProgress();
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                });
        final AlertDialog alert = builder.create();

        if (!alert.isShowing() && !this.isFinishing()) {
            alert.show();
            // An AlertDialog's buttons exist only after show, so the colour is applied afterwards,
            // and only when ProductTypeUtils.isOrbi() is true.
            if (ProductTypeUtils.isOrbi()) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.insight));
            }
        }
    }

    /**
     * Observes the app_onboarding_survey feature flag for this device's Android ID once, then
     * passes the result, which may be null, to handleFinishedStep.
     */
    public void checkSurveyEnabledFromOptimizely() {
        OptimizelyViewModelHelper optimizelyViewModel = OptimizelyViewModelHelper.getInstance();
        LiveData<Boolean> surveyObserver = optimizelyViewModel.getFeatureEnabled("app_onboarding_survey", GlobalModeSetting.getAndroidID());
        LiveDataExtensionsKt.observeOnce(surveyObserver, isEnabled -> {
            NtgrLogger.ntgrLog(TAG, "App Onboarding Survey " + isEnabled);
            handleFinishedStep(isEnabled);
        });
    }

    public void routerPowerUpNextStep(){
        routerWizardController.nextStepAfterRouterPowerUp();
    }

    /**
     * Shows a please-wait dialog before starting the billing SDK with this activity.
     */
    public void startBillingSdk(){
        navController.showProgressDialog(this, getString(R.string.please_wait));
        billingSdkHandler.billingSdkStart(this);
    }

    public void onScanTimeDelayPopupCallback(boolean isSsidMatched) {
        routerWizardController.onScanTimeDelayPopupCallback(isSsidMatched);
    }

    /**
     * Passing true hides the progress bar; passing false shows it.
     */
    public void hideShowHelpProgressBar(boolean hideProgressBar) {
       if (hideProgressBar){
           helpProgressBar.setVisibility(View.GONE);
       } else {
           helpProgressBar.setVisibility(View.VISIBLE);
       }
    }
}
