/*
 * Runs a device setup wizard as a step machine over the shared WizardStatusModel:
 * checkOrbiWizardProgress finds the first step not yet completed and starts the work for it. That
 * work is a device request, a screen or a delayed action. The device replies through the callback
 * methods this class implements, registered with DeviceAPIController under
 * ORBICONTROLLER_CALLBACK_KEY. Each reply updates RouterStatusModel, marks its step completed or
 * rolls steps back, and calls checkOrbiWizardProgress again. That loop repeats until exitWizard
 * hands over to the dashboard. Reconnecting Wi-Fi goes through ConnectivityController, and the
 * controller unregisters its device callbacks while that runs. Connection-type changes (PPPoE,
 * static IP, PPTP) go through chained jdeferred promises and then restart detection.
 */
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
import android.text.TextUtils;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.qrcode.utils.QRCodeDetailsUtil;
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import android.widget.Toast;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.model.vo.HintScreenContent;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.extender.view.ExtenderWizardActivity;
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import java.util.List;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.nhora.core.utils.RegionHelper;
import com.torvilor.netgearup.core.tasks.RouterConfigFinishedTask;
import com.torvilor.netgearup.core.tasks.RouterConfigStartedTask;
import com.torvilor.netgearup.core.tasks.RouterSetConnectionTypeTask;
import com.torvilor.netgearup.core.tasks.RouterSetIpInterfaceInfoTask;
import com.torvilor.netgearup.core.tasks.params.RouterSetConnectionTypeParam;
import com.torvilor.netgearup.core.tasks.params.RouterSetIpInterfaceParam;
import com.torvilor.netgearup.core.tasks.params.RouterTaskParam;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.nhora.onboarding.checkInternet.ppoe.ConfigurationResponseInterface;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.TriggerLanguage;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.orbi.view.SatelliteListActivity;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.remote.RemoteHelper;

