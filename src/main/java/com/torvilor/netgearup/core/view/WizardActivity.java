/*
 * Runs the first screen of the setup wizard: a splash with optional terms acceptance, then
 * progress, detection and finished screens that upController and navController drive through
 * public methods. onCreate applies the launch mode and theme, configures the account manager,
 * routes push or deep-link extras into deepLinkStatus, inflates the binding and picks LAUNCHING or
 * SIMPLE_PROGRESS. onResume registers the activity with navController and either initializes the
 * controller flow or resumes it, and onPause unregisters it again. setWizardState decides which
 * views are visible for a state, while setContent and setModelLabelString fill texts through
 * updateUI, which reads currentState, so the state should be set before content arrives. Two
 * CountDownTimers are fields: timer fills the splash bar during the internet check, and
 * progressCountDownTimer fills the determinate step bar. onDestroy cancels both.
 */
package com.torvilor.netgearup.core.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.ShowNewSystemSetupDataClass;
import com.torvilor.netgearup.core.detection.DataModelLocalStorage;
import com.torvilor.netgearup.core.model.vo.InternetStatus;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.Constants;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.TermsConditionsHelper;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.databinding.ActivityWizardBinding;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.startup.StartupTasksViewModel;

import java.util.Observable;
import java.util.Set;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

/**
 * WizardActivity, this activity is registered with the NavController and driven by the UP Controller.
 * It includes various UI elements such as buttons, but is focused on progress updates for the user.
 *
 * The visible UI elements depend on the state, outlined in the enum WizardActivityState.
 */
