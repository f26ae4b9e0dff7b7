package com.torvilor.netgearup.router.control;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.responses.fwupgrade.CheckFwUpgradeResponse;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusFinishCallback;
import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckUseCase;
import com.torvilor.nhora.router.feature.timezone.TimeZoneSyncUseCase;

import javax.inject.Inject;

/**
 * Drives router onboarding as an ordered chain of WizardStatusModel steps. It also receives router
 * and parental-control callbacks from DeviceAPIController under ROUTERCONTROLLER_CALLBACK_KEY.
 */
public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler
{
    /**
     * The same key is used to register and unregister this controller with DeviceAPIController.
     */
    public static final String ROUTERCONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.router.control.RouterWizardController";

    Context appContext;
    protected final NavController navController;
    protected final ApplicationLifecycleHandler applicationLifecycleHandler;
    private final SSOWizardController ssoWizardController;
    protected final DeviceAPIController deviceAPIController;
    private final TrackingController trackingController;
    private final ConnectivityController connectivityController;
    protected final WizardStatusModel wizardStatusModel;
    private final ContentModel contentModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;
    private final LteWizardController lteWizardController;
    private final RouterSsoHandler routerSsoHandler;
    private final EuDataHandler euDataHandler;
    private final TimeZoneSyncUseCase timeZoneSyncUseCase;
    private Handler internetCheckHandler;
    private Runnable internetCheckRunnable;
    private InternetCheckUseCase internetCheckUseCase;
    protected boolean leftApp;
    private Boolean setupNewRouterInitiated;
    public boolean isFromCOB = false;
    public boolean onBoarding = false;
    public boolean isRouterDetected = false;
    private int downloadRetryCount = 0;
    private boolean showDetectRouterUI = true;
    /**
     * When true, checkWizardProgress is a no-op. Only the delayed reset path sets it back to
     * false.
     */
    private Boolean shouldCancel = false;
    private Boolean setupComplete = false;
    private boolean showPersonalize = false;
    private boolean showUpdate = false;
    private boolean firmwareUpdateInProgress = false;
    private boolean firmwareUpdateAutoConnect = false;
    protected boolean wifiDelayComplete = false;
    protected boolean autoConnectionInProgress = false;
    private boolean qrCodeScanned = false;
    private boolean isSetBlankStateInProgress = false;
    private boolean isScanQrPopUpAlreadyShown = false;
    private boolean isScanQrPopUpInProgress = false;
    public boolean skipPhysicalSetup = false;
    private boolean isRouterStatusModelClearedInOnboarding = false;

    public boolean skipPowerUpCycle = false;
    private boolean isCheckInternetStatusVisible = false;
    private CheckInternetStatusFinishCallback checkInternetStatusFinishCallback = null;

    private ServicesCHPApiController servicesCHPApiController;

    private CheckFwUpgradeResponse checkFwUpgradeResponse;

    @Inject
    public RouterWizardController( @NonNull Context appContext, @NonNull NavController navController,
                                   @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                                   @NonNull SSOWizardController ssoWizardController, @NonNull DeviceAPIController deviceAPIController,
                                   @NonNull TrackingController trackingController, @NonNull ConnectivityController connectivityController,
                                   @NonNull WizardStatusModel wizardStatusModel, @NonNull ContentModel contentModel,
                                   @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel,
                                   @NonNull LteWizardController lteWizardController, @NonNull RouterSsoHandler routerSsoHandler,
                                   @NonNull EuDataHandler euDataHandler, @NonNull ServicesCHPApiController servicesCHPApiController
                                 )
    {
        super(appContext);
        this.appContext = appContext;
        this.navController = navController;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.ssoWizardController = ssoWizardController;
        this.deviceAPIController = deviceAPIController;
        this.trackingController = trackingController;
        this.connectivityController = connectivityController;
        this.wizardStatusModel = wizardStatusModel;
        this.contentModel = contentModel;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.lteWizardController = lteWizardController;
        this.routerSsoHandler = routerSsoHandler;
        this.euDataHandler = euDataHandler;
        this.servicesCHPApiController = servicesCHPApiController;

        // Time zone completion re-enters the step chain through checkWizardProgress. beforeSet is
        // intentionally empty.
        this.timeZoneSyncUseCase = new TimeZoneSyncUseCase(this.deviceAPIController, new TimeZoneSyncUseCase.Listener() {
            @Override
            public void beforeSet() {

            }

            @Override
            public void setComplete() {
                wizardStatusModel.stepCheckTimeZone.setCompleted(true);
                RouterWizardController.this.checkWizardProgress();
            }
        });
    }

    /**
     * Sets the onboarding and QR flags first, then starts the step chain.
     */
    public void initialize(boolean onBoarding, boolean qrCodeScanned)
    {
        NtgrLog.log("RouterWizardController", "configLoadedCallBack " + onBoarding + "  qrCodeScanned " + qrCodeScanned);
        settingInitializeVariables(onBoarding, qrCodeScanned);
        checkWizardProgress();
    }

    public void checkWizardProgressWithDelay(final int delayInMilliSec)
    {
        checkWizardProgressWithDelay(delayInMilliSec, false, "");
    }

    public void checkWizardProgressWithDelay(final int delayInMilliSec, @NonNull final String analyticsLogWithEventName)
    {
        checkWizardProgressWithDelay(delayInMilliSec, false, analyticsLogWithEventName);
    }

    private Handler delayHandler;
    private Runnable delayedRunnable;

    /**
     * Removes the previously scheduled check first, so only the most recent request runs. The
     * no-argument Handler binds to the calling thread's Looper, so this must be called on a Looper
     * thread. The public overloads always pass appReset false.
     */
    private void checkWizardProgressWithDelay(final int delayInMilliSec, final boolean appReset, @NonNull final String analyticsLogWithEventName)
    {
        if (delayHandler != null && delayedRunnable != null)
        {
            delayHandler.removeCallbacks(delayedRunnable);
        }

        delayHandler = new Handler();
        delayedRunnable = () -> {
            // An empty name means no transition is started.
            if (!analyticsLogWithEventName.isEmpty()) {
                TransitionTracker.get().begin(analyticsLogWithEventName);
            }

            if (Boolean.TRUE.equals(appReset))
            {
                // shouldCancel is cleared before the reset and the check; otherwise
                // checkWizardProgress would return without doing anything.
                shouldCancel = false;
                resetWizard(true);
                checkWizardProgress();
            }
            else
            {
                checkWizardProgress();
            }
        };
        delayHandler.postDelayed(delayedRunnable, delayInMilliSec);
    }

    /**
     * Runs only the first incomplete step in WizardStatusModel order, so the else-if order is the
     * wizard order. Each step's handler must mark its step complete and call back here, or the
     * wizard stalls on that step. The callback handler is registered again on every call.
     */
    public void checkWizardProgress()
    {
        deviceAPIController.registerCallBackHandler(this, ROUTERCONTROLLER_CALLBACK_KEY);
        NtgrLog.log("RouterWizardController", "checkWizardProgress() stepGetDeviceInfo: " + wizardStatusModel.stepGetDeviceInfo.isCompleted() + " stepPowerCycle: " + wizardStatusModel.stepPowerCycle.isCompleted() + " stepDetectRouter: " + wizardStatusModel.stepDetectRouter.isCompleted() + " stepAuthenticate: " + wizardStatusModel.stepAuthenticate.isCompleted() + " stepCheckBlankState: " + wizardStatusModel.stepCheckBlankState.isCompleted());

        // While shouldCancel is true this method does nothing, but the handler registration above
        // has already happened.
        if (!Boolean.TRUE.equals(shouldCancel))
        {
            if (!Boolean.TRUE.equals(wizardStatusModel.stepPowerCycle.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepPowerCycle");
                setupNewRouter();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectRouter.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepDetectRouter");
                checkRouterFound(showDetectRouterUI);
                TransitionTracker.get().end("Screen_ConnectingWiFi");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepAuthenticate.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepAuthenticate");
                authenticateRouter();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckBlankState.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepCheckBlankState");
                getBlankState();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepGetDeviceInfo.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepGetDeviceInfo");
                getRouterInfo();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepGetSupportFeatureList.isCompleted()))
            {
                trackingController.trackWizardProgress("stepGetSupportFeatureList");
                getSupportFeatureListXML();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepConfigAPMode.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepConfigAPMode");
                configAPMode();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepGatherWlanInfo.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepGatherWlanInfo");
                // Both requests are sent in the same pass.
                get2gInfo();
                getGuestInfo();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepGatherWLANCredentials.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepGatherWLANCredentials");
                get2GCredentials();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckRouterInternet.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepCheckRouterInternet");
                if(FeatureListHelper.isCheckInternetStatusSupported(routerStatusModel.getFeatureList().getSupportCheckInternetStatus()))
                {
                    NtgrLog.log("RouterWizardController", "CheckInternetStatusVisible = " + getCheckInternetStatusVisible());
                    // Show the check internet screen only if it is not already showing
                    if(!getCheckInternetStatusVisible()) {
                        setCheckInternetStatusVisible(true);
                        navController.showCheckInternetStatusScreen();
                    }
                } else {
                    checkForInternet();
                    TransitionTracker.get().end("Screen_NetworkDetected");
                }

            }
            else if(!Boolean.TRUE.equals(wizardStatusModel.stepLteWizardSetConnType.isCompleted())){
                trackingController.trackWizardProgress("stepLteWizardSetConnType");
                // The same LTE controller runs twice. The pass with true as its last flag covers
                // stepLteWizardSetConnType, and the pass with false covers stepLteWizard. The time
                // zone step sits between the two.
                this.lteWizardController.initialize(true,this,true);
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckTimeZone.isCompleted())) {
                trackingController.trackWizardProgress("stepCheckTimeZone");
                this.timeZoneSyncUseCase.setTimeZone(routerStatusModel);
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepLteWizard.isCompleted())) {
                trackingController.trackWizardProgress("stepLteWizard");
                this.lteWizardController.initialize(true,this, false);
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckRouterActive.isCompleted()))
            {
                // finishCheckInternetStatus runs before the active screen is shown.
                finishCheckInternetStatus();
                NtgrLog.log("RouterWizardController", "stepShowRouterActive");
                showActiveScreen();
                TransitionTracker.get().end("Screen_Personalize");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFetchCountry.isCompleted()))
            {
                trackingController.trackWizardProgress("stepFetchCountry");
                showFetchCountry();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepPersonalize.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepPersonalize");
                navController.closeAlertDialogIfOpen();
                showPersonalizeScreen();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepShowUpdateAdminPasswordScreen.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepShowUpdateAdminPasswordScreen");
                // An empty string is passed here.
                updateAdminPassword("");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepStartConfigAdmin");
                // startConfig and configFinished bracket the admin-password update here. They are
                // called again for the WLAN configuration below, so each start has its own finish
                // step.
                startConfig();
                TransitionTracker.get().end("Screen_Personalizing");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepUpdateAdminPassword.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepUpdateAdminPassword");
                setNewAdminPassword();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigAdmin.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepFinishConfigAdmin");
                configFinished();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepStartConfigWLAN.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepStartConfigWLAN");
                // Second startConfig, this time opening the WLAN configuration started in
                // stepStartConfigWLAN.
                startConfig();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepConfigWLAN.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepConfigWLAN");
                config2G();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigWLAN.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepFinishConfigWLAN");
                configFinished();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectRouterAgain.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepDetectRouterAgain");
                checkIfConnected();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckFirmware.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepCheckFirmware");
                checkForFirmware();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepGetMDNSData.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepGetMDNSData");

                getMDNSData();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinished.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepFinished");
                wizardCompleted();
                TransitionTracker.get().end("Screen_SetupComplete");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepSetBlankState.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepSetBlankState");
                setBlankStateFalse();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckRemoteClaimed.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepCheckRemoteClaimed");
                sendGetRemoteDevices();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinishSupportServiceDialog.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepFinishSupportServiceDialog");
                // Router callbacks are unregistered before the handoff to billing, so they no
                // longer reach this controller. The registration flow is saved under the router's
                // serial number.
                deviceAPIController.unRegisterRouterCallBackHandler(ROUTERCONTROLLER_CALLBACK_KEY);

                localStorageModel.saveProductRegistrationFlow(routerStatusModel.serialNumber, true);
                navController.startBillingSdkRouter();
            }
            else
            {
                // Reached only when every step is complete.
                NtgrLog.log("RouterWizardController", "stepFinished");
                sendTermsAccpetedValue();
                exitWizard(true);
            }
        }

    }

    /**
     * Sends one detection request for each extender whose model is empty. The step is then left
     * incomplete for the response handling to finish. If the map is empty, or every extender
     * already has a model, the step completes here and the wizard moves on at once.
     */
    private void getMDNSData()
    {
        int size = routerStatusModel.extServiceHashMap.size();
        if(size > 0)
        {
            boolean isServiceCalled = false;
            for (Extender extender : routerStatusModel.extServiceHashMap.values())
            {
                if(TextUtils.isEmpty(extender.model))
                {
                    isServiceCalled = true;
                    NtgrLog.log("RouterWizardController","getMDNSData startActionFindExtender " + extender.hostAddress);
                    NtgrEventManager.setPostDetectionSource("cs_mdns");
                    deviceAPIController.sendDetectCurrentSettingsExtIpAddr(extender.hostAddress,false, "cs_mdns");
                }
            }
            if(!isServiceCalled){
                NtgrLog.log("RouterWizardController","getMDNSData, no currentsettings.htm hit for each IP");
                wizardStatusModel.stepGetMDNSData.setCompleted(true);
                checkWizardProgress();
            }
        }else {
            NtgrLog.log("RouterWizardController","getMDNSData, no extender found");
            wizardStatusModel.stepGetMDNSData.setCompleted(true);
            checkWizardProgress();
        }
    }

    /**
     * With showSpinner the detection screen is shown; otherwise educational sliders are shown,
     * using QR or standard auto-connect. A QR scan skips the manual detection request and goes
     * through scanQrCodeCase instead.
     */
    public void checkRouterFound(boolean showSpinner)
    {
        NtgrLog.log("RouterWizardController", "checkRouterFound " + showSpinner + ", isRouterStatusModelClearedInOnboarding: " + isRouterStatusModelClearedInOnboarding + ", isOnboarding: " + onBoarding);
        // The router status model is cleared only on the first detection of an onboarding run. The
        // flag is not reset in this method, so later retries keep the data gathered since then.
        if (onBoarding && !isRouterStatusModelClearedInOnboarding)
        {
            isRouterStatusModelClearedInOnboarding = true;
            routerStatusModel.clear();
        }

        trackingController.trackServiceCallStarted("RouterDetectionService");

        if (Boolean.TRUE.equals(showSpinner))
        {
            showDetectionState();
        }
        else
        {
            //code for educational slider to set title and icons matching between router wizard and slider
            if (qrCodeScanned && SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            ConnectivityController.AutoConnectType autoConnectType = qrCodeScanned ? ConnectivityController.AutoConnectType.QR_CODE : ConnectivityController.AutoConnectType.STANDARD;
            showEducationalSliders(autoConnectType);

        }
        // Without a QR scan, detection goes out after a fixed 2000 ms (2 s). That Handler is not
        // stored, so the post cannot be cancelled and fires even if the wizard has moved on.
        if(!qrCodeScanned) {
            NtgrLog.log("RouterWizardController", "checkRouterFound qrCodeScanned false");
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                NtgrEventManager.setPostDetectionSource("cs_manual_onboarding");
                deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(),"cs_manual_onboarding");
            }, 2000);
        }
        else {
            NtgrLog.log("RouterWizardController", "checkRouterFound qrCodeScanned true");
            scanQrCodeCase(false);
        }
    }

    protected void showDetectionState()
    {
        deviceAPIController.registerCallBackHandler(this, ROUTERCONTROLLER_CALLBACK_KEY);
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.DETECT);
        // The detection state is always set, but the screen content is pushed only while the user
        // is in the app.
        if (!leftApp)
        {
            navController.showRouterWizardContent(contentModel.detectRouterScreen);
        }

    }

    /**
     * Retries auto-connect when the user taps Try again.
     */
    public void startAutoConnectForRetry() {

        NtgrLog.log("RouterWizardController", "Start retrying Auto-Connect on Click of Try again");
        autoConnect();
    }
    /**
     * Handles the QR scan flow. In the retry case it continues at once if the scanned ssid is
     * connected, otherwise it waits 30 seconds before auto-connecting. Otherwise it starts the
     * QR auto-reconnect flow.
     * @param retryCase: whether this is a retry attempt or the normal flow
     */
    public void scanQrCodeCase(boolean retryCase) {
        if (retryCase) {
            //code for educational slider to set title and icons matching between router wizard and slider
            if (qrCodeScanned && SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            ConnectivityController.AutoConnectType autoConnectType = qrCodeScanned ? ConnectivityController.AutoConnectType.QR_CODE : ConnectivityController.AutoConnectType.STANDARD;
            showEducationalSliders(autoConnectType);
            if (NetworkUtils.isScannedSsidMatched(routerStatusModel.scannedSsid)) {
                NtgrLog.log("RouterWizardController","checkRouterFound qrCodeScanned retry case... router connected with correct scanned ssid, go to next step");
                this.connectedAndScanSsidMatched();
            } else {
                NtgrLog.log("RouterWizardController","checkRouterFound qrCodeScanned retry case... router not connected with correct scanned ssid, add 30 sec delay before auto connect");
                // The wait is 30000 ms, which is 30 s. The runnable is not kept, so it always runs
                // auto-connect once the delay ends.
                new Handler().postDelayed(() -> {
                    this.autoConnectForQrScanCase();
                }, 30000);
            }
        } else {
            this.qrCodeAutoReconnect();
        }
    }


    /**
     * Branch order matters. A matching ssid continues at once. If the popup was already shown,
     * callbacks are dropped and checkDevice takes over. With skipPowerUpCycle the popup is skipped
     * and auto-connect starts as if the ssid did not match. Otherwise the power-up popup is shown.
     */
    private void qrCodeAutoReconnect() {
        if(NetworkUtils.isScannedSsidMatched(routerStatusModel.scannedSsid)) {
            NtgrLog.log("RouterWizardController", "qrCodeAutoReconnect() ssid matched with scanned ssid");
            this.connectedAndScanSsidMatched();
        } else if(this.isScanQrPopUpAlreadyShown) {
            NtgrLog.log("RouterWizardController", "qrCodeAutoReconnect() isScanQrPopUpAlreadyShown");
            // Callbacks are unregistered before checkDevice, so router responses no longer drive
            // this controller.
            deviceAPIController.unRegisterRouterCallBackHandler(ROUTERCONTROLLER_CALLBACK_KEY);
            this.checkDevice();
        } else if(skipPowerUpCycle) {
            this.onScanTimeDelayPopupCallback(false);
        } else {
            NtgrLog.log("RouterWizardController", "qrCodeAutoReconnect() execution of else part");
            // Both flags are set before the activity check, so a null activity still counts as
            // shown. The next call then takes the already-shown branch instead of retrying the
            // popup.
            isScanQrPopUpAlreadyShown = true;
            isScanQrPopUpInProgress = true;
            RouterWizardActivity activity = (RouterWizardActivity) this.navController.routerWizardActivityInstance();
            if(activity != null){
                activity.getPowerUpHelper().handlePowerUp(activity, localStorageModel, routerStatusModel);
            } else {
                NtgrLog.log("RouterWizardController", "qrCodeAutoReconnect() activity is null");
            }
        }
    }

    /**
     * Callback of the scan-time power-up popup, called once the popup is done
     * @param isSsisMatched: if the connected ssid matches the scanned ssid
     */
    public void onScanTimeDelayPopupCallback(boolean isSsisMatched) {
        NtgrLog.log("RouterWizardController", "onScanTimeDelayPopupCallback() isSsisMatched " + isSsisMatched);
        // Marks the popup as finished before the flow continues.
        isScanQrPopUpInProgress = false;
        if(isSsisMatched) {
            this.connectedAndScanSsidMatched();
        } else {
            this.autoConnectForQrScanCase();
        }
    }

    /**
     * Clearing qrCodeScanned makes later checkRouterFound calls take the manual path, which
     * detects after 2000 ms and sets no QR slider state.
     */
    private void connectedAndScanSsidMatched() {
        qrCodeScanned = false;
        checkWizardProgress();
    }


}
