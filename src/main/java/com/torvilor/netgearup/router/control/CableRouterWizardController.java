/*
 * Runs a step-by-step onboarding wizard for a cable router. checkCableRouterWizardProgress walks
 * an ordered chain of completion flags in wizardStatusModel and runs the first unfinished step,
 * which either shows a screen through navController or sends a request through
 * deviceAPIController. Each answer arrives on one of the CableRouterCallBackHandler callbacks,
 * which store data in routerStatusModel, set or clear flags and call the dispatcher again, so
 * control loops between dispatcher and callbacks until exitWizard. Screen actions such as next,
 * back, skip and retry work the same way: they flip flags and re-enter the dispatcher.
 * Auto-reconnection unregisters all callback handlers, and the connect success, failure and
 * access-denied handlers register this controller again; two private state enums and one shared
 * delayed-runnable slot keep polls and firmware waits from overlapping.
 */
package com.torvilor.netgearup.router.control;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.core.utils.WifiSettingHelper.Encryption;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.router.view.CableRouterWizardActivity.CableRouterWizardActivityState;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Receives every router reply through the CableRouterCallBackHandler methods. Each reply handler
 * either moves a step flag and re-enters checkCableRouterWizardProgress, or shows an error screen
 * and leaves the flags so that a retry can resume at the same step.
 */
@SuppressWarnings("FieldCanBeLocal")
public class CableRouterWizardController extends BaseWizardController implements DeviceAPIController.CableRouterCallBackHandler {
    /**
     * Tag passed to NtgrLogger and NtgrEventManager calls so that this controller's log lines and
     * debug events can be told apart.
     */
    protected static final String CLASS_NAME = "CableRouterWizardController";
    /**
     * Used for every screen change. The wizard content screens take the step flag they belong to,
     * the content for that step and a CableRouterWizardActivityState naming the layout.
     */
    protected final NavController navController;
    private final ApplicationLifecycleHandler applicationLifecycleHandler;
    /**
     * Sends each router request. Replies come back on the callback methods of this class, but only
     * while this controller is registered as the cable router callback handler.
     */
    protected final DeviceAPIController deviceAPIController;
    private final TrackingController trackingController;
    private final ConnectivityController connectivityController;
    /**
     * Holds the completion flag for each wizard step. The dispatcher reads these flags in a fixed
     * order, so the earliest false flag alone decides the next action.
     */
    protected final WizardStatusModel wizardStatusModel;
    protected final ContentModel contentModel;
    /**
     * Shared store for what the router reports: band settings, firmware and blank state. It also
     * holds the pending values for SSIDs, passphrases and the admin password that the config steps
     * later send.
     */
    private final RouterStatusModel routerStatusModel;
    /**
     * Keeps the admin credentials and the remember-me choice, keyed by
     * routerStatusModel.deviceClass. A login therefore uses the values saved for the device class
     * that detection filled in.
     */
    private final LocalStorageModel localStorageModel;
    private final RouterSsoHandler routerSsoHandler;
    private final EuDataHandler euDataHandler;
    /**
     * Application context, used to read band label strings and to start or stop OnUpKilledService.
     */
    Context appContext;
    /**
     * Ten-minute countdown for the cable status step. killTimer cancels it and sets it to null, so
     * that a retry or a success cannot leave an old onFinish running that would later show the
     * failure screen.
     */
    private CountDownTimer cmStatusTimer;
    /**
     * When true, callEuDataApiIfReq skips the EU data request that otherwise follows a successful
     * feature-list fetch.
     */
    private boolean onBoarding = false;
    /**
     * Counts cable firmware status replies. checkCableFirmware uses it both for the progress bar
     * and to stop polling after 5 attempts.
     */
    private int fwCheckAttempts = 0;

    /**
     * Set by the onDelayComplete callback of startAutoConnect. When an auto-connect is already in
     * progress, a second autoConnect call runs a direct device check only if this is true.
     */
    protected boolean wifiDelayComplete = false;
    /**
     * True from the end of any autoConnect call until a connect success or access-denied result,
     * or until setAutoConnectionInProgress(false) clears it. While true, autoConnect does not
     * start a new auto-connect, and startAutoConnectFromPolling does nothing.
     */
    protected boolean autoConnectionInProgress = false;

    @NonNull
    protected CableStatusCheckState cableStatusCheckState = CableStatusCheckState.IDLE;
    /**
     * Tracks which firmware path is running. isFirmwareUpdateComplete, isSOAPFWUpdateInProgress
     * and handleConnectSuccess read it to tell a firmware reconnect apart from an ordinary one.
     */
    private FirmwareUpdateState firmwareUpdateState = FirmwareUpdateState.IDLE;
    /**
     * True when setup began from a scanned code. It picks the QR_CODE auto-connect type and the
     * detection source string, and every connect success or failure resets it to manual.
     */
    private boolean qrCodeScanned = false;
    /**
     * True from the set-blank-state request until its delayed completion, or until a
     * lost-connection failure. While true, resumeAppAfterLeaving does not re-run the dispatcher.
     */
    private boolean isSetBlankStateInProgress = false;
    /**
     * Latest result of the internet download check and of the cable status check.
     * checkInternetAndCablestatus needs both to be true, and each flag keeps its last value until
     * its own callback updates it.
     */
    private boolean isInternetCheckPass = false, isCableCheckPass = false;
    /**
     * True while the opening provider screen from showComcastXfinity is up, so that returning to
     * the app does not push the dispatcher past it.
     */
    private boolean isXfinityScreenShowing = false;
    /**
     * Consecutive failed internet or cable checks. It is reset on a full pass, and also at 6
     * failures for provider users.
     */
    private int internetPollingCount = 0;

    @Nullable
    private Handler delayHandler;
    private Runnable delayedRunnable;

    /**
     * Injected dependencies are stored for the life of the controller. Nothing is registered here;
     * initialize must run before the wizard responds to any router replies.
     */
    @Inject
    public CableRouterWizardController(@NonNull final Context appContext,
                                       @NonNull final NavController navController,
                                       @NonNull final ApplicationLifecycleHandler applicationLifecycleHandler,
                                       @NonNull final SSOWizardController ssoWizardController,
                                       @NonNull final DeviceAPIController deviceAPIController,
                                       @NonNull final TrackingController trackingController,
                                       @NonNull final ConnectivityController connectivityController,
                                       @NonNull final WizardStatusModel wizardStatusModel,
                                       @NonNull final ContentModel contentModel,
                                       @NonNull final RouterStatusModel routerStatusModel,
                                       @NonNull final LocalStorageModel localStorageModel,
                                       @NonNull final RouterSsoHandler routerSsoHandler,
                                       @NonNull final EuDataHandler euDataHandler) {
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
        this.routerSsoHandler = routerSsoHandler;
        this.euDataHandler = euDataHandler;
    }

    /**
     * Entry point for a new setup run. It takes over the device callbacks, resets the cable and
     * firmware states and the attempt counter, clears all step flags and then dispatches the first
     * step.
     */
    public void initialize(boolean scanned) {
        this.qrCodeScanned = scanned;
        // Clearing every handler before registering this one ensures that replies are delivered
        // here alone. stopUpdateTask halts the task that exitWizard later restarts with
        // createUpdateTask(0).
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        deviceAPIController.registerCableRouterCallBackHandler(this, CableRouterWizardController.class.getName());
        // Registration with the lifecycle handler is what lets leavingApp and
        // resumeAppAfterLeaving reach this controller.
        applicationLifecycleHandler.registerWizardController(this);

        cableStatusCheckState = CableStatusCheckState.IDLE;
        firmwareUpdateState = FirmwareUpdateState.IDLE;
        fwCheckAttempts = 0;

        initializeWizardModel();
        checkCableRouterWizardProgress();
    }

    /**
     * Clears routerStatusModel and sets every step flag the dispatcher reads to false. The next
     * dispatch therefore starts again at the first step.
     */
    private void initializeWizardModel() {
        routerStatusModel.clear();
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepCheckFirmware.setCompleted(false);
        wizardStatusModel.stepUpdateFirmware.setCompleted(false);
        wizardStatusModel.stepCheckCableFirmware.setCompleted(false);
        wizardStatusModel.stepUpdateCableFirmware.setCompleted(false);
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepCheckBlankState.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepFinishConfig.setCompleted(false);
        wizardStatusModel.stepDetectRouterAgain.setCompleted(false);
        wizardStatusModel.stepCheckRouterInternet.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        wizardStatusModel.stepDetectRouterAgain.setCompleted(false);
        wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(false);
        wizardStatusModel.stepFinished.setCompleted(false);
        wizardStatusModel.stepCheckRouterActive.setCompleted(false);
        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
        // Cable Router
        wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        wizardStatusModel.stepCheckCableStatus.setCompleted(false);
        wizardStatusModel.stepPlugInCoax.setCompleted(false);
        wizardStatusModel.stepPlugInACAdapter.setCompleted(false);
        wizardStatusModel.stepSelfActivation.setCompleted(false);
        wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(false);
        wizardStatusModel.stepProviderNameSetup.setCompleted(false);
        wizardStatusModel.stepSelectProvider.setCompleted(false);
        wizardStatusModel.stepLetsConnectToRouter.setCompleted(false);
        wizardStatusModel.stepFinishedCableRouter.setCompleted(false);
        wizardStatusModel.stepDetectAndAuthenticate.setCompleted(false);
        wizardStatusModel.stepComcastXfinity.setCompleted(false);
    }