public class WizardActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "WizardActivity";

    /**
     * setWizardState switches on every value to pick the visible views, and onCreate compares the
     * STATE intent extra against SIMPLE_PROGRESS.toString() to choose the first state.
     */
    public enum WizardActivityState {
        LAUNCHING, // Splash / terms and conditions screen
        SIMPLE_PROGRESS, // Showing some basic "works in progress" elements for the user
        DETECTING, // Show the intersection views
        ANIMATED_PROGRESS, // Show the user what is happening with some more detailed animations
        FINISHED // Finished, show the button to proceed
    }

    /**
     * These keys are read from intent extras in onCreate and setDeepLinkData, and only when the
     * extras also contain a PUSHID key.
     */
    public static final String PUSHTYPE_KEY = "PUSHTYPE";
    public static final String NOTIFICATION_ID_KEY = "NOTIFICATION_ID";
    public static final String EVENT_ID_KEY = "EVENT_ID";
    public static final String DEEPLINK_KEY = "DEEPLINK";
    public static final String MSG_KEY = "MESSAGE";
    public static final String MODEL_KEY = "MODELNO";
    public static final String MACADDRESS_KEY = "MACADDRESS";
    public static final String UTM_KEY = "UTM_KEY";
    /**
     * Only an explicit true under this key switches GlobalModeSetting to OFFLINE, and onCreate
     * does it before anything else reads the mode; a missing key leaves the mode as it was.
     */
    public static final String SET_GLOBAL_SETTING_OFFLINE = "SET_GLOBAL_SETTING_OFFLINE";
    /*
     * View variables
     */
    @Nullable
    protected ActivityWizardBinding activityWizardBinding;
    /**
     * Text for wizardImageLabel; setModelLabelString ignores null and empty values, so once set
     * the field keeps the last non-empty label.
     */
    @Nullable
    private String modelLabelString;

    /**
     * Set by setContent; updateUI reads it for titles, background, image and progress bars, and
     * while it is null only hides the progress widgets.
     */
    @Nullable
    protected WizardStepContent wizardStepContent;
    /**
     * Spinner dialog built once in onCreate and shown or dismissed through hideUnhideProgressBar,
     * so those calls need onCreate to have run first.
     */
    ProgressDialog progress;

    /**
     * Last value passed to setWizardState; updateUI and both button handlers branch on it. Both
     * branches at the end of onCreate replace this initial value.
     */
    @NonNull
    private WizardActivityState currentState = WizardActivityState.SIMPLE_PROGRESS;

    /*
     * Misc variables
     */
    private boolean isOrbi;

    /**
     * Controls the terms bottom sheet: hidden in onCreate and in LAUNCHING, expanded by
     * showBottomSheet, hidden again by the close button or back press.
     */
    @Nullable
    protected BottomSheetBehavior<LinearLayout> behavior;

    /**
     * Drives the determinate step bar; startCountDownTimer replaces it and stopCountDownTimer
     * cancels it, also from onDestroy.
     */
    private CountDownTimer progressCountDownTimer;
    /**
     * Static, so the value is shared by every instance of the activity; onCreate sets it from the
     * STATE extra and setWizardState uses it to keep the web view hidden in SIMPLE_PROGRESS.
     */
    private static boolean showingProgressScreen;
    /**
     * Set only by updateSplashProgressBar and never cleared here, so LAUNCHING starts the splash
     * countdown only on the first qualifying call.
     */
    private boolean isShowingSplashPB = false;
    /**
     * Splash countdown from updateSplashProgressBar; stopTimer cancels it and sets it to null so a
     * restart never leaves two timers ticking.
     */
    @Nullable
    private CountDownTimer timer;
    /**
     * UTM value taken from push extras; when it is non-empty, handleDeepLink skips reading UTM
     * parameters from the URI.
     */
    private String mUtmEncoded = "";

    /**
     * Order matters: the mode flag and theme are set before setContentView so the layout inflates
     * with the chosen theme, push and deep-link parsing run before the binding exists and so touch
     * no views, and the first state is chosen last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a false value keeps the current global mode.
        if (bundle != null && bundle.getBoolean(SET_GLOBAL_SETTING_OFFLINE)) {
            GlobalModeSetting.setMode(GlobalModeSetting.MODE.OFFLINE);
        }

        // isOrbi is cached here; it later selects login and support themes, logos, backgrounds and
        // the web animation.
        if (ProductTypeUtils.isOrbi()) {
            isOrbi = true;
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            isOrbi = false;
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        // setupID
        if (localStorageModel.getSetupID().isEmpty()) {
            // A setup ID is generated only when none is stored, so later launches reuse the same
            // one.
            localStorageModel.setSetupID();
        }

        // Glassbox initialization
        StartupTasksViewModel vModel = StartupTasksViewModel.Companion.create(getApplication());
        vModel.initGlassbox();

        // Launch and connecting-success timestamps start at the same moment on every creation.
        detectionController.setLaunchedTimestamp(DateUtils.getTimeStamp());
        detectionController.setConnectingSuccessTimestamp(DateUtils.getTimeStamp());
        // API and support SDK logging are turned on only when the build is not a production build.
        if(!ProductTypeUtils.isProd()) {
            CommonAccountManager.getInstance().setEnableAPILogs(true);
            Sp_SupportSDKInit.getInstance().setLogsEnable(true);
        }
        // The account manager gets MFA, skipped email verification, disabled email change and a
        // theme here, before onSecondaryClicked can show its login UI.
        CommonAccountManager.getInstance().setMultiFactorAuthEnabled(true,getApplication(),ValHelper.getInstance().valGetAPI(),ValHelper.getInstance().valGetGSI());
        CommonAccountManager.getInstance().skipEmailVerificationFlow(true);
        if (isOrbi) {
            CommonAccountManager.getInstance().setTheme(R.style.orbi_login_theme);
            CommonAccountManager.getInstance().setSupportSDKTheme(R.style.supportThemeOrbi);
        } else {
            CommonAccountManager.getInstance().setTheme(R.style.nighthawk_login_theme);
            CommonAccountManager.getInstance().setSupportSDKTheme(R.style.supportThemeUp);
        }
        CommonAccountManager.getInstance().setChangeEmailEnabled(false);
        // The stored circle prompt flag for the current serial number is reset to false on every
        // launch.
        localStorageModel.saveCirclePromptShownOnboard(routerStatusModel.serialNumber,false);
        final Intent intent = getIntent();
        Uri uri = intent.getData();
        NtgrLogger.ntgrLog(TAG, "onCreate: Uri data is " + uri + ", extras is " + intent.getExtras());
        // A PUSHID extra marks a push launch; otherwise a URI with a non-empty goto parameter is
        // handled as a deep link; any other launch needs no routing.
        if (intent.getExtras() != null && intent.getExtras().containsKey("PUSHID")) {
            // Push related params
            localStorageModel.savePushNotificationEvent(Constants.NotiEventType.NOTI_CTA_EVENT, intent.getExtras().getString(MSG_KEY),
                    intent.getExtras().getString(PUSHTYPE_KEY), intent.getExtras().getString(DEEPLINK_KEY), routerStatusModel.getSerialNumber(), intent.getExtras().getString(EVENT_ID_KEY),
                    intent.getExtras().getString(NOTIFICATION_ID_KEY));
            // Model number and message from the push are kept in deepLinkStatus for screens shown
            // later.
            deepLinkStatus.setModelNo(intent.getExtras().getString(MODEL_KEY));
            deepLinkStatus.setMsg(intent.getExtras().getString(MSG_KEY));

            //Get Utm Data
            if (!TextUtils.isEmpty(intent.getExtras().getString(UTM_KEY))) {
                mUtmEncoded = intent.getExtras().getString(UTM_KEY);
                if (!TextUtils.isEmpty(mUtmEncoded)) {
                    // Update UTM data
                    ActivityUtils.updateUtmData(mUtmEncoded);
                }
            }

            // A push with pingidsdk equal to "true" only stores its extras on routerStatusModel
            // for the two-factor flow and does not navigate.
            if (intent.getExtras() != null && intent.getExtras().containsKey("pingidsdk") && intent.getExtras().getString("pingidsdk").equals("true")) {
                // Ping ID notification: keep the bundle for the two-factor flow
                routerStatusModel.twoFANotiBundle = intent.getExtras();
            } else {
                // Sending notification to Dashboard
                upController.openPushStatus = true;
                // A push that also carries a goto URI is routed like a deep link; otherwise the
                // notification flag is set and the dashboard is tried directly.
                if (uri != null && uri.getQueryParameter("goto") != null && !uri.getQueryParameter("goto").isEmpty()) {
                    handleDeepLink(uri);
                } else {
                    deepLinkStatus.setOpenNotification(true);
                    NtgrLogger.ntgrLog(TAG, "onCreate: no deepLink");
                    // sendToRouterDashBoard navigates and finishes only when model, serial and
                    // firmware are known; otherwise the activity stays and onResume starts the
                    // flow because the notification flag is set.
                    sendToRouterDashBoard();
                }
            }
            // Runs for every push launch, two-factor ones included, and copies push type, IDs and
            // deep link into deepLinkStatus, replacing the event ID and deep link that
            // handleDeepLink may have stored.
            setDeepLinkData();
        } else if (uri != null && uri.getQueryParameter("goto") != null && !uri.getQueryParameter("goto").isEmpty()) {
            // Deep link related params
            handleDeepLink(uri);
        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
            // DO nothing
        }
        // The binding exists only from here on, which is why the routing above works without
        // views.
        activityWizardBinding = DataBindingUtil.setContentView(this, R.layout.activity_wizard);
        // Init behavior
        behavior = BottomSheetBehavior.from(activityWizardBinding.inclBottomSheet.bottomSheetAttachment);
        // The sheet starts hidden, so terms text appears only after a link is tapped.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // One dialog instance is reused by handleHideUnhideProgress and dismissed in onDestroy.
        progress = new ProgressDialog(this, R.style.StyledDialog);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        activityWizardBinding.tvApplicationVersion.setText(getString(R.string.application_version_name, ProductTypeUtils.getVersionName(this)));
        activityWizardBinding.tvApplicationVersion.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Initialize the shared view elements
        activityWizardBinding.wizardPrimaryButton.setOnClickListener(this);
        activityWizardBinding.wizardSecondaryButton.setOnClickListener(this);
        activityWizardBinding.btnAgree.setOnClickListener(this);
        activityWizardBinding.inclBottomSheet.tvTermsConditionsClose.setOnClickListener(this);
        // The checkbox gates the agree button through onCheckedChanged.
        activityWizardBinding.cbTermsConditions.setOnCheckedChangeListener(this);
        activityWizardBinding.inclBottomSheet.tvTermsConditionsClose.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        // The sheet backdrop is half-transparent black with isOrbi and half-transparent white
        // otherwise.
        activityWizardBinding.inclBottomSheet.bottomSheetAttachment.setBackgroundColor(getResources().getColor(isOrbi ?
                R.color.transparent_black_50 : R.color.transparent_white_50));
        //update new orbi Login screen user perferences from older UP version
        if (isOrbi && !localStorageModel.getPrefUpdatedFromOldOrbi()) {
            // Copies the remember-me flag and password from the older preferences under a fixed
            // key; the saved flag below makes this run only once.
            updateNewPrefFromOldpref();
            localStorageModel.savePrefUpdatedFromOldOrbi(true);
        }
        // Link handlers are wired only when terms are enabled: the first two open the in-app
        // bottom sheet, the third opens its URL in an external browser through ACTION_VIEW.
        if (TermsConditionsHelper.isTermsConditionEnabled()) {
            termsConditionsHelper.updateTermsAndConditionsCopy(isOrbi, activityWizardBinding.tvTermsConditions, (title, url, selectionState) -> {
                TransitionTracker.get().begin("Screen_Terms");
                NtgrLogger.ntgrLog(TAG, "updateTermsAndConditionsCopy : termConditionClicked");
                showBottomSheet(title, url, selectionState);
            });
            termsConditionsHelper.updateAnalyticsPrivacyNoticeCopy(activityWizardBinding.tvAnalyticsPrivacy, (title, url, selectionState) -> {
                TransitionTracker.get().begin("Screen_Terms");
                NtgrLogger.ntgrLog(TAG, "updateAnalyticsPrivacyNoticeCopy : termConditionClicked");
                showBottomSheet(title, url, selectionState);
            });
            termsConditionsHelper.updateArmorTrialCopy(activityWizardBinding.tvArmorTrail, (title, url, selectionState) -> {
                NtgrLogger.ntgrLog(TAG, "updateArmorTrialCopy : termConditionClicked url  " + url);
                NtgrEventManager.learnMoreArmorTrialEvent();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            });
        }
        // A STATE extra equal to SIMPLE_PROGRESS opens straight into the progress screen with a
        // drawable background and white version text; any other launch shows the white splash in
        // LAUNCHING.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("STATE") &&
                getIntent().getExtras().getString("STATE").equals(WizardActivityState.SIMPLE_PROGRESS.toString())) {
            showingProgressScreen = true;
            NtgrLogger.ntgrLog(TAG, "INTENT  showingProgressScreen, ----:---- " + showingProgressScreen);
            if (isOrbi) {
                activityWizardBinding.wizardBackground.setBackgroundResource(R.drawable.orbi_bg_gradient);
            } else {
                activityWizardBinding.wizardBackground.setBackgroundResource(R.drawable.router_wizard_bg);
            }
            activityWizardBinding.tvApplicationVersion.setTextColor(getResources().getColor(R.color.white));
            setWizardState(WizardActivityState.SIMPLE_PROGRESS);
            // In both branches the version check runs after the state is set.
            clearAppReviewCacheOnAppVersionChange();
        } else {
            showingProgressScreen = false;
            activityWizardBinding.wizardBackground.setBackgroundColor(getResources().getColor(R.color.white));
            activityWizardBinding.tvApplicationVersion.setTextColor(getResources().getColor(R.color.textColorSecondary));
            setWizardState(WizardActivityState.LAUNCHING);
            clearAppReviewCacheOnAppVersionChange();
        }
    }

    /**
     * Called only from the push branch of onCreate, where the extras are non-null; keys that are
     * absent store null in deepLinkStatus, as Bundle.getString returns null for them.
     */
    private void setDeepLinkData() {
        String pushType = getIntent().getExtras().getString(PUSHTYPE_KEY);
        String notificationId = getIntent().getExtras().getString(NOTIFICATION_ID_KEY);
        String eventId = getIntent().getExtras().getString(EVENT_ID_KEY);
        String deepLink = getIntent().getExtras().getString(DEEPLINK_KEY);
        deepLinkStatus.setPushType(pushType);
        deepLinkStatus.setNotificationId(notificationId);
        deepLinkStatus.setEventId(eventId);
        deepLinkStatus.setDeepLink(deepLink);
    }

    /**
     * Clear review data on app update
     */
    private void clearAppReviewCacheOnAppVersionChange() {
        // Version names are compared ignoring case; any difference marks the app as updated and
        // clears the rate pop-up flag. The new version is not saved here, so the result repeats
        // until something else stores it.
        if (!ProductTypeUtils.getVersionName(this).equalsIgnoreCase(localStorageModel.getAppVersion())) {
            routerStatusModel.appUpdated = true;
            localStorageModel.saveOpenRatePopUpStatusSpeedTestSuccess(false);
        }
    }

    /**
     * When the onboarding activity comes to focus, we will update the UP Controller about that
     * on push notification launch few more things need to handle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog(TAG, "onResume");
        // Registering here and unregistering in onPause means navController drives this activity
        // only while it is in the foreground.
        navController.registerWizardActivity(this);
        NtgrLogger.ntgrLog(TAG, "onResume : Deeplink Status, getDeepLinkStatus = " + deepLinkStatus.getDeepLinkStatus() +
                ", getOpenNotification = " + deepLinkStatus.getOpenNotification());
        // The flow is initialized when the activity was not launched yet or a deep link or
        // notification is pending, but never in REMOTE mode; otherwise only the start menu step
        // resumes, and only after terms were accepted.
        if ((!navController.isWizardActivityLaunched() && !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) ||
                ((deepLinkStatus.getDeepLinkStatus() || deepLinkStatus.getOpenNotification()) && !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE))) {
            NtgrLogger.ntgrLog(TAG, "onResume : ***Initialize Flow Started********");
            // The flag is set before initialize so the next onResume takes the resume branch
            // instead of restarting the flow.
            navController.setWizardActivityLaunched(true);
            FeatureListHelper.resetSatDefEnabledFlag();
            upController.initialize(GlobalModeSetting.getMode());
        } else {
            NtgrLogger.ntgrLog(TAG, "onResume else");
            NtgrLogger.ntgrLog(TAG, "onResume : ***Initialize Flow Resumed***");
            if (upController.isTermsConditionsAccepted()) {
                upController.resumeStartMenuStep();
            }
        }
        // navController refreshes the wizard UI only when terms are accepted and isExpActive is
        // false.
        if ((localStorageModel.getTermsAccepted() && !detectionController.isExpActive())) {
            navController.updateWizardUI();
        }
    }

    /**
     * React to user input.
     *
     * @param view the view that was clicked
     */
    @Override
    public void onClick(@NonNull View view) {
        TransitionTracker.get().begin();
        int id = view.getId();
        // Agreeing records both consent flags, starts the internet check if nothing has started it
        // yet, marks the check step complete and then hands control to termsAgreed.
        if ( id == R.id.btn_agree) {
            NtgrLogger.ntgrLog(TAG, "onClick : terms agree clicked");
            NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_Terms",
                    "cta_agree", "appstart");
            localStorageModel.saveAWSKinesisTnCEvent(true);
            localStorageModel.saveUpCloudEPSBTnCEvent(true);
            /*
             If user crosses appstart screen before internet check completion,
             we don't wanted to perform again to maintain multiple callback, so below check.
             */
            if (!Boolean.TRUE.equals(upController.getUpStatusModel().stepCheckInternet.isCompleted())) {
                NtgrLogger.ntgrLog(TAG, "onClick : Internet check not completed and user clicked on I AGREE cta");
                // Only an IDLE status starts the timer and the two connectivity requests; any
                // other status means a check is already under way.
                if (routerStatusModel.getInternetStatus().getInternetCheckStatus() == InternetStatus.InternetCheckStatus.IDLE) {
                    // Start the internet check timer if it is not started
                    routerStatusModel.getInternetStatus().startInternetCheckTimer(detectionController.isExpActive());
                    // Start the internet check
                    deviceAPIController.sendGetConnectivityStatusMicrosoft();
                    deviceAPIController.sendGetInternetStatusOnboarding();
                }
                // Marking the step complete before termsAgreed makes a second tap skip this whole
                // block.
                upController.getUpStatusModel().stepCheckInternet.setCompleted(true);
            }
            upController.termsAgreed();
        } else if (id == R.id.wizard_primary_button) {
            onPrimaryClicked();
        } else if (id == R.id.wizard_secondary_button) {
            onSecondaryClicked();
        } else if (id == R.id.tv_terms_Conditions_close) {
            // Closing sends analytics with the current selection, hides the sheet if it is
            // expanded and loads about:blank so the previous document is unloaded before the next
            // open.
            termsConditionsHelper.sendCloseDataPrivacyAnalytics(
                    termsConditionsHelper.getTermsConditionSelectionState(), "appstart");
            if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            if (activityWizardBinding != null) {
                activityWizardBinding.inclBottomSheet.wvTermsConditionsBody.loadUrl("about:blank");
            }
        } else {
            // Default case do not need to handle other case
            NtgrLogger.ntgrLog(TAG, "onClick: default case called, no action available.");
        }
    }

    @Override
    public void onCheckedChanged(@NonNull CompoundButton compoundButton, boolean isChecked) {
        // The agree button is enabled and fully opaque only while the box is checked; unchecked it
        // is disabled and drawn at half alpha.
        NtgrLogger.ntgrLog(TAG, "onCheckedChanged : isChecked = "+isChecked);
        if (activityWizardBinding != null) {
            if (isChecked) {
                activityWizardBinding.btnAgree.setEnabled(true);
                activityWizardBinding.btnAgree.setAlpha(1f);
            } else {
                activityWizardBinding.btnAgree.setEnabled(false);
                activityWizardBinding.btnAgree.setAlpha(.5f);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NtgrLogger.ntgrLog(TAG, "onRestart method called");
    }

    /**
     * Called when leaving this activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerWizardActivity in onResume.
        navController.unRegisterWizardActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled and the dialog dismissed before super.onDestroy, so no tick
        // updates views of a destroyed activity and the dialog window does not outlive it.
        stopTimer();
        stopCountDownTimer();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
        NtgrLogger.ntgrLog(TAG, "onDestroy method called");
    }

    @Override
    protected void onStop() {
        super.onStop();
        NtgrLogger.ntgrLog(TAG, "onStop method called");
    }

    /**
     * Nothing needs to be updated here.
     */
    @Override
    public void update(@NonNull Observable observable, @NonNull Object o) {
        // Does nothing
    }

    @Override
    public void onNetDUMARemindMeLater(@NonNull String serialNo, @NonNull String firmwareVersion) {
        NtgrLogger.ntgrLog(TAG, "onNetDUMARemindMeLater");
        // Do nothing.
    }

    /**
     * Does nothing once finished, otherwise shows the remote auto connect screen.
     */
    private void onPrimaryClicked() {
        // In FINISHED the primary button does nothing; in any other state callbacks and timers are
        // cleared first so nothing keeps driving this screen, then the remote auto-connect screen
        // opens.
        if (currentState == WizardActivityState.FINISHED) {
            NtgrLogger.ntgrLog(TAG, "onPrimaryClicked  FINISHED");
            return;
        } else {
            TransitionTracker.get().begin();
            deviceAPIController.unRegisterAllCallbackHandlers();
            upController.clearTimers();
            navController.showRemoteAutoConnectActivity(true);
        }
    }

    private void onSecondaryClicked() {
        TransitionTracker.get().begin();
        // In FINISHED the stored access token is checked asynchronously; an invalid token sends an
        // SSO prompt event and shows the login UI. The SSO wizard starts right away without
        // waiting for that check.
        if (currentState == WizardActivityState.FINISHED) {
            NtgrLogger.ntgrLog(TAG, "onSecondaryClicked() :: isTokenValid Call");
            // The start time is stored under the same key that logOneCloudApiEvent reports in the
            // callback.
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isTokenValid, tokenValidStartTime) -> {
                deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
                NtgrLogger.ntgrLog(TAG, "onSecondaryClicked():: isTokenValid: " + isTokenValid);
                if (!isTokenValid) {
                    NtgrEventManager.ssoPromptEvent("appstart", "tokenExpired");
                    CommonAccountManager.getInstance().newShowLoginUI();
                } else {
                    NtgrLogger.ntgrLog(TAG, "onSecondaryClicked: token not valid");
                }
            });
            ssoWizardController.initialize(true);
        } else {
            // we're going to leak this instance of the WizardActivity if unregister callbacks is not called.
            deviceAPIController.unRegisterAllCallbackHandlers();
            // The router SSO handler is also removed by its class name.
            deviceAPIController.unRegisterRouterSsoCallbackHandler("com.torvilor.netgearup.core.control.RouterSsoHandler");
            upController.clearTimers();
            // All wizard controllers are bundled so navController can start a new system setup;
            // clearing the launched flag makes the next onResume initialize the flow again.
            ShowNewSystemSetupDataClass newSystemSetupData = new ShowNewSystemSetupDataClass(navController, localStorageModel,
                    applicationLifecycleHandler, upController, this, extenderWizardController, routerWizardController,
                    cableRouterWizardController, orbiWizardController);
            navController.showNewSystemSetup(newSystemSetupData);
            navController.setWizardActivityLaunched(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an expanded terms sheet, with analytics and a blank page; only
        // otherwise does it show the exit dialog.
        if (TermsConditionsHelper.isTermsConditionEnabled() && activityWizardBinding != null
                && behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            termsConditionsHelper.sendCloseDataPrivacyAnalytics(
                    termsConditionsHelper.getTermsConditionSelectionState(), "appstart");
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            activityWizardBinding.inclBottomSheet.wvTermsConditionsBody.loadUrl("about:blank");
        } else {
            navController.showExitAlertDialog(this);
        }
    }

    /**
     * Can be called to set the state, and update the UI container component (WizardActivity).
     *
     * @param wizardActivityState enum representing the state of the view
     */
    public void setWizardState(@NonNull WizardActivityState wizardActivityState) {
        NtgrLogger.ntgrLog(TAG, "setWizardState: " + wizardActivityState);
        currentState = wizardActivityState;
        // Each switch branch assigns every flag, which Java's definite-assignment check requires;
        // the REMOTE override and the web-view rule then adjust the flags before any view changes.
        boolean showWebView, showAnimation, showProgressBar, showSplashSlider,
                showSplashText, showTermsConditions, showStatusHead,
                showStatusDescription, showSecondaryButton, showPrimaryButton, showIntersectionToUser,
                showDetectingAnimation, showBgDetecting, showNetgearName, showStatusText, showSplashLogo,
                showAppVersion;
        switch (wizardActivityState) {
            // LAUNCHING hides every progress widget and shows the logo; terms settings then choose
            // between the terms block and the splash slider with version text.
            case LAUNCHING:
                showTermsConditions = showSplashSlider = showSplashText = false;
                showStatusHead = showStatusDescription = showPrimaryButton =
                        showSecondaryButton = showWebView = showProgressBar = showAnimation =
                                showStatusText = showIntersectionToUser =
                                        showDetectingAnimation = showBgDetecting = showNetgearName = false;
                showSplashLogo = true;
                if (TermsConditionsHelper.isTermsConditionEnabled()) {
                    // Terms show only while they are not accepted and no data model is stored
                    // locally.
                    if (!upController.isTermsConditionsAccepted() && DataModelLocalStorage.getDataModel(this) == null) {
                        // The started event is sent only while the terms block is not yet visible,
                        // so repeated calls while it shows send nothing.
                        if (!isTermsConditionsVisible()) {
                            // Will start other screen analytics onAgreeBtnClicked of Terms Screen.
                            TransitionTracker.get().end("Screen_Terms");
                            NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_Terms",
                                    "started", "appstart");
                        }
                        showTermsConditions = true;
                        showAppVersion = false;
                    } else {
                        // check if internet check screen showing
                        showAppVersion = !routerStatusModel.getInternetStatus().isInternetCheckScreenShowing();
                        // The splash slider shows only while the internet check runs and
                        // isExpActive is false; the countdown starts on the first such call.
                        if (upController.isInternetCheckInProgress() && !detectionController.isExpActive()) {
                            //show progressBar if not shown already
                            if (!isShowingSplashPB) {
                                updateSplashProgressBar();
                            }
                            showSplashSlider = true;
                            showSplashText = true;
                        } else {
                            showSplashSlider = false;
                            showSplashText = false;
                        }
                    }
                } else {
                    showTermsConditions = false;
                    showAppVersion = true;
                    showSplashSlider = false;
                    showSplashText = false;
                }
                // The splash background is forced to white and the terms sheet hidden whenever
                // LAUNCHING is applied.
                if (activityWizardBinding != null) {
                    activityWizardBinding.wizardBackground.setBackgroundColor(getResources().getColor(R.color.white));
                }
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                // With isOrbi the logo depends on whether terms are enabled; otherwise a single
                // logo is used.
                if (isOrbi) {
                    if (TermsConditionsHelper.isTermsConditionEnabled()) {
                        activityWizardBinding.bgLogoImage.setImageDrawable(
                                (ResourcesCompat.getDrawable(getResources(), R.drawable.ic_orbi, getTheme())));
                    } else {
                        activityWizardBinding.bgLogoImage.setImageDrawable(
                                (ResourcesCompat.getDrawable(getResources(), R.drawable.orbi_splash_logo, getTheme())));
                    }
                } else {
                    activityWizardBinding.bgLogoImage.setImageDrawable(
                            (ResourcesCompat.getDrawable(getResources(), R.drawable.up_logo, getTheme())));
                }
                NtgrLogger.ntgrLog(TAG, "setWizardState : showTermsConditions = "+showTermsConditions);
                break;
            // In SIMPLE_PROGRESS, DETECTING and ANIMATED_PROGRESS the primary button follows
            // internetAvailable and the secondary button always shows.
            case SIMPLE_PROGRESS:
                showSecondaryButton = showStatusText = showProgressBar = showStatusDescription =
                        showStatusHead = showDetectingAnimation = showNetgearName = showAppVersion = true;
                showSplashLogo = showIntersectionToUser = showBgDetecting = showWebView = showAnimation =
                        showSplashSlider = showSplashText = showTermsConditions = false;
                showPrimaryButton = routerStatusModel.internetAvailable;
                break;
            // DETECTING differs from SIMPLE_PROGRESS by showing the intersection view and hiding
            // the splash logo.
            case DETECTING:
                showSecondaryButton = showStatusHead = showStatusDescription = showProgressBar =
                        showStatusText = showIntersectionToUser = showDetectingAnimation =
                                showNetgearName = showAppVersion = true;
                showSplashSlider = showSplashText = showTermsConditions = showWebView =
                        showAnimation = showSplashLogo = showBgDetecting = false;
                showPrimaryButton = routerStatusModel.internetAvailable;
                break;
            // ANIMATED_PROGRESS shows the web animation with isOrbi and the detecting background
            // otherwise, so exactly one of the two is visible.
            case ANIMATED_PROGRESS:
                showWebView = isOrbi;
                showPrimaryButton = routerStatusModel.internetAvailable;
                showBgDetecting = !showWebView;
                showProgressBar = showIntersectionToUser = showStatusText = showStatusDescription =
                        showNetgearName = showStatusHead = showAnimation = showSecondaryButton = showAppVersion = true;
                showDetectingAnimation = showSplashLogo = showSplashSlider = showSplashText = showTermsConditions = false;
                break;
            // FINISHED keeps both buttons, name, intersection view, image and head, and hides all
            // progress widgets and the description.
            case FINISHED:
                showSecondaryButton = showPrimaryButton = showNetgearName = showIntersectionToUser =
                        showAnimation = showStatusHead = showAppVersion = true;
                showSplashLogo = showProgressBar = showStatusText = showDetectingAnimation =
                        showSplashSlider = showSplashText = showTermsConditions = showStatusDescription = showWebView = showBgDetecting = false;
                break;
            // A value without its own case hides every widget.
            default:
                showSplashSlider = showSplashText = showTermsConditions = showPrimaryButton =
                        showSecondaryButton = showStatusHead = showAnimation = showIntersectionToUser =
                                showNetgearName = showStatusText = showStatusDescription =
                                        showProgressBar = showDetectingAnimation = showBgDetecting = showWebView =
                                                showSplashLogo = showAppVersion = false;
                break;
        }
        // REMOTE mode or local switching overrides any state: buttons, progress widgets and status
        // head hide, while the web loader and description show.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE) || navController.isLocalSwitching()) {
            showDetectingAnimation = showPrimaryButton = showSecondaryButton =
                    showProgressBar = showStatusText = showBgDetecting = false;
            showWebView = showStatusDescription = true;
            showStatusHead = false;
        }
        // SIMPLE_PROGRESS opened from the STATE extra never shows the web view, even in REMOTE
        // mode, because this rule runs after the override.
        showWebView = wizardActivityState.name().equals(WizardActivityState.SIMPLE_PROGRESS.name()) && showingProgressScreen ? false : showWebView;
        // Without a binding only currentState changes; the computed flags are dropped.
        if (activityWizardBinding != null) {
            showOrHideView(activityWizardBinding.wizardStatusHead, showStatusHead);
            showOrHideView(activityWizardBinding.wizardStatusDescription, showStatusDescription);
            showOrHideView(activityWizardBinding.wizardPrimaryButton, showPrimaryButton);
            showOrHideView(activityWizardBinding.wizardSecondaryButton, showSecondaryButton);
            showOrHideView(activityWizardBinding.wizardAnimation, showAnimation);
            showOrHideView(activityWizardBinding.detectingAnimationImage, showDetectingAnimation);
            showOrHideView(activityWizardBinding.progressBar, showProgressBar);
            showOrHideView(activityWizardBinding.statusText, showStatusText);
            showOrHideView(activityWizardBinding.showIntersectionToUser, showIntersectionToUser);
            showOrHideView(activityWizardBinding.bgDetectingImage, showBgDetecting);
            showOrHideView(activityWizardBinding.netgearNameTxt, showNetgearName);
            showOrHideView(activityWizardBinding.animationWeb, showWebView);
            showOrHideView(activityWizardBinding.pbSplashSlider, showSplashSlider);
            showOrHideView(activityWizardBinding.tvSplashProgressbar, showSplashText);
            showOrHideView(activityWizardBinding.llTermsConditions, showTermsConditions);
            showOrHideView(activityWizardBinding.tvApplicationVersion, showAppVersion);
            showOrHideView(activityWizardBinding.splashLogo, showSplashLogo);
        }
        NtgrLogger.ntgrLog(TAG, "wizardActivityState, WS: " + wizardActivityState + "pB: " + showProgressBar);
    }

    /**
     * Shortcut for setting the view visible
     *
     * @param view   the view to show/hide interface component
     * @param isShow the boolean to set
     */
    private void showOrHideView(@NonNull View view, boolean isShow) {
        // GONE rather than INVISIBLE, so hidden views also give up their layout space.
        view.setVisibility(Boolean.TRUE.equals(isShow) ? View.VISIBLE : View.GONE);
    }

    /**
     * Set's the WizardStepContent to be used for the view.
     * WizardStepContent contains all the interface information.
     *
     * @param wizardStepContent the content of this wizard activity
     */
    public void setContent(@NonNull WizardStepContent wizardStepContent) {
        // The content is logged as JSON and then rendered at once; updateUI reads currentState, so
        // the state set before this call decides backgrounds and label visibility.
        NtgrLogger.ntgrLog(TAG, "setContent: wizardStepContent: " + new Gson().toJson(wizardStepContent));
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }

    public void setModelLabelString(@Nullable String modelLabelString) {
        // Null or empty labels return without a redraw, so the previous label stays on screen.
        if (modelLabelString == null || "".equals(modelLabelString)) {
            return;
        }
        this.modelLabelString = modelLabelString;
        updateUI();
    }

    /**
     * Updates all the ui elements according to the current wizardStepContent
     */
    public void updateUI() {
        NtgrLogger.ntgrLog(TAG, "updateUI");
        boolean showProgressBar = false;
        boolean showProgressBarDeterminate = false;
        // Wi-Fi info is read on every call; its SSID drives both network labels below.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (activityWizardBinding != null) {
            // Without content, only the progress bars and percent label are hidden below.
            if (wizardStepContent != null) {
                activityWizardBinding.wizardStatusHead.setText(wizardStepContent.getTitle());
                activityWizardBinding.statusText.setText(wizardStepContent.getProgressStatus());
                activityWizardBinding.wizardStatusDescription.setText(wizardStepContent.getDescription());
                activityWizardBinding.wizardPrimaryButton.setText(wizardStepContent.getPrimaryButtonLabel());
                // The secondary label is parsed as HTML so it may carry markup; the other labels
                // are set as plain text.
                activityWizardBinding.wizardSecondaryButton.setText(Html.fromHtml(wizardStepContent.getSecondaryButtonLabel()));
                // With isOrbi and terms enabled, LAUNCHING keeps a white splash with gray texts
                // and other states use the gradient with white version text; without terms the
                // gradient is applied only outside LAUNCHING.
                if (isOrbi) {
                    if (TermsConditionsHelper.isTermsConditionEnabled()) {
                        if (currentState == WizardActivityState.LAUNCHING) {
                            activityWizardBinding.wizardBackground.setBackgroundColor(getResources().getColor(R.color.white));
                            activityWizardBinding.tvApplicationVersion.setTextColor(getResources().getColor(R.color.textColorSecondary));
                            activityWizardBinding.tvSplashProgressbar.setTextColor(getResources().getColor(R.color.gray_12));
                        } else {
                            activityWizardBinding.wizardBackground.setBackgroundResource(R.drawable.orbi_bg_gradient);
                            activityWizardBinding.tvApplicationVersion.setTextColor(getResources().getColor(R.color.white));
                        }
                    } else {
                        if (currentState != WizardActivityState.LAUNCHING) {
                            activityWizardBinding.wizardBackground.setBackgroundResource(R.drawable.orbi_bg_gradient);
                        }
                    }
                    // With isOrbi the web animation file is reloaded from routerStatusModel on
                    // every update.
                    navController.initWebViewProperties(activityWizardBinding.animationWeb, navController.orbiDashboarConnectedHtmlPath +
                            routerStatusModel.getOrbiAnimationFile());
                } else {
                    // Otherwise the background comes from the content, except for a white
                    // background during LAUNCHING when terms are enabled.
                    if (TermsConditionsHelper.isTermsConditionEnabled()) {
                        if (currentState == WizardActivityState.LAUNCHING) {
                            activityWizardBinding.tvApplicationVersion.setTextColor(getResources().getColor(R.color.gray_10));
                            activityWizardBinding.tvSplashProgressbar.setTextColor(getResources().getColor(R.color.gray_10));
                        } else {
                            activityWizardBinding.tvApplicationVersion.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    if (TermsConditionsHelper.isTermsConditionEnabled() && currentState == WizardActivityState.LAUNCHING) {
                        activityWizardBinding.wizardBackground.setBackgroundResource(R.color.white);
                    } else {
                        activityWizardBinding.wizardBackground.setBackgroundResource(wizardStepContent.getBackgroundResource());
                    }
                }
                // REMOTE mode and local switching force the generic loader into the web view,
                // replacing any animation loaded above.
                if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE) || navController.isLocalSwitching()) {
                    showOrHideView(activityWizardBinding.animationWeb, true);
                    navController.initWebViewProperties(activityWizardBinding.animationWeb, navController.genericLoaderPath);
                }
                if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    // In REMOTE mode the router model is appended to the description, e.g.
                    // "Connecting to" with model "X1" becomes "Connecting to X1".
                    activityWizardBinding.wizardStatusDescription.setText(String.format("%s %s", wizardStepContent.getDescription(), routerStatusModel.getModel()));
                }
                // An image ID of 0 means no image, and the animation view is hidden.
                int imageResId = wizardStepContent.getImageResource();
                if (imageResId != 0) {
                    activityWizardBinding.wizardAnimation.setImageResource(imageResId);
                    activityWizardBinding.wizardAnimation.setVisibility(View.VISIBLE);
                } else {
                    activityWizardBinding.wizardAnimation.setVisibility(View.GONE);
                }

                // Status text hides only for an exactly empty progress status; a null status still
                // shows the view.
                showOrHideView(activityWizardBinding.statusText, !("".equals(wizardStepContent.getProgressStatus())));
                // Model and network labels need a known SSID, where the system reports a missing
                // one as "<unknown ssid>", and stay hidden in LAUNCHING, REMOTE mode and local
                // switching.
                showOrHideView(activityWizardBinding.wizardImageLabel, !("".equals(wifiInfo.getSSID()))
                        && !"<unknown ssid>".equalsIgnoreCase(wifiInfo.getSSID())
                        && !currentState.equals(WizardActivityState.LAUNCHING)
                        && !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)
                        && !navController.isLocalSwitching());
                showOrHideView(activityWizardBinding.networkLabel, !("".equals(wifiInfo.getSSID()))
                        && !"<unknown ssid>".equalsIgnoreCase(wifiInfo.getSSID())
                        && !currentState.equals(WizardActivityState.LAUNCHING)
                        && !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)
                        && !navController.isLocalSwitching());

                activityWizardBinding.wizardImageLabel.setText(modelLabelString);
                // The SSID is placed into a format resource as WifiInfo returns it, which can
                // include surrounding quotes.
                activityWizardBinding.networkLabel.setText(getApplicationContext().getString(R.string.network_ssid, wifiInfo.getSSID()));
            } else {
                NtgrLogger.ntgrLog(TAG, "updateUI wizardStepContent is null");
            }
            // The indeterminate bar follows isShowProgressBar. A duration of 0 or less also stops
            // any countdown, while a positive one, e.g. 3000, starts a 3-second countdown and
            // shows the determinate bar as well.
            showProgressBar = wizardStepContent != null ? wizardStepContent.isShowProgressBar() : false;
            if (wizardStepContent != null && Boolean.TRUE.equals(wizardStepContent.isShowProgressBar())) {
                if (wizardStepContent.getProgressDuration() <= 0) {
                    showProgressBar = true;
                    stopCountDownTimer();
                } else {
                    startCountDownTimer(wizardStepContent.getProgressDuration());
                    showProgressBarDeterminate = true;
                }
            }
            showOrHideView(activityWizardBinding.progressBar, showProgressBar);
            showOrHideView(activityWizardBinding.progressBarDeterminate, showProgressBarDeterminate);
            showOrHideView(activityWizardBinding.progressPercent, wizardStepContent != null && wizardStepContent.isShowPercentage());
            if (wizardStepContent != null) {
                NtgrLogger.ntgrLog(TAG, "wizardActivityState, pB: " + wizardStepContent.getWizardScreenTrackingName());
                NtgrLogger.ntgrLog(TAG, "wizardActivityState, pB: " + wizardStepContent.getDescription());
            }
            NtgrLogger.ntgrLog(TAG, "wizardActivityState, pB: " + showProgressBar);
        }
    }

    private void stopCountDownTimer() {
        // Cancels without clearing the field; calling cancel again on a stopped timer has no
        // further effect.
        if (progressCountDownTimer != null) {
            progressCountDownTimer.cancel();
        }
    }

    private void startCountDownTimer(final int progressDuration) {
        // The previous countdown is cancelled first so two timers never write to the same bar.
        stopCountDownTimer();
        if (activityWizardBinding != null) {
            // The maximum equals the duration in milliseconds, so progress values are elapsed
            // milliseconds.
            activityWizardBinding.progressBarDeterminate.setMax(progressDuration);
            activityWizardBinding.progressBarDeterminate.show();
        }

        // (long millisInFuture, long countDownInterval)
        progressCountDownTimer = new CountDownTimer(progressDuration, 100) {

            // Elapsed time is the duration minus the time left, e.g. 5000 with 3800 left gives
            // 1200, shown as 24%. Math.max stops the bar from moving back when a tick reports less
            // than it already shows.
            public void onTick(long millisUntilFinished) {
                int updatedProgress = (int) (progressDuration - millisUntilFinished);

                // Never let the progress move backwards.
                int applyProgress = Math.max(activityWizardBinding.progressBarDeterminate.getProgress(), updatedProgress);
                activityWizardBinding.progressBarDeterminate.setProgress(applyProgress);
                if (wizardStepContent != null && Boolean.TRUE.equals(wizardStepContent.isShowPercentage())) {
                    float progressPercent = (applyProgress * 100f) / progressDuration;
                    String formattedPercent = Math.round(progressPercent) +"%";
                    activityWizardBinding.progressPercent.setText(formattedPercent);
                }
            }

            // When time runs out the determinate bar and percent label hide; the indeterminate bar
            // stays as updateUI left it.
            public void onFinish() {
                activityWizardBinding.progressBarDeterminate.setVisibility(View.GONE);
                activityWizardBinding.progressPercent.setVisibility(View.GONE);
            }
        };
        progressCountDownTimer.start();
    }

    /**
     * Shows a toast message for the user
     *
     * @param message the message to show the user
     */
    public void showToastMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Unhide or hide progress bar according to the mode
     *
     * @param value Boolean value indicating visibility mode
     */
    public void hideUnhideProgressBar(final boolean value) {
        // Posts to the UI thread, so any thread may call it; the dialog is shown or dismissed only
        // when its current state differs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleHideUnhideProgress(value);
            }
        });
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    /**
     * Unhide or hide progress bar according to the mode
     *
     * @param val Boolean value indicating visibility mode
     */
    private void handleHideUnhideProgress(boolean val) {
        if (val) {
            if (!progress.isShowing()) {
                progress.show();
            }
        } else if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    private void updateNewPrefFromOldpref() {
        localStorageModel.saveRememberMe(localStorageModel.getIsOldRemeberPassword(), "Orbi");
        localStorageModel.savePassword(localStorageModel.getOldRemeberPassword(), "Orbi");
    }

    /********************************/
    /*******Deep Links code **********/

    /********************************/

    private void handleDeepLink(@NonNull Uri uri) {
        // Stores goto, id, eventID and promo in deepLinkStatus, e.g. ?goto=speedtest&promo=ABC
        // gives screen speedtest, id "" and promo ABC. A missing eventID keeps any earlier value.
        // Opening the dashboard succeeds only when router details are known; otherwise onResume
        // sees the deep-link status and starts the flow.
        NtgrLogger.ntgrLog(TAG, "handleDeepLink: data = " + uri);
        String deepLinkUrl = uri.getQueryParameter("goto");
        String deepLinkId = uri.getQueryParameter("id");
        String eventId = uri.getQueryParameter("eventID");
        NtgrLogger.ntgrLog(TAG, "target screen is " + deepLinkUrl);
        deepLinkStatus.setDeepLinkStatus(true);
        deepLinkStatus.setDeepLinkCurrentScreen(deepLinkUrl);
        deepLinkStatus.setDeepLinkCurrentId(deepLinkId != null ? deepLinkId : "");
        deepLinkStatus.setDeepLink(uri.toString());
        if (!TextUtils.isEmpty(eventId)) {
            deepLinkStatus.setEventId(eventId);
        }
        String promoCode = uri.getQueryParameter("promo");
        deepLinkStatus.setDeepLinkPromoCode(promoCode != null ? promoCode : "");
        NtgrLogger.ntgrLog(TAG, "promo code is: " + deepLinkStatus.getDeepLinkPromoCode());
        //If UTM Data is not updated by Push Notification
        //Then check it from deep link data
        if (TextUtils.isEmpty(mUtmEncoded)) {
            checkUtmData(uri);
        }
        //Sending the deep link, notification dat to host view
        sendToRouterDashBoard();
    }

    //Update splash progress bar when app launch.
    public void updateSplashProgressBar(int previousProgress, boolean isInternetCheckPending) {
        // The total length depends on isExpActive and is read again on every tick and update.
        final int totalDuration = Constants.getSplashMaxValue(detectionController.isExpActive());
        NtgrLogger.ntgrLog(TAG, "updateSplashProgressBar : totalDuration = " + totalDuration + " progress = " + previousProgress +
                " isInternetCheckPending = " + isInternetCheckPending);
        // Marking the bar as shown keeps setWizardState from restarting it in LAUNCHING.
        isShowingSplashPB = true;
        routerStatusModel.getInternetStatus().setInternetCheckProgressBarVisible(true);
        // When a pending check resumes, the bar first jumps to the previous progress.
        if (isInternetCheckPending) {
            updateProgressBarValue(previousProgress);
        }
        // A running countdown is stopped first so only one splash timer ticks.
        stopTimer();
        // Ticks add elapsed time to this start value: 0 for a fresh start, previousProgress on
        // resume, e.g. resuming at 1500 with 2000 ms elapsed shows 3500.
        final int internetStartProgress = !isInternetCheckPending ? 0 : previousProgress;
        // One-second ticks; each tick can end the splash early once the check has completed.
        timer = new CountDownTimer(totalDuration, 1000) {
            public void onTick(long millisUntilFinished) {
                NtgrLogger.ntgrLog(TAG, "updateSplashProgressBar onTick : millisUntilFinished = " + millisUntilFinished);
                updateSplashProgressBarOnTick(isInternetCheckPending, internetStartProgress, millisUntilFinished);
            }

            // On timeout the check result is reported with the current internetAvailable value and
            // the splash is completed.
            public void onFinish() {
                NtgrLogger.ntgrLog(TAG, "updateSplashProgressBar : onFinish : internetAvailable = " + routerStatusModel.internetAvailable);
                routerStatusModel.getInternetStatus().updateInternetCheckAPICallbackStatus(routerStatusModel.internetAvailable, routerStatusModel);
                hideSplashProgressBarText();
            }
        }.start();
    }

    //Start the splash progress bar from zero.
    public void updateSplashProgressBar() {
        // A fresh start: progress 0 and no pending check.
        NtgrLogger.ntgrLog(TAG, "updateSplashProgressBar");
        updateSplashProgressBar(0, false);
    }

    //Fill the splash progress bar, hide it after a delay and continue the flow.
    public void hideSplashProgressBarText() {
        NtgrLogger.ntgrLog(TAG, "hideSplashProgressBarText : isInternetCheckScreenShowing = " + routerStatusModel.getInternetStatus().isInternetCheckScreenShowing());
        int totalDuration = Constants.getSplashMaxValue(detectionController.isExpActive());
        if (activityWizardBinding != null) {
            // The bar is filled to its maximum at once; the two splash views hide and the timer
            // stops 2 seconds later on the main thread, while the flow below continues
            // immediately.
            activityWizardBinding.pbSplashSlider.setProgress(totalDuration);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            activityWizardBinding.tvSplashProgressbar.setVisibility(View.GONE);
            activityWizardBinding.pbSplashSlider.setVisibility(View.GONE);
            stopTimer();
        }, 2000);
        // Only while the internet check screen shows does this move the wizard on: the first-time
        // flow when terms are accepted and no product is selected, otherwise the wizard progress
        // check.
        if (routerStatusModel.getInternetStatus().isInternetCheckScreenShowing()) {
            if (upController.isTermsConditionsAccepted() && !localStorageModel.getIsProductSelected()) {
                NtgrLogger.ntgrLog(TAG, "hideSplashProgressBarText : calling firstTimeUserFlow");
                upController.firstTimeUserFlow();
            } else {
                NtgrLogger.ntgrLog(TAG, "hideSplashProgressBarText : calling checkUPWizardProgress");
                upController.checkUPWizardProgress();
            }
        }
        // The step is marked complete and both flags cleared on every call, so a repeated call
        // skips the branch above and onClick does not start the check again.
        upController.getUpStatusModel().stepCheckInternet.setCompleted(true);
        routerStatusModel.getInternetStatus().setInternetCheckScreenShowing(false);
        routerStatusModel.getInternetStatus().setInternetCheckProgressBarVisible(false);
    }

    private void stopTimer() {
        NtgrLogger.ntgrLog(TAG, "stopTimer");
        // The field is cleared after cancel, so the delayed hide and onDestroy can both call this
        // with no further effect.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void updateProgressBarValue(int progress) {
        NtgrLogger.ntgrLog(TAG, "updateProgressBar : progress = " + progress);
        // The maximum is set on every call from the current isExpActive value, so progress and
        // maximum share the millisecond unit.
        int totalDuration = Constants.getSplashMaxValue(detectionController.isExpActive());
        if (activityWizardBinding != null) {
            activityWizardBinding.pbSplashSlider.setMax(totalDuration);
            activityWizardBinding.pbSplashSlider.setProgress(progress);
        }
    }

    protected void updateSplashProgressBarOnTick(boolean isInternetCheckPending, int internetStartProgress, long millisUntilFinished) {
        NtgrLogger.ntgrLog(TAG, "updateSplashProgressBarOnTick : isInternetCheckPending = " + isInternetCheckPending +
                " initialProgress = " + internetStartProgress + " millisUntilFinished = " + millisUntilFinished);
        final int totalDuration = Constants.getSplashMaxValue(detectionController.isExpActive());
        // With isExpActive set the bar only advances and never ends early; onFinish completes the
        // splash.
        if (detectionController.isExpActive()) {
            int currentProgress = (int) (totalDuration - millisUntilFinished) + internetStartProgress;
            updateProgressBarValue(currentProgress);
        } else if (routerStatusModel.getInternetStatus().isInternetCheckAPICompleted()) {
            NtgrLogger.ntgrLog(TAG, "updateSplashProgressBarOnTick : Internet check completed");
            if (!isInternetCheckPending || (totalDuration - millisUntilFinished) > 2000L) {
                NtgrLogger.ntgrLog(TAG, "updateSplashProgressBarOnTick : more than 2 seconds completed");
                hideSplashProgressBarText();
            } else {
                NtgrLogger.ntgrLog(TAG, "updateSplashProgressBarOnTick : showing progressBar as minimum 2 seconds not completed");
                int currentProgress = (int) (totalDuration - millisUntilFinished) + internetStartProgress;
                updateProgressBarValue(currentProgress);
            }
        } else {
            // While the check is still running the bar keeps advancing and onFinish remains the
            // fallback.
            NtgrLogger.ntgrLog(TAG, "updateSplashProgressBarOnTick : Internet check not completed");
            int currentProgress = (int) (totalDuration - millisUntilFinished) + internetStartProgress;
            updateProgressBarValue(currentProgress);
        }
    }

    private void showBottomSheet(@Nullable String mSelectedHeaderText, @Nullable String mSelectedURLEndpoint,
                                 @NonNull TermsConditionsHelper.TermsConditionSelectionState selectionState) {
        NtgrLogger.ntgrLog(TAG, "showBottomSheet : title = "+mSelectedHeaderText+" url = "+mSelectedURLEndpoint);
        // The analytics start event is sent before anything loads.
        termsConditionsHelper.sendStartDataPrivacyAnalytics(selectionState, "appstart");
        // An empty title keeps the previous sheet title.
        if (!TextUtils.isEmpty(mSelectedHeaderText) && activityWizardBinding != null) {
            activityWizardBinding.inclBottomSheet.tvTermsConditionsTitle.setText(mSelectedHeaderText);
        }
        if (activityWizardBinding != null) {
            // The helper loads the URL into the sheet's web view and receives internetAvailable
            // and the selection state.
            termsConditionsHelper.webViewLoadAndSettings(this, activityWizardBinding.inclBottomSheet.wvTermsConditionsBody,
                    routerStatusModel.internetAvailable, mSelectedURLEndpoint, selectionState, "appstart");
        }
        // Each call sets a new sheet callback, replacing the previous one.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Make sure terms and conditions screen can't be dragged down
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Snapping back to expanded on drag leaves the close button and back press
                        // as the only ways to hide the sheet.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    public boolean isTermsConditionsVisible() {
        NtgrLogger.ntgrLog(TAG, "isTermsConditionsVisible");
        // Reads the real view visibility, so it reflects the last setWizardState applied with a
        // binding and is false before setContentView.
        return activityWizardBinding != null && activityWizardBinding.llTermsConditions.getVisibility() == View.VISIBLE;
    }

    /**
     * Send To RouterDash Board
     */
    private void sendToRouterDashBoard() {
        NtgrLogger.ntgrLog(TAG, "sendToRouterDashBoard : mode = " + GlobalModeSetting.getMode());
        // Model, serial number and firmware must all be non-empty; then navController opens the
        // overview for the device class and this activity finishes, otherwise only a log line is
        // written.
        if (!TextUtils.isEmpty(routerStatusModel.getModel()) && !TextUtils.isEmpty(routerStatusModel.getSerialNumber()) && !TextUtils.isEmpty(routerStatusModel.getFirmwareVersion())) {
            NtgrLogger.ntgrLog(TAG, "sendToRouterDashBoard true " + deepLinkStatus.getDeepLinkCurrentScreen());
            navController.showOverview(routerStatusModel.deviceClass);
            finish();
        } else {
            NtgrLogger.ntgrLog(TAG, "sendToRouterDashBoard false " + routerStatusModel.getModel() + " " + routerStatusModel.getFirmwareVersion() + " ");
        }
    }

    public void updateSplashText(@NonNull String selectedTitle) {
        // Without a binding the text is dropped.
        if (activityWizardBinding != null) {
            activityWizardBinding.tvSplashProgressbar.setText(selectedTitle);
        }
    }

    private void checkUtmData(@Nullable Uri uri) {
        if (uri != null) {
            // Parameter names are scanned in the URI's order, taking the value of the first name
            // that contains "UTM" case-sensitively, e.g. ?a=1&UTM_SRC=x uses x; a lowercase utm
            // name does not match, and an empty value leaves UTM data unchanged.
            Set<String> queryList = uri.getQueryParameterNames();
            String utmLink = "";
            for (String item : queryList) {
                if (!TextUtils.isEmpty(item) && item.contains("UTM")) {
                    String subStringPromo = uri.getQueryParameter(item);
                    utmLink = subStringPromo;
                    break;
                }
            }
            if (!TextUtils.isEmpty(utmLink)) {
                // Update UTM data
                ActivityUtils.updateUtmData(utmLink);
            }
            NtgrLogger.ntgrLog(TAG, "checkUtmData " + utmLink);
        }
    }
}
