package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.responses.fwupgrade.CheckFwUpgradeResponse;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.components.Lang3LookupLang2DigitCode;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusFinishCallback;
import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckUseCase;
import com.torvilor.nhora.router.feature.timezone.TimeZoneSyncUseCase;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Orbi setup wizard controller. Drives the Orbi setup flow step by step from detection to finish.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {
    /**
     * Request code for the fine-location permission request.
     */
    public static final int CODE_PERMISSION_ACCESS_FINE_LOCATION = 1011;
    /**
     * Registration and unregistration must use this same key to match the same handler.
     */
    public static final String ORBICONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.orbi.control.OrbiWizardController";
    private CheckFwUpgradeResponse checkFwUpgradeResponse;
    private Handler delayHandler;
    private Runnable delayedRunnable;
    public boolean handlingScanningResults;
    private Handler internetCheckHandler;
    private Runnable internetCheckRunnable;
    private InternetCheckUseCase internetCheckUseCase;
    public boolean isDeferWiFIResetEnabled;
    private NetgearUpApp netgearUpApp;
    public boolean setupInitiated;
    public boolean detectAgain = false;
    @NonNull
    public String currentSSID = "";
    public boolean handlingProviderSetupAutoReconnect = false;
    public boolean isLocationPermissionDenied = false;
    public boolean isFromCOB = false;
    protected boolean wifiDelayComplete = false;
    protected boolean autoConnectionInProgress = false;
    public boolean onBoarding = false;
    public boolean isRouterDetected = false;
    private boolean isVlandetectAndApplyByID = false;
    private int downloadRetryCount = 0;
    private boolean shouldCancel = false;
    private boolean qrAutoReconnectFail = false;
    private boolean firmwareUpdateInProgress = false;
    private boolean isFirmwareCheckUIVisible = false;
    private boolean isVoiceSupported = false;
    @Nullable
    private Handler providerSetupAutoReconnHandler = null;
    @Nullable
    private Runnable providerSetupAutoReconnRunnable = null;
    private boolean needToCallWizardProgress = false;
    private boolean isSetBlankStateInProgress = false;
    private boolean isDetectionFailCase = false;
    private boolean isRouterStatusModelClearedInOnboarding = false;
    private boolean isCheckEthernetCableVisible = false;
    private boolean isInterCheckFailVisible = false;
    private boolean isCheckInternetStatusVisible = false;
    private CheckInternetStatusFinishCallback checkInternetStatusFinishCallback = null;
    Context appContext;
    @NonNull
    protected NavController navController;
    @NonNull
    protected ApplicationLifecycleHandler applicationLifecycleHandler;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    private TrackingController trackingController;
    private ConnectivityController connectivityController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected ContentModel contentModel;
    private RouterStatusModel routerStatusModel;
    private LocalStorageModel localStorageModel;
    private SSOWizardController ssoWizardController;
    private LteWizardController lteWizardController;
    private ParentConnectionController parentConnectionController;
    private RouterSsoHandler routerSsoHandler;
    private EuDataHandler euDataHandler;
    private MultipleWiFiHandler multipleWiFiHandler;
    private ServicesCHPApiController servicesCHPApiController;
    private TimeZoneSyncUseCase timeZoneSyncUseCase;

    @Inject
    public OrbiWizardController(@NonNull Context appContext, @NonNull NavController navController, @NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull SSOWizardController ssoWizardController, @NonNull DeviceAPIController deviceAPIController, @NonNull TrackingController trackingController, @NonNull ConnectivityController connectivityController, @NonNull WizardStatusModel wizardStatusModel, @NonNull ContentModel contentModel, @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel, @NonNull LteWizardController lteWizardController, @NonNull ParentConnectionController parentConnectionController, @NonNull RouterSsoHandler routerSsoHandler, @NonNull EuDataHandler euDataHandler, @NonNull MultipleWiFiHandler multipleWiFiHandler, @NonNull ServicesCHPApiController servicesCHPApiController) {
        super(appContext);

        this.appContext = appContext;
        this.navController = navController;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.deviceAPIController = deviceAPIController;
        this.trackingController = trackingController;
        this.connectivityController = connectivityController;
        this.wizardStatusModel = wizardStatusModel;
        this.contentModel = contentModel;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.ssoWizardController = ssoWizardController;
        this.lteWizardController = lteWizardController;
        this.parentConnectionController = parentConnectionController;
        this.routerSsoHandler = routerSsoHandler;
        this.euDataHandler = euDataHandler;
        this.multipleWiFiHandler = multipleWiFiHandler;
        this.servicesCHPApiController = servicesCHPApiController;
        this.timeZoneSyncUseCase = new TimeZoneSyncUseCase(deviceAPIController, new TimeZoneSyncUseCase.Listener() {
            @Override
            public void beforeSet() {
                // Nothing to do.
            }

            @Override
            public void setComplete() {
                // Marks the time zone step done and advances, which moves the wizard on to
                // stepLteWizard.
                wizardStatusModel.stepCheckTimeZone.setCompleted(true);
                checkOrbiWizardProgress();
            }
        });
    }

    public void registerOrbiCallBackHandler() {
        deviceAPIController.registerOrbiCallBackHandler(OrbiWizardController.this, ORBICONTROLLER_CALLBACK_KEY);
    }

    /**
     * A true onBoard marks an onboarding run.
     */
    public void initialize(boolean onBoard, @NonNull String cableOrbi) {
        NtgrLog.log("OrbiWizardController", "initialize, cableOrbi: " + cableOrbi);
        settingInitializeVariables(onBoard);

        // A non-empty cableOrbi leaves the wizard unstarted here. Progress must be started by
        // another call.
        if (cableOrbi.isEmpty()) {
            checkOrbiWizardProgress();
        }
    }

    /**
     * Clears every registered callback and stops the update task before registering the
     * parental-control handler. The reverse order would remove that handler again.
     */
    public void initializeForCableOrbi(boolean onBoard) {
        // appContext must be the NetgearUpApp instance, or this cast throws.
        netgearUpApp = ((NetgearUpApp) appContext);
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        deviceAPIController.registerParentalControlCallBackHandler(this, "com.torvilor.netgearup.router.control.ParentalControlController");
        applicationLifecycleHandler.registerWizardController(this);
        this.onBoarding = onBoard;
        isRouterDetected = false;
        setupInitiated = false;
        detectAgain = false;
        firmwareUpdateInProgress = false;
        temporarilyLeftApp = false;
        leftApp = false;
        setCheckEthernetCableVisible(false);
        setCheckInternetStatusVisible(false);
        // Progress starts only after all flags are reset. It also re-registers the Orbi callback
        // handler.
        checkOrbiWizardProgress();
    }

    private void checkOrbiWizardProgressWithDelay(final int delay) {
        checkOrbiWizardProgressWithDelay(delay, "");
    }

    private void checkOrbiWizardProgressWithDelay(final int delay, @NonNull final String eventName) {

        // Drops any earlier pending check, so only one delayed check is ever queued. Calling again
        // restarts the wait.
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }

        // Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one.
        delayHandler = new Handler();
        // The Thread is used only as a Runnable. The handler calls its run() on the handler's
        // looper thread, and no new thread is started.
        delayedRunnable = new Thread(() -> trackThenCheckOrbiWizardProgress(eventName));

        delayHandler.postDelayed(delayedRunnable, delay);
    }

    public void trackThenCheckOrbiWizardProgress(@NonNull final String eventName) {
        // An empty event name skips the transition timer and only advances the wizard.
        if (!eventName.isEmpty()) {
            TransitionTracker.get().begin(eventName);
        }
        checkOrbiWizardProgress();
    }

    /**
     * Runs only the first incomplete step, in this fixed order. Each step marks itself complete,
     * usually from a callback, and calls back in to move on. Moving a branch changes the setup
     * sequence. Any caller can re-enter safely because completed steps are skipped.
     */
    public void checkOrbiWizardProgress() {
        NtgrLog.log("OrbiWizardController", "checkOrbiWizardProgress");
        // Registers again on every pass, so Orbi callbacks reach this controller even after the
        // billing branch below has unregistered it.
        deviceAPIController.registerOrbiCallBackHandler(this, ORBICONTROLLER_CALLBACK_KEY);

        // Runs before the shouldCancel check, so this product type has satellites marked done even
        // on a cancelled pass.
        if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
            wizardStatusModel.stepGetSatellites.setCompleted(true);
        }

        // Once cancelled, no step runs, but the handler registration above has already happened.
        if (shouldCancel) {
            return;
        }

        if (!wizardStatusModel.stepDetectRouter.isCompleted()) {
            trackingController.trackWizardProgress("stepDetectRouter");
            orbiStepDetect();
            // Ends the Wi-Fi connecting timer once detection has been started.
            TransitionTracker.get().end("Screen_ConnectingWiFi");
        } else if (!wizardStatusModel.stepAuthenticate.isCompleted()) {
            trackingController.trackWizardProgress("stepAuthenticate");
            authenticateOrbi();
        } else if (!wizardStatusModel.stepCheckBlankState.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckBlankState");
            getBlankState();
        } else if (!wizardStatusModel.stepGetDeviceInfo.isCompleted()) {
            trackingController.trackWizardProgress("stepGetDeviceInfo");
            getOrbiInfo();
        } else if (!wizardStatusModel.stepGetSupportFeatureList.isCompleted()) {
            trackingController.trackWizardProgress("stepGetSupportFeatureList");
            getSupportFeatureListXML();
        } else if (!wizardStatusModel.stepConfigAPMode.isCompleted()) {
            trackingController.trackWizardProgress("stepConfigAPMode");
            configAPMode();
        } else if (!wizardStatusModel.stepOrbiEthernetDetected.isCompleted()) {
            // When the router reports internet-status support, the status screen takes over this
            // step. The visible flag stops repeated passes from opening it again. Otherwise the
            // ethernet check runs.
            if (FeatureListHelper.isCheckInternetStatusSupported(routerStatusModel.getFeatureList().getSupportCheckInternetStatus())) {
                NtgrLog.log("OrbiWizardController", "CheckInternetStatusVisible = " + getCheckInternetStatusVisible());
                if (!getCheckInternetStatusVisible()) {
                    setCheckInternetStatusVisible(true);
                    navController.showCheckInternetStatusScreen();
                }
            } else {
                // Ending and then beginning the same event restarts its timer on every pass
                // through the ethernet check.
                TransitionTracker.get().end("Screen_NetworkDetected");
                trackingController.trackWizardProgress("checkEthernet");
                TransitionTracker.get().begin("Screen_NetworkDetected");
                checkForEthernet();
            }
        } else if (!wizardStatusModel.stepOrbiInternetDetected.isCompleted()) {
            trackingController.trackWizardProgress("checkInternet");
            // Retry count and VLAN flag start fresh each time the internet step is entered.
            downloadRetryCount = 0;
            isVlandetectAndApplyByID = false;
            navController.dismissDialog();
            internetCheckUseCase = new InternetCheckUseCase();
            checkInternetConnectivity(2000);
            internetCheckUseCase.callInternetCheckTimer();
        } else if (!wizardStatusModel.stepLteWizardSetConnType.isCompleted()) {
            trackingController.trackWizardProgress("stepLteWizardSetConnType");
            // The same initialize call serves both LTE steps. true handles only the
            // connection-type step here; false runs the full LTE wizard after the time zone sync.
            lteWizardController.initialize(true, this, true);
        } else if (!wizardStatusModel.stepCheckTimeZone.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckTimeZone");
            // Completion arrives through the listener's setComplete, which marks this step and
            // re-enters the wizard.
            timeZoneSyncUseCase.setTimeZone(routerStatusModel);
        } else if (!wizardStatusModel.stepLteWizard.isCompleted()) {
            trackingController.trackWizardProgress("stepLteWizard");
            lteWizardController.initialize(true, this, false);
        } else if (!wizardStatusModel.stepGetSatellites.isCompleted()) {
            getSatellites();
        } else if (!wizardStatusModel.stepGatherWlanInfo.isCompleted()) {
            trackingController.trackWizardProgress("stepGatherWlanInfo");
            get2gInfo();
        } else if (!wizardStatusModel.stepGatherWLANCredentials.isCompleted()) {
            trackingController.trackWizardProgress("stepGatherWLANCredentials");
            get2GCredentials();
        } else if (!wizardStatusModel.stepOrbiActive.isCompleted()) {
            trackingController.trackWizardProgress("stepOrbiActive");
            // Closes any open internet-status check before the active screen is shown.
            finishCheckInternetStatus();
            showOrbiActive();
            if (navController.isOrbiWizardActivityPresent()) {
                TransitionTracker.get().end("Screen_Personalize");
            }
        } else if (!wizardStatusModel.stepFetchCountry.isCompleted()) {
            trackingController.trackWizardProgress("stepFetchCountry");
            showFetchCountry();
        } else if (!wizardStatusModel.stepPersonalize.isCompleted()) {
            trackingController.trackWizardProgress("stepPersonalize");
            // If the user left the app, nothing is shown. The wizard stays on this step until
            // progress is checked again.
            if (!leftApp)
                navController.showPersonalizeActivity("OrbiWizardController");
        } else if (!wizardStatusModel.stepShowUpdateAdminPasswordScreen.isCompleted()) {
            trackingController.trackWizardProgress("stepShowUpdateAdminPasswordScreen");
            updateAdminPassword("");
        } else if (!wizardStatusModel.stepStartConfig.isCompleted()) {
            trackingController.trackWizardProgress("stepStartConfig");
            showApplyConfig();
            startConfigOrbi();
            TransitionTracker.get().end("Screen_Personalizing");
        } else if (!wizardStatusModel.stepUpdateAdminPassword.isCompleted()) {
            trackingController.trackWizardProgress("--->stepUpdateAdminPassword not completed");
            showApplyConfig();
            setNewAdminPassword();
        } else if (!wizardStatusModel.stepConfigWLAN.isCompleted()) {
            trackingController.trackWizardProgress("stepConfigWLAN");
            showApplyConfig();
            config2G();
        } else if (!wizardStatusModel.stepSetBlankStateRBR850.isCompleted() && ProductTypeUtils.needToHitSetenableBeforeFwCheck(routerStatusModel)) {
            trackingController.trackWizardProgress("stepSetBlankStateRBR850");
            showApplyConfig();
            setBlankStateFalse();
        } else if (!wizardStatusModel.stepFinishConfig.isCompleted()) {
            trackingController.trackWizardProgress("stepFinishConfig");
            showApplyConfig();
            configFinished();
        } else if (!wizardStatusModel.autoReconnectAfterPersonalization.isCompleted()) {
            trackingController.trackWizardProgress("stepDetectRouterAgain");
            checkIfConnected();
        } else if (!wizardStatusModel.newFirmwareCheck.isCompleted()) {
            trackingController.trackWizardProgress("newFirmwareCheck");
            checkFirmware();
        } else if (!wizardStatusModel.stepUpdateFirmwareOrbi.isCompleted()) {
            updateNewOrbiFirmware();
        } else if (!wizardStatusModel.stepCheckFirmware.isCompleted()) {
            trackingController.trackWizardProgress("firmwareUpdateFinished");
            showFirmwareSuccess();
            TransitionTracker.get().end("Screen_UpdateSuccess");
        } else if (!wizardStatusModel.stepSetVoiceControlOOBLanguage.isCompleted()) {
            trackingController.trackWizardProgress("stepSetVoiceControlOOBLanguage");
            sendSetVoiceControlOOBLanguage();
        } else if (!wizardStatusModel.stepFinishOrbiFlow.isCompleted()) {
            trackingController.trackWizardProgress("stepFinishOrbiFlow");
            showSetUpFinished();
            TransitionTracker.get().end("Screen_SetupComplete");
        } else if (!wizardStatusModel.stepSetBlankState.isCompleted()) {
            trackingController.trackWizardProgress("stepSetBlankState");
            setBlankStateFalse();
        } else if (!wizardStatusModel.stepCheckRemoteClaimed.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckRemoteClaimed");
            sendGetRemoteDevices();
        } else if (!wizardStatusModel.stepFinishSupportServiceDialog.isCompleted()) {
            trackingController.trackWizardProgress("stepFinishSupportServiceDialog");
            // start Billing SDK registration flow
            localStorageModel.saveProductRegistrationFlow(routerStatusModel.serialNumber, true);
            // Unregistered before the billing flow, so Orbi callbacks stop reaching this
            // controller until the next progress pass registers it again.
            deviceAPIController.unRegisterOrbiCallBackHandler(OrbiWizardController.ORBICONTROLLER_CALLBACK_KEY);
            navController.startBillingSdk();
        } else {
            // Every step is complete.
            exitWizard(true);
        }
    }

    private void orbiStepDetect() {
        NtgrLog.log("OrbiWizardController", "orbiStepDetect, onboarding: " + onBoarding + ", isRouterStatusModelClearedInOnboarding: " + isRouterStatusModelClearedInOnboarding);
        // Clears router status only on the first detect pass of an onboarding run. The flag stops
        // later detect retries from wiping data gathered since.
        if (onBoarding && !isRouterStatusModelClearedInOnboarding) {
            isRouterStatusModelClearedInOnboarding = true;
            routerStatusModel.clear();
        }
        // A pending scan result takes the QR path instead of normal detection.
        if (handlingScanningResults) {
            qrCodeHandling();
        } else {
            checkOrbiFound();
        }

    }

    public void powerUp() {
        setupInitiated = true;
        navController.showPowerUp();
    }

    /**
     * Marking both LTE steps done makes the wizard skip both LTE branches.
     */
    public void skipPhysicalSetup() {
        setupInitiated = true;
        wizardStatusModel.stepLteWizard.setCompleted(true);
        wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
        checkOrbiWizardProgress();
    }

    public void skipPersonalizationSetup() {
        // Runs before the steps below are marked, so those marks apply to the model as it is after
        // initialising.
        initializeWizardModel(true);
        setupInitiated = true;
        wizardStatusModel.stepLteWizard.setCompleted(true);
        wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);

        // Personalize and the admin-password screen are marked done, so the next pass goes
        // straight to stepStartConfig or later.
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = false;
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        checkOrbiWizardProgress();
    }

    private void qrCodeHandling() {
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        // Shows the detecting screen first, then handles the scan results 1000 ms later on the
        // main thread.
        new Handler(Looper.getMainLooper()).postDelayed(this::handleScannedResults, 1000);
    }

    private void sendSetVoiceControlOOBLanguage() {
        if (FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().getAvsSupport())) {
            // The lookup key is language plus script. For example, "zh" and "Hans" give "zhHans".
            // A locale without a script has an empty script, so the key is just the language, as
            // in "en".
            String language = Locale.getDefault().getLanguage();
            String script = Locale.getDefault().getScript();
            String langLookupCode = (new Lang3LookupLang2DigitCode()).langList.get(language + script);
            if (langLookupCode == null) {
                // Any locale missing from the table falls back to this code.
                langLookupCode = "ENU"; //Default to English-US
            }
            deviceAPIController.sendSetVoiceControlOOBLanguage(langLookupCode);
        }
        // Marked done even when voice control is unsupported or the command has not yet answered,
        // so the wizard never stops here.
        wizardStatusModel.stepSetVoiceControlOOBLanguage.setCompleted(true);
        this.checkOrbiWizardProgress();
    }
}