    /**
     * Runs the dispatcher after a delay in milliseconds; the callers use 2000 ms for cable status
     * and firmware polling. Any pending firmware wait runnable in the shared slot is cancelled
     * first, so only the most recently scheduled action runs.
     */
    private void checkCableRouterWizardProgressWithDelay(int delay) {
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }
        // The no-argument Handler is bound to the Looper of the calling thread, so the delayed
        // dispatch runs on that same thread.
        delayHandler = new Handler();
        delayedRunnable = this::checkCableRouterWizardProgress;
        delayHandler.postDelayed(delayedRunnable, delay);
    }

    /**
     * Central dispatcher. It checks the step flags in the order below and runs the action for the
     * first incomplete one. After initialize, for example, every flag is false, so the first
     * branch shows the provider screen. Each action finishes by reaching a callback or a screen
     * that sets its flag and calls this method again.
     */
    public void checkCableRouterWizardProgress() {
        NtgrLogger.ntgrLog(CLASS_NAME, "checkCableRouterWizardProgress");
        // Steps are checked in this order and not in the order the flags are cleared. Provider
        // selection comes after the second router detection, for example, and the blank-state
        // write comes after the finished screen.
        if (!wizardStatusModel.stepComcastXfinity.isCompleted()) {
            trackingController.trackWizardProgress("stepComcastXfinity");

            showComcastXfinity();
        } else if (!wizardStatusModel.stepPlugInCoax.isCompleted()) {
            trackingController.trackWizardProgress("stepPlugInCoax");

            showPlugInCoax();
        } else if (!wizardStatusModel.stepPlugInACAdapter.isCompleted()) {
            trackingController.trackWizardProgress("stepPlugInACAdapter");

            showPlugInACAdapter();
        } else if (!wizardStatusModel.stepLetsConnectToRouter.isCompleted()) {
            trackingController.trackWizardProgress("stepLetsConnectToRouter");

            showConnectToWifiInstructions();
        } else if (!wizardStatusModel.stepDetectRouter.isCompleted()) {
            trackingController.trackWizardProgress("stepDetectRouter");

            detectCableRouter();
        } else if (!wizardStatusModel.stepAuthenticate.isCompleted()) {
            trackingController.trackWizardProgress("stepAuthenticate");

            authenticateRouter();
        } else if (!wizardStatusModel.stepCheckBlankState.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckBlankState");

            getBlankState();
        } else if (!wizardStatusModel.stepGetDeviceInfo.isCompleted()) {
            trackingController.trackWizardProgress("stepGetDeviceInfo");

            getCableRouterInfo();
        } else if (!wizardStatusModel.stepGatherWlanInfo.isCompleted()) {
            trackingController.trackWizardProgress("stepGatherWlanInfo");

            get2gInfo();
        } else if (!wizardStatusModel.stepGatherWLANCredentials.isCompleted()) {
            trackingController.trackWizardProgress("stepGatherWLANCredentials");

            get2GCredentials();
        } else if (!wizardStatusModel.stepCheckCableStatus.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckCableStatus");

            checkCableStatus();
        } else if (!wizardStatusModel.stepCheckCableFirmware.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckCableFirmware");

            checkCableFirmware();
        } else if (!wizardStatusModel.stepUpdateCableFirmware.isCompleted()) {
            trackingController.trackWizardProgress("stepUpdateCableFirmware");

            isFirmwareUpdateComplete();
        } else if (!wizardStatusModel.stepCheckRouterActive.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckRouterActive");

            showActiveScreen();
        } else if (!wizardStatusModel.stepPersonalize.isCompleted()) {
            trackingController.trackWizardProgress("stepPersonalize");

            // Any open alert dialog is closed before the personalize activity opens on top.
            navController.closeAlertDialogIfOpen();
            showPersonalizeScreen();
        } else if (!wizardStatusModel.stepShowUpdateAdminPasswordScreen.isCompleted()) {
            trackingController.trackWizardProgress("stepShowUpdateAdminPasswordScreen");

            // The empty string selects the private one-argument overload. It is passed on as
            // responseStatus to the update-admin-password view.
            updateAdminPassword("");
        } else if (!wizardStatusModel.stepStartConfigAdmin.isCompleted()) {
            trackingController.trackWizardProgress("stepStartConfigAdmin");

            startConfig();
        } else if (!wizardStatusModel.stepUpdateAdminPassword.isCompleted()) {
            trackingController.trackWizardProgress("stepUpdateAdminPassword");

            setNewAdminPassword();
        } else if (!wizardStatusModel.stepFinishConfigAdmin.isCompleted()) {
            trackingController.trackWizardProgress("stepFinishConfigAdmin");

            configFinished();
        } else if (!wizardStatusModel.stepStartConfigWLAN.isCompleted()) {
            trackingController.trackWizardProgress("stepStartConfigWLAN");

            startConfig();
        } else if (!wizardStatusModel.stepConfigWLAN.isCompleted()) {
            trackingController.trackWizardProgress("stepConfigWLAN");

            config2G();
        } else if (!wizardStatusModel.stepFinishConfigWLAN.isCompleted()) {
            trackingController.trackWizardProgress("stepFinishConfigWLAN");

            configFinished();
        } else if (!wizardStatusModel.stepDetectRouterAgain.isCompleted()) {
            trackingController.trackWizardProgress("stepDetectRouterAgain");

            // Reconnects the phone to the router after the new Wi-Fi settings apply.
            // handleConnectSuccess then sets this flag because stepFinishConfigWLAN is already
            // complete.
            autoConnect();
        } else if (!wizardStatusModel.stepSelectProvider.isCompleted()) {
            trackingController.trackWizardProgress("stepSelectProvider");

            showProviderList();
        } else if (!wizardStatusModel.stepProviderNameSetupWONumber.isCompleted()) {
            trackingController.trackWizardProgress("stepProviderNameSetupWONumber");

            startProviderNameSetupWONumber();
        } else if (!wizardStatusModel.stepSelfActivation.isCompleted()) {
            trackingController.trackWizardProgress("stepSelfActivation");

            startSelfActivation();
        } else if (!wizardStatusModel.stepProviderNameSetup.isCompleted()) {
            trackingController.trackWizardProgress("stepProviderNameSetup");

            startProviderNameSetup();
        } else if (!wizardStatusModel.stepDetectAndAuthenticate.isCompleted()) {
            trackingController.trackWizardProgress("stepDetectAndAuthenticate");

            detectAndAuthenticateRouter();
        } else if (!wizardStatusModel.stepCheckFirmware.isCompleted()) {
            trackingController.trackWizardProgress("stepCheckFirmware");

            checkSOAPFirmware();
        } else if (!wizardStatusModel.stepUpdateFirmware.isCompleted()) {
            trackingController.trackWizardProgress("stepUpdateFirmware");

            isSOAPFWUpdateInProgress();
        } else if (!wizardStatusModel.stepFinishedCableRouter.isCompleted()) {
            trackingController.trackWizardProgress("stepFinishCableRouter");

            setupComplete();
        } else if (!wizardStatusModel.stepSetBlankState.isCompleted()) {
            trackingController.trackWizardProgress("stepSetBlankState");

            setBlankStateFalse();
        } else if (!wizardStatusModel.stepFinishSupportServiceDialog.isCompleted()) {
            // This controller is unregistered before the billing flow starts, so replies during
            // that flow no longer reach the wizard.
            deviceAPIController.unRegisterCableRouterCallBackHandler(CableRouterWizardController.class.getName());
            trackingController.trackWizardProgress("stepFinishSupportServiceDialog");

            navController.startBillingSdkCableRouter();
        } else { // WIZARD COMPLETE
            exitWizard();
        }
    }

    /**
     * Setting the flag before the activity opens keeps resumeAppAfterLeaving from dispatching
     * while that screen is up.
     */
    private void showComcastXfinity() {
        isXfinityScreenShowing = true;
        navController.showComcastXfinityActivity(true);
    }

    /**
     * Only the provider step is marked complete, so the dispatcher next shows the coax screen.
     */
    public void notXfinityUser() {
        isXfinityScreenShowing = false;
        wizardStatusModel.stepComcastXfinity.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * Marks the coax and AC adapter steps complete as well, so the dispatcher goes straight to the
     * Wi-Fi join step.
     */
    public void xFinityActivationDone() {
        isXfinityScreenShowing = false;
        wizardStatusModel.stepComcastXfinity.setCompleted(true);
        wizardStatusModel.stepPlugInCoax.setCompleted(true);
        wizardStatusModel.stepPlugInACAdapter.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    private void showPlugInCoax() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepPlugInCoax,
                contentModel.stepCableRouterPlugCoax,
                CableRouterWizardActivityState.CABLE_PLUG_IN_COAX);
    }

    /**
     * Screen callback for the coax screen. It marks the step and re-dispatches, which shows the AC
     * adapter screen.
     */
    public void plugInCoaxNext() {
        wizardStatusModel.stepPlugInCoax.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    private void showPlugInACAdapter() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepPlugInACAdapter,
                contentModel.stepCableRouterPlugAdapter,
                CableRouterWizardActivityState.CABLE_PLUG_IN_AC_ADAPTER);
    }

    public void plugInAcAdapterNext() {
        wizardStatusModel.stepPlugInACAdapter.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * Clearing only the coax flag is enough to go back: the coax step comes before the adapter
     * step, so the dispatcher shows the coax screen again.
     */
    public void acAdapterBackPressed() {
        wizardStatusModel.stepPlugInCoax.setCompleted(false);
        checkCableRouterWizardProgress();
    }

    /**
     * Manual path: shows how to join the router's Wi-Fi. QR path: skips that screen, shows the
     * detect screen and starts joining the scanned network.
     */
    private void showConnectToWifiInstructions() {
        if (!qrCodeScanned) {
            // Clearing detection here means the router is detected again after the user joins its
            // network, even if an earlier run had detected it.
            wizardStatusModel.stepDetectRouter.setCompleted(false);

            navController.showCableRouterWizardContent(wizardStatusModel.stepLetsConnectToRouter, contentModel.stepCableRouterWiFi, CableRouterWizardActivityState.JOIN_WIFI);
        } else { //use scanned qr code details to connect
            wizardStatusModel.stepLetsConnectToRouter.setCompleted(true);
            navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterDetect, CableRouterWizardActivityState.DETECT);
            qrCodeAutoReconnect();
        }
    }

    /**
     * Wraps scannedSsid in double quotes before comparing, so a scanned name Home matches a
     * current SSID reported as "Home" with quotes. If the phone is already on that network, no
     * credentials are added.
     */
    private void qrCodeAutoReconnect() { //if user already joined the scanned network do not auto enter the credentials in the android wifi dialog box
        String networkName = String.format("\"%s\"", routerStatusModel.scannedSsid);
        if (NetworkUtils.getCurrentSsid().equals(networkName)) {
            // On this path stepLetsConnectToRouter is already set, so the dispatcher runs
            // detectCableRouter. With qrCodeScanned now false, detection reports the manual source
            // string.
            qrCodeScanned = false;
            checkCableRouterWizardProgress();
        } else {
            // A band status object is created when there is none, so that the scanned SSID and
            // passphrase can be stored as pending 2.4 GHz values.
            if (routerStatusModel.band2GStatus == null) {
                routerStatusModel.band2GStatus = new BandStatus();
            }
            routerStatusModel.band2GStatus.setPendingNewSsid(routerStatusModel.scannedSsid);
            routerStatusModel.band2GStatus.setPendingNewPassPhrase(routerStatusModel.scannedPassphrase);

            String ssidName = routerStatusModel.getBand2GStatus().getPendingNewSsid();
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), ssidName == null ? "null" : ssidName);
            String password = routerStatusModel.band2GStatus.getPendingNewPassPhrase();
            // Credentials are added only when both values are present. The returned network id is
            // kept on the band status for later connection handling.
            if (ssidName != null && password != null) {
                int networkId = connectivityController.addCredentials(ssidName, password);
                routerStatusModel.band2GStatus.setNetworkID(networkId);
            }
            // The source is set before autoConnect, and autoConnect picks the QR_CODE type because
            // qrCodeScanned is still true here.
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
            autoConnect();
        }
    }

    /**
     * Only marks the step. The wizard moves on when something next calls the dispatcher, such as
     * resumeAppAfterLeaving after the user returns from Wi-Fi settings, or checkCableProgress.
     */
    public void connectNetworkNext() {
        wizardStatusModel.stepLetsConnectToRouter.setCompleted(true);
    }

    /**
     * Clearing the adapter flag sends the dispatcher back one screen, to the AC adapter
     * instructions.
     */
    public void connectNetworkBack() {
        wizardStatusModel.stepPlugInACAdapter.setCompleted(false);
        checkCableRouterWizardProgress();
    }

    /**
     * The same source string goes to the event manager and to the detection request, so both
     * record whether setup began from a scanned code or manually.
     */
    public void detectCableRouter() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterDetect, CableRouterWizardActivityState.DETECT);
        String source = qrCodeScanned ? "cs_autoconnect_onboarding_qr_code" : "cs_manual_onboarding";
        NtgrEventManager.setPostDetectionSource(source);
        deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(), source);

    }

    /**
     * Handles the detection reply. In remote mode it is ignored entirely. A cable router that is
     * detected successfully is loaded into the models; every other outcome shows an error or a
     * detect-fail screen and leaves stepDetectRouter false.
     */
    @Override
    public void routerFoundResults(@NonNull final DetectionResponse detectionResponse) {

        NtgrLogger.ntgrLog(CLASS_NAME, " routerFoundResults: " + detectionResponse.detectionError);
        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) { // Only handled in local mode
            NtgrLogger.ntgrLog(CLASS_NAME, "routerFoundResults: ", NtgrLogger.LogType.V);

            // A missing error value is mapped to PD_NULL. Switching on a null enum would throw,
            // and PD_NULL shares the detect-fail branch with unknown codes.
            @NonNull final DetectionResponse.DetectionError detectionError = detectionResponse.detectionError == null ? DetectionError.PD_NULL : detectionResponse.detectionError;
            switch (detectionError) {
                case PD_SUCCESS:
                    // A success reply with no deviceClass matches neither branch. Nothing is
                    // stored, no step is marked and the detect screen stays as it is.
                    if (detectionResponse.deviceClass != null) {
                        // Only the device class string CableRouter continues the wizard. Any other
                        // class gets the router-not-supported error, with the model, the device
                        // class and app support looked up from the configured supported-router
                        // list.
                        if (detectionResponse.deviceClass.equals("CableRouter")) {
                            // The models are filled before the mode switches to LOCAL, so that
                            // later requests use the detected host and device class.
                            RouterDetectionHelper.populateModel(detectionResponse, routerStatusModel, localStorageModel);
                            GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);

                            // The killed-app service runs only while the logout workaround setting
                            // is on; otherwise it is stopped.
                            if (GlobalModeSetting.logoutWorkaroundEnabled())
                                OnUpKilledService.startOnKilledService(appContext, localStorageModel);
                            else OnUpKilledService.stopOnKilledService(appContext);

                            wizardStatusModel.stepDetectRouter.setCompleted(true);
                            checkCableRouterWizardProgress();
                        } else {
                            OnUpKilledService.stopOnKilledService(appContext);
                            navController.showError(contentModel.routerNotSupportedError, true,
                                    detectionResponse.model,
                                    ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                    ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                    CableRouterWizardController.class.getName());
                        }
                    }
                    break;
                case PD_ERROR_MIN_FW_CHECK:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(contentModel.firmwareNotSupportedError, false,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            CableRouterWizardController.class.getName());
                    break;
                case PD_WRONG_PRODUCT:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showWrongApp(contentModel.routerNotSupportedError, true,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            CableRouterWizardController.class.getName());
                    break;
                case PD_ERROR_INCOMPATIBLE:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(contentModel.routerNotSupportedError, true,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            CableRouterWizardController.class.getName());
                    break;
                // PD_NULL and any error not listed above show the detect-fail screen and pass the
                // error on, so the screen can show what went wrong.
                case PD_NULL:
                default:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showCableRouterDetectFailContent(wizardStatusModel.stepDetectRouter,
                            contentModel.stepCableRouterDetectFail,
                            CableRouterWizardActivityState.DETECT_FAIL,
                            detectionError);
                    break;
            }
        }
    }

    /**
     * Public way to re-run the dispatcher from a screen, for example after the user joins the
     * router's Wi-Fi.
     */
    public void checkCableProgress() {
        checkCableRouterWizardProgress();
    }

    /**
     * Logs in with the credentials saved for the detected device class. The reply comes back
     * through routerAuthenticateResults or through routerSsoLoginResults.
     */
    public void authenticateRouter() {
        deviceAPIController.login(localStorageModel.getUsername(routerStatusModel.deviceClass),
                localStorageModel.getPassword(routerStatusModel.deviceClass),
                routerSsoHandler);
    }

    /**
     * Advances only when login succeeded and navController has no admin login activity open. Every
     * other combination records a failed call and clears the saved fingerprint status.
     */
    @SuppressWarnings("unused")
    @Override
    public void routerAuthenticateResults(boolean loginAuthenticated,
                                          boolean accountLocked,
                                          @NonNull String authResponseCode) {
        NtgrLogger.ntgrLog(CLASS_NAME, "routerAuthenticateResults: success " + loginAuthenticated + " responseCode " + authResponseCode);

        // The UI is told about the result only while the user is in the app.
        if (!leftApp) {
            navController.handleAuthicationResults(loginAuthenticated, CableRouterWizardController.class.getSimpleName(), authResponseCode);
        }

        if (loginAuthenticated && navController.getCurrentAdminLoginActivity() == null) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterAuthenticateSoapService");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    /**
     * SSO login reply. Success advances the wizard; failure records the failure and clears the
     * fingerprint status, and the blank-state value passed in is only logged.
     */
    @Override
    public void routerSsoLoginResults(boolean loginAuthenticated, boolean accountLocked, @NonNull String ssoLoginErrorCode, boolean blankState) {
        NtgrLogger.ntgrLog(CLASS_NAME, "routerSsoLoginResults: success " + loginAuthenticated + " errorCode " + ssoLoginErrorCode + " isBlankState " + blankState);

        if (loginAuthenticated) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterSsoLogin Failed");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    /**
     * Sets both the authenticate flag and the combined detect-and-authenticate flag. After the
     * re-detection that detectAndAuthenticateRouter starts, this lets the dispatcher skip past the
     * provider steps to stepCheckFirmware.
     */
    public void startWizardProgressAfterAuth() {
        trackingController.trackServiceCallCompleted("RouterAuthenticateSoapService");
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        wizardStatusModel.stepDetectAndAuthenticate.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * Saves the entered credentials under the current device class and then retries login with
     * them. The remember-me choice is stored even though login has not yet succeeded.
     */
    public void setAuthenticationCredentials(@NonNull final String username,
                                             @NonNull final String password,
                                             boolean rememberCredentials) {
        localStorageModel.saveUsername(username, routerStatusModel.deviceClass);
        localStorageModel.savePassword(password, routerStatusModel.deviceClass);
        localStorageModel.saveRememberMe(rememberCredentials, routerStatusModel.deviceClass);

        authenticateRouter();
    }

    /**
     * Uses the blank state already held in routerStatusModel. BLANK moves on, SETUP asks the user
     * what to do, and UNKNOWN asks the router, which replies in blankStateResult.
     */
    private void getBlankState() {
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                checkCableRouterWizardProgress();
                break;
            case SETUP:
                navController.showBlankStateDialog();
                break;
            case UNKNOWN:
                deviceAPIController.getBlankState();
                break;
        }
    }

    /**
     * Handles the router's blank-state reply. The time zone values are stored only on success, and
     * a failed call counts as not blank before RouterDetectionHelper.checkBlankState turns the
     * boolean into the model's status.
     */
    @Override
    public void blankStateResult(@NonNull final BlankStateResult blankStateResult) {
        boolean blankState = blankStateResult.getBlankState();

        if (blankStateResult.getSuccess()) {
            trackingController.trackServiceCallCompleted("RouterDeviceGetBlankState");

            routerStatusModel.setNewTimeZoneInt(blankStateResult.getNewTimeZone());
            routerStatusModel.setNewDayLightSaving(blankStateResult.getNewDayLightSaving());
            routerStatusModel.setTimeZoneState(blankStateResult.getTimeZoneState());
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceGetBlankState");
            blankState = false;
        }

        routerStatusModel.setBlankState(RouterDetectionHelper.checkBlankState(blankState));

        // Unlike getBlankState, UNKNOWN shows the dialog here instead of asking the router again,
        // so an unclear reply cannot cause an endless loop of requests.
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                checkCableRouterWizardProgress();
                break;
            case SETUP:
            case UNKNOWN:
                navController.showBlankStateDialog();
                break;
        }
    }

    /**
     * Clears routerStatusModel and every step flag, then dispatches from the first step. The
     * callback registration, the cable and firmware states and the attempt counter are left as
     * they are.
     */
    public void setupOtherRouter() {
        initializeWizardModel();
        checkCableRouterWizardProgress();
    }

    /**
     * Marks nearly every step done so the dispatcher ends in exitWizard. The provider,
     * device-info, WLAN-info and WLAN-credential flags are left as they are, so when this is
     * called from the blank-state dialog the dispatcher still reads device info, bands and
     * passphrases before reaching exitWizard.
     */
    public void goToDashboard() {
        navController.updateWizardUI();
        if (!leftApp) {
            navController.showWizardContent(contentModel.stepDetectRemote, false);
        }
        wizardStatusModel.stepPlugInCoax.setCompleted(true);
        wizardStatusModel.stepPlugInACAdapter.setCompleted(true);
        wizardStatusModel.stepLetsConnectToRouter.setCompleted(true);
        wizardStatusModel.stepDetectRouter.setCompleted(true);
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        wizardStatusModel.stepCheckCableStatus.setCompleted(true);
        wizardStatusModel.stepCheckCableFirmware.setCompleted(true);
        wizardStatusModel.stepUpdateCableFirmware.setCompleted(true);
        wizardStatusModel.stepCheckRouterActive.setCompleted(true);
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        wizardStatusModel.stepStartConfigAdmin.setCompleted(true);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(true);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
        wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
        wizardStatusModel.stepSelectProvider.setCompleted(true);
        wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
        wizardStatusModel.stepSelfActivation.setCompleted(true);
        wizardStatusModel.stepProviderNameSetup.setCompleted(true);
        wizardStatusModel.stepDetectAndAuthenticate.setCompleted(true);
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        wizardStatusModel.stepUpdateFirmware.setCompleted(true);
        wizardStatusModel.stepFinishedCableRouter.setCompleted(true);
        wizardStatusModel.stepSetBlankState.setCompleted(true);
        wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * Chosen from the blank-state dialog to set up a router that is not blank. The wizard
     * continues with reading device info.
     */
    public void continueSetup() {
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * Sends two requests. Only the router info reply moves the wizard on; the cable modem MAC
     * reply is just stored.
     */
    private void getCableRouterInfo() {
        deviceAPIController.getRouterInfo(false);
        deviceAPIController.sendGetCMMACAddress();
    }

    /**
     * Handles the router info reply. On success it copies the fields into routerStatusModel and
     * asks for the feature list. On failure it shows the connection-failed screen under the cable
     * status step, and the device-info flag stays false.
     */
    @Override
    public void routerGetInfoResults(boolean success,
                                     @NonNull String modelName, @NonNull String description,
                                     @NonNull String serialNumber, @NonNull String firmwareVersion,
                                     @NonNull String smartAgentVersion, @NonNull String firewallVersion,
                                     @NonNull String vpnFirewallVersion, @NonNull String otherSoftwareVersion,
                                     @NonNull String hardwareVersion, @NonNull String otherHardwareVersion,
                                     @NonNull String firstUseDate, @NonNull String deviceName,
                                     @NonNull String deviceMode) {
        if (success) {
            routerStatusModel.modelName = modelName;
            routerStatusModel.description = description;
            routerStatusModel.serialNumber = serialNumber;

            // Both firmware fields get the version with its region part removed, so the later
            // checkSOAPFirmware comparison uses the same form.
            routerStatusModel.firmwareVersion = RouterVersionHelper.removeFWRegion(firmwareVersion);
            routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(firmwareVersion);
            routerStatusModel.smartAgentversion = smartAgentVersion;
            routerStatusModel.firewallVersion = firewallVersion;
            routerStatusModel.vpnVersion = vpnFirewallVersion;
            routerStatusModel.otherSoftwareVersion = otherSoftwareVersion;
            routerStatusModel.hardwareVersion = hardwareVersion;
            routerStatusModel.otherHardwareVersion = otherHardwareVersion;
            routerStatusModel.firstUseDate = firstUseDate;
            routerStatusModel.deviceName = deviceName;
            routerStatusModel.deviceMode = deviceMode;

            getSupportFeatureListXML();
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepCheckCableStatus, contentModel.stepCableRouterConnectionFailed, CableRouterWizardActivityState.CABLE_STATUS_FAILED);
        }
    }

    /**
     * The MAC address is stored only on success. A failure is recorded but does not stop the
     * wizard.
     */
    @Override
    public void getCMMACAddressResults(boolean success, @NonNull String cmMACAddress) {
        if (success) {
            trackingController.trackServiceCallCompleted("CableGetCMMACAddressService");
            routerStatusModel.setCmMACAddress(cmMACAddress);
        } else {
            trackingController.trackServiceCallFailed("CableGetCMMACAddressService");
        }
    }

    private void getSupportFeatureListXML() {
        deviceAPIController.sendGetSupportFeatureListXML();
    }

    /**
     * Handles the feature-list reply. The device-info step is marked done even when the request
     * fails, so a missing feature list does not block the wizard; the built list replaces the
     * stored one only when it is not null.
     */
    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        wizardStatusModel.stepGetDeviceInfo.setCompleted(true);

        if (success) {
            trackingController.trackServiceCallCompleted("RouterGetSupportFeatureListXML");
            FeatureList fixedFeatureList = FeatureListHelper.buildFeatureListObject(
                    featureList, localStorageModel, routerStatusModel, getConfigModel());
            if (fixedFeatureList != null) {
                routerStatusModel.setFeatureList(fixedFeatureList);
            }
            // The EU data request is made only after a successful feature-list fetch.
            callEuDataApiIfReq();
        }

        checkCableRouterWizardProgress();
    }


    private void callEuDataApiIfReq() {
        NtgrLogger.ntgrLog(CLASS_NAME, "callEuDataApiIfReq()");
        if (!onBoarding) {
            euDataHandler.getRaEnableIfEuCountry();
        }
    }

    /**
     * Also requests the available 2.4 GHz channels. The info reply alone drives the band chain
     * that follows.
     */
    private void get2gInfo() {
        deviceAPIController.sendGet2GInfo(false);
        deviceAPIController.sendGet2GAvailableChannel();
    }

    /**
     * First link of the band chain. After 2.4 GHz it reads 5 GHz when supports5G is at least 1,
     * then the second 5 GHz band when it is 2, then 60 GHz when supports60G is 1. For example,
     * supports5G 2 with supports60G 1 reads all four bands before marking the step done.
     */
    @Override
    public void get2gInfoResults(boolean success,
                                 @NonNull final BandStatus bandStatus) {
        BandStatus updateBandStatus = bandStatus;
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
            // On failure an empty BandStatus is used, so that later steps still find an object for
            // the 2.4 GHz band.
            updateBandStatus = new BandStatus();
        }

        updateBandStatus.setType(appContext.getString(R.string.two_point_four_network));
        routerStatusModel.band2GStatus = updateBandStatus;
        // The current SSID is copied into the pending SSID, so personalization starts from the
        // existing name. The pending passphrase is set later by get2GCredsResults.
        updateBandStatus.setPendingNewSsid(updateBandStatus.getSsid());
        String ssidString = routerStatusModel.band2GStatus.getPendingNewSsid();
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), ssidString == null ? "null" : ssidString);

        if (routerStatusModel.supports5G >= 1) {
            get5gInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    private void get5gInfo() {
        deviceAPIController.sendGet5GInfo(false);
    }

    @Override
    public void get5gInfoResults(boolean success, @NonNull final BandStatus bandStatus) {
        BandStatus updateBandStatus = bandStatus;
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
            updateBandStatus = new BandStatus();
        }
        routerStatusModel.band5GStatus = updateBandStatus;

        // The current passphrase and SSID become the pending values, so an unchanged band is sent
        // back with its present settings.
        updateBandStatus.setPendingNewPassPhrase(updateBandStatus.getPassphrase());
        routerStatusModel.band5GStatus.setPendingNewSsid(updateBandStatus.getSsid());
        String ssidString = routerStatusModel.band5GStatus.getPendingNewSsid();
        NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), ssidString == null ? "null" : ssidString);

        if (routerStatusModel.supports5G == 2) { //dual band
            updateBandStatus.setType(appContext.getString(R.string.five_network_two));
            get5g1Info();
        } else if (routerStatusModel.supports60G == 1) {
            updateBandStatus.setType(appContext.getString(R.string.five_network));
            get60gInfo();
            deviceAPIController.sendGet60GAvailableChannel();
        } else {
            updateBandStatus.setType(appContext.getString(R.string.five_network));
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    private void get5g1Info() {
        deviceAPIController.sendGet5G1Info(false);
    }

    /**
     * Handles the second 5 GHz band's info reply. It then reads 60 GHz if supported, or ends the
     * band chain.
     */
    @Override
    public void get5g1InfoResults(boolean success, @NonNull final BandStatus bandStatus) {
        BandStatus updateBandStatus = bandStatus;
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
            updateBandStatus = new BandStatus();
        }
        updateBandStatus.setType(appContext.getString(R.string.five_network_one));
        routerStatusModel.band5G1Status = updateBandStatus;

        updateBandStatus.setPendingNewPassPhrase(updateBandStatus.getPassphrase());
        routerStatusModel.band5G1Status.setPendingNewSsid(updateBandStatus.getSsid());

        if (routerStatusModel.supports60G == 1) {
            get60gInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    private void get60gInfo() {
        deviceAPIController.sendGet60GInfo(false);
    }

    /**
     * Last link of the band chain. The 60 GHz encryption choices are set to a fixed two-item list,
     * whatever the router reports.
     */
    @Override
    public void get60gInfoResults(boolean success, @NonNull final BandStatus bandStatus) {
        BandStatus updateBandStatus = bandStatus;

        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_60G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_60G_INFO");
            updateBandStatus = new BandStatus();
        }
        updateBandStatus.setType(appContext.getString(R.string.sixty_network));
        routerStatusModel.band60GStatus = updateBandStatus;

        updateBandStatus.setPendingNewPassPhrase(updateBandStatus.getPassphrase());
        routerStatusModel.band60GStatus.setPendingNewSsid(updateBandStatus.getSsid());

        ArrayList<Encryption> eArrayList = new ArrayList<>(Arrays.asList(Encryption.NONE_STR, Encryption.WPA2_PSK_GCMP_STR));
        routerStatusModel.band60GStatus.setEncryptionValues(eArrayList);

        wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * Starts the passphrase chain, which follows the same band order as the info chain. Each reply
     * below stores the key as both the current and the pending passphrase.
     */
    private void get2GCredentials() {
        deviceAPIController.sendGetWPASecurityKeys(false);
    }

    /**
     * A failed call, or a missing 2.4 GHz band status, leaves an empty passphrase, and a band
     * status is created if needed. The 5 GHz key is requested only for supports5G values 1 and 2.
     */
    @Override
    public void get2GCredsResults(boolean success, @NonNull String pskValue) {
        String updatePskValue = pskValue;
        if (success && routerStatusModel.band2GStatus != null) {                 // avoid NPE
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
            updatePskValue = "";
        }

        if (routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }

        routerStatusModel.band2GStatus.setPassphrase(updatePskValue);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(updatePskValue);
        String pendingNewSsid = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        if (pendingNewSsid != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), pendingNewSsid);
        }

        if (routerStatusModel.supports5G == 1 || routerStatusModel.supports5G == 2) {        // for dual band devices
            get5GCredentials();                                           // now get 5G creds
        } else {                                                          // in any other case (device is single band)
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);     // -> mark this step as completed
            checkCableRouterWizardProgress();                                   // -> and jump out into cableRouter wizard progress
        }
    }

    private void get5GCredentials() {
        deviceAPIController.sendGet5GWPASecurityKeys(false);
    }

    /**
     * Handles the 5 GHz key. Next is the second 5 GHz band on a dual-band router, else 60 GHz when
     * supports60G is 1, else the step is marked done.
     */
    @Override
    public void get5GCredsResults(boolean success, @NonNull final String pskValue) {
        String updatePskValue = pskValue;
        if (success && routerStatusModel.band5GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
            updatePskValue = "";
        }

        if (routerStatusModel.band5GStatus == null) {          // make sure we have a band status object here
            routerStatusModel.band5GStatus = new BandStatus();
        }
        routerStatusModel.band5GStatus.setPassphrase(updatePskValue);
        routerStatusModel.band5GStatus.setPendingNewPassPhrase(updatePskValue);
        String pendingNewSsid = routerStatusModel.getBand5GStatus().getPendingNewSsid();

        if (pendingNewSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), pendingNewSsid);
        }
        if (routerStatusModel.supports5G == 2) { //dual band ac
            get5G1Credentials();
        } else if (routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else { // no support of dualband or 60G
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    private void get5G1Credentials() {
        deviceAPIController.sendGet5G1WPASecurityKeys(false);
    }

    /**
     * Handles the second 5 GHz band's key. It then reads the 60 GHz key if supported, or ends the
     * chain.
     */
    @Override
    public void get5G1CredsResults(boolean success, @NonNull final String pskValue) {
        String updatePskValue = pskValue;
        if (success && routerStatusModel.band5G1Status != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
            updatePskValue = "";
        }

        if (routerStatusModel.band5G1Status == null) {
            routerStatusModel.band5G1Status = new BandStatus();
        }
        routerStatusModel.band5G1Status.setPassphrase(updatePskValue);
        routerStatusModel.band5G1Status.setPendingNewPassPhrase(updatePskValue);

        if (routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else { // no support of 60G so done with retrieving Credentials
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    private void get60GCredentials() {
        deviceAPIController.sendGet60GWPASecurityKeys(false);
    }

    /**
     * Handles the 60 GHz key and always ends the chain, since 60 GHz is the last band read.
     */
    @Override
    public void get60GCredsResults(boolean success, @NonNull final String pskValue) {
        String updatePskValue = pskValue;
        if (success && routerStatusModel.band60GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_60G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_60G_WPA_SECURITY_KEYS");
            updatePskValue = "";
        }

        if (routerStatusModel.band60GStatus == null) {
            routerStatusModel.band60GStatus = new BandStatus();
        }
        routerStatusModel.band60GStatus.setPassphrase(updatePskValue);
        routerStatusModel.band60GStatus.setPendingNewPassPhrase(updatePskValue);

        wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /*
     * end of Wifi Configuration State collection ( model & Setup state)
     */

    /**
     * start of checking Cable firmware version and update till done
     * */
    private void killTimer() {
        // Cancelling and clearing the field means a later check starts a fresh countdown, and a
        // cancelled countdown can no longer reach onFinish.
        if (cmStatusTimer != null) {
            cmStatusTimer.cancel();
            cmStatusTimer = null;
        }
    }

    /**
     * Retry from the connection-failed screen. Resetting to IDLE and cancelling the timer lets
     * checkCableStatus start a new status request and a full ten-minute window.
     */
    public void retryCableStatusCheck() {
        wizardStatusModel.stepCheckCableStatus.setCompleted(false);
        cableStatusCheckState = CableStatusCheckState.IDLE;
        killTimer();
        checkCableStatus();
    }

    /**
     * Starts the cable status check. IDLE sends the first request, shows the connecting screen and
     * starts the countdown. IN_PROGRESS, reached again through the delayed dispatcher, only sends
     * another request. FINISHED does nothing, leaving the failure screen up until
     * retryCableStatusCheck.
     */
    private void checkCableStatus() {
        if (cableStatusCheckState.equals(CableStatusCheckState.IDLE)) {
            cableStatusCheckState = CableStatusCheckState.IN_PROGRESS;
            killTimer();
            deviceAPIController.sendGetCableStatus(false);
            navController.showCableRouterWizardContent(wizardStatusModel.stepCheckCableStatus, contentModel.stepCableRouterConnecting, CableRouterWizardActivityState.CABLE_STATUS);
            // Counts down 600000 ms in 1000 ms ticks, and the progress is the time elapsed. With
            // 450000 ms left, for example, progress is 150000 of 600000, a quarter of the bar.
            cmStatusTimer = new CountDownTimer(600000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    navController.setCableRouterWizardProgress((int) (600000 - millisUntilFinished), 600000);
                }

                @Override
                public void onFinish() {
                    // If the ten minutes run out without the expected status, the check is marked
                    // FINISHED and the failure screen is shown. The step flag stays false.
                    cableStatusCheckState = CableStatusCheckState.FINISHED;
                    navController.showCableRouterWizardContent(wizardStatusModel.stepCheckCableStatus, contentModel.stepCableRouterConnectionFailed, CableRouterWizardActivityState.CABLE_STATUS_FAILED);
                }
            }.start();
        } else if (!cableStatusCheckState.equals(CableStatusCheckState.FINISHED)) { //status is CableStatusCheckState.IN_PROGRESS
            deviceAPIController.sendGetCableStatus(false);
        }
    }

    /**
     * Handles cable status replies in two roles. While the step is open, the status string "5"
     * completes it and any other value polls again after 2000 ms through the dispatcher. Once the
     * step is complete, each reply only updates the cable half of the combined internet and cable
     * check.
     */
    @Override
    public void getCableStatusResults(boolean success, @NonNull final String cmStatus, @NonNull String responseStatus) {
        NtgrLogger.ntgrLog(CLASS_NAME, "getCableStatusResults");

        if (!wizardStatusModel.stepCheckCableStatus.isCompleted()) {
            if ("5".equals(cmStatus)) {
                killTimer();
                cableStatusCheckState = CableStatusCheckState.FINISHED;
                // The bar is filled to the end before moving on, since the countdown is cancelled
                // before it reaches the end itself.
                navController.setCableRouterWizardProgress(600000, 600000);
                wizardStatusModel.stepCheckCableStatus.setCompleted(true);
                checkCableRouterWizardProgress();
            } else {
                checkCableRouterWizardProgressWithDelay(2000);
            }
        } else {
            isCableCheckPass = "5".equals(cmStatus);
            checkInternetAndCablestatus();
        }
    }

    /**
     * Polls the cable modem for a firmware download. The bar shows attempts times 20 out of 100,
     * so attempts 0 to 4 give 0, 20, 40, 60 and 80. At 5 attempts both cable firmware steps are
     * marked done without an update.
     */
    private void checkCableFirmware() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepCheckCableFirmware, contentModel.stepCableRouterCheckingFirmware, CableRouterWizardActivityState.CHECKING_FIRMWARE);
        if (fwCheckAttempts < 5) {
            navController.setCableRouterWizardProgress(fwCheckAttempts * 20, 100);
            deviceAPIController.sendGetCMFWUpdate();
        } else {
            navController.setCableRouterWizardProgress(100, 100);
            wizardStatusModel.stepCheckCableFirmware.setCompleted(true);
            wizardStatusModel.stepUpdateCableFirmware.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    /**
     * Each reply counts as an attempt, whether or not the call succeeded. A download status of "1"
     * starts the update wait. Any other value polls again in 2000 ms, so five such replies raise
     * the count to 5 and the next checkCableFirmware call stops polling.
     */
    @Override
    public void getCMFWDownloadStatusResults(boolean success, @NonNull String downloadStatus) {
        fwCheckAttempts++;

        if ("1".equals(downloadStatus)) {
            wizardStatusModel.stepCheckCableFirmware.setCompleted(true);
            navController.showCableRouterWizardContent(wizardStatusModel.stepCheckCableFirmware, contentModel.stepCableRouterUpdatingFirmware, CableRouterWizardActivityState.UPDATING_FIRMWARE);
            // The state stays IDLE during the wait. A dispatch in that time reaches
            // isFirmwareUpdateComplete, which then only logs.
            firmwareUpdateState = FirmwareUpdateState.IDLE;
            updateFWWithDelay(getConfigModel().getCheckFirmwareUpdateTimeout());
        } else {
            checkCableRouterWizardProgressWithDelay(2000);
        }
    }

    /**
     * After the configured timeout, moves into the cable reconnect. Setting IN_PROGRESS_CABLE
     * first makes fwSuccessReconnect choose AUTO_CONNECTING_VIA_CABLE, and clearing the
     * auto-connect flags lets autoConnect start a fresh auto-connect.
     */
    private void updateFWWithDelay(int timer) {
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }
        delayHandler = new Handler();
        delayedRunnable = () -> {
            firmwareUpdateState = FirmwareUpdateState.IN_PROGRESS_CABLE;
            setAutoConnectionInProgress(false);
            fwSuccessReconnect();
        };
        delayHandler.postDelayed(delayedRunnable, timer);
    }

    /**
     * Dispatcher action for the cable firmware update step. It shows the updating screen during
     * the update, resumes the reconnect if one was under way, and otherwise does nothing.
     */
    private void isFirmwareUpdateComplete() {
        if (firmwareUpdateState.equals(FirmwareUpdateState.IN_PROGRESS_CABLE)) {
            navController.showCableRouterWizardContent(wizardStatusModel.stepCheckCableFirmware, contentModel.stepCableRouterUpdatingFirmware, CableRouterWizardActivityState.UPDATING_FIRMWARE);
        } else if (firmwareUpdateState.equals(FirmwareUpdateState.AUTO_CONNECTING_VIA_CABLE)) {
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
            autoConnect();
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "No action required");
        }
    }

    /**
     * start of checking SOAP firmware version and update till done
     * */

    private void checkSOAPFirmware() {
        // The state is reset so that an earlier cable firmware state does not change how
        // isSOAPFWUpdateInProgress and handleConnectSuccess behave later.
        firmwareUpdateState = FirmwareUpdateState.IDLE;
        // First check to see if we even qualify for firmware updates
        if (Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.fwUpdtMinVer))) {
            // Boolean.TRUE.equals treats a null result like false. Firmware below the minimum
            // version, or versions that cannot be compared, skip both the check and the update
            // steps.
            deviceAPIController.sendCheckRouterFirmware();
        } else {
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
            wizardStatusModel.stepUpdateFirmware.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    /**
     * Handles the firmware check reply. The strings anyType{}, an empty string or a version equal
     * to the current one mean no update: both flags are set and the up-to-date screen is shown
     * without dispatching. A failed check also skips both steps, but dispatches at once.
     */
    @Override
    public void firmwareCheckResults(boolean success, @NonNull String currentVersion, @NonNull String availableVersion, @NonNull String nextCheckTime) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_CHECK_FIRMWARE");

            if ("anyType{}".equals(availableVersion) || currentVersion.equals(availableVersion) || availableVersion.equals("")) {
                wizardStatusModel.stepCheckFirmware.setCompleted(true);
                wizardStatusModel.stepUpdateFirmware.setCompleted(true);
                navController.showCableRouterWizardContent(wizardStatusModel.stepCheckFirmware,
                        contentModel.stepFirmwareUpToDateCable,
                        CableRouterWizardActivityState.SOAP_FIRMWARE_SUCCESS);
            } else {
                // The available version is kept so that updateFirmwareResult can record it as the
                // router's new firmware.
                routerStatusModel.upgradeInformation = new UpgradeInformation(true, false, routerStatusModel.serialNumber, currentVersion, availableVersion);
                showFirmwareAvailableScreen();
            }
        } else {
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
            wizardStatusModel.stepUpdateFirmware.setCompleted(true);
            checkCableRouterWizardProgress();
        }
    }

    /**
     * While the user is away nothing is shown and stepCheckFirmware stays false. On return,
     * resumeAppAfterLeaving dispatches, checkSOAPFirmware asks again, and the offer appears once
     * more.
     */
    private void showFirmwareAvailableScreen() {
        if (!leftApp) {
            navController.showFirmwareConfirmation(CableRouterWizardController.class.getSimpleName());
        }
    }

    /**
     * Shows the failure screen and marks both firmware steps done without dispatching. The wizard
     * moves on from that screen.
     */
    private void showFirmwareErrorScreen() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepUpdateFirmware,
                contentModel.stepUpdateFirmwareFailCable,
                CableRouterWizardActivityState.SOAP_FIRMWARE_FAIL);
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        wizardStatusModel.stepUpdateFirmware.setCompleted(true);
    }

    public void userDeclineFirmwareUpate() {
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        wizardStatusModel.stepUpdateFirmware.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * The state is set before the request, so a dispatch during the update shows the updating
     * screen instead of sending a second update request.
     */
    public void updateFirmware() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepUpdateFirmware, contentModel.updatingFirmwareContentCable, CableRouterWizardActivityState.SOAP_FIRMWARE_UPDATE);
        firmwareUpdateState = FirmwareUpdateState.IN_PROGRESS_SOAP;
        deviceAPIController.sendUpdateRouterFW();
    }

    /**
     * Dispatcher action for the firmware update step. IN_PROGRESS_SOAP shows the updating screen,
     * AUTO_CONNECTING_VIA_SOAP resumes the reconnect, and any other state starts the update.
     */
    private void isSOAPFWUpdateInProgress() {
        if (firmwareUpdateState.equals(FirmwareUpdateState.IN_PROGRESS_SOAP)) {
            navController.showCableRouterWizardContent(wizardStatusModel.stepUpdateFirmware, contentModel.updatingFirmwareContentCable, CableRouterWizardActivityState.SOAP_FIRMWARE_UPDATE);
        } else if (firmwareUpdateState.equals(FirmwareUpdateState.AUTO_CONNECTING_VIA_SOAP)) {
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
            autoConnect();
        } else {
            updateFirmware();
        }
    }

    /**
     * On success, the stored firmware version becomes the new version with its region part
     * removed, when upgrade information exists. The firmware details are then cleared and the
     * reboot wait begins. On failure the error screen is shown.
     */
    @Override
    public void updateFirmwareResult(boolean success) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE");

            if (null != routerStatusModel.upgradeInformation) {
                routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion());
            }
            routerStatusModel.clearFirmWareDetailsOnUpdateSuccess(appContext);
            waitForFirmwareInstallAndReboot();
        } else {
            trackingController.trackServiceCallFailed("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE");

            showFirmwareErrorScreen();
        }
    }

    /**
     * Waits for the install and reboot, then shows the success screen and sets both flags without
     * dispatching. The delay is fwUpdateRecovery minus restartWifiDelay, for example 180000 -
     * 30000 = 150000 ms. Because it uses the shared slot, a delayed dispatch scheduled later
     * cancels it.
     */
    private void waitForFirmwareInstallAndReboot() {
        if (delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }
        delayHandler = new Handler();
        delayedRunnable = () -> {
            navController.showCableRouterWizardContent(wizardStatusModel.stepUpdateFirmware, contentModel.stepFirmwareUpToDateCable, CableRouterWizardActivityState.SOAP_FIRMWARE_SUCCESS);
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
            wizardStatusModel.stepUpdateFirmware.setCompleted(true);
        };
        // The cast applies to the first value, so the subtraction is done in long arithmetic.
        long timeout = (long) routerStatusModel.getFwUpdateRecovery() - routerStatusModel.getRestartWifiDelay();
        delayHandler.postDelayed(delayedRunnable, timeout);
    }

    /*
     * end of firmware check and update
     */

    public void fwSuccessReconnect() {
        connectivityController.setCheckFWStatusForAppSee(true);
        // Only IN_PROGRESS_SOAP becomes AUTO_CONNECTING_VIA_SOAP; any other state becomes
        // AUTO_CONNECTING_VIA_CABLE. handleConnectSuccess later uses this to decide which firmware
        // step to complete.
        firmwareUpdateState = firmwareUpdateState.equals(FirmwareUpdateState.IN_PROGRESS_SOAP)
                ? FirmwareUpdateState.AUTO_CONNECTING_VIA_SOAP : FirmwareUpdateState.AUTO_CONNECTING_VIA_CABLE;
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
        autoConnect();
    }

    /**
     * The QR_CODE type is used while setup still follows a scanned code; otherwise STANDARD.
     */
    public void autoConnect() {
        if (qrCodeScanned) {
            autoConnect(ConnectivityController.AutoConnectType.QR_CODE);
        } else {
            autoConnect(ConnectivityController.AutoConnectType.STANDARD);
        }
    }

    /**
     * Reconnects the phone to the router. Whichever branch runs, autoConnectionInProgress ends up
     * true. Example: the first call starts an auto-connect; a second call before onDelayComplete
     * only logs; a call after it runs checkDevice with the same handlers.
     */
    public void autoConnect(@NonNull ConnectivityController.AutoConnectType autoConnectType) {
        NtgrLogger.ntgrLog(CLASS_NAME, "Start autoConnect()");
        navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterDetect, CableRouterWizardActivityState.DETECT);
        navController.finishErrorActivity();
        // Both the lifecycle and the device callbacks are released for the network switch. The
        // success, failure and access-denied handlers register them again.
        applicationLifecycleHandler.unRegisterWizardController();
        deviceAPIController.unRegisterAllCallbackHandlers();
        connectivityController.setAutoConnectType(autoConnectType);

        // A new auto-connect starts only when none is running. setAutoConnectionInProgress(false)
        // or a connect success or access-denied result is needed before another one can start.
        if (!autoConnectionInProgress) {
            connectivityController.startAutoConnect(new ConnectivityController.AutoConnectCallback() {
                @Override
                public void onSuccess() {
                    NtgrLogger.ntgrLog(CLASS_NAME, "onSuccess");
                    handleConnectSuccess();
                }

                @Override
                public void onTimeOut() {
                    NtgrLogger.ntgrLog(CLASS_NAME, "onTimeOut");
                    handleConnectFailure(DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
                }

                @Override
                public void onFailure(@NonNull DetectionError detectionResponseError) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "onFailure");
                    handleConnectFailure(detectionResponseError);
                }

                @Override
                public void onDelayComplete() {
                    NtgrLogger.ntgrLog(CLASS_NAME, "onDelayComplete");
                    // Marks the end of the connection manager's delay, so a repeated autoConnect
                    // call can go straight to checkDevice.
                    wifiDelayComplete = true;
                }

                @Override
                public void accessDenied(@NonNull String responseCode) {
                    handleAccessDenied(responseCode);
                }

                @Override
                public void onJoinNetwork() {
                    navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter,
                            contentModel.stepCableRouterDetect,
                            CableRouterWizardActivityState.DETECT);
                }
            });
        } else if (wifiDelayComplete) {
            // Checks the router over the network the phone is already on, and routes results to
            // the same success, failure and access-denied handlers. The delay callback does
            // nothing here.
            connectivityController.checkDevice(new ConnectivityController.AutoConnectCallback() {
                @Override
                public void onSuccess() {
                    NtgrLogger.ntgrLog(CLASS_NAME, "onSuccess");
                    handleConnectSuccess();
                }

                @Override
                public void onTimeOut() {
                    NtgrLogger.ntgrLog(CLASS_NAME, "onTimeOut");
                    handleConnectFailure(DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
                }

                @Override
                public void onFailure(@NonNull DetectionError detectionResponseError) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "onFailure");
                    handleConnectFailure(detectionResponseError);
                }

                @Override
                public void onDelayComplete() {
                }

                @Override
                public void accessDenied(@NonNull String responseCode) {
                    handleAccessDenied(responseCode);
                }

                @Override
                public void onJoinNetwork() {
                    navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter,
                            contentModel.stepCableRouterDetect,
                            CableRouterWizardActivityState.DETECT);
                }
            });
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "No action required");
        }
        autoConnectionInProgress = true;
    }

    /**
     * Clears the in-progress flag and registers this controller again, then shows the
     * authentication failure. wifiDelayComplete is left as it was.
     */
    protected void handleAccessDenied(@NonNull String responseCode) {
        NtgrLogger.ntgrLog(CLASS_NAME, "accessDenied");
        autoConnectionInProgress = false;
        deviceAPIController.registerCableRouterCallBackHandler(this, CableRouterWizardController.class.getName());
        applicationLifecycleHandler.registerWizardController(this);
        if (!leftApp) {
            navController.handleAuthicationResults(false, CableRouterWizardController.class.getSimpleName(), responseCode);
        }
    }

    /**
     * Sets both auto-connect flags to the same value. Passing false makes the next autoConnect
     * call start a fresh auto-connect.
     */
    public void setAutoConnectionInProgress(boolean autoConnectionInProgress) {
        this.wifiDelayComplete = autoConnectionInProgress;
        this.autoConnectionInProgress = autoConnectionInProgress;
    }

    /**
     * Falls back to manual onboarding and registers this controller again, then shows the detect
     * screen with the troubleshooting view. autoConnectionInProgress stays true here.
     */
    protected void handleConnectFailure(@NonNull DetectionError detectionResponseError) {
        qrCodeScanned = false;    //reset to default manual onboarding
        deviceAPIController.registerCableRouterCallBackHandler(this, CableRouterWizardController.class.getName());
        applicationLifecycleHandler.registerWizardController(this);

        navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter,
                contentModel.stepCableRouterDetect,
                CableRouterWizardActivityState.DETECT);

        // Show connection error
        connectivityController.showTroubleshootingManualConnectScreen(detectionResponseError);
    }

    /**
     * Clears the QR and auto-connect flags and registers this controller again. The firmware state
     * then decides which flag is set before the dispatcher runs.
     */
    protected void handleConnectSuccess() {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleConnectSuccess");

        qrCodeScanned = false;
        deviceAPIController.registerCableRouterCallBackHandler(this, CableRouterWizardController.class.getName());
        applicationLifecycleHandler.registerWizardController(this);
        wifiDelayComplete = false;
        autoConnectionInProgress = false;

        // After a cable firmware reconnect, the update step is marked done and the cable status
        // flag and state are reset. The dispatcher therefore runs a fresh ten-minute cable status
        // check before going on to the active screen.
        if(firmwareUpdateState.equals(FirmwareUpdateState.AUTO_CONNECTING_VIA_CABLE)){
            firmwareUpdateState = FirmwareUpdateState.FINISHED;
            wizardStatusModel.stepUpdateCableFirmware.setCompleted(true);
            cableStatusCheckState = CableStatusCheckState.IDLE;
            wizardStatusModel.stepCheckCableStatus.setCompleted(false);
        }else if(firmwareUpdateState.equals(FirmwareUpdateState.AUTO_CONNECTING_VIA_SOAP)){
            firmwareUpdateState = FirmwareUpdateState.FINISHED;
            wizardStatusModel.stepUpdateFirmware.setCompleted(true);
        }else if (Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigWLAN.isCompleted())){
            wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "No action required");
        }

        checkCableRouterWizardProgress();
    }

    /**
     * The active screen's continue action calls activatedCompleted.
     */
    private void showActiveScreen() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepCheckRouterActive, contentModel.routerActiveContent, CableRouterWizardActivityState.CABLE_ACTIVE);
    }

    public void activatedCompleted() {
        wizardStatusModel.stepCheckRouterActive.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * Closes the admin change screen if it is open. The personalize activity opens only while the
     * user is in the app; otherwise resumeAppAfterLeaving reaches this step again.
     */
    private void showPersonalizeScreen() {
        navController.finishChangeAdmin();
        if (!leftApp) {
            navController.showPersonalizeActivity(CableRouterWizardController.class.getSimpleName());
        }
    }

    /**
     * Back from personalize clears every flag from the cable status step through the WLAN config
     * and resets the attempt counter and cable state. The dispatcher therefore re-runs the cable
     * status and cable firmware checks before showing the active screen again.
     */
    public void personalizeBackPressed() {
        fwCheckAttempts = 0;
        // IDLE is needed here: with FINISHED, checkCableStatus would do nothing and the wizard
        // would stall on the cable status step.
        cableStatusCheckState = CableStatusCheckState.IDLE;
        wizardStatusModel.stepCheckCableStatus.setCompleted(false);
        wizardStatusModel.stepCheckFirmware.setCompleted(false);
        wizardStatusModel.stepUpdateFirmware.setCompleted(false);
        wizardStatusModel.stepCheckCableFirmware.setCompleted(false);
        wizardStatusModel.stepUpdateCableFirmware.setCompleted(false);
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepCheckRouterActive.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

        checkCableRouterWizardProgress();
    }

    /**
     * Stores the chosen name and passphrase as pending values for every band and clears the admin
     * and WLAN config flags, so both config phases run again. With the admin update, the security
     * question screen opens directly.
     */
    public void personalizeNetwork(@NonNull String newName, @NonNull String newPassword, boolean updateAdminPassword) {
        updateAllPendingFields(newName, newPassword);

        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.networkPersonalizationSkipped = false;
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        if (updateAdminPassword) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            wizardStatusModel.stepPersonalize.setCompleted(true);
            navController.showSecurityQuestionActivity(CableRouterWizardController.class.getSimpleName(),
                    "admin",
                    localStorageModel.getPassword(routerStatusModel.deviceClass),
                    newPassword,
                    true,
                    localStorageModel.getRememberMe(routerStatusModel.deviceClass)
            );
        } else {
            // Without the admin update, the cleared password-screen flag makes the dispatcher call
            // updateAdminPassword(""), which still opens an admin password screen before config
            // starts.
            wizardStatusModel.stepPersonalize.setCompleted(true);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
            checkCableRouterWizardProgress();
        }
    }

    /**
     * Derives each band's pending SSID from the name, all bands sharing one passphrase. For the
     * name Home: 2.4 GHz gets Home, a single 5 GHz band gets Home-5G, dual 5 GHz gets Home-5G-2
     * and Home-5G-1, and 60 GHz gets Home-60G.
     */
    private void updateAllPendingFields(@NonNull String newName, @NonNull String newPassword) {
        routerStatusModel.band2GStatus.setPendingNewSsid(newName);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(newPassword);
        String ssidString = null;
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), newName);

        // Read before the new names are set, so the 5 GHz debug events report the earlier pending
        // name.
        if (routerStatusModel.getBand5GStatus() != null)
            ssidString = routerStatusModel.getBand5GStatus().getPendingNewSsid();

        if (routerStatusModel.supports5G == 1 && routerStatusModel.band5GStatus != null) { // in this case just 5G is available
            routerStatusModel.band5GStatus.setPendingNewSsid(newName + "-5G");
            routerStatusModel.band5GStatus.setPendingNewPassPhrase(newPassword);
            if (ssidString != null)
                NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), ssidString);
        }

        if (routerStatusModel.supports5G == 2) { //dual band supported
            if (routerStatusModel.band5GStatus != null) {
                routerStatusModel.band5GStatus.setPendingNewSsid(newName + "-5G-2");
                routerStatusModel.band5GStatus.setPendingNewPassPhrase(newPassword);
            }
            if (routerStatusModel.band5G1Status != null) {
                routerStatusModel.band5G1Status.setPendingNewSsid(newName + "-5G-1");
                routerStatusModel.band5G1Status.setPendingNewPassPhrase(newPassword);
            }
            if (ssidString != null)
                NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", CLASS_NAME, UtilityMethods.getLineNum(), ssidString);
        }
        if (routerStatusModel.supports60G == 1 && routerStatusModel.band60GStatus != null) {
            routerStatusModel.band60GStatus.setPendingNewSsid(newName + "-60G");
            routerStatusModel.band60GStatus.setPendingNewPassPhrase(newPassword);
        }
    }

    /**
     * The pending names are rewritten only if the pending 2.4 GHz SSID exists and differs from the
     * default, as after the user typed a name and went back. The WLAN config and detect-again
     * steps are marked done, so no Wi-Fi settings are sent and no reconnect runs.
     */
    public void skipPersonalization(@NonNull String defaultName, @NonNull String defaultPassword, boolean updateAdminPassword) {
        if (routerStatusModel.band2GStatus.getPendingNewSsid() != null
                && !routerStatusModel.band2GStatus.getPendingNewSsid().equals(defaultName)) {
            NtgrLogger.ntgrLog(CLASS_NAME, "skipPersonalization() update pending fields required as SSID modified and again set to default");
            updateAllPendingFields(defaultName, defaultPassword);
        }

        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = true;
        wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
        wizardStatusModel.stepDetectRouterAgain.setCompleted(true);

        // The admin choice is handled as in personalizeNetwork, but here the default password is
        // passed as the new password.
        if (updateAdminPassword) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity(CableRouterWizardController.class.getSimpleName(),
                    "admin",
                    localStorageModel.getPassword(routerStatusModel.deviceClass),
                    defaultPassword,
                    true,
                    localStorageModel.getRememberMe(routerStatusModel.deviceClass)
            );
        } else {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
            checkCableRouterWizardProgress();
        }
    }

    /**
     * Dispatcher action for the admin password step. With router SSO it opens the security
     * question screen with a fixed literal as the new-password argument, and passes false where
     * the personalization paths pass true. Without SSO it shows the update-admin-password view,
     * but only while the user is in the app.
     */
    private void updateAdminPassword(final String responseStatus) {
        NtgrLogger.ntgrLog(CLASS_NAME, "updateAdminPassword() isRouterSsoSupported" + GlobalModeSetting.isRouterSsoSupported());

        if (GlobalModeSetting.isRouterSsoSupported()) {
            navController.showSecurityQuestionActivity(CableRouterWizardController.class.getSimpleName(), "admin",
                    localStorageModel.getPassword(routerStatusModel.deviceClass), "password1",
                    false, localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        } else {
            if (!leftApp) {
                    navController.showUpdateAdminPasswordView(CableRouterWizardController.class.getSimpleName(),
                            responseStatus);
            }
        }
    }

    /**
     * Called from the admin password screen. It stores the new password, the question indexes, the
     * answers and the remember choice in routerStatusModel, then dispatches, which starts the
     * admin config phase.
     */
    public void updateAdminPassword(@NonNull final String oldPassword, @NonNull final String newPassword,
                                    @NonNull final String question1, final int question1Index, @NonNull final String answer1,
                                    final int question2Index, @NonNull final String answer2, boolean rememberPassword) {
        routerStatusModel.pendingNewAdmin = newPassword;
        routerStatusModel.pendingNewSecurityQuestion1 = question1Index;
        routerStatusModel.pendingNewSecurityQuestion2 = question2Index;
        routerStatusModel.pendingAnswer1 = answer1;
        routerStatusModel.pendingAnswer2 = answer2;
        routerStatusModel.updateAdminRememberMe = rememberPassword;
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * The old and new passwords come from routerSsoHandler. The question indexes and answers come
     * from the values stored by updateAdminPassword. If the new password is null nothing is sent,
     * and the wizard waits on this step.
     */
    private void setNewAdminPassword() {

        String oldPassword = routerSsoHandler.getOldAdminPassword();                            // Old admin password
        String newPassword = routerSsoHandler.getNewAdminPassword();                          // new admin password
        NtgrLogger.ntgrLog("setNewAdminPassword ", "oldpassword set " + (oldPassword != null) + " newPassword set " + (newPassword != null));
        if (newPassword != null)                                                                // sanity check
        {
            deviceAPIController.sendUpdateAdminPassword(oldPassword, newPassword,
                    "1", routerStatusModel.pendingNewSecurityQuestion1, routerStatusModel.pendingAnswer1,
                    routerStatusModel.pendingNewSecurityQuestion2, routerStatusModel.pendingAnswer2);
        }
    }

    /**
     * On success, the pending admin password is saved as the stored login password for this device
     * class, and the wizard moves on to finishing the admin config. On failure the error screen is
     * shown and the admin config flags are cleared. The password-screen flag stays set, so a retry
     * starts again at startConfig.
     */
    @Override
    public void updateAdminPasswordResults(boolean loginAuthenticated, @NonNull String authResponseCode) {
        if (loginAuthenticated) {
            navController.finishChangeAdmin();
            trackingController.trackServiceCallCompleted("RouterUpdateAdminPasswordSoapService");
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            wizardStatusModel.stepFinishConfig.setCompleted(false);

            localStorageModel.savePassword(routerStatusModel.pendingNewAdmin, routerStatusModel.deviceClass);
            localStorageModel.saveRememberMe(routerStatusModel.updateAdminRememberMe, routerStatusModel.deviceClass);
            checkCableRouterWizardProgress();
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter,
                    contentModel.stepCableRouterApplyConfigErrorContent,
                    CableRouterWizardActivityState.APPLY_CHANGES_ERROR);
            trackingController.trackServiceCallFailed("RouterUpdateAdminPasswordSoapService");
            wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
            wizardStatusModel.stepSetBlankState.setCompleted(false);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        }
    }

    /**
     * Shared by the admin and WLAN phases. The result handler decides which phase's flag to set.
     */
    private void startConfig() {
        // Show config started screen
        navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterApplyConfigContent, CableRouterWizardActivityState.APPLY_CHANGES);
        navController.cancelProgressDialog();
        deviceAPIController.sendStartConfig();
    }

    @Override
    public void startConfigResults(boolean success) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");

            if (Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted())) {
                wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
            } else {
                wizardStatusModel.stepStartConfigAdmin.setCompleted(true);
            }
            checkCableRouterWizardProgress();
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterApplyConfigErrorContent, CableRouterWizardActivityState.APPLY_CHANGES_ERROR);
            trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");

            if (Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted())) {
                wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
            } else {
                wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepSetBlankState.setCompleted(false);
                wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
            }
        }
    }

    /**
     * Sends the pending 2.4 GHz settings with the encryption mode that BandStatus chooses for
     * onboarding. If the SSID, passphrase, region or wireless mode is null, no request is sent and
     * the wizard waits on this step.
     */
    private void config2G() {
        trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");

        String ssid = routerStatusModel.band2GStatus.getPendingNewSsid();
        String region = routerStatusModel.band2GStatus.getRegion();
        String wirelessMode = routerStatusModel.band2GStatus.getWirelessMode();
        String encryption = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band2GStatus);
        String password = routerStatusModel.band2GStatus.getPendingNewPassPhrase();

        if (ssid != null && password != null && region != null && wirelessMode != null) {
            // channel is always "Auto" for 2.4 GHz
            deviceAPIController.sendSet2G(ssid, password, "Auto", encryption, region, wirelessMode);
        }
    }

    /**
     * On success, copies the pending values into the current ones and adds the new network so the
     * phone can rejoin it. It then goes on to 5 GHz when supports5G is 1 or 2, otherwise it
     * finishes the WLAN step. On failure the WLAN flags are cleared.
     */
    @Override
    public void config2GResults(boolean success) {
        if (success) {
            routerStatusModel.band2GStatus.setSsid(routerStatusModel.band2GStatus.getPendingNewSsid());
            String newPass = routerStatusModel.band2GStatus.getPendingNewPassPhrase();
            if (newPass != null)
                routerStatusModel.band2GStatus.setPassphrase(newPass);

            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
            String ssid = routerStatusModel.band2GStatus.getPendingNewSsid();
            String password = routerStatusModel.band2GStatus.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int networkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band2GStatus.setNetworkID(networkId);
            }
            if (routerStatusModel.supports5G == 1 || routerStatusModel.supports5G == 2) {
                config5G();
            } else {
                finishconfigWlanStep();

            }
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterApplyConfigErrorContent, CableRouterWizardActivityState.APPLY_CHANGES_ERROR);
            trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
            wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
            wizardStatusModel.stepConfigWLAN.setCompleted(false);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        }
    }

    /**
     * The 5 GHz channel is read by label through WifiSettingHelper, and the request needs the same
     * four non-null values as 2.4 GHz.
     */
    private void config5G() {
        trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

        String ssid = routerStatusModel.band5GStatus.getPendingNewSsid();
        String region = routerStatusModel.band5GStatus.getRegion();
        String channel = WifiSettingHelper.getChannelId(routerStatusModel, "5 GHz Details");
        String wirelessMode = routerStatusModel.band5GStatus.getWirelessMode();
        String encryption = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band5GStatus);
        String password = routerStatusModel.band5GStatus.getPendingNewPassPhrase();

        if (ssid != null && password != null && region != null && wirelessMode != null) {
            deviceAPIController.sendSet5G(ssid, password, channel, encryption, region, wirelessMode);
        }
    }

    /**
     * Mirrors config2GResults for 5 GHz and also marks the band's pending changes complete. It
     * then goes on to the second 5 GHz band on a dual-band router, else to 60 GHz when supported.
     */
    @Override
    public void config5gResults(boolean success) {
        if (success) {
            routerStatusModel.band5GStatus.setSsid(routerStatusModel.band5GStatus.getPendingNewSsid());
            String newPass = routerStatusModel.band5GStatus.getPendingNewPassPhrase();
            if (newPass != null)
                routerStatusModel.band5GStatus.setPassphrase(newPass);

            String ssid = routerStatusModel.band5GStatus.getPendingNewSsid();
            String password = routerStatusModel.band5GStatus.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int networkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band5GStatus.setNetworkID(networkId);
            }
            routerStatusModel.band5GStatus.pendingChangesComplete();
            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

            if (routerStatusModel.supports5G == 2) {        // in this case we have a dual band
                config5G1();
            } else if (routerStatusModel.supports60G == 1) {        // no support for dualband but 60G
                config60G();
            } else {
                // done. No additional band settings required
                finishconfigWlanStep();
            }
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterApplyConfigErrorContent, CableRouterWizardActivityState.APPLY_CHANGES_ERROR);
            trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");
            wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
            wizardStatusModel.stepConfigWLAN.setCompleted(false);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        }
    }

    /**
     * Second 5 GHz band; sent only when the SSID, passphrase, region and wireless mode are all
     * present.
     */
    private void config5G1() {
        trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");

        String ssid = routerStatusModel.band5G1Status.getPendingNewSsid();
        String region = routerStatusModel.band5G1Status.getRegion();
        String channel = WifiSettingHelper.getChannelId(routerStatusModel, "5 GHz 1 Details");
        String wirelessMode = routerStatusModel.band5G1Status.getWirelessMode();
        String mode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band5G1Status);
        String password = routerStatusModel.band5G1Status.getPendingNewPassPhrase();
        if (ssid != null && password != null && region != null && wirelessMode != null) {
            deviceAPIController.sendSet5G1(ssid, password, channel, mode, region, wirelessMode);
        }
    }

    /**
     * Adds the new network and completes the band's pending changes, then goes on to 60 GHz if
     * supported. Unlike the first two bands, it does not copy the pending SSID and passphrase into
     * the current ones.
     */
    @Override
    public void config5g1Results(boolean success) {
        if (success) {
            String ssid = routerStatusModel.band5G1Status.getPendingNewSsid();
            String password = routerStatusModel.band5G1Status.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int networkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band5G1Status.setNetworkID(networkId);
            }
            routerStatusModel.band5G1Status.pendingChangesComplete();

            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");
            if (routerStatusModel.supports60G == 1) {
                config60G();
            } else {
                // done. No additional band settings required
                finishconfigWlanStep();
            }
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterApplyConfigErrorContent, CableRouterWizardActivityState.APPLY_CHANGES_ERROR);
            trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");
            wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
            wizardStatusModel.stepConfigWLAN.setCompleted(false);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        }
    }

    /**
     * The 60 GHz request needs only a non-null SSID and passphrase; no region or wireless mode is
     * sent.
     */
    private void config60G() {
        trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");

        String ssid = routerStatusModel.band60GStatus.getPendingNewSsid();
        String channel = WifiSettingHelper.getChannelId(routerStatusModel, "60 GHz Details");
        String mode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band60GStatus);
        String password = routerStatusModel.band60GStatus.getPendingNewPassPhrase();
        if (ssid != null && password != null) {
            deviceAPIController.sendSet60G(ssid, password, channel, mode);
        }

    }

    /**
     * Last band of the WLAN config chain, so success always finishes the WLAN step. On failure the
     * WLAN flags are cleared.
     */
    @Override
    public void config60gResults(boolean success) {
        if (success) {
            String ssid = routerStatusModel.band60GStatus.getPendingNewSsid();
            String password = routerStatusModel.band60GStatus.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int networkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band60GStatus.setNetworkID(networkId);
            }
            routerStatusModel.band60GStatus.pendingChangesComplete();

            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
            // done. No additional band settings required
            finishconfigWlanStep();
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterApplyConfigErrorContent, CableRouterWizardActivityState.APPLY_CHANGES_ERROR);
            trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
            wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
            wizardStatusModel.stepConfigWLAN.setCompleted(false);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        }
    }

    /**
     * Common end of the band chain. With both flags set, the dispatcher next runs configFinished
     * for the WLAN phase.
     */
    public void finishconfigWlanStep() {
        wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        checkCableRouterWizardProgress();
    }

    /**
     * The flag is set before the request, so a return to the app during the wait does not dispatch
     * again.
     */
    private void setBlankStateFalse() {
        isSetBlankStateInProgress = true;
        deviceAPIController.setBlankState();
    }

    /**
     * On success, records setup completion and clears the onboarding cache, then waits the
     * configured time before marking the step done. It unregisters every handler and dispatches,
     * which opens the billing flow. A lost connection clears the finish and detect flags and shows
     * detect-fail; any other failure offers a retry while the in-progress flag stays set.
     */
    @Override
    public void setBlankStateSuccess(boolean loginAuthenticated, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(CLASS_NAME, "setBlankStateSuccess -> respCode: " + responseCode);

        if (loginAuthenticated) {
            OptimizelyHelper.trackEvent("EVENT_SetupCompleted");
            OptimizelyHelper.trackEventDeviceId("EVENT_SetupCompleted_DevID");
            OptimizelyHelper.trackEvent("EVENT_SetupCompleted_SN", routerStatusModel.getSerialNumber());
            localStorageModel.setCompletedSetupID(localStorageModel.getSetupID());
            localStorageModel.saveShouldCallRouterOnboardCHPAppEvent(true);
            UtilityMethods.clearCacheOnboarding(localStorageModel, routerStatusModel.getSerialNumber(), navController);
            new Handler().postDelayed(() -> {
                trackingController.trackServiceCallCompleted("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                routerStatusModel.setBlankState(RouterStatusModel.ConfigStatus.SETUP);

                wizardStatusModel.stepSetBlankState.setCompleted(true);
                isSetBlankStateInProgress = false;
                deviceAPIController.unRegisterAllCallbackHandlers();
                NtgrEventManager.setupComplete(routerStatusModel.model, routerStatusModel.firmwareVersion, routerStatusModel.serialNumber);
                NtgrEventManager.appEventRouterOnboarded();
                checkCableRouterWizardProgress();

            }, getConfigModel().getSetBlankStateWaitTime());
        } else {
            navController.cancelProgressDialog();
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                isSetBlankStateInProgress = false;
                wizardStatusModel.stepFinishedCableRouter.setCompleted(false);
                wizardStatusModel.stepDetectRouter.setCompleted(false);
                navController.showCableRouterDetectFailContent(wizardStatusModel.stepDetectRouter, contentModel.stepCableRouterDetectFail, CableRouterWizardActivityState.DETECT_FAIL, DetectionError.PD_ERROR_NOT_FOUND);

            } else {
                navController.showBlankStateRetryDialogCableRouter();
            }
        }
    }

    /**
     * Used for both phases. The result handler decides the next step from stepFinishConfigAdmin.
     */
    private void configFinished() {
        deviceAPIController.sendFinishConfig();
    }

    /**
     * A failed call is recorded but handled the same as success. In the admin phase this sets
     * stepFinishConfigAdmin. In the WLAN phase it sets the WLAN finish flag and reconnects with
     * fresh auto-connect flags, using NO_DELAY when personalization was skipped.
     */
    @Override
    public void configFinishedResults(boolean success) {

        if (success) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        }

        if (Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigAdmin.isCompleted())) {
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
            setAutoConnectionInProgress(false);
            if(!wizardStatusModel.networkPersonalizationSkipped){
                autoConnect();
            }else {
                NtgrLogger.ntgrLog(CLASS_NAME, "Calling Auto Connect with NO DELAY to all OS to hit DNS Queries");
                autoConnect(ConnectivityController.AutoConnectType.NO_DELAY);
            }

        } else {
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(true);
            checkCableRouterWizardProgress();
        }

    }

    /**
     * Provider users get a progress dialog while polling runs; everyone else gets the provider
     * selection screen.
     */
    private void showProviderList() {
        NtgrLogger.ntgrLog(CLASS_NAME, "showProviderList()  isXfinityUser " + routerStatusModel.isXfinityUser());
        if (routerStatusModel.isXfinityUser()) {
            navController.showProgressForXfinityActivation();
        } else {
            navController.showCableRouterWizardContent(wizardStatusModel.stepSelectProvider,
                    contentModel.cableOrbiSelectProvider,
                    CableRouterWizardActivityState.SELECT_PROVIDER);
        }
    }

    /**
     * Each provider screen clears the combined detect-and-authenticate flag. After these screens
     * the dispatcher therefore detects the router and logs in again.
     */
    private void startSelfActivation() {
        wizardStatusModel.stepDetectAndAuthenticate.setCompleted(false);
        navController.showCableRouterWizardContent(wizardStatusModel.stepSelfActivation,
                contentModel.cableOrbiSelectProvider,
                CableRouterWizardActivityState.CABLE_SELF_ACTIVATION);
    }

    private void startProviderNameSetupWONumber() {
        wizardStatusModel.stepDetectAndAuthenticate.setCompleted(false);
        navController.showCableRouterWizardContent(wizardStatusModel.stepProviderNameSetupWONumber,
                contentModel.cableOrbiProviderNameSetupWONumber,
                CableRouterWizardActivityState.CABLE_PROVIDER_NAME_SETUP_WO_NUM);
    }

    private void startProviderNameSetup() {
        wizardStatusModel.stepDetectAndAuthenticate.setCompleted(false);
        navController.showCableRouterWizardContent(wizardStatusModel.stepProviderNameSetup,
                contentModel.cableOrbiProviderNameSetup,
                CableRouterWizardActivityState.CABLE_PROVIDER_NAME_SETUP);
    }

    /**
     * Back from self-activation clears the selection and the setup-without-number flags, so the
     * dispatcher shows the provider list again.
     */
    public void selfActivationBack() {
        wizardStatusModel.stepSelectProvider.setCompleted(false);
        wizardStatusModel.stepSelfActivation.setCompleted(false);
        wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(false);
        checkCableRouterWizardProgress();
    }

    /**
     * Stores the internet half of the combined check and re-evaluates it with the last cable
     * status result.
     */
    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult internetCheckResult) {
        NtgrLogger.ntgrLog(CLASS_NAME, "netgearFileDownloadResult");

        isInternetCheckPass = internetCheckResult.getSuccess();
        checkInternetAndCablestatus();
    }

    /**
     * Finished screen for the cable router. stepFinishedCableRouter is not set here, so its action
     * must set that flag before the blank-state write step runs.
     */
    private void setupComplete() {
        navController.showCableRouterWizardContent(wizardStatusModel.stepFinishedCableRouter, contentModel.stepFinishedCabRouter, CableRouterWizardActivityState.FINISHED);
    }

    /**
     * Leaves the wizard. It restarts the device update task with 0, which initialize had stopped,
     * and opens the router overview.
     */
    public void exitWizard() {
        NtgrEventManager.resetIsSPCStatusSent(false);
        navController.hideUnhideOverviewProgressBar(false);
        NtgrEventManager.sendPollingDebug("SoapPollingStarted", CLASS_NAME, UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        deviceAPIController.createUpdateTask(0);
        navController.showOverview("Router", true, true, false);
    }

    /**
     * Registers this controller for device replies again and clears both leave flags. It
     * re-dispatches unless a blank-state wait, a touch registration or the opening provider screen
     * is in progress.
     */
    @Override
    public void resumeAppAfterLeaving() {
        NtgrLogger.ntgrLog(CLASS_NAME, "resumeAppAfterLeaving", NtgrLogger.LogType.V);

        deviceAPIController.registerCableRouterCallBackHandler(this, CableRouterWizardController.class.getName());
        temporarilyLeftApp = false;
        leftApp = false;
        if (!isSetBlankStateInProgress && !navController.isTouchRegisterInProgress() && !isXfinityScreenShowing)
            checkCableRouterWizardProgress();
    }

    /**
     * While leftApp is true, several steps skip showing screens. resumeAppAfterLeaving dispatches
     * again to show them.
     */
    @Override
    public void leavingApp() {
        leftApp = true;
    }

    /**
     * Needs both the internet check and the cable status to pass. A provider user then has every
     * provider step marked done and the wizard moves on, while others get the Next button enabled.
     * For provider users, the 6th consecutive failure stops polling, resets the count and shows an
     * alert; for others a failure only raises the count.
     */
    private void checkInternetAndCablestatus() {
        NtgrLogger.ntgrLog(CLASS_NAME, "checkInternetAndCablestatus  isXfinityUser " + routerStatusModel.isXfinityUser() + "  isInternetCheckPass  " + isInternetCheckPass + "  isCableCheckPass  " + isCableCheckPass);
        if (isInternetCheckPass && isCableCheckPass) {
            internetPollingCount = 0;
            if (routerStatusModel.isXfinityUser()) {
                wizardStatusModel.stepSelectProvider.setCompleted(true);
                wizardStatusModel.stepSelfActivation.setCompleted(true);
                wizardStatusModel.stepProviderNameSetup.setCompleted(true);
                wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
                navController.cancelXfinityProgressDialog();
                checkCableRouterWizardProgress();
            } else {
                navController.setNextEnabled();
            }
        } else {
            internetPollingCount++;
            NtgrLogger.ntgrLog(CLASS_NAME, "checkInternetAndCablestatus  internetPollingCount  " + internetPollingCount);
            if (routerStatusModel.isXfinityUser() && internetPollingCount == 6) {
                navController.stopInternetPolling();
                internetPollingCount = 0;
                navController.showAlertOnInternetFailForXfinity();
            }
        }

    }

    /**
     * Clearing both flags sends the dispatcher back to detectCableRouter and login.
     * startWizardProgressAfterAuth then sets the combined flag.
     */
    private void detectAndAuthenticateRouter() {
        NtgrLogger.ntgrLog(CLASS_NAME, "detectAndAuthenticateRouter");
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        checkCableRouterWizardProgress();
    }

    /**
     * Ignored while an auto-connect is running. Otherwise it marks every provider step done and
     * clears detect-again, then reconnects with the STANDARD type. On success handleConnectSuccess
     * sets detect-again once the WLAN config is finished, and the dispatcher goes on to detect and
     * authenticate.
     */
    public void startAutoConnectFromPolling() {
        if (!autoConnectionInProgress) {
            NtgrLogger.ntgrLog(CLASS_NAME, "startAutoConnectFromPolling");
            wifiDelayComplete = false;
            wizardStatusModel.stepSelectProvider.setCompleted(true);
            wizardStatusModel.stepSelfActivation.setCompleted(true);
            wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
            wizardStatusModel.stepProviderNameSetup.setCompleted(true);
            wizardStatusModel.stepDetectRouterAgain.setCompleted(false);
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CABLE);
            autoConnect(ConnectivityController.AutoConnectType.STANDARD);

        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "startAutoConnectFromPolling -> in progress");
        }
    }

    /**
     * Firmware path state. IN_PROGRESS values mean an update is running and AUTO_CONNECTING values
     * mean the phone is rejoining after it. handleConnectSuccess sets FINISHED, and
     * checkSOAPFirmware and getCMFWDownloadStatusResults reset it to IDLE.
     */
    private enum FirmwareUpdateState {
        IDLE, IN_PROGRESS_CABLE, IN_PROGRESS_SOAP, AUTO_CONNECTING_VIA_CABLE,
        AUTO_CONNECTING_VIA_SOAP, FINISHED
    }

    /**
     * State of the cable status poll. IDLE allows a new check to start, IN_PROGRESS means a check
     * is running, and FINISHED means it ended with success or timeout and must be reset before
     * checking again.
     */
    private enum CableStatusCheckState {IDLE, IN_PROGRESS, FINISHED}
}