/**
 * Orbi setup wizard controller. Drives the Orbi setup flow step by step from detection to finish.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {
    public static final int CODE_PERMISSION_ACCESS_FINE_LOCATION = 1011;
    /**
     * Registration key for deviceAPIController. Several calls below pass the same text as a
     * literal rather than this constant, so both must stay identical for unregistering to match
     * registering.
     */
    public static final String ORBICONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.orbi.control.OrbiWizardController";
    /**
     * Set by checkFirmwareInBgIfNeeded and read by isFwUpgradeRequired. While it is null, an
     * upgrade counts as required.
     */
    private CheckFwUpgradeResponse checkFwUpgradeResponse;
    /**
     * Holds the single pending delayed progress check. checkOrbiWizardProgressWithDelay removes
     * the previous runnable before posting a new one, so only the latest delay fires.
     */
    private Handler delayHandler;
    private Runnable delayedRunnable;
    /**
     * Marks the QR-scan path. While it is true, the detect step goes to qrCodeHandling,
     * autoConnect() picks the QR_CODE type, and routerGetInfoResults checks the scanned serial
     * number instead of filling the model.
     */
    public boolean handlingScanningResults;
    /**
     * Handler and runnable for the delayed connectivity-status request. checkInternetConnectivity
     * replaces any pending one, so at most one check is queued.
     */
    private Handler internetCheckHandler;
    private Runnable internetCheckRunnable;
    /**
     * Created anew each time the internet step is dispatched. Its timer LiveData decides whether a
     * failed check is retried or ends on the failure help view.
     */
    private InternetCheckUseCase internetCheckUseCase;
    /**
     * When true, updateAdminPassword jumps straight to the firmware check before the
     * personalization config is applied. skipFirmwareUpdate, skipCheckNewOrbiFirmware and
     * deferWiFiFlowDone clear it.
     */
    public boolean isDeferWiFIResetEnabled;
    private NetgearUpApp netgearUpApp;
    /**
     * In routerFoundResults, a detection failure with this set goes back to auto-connect through
     * checkIfConnected instead of showing setup instructions.
     */
    public boolean setupInitiated;
    /**
     * Set once the connect-Wi-Fi instructions have been shown. A later detection failure then goes
     * straight to the detection-fail screen.
     */
    public boolean detectAgain = false;
    @NonNull
    public String currentSSID = "";
    /**
     * Makes autoConnect() use the PROVIDER_SETUP type. handleConnectSuccess and
     * clearGlobalVariables clear it.
     */
    public boolean handlingProviderSetupAutoReconnect = false;
    public boolean isLocationPermissionDenied = false;
    /**
     * Passed to navController.showRebootYourModem when the power-cycle instructions are shown.
     */
    public boolean isFromCOB = false;
    /**
     * These two flags track one auto-connect session. A second autoConnect call while one is in
     * progress only re-checks the device, and only after the Wi-Fi delay has completed.
     */
    protected boolean wifiDelayComplete = false;
    protected boolean autoConnectionInProgress = false;
    public boolean onBoarding = false;
    public boolean isRouterDetected = false;
    /**
     * Tracks whether the VLAN detect request has already been sent during this internet step. It
     * is reset when the internet step is dispatched.
     */
    private boolean isVlandetectAndApplyByID = false;
    /**
     * Retry counter shared by the VLAN "001" retry and the internet re-check in checkInternet. A
     * VLAN retry therefore uses one of the internet retries.
     */
    private int downloadRetryCount = 0;
    private boolean shouldCancel = false;
    private boolean qrAutoReconnectFail = false;
    /**
     * Set by a successful firmware update. The next dispatch of the update step then reconnects
     * instead of sending the update again, and handleConnectSuccess marks the firmware steps
     * completed.
     */
    private boolean firmwareUpdateInProgress = false;
    /**
     * True while the checking-firmware screen waits for a result. firmwareCheckResults then
     * evaluates the result at once and cancels the check timer.
     */
    private boolean isFirmwareCheckUIVisible = false;
    private boolean isVoiceSupported = false;
    @Nullable
    private Handler providerSetupAutoReconnHandler = null;
    @Nullable
    private Runnable providerSetupAutoReconnRunnable = null;
    /**
     * Read only by resumeAppAfterLeaving to decide whether returning to the app restarts the step
     * dispatch.
     */
    private boolean needToCallWizardProgress = false;
    /**
     * True from the set-blank-state request until its result is handled. While it is set,
     * resumeAppAfterLeaving does not restart the dispatch.
     */
    private boolean isSetBlankStateInProgress = false;
    private boolean isDetectionFailCase = false;
    /**
     * Makes orbiStepDetect clear the router model only once per onboarding initialization, not on
     * every retry of the detect step.
     */
    private boolean isRouterStatusModelClearedInOnboarding = false;
    /**
     * These visibility flags keep the same follow-up screen from being posted twice.
     * settingInitializeVariables resets them.
     */
    private boolean isCheckEthernetCableVisible = false;
    private boolean isInterCheckFailVisible = false;
    private boolean isCheckInternetStatusVisible = false;
    /**
     * One-shot callback from the check-internet-status flow. finishCheckInternetStatus calls it
     * and drops it when the active step runs.
     */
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

    /**
     * Dependencies are injected. The time zone use case is built here so its completion can
     * advance the wizard.
     */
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

            // Called when the time zone has been set. Marking the step here is what lets the
            // dispatcher move on to the LTE wizard step.
            @Override
            public void setComplete() {
                wizardStatusModel.stepCheckTimeZone.setCompleted(true);
                checkOrbiWizardProgress();
            }
        });
    }

    /**
     * Puts this controller back on the device callback list, for example after autoConnect has
     * removed it.
     */
    public void registerOrbiCallBackHandler() {
        deviceAPIController.registerOrbiCallBackHandler(OrbiWizardController.this, ORBICONTROLLER_CALLBACK_KEY);
    }

    /**
     * Resets the step model for the chosen mode. A non-empty cableOrbi value leaves the dispatch
     * to the caller, so nothing starts here in that case.
     */
    public void initialize(boolean onBoard, @NonNull String cableOrbi) {
        NtgrLog.log("OrbiWizardController", "initialize, cableOrbi: " + cableOrbi);
        settingInitializeVariables(onBoard);

        if (cableOrbi.isEmpty()) {
            checkOrbiWizardProgress();
        }
    }

    /**
     * Resets controller flags and callback registration like settingInitializeVariables, but does
     * not call initializeWizardModel. Step states set by the caller survive, and the dispatch
     * starts from them.
     */
    public void initializeForCableOrbi(boolean onBoard) {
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
        checkOrbiWizardProgress();
    }

    private void checkOrbiWizardProgressWithDelay(final int delay) {
        checkOrbiWizardProgressWithDelay(delay, "");
    }

    /**
     * Posts one delayed dispatch and cancels any earlier pending one. For example, two calls with
     * 2000 ms 500 ms apart give one dispatch about 2000 ms after the second call. new Handler()
     * binds to the calling thread's Looper, so callers need a Looper thread. The Thread object is
     * only posted as a Runnable, so its run executes on that Looper and no thread is started.
     */
    private void checkOrbiWizardProgressWithDelay(final int delay, @NonNull final String eventName) {

        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }

        delayHandler = new Handler();
        delayedRunnable = new Thread(() -> trackThenCheckOrbiWizardProgress(eventName));

        delayHandler.postDelayed(delayedRunnable, delay);
    }

    /**
     * An empty event name starts no transition timer and dispatches only.
     */
    public void trackThenCheckOrbiWizardProgress(@NonNull final String eventName) {
        if (!eventName.isEmpty()) {
            TransitionTracker.get().begin(eventName);
        }
        checkOrbiWizardProgress();
    }

    /**
     * Central dispatcher: it runs the first step, in this fixed order, whose completed flag is
     * false, and result callbacks call it again. Reordering the branches reorders the wizard. A
     * step whose action never completes stalls the flow at that branch.
     */
    public void checkOrbiWizardProgress() {
        NtgrLog.log("OrbiWizardController", "checkOrbiWizardProgress");
        // Registered on every dispatch because autoConnect and the billing step unregister the
        // handler. Without this, device replies would not reach the wizard.
        deviceAPIController.registerOrbiCallBackHandler(this, ORBICONTROLLER_CALLBACK_KEY);

        // Soft-bundle mesh devices skip the satellite step. This is set before the cancel check so
        // it holds even when dispatch stops.
        if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
            wizardStatusModel.stepGetSatellites.setCompleted(true);
        }

        if (shouldCancel) {
            return;
        }

        if (!wizardStatusModel.stepDetectRouter.isCompleted()) {
            trackingController.trackWizardProgress("stepDetectRouter");
            orbiStepDetect();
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
            // When the feature list supports the check-internet-status flow, that screen takes
            // over. internetCheckSuccess later marks both the ethernet and internet steps. The
            // visibility flag keeps repeated dispatches from opening it twice.
            if (FeatureListHelper.isCheckInternetStatusSupported(routerStatusModel.getFeatureList().getSupportCheckInternetStatus())) {
                NtgrLog.log("OrbiWizardController", "CheckInternetStatusVisible = " + getCheckInternetStatusVisible());
                if (!getCheckInternetStatusVisible()) {
                    setCheckInternetStatusVisible(true);
                    navController.showCheckInternetStatusScreen();
                }
            } else {
                // Older path: ends the previous transition, starts a new one and asks the device
                // for the ethernet link, which is answered in ethernetConnectedOrbiResult.
                TransitionTracker.get().end("Screen_NetworkDetected");
                trackingController.trackWizardProgress("checkEthernet");
                TransitionTracker.get().begin("Screen_NetworkDetected");
                checkForEthernet();
            }
        } else if (!wizardStatusModel.stepOrbiInternetDetected.isCompleted()) {
            // Each entry into the internet step resets the VLAN and retry state and starts a fresh
            // timer. The first connectivity request goes out after 2000 ms.
            trackingController.trackWizardProgress("checkInternet");
            downloadRetryCount = 0;
            isVlandetectAndApplyByID = false;
            navController.dismissDialog();
            internetCheckUseCase = new InternetCheckUseCase();
            checkInternetConnectivity(2000);
            internetCheckUseCase.callInternetCheckTimer();
        } else if (!wizardStatusModel.stepLteWizardSetConnType.isCompleted()) {
            trackingController.trackWizardProgress("stepLteWizardSetConnType");
            lteWizardController.initialize(true, this, true);
        } else if (!wizardStatusModel.stepCheckTimeZone.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckTimeZone");
            timeZoneSyncUseCase.setTimeZone(routerStatusModel);
        } else if (!wizardStatusModel.stepLteWizard.isCompleted()) {
            trackingController.trackWizardProgress("stepLteWizard");
            lteWizardController.initialize(true, this, false);
        } else if (!wizardStatusModel.stepGetSatellites.isCompleted()) {
            // No tracking call here. getSatellites either completes the step itself or waits for
            // the satellite list screen.
            getSatellites();
        } else if (!wizardStatusModel.stepGatherWlanInfo.isCompleted()) {
            trackingController.trackWizardProgress("stepGatherWlanInfo");
            get2gInfo();
        } else if (!wizardStatusModel.stepGatherWLANCredentials.isCompleted()) {
            trackingController.trackWizardProgress("stepGatherWLANCredentials");
            get2GCredentials();
        } else if (!wizardStatusModel.stepOrbiActive.isCompleted()) {
            // The check-internet-status callback is released before the active screen is shown.
            trackingController.trackWizardProgress("stepOrbiActive");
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
            // The personalize screen is opened only while the app is in front. Otherwise the step
            // stays pending until the next dispatch.
            if (!leftApp)
                navController.showPersonalizeActivity("OrbiWizardController");
        } else if (!wizardStatusModel.stepShowUpdateAdminPasswordScreen.isCompleted()) {
            trackingController.trackWizardProgress("stepShowUpdateAdminPasswordScreen");
            updateAdminPassword("");
        } else if (!wizardStatusModel.stepStartConfig.isCompleted()) {
            trackingController.trackWizardProgress("stepStartConfig");
            // Shows the applying screen and sends the config-start request. startConfigResults
            // marks the step.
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
            // Hands control to billing. Unregistering first stops device replies from reaching the
            // wizard while that flow runs.
            trackingController.trackWizardProgress("stepFinishSupportServiceDialog");
            // start Billing SDK registration flow
            localStorageModel.saveProductRegistrationFlow(routerStatusModel.serialNumber, true);
            deviceAPIController.unRegisterOrbiCallBackHandler(OrbiWizardController.ORBICONTROLLER_CALLBACK_KEY);
            navController.startBillingSdk();
        } else {
            // Every step is completed, so the wizard closes as a newly set up device.
            exitWizard(true);
        }
    }

    /**
     * Clears stale router data once at the start of onboarding, then detects either through the QR
     * path or through manual detection.
     */
    private void orbiStepDetect() {
        NtgrLog.log("OrbiWizardController", "orbiStepDetect, onboarding: " + onBoarding + ", isRouterStatusModelClearedInOnboarding: " + isRouterStatusModelClearedInOnboarding);
        if (onBoarding && !isRouterStatusModelClearedInOnboarding) {
            isRouterStatusModelClearedInOnboarding = true;
            routerStatusModel.clear();
        }
        if (handlingScanningResults) {
            qrCodeHandling();
        } else {
            checkOrbiFound();
        }

    }

    /**
     * Marks setup as started, so later detection failures try auto-connect instead of showing
     * instructions.
     */
    public void powerUp() {
        setupInitiated = true;
        navController.showPowerUp();
    }

    /**
     * Marks both LTE wizard steps completed, so the dispatcher does not enter the LTE wizard.
     */
    public void skipPhysicalSetup() {
        setupInitiated = true;
        wizardStatusModel.stepLteWizard.setCompleted(true);
        wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * Rebuilds the onboarding step model, then marks personalization and the admin-password screen
     * as done. networkPersonalizationSkipped stays false, so configFinishedResults uses the
     * standard auto-connect.
     */
    public void skipPersonalizationSetup() {
        initializeWizardModel(true);
        setupInitiated = true;
        wizardStatusModel.stepLteWizard.setCompleted(true);
        wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);

        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = false;
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * Shows the detecting screen, then after 1 second on the main Looper enables Wi-Fi and checks
     * or joins the scanned network.
     */
    private void qrCodeHandling() {
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        new Handler(Looper.getMainLooper()).postDelayed(this::handleScannedResults, 1000);
    }

    /**
     * Builds the lookup key from the default Locale's language plus script, for example "zh" and
     * "Hant" give "zhHant", or "en" with no script gives "en". The step is marked completed
     * whether or not voice is supported, so the flow always moves on.
     */
    private void sendSetVoiceControlOOBLanguage() {
        if (FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().getAvsSupport())) {
            String language = Locale.getDefault().getLanguage();
            String script = Locale.getDefault().getScript();
            String langLookupCode = (new Lang3LookupLang2DigitCode()).langList.get(language + script);
            if (langLookupCode == null) {
                langLookupCode = "ENU"; //Default to English-US
            }
            deviceAPIController.sendSetVoiceControlOOBLanguage(langLookupCode);
        }
        wizardStatusModel.stepSetVoiceControlOOBLanguage.setCompleted(true);
        this.checkOrbiWizardProgress();
    }


    /**
     * Ends the wizard. setLeftApp runs first so a foreground exit clears leftApp, and that flag
     * then decides between opening the overview and re-enabling the wizard button. The device
     * callbacks are unregistered before polling resumes, so dashboard polling replies do not drive
     * the wizard.
     */
    public void exitWizard(boolean newDevice) {
        NtgrLog.log("OrbiWizardController", "exitWizard : newDevice = " + newDevice + " leftApp = " +
                this.leftApp);
        this.setLeftApp();
        clearGlobalVariables();
        // Appends every non-null band to bandStatusArrayList, which initializeWizardModel and
        // resetWizard replace with a fresh list.
        this.populateAPList();
        navController.cancelProgressDialog();
        navController.hideUnhideOverviewProgressBar(false);
        deviceAPIController.unRegisterOrbiCallBackHandler("com.torvilor.netgearup.orbi.control.OrbiWizardController");
        deviceAPIController.unRegisterCableOrbiCallBackHandler("");
        deviceAPIController.unRegisterParentalControlCallBackHandler("com.torvilor.netgearup.router.control" +
                ".ParentalControlController");
        if (!this.navController.stopDashboardPollingForVoice) {
            NtgrEventManager.sendPollingDebug("SoapPollingResumed", "OrbiWizardController", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
            deviceAPIController.resumePolling();
        }
        // Remembers which device was just handled, before the dashboard is opened.
        routerStatusModel.lastSerialNumber = routerStatusModel.serialNumber;
        if(!leftApp) {
            if (newDevice) {
                NtgrEventManager.resetIsSPCStatusSent(false);
                NtgrEventManager.reportConnectionType(GlobalModeSetting.getMode());
                navController.showOverview(ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel) ? "Router" : "Orbi", onBoarding, true, false);
                ssoWizardController.initialize(true);
                NtgrEventManager.sendPollingDebug("SoapPollingStarted", "OrbiWizardController",
                        UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
                // Starts the dashboard update task with no delay, after the overview and SSO
                // controller have been set up.
                deviceAPIController.createUpdateTask(0L);
                sendIsProductRegistered();
                if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
                    // Two independent GlobalScope coroutines reset the soft-bundle satellite
                    // preferences for this serial number. They run concurrently, in no set order,
                    // and are not tied to this controller's lifetime.
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> {
                                return SoftBundleSatStatusPreferences.Companion.getInstance()
                                        .saveSoftBundleDetectingSatCtaTapped("",
                                                routerStatusModel.getSerialNumber(),
                                                continuation);
                            });
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> {
                                return SoftBundleSatStatusPreferences.Companion.getInstance()
                                        .saveSatConnectingTimerFinished(-1,
                                                routerStatusModel.getSerialNumber(),
                                                continuation);
                            });
                    navController.saveAppOpenCountSoftBundle(onBoarding);
                }
            } else {
                navController.registerDashboardCallbacks();
            }
        } else {
            navController.enableOrbiWizardPrimaryButton();
        }
        // These reset whether or not a new device was set up.
        lteWizardController.isFromSetting = false;
        connectivityController.setSsidBeforeRebootInstr("");
    }

    /**
     * Seeds the step flags for one wizard session. Onboarding clears the setup steps. LTE
     * selection pre-completes the ethernet and internet steps and leaves the LTE wizard pending,
     * and non-LTE does the reverse. Non-onboarding marks almost everything completed, so only the
     * network steps reset at the end run, and routerGetInfoResults then usually exits.
     */
    private void initializeWizardModel(boolean onBoard) {
        if (onBoard) {
            if(ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
                wizardStatusModel.stepPowerCycle.setCompleted(true);
                wizardStatusModel.stepConnectOrbiEthernet.setCompleted(true);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
                wizardStatusModel.stepLteWizard.setCompleted(false);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(false);
            } else {
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(false);
                wizardStatusModel.stepPowerCycle.setCompleted(false);
                wizardStatusModel.stepConnectOrbiEthernet.setCompleted(false);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(false);
                wizardStatusModel.stepLteWizard.setCompleted(true);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
            }

            wizardStatusModel.stepCheckBlankState.setCompleted(false);
            wizardStatusModel.stepDetectRouter.setCompleted(false);
            wizardStatusModel.stepAuthenticate.setCompleted(false);
            wizardStatusModel.stepConnectOrbiWifi.setCompleted(false);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
            wizardStatusModel.stepOrbiActive.setCompleted(false);
            wizardStatusModel.stepPersonalize.setCompleted(false);
            wizardStatusModel.stepFetchCountry.setCompleted(false);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepConfigWLAN.setCompleted(false);
            wizardStatusModel.stepStartConfig.setCompleted(false);
            wizardStatusModel.stepFinishConfig.setCompleted(false);
            wizardStatusModel.stepSetBlankState.setCompleted(false);
            wizardStatusModel.stepSetBlankStateRBR850.setCompleted(false);
            wizardStatusModel.stepGetSatellites.setCompleted(false);
            wizardStatusModel.stepOrbiApplyConfig.setCompleted(false);
            wizardStatusModel.stepFinishOrbiFlow.setCompleted(false);
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.newFirmwareCheck.setCompleted(false);
            wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(false);
            wizardStatusModel.stepPlaceSatellites.setCompleted(false);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(false);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
            wizardStatusModel.stepSetVoiceControlOOBLanguage.setCompleted(false);
            wizardStatusModel.stepSsoMandateOrbiFlow.setCompleted(false);
        } else {
            // Non-onboarding registers for device callbacks here because the setup steps that
            // would lead to that are skipped.
            deviceAPIController.registerOrbiCallBackHandler(this, "com.torvilor.netgearup.orbi.control.OrbiWizardController");
            wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
            wizardStatusModel.stepCheckBlankState.setCompleted(true);
            wizardStatusModel.stepConnectOrbiEthernet.setCompleted(true);
            wizardStatusModel.stepDetectRouter.setCompleted(true);
            wizardStatusModel.stepOrbiActive.setCompleted(true);
            wizardStatusModel.stepPersonalize.setCompleted(true);
            wizardStatusModel.stepFetchCountry.setCompleted(true);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            wizardStatusModel.stepConfigWLAN.setCompleted(true);
            wizardStatusModel.stepStartConfig.setCompleted(true);
            wizardStatusModel.stepFinishConfig.setCompleted(true);
            wizardStatusModel.stepSetBlankState.setCompleted(true);
            wizardStatusModel.stepSetBlankStateRBR850.setCompleted(true);
            wizardStatusModel.stepAuthenticate.setCompleted(true);
            wizardStatusModel.stepPowerCycle.setCompleted(true);
            wizardStatusModel.stepConnectOrbiWifi.setCompleted(true);
            wizardStatusModel.stepConnectOrbiEthernet.setCompleted(true);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            wizardStatusModel.stepGetSatellites.setCompleted(true);
            wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
            wizardStatusModel.stepOrbiApplyConfig.setCompleted(true);
            wizardStatusModel.stepFinishOrbiFlow.setCompleted(true);
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
            wizardStatusModel.newFirmwareCheck.setCompleted(true);
            wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
            wizardStatusModel.stepSetVoiceControlOOBLanguage.setCompleted(true);
            wizardStatusModel.stepSsoMandateOrbiFlow.setCompleted(true);
            wizardStatusModel.stepLteWizard.setCompleted(true);
            wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
        }

        // In remote mode the local WLAN read steps cannot run, so they are pre-completed.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        }

        // Network steps, always disabled at start of each wizard session
        wizardStatusModel.stepGetSatellites.setCompleted(false);
        // These are reset last, so they override either branch: for example stepGetSatellites,
        // marked completed above for non-onboarding, ends up false.
        wizardStatusModel.stepGetVoiceSatelliteData.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);
        wizardStatusModel.stepConfigAPMode.setCompleted(false);
        wizardStatusModel.stepCheckTimeZone.setCompleted(false);
        routerStatusModel.bandStatusArrayList = new ArrayList<>();


    }

    /**
     * Uses the blank state already in the model. Only UNKNOWN goes to the device, and the answer
     * arrives in blankStateResult.
     */
    private void getBlankState() {
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                checkOrbiWizardProgress();
                break;
            case SETUP:
                navController.showOrbiBlankStateDialog();
                break;
            case UNKNOWN:
                deviceAPIController.getBlankState();
                break;
            default:
                break;
        }
    }

    @Override
    public void blankStateResult(@NonNull BlankStateResult blankStateResult) {
        boolean result = blankStateResult.getBlankState();
        if (blankStateResult.getSuccess()) {
            trackingController.trackServiceCallCompleted("RouterDeviceGetBlankState");
            routerStatusModel.setNewTimeZoneInt(blankStateResult.getNewTimeZone());
            routerStatusModel.setNewDayLightSaving(blankStateResult.getNewDayLightSaving());
            routerStatusModel.setTimeZoneState(blankStateResult.getTimeZoneState());
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceGetBlankState");
            result = false;
        }
        routerStatusModel.setBlankState(RouterDetectionHelper.checkBlankState(result));
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                // Resets the stored armor status for a device in blank state.
                routerStatusModel.setArmorCurrentStatus(-1);

                checkOrbiWizardProgress();
                break;
            case SETUP:
            case UNKNOWN:
                navController.showOrbiBlankStateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the detection content that fits the product and the mode, then restarts the wizard in
     * non-onboarding mode, which only re-reads the device before exiting.
     */
    public void goToDashboard() {
        navController.updateWizardUI();
        if (!leftApp) {
            if(ProductTypeUtils.isOrbi()){
                if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    navController.showWizardContent(contentModel.stepDetectProductOrbi, false);
                } else {
                    navController.showWizardContent(contentModel.stepDetectRemote, false);
                }
            }else{
                if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    navController.showWizardContent(contentModel.stepDetectProduct, false);
                } else {
                    navController.showWizardContent(contentModel.stepDetectRemote, false);
                }
            }
        }
        initialize(false, "");
    }

    /**
     * Accepts the current device state as passed and lets the dispatcher go on to reading device
     * info.
     */
    public void continueSetup() {
        TransitionTracker.get().begin();
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * Forgets the detected device, including its host address, and sends the user back to the
     * onboarding expectation screen. Both detect and authenticate run again later.
     */
    public void setupOtherRouter() {
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        routerStatusModel.clear();
        NtgrLog.log("OrbiWizardController", "setupOtherRouter clearHostAddress");
        routerStatusModel.clearHostAddress();
        navController.showOnboardingExpectation();
    }

    /**
     * The screen is skipped while the app is in the background, but the ethernet request is still
     * sent. ethernetConnectedOrbiResult receives the answer.
     */
    public void checkForEthernet() {
        if (!leftApp)
            navController.showOrbiWizardContent(contentModel.orbiEthernetDetectContent,
                    wizardStatusModel.stepOrbiEthernetDetected,
                    OrbiWizardActivity.OrbiWizardActivityState.ETHERNET_DETECTION);
        deviceAPIController.checkEthernet();
    }

    /**
     * Schedules one connectivity-status request after uiShortDelay ms and replaces any pending
     * one. Callers use 2000 ms on entry, 10000 ms while the timer runs, and configured delays
     * after VLAN detection.
     */
    public void checkInternetConnectivity(final int uiShortDelay) {
        if (!leftApp)
            navController.showOrbiWizardContent(contentModel.orbiInternetDetectionContent,
                    wizardStatusModel.stepOrbiInternetDetected,
                    OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION);
        if (internetCheckHandler == null) internetCheckHandler = new Handler();
        if (internetCheckRunnable != null) internetCheckHandler.removeCallbacks(internetCheckRunnable);
        internetCheckRunnable = () -> {
            NtgrLog.log("OrbiWizardController","RouterTestDownloadService.startActionDownloadTestFile() called.");
            deviceAPIController.sendGetConnectivityStatusFromCurrentSetting();
        };
        internetCheckHandler.postDelayed(internetCheckRunnable, uiShortDelay);
    }

    /**
     * Saves the SSID before the modem reboot instructions so the connectivity controller knows the
     * pre-reboot network. exitWizard clears it.
     */
    private void showPowerCycle() {
        this.setupInitiated = true;
        String currentSSID = NetworkUtils.getCurrentSsid();
        connectivityController.setSsidBeforeRebootInstr(currentSSID);
        navController.showRebootYourModem(isFromCOB);
        navController.closeOrbiWizardActivity();
    }

    /**
     * A feature flag chooses between the separate connect-router screen, which closes the wizard
     * activity, and the in-wizard ethernet instructions.
     */
    private void showConnectOrbiEthernet() {
        this.setupInitiated = true;
        if(OptimizelyHelper.isConnectRouterFeatureEnabled()){
            navController.showConnectRouter();
            navController.closeOrbiWizardActivity();
        } else {
            navController.showOrbiWizardContent(contentModel.orbiConnectEthernetContent,
                    wizardStatusModel.stepConnectOrbiEthernet,
                    OrbiWizardActivity.OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION);
        }
    }

    private void showConnectLteOrbiEthernet() {
        this.setupInitiated = true;
        navController.showOrbiWizardContent(contentModel.orbiConnectLteEthernetContent,
                wizardStatusModel.stepConnectOrbiEthernet,
                OrbiWizardActivity.OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION);
    }

    /**
     * Detection after this screen is a retry. detectAgain sends the next failure to the fail
     * screen, and clearing setupInitiated stops the auto-connect fallback.
     */
    private void showConnectOrbiWifi() {
        detectAgain = true;
        setupInitiated = false;
        navController.showOrbiWizardContent(contentModel.orbiConnectWiFiContent,
                wizardStatusModel.stepConnectOrbiWifi,
                OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
    }

    /**
     * The satellite count picks the screen. 0 completes the step and dispatches. 1 uses the
     * one-satellite content. 2 to 8 use the multi-satellite content. Any other count shows
     * nothing.
     */
    private void showPlaceSatellites() {
        switch (routerStatusModel.getNumSatellites()) {
            case 0:
                wizardStatusModel.stepPlaceSatellites.setCompleted(true);
                checkOrbiWizardProgress();
                break;
            case 1:
                contentModel.orbiPlaceSatellitesContent1.setShowPosSatellite(true);
                navController.showOrbiWizardContent(contentModel.orbiPlaceSatellitesContent1,
                        wizardStatusModel.stepPlaceSatellites,
                        OrbiWizardActivity.OrbiWizardActivityState.PLACE_SATELLITE_1_INSTRUCTION);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                contentModel.orbiPlaceSatellitesContent2.setShowPosSatellite(true);
                navController.showOrbiWizardContent(contentModel.orbiPlaceSatellitesContent2,
                        wizardStatusModel.stepPlaceSatellites,
                        OrbiWizardActivity.OrbiWizardActivityState.PLACE_SATELLITE_2_INSTRUCTION);
                break;
            default:
                break;
        }
    }

    /**
     * When a SKU was scanned, the LTE model is filled in from it first, so the SIM screen reflects
     * the scanned device.
     */
    private void insertSimCard() {
        this.setupInitiated = true;
        if (!TextUtils.isEmpty(routerStatusModel.scannedSKU)) {
            QRCodeDetailsUtil.getLteRouterModel(routerStatusModel);
        }
        navController.showOrbiWizardContent(contentModel.stepInsertSimCard,
                wizardStatusModel.stepInsertSim,
                OrbiWizardActivity.OrbiWizardActivityState.INSERT_SIM_CARD);
    }

    private void plugInPower() {
        this.setupInitiated = true;
        navController.showOrbiWizardContent(contentModel.stepPlugInPower,
                wizardStatusModel.stepPlugPower,
                OrbiWizardActivity.OrbiWizardActivityState.PLUG_IN_POWER);
    }

    /**
     * Returns the satellite count from the router model. Loading the application reference is only
     * a side effect.
     */
    public int getCurrentOrbiType() {
        if (null == netgearUpApp) {
            netgearUpApp = ((NetgearUpApp) appContext);
        }
        return routerStatusModel.getNumSatellites();
    }

    /**
     * Shows the detecting screen and sends manual detection 2 seconds later on the main Looper.
     * routerFoundResults receives the outcome.
     */
    private void checkOrbiFound() {
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent,
                wizardStatusModel.stepDetectOrbi,
                OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            NtgrEventManager.setPostDetectionSource("cs_manual_onboarding");
            deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(), "cs_manual_onboarding");
        }, 2000L);
    }

    // Restarts detection; while scanning results are handled, the auto-connect source is reported.
    public void reCheckOrbiFound() {
        // Unlike checkOrbiFound, the request goes out at once with no delay.
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterAgainContent,
                wizardStatusModel.stepDetectOrbi,
                OrbiWizardActivity.OrbiWizardActivityState.DETECTING_AGAIN);

        NtgrEventManager.setPostDetectionSource("cs_manual_onboarding");
        deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(),
                handlingScanningResults ? connectivityController.getAutoConnectDetectionSource() : "cs_manual_onboarding");
    }

    /**
     * Credentials are stored per device class. The reply comes through routerAuthenticateResults,
     * or routerSsoLoginResults when the SSO handler is used.
     */
    public void authenticateOrbi() {
        NtgrLog.log("OrbiWizardController", "authenticateOrbi");
        deviceAPIController.login(localStorageModel.getUsername(routerStatusModel.deviceClass),
                localStorageModel.getPassword(routerStatusModel.deviceClass),
                routerSsoHandler);
    }

    private void startConfigOrbi() {
        deviceAPIController.sendStartConfig();
    }

    /**
     * The in-progress flag stays set until setBlankStateSuccess handles the reply. That keeps
     * resumeAppAfterLeaving from restarting the dispatch meanwhile.
     */
    private void setBlankStateFalse() {
        isSetBlankStateInProgress = true;
        deviceAPIController.setBlankState();
    }


    @Override
    public void setBlankStateSuccess(boolean success, @NonNull String respCode) {
        NtgrLog.log("OrbiWizardController", "setBlankStateSuccess -> respCode: " + respCode);
        NtgrLog.log("OrbiWizardController", "Inside setBlankStateSuccess" + wizardStatusModel.stepSetBlankStateRBR850.isCompleted());

        UtilityMethods.clearCacheOnboarding(localStorageModel, routerStatusModel.getSerialNumber(), navController);
        if (ProductTypeUtils.needToHitSetenableBeforeFwCheck(routerStatusModel) && !wizardStatusModel.stepSetBlankStateRBR850.isCompleted()) {
            if (success) {
                OptimizelyHelper.trackEvent("EVENT_SetupCompleted");
                OptimizelyHelper.trackEventDeviceId("EVENT_SetupCompleted_DevID");
                OptimizelyHelper.trackEvent("EVENT_SetupCompleted_SN", routerStatusModel.getSerialNumber());
                // Records the current setup ID as completed, so the finished setup can be
                // recognised later.
                localStorageModel.setCompletedSetupID(localStorageModel.getSetupID());

                ArmorUtils.resetArmorStatusAndClearDeviceId(localStorageModel, routerStatusModel);

                trackingController.trackServiceCallCompleted("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                wizardStatusModel.stepSetBlankStateRBR850.setCompleted(true);
                // Marks the device as configured in the model, so a later blank-state check sees
                // SETUP and not BLANK.
                routerStatusModel.setBlankState(RouterStatusModel.ConfigStatus.SETUP);
                isSetBlankStateInProgress = false;
                localStorageModel.saveShouldCallRouterOnboardCHPAppEvent(true);

                NtgrEventManager.appEventRouterOnboarded();

                checkOrbiWizardProgress();
            } else {
                TransitionTracker.get().begin();
                trackingController.trackServiceCallFailed("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                // The four config steps are cleared so a retry from the error screen re-sends
                // start, WLAN, admin password and finish.
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
                TransitionTracker.get().end("Screen_ConfigError");
            }
        } else {
            if (success) {
                OptimizelyHelper.trackEvent("EVENT_SetupCompleted");
                OptimizelyHelper.trackEventDeviceId("EVENT_SetupCompleted_DevID");
                OptimizelyHelper.trackEvent("EVENT_SetupCompleted_SN", routerStatusModel.getSerialNumber());
                localStorageModel.setCompletedSetupID(localStorageModel.getSetupID());
                localStorageModel.saveShouldCallRouterOnboardCHPAppEvent(true);

                ArmorUtils.resetArmorStatusAndClearDeviceId(localStorageModel, routerStatusModel);

                // Complete after the configured blank-state wait time.
                new Handler().postDelayed(() -> {
                    trackingController.trackServiceCallCompleted("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                    routerStatusModel.setBlankState(RouterStatusModel.ConfigStatus.SETUP);
                    wizardStatusModel.stepSetBlankState.setCompleted(true);
                    wizardStatusModel.stepSetBlankStateRBR850.setCompleted(true);
                    isSetBlankStateInProgress = false;
                    // All callback handlers are removed here. The dispatch right after
                    // re-registers only the wizard handler, so other handlers stay off.
                    deviceAPIController.unRegisterAllCallbackHandlers();
                    NtgrEventManager.setupComplete(routerStatusModel.model,
                            routerStatusModel.firmwareVersion,
                            routerStatusModel.serialNumber);

                    NtgrEventManager.appEventRouterOnboarded();

                    checkOrbiWizardProgress();
                }, this.getConfigModel().getSetBlankStateWaitTime());
            } else {
                navController.cancelProgressDialog();
                // A lost connection resets detection and the finish step, because the finish
                // screen must run again after the device is found. Other failures offer a retry of
                // the request only.
                if (RouterConnectedListener.isConnectionLost(respCode, appContext)) {
                    isSetBlankStateInProgress = false;
                    wizardStatusModel.stepDetectRouter.setCompleted(false);
                    wizardStatusModel.stepFinishOrbiFlow.setCompleted(false);
                    navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
                } else
                    navController.showOrbiBlankStateRetryDialog();
            }
        }
    }

    /**
     * With router SSO, the security question screen is shown whether or not the app is in front.
     * The plain update-password view is shown only in front and receives the given response code.
     */
    private void updateAdminPassword(String responceCode) {
        NtgrLog.log("OrbiWizardController", "updateAdminPassword() isRouterSsoSupported" + GlobalModeSetting.isRouterSsoSupported());
        navController.finishSatelliteActivity();

        if (GlobalModeSetting.isRouterSsoSupported()) {
            navController.showSecurityQuestionActivity("OrbiWizardController", "admin",
                    localStorageModel.getPassword(routerStatusModel.deviceClass), "password1", false,
                    localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        } else if (!leftApp) {
            navController.showUpdateAdminPasswordView("OrbiWizardController", responceCode);
        }

    }


    /**
     * Saves the credentials for the current device class, then logs in again with them.
     */
    public void setAuthenticationCredentials(@NonNull String username, @NonNull String password, boolean rememberMe) {
        localStorageModel.saveUsername(username, routerStatusModel.deviceClass);
        localStorageModel.savePassword(password, routerStatusModel.deviceClass);
        localStorageModel.saveRememberMe(rememberMe, routerStatusModel.deviceClass);
        authenticateOrbi();
    }


    /**
     * Stores the new password and answers as pending values in the router model.
     * setNewAdminPassword and updateAdminPasswordResults use them later. The defer-Wi-Fi flag is
     * re-read only for devices that do not clear blank state early. Otherwise it keeps its
     * previous value.
     */
    public void updateAdminPassword(@Nullable String newPassword, int securityQuestion1, @NonNull String answer1,
                                    int securityQuestion2, @NonNull String answer2, boolean rememberPassword) {
        routerStatusModel.pendingNewAdmin = newPassword;
        routerStatusModel.pendingNewSecurityQuestion1 = securityQuestion1;
        routerStatusModel.pendingNewSecurityQuestion2 = securityQuestion2;
        routerStatusModel.pendingAnswer1 = answer1;
        routerStatusModel.pendingAnswer2 = answer2;
        routerStatusModel.updateAdminRememberMe = rememberPassword;

        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);

        if (!ProductTypeUtils.needToHitSetenableBeforeFwCheck(routerStatusModel)) {
            isDeferWiFIResetEnabled = OptimizelyHelper.isDeferWiFIResetEnabled(routerStatusModel.getSerialNumber());
        }

        NtgrLog.log("OrbiWizardController", "updateAdminPassword, isDeferWiFIResetEnabled: " + isDeferWiFIResetEnabled);
        // With deferral the firmware check runs before any config is applied. Otherwise the
        // dispatcher goes on to the start-config step.
        if (isDeferWiFIResetEnabled) {
            validateFwCheckApi();
        } else {
            checkOrbiWizardProgress();
        }
    }


    /**
     * The device info reply lands in routerGetInfoResults, which marks stepGetDeviceInfo.
     */
    public void getOrbiInfo() {
        trackingController.trackServiceCallStarted("OrbiGetInfor");
        deviceAPIController.getRouterInfo(false);
    }

    /**
     * When deviceMode is "1", the circle, access control, traffic meter and circle v2 entries are
     * set to -1.0 in the model. The step then completes unconditionally.
     */
    public void configAPMode() {
        if ("1".equals(routerStatusModel.deviceMode)) {
            routerStatusModel.getFeatureList().setCircle(-1.0);
            routerStatusModel.setAccessControl(-1.0);
            routerStatusModel.setTrafficMeter(-1.0);
            routerStatusModel.getFeatureList().setCirclev2Support(-1.0);
        }

        wizardStatusModel.stepConfigAPMode.setCompleted(true);

        checkOrbiWizardProgress();

    }

    /**
     * Outside onboarding, and for zero satellites, the request is fire-and-forget and the step
     * completes at once. With 1 to 8 satellites the list screen is shown and the step waits for
     * getSatteliteStepCompleted or launchAutoConnectAfterSatDefer. Other counts do nothing.
     */
    private void getSatellites() {

        //No satellites -> mark the step completed and continue.
        //1-8 satellites -> get satellites and show satellite list
        if (!onBoarding) {
            deviceAPIController.sendGetSatellites(false);
            wizardStatusModel.stepGetSatellites.setCompleted(true);
            checkOrbiWizardProgress();
        } else {
            switch (routerStatusModel.getNumSatellites()) {
                case 0:
                    deviceAPIController.sendGetSatellites(false);
                    wizardStatusModel.stepGetSatellites.setCompleted(true);
                    checkOrbiWizardProgress();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    navController.showSatelliteListView(true);
                    trackingController.trackServiceCallStarted("OrbiGetSatellites");
                    deviceAPIController.sendGetSatellites(false);
                    break;
            }
        }
    }

    /**
     * If personalization is already done, for example when coming back through the flow, the
     * active screen is skipped. When the region SKU is not supported, the country step is
     * completed too.
     */
    private void showOrbiActive() {

        if (wizardStatusModel.stepPersonalize.isCompleted()) {
            wizardStatusModel.stepOrbiActive.setCompleted(true);

            if (!CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
                apsSkuNotSupports();
            }

            checkOrbiWizardProgress();
        } else {
            navController.finishCurrentSatelliteListActivity();
            navController.showOrbiWizardContent(contentModel.orbiActiveContent, wizardStatusModel.stepOrbiActive, OrbiWizardActivity.OrbiWizardActivityState.ORBI_ACTIVE);
        }
    }

    /**
     * Requests the region list only when no country has been chosen yet. The progress dialog needs
     * a live wizard activity. The step itself is completed by apsSkuNextStep or apsSkuNotSupports.
     */
    private void showFetchCountry() {
        NtgrLog.log("OrbiWizardController", "showFetchCountry");
        if (navController.getCountrySelection() == null) {
            if (navController.currentOrbiWizardActivity != null) {
                navController.showProgressDialog(navController.currentOrbiWizardActivity,
                        appContext.getString(R.string.please_wait));
            }

            deviceAPIController.sendGetWirelessRegionList();
        }
    }

    /**
     * Starts a request chain that ends in a dispatch: 2.4 GHz info, then guest info, then guest
     * enable state. The last callback in the chain dispatches.
     */
    private void get2gInfo() {
        deviceAPIController.sendGet2GInfo(false);
    }

    /**
     * Starts the second chain: WPA key, then available channels. get2GAvailableChannelResults
     * dispatches afterwards.
     */
    private void get2GCredentials() {
        deviceAPIController.sendGetWPASecurityKeys(false);
    }

    private void get2GAvailabeChannels() {
        deviceAPIController.sendGet2GAvailableChannel();
    }

    /**
     * Appends bands in a fixed order, 2G, 5G, 5G1, 6G then 60G, and skips any that are null. For
     * example, only 2G and 5G set gives a two-entry list.
     */
    private void populateAPList() {
        if (routerStatusModel.band2GStatus != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band2GStatus);
        }
        if (routerStatusModel.band5GStatus != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band5GStatus);
        }
        if (routerStatusModel.band5G1Status != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band5G1Status);
        }
        if (routerStatusModel.band6GStatus != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band6GStatus);
        }
        if (routerStatusModel.band60GStatus != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band60GStatus);
        }
    }

    private void configFinished() {
        deviceAPIController.sendFinishConfig();
    }

    private void showSetUpFinished() {
        navController.showOrbiWizardContent(contentModel.orbiOnboardingFinishContent, wizardStatusModel.stepFinishOrbiFlow, OrbiWizardActivity.OrbiWizardActivityState.FINISHED);
    }

    /**
     * Access denied triggers a new login. Any other failure resets the wizard with the firmware
     * flag true and dispatches from detection again.
     */
    private void handleFailedResponse(SoapResponse soapResponse) {
        TransitionTracker.get().begin();
        if (soapResponse.accessDenied) {
            authenticateOrbi();
        } else {
            resetWizard(true);
            checkOrbiWizardProgress();
        }
    }

    @Override
    public void configFinishedResults(boolean success) {
        TransitionTracker.get().begin("Screen_Personalizing");

        if (success) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        }

        OptimizelyHelper.trackEvent("EVENT_PersonalizationSuccess", routerStatusModel.getSerialNumber());
        wizardStatusModel.stepFinishConfig.setCompleted(true);

        setAutoConnectionInProgress(false);
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);

        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
        }

        if (!wizardStatusModel.networkPersonalizationSkipped) {
            //If the user did not skip personalization, use the standard autoConnect.
            autoConnect();
        } else {
            NtgrLog.log("OrbiWizardController", "Calling Auto Connect with NO DELAY to all OS to hit DNS Queries");
            autoConnect(ConnectivityController.AutoConnectType.NO_DELAY);
        }
    }

    /**
     * The auto-connect type is chosen by precedence: QR scan, then provider setup, then standard.
     */
    private void autoConnect() {
        NtgrLog.log("OrbiWizardController", "autoConnect, handlingScanningResults: " + handlingScanningResults + ", handlingProviderSetupAutoReconnect: " + handlingProviderSetupAutoReconnect);
        if (handlingScanningResults) {
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            autoConnect(ConnectivityController.AutoConnectType.QR_CODE);
        } else if (handlingProviderSetupAutoReconnect) {
            autoConnect(ConnectivityController.AutoConnectType.PROVIDER_SETUP);
        } else {
            autoConnect(ConnectivityController.AutoConnectType.STANDARD);
        }
    }

    /**
     * Device callbacks and the lifecycle link are removed while the phone reconnects.
     * handleConnectSuccess or handleAccessDenied registers them again. On a first call a new
     * session starts. On a repeat call during a session the device is checked only after the Wi-Fi
     * delay; otherwise nothing happens.
     */
    public void autoConnect(@NonNull final ConnectivityController.AutoConnectType autoConnectType) {
        NtgrLog.log("OrbiWizardController", "autoConnect, autoConnectType: " + autoConnectType.name() + ", autoConnectionInProgress: " + autoConnectionInProgress + ", wifiDelayComplete: " + wifiDelayComplete);

        applicationLifecycleHandler.unRegisterWizardController();
        deviceAPIController.unRegisterOrbiCallBackHandler("com.torvilor.netgearup.orbi.control.OrbiWizardController");

        showEducationalSliders();
        SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.ORBI_ONBOARDING_PERSONALISE);
        navController.finishErrorActivity();
        connectivityController.setOnBoarding(onBoarding);
        connectivityController.setAutoConnectType(autoConnectType);
        if (!autoConnectionInProgress) {
            connectivityController.startAutoConnect(new ConnectivityController.AutoConnectCallback() {
                @Override
                public void onSuccess() {
                    handleConnectSuccess();
                }

                @Override
                public void onTimeOut() {
                    handleConnectFailure(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
                }

                @Override
                public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                    handleConnectFailure(detectionResponseError);
                }

                @Override
                public void onDelayComplete() {
                    // Lets a later repeat call check the device instead of doing nothing.
                    wifiDelayComplete = true;
                }

                @Override
                public void accessDenied(@NonNull String responseCode) {
                    handleAccessDenied(responseCode);
                }

                @Override
                public void onJoinNetwork() {
                    finishEducationalSliderActivity();
                    navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
                }

            });
        } else {
            if (wifiDelayComplete) {
                // The wifi delay has passed, so check the connectivity state.
                connectivityController.checkDevice(new ConnectivityController.AutoConnectCallback() {
                    @Override
                    public void onSuccess() {
                        handleConnectSuccess();
                    }

                    @Override
                    public void onTimeOut() {
                        handleConnectFailure(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
                    }

                    @Override
                    public void accessDenied(@NonNull String responseCode) {
                        handleAccessDenied(responseCode);
                    }

                    @Override
                    public void onDelayComplete() {
                    }

                    @Override
                    public void onJoinNetwork() {
                        finishEducationalSliderActivity();
                        navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
                    }

                    @Override
                    public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                        handleConnectFailure(detectionResponseError);
                    }
                });
            } else {
                NtgrLog.log("OrbiWizardController", "No action required");
            }
        }

        // Set after either branch, so every later call counts as a repeat until success, access
        // denied or setAutoConnectionInProgress(false) clears it.
        autoConnectionInProgress = true;
    }

    /**
     * Ends the auto-connect session, restores the device and lifecycle registrations, and shows
     * the login result as a failure when the app is in front.
     */
    public void handleAccessDenied(@NonNull String responseCode) {
        autoConnectionInProgress = false;
        wifiDelayComplete = false;
        deviceAPIController.registerOrbiCallBackHandler(this, "com.torvilor.netgearup.orbi.control.OrbiWizardController");
        applicationLifecycleHandler.registerWizardController(this);
        navController.finishEducationalSliderActivity(true);
        if (!leftApp) {
            navController.handleAuthicationResults(false, "OrbiWizardController", responseCode);
        }
    }

    /**
     * Both flags follow the same value. Passing false makes the next autoConnect start a new
     * session.
     */
    public void setAutoConnectionInProgress(boolean autoConnectionInProgress) {
        this.autoConnectionInProgress = autoConnectionInProgress;
        wifiDelayComplete = autoConnectionInProgress;
    }


    /**
     * Auto connect after 120 seconds, replacing any auto connect that is still pending.
     */
    public void autoReconnectAfterProviderSetup() {
        NtgrLog.log("OrbiWizardController", "autoReconnectAfterProviderSetup");
        try {
            if (providerSetupAutoReconnHandler != null && providerSetupAutoReconnRunnable != null) {
                providerSetupAutoReconnHandler.removeCallbacks(providerSetupAutoReconnRunnable);
            }
            // new Handler() binds to the calling thread's Looper. If that throws, the
            // connect-Wi-Fi instructions are shown instead.
            providerSetupAutoReconnHandler = new Handler();
            providerSetupAutoReconnRunnable = this::handleAutoConnect;
            providerSetupAutoReconnHandler.postDelayed(providerSetupAutoReconnRunnable, 120000L);
        } catch (Exception e) {
            NtgrLog.log("OrbiWizardController", "autoReconnectAfterProviderSetup -> Exception" + e.getMessage(), e);
            this.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
        }
    }

    /**
     * Clears the in-progress flag so autoConnect starts a new session. The provider flag makes
     * autoConnect() choose PROVIDER_SETUP.
     */
    private void handleAutoConnect() {
        handlingProviderSetupAutoReconnect = true;
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CABLE);
        autoConnectionInProgress = false;
        autoConnect();
    }

    private void showApplyConfig() {
        navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG);
    }

    /**
     * The four config steps are cleared first, so even the empty-name error path leaves them
     * pending for the next apply. When the admin is saved, the security question screen gets the
     * network password. Otherwise the admin screen step is left pending and the dispatcher shows
     * it.
     */
    public void personalizeNetwork(@NonNull String networkName, @NonNull String networkPassword, boolean saveAdmin) {
        /*
        Resetting the below wizard status as need to apply wlan config again.
         */
        wizardStatusModel.stepStartConfig.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepFinishConfig.setCompleted(false);

        if (TextUtils.isEmpty(networkName)) {
            navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
            return;
        }
        updatePendingFields(networkName, networkPassword);
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = false;
        if (saveAdmin) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity("OrbiWizardController", "admin", localStorageModel.getPassword(routerStatusModel.deviceClass), networkPassword, true, localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        } else {
            //User didn't click on save admin. So we don't have to show update admin password screen.
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            checkOrbiWizardProgress();
        }
    }

    /**
     * Sets the pending names used by config2G. The guest name is the network name plus "-Guest",
     * for example "Home" gives "Home-Guest". band2GStatus and guestStatus must be non-null, which
     * the WLAN gather steps or resetWizard ensure.
     */
    private void updatePendingFields(@NonNull String networkName, @NonNull String networkPassword) {
        routerStatusModel.band2GStatus.setPendingNewSsid(networkName);
        routerStatusModel.guestStatus.setPendingNewSsid(networkName + "-Guest");
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(networkPassword);

        // Sends a debug event with the pending SSID
        if (routerStatusModel.getBand2GStatus().getPendingNewSsid()!=null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
        }
    }

    /**
     * WLAN config and the post-personalization reconnect are marked completed, so neither runs.
     * The skipped flag makes configFinishedResults use NO_DELAY and makes checkIfConnected
     * auto-connect. Pending fields are rewritten only when a pending SSID exists and differs from
     * networkName.
     */
    public void skipPersonalization(@NonNull String networkName, @NonNull String networkPassword, boolean saveAdmin) {
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = true;
        if (routerStatusModel.band2GStatus.getPendingNewSsid() != null && !routerStatusModel.band2GStatus.getPendingNewSsid().equals(networkName)) {
            //The SSID differs from the pending one, so the pending fields have to be updated again
            NtgrLog.log("OrbiWizardController", "skipPersonalization() update pending fields required as SSID modified and again set to default");
            updatePendingFields(networkName, networkPassword);
        }

        if (saveAdmin) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity("OrbiWizardController", "admin", localStorageModel.getPassword(routerStatusModel.deviceClass), networkPassword, true, localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        } else {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            checkOrbiWizardProgress();
        }
    }

    /**
     * The region is the user's pending choice when the region SKU is supported, otherwise the
     * band's own region. The request is sent only when SSID, passphrase, region and wireless mode
     * are all present. config2GResults receives the answer.
     */
    private void config2G() {
        trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
        String pendingSSID = routerStatusModel.band2GStatus.getPendingNewSsid();
        String region;
        if (CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
            region = routerStatusModel.pendingSelectedRegionCode;
        } else {
            region = routerStatusModel.band2GStatus.getRegion();
        }
        String channel = routerStatusModel.band2GStatus.getWirelessMode();
        String encrypt = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band2GStatus);
        String pendingPass = routerStatusModel.band2GStatus.getPendingNewPassPhrase();

        if (pendingSSID != null && pendingPass != null && region != null && channel != null) {
            deviceAPIController.sendSet2G(pendingSSID, pendingPass, "Auto", encrypt, region, channel);
        }
    }

    @Override
    public void config2GResults(boolean success, @NonNull String responseCode) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
            int networkID = 0;
            if (routerStatusModel.band2GStatus.getPendingNewSsid() != null && routerStatusModel.band2GStatus.getPendingNewPassPhrase() != null) {
                    networkID = connectivityController.addCredentials(routerStatusModel.band2GStatus.getPendingNewSsid(), routerStatusModel.band2GStatus.getPendingNewPassPhrase());
            }
            routerStatusModel.band2GStatus.setNetworkID(networkID);
            wizardStatusModel.stepConfigWLAN.setCompleted(true);
            // The dispatch runs before the 5G alias below is set, so the next step's request goes
            // out first.
            checkOrbiWizardProgress();
            if (ProductTypeUtils.isOrbi()) {
                // The 5G band then refers to the same BandStatus object as 2G, so later changes to
                // one show in the other.
                routerStatusModel.band5GStatus = routerStatusModel.band2GStatus;

                // Sends a debug event with the pending 5G SSID
                if(routerStatusModel.getBand5GStatus().getPendingNewSsid()!=null) {
                    NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid()); }
            }
        } else {
            TransitionTracker.get().begin();

            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(this.wizardStatusModel.stepStartConfig, this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepUpdateAdminPassword, this.wizardStatusModel.stepFinishConfig);
            } else {
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, this.wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);

                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    @Override
    public void configGuest2GEnable2Results(boolean success) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");
            if (routerStatusModel.guestStatus.getPendingNewSsid() != null) {
                routerStatusModel.guestStatus.setSsid(routerStatusModel.guestStatus.getPendingNewSsid());
            }
            if (routerStatusModel.guestStatus.getPendingKey() != null){
                routerStatusModel.guestStatus.setKey(routerStatusModel.guestStatus.getPendingKey());
            }
            routerStatusModel.guestStatus.setEncryption(routerStatusModel.guestStatus.getPendingEncryption());
        } else {
            trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");
        }

        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * Treats all config steps as done, so the dispatcher goes on to the RBR850 blank-state or
     * finish-config step.
     */
    public void continueOnboarding() {
        wizardStatusModel.stepStartConfig.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
        wizardStatusModel.stepFinishConfig.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * Clears the config steps and shows the applying screen, so the dispatcher re-runs
     * start-config onward.
     */
    public void tryAgain() {
        wizardStatusModel.stepStartConfig.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepFinishConfig.setCompleted(false);
        showApplyConfig();
        checkOrbiWizardProgress();
    }

    public void getGuestInfo() {
        trackingController.trackServiceCallStarted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        deviceAPIController.sendGetGuest(false);
    }

    public void getGetVirtualNetworkInfo() {
        trackingController.trackServiceCallStarted("RouterWLANConfigurationGetVirtualNetworkSoapService.ACTION_GET_VIRTUAL_NETWORK");

        deviceAPIController.getVirtualNetwork(3, false);
    }


    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        NtgrLog.log("OrbiWizardController", " routerFoundResults: " + detectionResponse.detectionError + ", GlobalModeSetting.getMode(): " + GlobalModeSetting.getMode());
        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            if (detectionResponse.detectionError == null) {
                return;
            }
            switch (detectionResponse.detectionError) {
                case PD_SUCCESS:
                    isRouterDetected = true;
                    // Only an Orbi device matching the selected product continues the setup
                    if (("Orbi".equalsIgnoreCase(detectionResponse.deviceClass) || "Orbi".equalsIgnoreCase(detectionResponse.deviceClass2)) && validateProductSelected(detectionResponse)) {
                        TransitionTracker.get().begin();
                        OptimizelyHelper.trackEventDeviceId("EVENT_CurrentSetting_Success_DevID");
                        wizardStatusModel.stepDetectRouter.setCompleted(true);
                        currentSSID = NetworkUtils.getCurrentSsid();
                        setupInitiated = true;
                        RouterDetectionHelper.populateModel(detectionResponse, routerStatusModel, localStorageModel);
                        GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
                        GlobalModeSetting.setConnected(true);
                        if (GlobalModeSetting.logoutWorkaroundEnabled()) {
                            OnUpKilledService.startOnKilledService(appContext, localStorageModel);
                        } else {
                            OnUpKilledService.stopOnKilledService(appContext);
                        }
                        // A successful QR scan reports the QR onboarding source before the flow
                        // continues.
                        if (this.routerStatusModel.scanSuccesful) {
                            PowerUpHelper.sendCSEvent(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
                        }
                        checkOrbiWizardProgress();
                    } else {
                        OnUpKilledService.stopOnKilledService(appContext);
                        navController.showError(contentModel.routerNotSupportedError, true, detectionResponse.model,
                                ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    }
                    break;
                case PD_ERROR_MIN_FW_CHECK:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(contentModel.firmwareNotSupportedError, false, detectionResponse.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    break;
                case PD_ERROR_INCOMPATIBLE:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(contentModel.routerNotSupportedError, true, detectionResponse.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    break;
                case PD_WRONG_PRODUCT:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showWrongApp(contentModel.routerNotSupportedError, true, detectionResponse.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    break;
                case PD_WIFI_OFF:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                            wizardStatusModel.stepDetectOrbi,
                            OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                    break;
                default:
                    OnUpKilledService.stopOnKilledService(appContext);
                    // After setup has started, a failed detection falls back to auto-connect
                    // instead of instructions.
                    if (setupInitiated) {
                        checkIfConnected();
                    } else {
                        if (detectAgain) {
                            navController.finishEducationalSliderActivity();
                            navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                                    wizardStatusModel.stepDetectOrbi,
                                    OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                        } else {

                            if (!leftApp) {
                                // A scanned SKU, when present and not currently being handled,
                                // picks the screen. Otherwise the user's product selection picks
                                // it. Both the Wi-Fi selection and no selection show the
                                // reboot-modem instructions.
                                if (routerStatusModel.scanSuccesful && !handlingScanningResults && routerStatusModel.scannedSKU != null && !routerStatusModel.scannedSKU.isEmpty()){
                                    if(routerStatusModel.scannedSKU.contains("CB")){
                                        showInstructionForFailureCases();
                                    } else {
                                        navController.finishEducationalSliderActivity();
                                        navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                                                wizardStatusModel.stepDetectOrbi,
                                                OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                                    }
                                } else {
                                    if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
                                        showInstructionForFailureCases();
                                    } else if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.WIFI_ORBI)) {
                                        showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
                                    } else {
                                        showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
                                    }
                                }
                            } else {
                                navController.finishEducationalSliderActivity();
                                navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                                        wizardStatusModel.stepDetectOrbi,
                                        OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                            }

                        }
                        // Whatever screen was chosen, the router-not-found dialog is also shown
                        // when navController decides the situation needs it.
                        if (navController.shouldShowRouterNotFoundDialog(navController.currentOrbiWizardActivity, connectivityController, detectionResponse.detectionError,
                                SliderHelper.SliderHelperCTAState.ORBI_ROUTER_NOT_FOUND, NetworkUtils.getCurrentSsid())) {
                            navController.showRouterNotFoundDialog(navController.currentOrbiWizardActivity);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void routerAuthenticateResults(boolean success, boolean accessDenied, @NonNull String responseCode) {
        NtgrLog.log("OrbiWizardController", "routerAuthenticateResults: success " + success + " responseCode " + responseCode);
        handleRouterAuthenticateResults(success, responseCode);
    }

    @Override
    public void routerSsoLoginResults(boolean success, boolean accessDenied, @NonNull String errorCode, boolean isBlankState) {
        NtgrLog.log("OrbiWizardController", "routerSsoLoginResults: success " + success + " errorCode " + errorCode + " isBlankState " + isBlankState);
        if (success) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterSsoLogin Failed");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    @Override
    public void getWirelessRegionListResults(boolean success, @NonNull String responseCode, @NonNull String wirelessRegionList) {
        NtgrLog.log("OrbiWizardController", "getWirelessRegionListResults: success = " + success + " responseCode = " + responseCode + " wirelessRegionList = " + wirelessRegionList);
        try {
            if (success) {
                CountryRegionUtils.wirelessRegionListUpdate(wirelessRegionList, appContext, routerStatusModel);
                navController.cancelProgressDialog();
                navController.showCountryRegionSelectionActivity("OrbiWizardController");
            } else {
                navController.cancelProgressDialog();
                ExtenderWizardActivity currentExtenderWizardActivity = navController.currentExtenderWizardActivity;
                if (currentExtenderWizardActivity != null) {
                    navController.showAlertDialog(currentExtenderWizardActivity, appContext.getString(R.string.error_mesg_get_wireless_region_list), 0);
                } else {
                    navController.showToast(appContext.getString(R.string.error_mesg_get_wireless_region_list), 0);
                }
            }
        } catch (Exception e) {
            NtgrLog.log("OrbiWizardController", "getWirelessRegionListResults : Exception: ", e);
        }
    }

    /**
     * The result is shown first, when the app is in front. The wizard advances only on success
     * with no admin login activity open. A success while that activity is open is tracked as a
     * failure here.
     */
    private void handleRouterAuthenticateResults(boolean success, String responseCode) {
        if (!leftApp) {
            navController.handleAuthicationResults(success, "OrbiWizardController", responseCode);
        }
        if (success && navController.getCurrentAdminLoginActivity() == null) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterAuthenticateSoapService");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    /**
     * Marks authentication done, then branches on the selected product type and whether the model
     * name contains "CB". A cable selection with a non-"CB" model rolls back detection and shows
     * Wi-Fi instructions. A Wi-Fi selection with a "CB" model shows detection fail. Otherwise a
     * "CB" model goes to the cable wizard and the rest continue here.
     */
    public void startWizardProgressAfterAuth() {
        trackingController.trackServiceCallCompleted("RouterAuthenticateSoapService");
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
            if (routerStatusModel.model.contains("CB")) {
                wizardStatusModel.stepCableGetSerialMac.setCompleted(false);
                navController.checkCableOrbiWizardProgress();
            } else {
                wizardStatusModel.stepDetectRouter.setCompleted(false);
                wizardStatusModel.stepAuthenticate.setCompleted(false);
                showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
            }
        } else if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.WIFI_ORBI)) {
            if (routerStatusModel.model.contains("CB")) {
                wizardStatusModel.stepDetectRouter.setCompleted(false);
                wizardStatusModel.stepAuthenticate.setCompleted(false);
                navController.showOrbiWizardContent(contentModel.orbiDetectRouterFailContent,
                        wizardStatusModel.stepDetectOrbi,
                        OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL);
            } else {
                checkOrbiWizardProgress();
            }
        } else {
            if (routerStatusModel.model.contains("CB")) {
                wizardStatusModel.stepCableGetSerialMac.setCompleted(false);
                navController.checkCableOrbiWizardProgress();
            } else {
                checkOrbiWizardProgress();
            }
        }
    }

    @Override
    public void routerGetInfoResults(boolean success, @NonNull String modelName, @NonNull String description,
                                     @NonNull String serialNumber, @NonNull String firmwareVersion, @NonNull String smartAgentVersion, @NonNull String firewallVersion,
                                     @NonNull String vpnVersion, @NonNull String otherSoftwareVersion, @NonNull String hardwareVersion, @NonNull String otherHardwareVersion,
                                     @NonNull String firstUseDate, @NonNull String deviceName, @NonNull String deviceMode) {

        NtgrLog.log("OrbiWizardController", "routerGetInfoResults -> " + success);
        if (handlingScanningResults) {
            if (success) {
                if (routerStatusModel.scannedSerialNumber.equals(serialNumber)) {
                    wizardStatusModel.stepDetectRouter.setCompleted(true);
                    checkOrbiWizardProgress();
                } else {
                    showInstructionForOrbi();
                }
            } else {
                showInstructionForOrbi();
            }
            handlingScanningResults = false;
        } else {
            if (success) {
                NtgrEventManager.deviceInfoEvent(routerStatusModel.model, firmwareVersion, serialNumber);
                if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
                    SupportedRouter supportedRouter = RouterVersionHelper.getSupportedRouter(routerStatusModel.model,
                            getConfigModel().getSupportedRouters());
                    // The device is supported only if the model is in the supported list and its
                    // firmware is equal or newer, for example a firmware of 2.5 against a minimum
                    // of 2.3.
                    wizardStatusModel.currentRouterSupported = supportedRouter != null &&
                            RouterVersionHelper.isVersionStringEqualOrGreater(firmwareVersion, supportedRouter.getFirmwareVersion());
                    RouterDetectionHelper.populateModel(routerStatusModel, localStorageModel, supportedRouter, firmwareVersion);
                    if (!wizardStatusModel.currentRouterSupported) {
                        if (!leftApp) {
                            HintScreenContent routerNotSupportedError = contentModel.routerNotSupportedError;
                            navController.showError(routerNotSupportedError, true, routerStatusModel.model, ProductTypeUtils.getDeviceClass(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                    ProductTypeUtils.getAppSupported(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                    "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                        }
                        return;
                    }
                }

                trackingController.trackServiceCallCompleted("OrbiGetInfor");

                if (routerStatusModel.serialNumber.equals(serialNumber) &&
                        routerStatusModel.firmwareVersion.equalsIgnoreCase(RouterVersionHelper.removeFWRegion(firmwareVersion)) && !onBoarding) {
                    wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                    wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
                    wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
                    wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
                    NtgrLog.log("OrbiWizardController", "routerGetInfoResults -> isSwitchingRouter = " + routerStatusModel.isSwitchingRouter());
                    exitWizard(routerStatusModel.isSwitchingRouter());
                } else {
                    if (!routerStatusModel.serialNumber.equals(serialNumber)) {
                        if (!onBoarding) {
                            routerStatusModel.setArmorCurrentStatus(-1);
                            if (ProductTypeUtils.isOrbi()) {
                                if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                                    navController.showWizardContent(contentModel.stepDetectProductOrbi, false);
                                } else {
                                    navController.showWizardContent(contentModel.stepDetectRemote, false);
                                }
                            } else {
                                if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                                    navController.showWizardContent(contentModel.stepDetectProduct, false);
                                } else {
                                    navController.showWizardContent(contentModel.stepDetectRemote, false);
                                }
                            }
                        }
                        routerStatusModel.clear();
                    }

                    routerStatusModel.modelName = modelName;
                    routerStatusModel.description = description;
                    routerStatusModel.serialNumber = serialNumber;
                    routerStatusModel.firmwareVersion = RouterVersionHelper.removeFWRegion(firmwareVersion);
                    routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(firmwareVersion);
                    routerStatusModel.smartAgentversion = smartAgentVersion;
                    routerStatusModel.firewallVersion = firewallVersion;
                    routerStatusModel.vpnVersion = vpnVersion;
                    routerStatusModel.otherSoftwareVersion = otherSoftwareVersion;
                    routerStatusModel.hardwareVersion = hardwareVersion;
                    routerStatusModel.otherHardwareVersion = otherHardwareVersion;
                    routerStatusModel.firstUseDate = firstUseDate;
                    routerStatusModel.deviceName = deviceName;
                    routerStatusModel.deviceMode = deviceMode;

                    NtgrLog.log("OrbiWizardController", "routerGetInfoResults -> getNumSatellites = " + routerStatusModel.getNumSatellites() + " SerialNumber = " + routerStatusModel.getSerialNumber() + " onBoarding = " + onBoarding);
                    NtgrLog.log("OrbiWizardController", "routerGetInfoResults -> localStorageModel getNumSatellites = " + localStorageModel.getNoOfSatellites(routerStatusModel.getSerialNumber()));
                    if (onBoarding) {
                        // During onboarding the satellite count is saved per serial number.
                        localStorageModel.saveNoOfSatellites(routerStatusModel.getNumSatellites(), routerStatusModel.getSerialNumber());
                    }

                    wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                    checkOrbiWizardProgress();
                }
            } else {
                // In local mode, a failed info read shows detection fail with a specific error. In
                // remote mode the device list opens with an offline toast.
                if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    trackingController.trackServiceCallFailed("RouterDeviceGetInfoSoapService");
                    navController.finishEducationalSliderActivity();
                    this.navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                            wizardStatusModel.stepDetectOrbi,
                            OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_GET_INFO_FAIL);
                } else {
                    TransitionTracker.get().begin();
                    navController.showRemoteDeviceListActivity(true);
                    navController.showToast(appContext.getString(R.string.device_offline1), Toast.LENGTH_LONG);
                }
            }
        }
    }


    @Override
    public void getCurrentSatellitesResult(final boolean success, @NonNull List<Satellite> currentSatelliteArrayList)
    {
        if (success)
        {
            trackingController.trackServiceCallCompleted("RouterGetInfoSoapService.ACTION_GET_CURRENT_SATELLITES");
            routerStatusModel.setCurrentSatellites(currentSatelliteArrayList);
            //can fetch voice metrics
           sendGetVoiceControlStatusData();
        }
        else
        {
            trackingController.trackServiceCallFailed(
                    "RouterGetInfoSoapService.ACTION_GET_CURRENT_SATELLITES");
            routerStatusModel.currentSatellites.clear();
        }

        if(onBoarding && routerStatusModel.getNumSatellites() != 0 && navController.isSatelliteListActivityVisible()){
            navController.showSatelliteListView(true);
        }

    }

        @Override
        public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList) {
            NtgrLog.log("OrbiWizardController", "getAllSatelliteResult");

            if (success)
            {
                routerStatusModel.setAllSatellites(satelliteArrayList);
                getCurrentSatellitesResult(success, SatellitesUtils.removeOfflineSatellites(satelliteArrayList));
            }
            else
            {
                routerStatusModel.currentSatellites.clear();

            }

        }

    @Override
    public void get2gInfoResults(boolean success, @NonNull BandStatus bandStatus) {
        if(success){
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
        }else{
            bandStatus = new BandStatus();
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
        }
        bandStatus.setType(appContext.getString(R.string.two_point_four_network));
        routerStatusModel.band2GStatus = bandStatus;
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        if (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(),routerStatusModel.getBand2GStatus().getPendingNewSsid());
        }
        wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
        // Continues the gather chain with the guest network info.
        getGuestInfo();
    }


    @Override
    public void getGuestInfoResults(boolean success, @NonNull GuestStatus guestStatus) {
        if(success){
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        }else{
            guestStatus = new GuestStatus();
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        }
        routerStatusModel.guestStatus = guestStatus;
        guestStatus.setPendingNewSsid(guestStatus.getSsid());
        deviceAPIController.sendGetGuestEnabled(false);
    }

    @Override
    public void getGuestEnableResults(boolean success, @NonNull String enable) {
        if(routerStatusModel.guestStatus != null){
            if(success){
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                routerStatusModel.guestStatus.setEnabled(enable);
            }else{
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                routerStatusModel.guestStatus.setEnabled("0");
            }
        }
        routerStatusModel.band5GStatus = new BandStatus();
        if (routerStatusModel.getBand5GStatus().getPendingNewSsid() != null)
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand5GStatus().getPendingNewSsid());

        checkOrbiWizardProgress();
    }

    @Override
    public void get2GCredsResults(boolean success, @NonNull String wpa) {
        if(success && routerStatusModel.band2GStatus != null){
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
        }else{
            wpa = "";
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
        }

        if(routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }
        routerStatusModel.band2GStatus.setPassphrase(wpa);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(wpa);
        if (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null)
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());

        wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        get2GAvailabeChannels();
    }



    @Override
    public void get2GAvailableChannelResults(boolean success, @NonNull String[] result){
        if (success && routerStatusModel.band2GStatus != null){
            NtgrLogger.ntgrLog("OrbiWizardController", "RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
            routerStatusModel.band2GStatus.setAvailableChannel(result);
        }else {
            NtgrLogger.ntgrLog("OrbiWizardController", "FAILED RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
        }
        checkOrbiWizardProgress();
    }

    @Override
    public void updateAdminPasswordResults(boolean success, @NonNull String errorCodeOrPassword) {
        if(success){
            navController.finishChangeAdmin();
            trackingController.trackServiceCallCompleted("--->RouterAuthenticateSoapService");
            // complete update pwd step
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            wizardStatusModel.stepFinishConfig.setCompleted(false);
            localStorageModel.savePassword(routerStatusModel.pendingNewAdmin, routerStatusModel.deviceClass);
            localStorageModel.saveRememberMe(routerStatusModel.updateAdminRememberMe, routerStatusModel.deviceClass);
            // keep going
            checkOrbiWizardProgress();
        }
        else{
            TransitionTracker.get().begin();

            if( RouterConnectedListener.isConnectionLost(errorCodeOrPassword, appContext)){
                handleConnectionLost(
                        wizardStatusModel.stepStartConfig, wizardStatusModel.stepConfigWLAN, wizardStatusModel.stepUpdateAdminPassword, wizardStatusModel.stepFinishConfig);
            }else{
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);

                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);
                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }




    @Override
    public void resumeAppAfterLeaving() {
        NtgrLog.log("OrbiWizardController", "resumeAppAfterLeaving()");
        temporarilyLeftApp = false;
        leftApp = false;
        if(handlingProviderSetupAutoReconnect || isSetBlankStateInProgress || navController.isTouchRegisterInProgress()) {
            if(handlingProviderSetupAutoReconnect) {
                if(NetworkUtils.isNotEqualCurrentSsid(currentSSID)) {
                    autoReconnectAfterProviderSetup();
                }
                OrbiWizardActivity activity = navController.currentOrbiWizardActivity;
                if(activity != null){
                    activity.onBackPressed();
                }
            }else {
                NtgrLog.log("OrbiWizardController", "No action required");
            }
        }else {
            NtgrLog.log("OrbiWizardController", "resumeAppAfterLeaving will call wizard or not: " + needToCallWizardProgress);
            if (needToCallWizardProgress) {
                checkOrbiWizardProgress();
            }
        }
    }

    @Override
    public void startConfigResults(boolean success, @NonNull String response) {
        if(success){
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
            wizardStatusModel.stepStartConfig.setCompleted(true);
            checkOrbiWizardProgress();

        }else {
            TransitionTracker.get().begin();

            if( RouterConnectedListener.isConnectionLost(response, appContext)){
                handleConnectionLost(
                        wizardStatusModel.stepStartConfig, wizardStatusModel.stepConfigWLAN, wizardStatusModel.stepUpdateAdminPassword, wizardStatusModel.stepFinishConfig);
            }else{
                trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
                TransitionTracker.get().end("Screen_ConfigError");
            }

        }
    }

    public void resetWizard() {
        resetWizard(false);
    }

    /**
     * Resets setup, config and firmware steps and replaces the router's WLAN data with an empty
     * 2.4 GHz band and an empty guest status, leaving the other bands null. The debug events
     * record that the pending SSIDs are now empty.
     */
    public void resetWizard(boolean isBlankFieldsTriggerFWCheck) {
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepTermsAgreed.setCompleted(false);
        wizardStatusModel.stepPowerCycle.setCompleted(false);
        wizardStatusModel.stepConnectOrbiEthernet.setCompleted(false);
        wizardStatusModel.stepConnectOrbiWifi.setCompleted(false);
        wizardStatusModel.stepDetectOrbi.setCompleted(false);

        wizardStatusModel.stepGetSatellites.setCompleted(false);
        wizardStatusModel.stepStartConfig.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepCheckBlankState.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepCheck5GSupported.setCompleted(false);
        wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepFinished.setCompleted(false);
        wizardStatusModel.stepFinishOrbiFlow.setCompleted(false);

        wizardStatusModel.newFirmwareCheck.setCompleted(false);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(false);
        wizardStatusModel.stepCheckFirmware.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
        wizardStatusModel.stepSsoMandateOrbiFlow.setCompleted(false);

        // model
        routerStatusModel.attachedDevices = new ArrayList<>();
        routerStatusModel.bandStatusArrayList = new ArrayList<>();
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), "null");
        NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), "null");
        routerStatusModel.band2GStatus = new BandStatus();
        routerStatusModel.band5GStatus = null;
        routerStatusModel.band5G1Status = null;
        routerStatusModel.band60GStatus = null;
        routerStatusModel.band6GStatus = null;
        routerStatusModel.guestStatus = new GuestStatus();
        routerStatusModel.guest5GStatus = null;
        routerStatusModel.guest5G1Status = null;
        routerStatusModel.guest6GStatus = null;

        if (!isBlankFieldsTriggerFWCheck) {
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.stepPersonalize.setCompleted(false);
        }
    }

    /**
     * Mandatory firmware off skips the check. With it on, firmware that supports the armor feature
     * may be bypassed by the bypass flag. Firmware without that support is always checked.
     */
    public void checkForNewOrbiFirmware(boolean isFwCheckInBg) {
        NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : isFwCheckInBg = " + isFwCheckInBg);
        if (ProductTypeUtils.isMandatoryFWEnabled(routerStatusModel)){
            NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : Mandatory Firmware Update Enabled - Checking for updates");
            if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())){
                NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : current FW supports Armor : checking optimizely feature BYPASS_FW_UPDATE_CHECK");
                boolean isFWUpdatePromptEnabled = OptimizelyHelper.isByPassFWUpdateCheckEnabled();
                NtgrEventManager.sendFWCheckEvent("FwUpdatePromptExp");
                if (isFWUpdatePromptEnabled){
                    NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : featue BYPASS_FW_UPDATE_CHECK is enabled - Will not check for updates");
                    NtgrEventManager.sendFWCheckEvent("FwUpdatePromptBypassed");
                    skipCheckNewOrbiFirmware(isFwCheckInBg);
                }else {
                    NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : featue BYPASS_FW_UPDATE_CHECK is disabled - Will check for updates");
                    NtgrEventManager.sendFWCheckEvent("ContinueFWUpdateCheck");
                    callCheckNewOrbiFirmware(isFwCheckInBg);
                }

            }else {
                NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : current FW does NOT support Armor - Will check for updates");
                callCheckNewOrbiFirmware(isFwCheckInBg);
            }
        }else {
            NtgrLog.log("OrbiWizardController", "checkForNewOrbiFirmware : Mandatory Firmware Update Disabled - Will not check for updates");
            skipCheckNewOrbiFirmware(isFwCheckInBg);
        }
    }

    /**
     * Does nothing while the device-busy handling timer exists. Outside onboarding, a result
     * already stored for this serial number skips the check. In the foreground the checking screen
     * is shown. After 2 seconds the timer matching foreground or background mode starts and the
     * request goes out.
     */
    private void callCheckNewOrbiFirmware(boolean isFwCheckInBg){
        NtgrLog.log("OrbiWizardController", "callCheckNewOrbiFirmware : isFwCheckInBg = " + isFwCheckInBg);
        if (OrbiFirmwareSoapService.getOrbiCheckFwApi002HandlingTimer() == null){
            trackingController.trackServiceCallStarted("startOrbiCheckUpdateDebug.ACTION_ORBI_CHECK_NEW_FIRMWARE");
            boolean shouldSkip = !onBoarding && routerStatusModel.upgradeInformation != null && routerStatusModel.upgradeInformation.getLastCheckedDeviceSerialNumber().equals(routerStatusModel.serialNumber);
            if(shouldSkip) {
                NtgrLog.log("OrbiWizardController", "callCheckNewOrbiFirmware : sendCheckNewOrbiFirmware condition not satisfied");
                skipCheckNewOrbiFirmware(isFwCheckInBg);
                return;
            }
            if (!isFwCheckInBg){
                NtgrEventManager.fwUpdateCheckingScreenEvent("RemainingTime", routerStatusModel.getCheckNewFWDuration());
                isFirmwareCheckUIVisible = true;
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk()?appContext.getString(R.string.please_wait_while_router_checks_for_updates):appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes));
                navController.showOrbiWizardContent(contentModel.checkForNewFirmWareContent, wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.CHECKING_FIRMWARE);
            }
            // Start the firmware check timer and request after a short delay
            Handler handler =  new Handler();
            handler.postDelayed(() -> {
                if (isFwCheckInBg) {
                    OrbiFirmwareSoapService.setOrbiCheckFwApiInBg(true);
                    FirmwareUpdateHandler.startFWCheckTimer(routerStatusModel.getCheckNewFWDuration());
                }else {
                    FirmwareUpdateHandler.startFWCheckPromptTimer(routerStatusModel.getCheckNewFWDuration());
                }

                NtgrEventManager.fwUpdateCheckEvent("started");
                sendCheckNewOrbiFirmware(routerStatusModel.getCheckNewFWDuration());
            }, 2000L);
        }
    }


    /**
     * Marks all three firmware steps completed. Only a foreground skip dispatches, so a background
     * skip does not move the wizard.
     */
    private void skipCheckNewOrbiFirmware(boolean isFwCheckInBg) {

        NtgrLog.log("OrbiWizardController", "skipCheckNewOrbiFirmware : isFwCheckInBg = " + isFwCheckInBg);

        isDeferWiFIResetEnabled = false;

        wizardStatusModel.newFirmwareCheck.setCompleted(true);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
        wizardStatusModel.stepCheckFirmware.setCompleted(true);

        if (!isFwCheckInBg) {
            checkOrbiWizardProgress();
        }
    }

    /**
     * Update orbi firmware
     */
    public void updateNewOrbiFirmware() {

        // The first dispatch shows the updating screen and sends the update. After a successful
        // update has set the in-progress flag, a repeat dispatch reconnects instead.
        if (!firmwareUpdateInProgress) {
            navController.showOrbiWizardContent(contentModel.updatingFirmwareContentOrbi,
                    wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.UPDATING_FIRMWARE);
            deviceAPIController.sendUpdateFWOrbi();

            TransitionTracker.get().end("Screen_UpdatingFW");

        } else {

            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            autoConnect();
        }

    }

    @Override
    public void firmwareCheckResults(boolean success, @NonNull String currentVersion, @NonNull String newVersion,
                                     @NonNull String responseCode, @NonNull String versionInfoString) {

        NtgrLog.log("OrbiWizardController", "firmwareCheckResults : success = " + success + " currentVersion = " + currentVersion
                + " newVersion = " + newVersion + " responseCode = " + responseCode
                + " versionInfoString = " + versionInfoString);

        // Save upgradeInformation to be used to show update FW screen
        routerStatusModel.upgradeInformation = new UpgradeInformation(false, true, routerStatusModel.serialNumber,
                currentVersion, newVersion, responseCode, versionInfoString, success);

        // Store the FwUpdate response
        UpdateScoreFactory.getInstance(appContext).setOrbiFWResponseCode(responseCode);

        // Response codes on which the check timer keeps running
        List<String> fwResCodeList = new ArrayList<>();
        fwResCodeList.add("002");
        fwResCodeList.add("503");
        // The check timer keeps running only for a failed background result whose code is "002" or
        // "503". Any success, a visible checking screen, or any other code cancels it.
        if (success || isFirmwareCheckUIVisible || !fwResCodeList.contains(responseCode)) {
            FirmwareUpdateHandler.cancelFWCheckTimer();
        }

        // Only a waiting checking screen evaluates the result here. A background result waits for
        // validateFwCheckApi.
        if (isFirmwareCheckUIVisible) {
            isFirmwareCheckUIVisible = false;
            validateFwCheckApiRes(true);
        }

    }

    /**
     * Queries whether an upgrade is required, then starts a background firmware check only when
     * background checks are enabled for this serial and an upgrade is required.
     */
    private void checkFirmwareInBgIfNeeded() {
        checkFwUpgradeResponse = RegionHelper.Companion.checkFwUpgradeStatus(routerStatusModel, servicesCHPApiController);
        NtgrLog.log("OrbiWizardController", "checkFirmwareInBgIfNeeded, checkFwUpgradeResponse: " + checkFwUpgradeResponse);
        if (OptimizelyHelper.isBgFwUpdateCheckEnabled(routerStatusModel.getSerialNumber())
                && isFwUpgradeRequired()) {
            checkForNewOrbiFirmware(true);
        }
    }


    /**
     * True when the defer feature is off, when no upgrade response has been received, or when the
     * response says an upgrade is required.
     */
    private boolean isFwUpgradeRequired() {
        return (!OptimizelyHelper.isFwDeferFeatureEnabled()) || checkFwUpgradeResponse == null
                || checkFwUpgradeResponse.getUpgradeRequired();
    }

    /**
     * When no upgrade is required, all firmware steps are skipped. Otherwise the check or the
     * stored result is used.
     */
    private void checkFirmware() {
        NtgrLog.log("OrbiWizardController", "checkFirmware, checkFwUpgradeResponse: " + checkFwUpgradeResponse);
        if (!isFwUpgradeRequired()) {
            NtgrLog.log("OrbiWizardController", "checkFirmware, skipFirmwareUpdate");
            skipFirmwareUpdate();
        } else {
            NtgrLog.log("OrbiWizardController", "checkFirmware, validateFwCheckApi");
            validateFwCheckApi();
            TransitionTracker.get().end("Screen_CheckingFW");
        }
    }

    /**
     * Decides whether the screen must wait for a result or can use one already stored.
     */
    public void validateFwCheckApi() {

        NtgrLog.log("OrbiWizardController", "validateFwCheckApi");

        /*
         * Should show "Checking for New Firmware" screen, when
         * 1. Firmware check request already sent to api
         * OR
         * 2. Above request got error code "002" (device is busy)
         */
        if (OptimizelyHelper.isBgFwUpdateCheckEnabled(routerStatusModel.getSerialNumber())) {
            if (FirmwareUpdateHandler.isFWCheckInProgress() || (routerStatusModel.upgradeInformation != null && routerStatusModel.upgradeInformation.getResponseCode().equals("002"))) {

                // Show UI only 'Checking New FW'
                isFirmwareCheckUIVisible = true;
                OrbiFirmwareSoapService.setOrbiCheckFwApiInBg(false);
                // The pending minutes become milliseconds, for example 3 minutes gives 3 × 60 ×
                // 1000 = 180000 ms, for both the prompt timer and the resent request.
                FirmwareUpdateHandler.startFWCheckPromptTimer(FirmwareUpdateHandler.getFWCheckPendingTimeInMinute() * 60L * 1000L);
                updateCheckForNewFirmwareDes();
                navController.showOrbiWizardContent(contentModel.checkForNewFirmWareContent,
                        wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.CHECKING_FIRMWARE);

                //Param: FWCheckStatus: FW checking screen
                NtgrEventManager.fwUpdateCheckingScreenEvent("RemainingTime", 60f * FirmwareUpdateHandler.getFWCheckPendingTimeInMinute() * 1000f);
                //Param: FWCheckStatus: FW update check started
                NtgrEventManager.fwUpdateCheckEvent("started");

                sendCheckNewOrbiFirmware(FirmwareUpdateHandler.getFWCheckPendingTimeInMinute() * 60L * 1000L);
            } else {

                // A background result is already stored, so it is evaluated without the waiting
                // screen.
                isFirmwareCheckUIVisible = false;
                // evaluate the result already received
                validateFwCheckApiRes(false);
            }
        } else {
            // skip background check, start FW check API directly
            checkForNewOrbiFirmware(false);
        }
    }

    private void sendCheckNewOrbiFirmware(long orbiCheck002TimerLength) {

        NtgrLog.log("OrbiWizardController", "sendCheckNewOrbiFirmware, hit check firmware API");
        deviceAPIController.sendCheckNewOrbiFirmware(false, orbiCheck002TimerLength);
    }

    // Evaluates the stored firmware check result and shows the matching screen
    private void validateFwCheckApiRes(boolean fromFwRes) {

        NtgrLog.log("OrbiWizardController", "validateFwCheckApiRes : fromFwRes = " + fromFwRes);

        if (fromFwRes) {
            FirmwareUpdateHandler.cancelFWCheckPromptTimer();

            //Log when FW check result is received.
            NtgrEventManager.fwUpdateCheckingScreenEvent("PromptTime", FirmwareUpdateHandler.getFWCheckPromptPendingTime());
        }
        if (routerStatusModel.upgradeInformation != null) {

            TransitionTracker.get().begin("Screen_CheckingFW");

            if (routerStatusModel.upgradeInformation.isSuccess()) {

                routerStatusModel.upgradeInformationArrayList = navController.parseUpgradeInformationString
                        (routerStatusModel.upgradeInformation.getVersionInfoString());

                // On success every entry must report an update. A failed check with code "001" or
                // "1" and version info only needs the first entry.
                if (routerStatusModel.isFirmwareUpdateAvailableEntireArray()) {
                    showFirmwareInstall(routerStatusModel.upgradeInformation.getCurrentVersion(), routerStatusModel.upgradeInformation.getNewVersion());
                    TransitionTracker.get().end("Screen_UpdateFW");

                } else {
                    NtgrEventManager.fwUpdateCheckEvent("uptodate");//Param: FWCheckStatus: FW up-to-date
                    OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateNotAvailable", routerStatusModel.getSerialNumber());
                    if (fromFwRes) {
                        navController.showOrbiWizardContent(contentModel.orbiFirmwareUpToDate, wizardStatusModel.firmwareUpToDate,
                                OrbiWizardActivity.OrbiWizardActivityState.FIRMWARE_UP_TO_DATE);
                        TransitionTracker.get().end("Screen_FWUpToDate");
                    } else {
                        skipFirmwareUpdate();
                    }
                }

            } else if ((routerStatusModel.upgradeInformation.getResponseCode().equals("001")
                    || routerStatusModel.upgradeInformation.getResponseCode().equals("1"))
                    && !TextUtils.isEmpty(routerStatusModel.upgradeInformation.getVersionInfoString())) {

                routerStatusModel.upgradeInformationArrayList = navController.parseUpgradeInformationString
                        (routerStatusModel.upgradeInformation.getVersionInfoString());

                if (routerStatusModel.isFirmwareUpdateAvailableFirstElement()) {
                    showFirmwareInstall(routerStatusModel.upgradeInformation.getCurrentVersion(), routerStatusModel.upgradeInformation.getNewVersion());

                } else {
                    NtgrEventManager.fwUpdateCheckEvent("failed");
                    OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateCheckFailed", routerStatusModel.getSerialNumber());
                    if (fromFwRes) {
                        navController.showOrbiWizardContent(contentModel.checkingFirmwareFailedContent, wizardStatusModel.newFirmwareCheck,
                                OrbiWizardActivity.OrbiWizardActivityState.CHECK_FIRMWARE_FAIL);

                        //Param: FWCheckStatus: FW check error screen
                        TransitionTracker.get().end("Screen_CheckingFWError");
                    } else {
                        skipFirmwareUpdate();
                    }
                }

            } else {

                NtgrEventManager.fwUpdateCheckEvent("failed");//Param: FWCheckStatus: FW check error screen
                OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateCheckFailed", routerStatusModel.getSerialNumber());
                if (RouterConnectedListener.isConnectionLost(routerStatusModel.upgradeInformation.getResponseCode(), appContext)) {
                    handleConnectionLost(wizardStatusModel.newFirmwareCheck, wizardStatusModel.stepUpdateFirmwareOrbi, wizardStatusModel.stepCheckFirmware);
                } else {
                    if (fromFwRes) {
                        navController.showOrbiWizardContent(contentModel.checkingFirmwareFailedContent, wizardStatusModel.newFirmwareCheck,
                                OrbiWizardActivity.OrbiWizardActivityState.CHECK_FIRMWARE_FAIL);
                        TransitionTracker.get().end("Screen_CheckingFWError");
                    } else {
                        skipFirmwareUpdate();
                    }
                }

            }

        } else {
            // No stored result is counted as up to date and skipped.
            NtgrEventManager.fwUpdateCheckEvent("uptodate");//Param: FWCheckStatus: FW update not available
            OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateNotAvailable", routerStatusModel.getSerialNumber());
            skipFirmwareUpdate();
        }

    }

    /**
     * Marks the check completed and shows the install screen, titled as required when mandatory
     * firmware is on.
     */
    private void showFirmwareInstall(String currentVersion, String newVersion) {

        NtgrLog.log("OrbiWizardController", "showFirmwareInstall : currentVersion = " + currentVersion + " newVersion = " + newVersion);

        NtgrEventManager.fwUpdateCheckEvent("available");//Param: FWCheckStatus: FW update available
        OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateAvailable", routerStatusModel.getSerialNumber());
        wizardStatusModel.newFirmwareCheck.setCompleted(true);
        if (ProductTypeUtils.isMandatoryFWEnabled(routerStatusModel)) {
            contentModel.installNewFirmwareContent.setTitle(appContext.getString(R.string.update_firmware_required));
        }

        navController.showOrbiWizardContent(contentModel.installNewFirmwareContent, wizardStatusModel.newFirmwareCheck,
                OrbiWizardActivity.OrbiWizardActivityState.INSTALL);
    }

    @Override
    public void updateFirmwareResult(boolean success, @NonNull String responseCode) {
        TransitionTracker.get().begin("Screen_UpdatingFW");

        NtgrLog.log("OrbiWizardController", "updateFirmwareResult : success = " + success + " responseCode = " + responseCode);

        if (success) {

            OptimizelyHelper.trackEvent("EVENT_FirmwareSuccess", routerStatusModel.getSerialNumber());

            // Update firmware successful
            firmwareUpdateInProgress = true;

            if (!leftApp) {

                navController.showOrbiWizardContent(contentModel.rebootingOrbiContent, wizardStatusModel.newFirmwareCheck,
                        OrbiWizardActivity.OrbiWizardActivityState.REBOOT_ORBI);
                TransitionTracker.get().end("Screen_Rebooting");
            }

            // Clear upgrade information to remove current new option
            if (null != routerStatusModel.upgradeInformation) {
                routerStatusModel.upgradeInformation.setUpdateAvailable(false);
                routerStatusModel.upgradeInformation.setDismissed(true);
                routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion());
            }

            // Clear latest router status since reboot
            routerStatusModel.clearFirmWareDetailsOnUpdateSuccess(appContext);

            startAutoConnectAfterFwUpdate();

        } else {

            //If it is an error and its a timeout error, lets check router availability
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepUpdateFirmware);
            } else {
                wizardStatusModel.stepCheckFirmware.setCompleted(true);
                wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
                if (!leftApp) {
                    navController.showOrbiWizardContent(contentModel.updatingFirmwareFailedContent, wizardStatusModel.newFirmwareCheck,
                            OrbiWizardActivity.OrbiWizardActivityState.INSTALL_FAIL);
                    TransitionTracker.get().end("Screen_UpdateError");
                }
            }
        }

    }

    /**
     * Waits for the update recovery time minus the Wi-Fi restart delay, for example 180000 − 30000
     * = 150000 ms. It then starts a new auto-connect session with the firmware-update source,
     * whose success marks the firmware steps completed.
     */
    public void startAutoConnectAfterFwUpdate() {

        NtgrLog.log("OrbiWizardController", "startAutoConnectAfterFwUpdate");

        new Handler().postDelayed(() -> {

            TransitionTracker.get().begin();

            connectivityController.setCheckFWStatusForAppSee(true);

            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
            setAutoConnectionInProgress(false);
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            autoConnect();
        }, (long) routerStatusModel.getFwUpdateRecovery() - routerStatusModel.getRestartWifiDelay());

    }

    /**
     * Clears the defer and in-progress flags, marks all firmware steps completed and dispatches,
     * moving to the voice language step.
     */
    public void skipFirmwareUpdate() {

        NtgrLog.log("OrbiWizardController", "skipFirmwareUpdate");

        isDeferWiFIResetEnabled = false;

        // Firmware check will be skipped
        firmwareUpdateInProgress = false;

        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
        wizardStatusModel.newFirmwareCheck.setCompleted(true);

        checkOrbiWizardProgress();

    }

    /**
     * Marks the last firmware step and shows the success screen. That screen's action is expected
     * to dispatch again.
     */
    private void showFirmwareSuccess() {

        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        navController.showOrbiWizardContent(contentModel.updatingFirmwareSuccesfulContent, wizardStatusModel.newFirmwareCheck,
                OrbiWizardActivity.OrbiWizardActivityState.UPDATE_SCCESS);
    }

    /**
     * Only requests a session token from ssoWizardController.
     */
    public void sendIsProductRegistered() {
        ssoWizardController.getSessionToken();
    }

    /**
     * Reopens the satellite step and runs it again.
     */
    public void getSatelliteTryAgain() {

        wizardStatusModel.stepGetSatellites.setCompleted(false);
        getSatellites();
    }

    public boolean getCheckEthernetCableVisible() {

        NtgrLog.log("OrbiWizardController", "getCheckEthernetCableVisible(), isCheckEthernetCableVisible = " + isCheckEthernetCableVisible);

        return isCheckEthernetCableVisible;
    }

    public void setCheckEthernetCableVisible(boolean isVisible) {

        NtgrLog.log("OrbiWizardController", "setCheckEthernetCableVisible(), isVisible = " + isVisible);
        isCheckEthernetCableVisible = isVisible;
    }

    public boolean getInterCheckFailVisible() {

        NtgrLog.log("OrbiWizardController", "getInterCheckFailVisible(), isInterCheckFailVisible = " + isInterCheckFailVisible);

        return isInterCheckFailVisible;
    }

    public void setInterCheckFailVisible(boolean isVisible) {

        NtgrLog.log("OrbiWizardController", "setInterCheckFailVisible(), isVisible = " + isVisible);
        isInterCheckFailVisible = isVisible;
    }

    public boolean getCheckInternetStatusVisible() {

        NtgrLog.log("OrbiWizardController", "getCheckInternetStatusVisible(), isCheckInternetStatusVisible = " + isCheckInternetStatusVisible);

        return isCheckInternetStatusVisible;
    }

    public void setCheckInternetStatusVisible(boolean isVisible) {

        NtgrLog.log("OrbiWizardController", "setCheckInternetStatusVisible(), isVisible = " + isVisible);
        isCheckInternetStatusVisible = isVisible;
    }

    @Override
    public void ethernetConnectedOrbiResult(boolean success, boolean ethernetUp, @NonNull String responseCode) {

        NtgrLog.log("OrbiWizardController", "ethernetConnectedOrbiResult(), result = " + success + " ethernetUp : " + ethernetUp + "  responseCode : " + responseCode);

        if (success) {

            trackingController.trackServiceCallCompleted("RouterEthernetLinkStatusService.ACTION_ROUTER_GET_INTERNET_PORT_INFO");

            if (ethernetUp) {

                NtgrEventManager.setEthernetCheckDuringOnboarding("yes");

                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
                checkOrbiWizardProgressWithDelay(2000);

            } else {

                // Ethernet not connected, let the user try to Retry or go to different flow
                NtgrEventManager.setEthernetCheckDuringOnboarding("no");
                if (!leftApp) {
                    TransitionTracker.get().begin();
                }
                showEthernetFailView();
            }
        } else {

            NtgrEventManager.setEthernetCheckDuringOnboarding("no");
            //If it is an error and its a timeout error, lets check router availability
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepOrbiEthernetDetected);
            } else {
                TransitionTracker.get().begin();
                showEthernetFailView();
            }
        }
    }


    /**
     * For these device classes, other than mesh routers, the check-cable screen is posted once
     * after the instruction timeout, guarded by its flag. Other devices show the fail content and
     * the help view after the same timeout.
     */
    protected void showEthernetFailView() {
        if ( ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)&& !ProductTypeUtils.isMeshRouter(routerStatusModel) ) {
            if (!getCheckEthernetCableVisible()) {
                setCheckEthernetCableVisible(true);
                new Handler(Looper.getMainLooper()).postDelayed(navController::showCheckEthernetCableScreen, getConfigModel().getShowInstructionTimeout());
            }
        } else {
            if (!leftApp) {
                navController.showOrbiWizardContent(contentModel.orbiEthernetDetectionFailContent, wizardStatusModel.stepOrbiEthernetDetected, OrbiWizardActivity.OrbiWizardActivityState.ETHERNET_DETECTION_FAIL);
            }
            new Handler(Looper.getMainLooper()).postDelayed(navController::showHelpView, getConfigModel().getShowInstructionTimeout());

        }
    }

    /**
     * Completion path of the check-internet-status flow. It keeps the callback to finish later,
     * marks ethernet and internet as detected, starts the background firmware check if needed and
     * starts product registration before dispatching.
     */
    public void internetCheckSuccess(@NonNull CheckInternetStatusFinishCallback checkInternetStatusFinishCallback) {
        NtgrLog.log("OrbiWizardController","internetCheckSuccess()");
        this.checkInternetStatusFinishCallback = checkInternetStatusFinishCallback;
        routerStatusModel.setEthernetCheckCompleted(false);
        wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
        wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
        setCheckInternetStatusVisible(false);
        checkFirmwareInBgIfNeeded();
        navController.startProdRegBeforeSetUpOrbi();
        checkOrbiWizardProgress();
    }
    /**
     * Called once per callback. Clearing it makes later calls do nothing.
     */
    private void finishCheckInternetStatus()
    {
        if (checkInternetStatusFinishCallback != null)
        {
            checkInternetStatusFinishCallback.finishCheckInternetStatus();
            checkInternetStatusFinishCallback = null;
        }
    }
    @Override
    public void internetConnectedOrbiResult(@NonNull InternetCheckResult result) {
        NtgrLog.log("OrbiWizardController", "internetConnectedOrbiResult(), result = " + result +
                " downloadRetryCount : " + downloadRetryCount +
                "  routerStatusModel.customization: " + routerStatusModel.customization);
        if (!routerStatusModel.model.contains("CB")) {
            NtgrEventManager.setInternetCheckDuringOnboarding(result);
            if (result.getSuccess()) {
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
                if (internetCheckUseCase != null) {
                    internetCheckUseCase.stopInternetCheckTimer();
                }
                checkFirmwareInBgIfNeeded();
                navController.startProdRegBeforeSetUpOrbi();
                navController.showOrbiWizardContent(contentModel.orbiInternetDetectionSuccessContent, wizardStatusModel.stepOrbiInternetDetected, OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION_SUCCESS);
                checkOrbiWizardProgressWithDelay(2000, "Screen_NetworkDetected");
            } else {
                if (routerStatusModel.customization != null && !routerStatusModel.customization.equalsIgnoreCase("rpnzs")) {
                    LiveDataExtensionsKt.observeOnce(internetCheckUseCase.getInternetCheckTimerFinished(), isFinished -> {
                        NtgrLog.log("OrbiWizardController", "getInternetCheckTimerFinished isFinished " + isFinished);
                        if (isFinished) showInternetFailHelpView();
                        else
                            checkInternetConnectivity(10000);
                    });
                } else {
                    if (isVlandetectAndApplyByID) {
                        checkInternet(2, getConfigModel().getInternetCheckVlanDetectAndApplyByIDDelayRetry());
                    } else {
                        isVlandetectAndApplyByID = true;
                        deviceAPIController.checkVlanApplyByID();
                    }
                }
            }
        }
    }

    /**
     * Retries until downloadRetryCount reaches the limit. With the limit 2 and the counter at 0,
     * two more checks are made, then the fail path runs. That path checks the connection with the
     * response code "450".
     */
    private void checkInternet(int downloadRetryCount1, int vlanDetectAndApplyByIDDelayRetry) {
        // Retries the connectivity check until the retry limit is reached
        if (downloadRetryCount < downloadRetryCount1) {
            downloadRetryCount = downloadRetryCount + 1;
            checkInternetConnectivity(vlanDetectAndApplyByIDDelayRetry);
        } else {
            TransitionTracker.get().begin();
            if(RouterConnectedListener.isConnectionLost("450",appContext)){
                handleConnectionLost(wizardStatusModel.stepOrbiInternetDetected);
            }else {
                showInternetFailHelpView();
            }
        }
    }
    /**
     * Callback from Parental Controls to check if CS is success in checking internet
     * @param status true if device is connected to internet else false
     */
    @Override
    public void csInternetConnectionStatus(boolean status) {
        NtgrLog.log("OrbiWizardController", "csInternetConnectionStatus -> " + status);
        if (status) {
            NtgrEventManager.setInternetCheckDuringOnboarding("yes");
            wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
            navController.showOrbiWizardContent(contentModel.orbiInternetDetectionSuccessContent, wizardStatusModel.stepOrbiInternetDetected, OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION_SUCCESS);
            checkOrbiWizardProgressWithDelay(2000);
        }
        else {
            NtgrEventManager.setInternetCheckDuringOnboarding("no");
            showInternetFailHelpView();
        }
    }

    /**
     * The fail content is shown only in the foreground. The follow-up fail screen is posted once,
     * after the instruction timeout.
     */
    private void showInternetFailHelpView() {
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.orbiInternetDetectionFailContent, wizardStatusModel.stepOrbiInternetDetected, OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION_FAIL);
        }
        if(!getInterCheckFailVisible()){
            setInterCheckFailVisible(true);
            new Handler(Looper.getMainLooper()).postDelayed(navController::showInternetCheckFailScreen, getConfigModel().getShowInstructionTimeout());
        }

    }

    /**
     * Chains three device calls (config started, set connection type, config finished), each
     * starting when the one before succeeds. A failure at any point skips to fail. With no
     * responseInterface the wizard shows progress and restarts detection itself. Otherwise the
     * caller gets the outcome.
     */
    public void setPPPoE(@NonNull final String username, @NonNull final String password, @Nullable ConfigurationResponseInterface responseInterface) {
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.PPPOE;
        if (responseInterface == null) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }
        RouterConfigStartedTask task = new RouterConfigStartedTask(appContext);

        task.getPromise().then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {
            RouterSetConnectionTypeTask task1 = new RouterSetConnectionTypeTask(appContext);
            Promise p = task1.getPromise();
            task1.execute(new RouterSetConnectionTypeParam("PPPoE", username, password, routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
            return p;

        }).then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {
            RouterConfigFinishedTask task12 = new RouterConfigFinishedTask(appContext);
            Promise p = task12.getPromise();
            task12.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestConfigFinishedTimeout()));
            return p;

        }).done(response -> {

            if (responseInterface != null) {
                responseInterface.handleConfigurationSuccessResponse();
            } else {
                handleConfigFinishForPPOE("RouterSetConnectionTypeTask", getConfigModel().getSetPPPoEDelay(), getConfigModel().getSetPPPoEDelay());
            }

        }).fail(response -> {
            trackingController.trackServiceCallFailed("RouterSetConnectionTypeTask");
            if (responseInterface != null) {
                responseInterface.handleConfigurationFailureResponse();
            } else {
                handleFailedResponse(response);
            }
        });
        // Tracking starts before the first task runs, so a fast failure still follows a start
        // event.
        trackingController.trackServiceCallStarted("RouterSetConnectionTypeTask");
        task.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Makes the pending connection method current, then clears detection and authentication,
     * because the device reconnects after the type change. The dispatch waits the configured
     * delay.
     */
    private void handleConfigFinishForPPOE(final String API, int delay, int delayToCheckOrbiWizardProgress) {
        trackingController.trackServiceCallCompleted(API);

        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
        routerStatusModel.pendingConfigMethod = null;
        contentModel.changingConnectionTypeDelayStep.setProgressDuration(delay);
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        checkOrbiWizardProgressWithDelay(delayToCheckOrbiWizardProgress, "Screen_ChangeConnection");
    }

    /**
     * Same three-step chain as setPPPoE, setting the IP interface in the middle call.
     */
    public void setStaticIP(@NonNull final String ip, @NonNull final String subnet, @NonNull final String gateway, @NonNull final String dns, @Nullable ConfigurationResponseInterface responseInterface) {
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.STATIC;
        if (responseInterface == null) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        RouterConfigStartedTask task = new RouterConfigStartedTask(appContext);

        task.getPromise().then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {
            RouterSetIpInterfaceInfoTask task1 = new RouterSetIpInterfaceInfoTask(appContext);
            Promise p = task1.getPromise();
            task1.execute(new RouterSetIpInterfaceParam(ip, subnet, gateway, dns, routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
            return p;

        }).then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {
            RouterConfigFinishedTask task12 = new RouterConfigFinishedTask(appContext);
            Promise p = task12.getPromise();
            task12.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestConfigFinishedTimeout()));
            return p;

        }).done(response -> {

            if (responseInterface != null) {
                responseInterface.handleConfigurationSuccessResponse();
            } else {
                handleConfigFinishForStaticIp("RouterSetIpInterfaceInfoTask", getConfigModel().getSetStaticIPDelay(), getConfigModel().getSetStaticIPDelay());
            }

        }).fail(response -> {
            trackingController.trackServiceCallFailed("RouterSetIpInterfaceInfoTask");
            if (responseInterface != null) {
                responseInterface.handleConfigurationFailureResponse();
            } else {
                handleFailedResponse(response);
            }
        });
        trackingController.trackServiceCallStarted("RouterSetIpInterfaceInfoTask");
        task.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
    }

    private void handleConfigFinishForStaticIp(final String API, int delay, int delayToCheckOrbiWizardProgress) {
        trackingController.trackServiceCallCompleted(API);

        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
        routerStatusModel.pendingConfigMethod = null;
        contentModel.changingConnectionTypeDelayStep.setProgressDuration(delay);
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        checkOrbiWizardProgressWithDelay(delayToCheckOrbiWizardProgress, "Screen_ChangeConnection");
    }

    /**
     * Same chain as setPPPoE with PPTP values. This path always drives the wizard UI and has no
     * caller interface.
     */
    public void setPptp(@NonNull final String username, @NonNull final String password, @NonNull final String idletimer, @NonNull final String connectionID, @NonNull final String PPTPMyIP, @NonNull final String PPTPServerIP, @NonNull final String BigpondAuthServer, @NonNull final String PrimaryDNS, @NonNull final String SecondaryDNS) {
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.PPTP;
        navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);

        RouterConfigStartedTask task = new RouterConfigStartedTask(appContext);

        task.getPromise().then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {
            RouterSetConnectionTypeTask task1 = new RouterSetConnectionTypeTask(appContext);

            Promise p = task1.getPromise();
            task1.execute(new RouterSetConnectionTypeParam("PPTP", username, password, idletimer, connectionID, PPTPMyIP, PPTPServerIP, BigpondAuthServer, PrimaryDNS, SecondaryDNS, routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
            return p;

        }).then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {
            RouterConfigFinishedTask task12 = new RouterConfigFinishedTask(appContext);
            Promise p = task12.getPromise();
            task12.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestConfigFinishedTimeout()));
            return p;

        }).done(response -> handleConfigFinishForPPTP("RouterSetConnectionTypeTask", getConfigModel().getSetPPtpDelay(), getConfigModel().getSetPPtpDelay())).fail(response -> {
            trackingController.trackServiceCallFailed("RouterSetConnectionTypeTask");
            handleFailedResponse(response);
        });
        trackingController.trackServiceCallStarted("RouterSetConnectionTypeTask");
        task.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Same as the PPPoE handler, but the delayed dispatch starts no transition event.
     */
    private void handleConfigFinishForPPTP(final String API, int delay, int delayToCheckOrbiWizardProgressWithDelay) {
        trackingController.trackServiceCallCompleted(API);

        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
        routerStatusModel.pendingConfigMethod = null;
        contentModel.changingConnectionTypeDelayStep.setProgressDuration(delay);
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        checkOrbiWizardProgressWithDelay(delayToCheckOrbiWizardProgressWithDelay);
    }

    /**
     * Completes the satellite step and dispatches.
     */
    public void getSatteliteStepCompleted() {
        wizardStatusModel.stepGetSatellites.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * When personalization was not skipped and the reconnect step is completed, it just
     * dispatches. Otherwise it auto-connects with the config source.
     */
    private void checkIfConnected() {
        NtgrLog.log("OrbiWizardController", "checkIfConnected, isPersonalizationSkipped: " + wizardStatusModel.networkPersonalizationSkipped);
        if (!wizardStatusModel.networkPersonalizationSkipped) {
            if (!wizardStatusModel.autoReconnectAfterPersonalization.isCompleted()) {
                connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
                if(SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                    SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
                }
                autoConnect();
            } else {
                checkOrbiWizardProgress();
            }
        } else {
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
            if(SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
            }
            autoConnect();
        }
    }
    /**
     * A "CB" model gets the Wi-Fi instructions, and any other model gets the modem reboot
     * instructions.
     */
    public void showInstructionForOrbi() {
        if (routerStatusModel.model.contains("CB")) {
            showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
        } else {
            showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
        }
    }

/**
 * This class is the controller for OrbiWizardActivity. It's the interface for the View to interact
 * with the model.
 */

    /**
     * Show different instructions based on the state.
     */
    public void showInstruction(@NonNull OrbiWizardActivity.OrbiWizardActivityState currentState) {
        // States without their own instruction handler are only logged.
        NtgrLog.log("OrbiWizardController", "showInstruction: currentState: " + currentState.name());
        switch (currentState) {
            case REBOOT_MODEM_INSTRUCTION:
                showPowerCycle();
                break;
            case CONNECT_ORBI_INSTRUCTION:
                showEducationScreen();
                break;
            case CONNECT_WIFI_INSTRUCTION:
                showConnectOrbiWifi();
                break;
            case PLACE_SATELLITE_2_INSTRUCTION:
            case PLACE_SATELLITE_1_INSTRUCTION:
                showPlaceSatellites();
                TransitionTracker.get().end("Screen_PositionSat");
                break;
            case INSERT_SIM_CARD:
                insertSimCard();
                break;
            case PLUG_IN_POWER:
                plugInPower();
                break;
            default:
                NtgrLog.log ("OrbiWizardController", "showInstruction: default case called, no action available.");
                break;
        }
    }

    /**
     * From plug in cables screen go back to power cycle
     */
    public void connectEthernetBackPressed() {
        showPowerCycle();
    }

    /**
     * From plug in power screen go back to insert sim card screen
     */
    public void plugInPowerBackPressed() {
        insertSimCard();
    }

    /**
     * Go to plug in power instruction screen if product type is lte
     * else go to education screen
     */
    public void placeSatelliteBackPressed() {
        if (ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
            plugInPower();
        } else {
            showEducationScreen();
        }
    }

    /**
     * Back pressed from the connect wifi screen: goes back to the previous instruction depending
     * on the number of satellites
     */
    public void connectWiFiBackPressed() {
        switch (routerStatusModel.getNumSatellites()) {
            case 0:
                if (ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
                    plugInPower();
                } else {
                    showEducationScreen();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                showPlaceSatellites();
                break;
            default:
                break;
        }
    }

    /**
     * Back pressed from the connect wifi screen for cable orbi case
     */
    public void connectWiFiBackPressedForCableOrbi() {
        if (!wizardStatusModel.stepIsUserOnWiFi.isCompleted()) {
            checkOrbiWizardProgress();
        } else {
            navController.checkCableOrbiWizardProgress();
        }
    }

    /**
     * From {@link SatelliteListActivity} show the exit wizard dialog for cable orbi,
     * else reset the detection steps and check wizard progress
     */
    public void satellitesDetectedBackPressed(@NonNull SatelliteListActivity satelliteListActivity) {
        // back pressed from satellites detected screen for cable orbi case
        if ((routerStatusModel.scanSuccesful && !routerStatusModel.getNullSafeScannedSKU().isEmpty() ? routerStatusModel.getNullSafeScannedSKU() : routerStatusModel.model).contains("CB") || (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI))) {
            navController.showExitWizardAlertDialog(satelliteListActivity);
        }
        // back pressed from satellites detected screen for normal orbi case
        else {
            if (!ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)) {
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(false);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(false);
            } else {
                wizardStatusModel.stepLteWizard.setCompleted(false);
            }
            wizardStatusModel.stepGetSatellites.setCompleted(false);
            checkOrbiWizardProgress();
        }
    }

    /**
     * Changing admin password given up or back pressed <br>
     * action: closes the admin password update, resets steps and checks wizard progress
     */
    public void changeAdminBackPressed() {
        // The close code is passed on as the admin screen's response code, and the password step
        // reopens. With no satellites the ethernet and internet checks run again. With 1 to 8
        // satellites the satellite step reopens. Any other count does not dispatch.
        updateAdminPassword("close");
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        // checking number of satellites detected
        switch (routerStatusModel.getNumSatellites()) {
            case 0:
                wizardStatusModel.stepOrbiEthernetDetected.setCompleted(false);
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(false);
                checkOrbiWizardProgress();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                wizardStatusModel.stepGetSatellites.setCompleted(false);
                checkOrbiWizardProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Back pressed from Personalise <br>
     * case: reset the steps and check wizard progress
     */
    public void personalizeBackPressed() {
        // there are two wizard flow aps country selection or Personalize screen
        if(CountryRegionUtils.isApsSkuSupport(routerStatusModel)){
            wizardStatusModel.stepFetchCountry.setCompleted(false);
        }else {
            wizardStatusModel.stepPersonalize.setCompleted(false);
            wizardStatusModel.stepOrbiActive.setCompleted(false);
        }
        checkOrbiWizardProgress();
    }

    /**
     * From Country Screen <br>
     * case: reset the steps and check wizard progress
     */
    public void countrySelectionBackPressed(){
        NtgrLog.log("OrbiWizardController","countrySelectionBackPressed");
        wizardStatusModel.stepFetchCountry.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepOrbiActive.setCompleted(false);
        checkOrbiWizardProgress();
    }

    /**
     * Admin login back pressed <br>
     * action: reset the personalize step
     */
    public void adminLoginBackPressed() {
        wizardStatusModel.stepPersonalize.setCompleted(false);
    }

    /**
     * Sends the new admin password with the pending security questions to the router.
     */
    private void setNewAdminPassword() {
        // A null new password is sent as an empty string, with the stored pending security
        // questions and answers. updateAdminPasswordResults receives the reply.
        String oldAdminPassword = routerSsoHandler.getOldAdminPassword();
        String newAdminPassword = routerSsoHandler.getNewAdminPassword();
        NtgrLog.log("setNewAdminPassword ", "sending updated admin password");
        deviceAPIController.sendUpdateAdminPassword(oldAdminPassword, newAdminPassword == null ? "" : newAdminPassword, "1", routerStatusModel.pendingNewSecurityQuestion1, routerStatusModel.pendingAnswer1, routerStatusModel.pendingNewSecurityQuestion2, routerStatusModel.pendingAnswer2);
    }

    /**
     * Requests the feature list in XML form
     */
    private void getSupportFeatureListXML() {
        deviceAPIController.sendGetSupportFeatureListXML();
    }

    /**
     * Requests the feature list
     */
    private void getSupportFeatureList() {
        deviceAPIController.sendGetSupportFeatureList();
    }

    /**
     * Device callback method for getSupportFeatureList
     *
     * @param success boolean true if service success, otherwise it is false.
     * @param advancedQoS boolean advanced QoS flag
     */
    @Override
    public void getSupportFeatureListResults(boolean success, boolean advancedQoS) {
        // Fallback feature list reply. A failure still builds the list, as if advancedQoS were
        // true, so the wizard can continue.
        if (success) {
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(advancedQoS, localStorageModel, routerStatusModel, getConfigModel()));
        } else {
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(true, localStorageModel, routerStatusModel, getConfigModel()));
        }

        callEuDataApiIfReq();
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * Device callback method for getSupportFeatureListXML
     *
     * @param success     boolean true if service success, otherwise it is false.
     * @param featureList {@link FeatureList} feature list model contains feature names and their values.
     */
    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        NtgrLog.log("OrbiWizardController", "getSupportFeatureListXMLResults: " + success);
        // The step is marked completed before the optional circle status request.
        // getCircleEnableStatusResults dispatches when that runs, and this method dispatches
        // otherwise. Virtual network and VAP requests are sent after the dispatch, with argument 3
        // or 0 depending on the support version. A failure falls back to the non-XML feature list.
        if (success) {
            trackingController.trackServiceCallCompleted("RouterGetSupportFeatureListXML");
            FeatureList featureListObject = FeatureListHelper.buildFeatureListObject(featureList, localStorageModel, routerStatusModel, getConfigModel());
            if (featureListObject != null) {
                routerStatusModel.setFeatureList(featureListObject);
            }

            callEuDataApiIfReq();
            wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
            if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) && (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE))) {
                deviceAPIController.sendGetCircleEnableStatus();
            } else {
                checkOrbiWizardProgress();
            }
            if (FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 1.0)) {
                deviceAPIController.registerVirtualNetworksCallBackHandler(multipleWiFiHandler, "com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler");
                if (!FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0) && !FeatureListHelper.isGetVapFullySupported(routerStatusModel)) {
                    deviceAPIController.getVirtualNetwork(3, true);
                    deviceAPIController.getVap(3, true);
                } else {
                    deviceAPIController.getVirtualNetwork(0, true);
                    deviceAPIController.getVap(0, true);
                }
            }
            if (UtilityMethods.isSourceConnLoggingReq(onBoarding, routerStatusModel)) {
                parentConnectionController.checkAndCallAllSatellites();
            }
        } else {
            trackingController.trackServiceCallFailed("RouterGetSupportFeatureListXML");
            getSupportFeatureList();
        }
        routerStatusModel.getAttachDevice2Support = true;
    }

    /**
     * Only outside onboarding are EU data settings requested.
     */
    private void callEuDataApiIfReq(){
        NtgrLog.log("OrbiWizardController","callEuDataApiIfReq()");
        if(!onBoarding){
            euDataHandler.getRaEnableIfEuCountry();
        }
    }

    /**
     * Device callback method for vlanDetectAndApplyByID
     *
     * @param success      boolean true if service success, otherwise it is false.
     * @param responseCode {@link String} response code of the device
     */
    @Override
    public void getVlanDetectAndApplyByID(boolean success, @NonNull String responseCode) {
        // on 001 the check is run once more, on 000 internet connectivity is checked
        if ((downloadRetryCount < 1) && (responseCode.equalsIgnoreCase("001") || responseCode.equalsIgnoreCase("1"))) {
            deviceAPIController.checkVlanApplyByID();
            downloadRetryCount++;
        } else if (responseCode.equalsIgnoreCase("000") || responseCode.equalsIgnoreCase("0")) {
            checkInternetConnectivity(getConfigModel().getInternetCheckVlanDetectAndApplyByIDDelay());
        } else {
            showInternetFailHelpView();
        }
    }

    /**
     * Device callback method for setTimeZone API
     *
     * @param success boolean true if service success, otherwise it is false.
     */
    @Override
    public void setTimeZoneResults(boolean success) {
        // The use case handles the result and calls setComplete on success, which marks the time
        // zone step.
        timeZoneSyncUseCase.onSetResult(routerStatusModel, success);
    }

    /**
     * Device callback method for getVoiceControlAll
     *
     * @param success             boolean true if service success, otherwise it is false.
     * @param responseCode        {@link String} response code of the device
     * @param satelliteVoiceArray {@link Satellite} list
     */
    @Override
    public void getVoiceControlAllResults(boolean success, @NonNull String responseCode, @NonNull ArrayList<Satellite> satelliteVoiceArray) {
        // Picks the first current satellite whose voice support is at least 1.0 and requests its
        // voice status. Failure does nothing here.
        if (success) {
            if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
                for (Satellite satellite : routerStatusModel.currentSatellites) {
                    if (satellite.getAvsSupport() >= 1.0) {
                        routerStatusModel.setVoiceSatellite(satellite);
                        if (satellite.getMacAddress() != null) {
                            deviceAPIController.sendGetVoiceControlStatus(satellite.getMacAddress());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Requests the voice control status of the first satellite that supports voice
     */
    private void sendGetVoiceControlStatusData() {
        // Same selection as above, but only when the router's feature list supports voice, and it
        // also sets isVoiceSupported.
        if (FeatureListHelper.isAvsSupported(routerStatusModel.getFeatureList().getAvsSupport())) {
            if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
                for (Satellite satellite : routerStatusModel.currentSatellites) {
                    if (satellite.getAvsSupport() >= 1.0) {
                        isVoiceSupported = true;
                        routerStatusModel.setVoiceSatellite(satellite);
                        if (satellite.getMacAddress() != null) {
                            deviceAPIController.sendGetVoiceControlStatus(satellite.getMacAddress());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * method to get voice control status data from callback
     *
     * @param success                   boolean value
     * @param responseCode              String value
     * @param avsSupport                double value
     * @param avsRegStatus              int value
     * @param productId                 String value
     * @param serialNumber              String value
     * @param avsCodeChallenge          String value
     * @param maxVolume                 int value
     * @param currentVolume             int value
     * @param muteMic                   int value
     * @param muteSpeaker               int value
     * @param avsServiceStatus          int value
     * @param currentCustomEQ           {@link CustomEQ}
     * @param currentPresetEQ           int value
     * @param currentTriggerLang        {@link TriggerLanguage}
     * @param customEQRange             {@link CustomEQ}
     * @param supportTriggerLang        ArrayList of {@link TriggerLanguage} values
     * @param lwaUserId                 string value
     * @param requestSoundStart         int value
     * @param requestSoundEnd           int value
     */
    @Override
    public void getVoiceControlStatusResults(boolean success, @NonNull String responseCode, double avsSupport, int avsRegStatus, @NonNull String productId, @NonNull String serialNumber, @NonNull String avsCodeChallenge, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, @NonNull CustomEQ currentCustomEQ, int currentPresetEQ, @NonNull TriggerLanguage currentTriggerLang, @NonNull CustomEQ customEQRange, @NonNull ArrayList<TriggerLanguage> supportTriggerLang, @NonNull String lwaUserId, int requestSoundStart, int requestSoundEnd) {
        // The reply updates the stored voice satellite's settings only when a voice satellite and
        // its VoiceControl exist. An empty code challenge keeps the previous one.
        if (success && routerStatusModel.getVoiceSatellite() != null) {
            trackingController.trackServiceCallCompleted("RouterGetVoiceControlStatus");
            VoiceControl voiceControl = routerStatusModel.getVoiceSatellite().getVoiceControl();
            if (voiceControl != null) {
                if (!avsCodeChallenge.isEmpty()) {
                    voiceControl.setAvsCodeChallenge(avsCodeChallenge);
                }
                voiceControl.setAvsSupport(avsSupport);
                voiceControl.setAvsRegStatus(avsRegStatus);
                voiceControl.setMaxVolume(maxVolume);
                voiceControl.setCurrentVolume(currentVolume);
                voiceControl.setMuteMic(muteMic);
                voiceControl.setMuteSpeaker(muteSpeaker);
                voiceControl.setAvsServiceStatus(avsServiceStatus);
                voiceControl.setLwaUserId(lwaUserId);
                voiceControl.setCurrentPresetEQ(currentPresetEQ);
                voiceControl.setCurrentCustomEQ(currentCustomEQ);
                voiceControl.setCustomEQRange(customEQRange);
                voiceControl.setCurrentTriggerLanguage(currentTriggerLang);
                voiceControl.setSupportLanguageTableArrayList(supportTriggerLang);
                routerStatusModel.getVoiceSatellite().setVoiceControl(voiceControl);
            }
        } else {
            trackingController.trackServiceCallFailed("RouterGetVoiceControlStatus");
        }
    }

    /**
     * Device callback method for getCircleEnableStatus
     *
     * @param success                boolean true if service success, otherwise it is false.
     * @param authenticationRequired boolean true if authentication is required
     * @param circleEnableStatus:    0: Circle is disabled, 1: Circle is enabled
     */
    @Override
    public void getCircleEnableStatusResults(boolean success, boolean authenticationRequired, int circleEnableStatus) {
        // Success stores the circle state and dispatches. A failure that needs authentication
        // shows the auth dialog and waits. Other failures just dispatch.
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_CIRCLE_ENABLE_STATUS ");
        if (success) {
            routerStatusModel.getFeatureList().circleEnableStatus = circleEnableStatus;
            checkOrbiWizardProgress();
        } else {
            if (authenticationRequired) {
                navController.showAuthenticationRequiredDialog("OrbiWizardController");
            } else {
                checkOrbiWizardProgress();
            }
        }
    }

    /**
     * Device callback method for getEnableStatus
     *
     * @param success                    boolean true if service success, otherwise it is false.
     * @param authenticationRequired     boolean true if authentication is required
     * @param parentControlEnableStatus: 0: Open DNS is disabled, 1: Open DNS is enabled
     */
    @Override
    public void getOpenDnsEnableStatusResults(boolean success, boolean authenticationRequired, int parentControlEnableStatus) {
        // When status 1 is reported, the user is asked to confirm. Otherwise circle parental
        // control is enabled straight away.
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_ENABLE_STATUS ");

        if (success) {
            if (parentControlEnableStatus == 1) {
                navController.cancelProgressDialog();
                navController.showEnableCircleConfirmDialog();
            } else {
                deviceAPIController.sendEnableCircleParentalControl(false);
            }
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * Device callback method for setEnableParentalControl
     *
     * @param success                boolean true if service success, otherwise it is false.
     * @param authenticationRequired boolean true if authentication is required
     */
    @Override
    public void setDisableOpenDnsResults(boolean success, boolean authenticationRequired) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_PARENTALCONTROL ");

        if (success) {
            deviceAPIController.sendEnableCircleParentalControl(false);
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * Device callback method for setEnableCircleParentalControl
     *
     * @param success                boolean true if service success, otherwise it is false.
     * @param authenticationRequired boolean true if authentication is required
     */
    @Override
    public void setEnableCircleParentalControlResults(boolean success, boolean authenticationRequired) {
        // Success sets circle status to 1 and exits as a new device. Failure shows the generic
        // error.
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_CIRCLE_PARENTALCONTROL ");
        navController.cancelProgressDialog();
        if (success) {
            navController.dismissDialog();
            routerStatusModel.getFeatureList().circleEnableStatus = 1;
            exitWizard(true);
        } else {
            navController.showGenericErrorForParentalControl();
        }
    }

    /**
     * Enables wifi if needed, then continues the wizard if already on the scanned network,
     * otherwise starts auto connect with QR Code SSID {@link RouterStatusModel#scannedSsid} and
     * passphrase {@link RouterStatusModel#scannedPassphrase}
     */
    public void handleScannedResults() {
        NetworkUtils.enableWifiIfDisabled(appContext);
        qrCodeAutoReconnect();
    }

    /**
     * Checks whether the current ssid matches the scanned ssid; if it does the wizard continues,
     * otherwise startAutoConnectForScanQrCase is started
     */
    private void qrCodeAutoReconnect() {
        // The scanned SSID is wrapped in double quotes, for example Home becomes "Home", so it
        // matches getCurrentSsid's quoted form. If it matches, the QR flag is cleared and the
        // wizard continues. If not, auto-connect to the scanned network starts.
        final String scannedSSID = String.format("\"%s\"", routerStatusModel.scannedSsid);
        if (NetworkUtils.getCurrentSsid().equals(scannedSSID)) {
            handlingScanningResults = false;
            checkOrbiWizardProgress();
        } else {
            TransitionTracker.get().begin();
            startAutoConnectForScanQrCase();
        }
    }

    /**
     * Update band2G status from route status model
     */
    private void updateBand2GStatus() {
        // Uses the scanned credentials as the pending 2.4 GHz values and adds them to the phone's
        // saved networks. The network ID is 0 when either value is missing.
        if (routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }
        routerStatusModel.band2GStatus.setPendingNewSsid(routerStatusModel.scannedSsid);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(routerStatusModel.scannedPassphrase);
        if (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "OrbiWizardController", UtilityMethods.getLineNum(), routerStatusModel.getBand2GStatus().getPendingNewSsid());
        }
        int networkId = (routerStatusModel.band2GStatus.getPendingNewSsid() != null && routerStatusModel.band2GStatus.getPendingNewPassPhrase() != null) ? connectivityController.addCredentials(routerStatusModel.band2GStatus.getPendingNewSsid(), routerStatusModel.band2GStatus.getPendingNewPassPhrase()) : 0;
        routerStatusModel.band2GStatus.setNetworkID(networkId);
    }

    /**
     * Start connecting to scanned ssid use scanned ssid {@link RouterStatusModel#scannedSsid} and
     * scanned password {@link RouterStatusModel#scannedPassphrase}
     */
    private void startAutoConnectForScanQrCase() {
        // Auto-connect starts under the QR source. handlingScanningResults is still true, so
        // autoConnect() picks the QR_CODE type.
        NtgrLog.log("OrbiWizardController", "startAutoConnectForScanQrCase");
        updateBand2GStatus();
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
        }
        autoConnect();
    }

    /**
     * Retry Auto Connect to Qr code router <br>
     * action: if the ssid matches the scanned ssid the wizard continues, otherwise the educational
     * sliders are shown and auto connect starts after a 30 sec delay
     */
    public void onRetryForScanQrCase() {
        final String scannedSSID = String.format("\"%s\"", routerStatusModel.scannedSsid);
        if (NetworkUtils.getCurrentSsid().equals(scannedSSID)) {
            handlingScanningResults = false;
            checkOrbiWizardProgress();
        } else {
            NtgrLog.log("OrbiWizardController", "onRetryForScanQrCase... wifi not connected with correct scanned ssid, add 30 sec delay before auto connect");
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            showEducationalSliders();
            // The delayed start is not stored, so it cannot be cancelled later.
            new Handler().postDelayed(this::startAutoConnectForScanQrCase, 30000);
        }
    }


    /**
     * Resets session flags and the scan-related model fields. exitWizard calls it so a later
     * session starts clean.
     */
    public void clearGlobalVariables() {
        firmwareUpdateInProgress = false;
        currentSSID = "";
        handlingProviderSetupAutoReconnect = false;
        handlingScanningResults = false;
        qrAutoReconnectFail = false;
        routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.NONE;
        isVoiceSupported = false;
        routerStatusModel.isModelOfOrbiWithNoModelName = false;
        routerStatusModel.setScannedModel("");
        routerStatusModel.setEthernetCheckCompleted(false);
    }

    /**
     * After a failed reconnect, closes the slider, shows the detecting content, and passes the
     * error to the manual-connect troubleshooting screen.
     */
    protected void handleConnectFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
        NtgrLog.log("OrbiWizardController", "handleConnectFailure");
        TransitionTracker.get().begin();
        finishEducationalSliderActivity();
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)
                && navController.isAbstractSliderActivityVisible()) {
            SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NONE);
        }
        navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent, wizardStatusModel.stepDetectOrbi,
                OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
        connectivityController.showTroubleshootingManualConnectScreen(detectionResponseError);
    }

    protected void finishEducationalSliderActivity() {
        navController.finishEducationalSliderActivity(true);
    }

    /**
     * Restores the callback and lifecycle links and ends the session. Provider setup only closes
     * the slider. QR completes the detect step and dispatches after 5 seconds. A firmware update
     * completes the firmware steps and dispatches. Otherwise pending band changes are committed,
     * the reconnect step is marked once config has finished, and the dispatch waits only when the
     * user is still using the slider after config.
     */
    protected void handleConnectSuccess() {
        NtgrLog.log("OrbiWizardController", "handleConnectSuccess, handlingProviderSetupAutoReconnect: "
                + handlingProviderSetupAutoReconnect + ", " + "handlingScanningResults: " + handlingScanningResults
                + ", " + "firmwareUpdateInProgress: " + firmwareUpdateInProgress);
        // registering OrbiCallBackHandler
        deviceAPIController.registerOrbiCallBackHandler(this,
                "com.torvilor.netgearup.orbi.control.OrbiWizardController");
        applicationLifecycleHandler.registerWizardController(this);

        wifiDelayComplete = false;
        autoConnectionInProgress = false;

        if (handlingProviderSetupAutoReconnect) {
            finishEducationalSliderActivity();
            handlingProviderSetupAutoReconnect = false;
        } else if (handlingScanningResults) {
            wizardStatusModel.stepDetectOrbi.setCompleted(true);
            handlingScanningResults = false;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                finishEducationalSliderActivity();
                checkOrbiWizardProgress();
            }, 5000);
        } else if (firmwareUpdateInProgress) {
            TransitionTracker.get().begin();
            finishEducationalSliderActivity();
            wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
            wizardStatusModel.newFirmwareCheck.setCompleted(true);
            checkOrbiWizardProgress();
        } else {
            TransitionTracker.get().begin("Screen_SearchingNetwork");
            finishEducationalSliderActivity();

            //notify band steering that pending changes have been completed
            routerStatusModel.band2GStatus.pendingChangesComplete();

            // Once configuration has finished, mark the auto reconnect after personalization step as completed.
            if (wizardStatusModel.stepFinishConfig.isCompleted()) {
                wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            }
            setupInitiated = true;

            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel) && navController.isAbstractSliderActivityVisible() && navController.getAbstractSliderActivity() != null && navController.getAbstractSliderActivity().isUserInteraction() && wizardStatusModel.stepFinishConfig.isCompleted()) {
                SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.ORBI_ONBOARDING_PERSONALISE);
            } else {
                checkOrbiWizardProgress();
            }
        }
    }

    public boolean isHandlingScanningResults() {
        return handlingScanningResults;
    }

    public void setHandlingScanningResults(boolean handlingScanningResults) {
        this.handlingScanningResults = handlingScanningResults;
    }

    public boolean isQrAutoReconnectFail() {
        return qrAutoReconnectFail;
    }

    public boolean isVoiceSupported() {
        return isVoiceSupported;
    }

    public void setVoiceSupported(boolean voiceSupported) {
        isVoiceSupported = voiceSupported;
    }

    @NonNull
    public String getCurrentSSID() {
        return currentSSID;
    }

    @Nullable
    public Handler getProviderSetupAutoReconnHandler() {
        return providerSetupAutoReconnHandler;
    }

    @Nullable
    public Runnable getProviderSetupAutoReconnRunnable() {
        return providerSetupAutoReconnRunnable;
    }

    public void setNeedToCallWizardProgress(boolean callWizardProgress) {
        needToCallWizardProgress = callWizardProgress;
    }

    /**
     * Success, failure and SSO failure all mark the step and dispatch on the UI thread, so this
     * check never stops the flow.
     */
    private void sendGetRemoteDevices() {
        NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices started");
        RemoteHelper.sendGetRemoteDevices(localStorageModel, routerStatusModel, getConfigModel(), new RemoteHelper.RemoteDeviceListAPICallback() {
            /**
             *  This method is called after sendGetRemoteDevices API success.
             */
            @Override
            public void success() {
                NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices success");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkOrbiWizardProgressRunUIThread(OrbiWizardController.this);
            }

            @Override
            public void failure() {
                // We don't interrupt the user flow, the failure is only logged
                NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkOrbiWizardProgressRunUIThread(OrbiWizardController.this);
            }

            @Override
            public void ssoFailure() {
                // We don't interrupt the user flow, the failure is only logged
                NtgrLog.log("OrbiWizardController", "sendGetRemoteDevices SSO failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkOrbiWizardProgressRunUIThread(OrbiWizardController.this);
            }
        });
    }

    /**
     * validate the product type selected and the detected device.
     * Orbi LTE router + Non-LTE product = not allowed
     * Orbi Non-LTE router + LTE product = not allowed.
     * Also @link ProductTypeUtils#isLteLanSetupSelected(RouterStatusModel)
     *
     * @param detectionResponse - detected device
     * @return true if selection is valid, otherwise false.
     */
    public boolean validateProductSelected(@NonNull DetectionResponse detectionResponse) {
        // LTE selection, product or LAN setup, requires a device reporting LTE support. Any other
        // selection requires a device without it. For example, an LTE selection with lteSupport
        // false gives false, and a plain selection with lteSupport false gives true.
        return (!((ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)
                || ProductTypeUtils.isLteLanSetupSelected(routerStatusModel)) && !detectionResponse.lteSupport) &&
                !(!ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)
                        && !ProductTypeUtils.isLteLanSetupSelected(routerStatusModel) && detectionResponse.lteSupport));
    }

    /**
     * Method to show instruction for failure cases.
     */
    public void showInstructionForFailureCases() {
        // The fail-case flag is read by callers of isDetectionFailCase.
        NtgrLog.log("OrbiWizardController", "showInstructionForFailureCases()");
        setDetectionFailCase(true);
        showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
    }

    public boolean isDetectionFailCase() {
        return isDetectionFailCase;
    }

    public void setDetectionFailCase(final boolean detectionFailCase) {
        isDetectionFailCase = detectionFailCase;
    }

    /**
     * Restarts onboarding but marks every step before ethernet detection as done, so the
     * dispatcher goes straight to the ethernet check.
     */
    public void reRunEthSetup() {
        settingInitializeVariables(true);
        //we also don't care what happened. We just need to navigate to real detection.
        wizardStatusModel.stepDetectRouter.setCompleted(true);
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        wizardStatusModel.stepCheckTimeZone.setCompleted(true);
        wizardStatusModel.stepConfigAPMode.setCompleted(true);
        //now, we go to real detection.
        checkOrbiWizardProgress();
    }

    /**
     * Method to show ethernet educational screen
     */
    private void showEducationScreen() {
        // LAN setup for LTE gets its own ethernet instructions.
        if (ProductTypeUtils.isLteLanSetupSelected(routerStatusModel)) {
            showConnectLteOrbiEthernet();
        } else {
            showConnectOrbiEthernet();
        }
    }

    /**
     * Shared setup for initialize. It drops all device callbacks and the update task, keeps only
     * the parental-control handler, resets the session flags and seeds the step model.
     * checkOrbiWizardProgress registers the wizard handler again later.
     */
    private void settingInitializeVariables(boolean onBoard) {
        netgearUpApp = (NetgearUpApp) appContext;
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        //registering ParentalControlCallbackHandler
        deviceAPIController.registerParentalControlCallBackHandler(this,
                "com.torvilor.netgearup.router.control.ParentalControlController");
        applicationLifecycleHandler.registerWizardController(this);
        this.onBoarding = onBoard;
        this.isRouterDetected = false;
        setupInitiated = false;
        detectAgain = false;

        initializeWizardModel(onBoard);

        //reset the firmware download booleans.
        firmwareUpdateInProgress = false;
        temporarilyLeftApp = false;
        leftApp = false;
        wifiDelayComplete = false;
        autoConnectionInProgress = false;

        isRouterStatusModelClearedInOnboarding = false;
        setCheckEthernetCableVisible(false);
        setCheckInternetStatusVisible(false);

    }

    /**
     * With sliders on, builds a slider screen with a 300000 ms (5 minute) progress bar, auto
     * scroll and a continue button. The fragment count is set only when the list is non-null. With
     * sliders off, the detect-again screen is shown instead.
     */
    private void showEducationalSliders() {
        NtgrLog.log("OrbiWizardController", "showEducationalSliders");
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            NtgrLog.log("OrbiWizardController", "showEducationalSliders : starting Educational slider");
            String runningSubtitle = com.torvilor.netgearup.core.utils.SliderHelper.getSliderProgressBarSubTitle(appContext, routerStatusModel);

            boolean isSatellite = routerStatusModel.getNumSatellites() > 0 || routerStatusModel.getAllSatellites().size() > 0;
            SliderClassContentModel sliderClassContentModel = new SliderClassContentModel();
            sliderClassContentModel.setTitle(com.torvilor.netgearup.core.utils.SliderHelper.getEducationalSliderTitle(appContext, routerStatusModel));
            sliderClassContentModel.setProgressBarVisible(true);
            sliderClassContentModel.setProgressBarTime(300000);
            sliderClassContentModel.setProgressBarRunningSubtitleVisible(true);
            sliderClassContentModel.setProgressBarRunningSubtitle(runningSubtitle);
            sliderClassContentModel.setAutoScrollEnabled(true);
            sliderClassContentModel.setSliderFragmentContentModels(com.torvilor.netgearup.core.utils.SliderHelper.getSliderFragmentsListOnboarding(appContext, routerStatusModel, isSatellite));
            if (sliderClassContentModel.getSliderFragmentContentModels() != null) {
                sliderClassContentModel.setNumFragments(sliderClassContentModel.getSliderFragmentContentModels().size());
            }

            sliderClassContentModel.setButtonVisibility(true);
            sliderClassContentModel.setButtonText(appContext.getString(R.string.continue_label));
            navController.showSliderScreen(sliderClassContentModel);
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork", "started");
        } else {
            NtgrLog.log("OrbiWizardController", "showEducationalSliders : starting old searching screen");
            navController.showOrbiWizardContent(contentModel.orbiDetectRouterAgainContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING_AGAIN);
        }
    }

    /**
     * Resets detection, authentication, device info and the feature list plus any steps passed in,
     * then shows detection fail. Once the device is found again the dispatcher repeats those reads
     * before the interrupted step.
     */
    private void handleConnectionLost(WizardStep... steps) {
        TransitionTracker.get().begin();
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);
        for (WizardStep step : steps) {
            step.setCompleted(false);
        }
        navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL,
                DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
    }

    /**
     * This method will update the firmware check screen description based on
     * the pending check time in minutes.
     */
    public void updateCheckForNewFirmwareDes() {
        // Pending times of 1 to 4 minutes get matching text. Any other value, including 0, gets
        // the general text.
        NtgrLog.log("OrbiWizardController", "updateCheckForNewFirmwareDes");
        switch (FirmwareUpdateHandler.getFWCheckPendingTimeInMinute()) {
            case 1:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_1_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_1_mnt));
                break;
            case 2:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_2_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_2_mnt));
                break;
            case 3:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_3_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_3_mnt));
                break;
            case 4:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates_4_mnt) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes_4_mnt));
                break;
            default:
                contentModel.checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ?
                        appContext.getString(R.string.please_wait_while_router_checks_for_updates) :
                        appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes));
                break;
        }
    }

    /** Defer Wi-Fi flow was over
     *
     */
    public void deferWiFiFlowDone() {
        NtgrLog.log("OrbiWizardController", "deferWiFiFlowDone");
        isDeferWiFIResetEnabled = false;
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepStartConfig.setCompleted(true);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
        wizardStatusModel.stepFinishConfig.setCompleted(true);
        // Set the update firmware content before showing the reboot screen.
        contentModel.updatingFirmwareContentOrbi.setTitle(appContext.getString(R.string.updating_firmware));
        contentModel.updatingFirmwareContentOrbi.setDescription(ProductTypeUtils.isNighthawk() ?
                appContext.getString(R.string.please_wait_while_router_firmware_update) :
                appContext.getString(R.string.please_wait_while_orbi_firmware_update));
        navController.showOrbiWizardContent(contentModel.rebootingOrbiContent, wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.REBOOT_ORBI);
        startAutoConnectAfterFwUpdate();
    }

    /**
     * APS api fail/unsupported fallback
     * marks the next step as completed
     */
    public void apsSkuNotSupports() {
        // Completes the country step without dispatching, so the caller's own dispatch moves on.
        NtgrLog.log("OrbiWizardController", "apsSkuNotSupports");
        wizardStatusModel.stepFetchCountry.setCompleted(true);

    }

    /**
     * APS api fail/success, mark complete and move on to next step
     */
    public void apsSkuNextStep() {
        NtgrLog.log("OrbiWizardController", "apsSkuNextStep");
        wizardStatusModel.stepFetchCountry.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * A successful scan with a SKU without "CB", or a device with no model name, restarts
     * onboarding. Every other case shows the Wi-Fi instructions. The satellite step is marked
     * completed afterwards, after initialize has reset it and already dispatched.
     */
    public void launchAutoConnectAfterSatDefer() {
        NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer");
        if (routerStatusModel.scanSuccesful) {
            if ((routerStatusModel.scannedSKU != null && !routerStatusModel.scannedSKU.isEmpty() && !routerStatusModel.scannedSKU.contains("CB")) || routerStatusModel.isModelOfOrbiWithNoModelName) {
                NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer, call initialize");
                initialize(true, "");
            } else {
                NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer, showInstruction");
                showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
            }
        } else {
            NtgrLog.log("OrbiWizardController", "launchAutoConnectAfterSatDefer, showInstruction");
            showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
        }
        wizardStatusModel.stepGetSatellites.setCompleted(true);
    }

    public void showOnboardingSurvey() {
        // Sends the wizard activity to the satellite position screen and continues from there.
        navController.setOrbiStateAndContinueLegacyFlow(OrbiWizardActivity.OrbiWizardActivityState.POS_SATELLITE_SCREEN);
    }

    public boolean getLeftApp() {
        NtgrLog.log("OrbiWizardController", "getLeftApp = " + leftApp);
        return leftApp;
    }

    /**
     * Clears the left-app flags only when the app is in the foreground. It never sets leftApp to
     * true.
     */
    public void setLeftApp() {
        NtgrLog.log("OrbiWizardController", "setLeftApp isInForeground = " + ApplicationLifecycleHandler.isInForeground);
        if (ApplicationLifecycleHandler.isInForeground) {
            leftApp = false;
            temporarilyLeftApp = false;
        }
    }
}
