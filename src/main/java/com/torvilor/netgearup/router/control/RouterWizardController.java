/*
 * Runs the router onboarding and reconfiguration wizard as a step machine. checkWizardProgress
 * reads the completion flags in WizardStatusModel in a fixed order and starts the first unfinished
 * step. A step either finishes at once or sends a DeviceAPIController request; the matching result
 * callback on this class then updates the flags and calls checkWizardProgress again. Data gathered
 * along the way (device info, feature list, per-band Wi-Fi and guest settings, credentials) goes
 * into the shared RouterStatusModel, and later steps read it to decide which bands to query and
 * configure. NavController drives the screens, ConnectivityController joins the router's Wi-Fi,
 * and leftApp suppresses screens while the app is in the background. A run begins with initialize,
 * and the connection-type, factory-reset and firmware paths re-enter the same loop.
 */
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
import com.torvilor.netgearup.core.control.BlankStateResult;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.HintScreenContent;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import java.util.ArrayList;
import android.widget.Toast;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import java.util.Arrays;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import android.app.Activity;
import android.os.Looper;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.nhora.core.utils.RegionHelper;
import com.torvilor.nhora.internet.InternetCheckResult;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.tasks.RouterConfigFinishedTask;
import com.torvilor.netgearup.core.tasks.RouterConfigStartedTask;
import com.torvilor.netgearup.core.tasks.RouterSetConnectionTypeTask;
import com.torvilor.netgearup.core.tasks.RouterSetIpInterfaceInfoTask;
import com.torvilor.netgearup.core.tasks.params.RouterSetConnectionTypeParam;
import com.torvilor.netgearup.core.tasks.params.RouterSetIpInterfaceParam;
import com.torvilor.netgearup.core.tasks.params.RouterTaskParam;
import com.torvilor.nhora.onboarding.checkInternet.ppoe.ConfigurationResponseInterface;
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;

public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler
{
    /**
     * Key under which this controller registers as the router callback handler.
     * RouterWizardController.class.getName() yields the same text, so registrations made with
     * either form replace one another, and exitWizard's literal unregisters both.
     */
    public static final String ROUTERCONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.router.control.RouterWizardController";

    /**
     * Application's Context.
     */
    //context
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
    /**
     * Handler and pending runnable for the delayed internet-status request.
     * checkInternetConnectivity creates the handler once and removes the previous runnable before
     * posting, so at most one request is queued at a time.
     */
    private Handler internetCheckHandler;
    private Runnable internetCheckRunnable;
    /**
     * Replaced by each checkForInternet call. netgearFileDownloadResult observes its
     * timer-finished LiveData to choose between another download attempt and the failure screen,
     * so it reads whichever instance the latest check created.
     */
    private InternetCheckUseCase internetCheckUseCase;
    /**
     * Used for checking whether we leave app or not.
     */
    protected boolean leftApp;
    /**
     * Boxed and null until first assigned; every read goes through Boolean.TRUE.equals, so null
     * behaves as false. In routerFoundResults' default branch a false value sends the user back to
     * setupNewRouter instead of showing a detection failure.
     */
    private Boolean setupNewRouterInitiated;
    public boolean isFromCOB = false;
    public boolean onBoarding = false;
    /**
     * Set to true on a successful detection and back to false by settingInitializeVariables at the
     * start of each run.
     */
    public boolean isRouterDetected = false;
    /**
     * Reset to zero when the ethernet check passes and by resumeCheckingInternet.
     */
    private int downloadRetryCount = 0;
    /**
     * Passed to checkRouterFound: true shows the detection spinner screen, false shows the
     * educational sliders. Both settingInitializeVariables and resetWizard set it back to true.
     */
    private boolean showDetectRouterUI = true;
    /**
     * While this is TRUE, checkWizardProgress starts no step at all. The delayed reset path in
     * checkWizardProgressWithDelay sets it to false before restarting.
     */
    private Boolean shouldCancel = false;
    /**
     * Gates resumeAppAfterLeaving, which re-enters the loop only when this is TRUE, and the
     * detection-failure screen in routerFoundResults' default branch. settingInitializeVariables
     * makes it true outside onboarding and false during onboarding.
     */
    private Boolean setupComplete = false;
    // using following flag to assure that we are only showing the Screen mentioned below only once per flow of wizard
    private boolean showPersonalize = false;
    /**
     * Set only when the update-admin-password view is shown with an empty response code, so the
     * private updateAdminPassword won't open it again. personalizeNetwork, skipPersonalization and
     * the back-press handlers clear it.
     */
    private boolean showUpdate = false;
    /**
     * Set after the firmware check request goes out. Later visits to the firmware step then don't
     * resend the check. handleConnectSuccess clears it and completes the firmware step, and
     * leavingApp keeps callbacks registered while it is set.
     */
    private boolean firmwareUpdateInProgress = false;
    /**
     * Set by fwSuccessReconnect. While firmwareUpdateInProgress is still true, it makes
     * callCheckForFirmware start a reconnect instead of doing nothing.
     */
    private boolean firmwareUpdateAutoConnect = false;
    /**
     * Set when ConnectivityController reports its Wi-Fi delay is over. autoConnect reads it
     * together with autoConnectionInProgress: not in progress starts a new connect, in progress
     * with the delay over runs checkDevice, and in progress without the delay does nothing.
     */
    protected boolean wifiDelayComplete = false;
    protected boolean autoConnectionInProgress = false;
    /**
     * Selects the QR_CODE auto-connect type and the slider title updates.
     * connectedAndScanSsidMatched and handleConnectSuccess clear it, so later connects in the same
     * run use the STANDARD type.
     */
    private boolean qrCodeScanned = false;
    /**
     * True between the set-blank-state request and the end of its delayed success handler. While
     * it is set, resumeAppAfterLeaving does not re-enter the loop.
     */
    private boolean isSetBlankStateInProgress = false;
    /**
     * The "already shown" flag lets qrCodeAutoReconnect show the power-up popup only once per run.
     * The "in progress" flag blocks resumeAppAfterLeaving while the popup is open and is cleared
     * by onScanTimeDelayPopupCallback or resetGlobalVariables.
     */
    private boolean isScanQrPopUpAlreadyShown = false;
    private boolean isScanQrPopUpInProgress = false;
    /**
     * When true, setupNewRouter skips the reboot-modem instructions. settingInitializeVariables
     * clears it, so the init-skipping methods set it only after calling that method.
     */
    public boolean skipPhysicalSetup = false;
    /**
     * Ensures checkRouterFound clears RouterStatusModel only once per onboarding run, even though
     * detection can be entered several times.
     */
    private boolean isRouterStatusModelClearedInOnboarding = false;

    /**
     * When true, qrCodeAutoReconnect skips the power-up popup and goes straight to auto-connecting
     * with the scanned QR credentials.
     */
    public boolean skipPowerUpCycle = false;
    /**
     * True while the separate check-internet-status screen is open. It keeps checkWizardProgress
     * from opening that screen a second time when the loop is re-entered.
     */
    private boolean isCheckInternetStatusVisible = false;
    /**
     * Stored by internetCheckSuccess and invoked once, then cleared, by finishCheckInternetStatus
     * when the router-active step is reached.
     */
    private CheckInternetStatusFinishCallback checkInternetStatusFinishCallback = null;

    private ServicesCHPApiController servicesCHPApiController;

    /**
     * Filled by hitFwUpgradeStatusAPI after the internet check. isFwUpgradeRequired reads it at
     * the firmware step, and while it is null a firmware check is always done.
     */
    private CheckFwUpgradeResponse checkFwUpgradeResponse;

    /**
     * Stores the injected collaborators and builds the time-zone use case. It neither registers
     * callbacks nor starts a run; initialize or one of the init-skipping methods must be called
     * before the loop does anything useful.
     */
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

        // The use case sends its request through deviceAPIController. The router's reply reaches
        // setTimeZoneResults, which forwards it to onSetResult, and the listener's setComplete is
        // what closes stepCheckTimeZone and resumes the loop.
        this.timeZoneSyncUseCase = new TimeZoneSyncUseCase(this.deviceAPIController, new TimeZoneSyncUseCase.Listener() {
            @Override
            public void beforeSet() {

            }

            @Override
            public void setComplete() {
                wizardStatusModel.stepCheckTimeZone.setCompleted(true);
                // Qualified with RouterWizardController.this because the anonymous listener is the
                // enclosing object at this point.
                RouterWizardController.this.checkWizardProgress();
            }
        });
    }

    /**
     * Entry point of a wizard run. It resets per-run flags, callback registrations and the step
     * model for onboarding or dashboard mode, then evaluates the first unfinished step.
     * qrCodeScanned selects the QR path in checkRouterFound and in autoConnect.
     */
    public void initialize(boolean onBoarding, boolean qrCodeScanned)
    {
        NtgrLog.log("RouterWizardController", "configLoadedCallBack " + onBoarding + "  qrCodeScanned " + qrCodeScanned);
        settingInitializeVariables(onBoarding, qrCodeScanned);
        checkWizardProgress();
    }

    /**
     * Convenience overload: no reset and no transition event.
     */
    public void checkWizardProgressWithDelay(final int delayInMilliSec)
    {
        checkWizardProgressWithDelay(delayInMilliSec, false, "");
    }

    /**
     * Same as above but starts a TransitionTracker measurement under the given event name just
     * before the check runs.
     */
    public void checkWizardProgressWithDelay(final int delayInMilliSec, @NonNull final String analyticsLogWithEventName)
    {
        checkWizardProgressWithDelay(delayInMilliSec, false, analyticsLogWithEventName);
    }

    private Handler delayHandler;
    private Runnable delayedRunnable;

    /**
     * Posts one delayed checkWizardProgress on a Handler bound to the calling thread's looper, so
     * the caller needs a Looper. delayHandler and delayedRunnable are shared with
     * updateFWWithDelay, so scheduling here cancels a pending firmware-success post and vice
     * versa. Only the latest delayed action fires. With appReset, the runnable clears shouldCancel
     * and calls resetWizard(true), which keeps the firmware and personalize steps, before
     * checking.
     */
    private void checkWizardProgressWithDelay(final int delayInMilliSec, final boolean appReset, @NonNull final String analyticsLogWithEventName)
    {
        if (delayHandler != null && delayedRunnable != null)
        {
            delayHandler.removeCallbacks(delayedRunnable);
        }

        delayHandler = new Handler();
        delayedRunnable = () -> {
            if (!analyticsLogWithEventName.isEmpty()) {
                TransitionTracker.get().begin(analyticsLogWithEventName);
            }

            if (Boolean.TRUE.equals(appReset))
            {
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
     * Re-registers as the router callback handler first, because autoConnect, setBlankStateSuccess
     * and settingInitializeVariables unregister all handlers, and replies to the request started
     * below must reach this object. It then starts only the first step whose flag is not TRUE; a
     * null flag counts as unfinished. Each branch leads, at once or through a callback, to a flag
     * change and another call here, so reordering branches changes which requests run before
     * which.
     */
    public void checkWizardProgress()
    {
        deviceAPIController.registerCallBackHandler(this, ROUTERCONTROLLER_CALLBACK_KEY);
        NtgrLog.log("RouterWizardController", "checkWizardProgress() stepGetDeviceInfo: " + wizardStatusModel.stepGetDeviceInfo.isCompleted() + " stepPowerCycle: " + wizardStatusModel.stepPowerCycle.isCompleted() + " stepDetectRouter: " + wizardStatusModel.stepDetectRouter.isCompleted() + " stepAuthenticate: " + wizardStatusModel.stepAuthenticate.isCompleted() + " stepCheckBlankState: " + wizardStatusModel.stepCheckBlankState.isCompleted());

        if (!Boolean.TRUE.equals(shouldCancel))
        {
            // Power cycle is the first step during onboarding; outside onboarding
            // initializeWizardModel marks it and the other setup steps complete, so the loop
            // starts at device info.
            if (!Boolean.TRUE.equals(wizardStatusModel.stepPowerCycle.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepPowerCycle");
                setupNewRouter();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectRouter.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepDetectRouter");
                // showDetectRouterUI chooses the spinner screen or the educational sliders. The
                // detection reply arrives later in routerFoundResults.
                checkRouterFound(showDetectRouterUI);
                TransitionTracker.get().end("Screen_ConnectingWiFi");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepAuthenticate.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepAuthenticate");
                // Login uses the stored credentials for the current device class; a successful
                // reply completes stepAuthenticate in startWizardProgressAfterAuth.
                authenticateRouter();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckBlankState.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepCheckBlankState");
                // Uses the cached blank state where possible; only an UNKNOWN state triggers a
                // router request.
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
                // The XML form of the feature list is asked for first; its failure handler falls
                // back to the older request.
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
                // The 2.4 GHz info chain and the guest info request run side by side. Only the
                // band chain completes stepGatherWlanInfo; the guest replies just fill guest
                // status.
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
                // When the feature list says the router supports check-internet-status, a separate
                // screen drives the check and reports back through internetCheckSuccess; otherwise
                // this class runs its own ethernet-then-download check.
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
                this.lteWizardController.initialize(true,this,true);
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckTimeZone.isCompleted())) {
                trackingController.trackWizardProgress("stepCheckTimeZone");
                // The time-zone values written by blankStateResult are in routerStatusModel here;
                // completion comes back through the use-case listener set up in the constructor.
                this.timeZoneSyncUseCase.setTimeZone(routerStatusModel);
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepLteWizard.isCompleted())) {
                trackingController.trackWizardProgress("stepLteWizard");
                this.lteWizardController.initialize(true,this, false);
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckRouterActive.isCompleted()))
            {
                // Closes the separate check-internet screen, if one reported success, before the
                // router-active screen appears.
                finishCheckInternetStatus();
                NtgrLog.log("RouterWizardController", "stepShowRouterActive");
                showActiveScreen();
                TransitionTracker.get().end("Screen_Personalize");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFetchCountry.isCompleted()))
            {
                trackingController.trackWizardProgress("stepFetchCountry");
                // Only reached for APS-SKU routers; activatedCompleted marks this step complete
                // straight away for the others.
                showFetchCountry();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepPersonalize.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepPersonalize");
                navController.closeAlertDialogIfOpen();
                // Any open alert is closed first so it does not cover the personalize screen.
                showPersonalizeScreen();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepShowUpdateAdminPasswordScreen.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepShowUpdateAdminPasswordScreen");
                // Calls the private overload with an empty response code, which is the case that
                // latches showUpdate.
                updateAdminPassword("");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepStartConfigAdmin");
                // stepStartConfigAdmin and stepStartConfigWLAN both call startConfig;
                // startConfigResults tells the phases apart by whether the admin start step is
                // already complete.
                startConfig();
                TransitionTracker.get().end("Screen_Personalizing");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepUpdateAdminPassword.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepUpdateAdminPassword");
                // Sends the admin password change inside the admin configuration session opened
                // just before.
                setNewAdminPassword();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigAdmin.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepFinishConfigAdmin");
                // stepFinishConfigAdmin and stepFinishConfigWLAN both call configFinished;
                // configFinishedResults tells them apart by whether the admin finish step is
                // already complete.
                configFinished();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepStartConfigWLAN.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepStartConfigWLAN");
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
                // After the Wi-Fi settings change, the phone must rejoin the router before the
                // remaining steps can reach it.
                checkIfConnected();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckFirmware.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepCheckFirmware");
                // Whether a check runs at all depends on isFwUpgradeRequired and the bypass flag;
                // see checkForFirmware.
                checkForFirmware();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepGetMDNSData.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepGetMDNSData");

                // Fills in model data for extenders discovered through mDNS; completes at once
                // when none need it.
                getMDNSData();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinished.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepFinished");
                // Switches the activity to its FINISHED state. stepFinished is left false here, so
                // another check before that flag changes comes back to this branch.
                wizardCompleted();
                TransitionTracker.get().end("Screen_SetupComplete");
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepSetBlankState.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepSetBlankState");
                // Clears the router's blank (factory) state after setup. setBlankStateSuccess
                // completes the step only after a configured wait.
                setBlankStateFalse();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepCheckRemoteClaimed.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepCheckRemoteClaimed");
                // Every outcome of the claim lookup completes its step, so this request cannot
                // stop the wizard.
                sendGetRemoteDevices();
            }
            else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinishSupportServiceDialog.isCompleted()))
            {
                NtgrLog.log("RouterWizardController", "stepFinishSupportServiceDialog");
                // Unregisters the router callbacks and saves the product-registration flow for
                // this serial number before handing off to the billing flow.
                deviceAPIController.unRegisterRouterCallBackHandler(ROUTERCONTROLLER_CALLBACK_KEY);

                localStorageModel.saveProductRegistrationFlow(routerStatusModel.serialNumber, true);
                navController.startBillingSdkRouter();
            }
            else
            {
                NtgrLog.log("RouterWizardController", "stepFinished");
                // All steps are complete: send the terms acceptance value, then leave the wizard
                // treating the router as a new device.
                sendTermsAccpetedValue();
                exitWizard(true);
            }
        }

    }

    /**
     * For each discovered extender that has no model yet, sends a current-settings detection to
     * its address; extenderFoundResults fills in the model. If the map is empty, or every extender
     * already has a model, the step completes here. With several unmodelled extenders several
     * requests go out, and the first reply completes the step.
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
     * Starts router detection. During onboarding, RouterStatusModel is cleared once per run so
     * data from an earlier router is not reused. Without a QR scan, a current-settings detection
     * is sent to the stored host address 2000 ms later; with a QR scan, scanQrCodeCase(false) runs
     * qrCodeAutoReconnect at once. The detection reply arrives in routerFoundResults.
     */
    public void checkRouterFound(boolean showSpinner)
    {
        NtgrLog.log("RouterWizardController", "checkRouterFound " + showSpinner + ", isRouterStatusModelClearedInOnboarding: " + isRouterStatusModelClearedInOnboarding + ", isOnboarding: " + onBoarding);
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
        if(!qrCodeScanned) {
            NtgrLog.log("RouterWizardController", "checkRouterFound qrCodeScanned false");
            // The Handler binds to the calling thread's looper; the posted runnable reads the host
            // address when it runs, 2000 ms later, not now.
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

    /**
     * Re-registers the callback handler because this can be reached after autoConnect unregistered
     * everything. The content is shown only while the app is in the foreground, but the activity
     * state is updated in both cases.
     */
    protected void showDetectionState()
    {
        deviceAPIController.registerCallBackHandler(this, ROUTERCONTROLLER_CALLBACK_KEY);
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.DETECT);
        if (!leftApp)
        {
            navController.showRouterWizardContent(contentModel.detectRouterScreen);
        }

    }

    /**
     * Retries auto-connect when the user taps Try again.
     */
    public void startAutoConnectForRetry() {

        // Goes through the no-argument autoConnect, so a scanned QR code still selects the QR_CODE
        // type.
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
            // When the phone is already on the scanned SSID, the wizard continues immediately;
            // otherwise the QR credentials are added and auto-connect starts after 30000 ms (30
            // s).
            if (NetworkUtils.isScannedSsidMatched(routerStatusModel.scannedSsid)) {
                NtgrLog.log("RouterWizardController","checkRouterFound qrCodeScanned retry case... router connected with correct scanned ssid, go to next step");
                this.connectedAndScanSsidMatched();
            } else {
                NtgrLog.log("RouterWizardController","checkRouterFound qrCodeScanned retry case... router not connected with correct scanned ssid, add 30 sec delay before auto connect");
                new Handler().postDelayed(() -> {
                    this.autoConnectForQrScanCase();
                }, 30000);
            }
        } else {
            this.qrCodeAutoReconnect();
        }
    }


    /**
     * Picks the QR path in order. Already on the scanned SSID, continue. Popup already shown once
     * this run, unregister and check the device directly. skipPowerUpCycle set, behave as if the
     * popup closed without a match. Otherwise show the power-up popup and mark it shown and in
     * progress. If the wizard activity is missing, nothing further happens here and the
     * in-progress flag stays set, which keeps resumeAppAfterLeaving from re-entering the loop.
     */
    private void qrCodeAutoReconnect() {
        if(NetworkUtils.isScannedSsidMatched(routerStatusModel.scannedSsid)) {
            NtgrLog.log("RouterWizardController", "qrCodeAutoReconnect() ssid matched with scanned ssid");
            this.connectedAndScanSsidMatched();
        } else if(this.isScanQrPopUpAlreadyShown) {
            NtgrLog.log("RouterWizardController", "qrCodeAutoReconnect() isScanQrPopUpAlreadyShown");
            deviceAPIController.unRegisterRouterCallBackHandler(ROUTERCONTROLLER_CALLBACK_KEY);
            this.checkDevice();
        } else if(skipPowerUpCycle) {
            this.onScanTimeDelayPopupCallback(false);
        } else {
            NtgrLog.log("RouterWizardController", "qrCodeAutoReconnect() execution of else part");
            isScanQrPopUpAlreadyShown = true;
            isScanQrPopUpInProgress = true;
            RouterWizardActivity activity = this.navController.routerWizardActivityInstance();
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
        // Clearing the in-progress flag lets resumeAppAfterLeaving re-enter the loop again.
        NtgrLog.log("RouterWizardController", "onScanTimeDelayPopupCallback() isSsisMatched " + isSsisMatched);
        isScanQrPopUpInProgress = false;
        if(isSsisMatched) {
            this.connectedAndScanSsidMatched();
        } else {
            this.autoConnectForQrScanCase();
        }
    }

    /**
     * Clearing qrCodeScanned before the check matters. With stepDetectRouter still open, the check
     * calls checkRouterFound again, which now takes the non-QR branch and sends a current-settings
     * detection after 2 s instead of looping back into qrCodeAutoReconnect.
     */
    private void connectedAndScanSsidMatched() {
        qrCodeScanned = false;
        checkWizardProgress();
    }



    /**
     * Auto-connects using the SSID/passphrase scanned from the QR code.
     * Sets pending credentials on band status, adds WiFi credentials, sets the auto-connect
     * source to ONBOARDING_QR_CODE, and triggers auto-connect.
     */
    private void autoConnectForQrScanCase() {
        // band2GStatus can still be null this early in the flow; it is created so the scanned
        // values have somewhere to live.
        if (routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }
        routerStatusModel.band2GStatus.setPendingNewSsid(routerStatusModel.scannedSsid);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(routerStatusModel.scannedPassphrase);

        // Read back right after setting them, so these are exactly the scanned SSID and
        // passphrase, possibly null if the scan provided none.
        String newPendingSSID = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        String newPendingPassPhrase = routerStatusModel.band2GStatus.getPendingNewPassPhrase();
        if (newPendingSSID != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), newPendingSSID);
        }
        // The network is added to the phone only when both values exist; otherwise no network id
        // is stored and auto-connect runs without it.
        if (newPendingSSID != null && newPendingPassPhrase != null) {
            int networkId = connectivityController.addCredentials(newPendingSSID, newPendingPassPhrase);
            routerStatusModel.band2GStatus.setNetworkID(networkId);
        }
        // The source is set before autoConnect so the connect attempt is attributed to QR
        // onboarding.
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
        autoConnect();
    }

    /**
     * Handles the result of local router detection and routes to the next wizard step or error screen.
     */
    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            return;//if mode becomes remote when this callback gets invoked, proceed no further
        }

        // Only a non-null detection error is handled below; a null error leaves the wizard waiting
        // with no screen change.
        NtgrLog.log("RouterWizardController", "routerFoundResults: " + detectionResponse.detectionError);

        if(detectionResponse.detectionError != null) {
            switch (detectionResponse.detectionError) {
                case PD_SUCCESS:
                    isRouterDetected = true;

                    // Success needs a device class of exactly "Router" and a matching LTE choice
                    // from validateLteProductSelected; any other successful detection gets the
                    // unsupported-router error.
                    if (detectionResponse.deviceClass.equals("Router")
                            && validateLteProductSelected(detectionResponse)) {
                        TransitionTracker.get().begin();
                        OptimizelyHelper.trackEventDeviceId("EVENT_CurrentSetting_Success_DevID");
                        setupComplete = true;
                        setupNewRouterInitiated = true;
                        // populateModel gets whether detection had already completed before this
                        // reply, so it can tell a first detection from a repeat.
                        RouterDetectionHelper.populateModel(detectionResponse, routerStatusModel, localStorageModel, wizardStatusModel.stepDetectRouter.isCompleted());
                        GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
                        GlobalModeSetting.setConnected(true);
                        // The OnUpKilledService is started only when the logout workaround is
                        // enabled; every other outcome in this method stops it.
                        if(GlobalModeSetting.logoutWorkaroundEnabled()){
                            OnUpKilledService.startOnKilledService(appContext, localStorageModel);
                        }else{
                            OnUpKilledService.stopOnKilledService(appContext);
                        }
                        // On a first detection the detect step completes. If detection was already
                        // complete, authentication is reopened instead, so the next check logs in
                        // again.
                        if (!Boolean.TRUE.equals(wizardStatusModel.stepDetectRouter.isCompleted())) {
                            wizardStatusModel.stepDetectRouter.setCompleted(true);
                        } else {
                            wizardStatusModel.stepAuthenticate.setCompleted(false);
                        }

                        //qr code tracking code
                        //onboarded via qr code
                        if(qrCodeScanned)
                        {
                            PowerUpHelper.sendCSEvent(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
                        }
                        checkWizardProgress();
                    }
                    else {
                        OnUpKilledService.stopOnKilledService(appContext);
                        navController.showError(
                                contentModel.routerNotSupportedError,
                                true,
                                detectionResponse.model,
                                ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                                RouterWizardController.class.getName()
                        );
                    }
                    break;
                // Wi-Fi off goes straight to the detection-failure state, with the error passed on
                // so the screen can explain it.
                case PD_WIFI_OFF:
                    TransitionTracker.get().begin();
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL,detectionResponse.detectionError);
                    TransitionTracker.get().end("Screen_NetworkNotFound");
                    break;
                // Firmware below the minimum shows the firmware-not-supported error with false as
                // the second argument, unlike the unsupported-router cases, which pass true.
                case PD_ERROR_MIN_FW_CHECK:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(
                            contentModel.firmwareNotSupportedError,
                            false,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                            RouterWizardController.class.getName()
                    );
                    break;
                // The wrong-product case uses showWrongApp, not showError, with the same model
                // data as the other errors.
                case PD_WRONG_PRODUCT:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showWrongApp(
                            contentModel.routerNotSupportedError,
                            true,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                            RouterWizardController.class.getName()
                    );
                    break;
                case PD_ERROR_INCOMPATIBLE:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(
                            contentModel.routerNotSupportedError,
                            true,
                            detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model,getConfigModel().getAllSupportedRouters()),
                            RouterWizardController.class.getName()
                    );
                    break;
                // Any other error. If no setup was started in this run, the user is sent to the
                // setup instructions. If setup started and is marked complete, the
                // detection-failure screen is shown. If setup started but is not complete, neither
                // screen is shown. In every default case NavController may also show the
                // router-not-found dialog.
                default:
                    OnUpKilledService.stopOnKilledService(appContext);
                    if (!Boolean.TRUE.equals(setupNewRouterInitiated)) {
                        setupNewRouter();
                    } else if (Boolean.TRUE.equals(setupComplete)){
                        navController.finishEducationalSliderActivity();
                        navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL,detectionResponse.detectionError);
                    }
                    NtgrLog.log("RouterWizardController", "routerFoundResults: default " + detectionResponse.detectionError);
                    if(navController.shouldShowRouterNotFoundDialog(navController.routerWizardActivityInstance(), connectivityController, detectionResponse.detectionError, SliderHelper.SliderHelperCTAState.NH_ROUTER_NOT_FOUND, NetworkUtils.getCurrentSsid())){
                        navController.showRouterNotFoundDialog(navController.routerWizardActivityInstance());
                    }
            }
        }
    }

    /**
     * Shows the physical setup path and marks setup as started but not complete, so
     * routerFoundResults' default branch shows no failure screen before a connection. LTE routers
     * (not in LAN mode) get the insert-SIM screen. Others first remember the current SSID, then
     * either skip the reboot instructions when skipPhysicalSetup is set or show the reboot-modem
     * screen and close the wizard activity.
     */
    public void setupNewRouter() {
        setupNewRouterInitiated = true;
		setupComplete = false;
        if (isLteSupported()) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INSERT_SIM_CARD);
            if(!leftApp) {
                navController.showRouterWizardContent(contentModel.insertSimCardNHContent);
            }
        } else {
            connectivityController.setSsidBeforeRebootInstr(NetworkUtils.getCurrentSsid());
            if(skipPhysicalSetup){
                // When the scan succeeded and no wizard activity exists yet, the activity is
                // launched; otherwise the flow goes straight to the join-network help or, with a
                // QR scan, to detection.
                if(routerStatusModel.scanSuccesful && navController.routerWizardActivityInstance()==null){
                    navController.launchRouterWizardActivity("ConnectRouter");
                } else{
                    pluginRouterHelpContinue();
                }
            } else{
                navController.showRebootYourModem(isFromCOB);
                navController.closeRouterWizardActivity();
            }

        }
    }

    /**
     * Reboot Router Continue button handler
     * */
    public void rebootModemContinue() {
        // An OptimizelyHelper flag picks between the separate connect-router screen and the older
        // plug-in help shown in the wizard activity.
        if (OptimizelyHelper.isConnectRouterFeatureEnabled()) {
            navController.showConnectRouter();
            navController.closeRouterWizardActivity();
        } else {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.PLUGIN_ROUTER_HELP);
            if(!leftApp) {
                navController.showRouterWizardContent(contentModel.pluginRouterHelpContent);
            }
        }
    }

    /**
     * Next LTE screen after the SIM card is inserted: the plug-in-power instructions. The content
     * is skipped while the app is in the background.
     */
    public void insertSimContinue() {
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.PLUG_IN_POWER_LTE);
        if(!leftApp) {
            navController.showRouterWizardContent(contentModel.plugInPowerNHContent);
        }
    }

    /**
     * Without a QR scan, this shows the join-network instructions and waits for the user
     * (connectNetworkNext). With a QR scan, the power cycle counts as done and detection starts at
     * once using the current UI mode.
     */
    public void pluginRouterHelpContinue() {
        NtgrLog.log("RouterWizardController", "pluginRouterHelpContinue() qrCodeScanned = " + qrCodeScanned);
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.JOIN_ROUTER_NETWORK_HELP);
        if (!qrCodeScanned) {
            navController.showRouterWizardContent(contentModel.joinRouterSetupNetwork);
        } else {
            setupComplete = true;
            wizardStatusModel.stepPowerCycle.setCompleted(true);
            checkRouterFound(showDetectRouterUI);
        }
    }

    /**
     * Switches to the find-router help state and shows its content even while the app is in the
     * background, unlike most screens here.
     */
    public void joinRouterHelpShowMeNowClicked() {
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIND_ROUTER_HELP);
        navController.showRouterWizardContent(contentModel.detectRouterHelp);
    }

    /**
     * Marks the power cycle done but does not call checkWizardProgress; whoever calls this must
     * trigger the next check.
     */
    public void connectNetworkNext() {
        setupComplete = true;
        wizardStatusModel.stepPowerCycle.setCompleted(true);
    }

    /**
     * Outside onboarding, every setup step is marked complete, so the loop starts at
     * stepGetDeviceInfo, where routerGetInfoResults exits early for the same router. During
     * onboarding, all setup steps are reopened, and for LTE routers the ethernet internet check is
     * replaced by the two LTE steps. In remote mode the WLAN gather steps are marked done, so no
     * band or credential requests are made.
     */
    private void initializeWizardModel(final Boolean onBoard) {
        if(!Boolean.TRUE.equals(onBoard)){
            // Registers under the class name, which equals ROUTERCONTROLLER_CALLBACK_KEY, so
            // dashboard-mode replies reach this controller before checkWizardProgress registers
            // again.
            deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
            wizardStatusModel.stepPowerCycle.setCompleted(true);
            wizardStatusModel.stepDetectRouter.setCompleted(true);
            wizardStatusModel.stepCheckBlankState.setCompleted(true);
            wizardStatusModel.stepAuthenticate.setCompleted(true);
            wizardStatusModel.stepPersonalize.setCompleted(true);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(true);
            wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
            wizardStatusModel.stepConfigWLAN.setCompleted(true);
            wizardStatusModel.stepSetBlankState.setCompleted(true);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(true);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
            wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
            wizardStatusModel.stepCheckRouterInternet.setCompleted(true);
            wizardStatusModel.stepLteWizard.setCompleted(true);
            wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
            wizardStatusModel.stepCheckRouterActive.setCompleted(true);
            wizardStatusModel.stepFetchCountry.setCompleted(true);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
            wizardStatusModel.stepFinished.setCompleted(true);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(true);
        } else{
            if (isLteSupported()) {
                wizardStatusModel.stepCheckRouterInternet.setCompleted(true);// setting router internet to true, because in case of LTE, internet is not physically plugged in
                wizardStatusModel.stepLteWizard.setCompleted(false);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(false);
            } else {
                wizardStatusModel.stepCheckRouterInternet.setCompleted(false);
                wizardStatusModel.stepLteWizard.setCompleted(true);
                wizardStatusModel.stepLteWizardSetConnType.setCompleted(true);
            }
            wizardStatusModel.stepPowerCycle.setCompleted(false);
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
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
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
            wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(false);
            wizardStatusModel.stepFinished.setCompleted(false);
            wizardStatusModel.stepCheckRouterActive.setCompleted(false);
            wizardStatusModel.stepFetchCountry.setCompleted(false);
            wizardStatusModel.stepFinishSupportServiceDialog.setCompleted(false);
        }
        if(GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)){
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        }
        // These four steps are reopened in every mode, so each run re-reads device info and the
        // feature list and re-evaluates AP mode and extenders.
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);
        wizardStatusModel.stepConfigAPMode.setCompleted(false);
        wizardStatusModel.stepGetMDNSData.setCompleted(false);
        // Emptied here and filled by populateAPList when the wizard exits, so each run starts with
        // a fresh list.
        routerStatusModel.bandStatusArrayList = new ArrayList<>();
    }

    /**
     * Uses the cached state. BLANK continues at once. SETUP asks the user through the blank-state
     * dialog (continueSetup or setupOtherRouter). UNKNOWN asks the router, with the reply handled
     * in blankStateResult.
     */
    private void getBlankState() {
        switch (routerStatusModel.blankState) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                checkWizardProgress();
                break;
            case SETUP:
                navController.showBlankStateDialog();
                break;
            case UNKNOWN:
                deviceAPIController.getBlankState();
                break;
        }
    }

    @Override
    public void blankStateResult(@androidx.annotation.NonNull BlankStateResult result) {
        boolean blankState = result.getBlankState();
        if (result.getSuccess()) {
            trackingController.trackServiceCallCompleted("RouterDeviceGetBlankState");
            routerStatusModel.setNewTimeZoneInt(result.getNewTimeZone());
            routerStatusModel.setNewDayLightSaving(result.getNewDayLightSaving());
            routerStatusModel.setTimeZoneState(result.getTimeZoneState());
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceGetBlankState");
            blankState = false;
        }
        routerStatusModel.setBlankState(RouterDetectionHelper.checkBlankState(blankState));

        switch (routerStatusModel.getBlankState()) {
            case BLANK:
                wizardStatusModel.stepCheckBlankState.setCompleted(true);
                routerStatusModel.setArmorCurrentStatus(-1);
                checkWizardProgress();
                break;
            case SETUP:
            case UNKNOWN:
                navController.showBlankStateDialog();
                break;
        }
    }

    @Override
    public void setTimeZoneResults(boolean result) {
        //callback with DeviceAPIController
        timeZoneSyncUseCase.onSetResult(routerStatusModel, result);
    }

    /**
     * Shows the detection content for local or remote mode, then restarts the wizard in dashboard
     * mode, where the setup steps are already marked complete.
     */
    public void goToDashboard() {
        navController.updateWizardUI();
        if(!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)){
            if(!leftApp) {
                navController.showWizardContent(contentModel.stepDetectProduct, false);
            }
        } else{
            if(!leftApp) {
                navController.showWizardContent(contentModel.stepDetectRemote, false);
            }
        }
        initialize(false, false);
    }

	/**
	 * The user chose to continue with a router that is already set up; the blank-state step is
	 * closed and the loop moves on.
	 */
	public void continueSetup() {
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        checkWizardProgress();
    }

    /**
     * Reopens detection and authentication and wipes the router model and host address, so the
     * next detection cannot reuse the previous router. It then returns to the onboarding
     * expectation screen without calling checkWizardProgress.
     */
    public void setupOtherRouter() {
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        routerStatusModel.clear();
        NtgrLog.log("RouterWizardController", "setupOtherRouter clearHostAddress");
        routerStatusModel.clearHostAddress();
        navController.showOnboardingExpectation();
    }

    /**
     * Credentials are stored per device class, so the class must be known from detection first.
     * The SSO handler is passed along; the reply arrives in routerAuthenticateResults or
     * routerSsoLoginResults.
     */
    private void authenticateRouter() {
        NtgrLog.log("RouterWizardController", "calling authenticateRouter");

        deviceAPIController.login(
                localStorageModel.getUsername(routerStatusModel.getDeviceClass()),
                localStorageModel.getPassword(routerStatusModel.getDeviceClass()), routerSsoHandler);
    }

    public void autoAuthenticateRouter() {
        NtgrLog.log("RouterWizardController", "autoAuthenticateRouter");
        authenticateRouter();
    }

    @Override
    public void routerAuthenticateResults(boolean success, boolean nhControlRestricted, @androidx.annotation.NonNull String response_code) {
        if(!leftApp) {
            navController.handleAuthicationResults(success, "RouterWizardController",response_code);
        }
        if(success && navController.getCurrentAdminLoginActivity()==null) {
            TransitionTracker.get().begin();
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterAuthenticateSoapService");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    @Override
    public void routerSsoLoginResults(boolean authenticated, boolean nhControlRestricted, @androidx.annotation.NonNull String errorCode, boolean blankState) {
        NtgrLog.log("RouterWizardController", "routerSsoLoginResults: success " + authenticated + " errorCode " + errorCode + " isBlankState " + blankState);
        if (authenticated) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterSsoLogin Failed");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }


    @Override
    public void getWirelessRegionListResults(boolean success, @NonNull String responseCode, @NonNull String wirelessRegionList) {
        NtgrLog.log("RouterWizardController", "getWirelessRegionListResults: success = " + success +  " responseCode = " + responseCode + " wirelessRegionList = " + wirelessRegionList);
        try {
            if (success) {
                CountryRegionUtils.wirelessRegionListUpdate(wirelessRegionList, appContext, routerStatusModel);
                navController.cancelProgressDialog();
                // Show screen
                navController.showCountryRegionSelectionActivity("RouterWizardController");
            } else {
                navController.cancelProgressDialog();
                if (navController.currentExtenderWizardActivity != null) {
                    navController.showAlertDialog(navController.currentExtenderWizardActivity, appContext.getString(R.string.error_mesg_get_wireless_region_list),0);
                } else {
                    Toast.makeText(appContext, appContext.getString(R.string.error_mesg_get_wireless_region_list),
                            Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            NtgrLog.log("RouterWizardController", "getWirelessRegionListResults : Exception: ", e);
        }
    }

    /**
     * Shared by both login paths and public, so screens that authenticate elsewhere can resume the
     * loop.
     */
    public void startWizardProgressAfterAuth() {
        trackingController.trackServiceCallCompleted("RouterAuthenticateSoapService");
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        checkWizardProgress();
    }

    @Override
    public void routerAuthentcationRequired() {
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        authenticateRouter();
    }

    /**
     * Credentials are saved for the current device class before the retry, because
     * authenticateRouter reads them back from storage.
     */
    public void setAuthenticationCredentials(@NonNull String username, @NonNull String password, boolean  rememberMe){

        localStorageModel.saveUsername(username, routerStatusModel.getDeviceClass());
        localStorageModel.savePassword(password, routerStatusModel.getDeviceClass());
        localStorageModel.saveRememberMe(rememberMe, routerStatusModel.getDeviceClass());
        authenticateRouter();
    }

    /**
     * Sends the admin password update with the old and new passwords held by the SSO handler.
     */
    private void setNewAdminPassword(){
        String oldPassword = routerSsoHandler.getOldAdminPassword();
        String newPassword = routerSsoHandler.getNewAdminPassword();
        NtgrLog.log("setNewAdminPassword ", "newPassword present " + (newPassword != null));
        // With no new password held, no request is sent and stepUpdateAdminPassword stays open.
        // The "1" and the pending security questions and answers come from updateAdminPassword.
        if(newPassword != null){
            deviceAPIController.sendUpdateAdminPassword(oldPassword, newPassword, "1",
                    routerStatusModel.pendingNewSecurityQuestion1, routerStatusModel.pendingAnswer1,
                                 routerStatusModel.pendingNewSecurityQuestion2, routerStatusModel.pendingAnswer2);
        }
    }

    /**
     * Stores the values from the security-question screen. The password change itself is sent
     * later, at stepUpdateAdminPassword, inside the admin configuration session. pendingNewAdmin
     * and the remember-me choice are saved to storage only once updateAdminPasswordResults reports
     * success.
     */
    public void updateAdminPassword(@NonNull String oldPassword, @NonNull String newPassword, @NonNull String enable_recovery, int security_question1, @NonNull String answer1, int security_question2, @NonNull String answer2, boolean rememberMe){
        routerStatusModel.pendingNewAdmin = newPassword;
        routerStatusModel.pendingNewSecurityQuestion1= security_question1;
        routerStatusModel.pendingNewSecurityQuestion2 = security_question2;
        routerStatusModel.pendingAnswer1 =answer1;
        routerStatusModel.pendingAnswer2 = answer2;
        routerStatusModel.updateAdminRememberMe= rememberMe;
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        checkWizardProgress();
    }
    /**
     * SSO-capable routers go to the security-question screen each time. Others get the
     * update-admin view at most once per latch, and only while in the foreground; a non-empty
     * response code shows it without setting the latch.
     */
    private void updateAdminPassword(String responseCode) {

        NtgrLog.log("RouterWizardController","updateAdminPassword() isRouterSsoSupported" + GlobalModeSetting.isRouterSsoSupported());

        if (GlobalModeSetting.isRouterSsoSupported()) {
           navController.showSecurityQuestionActivity("RouterWizardController", "admin", localStorageModel.getPassword(routerStatusModel.getDeviceClass()), "password1", false,
                   localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()));
        }

        else {
            if (!leftApp && !showUpdate) {
                navController.showUpdateAdminPasswordView("RouterWizardController", responseCode);

               if (responseCode.equals("")) {
                   showUpdate = true;
               }
            }
        }
    }

    /**
     * The latch is set even when the screen was suppressed because the app was in the background,
     * so returning does not reopen it through this path.
     */
    private void showPersonalizeScreen(){
        if (!leftApp && !showPersonalize ) {
            navController.finishChangeAdmin();
            navController.showPersonalizeActivity("RouterWizardController");
        }
        showPersonalize = true;
    }

    /**
     * The reply arrives in routerGetInfoResults, which decides whether to exit early or refresh
     * the model.
     */
    private void getRouterInfo() {
        deviceAPIController.getRouterInfo(false);
    }

    private void getSupportFeatureList() {
        deviceAPIController.sendGetSupportFeatureList();
    }

    private void getSupportFeatureListXML() {
        deviceAPIController.sendGetSupportFeatureListXML();
    }

    @Override
    public void getSupportFeatureListResults(boolean success, boolean isAdvanceQosSuppport)
    {
        if (success) {
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(isAdvanceQosSuppport, localStorageModel, routerStatusModel, getConfigModel()));

        } else {
            routerStatusModel.setFeatureList(FeatureListHelper.buildFeatureListObjectBit(false, localStorageModel, routerStatusModel, getConfigModel()));
        }

        callEuDataApiIfReq();
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        checkWizardProgress();
        routerStatusModel.getAttachDevice2Support=false;

    }

    @Override
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterGetSupportFeatureListXML");
            FeatureList featureList1 = FeatureListHelper.buildFeatureListObject(featureList, localStorageModel, routerStatusModel, getConfigModel());
            if (featureList1 != null) {
                routerStatusModel.setFeatureList(featureList1);
            }
            callEuDataApiIfReq();
            wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
            if (FeatureListHelper.isCircleSupported(routerStatusModel.getFeatureList().getCircle()) && !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                deviceAPIController.sendGetCircleEnableStatus();
            } else {
                checkWizardProgress();
            }
        } else {
            trackingController.trackServiceCallFailed("RouterGetSupportFeatureListXML");
            getSupportFeatureList();
        }
    }

    /**
     * The EU data request is made only outside onboarding.
     */
    private void callEuDataApiIfReq(){
        NtgrLog.log("RouterWizardController","callEuDataApiIfReq()");
            if (!onBoarding) {
                euDataHandler.getRaEnableIfEuCountry();
            }
        }

    public void configAPMode() {
        // When deviceMode is exactly "1", the circle, access-control, traffic-meter, guest and
        // circle v2 values are set to -1 before the step completes; any other mode leaves them
        // unchanged.
        if ("1".equals(routerStatusModel.deviceMode)) {
            routerStatusModel.getFeatureList().setCircle(-1);
            routerStatusModel.setAccessControl(-1);
            routerStatusModel.setTrafficMeter(-1);
            routerStatusModel.getFeatureList().setGuestSupported(-1);
            routerStatusModel.getFeatureList().setCirclev2Support(-1);
        }

        wizardStatusModel.stepConfigAPMode.setCompleted(true);
        checkWizardProgress();
    }

    @Override
    public void getSetUserOptionsTCResults(boolean success) {
        NtgrLog.log(getClass().getSimpleName(), "--->getSetUserOptionsTCResults::" + success);
    }

    @Override
    public void getCircleEnableStatusResults(boolean success, boolean authReq, int circleEnableStatus) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_CIRCLE_ENABLE_STATUS ");

        if (success) {
            routerStatusModel.getFeatureList().circleEnableStatus = circleEnableStatus;
            checkWizardProgress();
        } else {
            if (authReq) {
                navController.showAuthenticationRequiredDialog("RouterWizardController");
            } else {
                navController.showGenericErrorForParentalControl();
            }
        }
    }

    @Override
    public void getOpenDnsEnableStatusResults(boolean success, boolean authReq, int enableStatus) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_GET_ENABLE_STATUS ");
        if (success) {
            if (enableStatus == 1) {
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

    @Override
    public void setDisableOpenDnsResults(boolean success, boolean authReq) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_PARENTALCONTROL ");

        if (success) {
            deviceAPIController.sendEnableCircleParentalControl(false);
        } else {
            navController.cancelProgressDialog();
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void setEnableCircleParentalControlResults(boolean success, boolean authReq) {
        trackingController.trackServiceCallCompleted("ParentalControlServices.ACTION_ACTION_ENABLE_CIRCLE_PARENTALCONTROL ");
        navController.cancelProgressDialog();
        if (success) {
            routerStatusModel.getFeatureList().circleEnableStatus = 1;
            exitWizard(true);
        } else {
            navController.showGenericErrorForParentalControl();
        }
    }

    @Override
    public void routerGetInfoResults(boolean success, @NonNull String model_name, @NonNull String modelDescr, @NonNull String serialNumber, @NonNull String firmwareVersion, @NonNull String smartAgentversion,@NonNull String firewallVersion,
                                     @NonNull String VPNVersion, @NonNull String OtherSoftwareVersion, @NonNull String HardwareVersion, @NonNull String OtherHardwareVersion, @NonNull String FirstUseDate, @NonNull String deviceName, @NonNull String deviceMode) {
        NtgrLog.log("RouterWizardController", "routerGetInfoResults -> " + success);

        if (success) {
            NtgrEventManager.deviceInfoEvent(routerStatusModel.model, firmwareVersion, serialNumber);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> getMode(): " + GlobalModeSetting.getMode());
            if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
                SupportedRouter router = RouterVersionHelper.getSupportedRouter(routerStatusModel.model, getConfigModel().getSupportedRouters());
                wizardStatusModel.currentRouterSupported = router != null && RouterVersionHelper.isVersionStringEqualOrGreater(firmwareVersion, router.getFirmwareVersion());
                RouterDetectionHelper.populateModel(routerStatusModel, localStorageModel, router, firmwareVersion);
                if (!wizardStatusModel.currentRouterSupported) {
                    if (!leftApp) {
                        navController.showError(contentModel.routerNotSupportedError, true, routerStatusModel.model,
                                ProductTypeUtils.getDeviceClass(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                ProductTypeUtils.getAppSupported(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                "com.torvilor.netgearup.router.control.RouterWizardController");
                    }
                    return;
                }
            }
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> routerStatusModel.serialNumber: " + routerStatusModel.serialNumber);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> serialNumber: " + serialNumber);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> routerStatusModel.firmwareVersion: " + routerStatusModel.firmwareVersion);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> firmwareVersion: " + firmwareVersion);
            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> onBoarding: " + onBoarding);

            // The reply's firmware is stripped of its region before comparing because the model
            // stores the version without it, as the assignments below show.
            if (routerStatusModel.serialNumber.equals(serialNumber)
                    && routerStatusModel.firmwareVersion.equalsIgnoreCase(RouterVersionHelper.removeFWRegion(firmwareVersion))
                    && !onBoarding) {
                wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
                wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
                wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> isSwitchingRouter = " + routerStatusModel.isSwitchingRouter());
                // isSwitchingRouter decides whether the overview treats the router as a new
                // device.
                exitWizard(routerStatusModel.isSwitchingRouter());
            } else {
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else serialNumber: " + serialNumber);
                // A new serial resets the armor status and, outside onboarding, shows the
                // detection screen before the model is cleared and refilled below.
                if (!routerStatusModel.serialNumber.equals(serialNumber)) {
                    routerStatusModel.setArmorCurrentStatus(-1);
                    NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else onBoarding: " + onBoarding);
                    if (!onBoarding) {
                        NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else GlobalModeSetting.getMode(): " + GlobalModeSetting.getMode());
                        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else navController.isLocalSwitching(): " + navController.isLocalSwitching());
                            if (navController.isLocalSwitching()) {
                                navController.showWizardContent(contentModel.stepDetectLocalSwitching, false);
                            } else {
                                navController.showWizardContent(contentModel.stepDetectProduct, false);
                            }
                        } else {
                            NtgrLog.log("RouterWizardController", "routerGetInfoResults -> else contentModel.stepDetectRemote");
                            navController.showWizardContent(contentModel.stepDetectRemote, false);
                        }
                    }
                    routerStatusModel.clear();
                }
                routerStatusModel.modelName = model_name;
                routerStatusModel.description = modelDescr;
                routerStatusModel.serialNumber = serialNumber;
                routerStatusModel.firmwareVersion = RouterVersionHelper.removeFWRegion(firmwareVersion);
                routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(firmwareVersion);
                routerStatusModel.smartAgentversion = smartAgentversion;
                routerStatusModel.firewallVersion = firewallVersion;
                routerStatusModel.vpnVersion = VPNVersion;
                routerStatusModel.otherSoftwareVersion = OtherSoftwareVersion;
                routerStatusModel.hardwareVersion = HardwareVersion;
                routerStatusModel.otherHardwareVersion = OtherHardwareVersion;
                routerStatusModel.firstUseDate = FirstUseDate;
                routerStatusModel.deviceName = deviceName;
                routerStatusModel.deviceMode = deviceMode;
                wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                checkWizardProgress();
            }
        } else {
            if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> success false " + GlobalModeSetting.getMode());
                trackingController.trackServiceCallFailed("RouterDeviceGetInfoSoapService");
                navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL, DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_GET_INFO_FAIL);
            } else {
                NtgrLog.log("RouterWizardController", "routerGetInfoResults -> success false");
                trackingController.trackServiceCallFailed("RouterDeviceGetInfoSoapService");
                navController.showRemoteDeviceListActivity(true);
                Toast.makeText(appContext, appContext.getString(R.string.device_offline1), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts the band info chain: 2.4 → 5 → 5-1 → 6 → 60 GHz, each reply calling the next band
     * according to the support values; the last reply completes stepGatherWlanInfo.
     */
    private void get2gInfo() {
        deviceAPIController.sendGet2GInfo(false);
    }

    @Override
    public void get2gInfoResults(boolean success, @NonNull BandStatus serviceResult) {
        BandStatus finalBandStatus = serviceResult;
        if (success)
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
        else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_2G_INFO");
            finalBandStatus = new BandStatus();
        }
        finalBandStatus.setType(appContext.getString(R.string.two_point_four_network));
        routerStatusModel.band2GStatus = finalBandStatus;
        finalBandStatus.setPendingNewSsid(finalBandStatus.getSsid());

        String ssid = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        if (ssid !=  null)
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), ssid);

        if (routerStatusModel.supports5G >= 1) {
            get5gInfo();
            if (routerStatusModel.supports5GGuest >= 1) getGuest5GInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
            checkWizardProgress();
        }
    }

    /**
     * Get Guest information
     */
    private void getGuestInfo() {
        // Skipped while the app is in the background; nothing completes a step from the guest
        // replies, so skipping does not block the loop.
        if (!leftApp){
            deviceAPIController.sendGetGuest(false);
        }

    }
    public  void  getGetVirtualNetworkInfo()
    {
        trackingController.trackServiceCallStarted("RouterWLANConfigurationGetVirtualNetworkSoapService.ACTION_GET_VIRTUAL_NETWORK");
        // The value 3 is passed unchanged to getVirtualNetwork.
        int status= 3;
        deviceAPIController.getVirtualNetwork( status, false);
    }

    @Override
    public void getGuestInfoResults(boolean success, @NonNull GuestStatus serviceResult) {
        GuestStatus finalGuestStatus = serviceResult;

        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_INFO");
            finalGuestStatus = new GuestStatus();
        }

        routerStatusModel.guestStatus = finalGuestStatus;
        finalGuestStatus.setPendingNewSsid(finalGuestStatus.getSsid());
        deviceAPIController.sendGetGuestEnabled(false);
    }

    @Override
    public void getGuestEnableResults(boolean success, @NonNull String enable_status){
        if(routerStatusModel.guestStatus != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                routerStatusModel.guestStatus.setEnabled(enable_status);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_GUEST_ENABLED");
                routerStatusModel.guestStatus.setEnabled("0");
            }
        }
    }

    private void getGuest5GInfo() {
        if (!leftApp){
            deviceAPIController.sendGet5GGuest(false);
        }
    }


    @Override
    public void get5GGuestInfoResults(final boolean success, @NonNull GuestStatus guest5G0Status) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G_INFO");
            guest5G0Status = new GuestStatus();
        }

        routerStatusModel.guest5GStatus = guest5G0Status;
        guest5G0Status.setPendingNewSsid(guest5G0Status.getSsid());
        deviceAPIController.sendGet5GGuestEnabled(false);
    }

    @Override
    public void get5GGuestEnableResults(final boolean success, @NonNull String enabled) {
        if (routerStatusModel.guest5GStatus != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G_GUEST_ENABLED");
                routerStatusModel.guest5GStatus.setEnabled(enabled);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G_GUEST_ENABLED");
                routerStatusModel.guest5GStatus.setEnabled("0");
            }
        }
    }

    /**
     * Requested from get5g1InfoResults only when supports5GGuest is 2.
     */
    private void getGuest5G1Info() {
        if (!leftApp) {
            deviceAPIController.sendGet5G1Guest(false);
        }
    }

    @Override
    public void get5G1GuestInfoResults(final boolean success, @NonNull GuestStatus guest5G1Status) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G1_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_5G1_INFO");
            guest5G1Status = new GuestStatus();
        }

        routerStatusModel.guest5G1Status = guest5G1Status;
        guest5G1Status.setPendingNewSsid(guest5G1Status.getSsid());
        deviceAPIController.sendGet5G1GuestEnabled(false);
    }

    @Override
    public void get5G1GuestEnableResults(final boolean success, @NonNull String enabled) {
        if (routerStatusModel.guest5G1Status != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G1_GUEST_ENABLED");
                routerStatusModel.guest5G1Status.setEnabled(enabled);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_5G1_GUEST_ENABLED");
                routerStatusModel.guest5G1Status.setEnabled("0");
            }
        }
    }

    private void getGuest6GInfo() {
        if (!leftApp) {
            deviceAPIController.sendGet6GGuest(false);
        }
    }

    @Override
    public void get6GGuestInfoResults(final boolean success, @NonNull GuestStatus guest6GStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_6G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_GUEST_6G_INFO");
            guest6GStatus = new GuestStatus();
        }

        routerStatusModel.guest6GStatus = guest6GStatus;
        guest6GStatus.setPendingNewSsid(guest6GStatus.getSsid());
        deviceAPIController.sendGet6GGuestEnabled(false);
    }

    @Override
    public void get6GGuestEnableResults(final boolean success, @NonNull String enabled) {
        if (routerStatusModel.guest6GStatus != null) {
            if (success) {
                trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_6G_GUEST_ENABLED");
                routerStatusModel.guest6GStatus.setEnabled(enabled);
            } else {
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_WLAN_GET_6G_GUEST_ENABLED");
                routerStatusModel.guest6GStatus.setEnabled("0");
            }
        }
    }

    @Override
    public void updateAdminPasswordResults(final boolean success, @NonNull String responseCode) {
        if (success) {
            navController.finishChangeAdmin();
            trackingController.trackServiceCallCompleted("RouterUpdateAdminPasswordSoapService");

            wizardStatusModel.stepUpdateAdminPassword.setCompleted(Boolean.TRUE);
            wizardStatusModel.stepFinishConfig.setCompleted(Boolean.FALSE);

            localStorageModel.savePassword(routerStatusModel.pendingNewAdmin, routerStatusModel.getDeviceClass());
            localStorageModel.saveRememberMe(routerStatusModel.updateAdminRememberMe, routerStatusModel.getDeviceClass());

            checkWizardProgress();
        } else {
            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfigAdmin, wizardStatusModel.stepUpdateAdminPassword,
                        wizardStatusModel.stepSetBlankState, wizardStatusModel.stepFinishConfigAdmin);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                trackingController.trackServiceCallFailed("RouterUpdateAdminPasswordSoapService");
                wizardStatusModel.stepStartConfigAdmin.setCompleted(Boolean.FALSE);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(Boolean.FALSE);
                wizardStatusModel.stepSetBlankState.setCompleted(Boolean.FALSE);
                wizardStatusModel.stepFinishConfigAdmin.setCompleted(Boolean.FALSE);
                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    private void get5gInfo() {
        deviceAPIController.sendGet5GInfo(false);
    }

    @Override
    public void get5gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G_INFO");
            bandStatus = new BandStatus();
        }

        routerStatusModel.band5GStatus = bandStatus;
        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        String tempSSID = routerStatusModel.getBand5GStatus().getPendingNewSsid();
        if(tempSSID != null) {
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), tempSSID);
        }
        NtgrLog.log("RouterWizardController", "routerStatusModel.supports6G:  " + routerStatusModel.getSupports6G());
        if (this.routerStatusModel.supports5G == 2) {
            bandStatus.setType(appContext.getString(R.string.five_network_two));
            get5g1Info();
        } else if (this.routerStatusModel.is6GSupported()) {
            bandStatus.setType(appContext.getString(R.string.five_network));
            get6gInfo();
        } else if (this.routerStatusModel.supports60G == 1) {
            bandStatus.setType(appContext.getString(R.string.five_network));
            get60gInfo();
        } else {
            bandStatus.setType(appContext.getString(R.string.five_network));
            wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get5g1Info() {
        deviceAPIController.sendGet5G1Info(false);
    }

    @Override
    public void get5g1InfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_5G1_INFO");
            bandStatus = new BandStatus();
        }

        bandStatus.setType(appContext.getString(R.string.five_network_one));
        routerStatusModel.band5G1Status = bandStatus;

        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        if (this.routerStatusModel.is6GSupported()) {
            get6gInfo();
        } else if (this.routerStatusModel.supports60G == 1) {
            get60gInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
        if (this.routerStatusModel.getSupports5GGuest() == 2) {
            getGuest5G1Info();
        }
        deviceAPIController.sendGet5G1AvailableChannel();
    }

    private void get6gInfo() {
        deviceAPIController.sendGet6GInfo(false);
    }

    @Override
    public void get6gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_6G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_6G_INFO");
            bandStatus = new BandStatus();
        }

        bandStatus.setType(appContext.getString(R.string.six_network));
        routerStatusModel.band6GStatus = bandStatus;

        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        if (this.routerStatusModel.supports60G == 1) {
            get60gInfo();
        } else {
            wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
        //-- Get Guest 6G info if supported
        if (this.routerStatusModel.supports6GGuest == 1) {
            getGuest6GInfo();
        }
    }

    private void get60gInfo() {
        deviceAPIController.sendGet60GInfo(false);
    }

    @Override
    public void get60gInfoResults(final boolean success, @NonNull BandStatus bandStatus) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_60G_INFO");
        } else {
            trackingController.trackServiceCallFailed("RouterWLANConfigurationGetInfoSoapService.ACTION_WLAN_GET_60G_INFO");
            bandStatus = new BandStatus();
        }

        bandStatus.setType(appContext.getString(R.string.sixty_network));
        routerStatusModel.band60GStatus = bandStatus;

        bandStatus.setPendingNewPassPhrase(bandStatus.getPassphrase());
        bandStatus.setPendingNewSsid(bandStatus.getSsid());

        ArrayList<WifiSettingHelper.Encryption> encryptionValues = new ArrayList<>(Arrays.asList(
                WifiSettingHelper.Encryption.NONE_STR,
                WifiSettingHelper.Encryption.WPA2_PSK_GCMP_STR));
        routerStatusModel.band60GStatus.setEncryptionValues(encryptionValues);

        wizardStatusModel.stepGatherWlanInfo.setCompleted(Boolean.TRUE);
        checkWizardProgress();
    }

    /**
     * Starts the credentials chain, mirroring the info chain: 2.4 → 5 → 5-1 → 6 → 60 GHz. Each
     * reply stores the passphrase as both current and pending, and the last one completes
     * stepGatherWLANCredentials.
     */
    private void get2GCredentials() {
        deviceAPIController.sendGetWPASecurityKeys(false);
    }

    @Override
    public void get2GCredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band2GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_2G_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band2GStatus == null) {
            routerStatusModel.band2GStatus = new BandStatus();
        }

        routerStatusModel.band2GStatus.setPassphrase(result);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(result);

        String tempSSID = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        if(tempSSID != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), tempSSID);
        }

        if (this.routerStatusModel.supports5G == 1 || this.routerStatusModel.supports5G == 2) {
            get5GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get5GCredentials() {
        deviceAPIController.sendGet5GWPASecurityKeys(false);
    }

    @Override
    public void get5GCredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band5GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band5GStatus == null) {
            routerStatusModel.band5GStatus = new BandStatus();
            String pendingNewSsid = routerStatusModel.getBand5GStatus().getPendingNewSsid();
            if(pendingNewSsid != null) {
                NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), pendingNewSsid);
            }
        }

        routerStatusModel.band5GStatus.setPassphrase(result);
        routerStatusModel.band5GStatus.setPendingNewPassPhrase(result);

        if (this.routerStatusModel.supports5G == 2) {
            get5G1Credentials();
        } else if (this.routerStatusModel.is6GSupported()) {
            get6GCredentials();
        } else if (this.routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get5G1Credentials() {
        deviceAPIController.sendGet5G1WPASecurityKeys(false);
    }

    @Override
    public void get5G1CredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band5G1Status != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_5G1_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band5G1Status == null) {
            routerStatusModel.band5G1Status = new BandStatus();
        }

        routerStatusModel.band5G1Status.setPassphrase(result);
        routerStatusModel.band5G1Status.setPendingNewPassPhrase(result);

        if (this.routerStatusModel.is6GSupported()) {
            get6GCredentials();
        } else if (this.routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get6GCredentials() {
        deviceAPIController.sendGet6GWPASecurityKeys(false);
    }

    @Override
    public void get6GCredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band6GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_6G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_6G_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band6GStatus == null) {
            routerStatusModel.band6GStatus = new BandStatus();
            String tempSSID = routerStatusModel.band6GStatus.getPendingNewSsid();
            if(tempSSID != null) {
                NtgrEventManager.sendSSIDDebug("Call6GSetPendingNewSSID", "RouterWizardController", UtilityMethods.getLineNum(), tempSSID);
            }
        }

        routerStatusModel.band6GStatus.setPassphrase(result);
        routerStatusModel.band6GStatus.setPendingNewPassPhrase(result);

        if (this.routerStatusModel.supports60G == 1) {
            get60GCredentials();
        } else {
            wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
            checkWizardProgress();
        }
    }

    private void get60GCredentials() {
        deviceAPIController.sendGet60GWPASecurityKeys(false);
    }

    @Override
    public void get60GCredsResults(final boolean success, @NonNull String result) {
        if (success && routerStatusModel.band60GStatus != null) {
            trackingController.trackServiceCallCompleted("RouterGetWPASecurityKeysSoapService.ACTION_GET_60G_WPA_SECURITY_KEYS");
        } else {
            trackingController.trackServiceCallFailed("RouterGetWPASecurityKeysSoapService.ACTION_GET_60G_WPA_SECURITY_KEYS");
            result = "";
        }

        if (routerStatusModel.band60GStatus == null) {
            routerStatusModel.band60GStatus = new BandStatus();
        }

        routerStatusModel.band60GStatus.setPassphrase(result);
        routerStatusModel.band60GStatus.setPendingNewPassPhrase(result);

        wizardStatusModel.stepGatherWLANCredentials.setCompleted(Boolean.TRUE);
        checkWizardProgress();
    }

    /**
     * Copies the chosen name and password into every pending band and guest field and reopens the
     * WLAN and admin configuration steps. With promptUpgradeAdminPassword, the security-question
     * screen opens and the loop waits for updateAdminPassword. Otherwise the admin-password screen
     * step is reopened and showUpdate cleared, so the next check shows the update-admin view again
     * before configuring.
     */
    public void personalizeNetwork(final @NonNull String networkName, final @NonNull String networkPassword, final boolean promptUpgradeAdminPassword) {
        updateAllPendingFields(networkName, networkPassword);
        wizardStatusModel.stepConfigWLAN.setCompleted(Boolean.FALSE);
        wizardStatusModel.networkPersonalizationSkipped = false;
        wizardStatusModel.stepStartConfigWLAN.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepStartConfigAdmin.setCompleted(Boolean.FALSE);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(Boolean.FALSE);

        if (Boolean.TRUE.equals(promptUpgradeAdminPassword)) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(Boolean.TRUE);
            wizardStatusModel.stepPersonalize.setCompleted(Boolean.TRUE);

            navController.showSecurityQuestionActivity("RouterWizardController", "admin", localStorageModel.getPassword(routerStatusModel.getDeviceClass()), networkPassword, promptUpgradeAdminPassword, localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()));
        } else {
            wizardStatusModel.stepPersonalize.setCompleted(Boolean.TRUE);
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(Boolean.FALSE);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(Boolean.FALSE);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(Boolean.FALSE);
            showUpdate = Boolean.FALSE;
            checkWizardProgress();
        }
    }

// Drives the router wizard: pending band settings, the skip-personalization path,
// and the start-config and per-band Wi-Fi configuration callbacks.

    // Copies the network name and password into the pending fields of every supported band and guest network.
    private void updateAllPendingFields(@NonNull String ssid, @NonNull String password) {
        // The 2.4 GHz band and guest objects must already exist; resetWizard and the gather
        // callbacks create them. The other bands are created on demand below. For ssid "Home": 2.4
        // GHz gets "Home" and its guest "Home-Guest"; 5 GHz gets "Home-5G", or with two 5 GHz
        // bands "Home-5G-2" and "Home-5G-1"; 6 GHz "Home-6G"; 60 GHz "Home-60G".
        routerStatusModel.band2GStatus.setPendingNewSsid(ssid);
        routerStatusModel.band2GStatus.setPendingNewPassPhrase(password);
        routerStatusModel.guestStatus.setPendingNewSsid(ssid + "-Guest");
        routerStatusModel.guestStatus.setPendingKey(password);

        String pendingSsid = routerStatusModel.getBand2GStatus().getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }

        // supports5G of 1 means one 5 GHz band and 2 means two; other values leave the 5 GHz
        // fields untouched.
        if (routerStatusModel.supports5G == 1) {
            updateBand5G(ssid, password);
        } else if (routerStatusModel.supports5G == 2) {
            updateBand5GAnd5G1(ssid, password);
        }

        if (routerStatusModel.supports5GGuest == 1) {
            updateBand5GGuest(ssid, password);
        } else if (routerStatusModel.supports5GGuest == 2) {
            updateBand5GGuestAnd5G1Guest(ssid, password);
        }

        if (routerStatusModel.is6GSupported()) {
            updateBand6G(ssid, password);
        }
        if (routerStatusModel.supports6GGuest == 1) {
            updateBand6GGuest(ssid, password);
        }
        if (routerStatusModel.supports60G == 1) {
            updateBand60G(ssid, password);
        }
    }

    /**
     * Creates the band if needed, then sets the "-5G" name and the shared password.
     */
    protected void updateBand5G(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.band5GStatus == null) {
            routerStatusModel.band5GStatus = new BandStatus();
        }
        routerStatusModel.band5GStatus.setPendingNewSsid(ssid + "-5G");
        routerStatusModel.band5GStatus.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.getBand5GStatus().getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    /**
     * Single 5 GHz guest: name suffix "-5G-Guest", same key as the main network.
     */
    protected void updateBand5GGuest(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.guest5GStatus == null) {
            routerStatusModel.guest5GStatus = new GuestStatus();
        }
        routerStatusModel.guest5GStatus.setPendingNewSsid(ssid + "-5G-Guest");
        routerStatusModel.guest5GStatus.setPendingKey(password);
    }

    /**
     * The 5 GHz object gets "-5G-2" and the 5-1 object "-5G-1", which matches get5gInfoResults
     * labelling 5 GHz as the second network when supports5G is 2.
     */
    protected void updateBand5GAnd5G1(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.band5GStatus == null) {
            routerStatusModel.band5GStatus = new BandStatus();
        }
        routerStatusModel.band5GStatus.setPendingNewSsid(ssid + "-5G-2");
        routerStatusModel.band5GStatus.setPendingNewPassPhrase(password);

        if (routerStatusModel.band5G1Status == null) {
            routerStatusModel.band5G1Status = new BandStatus();
        }
        routerStatusModel.band5G1Status.setPendingNewSsid(ssid + "-5G-1");
        routerStatusModel.band5G1Status.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.getBand5GStatus().getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    /**
     * For two 5 GHz guests: "-5G2-Guest" on the 5 GHz guest and "-5G1-Guest" on the 5-1 guest,
     * both with the shared key.
     */
    protected void updateBand5GGuestAnd5G1Guest(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.guest5GStatus == null) {
            routerStatusModel.guest5GStatus = new GuestStatus();
        }
        routerStatusModel.guest5GStatus.setPendingNewSsid(ssid + "-5G2-Guest");
        routerStatusModel.guest5GStatus.setPendingKey(password);

        if (routerStatusModel.guest5G1Status == null) {
            routerStatusModel.guest5G1Status = new GuestStatus();
        }
        routerStatusModel.guest5G1Status.setPendingNewSsid(ssid + "-5G1-Guest");
        routerStatusModel.guest5G1Status.setPendingKey(password);
    }

    /**
     * Creates the 6 GHz band if needed and sets "-6G" with the shared password.
     */
    protected void updateBand6G(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.band6GStatus == null) {
            routerStatusModel.band6GStatus = new BandStatus();
        }
        routerStatusModel.band6GStatus.setPendingNewSsid(ssid + "-6G");
        routerStatusModel.band6GStatus.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.band6GStatus.getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call6GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    /**
     * 6 GHz guest: "-6G-Guest" with the shared key.
     */
    protected void updateBand6GGuest(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.guest6GStatus == null) {
            routerStatusModel.guest6GStatus = new GuestStatus();
        }
        routerStatusModel.guest6GStatus.setPendingNewSsid(ssid + "-6G-Guest");
        routerStatusModel.guest6GStatus.setPendingKey(password);
    }

    /**
     * Creates the 60 GHz band if needed and sets "-60G" with the shared password.
     */
    protected void updateBand60G(@NonNull String ssid, @NonNull String password) {
        if (routerStatusModel.band60GStatus == null) {
            routerStatusModel.band60GStatus = new BandStatus();
        }
        routerStatusModel.band60GStatus.setPendingNewSsid(ssid + "-60G");
        routerStatusModel.band60GStatus.setPendingNewPassPhrase(password);

        String pendingSsid = routerStatusModel.band60GStatus.getPendingNewSsid();
        if (pendingSsid != null) {
            NtgrEventManager.sendSSIDDebug("Call60GSetPendingNewSSID", "RouterWizardController",
                    UtilityMethods.getLineNum(), pendingSsid);
        }
    }

    /**
     * When the pending 2.4 GHz name differs from ssid, all pending fields are rewritten from the
     * given values; a null pending name skips the rewrite. All WLAN configuration steps are marked
     * complete, so no Wi-Fi settings are sent. networkPersonalizationSkipped then makes
     * checkIfConnected and configFinishedResults reconnect with NO_DELAY.
     */
    public void skipPersonalization(@NonNull String ssid, @NonNull String password, boolean updateAdminPassword){
        if(routerStatusModel.band2GStatus.getPendingNewSsid() != null && !routerStatusModel.band2GStatus.getPendingNewSsid().equals(ssid)){
            NtgrLog.log("RouterWizardController","skipPersonalization() update pending fields required as SSID modified and again set to default");
            updateAllPendingFields(ssid,password);
        }

        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepConfigWLAN.setCompleted(true);
        wizardStatusModel.networkPersonalizationSkipped = true;
        wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);

        if (Boolean.TRUE.equals(updateAdminPassword)) {
            //update admin password
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            navController.showSecurityQuestionActivity("RouterWizardController", "admin", localStorageModel.getPassword(routerStatusModel.getDeviceClass()), password, updateAdminPassword, localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()));
        } else {
            //not update admin password
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
            wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
            showUpdate = false;
            checkWizardProgress();
        }
    }
    /**
     * Opens a configuration session for both phases: the screen switches to APPLY_CHANGES, and the
     * reply arrives in startConfigResults.
     */
    private void startConfig() {
        navController
                .setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES);
        if (!leftApp) {
            navController.showRouterWizardContent(contentModel.detectRouterScreen);
        }
        deviceAPIController.sendStartConfig();
    }

    @Override
    public void startConfigResults(boolean isSuccess,@NonNull String errorCode) {
        if (isSuccess) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
            if (Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted())) {
                wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
            } else {
                wizardStatusModel.stepStartConfigAdmin.setCompleted(true);
            }
            checkWizardProgress();

        }else {
            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                if (Boolean.TRUE.equals(wizardStatusModel.stepStartConfigAdmin.isCompleted())) {

                    handleConnectionLost(wizardStatusModel.stepStartConfigWLAN, wizardStatusModel.stepConfigWLAN,
                            wizardStatusModel.stepFinishConfigWLAN);

                } else {

                    handleConnectionLost(wizardStatusModel.stepStartConfigAdmin,
                            wizardStatusModel.stepUpdateAdminPassword,
                            wizardStatusModel.stepSetBlankState,
                            wizardStatusModel.stepFinishConfigAdmin);

                }

            } else{
                TransitionTracker.get().begin();

                navController
                        .setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);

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

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }

    }


    /**
     * APS-SKU routers use the region picked in the country step; others keep the band's own
     * region. The channel is always "Auto" for 2.4 GHz. If the SSID, passphrase, region or mode is
     * null, no request is sent and the step stays open with no reply.
     */
    private void config2G() {
        trackingController
                .trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");

        String ssid = routerStatusModel.band2GStatus.getPendingNewSsid();
        String region = CountryRegionUtils.isApsSkuSupport(routerStatusModel)?
                routerStatusModel.pendingSelectedRegionCode :routerStatusModel.band2GStatus.getRegion();
        String mode = routerStatusModel.band2GStatus.getWirelessMode();
        String encryptionMode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band2GStatus);
        String passphrase = routerStatusModel.band2GStatus.getPendingNewPassPhrase();

        if (ssid != null && passphrase != null && region != null && mode != null) {
            deviceAPIController.sendSet2G(ssid, passphrase,
                    "Auto",
                    encryptionMode,
                    region, mode);
        }
    }

    @Override
    public void config2GResults(boolean isSuccess, @NonNull String errorCode) {

        if (isSuccess) {

            routerStatusModel.band2GStatus.setSsid(routerStatusModel.band2GStatus.getPendingNewSsid());
            String passphrase = routerStatusModel.band2GStatus.getPendingNewPassPhrase();
            if (passphrase != null) {
                routerStatusModel.band2GStatus.setPassphrase(passphrase);
            }

            trackingController
                    .trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");

            String ssid = routerStatusModel.band2GStatus.getPendingNewSsid();
            if (ssid != null) {
                int networkID = connectivityController
                        .addCredentials(ssid, routerStatusModel.band2GStatus.getPendingNewPassPhrase());
                routerStatusModel.band2GStatus.setNetworkID(networkID);
            }


            if (routerStatusModel.supports5G == 1 || routerStatusModel.supports5G == 2) {
                config5G();

            } else {
                finishconfigWlanStep();
            }
        }
        else {

            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfigWLAN, wizardStatusModel.stepConfigWLAN,
                        wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);

                trackingController
                        .trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");

                wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");

            }
        }
    }



    /**
     * Same field rules as config2G, except that the channel comes from WifiSettingHelper for the
     * "5 GHz Details" entry instead of a fixed "Auto".
     */
    private void config5G() {

        trackingController
                .trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

        String ssid = routerStatusModel.band5GStatus.getPendingNewSsid();
        String region = CountryRegionUtils.isApsSkuSupport(routerStatusModel)?
                routerStatusModel.pendingSelectedRegionCode : routerStatusModel.band5GStatus.getRegion();
        String channelId = WifiSettingHelper.getChannelId(routerStatusModel, "5 GHz Details");
        String mode = routerStatusModel.band5GStatus.getWirelessMode();
        String encryptionMode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band5GStatus);
        String passphrase = routerStatusModel.band5GStatus.getPendingNewPassPhrase();

        if (ssid != null && passphrase != null && region != null && mode != null) {
            deviceAPIController.sendSet5G(ssid, passphrase,
                    channelId,
                    encryptionMode,
                    region, mode);
        }
    }

    @Override
    public void config5gResults(boolean isSuccess, @NonNull String errorCode) {

        if (isSuccess) {

            routerStatusModel.band5GStatus.setSsid(routerStatusModel.band5GStatus.getPendingNewSsid());
            String passphrase = routerStatusModel.band5GStatus.getPendingNewPassPhrase();
            if (passphrase != null) {
                routerStatusModel.band5GStatus.setPassphrase(passphrase);
            }

            String ssid = routerStatusModel.band5GStatus.getPendingNewSsid();
            if (ssid != null) {
                int networkID = connectivityController.addCredentials(ssid, routerStatusModel.band5GStatus.getPendingNewPassPhrase());
                routerStatusModel.band5GStatus.setNetworkID(networkID);
            }

            routerStatusModel.band5GStatus.pendingChangesComplete();

            trackingController
                    .trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

            if (routerStatusModel.supports5G == 2) {
                config5G1();
            } else {
                if (routerStatusModel.is6GSupported()) {
                    config6G();
                } else if (routerStatusModel.supports60G == 1) {
                    config60G();
                } else {
                    finishconfigWlanStep();
                }
            }

        } else {

            TransitionTracker.get().begin();

            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfigWLAN, wizardStatusModel.stepConfigWLAN,
                        wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController
                        .setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);

                trackingController
                        .trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_WLAN");

                wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");

            }
        }
    }



    /**
     * Same field rules for the second 5 GHz band, using the "5 GHz 1 Details" channel.
     */
    private void config5G1() {

        trackingController
                .trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");

        String ssid = routerStatusModel.band5G1Status.getPendingNewSsid();
        String region = CountryRegionUtils.isApsSkuSupport(routerStatusModel)?
                routerStatusModel.pendingSelectedRegionCode: routerStatusModel.band5G1Status.getRegion();
        String channelId = WifiSettingHelper.getChannelId(routerStatusModel, "5 GHz 1 Details");
        String mode = routerStatusModel.band5G1Status.getWirelessMode();
        String encryptionMode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band5G1Status);
        String passphrase = routerStatusModel.band5G1Status.getPendingNewPassPhrase();

        if (ssid != null && passphrase != null && region != null && mode != null) {
            deviceAPIController.sendSet5G1(ssid, passphrase,
                    channelId,
                    encryptionMode,
                    region, mode);
        }
    }


    @Override
    public void config5g1Results(boolean success, @NonNull String respCode) {
        if (success) {
            String ssid = this.routerStatusModel.band5G1Status.getPendingNewSsid();
            String password = this.routerStatusModel.band5G1Status.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int newNetworkId = connectivityController.addCredentials(ssid, password);
                this.routerStatusModel.band5G1Status.setNetworkID(newNetworkId);
            }

            this.routerStatusModel.band5G1Status.pendingChangesComplete();
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");
            if (this.routerStatusModel.is6GSupported()) {
                config6G();
            } else if (routerStatusModel.supports60G == 1) {
                config60G();
            } else {
                finishconfigWlanStep();
            }
        } else {
            // show error state or connection lost handling
            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                handleConnectionLost(
                        this.wizardStatusModel.stepStartConfigWLAN,
                        this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_WLAN");

                this.wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    /**
     * Same field rules for 6 GHz, using the "6 GHz Details" channel; no request without SSID,
     * password, region and wireless mode.
     */
    private void config6G() {
        this.trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_6G_WLAN");
        String ssid = this.routerStatusModel.band6GStatus.getPendingNewSsid();
        String region;
        if (CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
            // APS SKU uses the region picked during onboarding
            region = this.routerStatusModel.pendingSelectedRegionCode;
        } else {
            region = this.routerStatusModel.band6GStatus.getRegion();
        }
        String channel = WifiSettingHelper.getChannelId(routerStatusModel, "6 GHz Details");
        String wirelessMode = this.routerStatusModel.band6GStatus.getWirelessMode();
        String encryption = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band6GStatus);
        String password = this.routerStatusModel.band6GStatus.getPendingNewPassPhrase();
        if (ssid != null && password != null && region != null && wirelessMode != null) {
            this.deviceAPIController.sendSet6G(ssid, password, channel, encryption, region, wirelessMode);
        }
    }

    @Override
    public void config6gResults(boolean success, @NonNull String respCode) {
        if (success) {
            routerStatusModel.band6GStatus.setSsid(this.routerStatusModel.band6GStatus.getPendingNewSsid());
            String password = this.routerStatusModel.band6GStatus.getPendingNewPassPhrase();
            if (password != null) {
                routerStatusModel.band6GStatus.setPassphrase(password);
            }

            String ssid = this.routerStatusModel.band6GStatus.getPendingNewSsid();
            if (ssid != null && password != null) {
                int newNetworkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band6GStatus.setNetworkID(newNetworkId);
            }

            this.routerStatusModel.band6GStatus.pendingChangesComplete();
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_6G_WLAN");
            if (routerStatusModel.supports60G == 1) {
                config60G();
            } else {
                finishconfigWlanStep();
            }
        } else {
            // show error state or connection lost handling
            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                handleConnectionLost(
                        this.wizardStatusModel.stepStartConfigWLAN,
                        this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_6G_WLAN");
                this.wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    /**
     * No region or wireless mode is sent for 60 GHz, so only the SSID and password must be
     * present.
     */
    private void config60G() {
        this.trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
        String ssid = this.routerStatusModel.band60GStatus.getPendingNewSsid();
        String channel = WifiSettingHelper.getChannelId(routerStatusModel, "60 GHz Details");
        String encryption = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band60GStatus);
        String password = this.routerStatusModel.band60GStatus.getPendingNewPassPhrase();
        if (ssid != null && password != null) {
            this.deviceAPIController.sendSet60G(ssid, password, channel, encryption);
        }
    }

    @Override
    public void config60gResults(boolean success, @NonNull String respCode) {
        if (success) {
            String ssid = this.routerStatusModel.band60GStatus.getPendingNewSsid();
            String password = this.routerStatusModel.band60GStatus.getPendingNewPassPhrase();
            if (ssid != null && password != null) {
                int newNetworkId = connectivityController.addCredentials(ssid, password);
                routerStatusModel.band60GStatus.setNetworkID(newNetworkId);
            }

            this.routerStatusModel.band60GStatus.pendingChangesComplete();
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
            finishconfigWlanStep();
        } else {
            // show error state or connection lost handling
            TransitionTracker.get().begin();
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                handleConnectionLost(
                        this.wizardStatusModel.stepStartConfigWLAN,
                        this.wizardStatusModel.stepConfigWLAN,
                        this.wizardStatusModel.stepFinishConfigWLAN);
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.TRY_AGAIN);
                this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_60G_WLAN");
                this.wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepConfigWLAN.setCompleted(false);
                this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);

                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    @Override
    public void configGuest2GEnable2Results(boolean success) {
        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");
            String newGuestSSID = this.routerStatusModel.guestStatus.getPendingNewSsid();
            String newGuestkey = this.routerStatusModel.guestStatus.getPendingKey();

            if (newGuestSSID != null) {
                this.routerStatusModel.guestStatus.setSsid(newGuestSSID);
            }

            if (newGuestkey != null) {
                this.routerStatusModel.guestStatus.setKey(newGuestkey);
            }

            this.routerStatusModel.guestStatus.setEncryption(
                    this.routerStatusModel.guestStatus.getPendingEncryption());


            if (this.routerStatusModel.supports5GGuest == 1 || this.routerStatusModel.supports5GGuest == 2) {
                config5GGuest();
            } else {
                finishconfigWlanStep();
            }

        } else {
            this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_GUEST_WLAN");

            if (this.routerStatusModel.supports5GGuest == 1 || this.routerStatusModel.supports5GGuest == 2) {
                config5GGuest();
            } else {
                finishconfigWlanStep();
            }
        }

    }

    /**
     * Sends the 2.4 GHz guest enabled value with the 5 GHz guest name, an empty key and "None"
     * encryption; nothing is sent when the pending name is null.
     */
    private void config5GGuest() {
        String ssid = this.routerStatusModel.guest5GStatus.getPendingNewSsid();
        if (ssid != null) {
            this.deviceAPIController.sendSet5GGuestEnableUpdate(this.routerStatusModel.guestStatus.getEnabledString(), ssid, "", "None", "");
        }
    }

    @Override
    public void configGuest5GEnable2Results(boolean success) {
        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN");

            String newSSID = this.routerStatusModel.guest5GStatus.getPendingNewSsid();
            if (newSSID != null) {
                this.routerStatusModel.guest5GStatus.setSsid(newSSID);
            }

            String newkey = this.routerStatusModel.guest5GStatus.getPendingKey();
            if (newkey != null) {
                this.routerStatusModel.guest5GStatus.setKey(newkey);
            }

            this.routerStatusModel.guest5GStatus.setEncryption(
                    this.routerStatusModel.guest5GStatus.getPendingEncryption());

            if (this.routerStatusModel.supports5GGuest == 2) {
                config5G1Guest();
            } else {
                finishconfigWlanStep();
            }
        } else {
            this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN");

            if (this.routerStatusModel.supports5GGuest == 2) {
                config5G1Guest();
            } else {
                finishconfigWlanStep();
            }
        }

    }

    /**
     * Same request form as config5GGuest, for the second 5 GHz guest.
     */
    private void config5G1Guest() {
        String ssid = this.routerStatusModel.guest5G1Status.getPendingNewSsid();
        if (ssid != null) {
            this.deviceAPIController.sendSet5G1GuestEnableUpdate(this.routerStatusModel.guestStatus.getEnabledString(), ssid, "", "None", "");
        }
    }

    @Override
    public void configGuest5G1Enable2Results(boolean success) {
        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN");
            String newSSID = this.routerStatusModel.guest5G1Status.getPendingNewSsid();
            String newkey = this.routerStatusModel.guest5G1Status.getPendingKey();

            if (newSSID != null) {
                this.routerStatusModel.guest5G1Status.setSsid(newSSID);
            }

            if (newkey != null) {
                this.routerStatusModel.guest5G1Status.setKey(newkey);
            }
            this.routerStatusModel.guest5G1Status.setEncryption(this.routerStatusModel.guest5G1Status.getPendingEncryption());
            finishconfigWlanStep();
        } else {
            this.trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN");
            finishconfigWlanStep();
        }
    }

    @Override
    public void extenderFoundResults(@NonNull DetectionResponse detectionResponse, @NonNull String hostAddress) {
        NtgrLog.log("RouterWizardController", "getMDNSData extenderFoundResults hostAddr: " + hostAddress);
        String ip = "";
        for (Extender extender : this.routerStatusModel.extServiceHashMap.values()) {
            if (TextUtils.isEmpty(extender.model)) // no model detected yet
            {
                ip = extender.hostAddress;
            }
        }

        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
        } else if (detectionResponse.detectionError != null) {
            switch (detectionResponse.detectionError) {
                case PD_ERROR_MIN_FW_CHECK:
                    // same as success path
                case PD_SUCCESS:
                    Extender extender = this.routerStatusModel.extServiceHashMap.get(hostAddress);
                    if (this.routerStatusModel.extServiceHashMap != null &&
                            this.routerStatusModel.extServiceHashMap.size() > 0 &&
                            extender != null) {
                        extender.model = detectionResponse.model;
                        extender.fwVersion = detectionResponse.firmware;
                        extender.region = detectionResponse.regionTag;
                        extender.internetConnectionStatus = detectionResponse.internetConnectionStatus;
                        extender.soapVersion = detectionResponse.soapVersion;
                    }
            }
        }
        RouterDetectionHelper.removeExtenderIfNotSupported(detectionResponse, hostAddress, this.routerStatusModel);
        NtgrLog.log("RouterWizardController", "getMDNSData extenderFoundResults lastHostAddress: " + ip);

        this.wizardStatusModel.stepGetMDNSData.setCompleted(true);
        checkWizardProgress();
    }

    /**
     * Closes the WLAN configuration chain; the next check reaches stepFinishConfigWLAN, which
     * closes the router session.
     */
    private void finishconfigWlanStep() {
        this.wizardStatusModel.stepConfigWLAN.setCompleted(true);
        checkWizardProgress();
    }

    /**
     * The in-progress flag keeps resumeAppAfterLeaving from re-entering the loop until the delayed
     * success handler clears it.
     */
    private void setBlankStateFalse() {
        isSetBlankStateInProgress = true;
        this.deviceAPIController.setBlankState();
    }

    @Override
    public void setBlankStateSuccess(boolean success, @NonNull String respCode) {
        NtgrLog.log("RouterWizardController", "setBlankStateSuccess -> respCode: " + respCode);
        if (Boolean.TRUE.equals(success)) {
            OptimizelyHelper.trackEvent("EVENT_SetupCompleted");
            OptimizelyHelper.trackEventDeviceId("EVENT_SetupCompleted_DevID");
            OptimizelyHelper.trackEvent("EVENT_SetupCompleted_SN", this.routerStatusModel.getSerialNumber());
            localStorageModel.setCompletedSetupID(localStorageModel.getSetupID());
            localStorageModel.saveShouldCallRouterOnboardCHPAppEvent(true);
            // reset armor status and device id
            ArmorUtils.resetArmorStatusAndClearDeviceId(localStorageModel, routerStatusModel);
            UtilityMethods.clearCacheOnboarding(localStorageModel, this.routerStatusModel.getSerialNumber(), navController);
            new Handler().postDelayed(() -> {
                this.trackingController.trackServiceCallCompleted("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                this.routerStatusModel.setBlankState(RouterStatusModel.ConfigStatus.SETUP);
                this.wizardStatusModel.stepSetBlankState.setCompleted(true);
                isSetBlankStateInProgress = false;
                this.deviceAPIController.unRegisterAllCallbackHandlers();
                NtgrEventManager.setupComplete(routerStatusModel.model, routerStatusModel.firmwareVersion, routerStatusModel.serialNumber);
                NtgrEventManager.appEventRouterOnboarded();
                checkWizardProgress();
            }, getConfigModel().getSetBlankStateWaitTime());
        } else {
            // show error dialog or connection lost handling
            TransitionTracker.get().begin();
            this.navController.cancelProgressDialog();
            if (RouterConnectedListener.isConnectionLost(respCode, this.appContext)) {
                isSetBlankStateInProgress = false;
                handleConnectionLost(this.wizardStatusModel.stepFinished);
            } else {
                this.navController.showBlankStateRetryDialogRouter();
                TransitionTracker.get().end("Screen_ConfigError");
            }
        }
    }

    /**
     * Closes the router's configuration session; the reply arrives in configFinishedResults.
     */
    private void configFinished() {
        this.deviceAPIController.sendFinishConfig();
    }

    @Override
    public void configFinishedResults(boolean success) {
        TransitionTracker.get().begin("Screen_Personalizing");

        if (success) {
            this.trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        } else {
            this.trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        }

        if (Boolean.TRUE.equals(this.wizardStatusModel.stepFinishConfigAdmin.isCompleted())) {
            this.wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
            setAutoConnectionInProgress(false);

            if (SliderHelper.isEducationalSliderEnabled(this.routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
            }

            if (!this.wizardStatusModel.networkPersonalizationSkipped) {
                autoConnect();
            } else {
                NtgrLog.log("RouterWizardController", "configFinishedResults: Calling Auto Connect with NO DELAY to all OS to hit DNS Queries");
                autoConnect(ConnectivityController.AutoConnectType.NO_DELAY);
            }
        } else {
            this.wizardStatusModel.stepFinishConfigAdmin.setCompleted(true);
            checkWizardProgress();
        }
    }

    /**
     * Stores the 2.4 GHz channel list only when the request succeeded and the band object exists;
     * otherwise it only logs.
     */
    public void get2GAvailableChannelResults(boolean success, @NonNull String[] channels) {
        if(Boolean.TRUE.equals(success) && routerStatusModel.band2GStatus != null){
            NtgrLogger.ntgrLog("RouterWizardController", "RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
            routerStatusModel.band2GStatus.setAvailableChannel(channels);
        }else{
            NtgrLogger.ntgrLog("RouterWizardController", "FAILED RouterWLANSetConfigSoapService.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL", NtgrLogger.LogType.V);
        }
    }

    /**
     * Starts the ethernet-port check, whose reply arrives in ethernetPluggedInResults, and a new
     * internet-check timer that netgearFileDownloadResult later observes.
     */
    public void checkForInternet(){
        navController.finishChangeAdmin();
        navController.cancelInternetNotDetectedDialog();
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.ETHERNET_CHECK);
        this.deviceAPIController.checkEthernet();
        internetCheckUseCase = new InternetCheckUseCase();
        internetCheckUseCase.callInternetCheckTimer();
    }


    /**
     * If personalize is already complete, for example after going back through the steps, the
     * active step completes at once. Otherwise the router-active screen waits for
     * activatedCompleted.
     */
    public void showActiveScreen() {
        if (Boolean.TRUE.equals(wizardStatusModel.stepPersonalize.isCompleted())) {
            activatedCompleted();
        } else {
            if(!leftApp) {
                navController.showRouterWizardContent(contentModel.routerActiveContent, RouterWizardActivity.RouterWizardActivityState.ROUTER_ACTIVE);
            }
        }
    }

    /**
     * Only asks the router for regions when no country is selected yet. If one is already
     * selected, nothing happens and the fetch step stays open until apsSkuNextStep or a back
     * handler changes it.
     */
    private void showFetchCountry() {
        NtgrLog.log("RouterWizardController", "showFetchCountry");
        if (navController.getCountrySelection() == null) {
            Activity activity = navController.routerWizardActivityInstance();
            if (activity != null) {
                navController.showProgressDialog(activity, appContext.getString(R.string.please_wait));
            }
            deviceAPIController.sendGetWirelessRegionList();
        }
    }
    @Override
    public void ethernetPluggedInResults(boolean success, boolean ethernetUp, @NonNull String errorCode) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterEthernetLinkStatusService.ACTION_ROUTER_GET_INTERNET_PORT_INFO");
            if (ethernetUp) {
                NtgrEventManager.setEthernetCheckDuringOnboarding("yes");
                downloadRetryCount = 0;
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.ETHERNET_SUCCESS);
                new Handler(Looper.myLooper()).postDelayed(() -> checkInternetConnectivity(2000), 2000);
            } else {
                NtgrEventManager.setEthernetCheckDuringOnboarding("no");
                showEthernetFailView();
            }
        } else {
            NtgrEventManager.setEthernetCheckDuringOnboarding("no");
            if (errorCode.equalsIgnoreCase("401")) {
                TransitionTracker.get().begin();
                wizardStatusModel.stepCheckRouterInternet.setCompleted(false);
                wizardStatusModel.stepAuthenticate.setCompleted(false);
                checkWizardProgress();
            } else if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                TransitionTracker.get().begin();
                handleConnectionLost(wizardStatusModel.stepCheckRouterInternet);
            } else {
                trackingController.trackServiceCallFailed("RouterEthernetLinkStatusService.ACTION_ROUTER_GET_INTERNET_PORT_INFO");
                showEthernetFailView();
            }
        }
    }

    /**
     * The internet step is reopened at once; the ETHERNET_FAIL state is shown only after the
     * configured instruction timeout.
     */
    protected void showEthernetFailView() {
        wizardStatusModel.stepCheckRouterInternet.setCompleted(false);
        new Handler(Looper.myLooper()).postDelayed(() -> {
            TransitionTracker.get().begin();
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.ETHERNET_FAIL);
        }, getConfigModel().getShowInstructionTimeout());
    }

    /**
     * Resets the retry count and repeats the ethernet check with a new timer.
     */
    public void resumeCheckingInternet() {
        downloadRetryCount = 0;
        checkForInternet();
    }

    /**
     * Reuses one Handler and replaces any queued request, so repeated calls leave a single pending
     * request; the reply arrives in netgearFileDownloadResult.
     */
    private void checkInternetConnectivity(final int delay) {
        if(!leftApp){
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INTERNET_CHECK);
        }
        if(internetCheckHandler == null) {
            internetCheckHandler = new Handler();
        }
        if(internetCheckRunnable != null) {
            internetCheckHandler.removeCallbacks(internetCheckRunnable);
        }
        internetCheckRunnable = () -> {
            NtgrLog.log("RouterWizardController", "RouterTestDownloadService.startActionDownloadTestFile() called.");
            deviceAPIController.sendGetInternetStatusOnboarding();
        };
        internetCheckHandler.postDelayed(internetCheckRunnable, delay);
    }

    /**
     * Called by the separate check-internet screen. Its finish callback is kept so
     * finishCheckInternetStatus can close that screen at the router-active step, and the visible
     * flag is cleared. The internet step then completes and the loop continues before the
     * firmware-upgrade status is fetched and product registration starts.
     */
    public void internetCheckSuccess(@NonNull CheckInternetStatusFinishCallback checkInternetStatusFinishCallback) {
        NtgrLog.log("RouterWizardController", "internetCheckSuccess()");
        this.checkInternetStatusFinishCallback = checkInternetStatusFinishCallback;
        setCheckInternetStatusVisible(false);
        routerStatusModel.setEthernetCheckCompleted(false);
        wizardStatusModel.stepCheckRouterInternet.setCompleted(true);
        checkWizardProgress();
        hitFwUpgradeStatusAPI();
        navController.startProdRegBeforeSetUpRouter();
    }

    /**
     * Invokes and clears the stored callback, so the screen is closed at most once.
     */
    private void finishCheckInternetStatus() {
        NtgrLog.log("RouterWizardController", "finishCheckInternetStatus()");
        if (checkInternetStatusFinishCallback != null) {
            checkInternetStatusFinishCallback.finishCheckInternetStatus();
            checkInternetStatusFinishCallback = null;
        }
    }

    public boolean getCheckInternetStatusVisible() {
        NtgrLog.log("RouterWizardController", "getCheckInternetStatusVisible(), isCheckInternetStatusVisible = " + isCheckInternetStatusVisible );
        return isCheckInternetStatusVisible;
    }

    public void setCheckInternetStatusVisible(boolean isVisible) {
        NtgrLog.log("RouterWizardController", "setCheckInternetStatusVisible(), isVisible = " + isVisible );
        isCheckInternetStatusVisible = isVisible;
    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult response) {
        NtgrLog.log("RouterWizardController", "netgearFileDownloadResult(), success = " + response.getSuccess() + " downloadRetryCount : " + downloadRetryCount);
        if (response.getSuccess()) {
            NtgrEventManager.setInternetCheckDuringOnboarding(response);
            wizardStatusModel.stepCheckRouterInternet.setCompleted(true);
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INTERNET_SUCCESS);
            checkWizardProgressWithDelay(2000, "Screen_NetworkDetected");
            hitFwUpgradeStatusAPI();
            navController.startProdRegBeforeSetUpRouter();
        } else {
            LiveDataExtensionsKt.observeOnce(internetCheckUseCase.getInternetCheckTimerFinished(), aBoolean -> {
                NtgrLog.log("RouterWizardController", "getInternetCheckTimerFinished isFinished " + aBoolean);
                if (aBoolean) {
                    TransitionTracker.get().begin();
                    if (RouterConnectedListener.isConnectionLost("450", appContext)) {
                        handleConnectionLost(wizardStatusModel.stepCheckRouterInternet);
                    } else {
                        NtgrEventManager.setInternetCheckDuringOnboarding(response);
                        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INTERNET_FAIL);
                        new Handler(Looper.myLooper()).postDelayed(() -> {
                            navController.showInternetCheckFailScreen();
                            Activity activity = navController.routerWizardActivityInstance();
                            if (NavController.internetTryAgainCount >= 2) {
                                if (activity != null) {
                                    navController.showInternetNotDetectedDialog(activity);
                                }
                            }
                            TransitionTracker.get().end("Screen_NoInternet");
                        }, getConfigModel().getShowInstructionTimeout());
                    }
                } else {
                    checkInternetConnectivity(10000);
                }
            });
        }
    }

    /**
     * Re-shows the generic detection content, for screens that need to return to it.
     */
    public void showRouterWizardContent() {
        NtgrLog.log("RouterWizardController", "showRouterWizardContent()");
        navController.showRouterWizardContent(contentModel.detectRouterScreen);
    }

    /**
     * The response is stored for isFwUpgradeRequired at the firmware step; a null response makes
     * that step check firmware.
     */
    private void hitFwUpgradeStatusAPI() {
        checkFwUpgradeResponse = RegionHelper.Companion.checkFwUpgradeStatus(routerStatusModel, servicesCHPApiController);
        NtgrLog.log("RouterWizardController", "checkFirmwareInBgIfNeeded, checkFwUpgradeResponse: " + checkFwUpgradeResponse);
    }

    @Override
    public void csInternetConnectionStatus(boolean success) {
        NtgrLog.log("RouterWizardController", "csInternetConnectionStatus -> " + success);

        if (success) {
            NtgrEventManager.setInternetCheckDuringOnboarding("yes");
            wizardStatusModel.stepCheckRouterInternet.setCompleted(true);
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INTERNET_SUCCESS);
            checkWizardProgressWithDelay(2000);
        } else {
            NtgrEventManager.setInternetCheckDuringOnboarding("no");
            navController.showInternetCheckFailScreen();
        }
    }

    // Reconnects to the router after personalization, unless that already happened
    private void checkIfConnected() {
        // Marks setup as started and complete, so resume and the detection default branch behave
        // as they do after a connection.
        setupComplete = true;
        setupNewRouterInitiated = true;
        if (!wizardStatusModel.networkPersonalizationSkipped) {
            // handleConnectSuccess sets autoReconnectAfterPersonalization once the WLAN finish
            // step is complete; if it is already set, only the detect-again step is closed and the
            // loop continues.
            if (!((Boolean.TRUE.equals(wizardStatusModel.autoReconnectAfterPersonalization.isCompleted())))) {
                connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
                if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                    SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
                }
                autoConnect();
            } else {
                wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
                checkWizardProgress();
            }
        } else {
            NtgrLog.log("RouterWizardController", "checkIfConnected: Calling Auto Connect with NO DELAY to all OS to hit DNS Queries");
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
            }
            autoConnect(ConnectivityController.AutoConnectType.NO_DELAY);
        }
    }


    /**
     * Returns false only when the defer flag is on, a response exists and it says no upgrade is
     * required; a disabled flag or a missing response means the check runs.
     */
    private boolean isFwUpgradeRequired(){
        if(OptimizelyHelper.isFwDeferFeatureEnabled()){
                if(checkFwUpgradeResponse != null){
                    if(!checkFwUpgradeResponse.getUpgradeRequired()){
                        return false;
                    }
                }
        }
        return true;
    }

    /**
     * Routers whose feature list and device mode pass isLantaViaSupported can skip the check
     * through the bypass flag, with events sent for either choice; other routers always check.
     * When no upgrade is required, the step completes without a request.
     */
    private void checkForFirmware() {
        NtgrLog.log("RouterWizardController", "checkForFirmware");

        if (isFwUpgradeRequired()) {
            if (FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode())) {
                NtgrLog.log("RouterWizardController", "checkForFirmware : current FW supports Armor : checking optimizely feature BYPASS_FW_UPDATE_CHECK");

                boolean byPassFWUpdateCheck = OptimizelyHelper.isByPassFWUpdateCheckEnabled();
                NtgrEventManager.sendFWCheckEvent("FwUpdatePromptExp");
                if (byPassFWUpdateCheck) {
                    NtgrLog.log("RouterWizardController", "checkForFirmware : featue BYPASS_FW_UPDATE_CHECK is enabled - Will not check for updates");
                    NtgrEventManager.sendFWCheckEvent("FwUpdatePromptBypassed");
                    skipCheckForFirmware();
                } else {
                    NtgrLog.log("RouterWizardController", "checkForFirmware : featue BYPASS_FW_UPDATE_CHECK is disabled - Will check for updates");
                    NtgrEventManager.sendFWCheckEvent("ContinueFWUpdateCheck");
                    callCheckForFirmware();
                }
            } else {
                NtgrLog.log("RouterWizardController", "checkForFirmware : current FW does NOT support Armor - Will check for updates");
                callCheckForFirmware();
            }
        } else {
            skipCheckForFirmware();
        }

    }

    /**
     * First visit: shows FIRMWARE_CHECK. Outside onboarding, a router whose last check was for
     * this serial number is skipped; otherwise the check is sent and marked in progress. Later
     * visits while in progress reconnect only after fwSuccessReconnect set
     * firmwareUpdateAutoConnect, and otherwise wait.
     */
    private void callCheckForFirmware() {
        NtgrLog.log("RouterWizardController", "callCheckForFirmware");

        if (!firmwareUpdateInProgress) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_CHECK);
            if (!onBoarding && (routerStatusModel.upgradeInformation != null && routerStatusModel.upgradeInformation.getLastCheckedDeviceSerialNumber().equals(routerStatusModel.serialNumber))) {
                // Outside onboarding, skip if this router was already checked
                NtgrLog.log("RouterWizardController", "callCheckForFirmware : sendCheckRouterFirmware condition not satisfied");
                skipCheckForFirmware();
                return;
            }

            deviceAPIController.sendCheckRouterFirmware();
            firmwareUpdateInProgress = true;
        } else if (firmwareUpdateAutoConnect) {
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            autoConnect();
        } else {
            NtgrLog.log("RouterWizardController", "No action required");
        }
    }

    private void skipCheckForFirmware(){
        NtgrLog.log("RouterWizardController", "skipCheckForFirmware");
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        checkWizardProgress();
    }

    /**
     * The upgrade info is first stored with default flags, then replaced when an update exists. An
     * update counts as available when newVersion is not empty, differs from currentVersion and is
     * not the literal "anyType{}"; for example current "V1" and new "V2" shows the confirmation.
     * Up to date shows FIRMWARE_UP_TO_DATE without completing the step. A non-connection failure
     * completes the step and shows the failure state.
     */
    @Override
    public void firmwareCheckResults(boolean success, @NonNull String currentVersion, @NonNull String newVersion, @NonNull String errorCode) {
        TransitionTracker.get().begin("Screen_CheckingFW");
        routerStatusModel.upgradeInformation = new UpgradeInformation(false, true, routerStatusModel.serialNumber, currentVersion, newVersion);
        UpdateScoreFactory.getInstance(appContext).setNhFWResponseCode(errorCode);
        if (success) {
            trackingController.trackServiceCallCompleted("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_CHECK_FIRMWARE");
            if (!"anyType{}".equals(newVersion) && !currentVersion.equals(newVersion) && !newVersion.equals("")) {
                routerStatusModel.upgradeInformation = new UpgradeInformation(true, false, routerStatusModel.serialNumber, currentVersion, newVersion);
                showUpdatedFirmwareAvailableScreen();
            } else {
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_UP_TO_DATE);
                TransitionTracker.get().end("Screen_FWUpToDate");
            }
        } else {
            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepCheckFirmware);
            } else {
                trackingController.trackServiceCallFailed("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_CHECK_FIRMWARE");
                wizardStatusModel.stepCheckFirmware.setCompleted(true);
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_CHECK_FAIL);
                TransitionTracker.get().end("Screen_CheckingFWError");
            }
        }
    }

    /**
     * The confirmation screen answers through userAcceptFirmwareUpate or userDeclineFirmwareUpate.
     */
    private void showUpdatedFirmwareAvailableScreen() {
        if (!leftApp) {
            navController.showFirmwareConfirmation("RouterWizardController");
        }
    }

    public void userAcceptFirmwareUpate() {
        updateFirmware();
    }

    /**
     * Declining completes the firmware step and continues the loop.
     */
    public void userDeclineFirmwareUpate() {
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        checkWizardProgress();
    }

    /**
     * Screen changes are skipped in the background, but the update request is always sent.
     */
    public void updateFirmware() {
        if (!leftApp) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_DOWNLOAD);
        }
        if (!leftApp) {
            navController.showRouterWizardContent(contentModel.detectRouterScreen);
        }
        deviceAPIController.sendUpdateRouterFW();
    }

    /**
     * Success records the new firmware version without its region, clears firmware details and
     * waits for install and reboot. On failure, a lost connection reopens stepUpdateFirmware plus
     * detection; any other error goes to firmwareCheckOrUpdateProblem.
     */
    @Override
    public void updateFirmwareResult(boolean success, @NonNull String errorCode) {
        TransitionTracker.get().begin();
        if (success) {
            trackingController.trackServiceCallCompleted("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE");
            if (routerStatusModel.upgradeInformation != null) {
                routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion());
            }
            routerStatusModel.clearFirmWareDetailsOnUpdateSuccess(appContext);
            waitForFirmwareInstallAndReboot();
        } else {
            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepUpdateFirmware);
            } else {
                trackingController.trackServiceCallFailed("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE");
                firmwareCheckOrUpdateProblem();
            }
        }
    }

    /**
     * The progress bar runs for the full recovery time, while the success state is scheduled
     * restart-Wi-Fi-delay earlier. For recovery 180000 and restart delay 60000, FIRMWARE_SUCCESS
     * is posted after 120000 ms.
     */
    public void waitForFirmwareInstallAndReboot() {
        trackingController.logForDebug("waitForFirmwareInstallAndReboot");
        contentModel.installFirmwareStep.setProgressDuration(routerStatusModel.getFwUpdateRecovery());
        if (!leftApp) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_INSTALL);
        }
        updateFWWithDelay(routerStatusModel.getFwUpdateRecovery() - routerStatusModel.getRestartWifiDelay());
    }

    /**
     * Shares delayHandler and delayedRunnable with checkWizardProgressWithDelay, so posting here
     * cancels a pending delayed progress check and vice versa.
     */
    private void updateFWWithDelay(final int delay) {
        if(delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }
        delayHandler = new Handler();
        delayedRunnable = () -> {
            TransitionTracker.get().begin();
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_SUCCESS);
        };
        delayHandler.postDelayed(delayedRunnable, delay);
    }

    private void firmwareCheckOrUpdateProblem() {
        // indicate the check firmware step is completed and let the user continue.
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        if (!leftApp) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_UPDATE_FAIL);
        }
    }

    /**
     * Clearing the in-progress flag lets callCheckForFirmware send a fresh check.
     */
    public void checkFirmwareAgain() {
        wizardStatusModel.stepCheckFirmware.setCompleted(false);
        firmwareUpdateInProgress = false;
        checkWizardProgress();
    }


    /**
     * Public skip from the firmware screens: completes the step and continues.
     */
    public void skipCheckFirmware() {
        NtgrLog.log( "RouterWizardController", "skipCheckFirmware" );
        wizardStatusModel.stepCheckFirmware.setCompleted( true );
        checkWizardProgress();
    }


    /**
     * Runs after the firmware install. firmwareUpdateInProgress is still true here, so
     * handleConnectSuccess will complete the firmware step once the phone reconnects. The
     * in-progress flags are cleared first so autoConnect starts a fresh connect.
     */
    public void fwSuccessReconnect() {
        connectivityController.setCheckFWStatusForAppSee(true);
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
        firmwareUpdateAutoConnect = true;
        setAutoConnectionInProgress(false);
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
        }
        autoConnect();
    }


    private void wizardCompleted() {
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FINISHED);
        wizardStatusModel.stepFinished.setCompleted(false);
    }

    /**
     * For non-APS-SKU routers, the country fetch step is completed before the loop continues, so
     * only APS-SKU routers see country selection.
     */
    public void activatedCompleted(){
        NtgrLog.log("RouterWizardController","activatedCompleted");
        wizardStatusModel.stepCheckRouterActive.setCompleted(true);
        if(!CountryRegionUtils.isApsSkuSupport(routerStatusModel)){
            apsSkuNotSupports();
        }
        checkWizardProgress();
    }


    /**
     * Exit wizard and resume polling
     */
    public void exitWizard(boolean newDevice) {

        // Fills bandStatusArrayList, resumes polling and unregisters the router and parental
        // callbacks. In the foreground, a new device opens the overview, starts the update task at
        // once, gets a session token, sends terms acceptance and resets the soft-bundle
        // preferences. A known device re-registers the dashboard callbacks. In the background only
        // the saved SSID is cleared.
        NtgrLog.log("RouterWizardController","exitWizard : newDevice = "+newDevice);
        populateAPList();
        navController.hideUnhideOverviewProgressBar(false);
        NtgrEventManager.sendPollingDebug("SoapPollingResumed",
                "RouterWizardController",
                UtilityMethods.getLineNum(),
                UtilityMethods.isNeedToStartPooling());
        deviceAPIController.resumePolling();
        deviceAPIController.unRegisterRouterCallBackHandler("com.torvilor.netgearup.router.control.RouterWizardController");
        deviceAPIController.unRegisterParentalControlCallBackHandler("com.torvilor.netgearup.router.control.ParentalControlController");

        if (!leftApp) {
            if (newDevice) {

                NtgrEventManager.resetIsSPCStatusSent(false);
                NtgrEventManager.reportConnectionType(GlobalModeSetting.getMode());
                navController.showOverview("Router", onBoarding, newDevice, false);
                NtgrEventManager.sendPollingDebug("SoapPollingStarted",
                        "RouterWizardController",
                        UtilityMethods.getLineNum(),
                        UtilityMethods.isNeedToStartPooling());
                deviceAPIController.createUpdateTask(0L);
                ssoWizardController.getSessionToken();
                sendTermsAccpetedValue();

                // The two preference writes are suspend calls, so they are launched on GlobalScope
                // and may finish after this method returns.
                if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SoftBundleSatStatusPreferences.Companion.getInstance().
                                saveSoftBundleDetectingSatCtaTapped("", routerStatusModel.getSerialNumber(), continuation));

                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SoftBundleSatStatusPreferences.Companion.getInstance().
                                saveSatConnectingTimerFinished(-1, routerStatusModel.getSerialNumber(), continuation));
                    navController.saveAppOpenCountSoftBundle(onBoarding);
                }
            } else {
                navController.registerDashboardCallbacks();
            }
        }
        connectivityController.setSsidBeforeRebootInstr("");
    }

    /**
     * Appends in the order 2.4, 5-1, 5, 6, 60 GHz, skipping missing bands. The list is only
     * emptied by initializeWizardModel and resetWizard, so each exit after one of those adds each
     * band once.
     */
    private void populateAPList() {

        if (routerStatusModel.band2GStatus != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band2GStatus);
        }
        if (routerStatusModel.band5G1Status != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band5G1Status);        }
        if (routerStatusModel.band5GStatus != null) {
           routerStatusModel.bandStatusArrayList.add(routerStatusModel.band5GStatus);
        }
        if (routerStatusModel.band6GStatus != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band6GStatus);
        }
        if (routerStatusModel.band60GStatus != null) {
            routerStatusModel.bandStatusArrayList.add(routerStatusModel.band60GStatus);
        }
    }

    /**
     * The tcAcceptance value is compared with -1.0 and the compare result decides via
     * isTCAccepted. When accepted, 1 or 0 is sent from the stored terms choice; the reply is only
     * logged.
     */
    private void sendTermsAccpetedValue(){

        if (FeatureListHelper.isTCAccepted(Double.compare(routerStatusModel.getFeatureList().getTcAcceptance(), -1.0))) {
            int status = localStorageModel.getTermsAccepted() ? 1 : 0;
            deviceAPIController.sendSetUserOptionsTC(status);
        }

    }

    // ------------------------------------------------------------------------
    // CONNECTION TYPES
    // ------------------------------------------------------------------------

    public void setStaticIP(@NonNull final String ip, @NonNull final String subnet, @NonNull final String gateway, @NonNull final String dns,@Nullable ConfigurationResponseInterface responseInterface) {

        // The pending method becomes configMethod only on success. The chain is config start → set
        // IP interface → config finish, each task started inside the previous DonePipe, and a
        // failure at any stage goes to fail. With responseInterface, results go to it and the
        // wizard screens and steps are untouched. Without it, success reopens detection and
        // authentication and re-enters the loop after the static-IP delay.
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.STATIC;

        if (responseInterface == null) {

            if (!leftApp) {

                navController.showRouterWizardContent(contentModel.detectRouterScreen);
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
            }
        }

        RouterConfigStartedTask configStartedTask = new RouterConfigStartedTask(appContext);

        configStartedTask.getPromise()
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterSetIpInterfaceInfoTask ipInfoTask = new RouterSetIpInterfaceInfoTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = ipInfoTask.getPromise();
                    ipInfoTask.execute(new RouterSetIpInterfaceParam(ip, subnet, gateway, dns, routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));

                    return promise;

                })
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterConfigFinishedTask configFinishedTask = new RouterConfigFinishedTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = configFinishedTask.getPromise();
                    configFinishedTask.execute(new RouterTaskParam(routerStatusModel.soapPort,
                            getConfigModel().getSoapRequestConfigFinishedTimeout()));

                    return promise;

                })
                .done(response -> {
                    if (responseInterface != null) {
                        responseInterface.handleConfigurationSuccessResponse();
                    } else {
                        trackingController.trackServiceCallCompleted("RouterSetIpInterfaceInfoTask");

                        // Success
                        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
                        routerStatusModel.pendingConfigMethod = null;
                        contentModel.changingConnectionTypeDelayStep.setProgressDuration(getConfigModel().getSetStaticIPDelay());

                        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
                        wizardStatusModel.stepDetectRouter.setCompleted(false);
                        wizardStatusModel.stepAuthenticate.setCompleted(false);
                        checkWizardProgressWithDelay(getConfigModel().getSetStaticIPDelay());
                    }
                })
                .fail(response -> {

                    trackingController.trackServiceCallFailed("RouterSetIpInterfaceInfoTask");

                    // Error
                    if (responseInterface != null) {
                        responseInterface.handleConfigurationFailureResponse();
                    } else {
                        handleFailedResponse(response);
                    }
                });

        // Start
        trackingController.trackServiceCallStarted("RouterSetIpInterfaceInfoTask");

        // The promise chain is wired before the first task executes.
        configStartedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Same three-stage chain as setStaticIP with connection type "PPTP" and the given fields.
     * There is no responseInterface, so success always reopens detection and authentication and
     * re-enters after the PPTP delay; failure goes to handleFailedResponse.
     */
    public void setPptp(@NonNull final String username,
                        @NonNull final String password,
                        @NonNull final String idletimer,
                        @NonNull final String connectionID,
                        @NonNull final String PPTPMyIP,
                        @NonNull final String PPTPServerIP,
                        @NonNull final String BigpondAuthServer,
                        @NonNull final String PrimaryDNS,
                        @NonNull final String SecondaryDNS) {
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.PPTP;

        if (!leftApp) {
            navController.showRouterWizardContent(contentModel.detectRouterScreen);
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
        }

        RouterConfigStartedTask configStartedTask = new RouterConfigStartedTask(appContext);

        configStartedTask.getPromise()
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterSetConnectionTypeTask connectionTask = new RouterSetConnectionTypeTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = connectionTask.getPromise();
                    connectionTask.execute(new RouterSetConnectionTypeParam("PPTP", username, password,idletimer, connectionID,PPTPMyIP, PPTPServerIP, BigpondAuthServer, PrimaryDNS, SecondaryDNS, routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));

                    return promise;
                })
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterConfigFinishedTask configFinishedTask = new RouterConfigFinishedTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = configFinishedTask.getPromise();
                    configFinishedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestConfigFinishedTimeout()));

                    return promise;
                })
                .done(response -> {

                    // Success
                    trackingController.trackServiceCallCompleted("RouterSetConnectionTypeTask");

                    routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
                    routerStatusModel.pendingConfigMethod = null;
                    contentModel.changingConnectionTypeDelayStep.setProgressDuration(getConfigModel().getSetPPtpDelay());

                    navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
                    wizardStatusModel.stepDetectRouter.setCompleted(false);
                    wizardStatusModel.stepAuthenticate.setCompleted(false);

                    checkWizardProgressWithDelay(getConfigModel().getSetPPtpDelay());
                })
                .fail(response -> {

                    // Error
                    trackingController.trackServiceCallFailed("RouterSetConnectionTypeTask");

                    handleFailedResponse(response);
                });

        // Start
        trackingController.trackServiceCallStarted("RouterSetConnectionTypeTask");

        configStartedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Same chain with connection type "PPPoE" and the credentials. With responseInterface, results
     * go to it and the wizard is untouched; without it, success re-enters after the PPPoE delay.
     */
    public void setPPPoE(@NonNull final String username, @NonNull final String password,@Nullable ConfigurationResponseInterface responseInterface) {

        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.PPPOE;

        if (responseInterface == null) {

            if (!leftApp) {
                navController.showRouterWizardContent(contentModel.detectRouterScreen);
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
            }
        }


        RouterConfigStartedTask configStartedTask = new RouterConfigStartedTask(appContext);

        configStartedTask.getPromise()
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterSetConnectionTypeTask connectionTask = new RouterSetConnectionTypeTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = connectionTask.getPromise();
                    connectionTask.execute(new RouterSetConnectionTypeParam("PPPoE", username, password, routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));

                    return promise;
                })
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterConfigFinishedTask configFinishedTask = new RouterConfigFinishedTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = configFinishedTask.getPromise();
                    configFinishedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestConfigFinishedTimeout()));

                    return promise;
                })
                .done(response -> {
                    if (responseInterface != null) {
                        responseInterface.handleConfigurationSuccessResponse();
                    } else {
                        // Success
                        trackingController.trackServiceCallCompleted("RouterSetConnectionTypeTask");

                        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
                        routerStatusModel.pendingConfigMethod = null;
                        contentModel.changingConnectionTypeDelayStep.setProgressDuration(getConfigModel().getSetPPPoEDelay());

                        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
                        wizardStatusModel.stepDetectRouter.setCompleted(false);
                        wizardStatusModel.stepAuthenticate.setCompleted(false);

                        checkWizardProgressWithDelay(getConfigModel().getSetPPPoEDelay());
                    }

                })
                .fail(response -> {

                    // Error
                    trackingController.trackServiceCallFailed("RouterSetConnectionTypeTask");
                    if (responseInterface != null) {
                        responseInterface.handleConfigurationFailureResponse();
                    } else {
                        handleFailedResponse(response);
                    }
                });

        // Start
        trackingController.trackServiceCallStarted("RouterSetConnectionTypeTask");

        configStartedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Same chain with connection type "DHCP". Failures go straight to handleFailedResponse without
     * tracking, and success re-enters after the DHCP delay.
     */
    public void setDHCP() {

        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.DHCP;

        if (!leftApp) {

            navController.showRouterWizardContent(contentModel.detectRouterScreen);
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
        }

        RouterConfigStartedTask configStartedTask = new RouterConfigStartedTask(appContext);

        configStartedTask.getPromise()
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterSetConnectionTypeTask connectionTask = new RouterSetConnectionTypeTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = connectionTask.getPromise();
                    connectionTask.execute(new RouterSetConnectionTypeParam("DHCP", routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));

                    return promise;
                })
                .then((DonePipe<SoapResponse, SoapResponse, SoapResponse, Void>) response -> {

                    RouterConfigFinishedTask configFinishedTask = new RouterConfigFinishedTask(appContext);
                    Promise<SoapResponse, SoapResponse, Void> promise = configFinishedTask.getPromise();
                    configFinishedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestConfigFinishedTimeout()));

                    return promise;
                })
                .done(response -> {

                    // Success
                    routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
                    routerStatusModel.pendingConfigMethod = null;
                    contentModel.changingConnectionTypeDelayStep.setProgressDuration(getConfigModel().getSetDHCPDelay());

                    navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
                    wizardStatusModel.stepDetectRouter.setCompleted(false);
                    wizardStatusModel.stepAuthenticate.setCompleted(false);

                    checkWizardProgressWithDelay(getConfigModel().getSetDHCPDelay());
                })
                .fail(this::handleFailedResponse);

        configStartedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * An access-denied reply triggers a new login; any other failure re-enters the loop after the
     * DHCP delay, whichever connection type failed.
     */
    private void handleFailedResponse(SoapResponse soapResponse) {
        if (soapResponse.accessDenied) {
            // reauthenticate
            authenticateRouter();
        } else {
            // Possibly router error if something went wrong
            checkWizardProgressWithDelay(getConfigModel().getSetDHCPDelay());
        }
    }

    // ------------------------------------------------------------------------
    // RESET TO FACTORY DEFAULTS
    // ------------------------------------------------------------------------

    public void factoryReset() {

        // Sends the stored password for the current device class and closes the overview straight
        // after the request, before the reply arrives.
        deviceAPIController.factoryReset(localStorageModel.getPassword(routerStatusModel.getDeviceClass()));
        navController.finishOverviewActivity();
    }

    @Override
    public void factoryResetResult(boolean success) {

        if (success) {

            trackingController.trackServiceCallCompleted("ResetToFactoryDefault");

            resetWizard();

            contentModel.resetDelayStep.setProgressDuration(getConfigModel().getFactoryResetDelay());

            if (!leftApp) {
                navController.showWizardContent(contentModel.resetDelayStep, true);
            }

            checkWizardProgressWithDelay(getConfigModel().getFactoryResetDelay());

        } else {

            trackingController.trackServiceCallFailed("ResetToFactoryDefault");

        }
    }

    public void resetWizard() {
        resetWizard(false);
    }
    /**
     * Reopens the detection through WLAN credential steps and the terms step, and replaces the
     * band models with a fresh 2.4 GHz band and guest, nulling the rest. preserveKeySteps keeps
     * the firmware and personalize steps; the delayed appReset path passes true.
     */
    public void resetWizard(boolean preserveKeySteps) {

        // Reset steps
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepTermsAgreed.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepCheckBlankState.setCompleted(false);

        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);

        wizardStatusModel.stepGatherWlanInfo.setCompleted(false);
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(false);
        showDetectRouterUI = true;

        setupNewRouterInitiated = Boolean.FALSE;
        routerStatusModel.attachedDevices = new ArrayList<>();
        routerStatusModel.bandStatusArrayList = new ArrayList<>();


        // The literal "null" is sent as the SSID in both debug events to record that the pending
        // names were reset.
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID",
                "RouterWizardController", UtilityMethods.getLineNum(),
                "null");

        NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID",
                "RouterWizardController",
                UtilityMethods.getLineNum(),
                "null");

        // -----------------------------------------------
        // Band status
        routerStatusModel.band2GStatus = new BandStatus();
        routerStatusModel.band5GStatus = null;
        routerStatusModel.band5G1Status = null;
        routerStatusModel.band6GStatus = null;
        routerStatusModel.band60GStatus = null;

        // -----------------------------------------------
        // Guest Network
        routerStatusModel.guestStatus = new GuestStatus();
        routerStatusModel.guest5GStatus = null;
        routerStatusModel.guest5G1Status = null;
        routerStatusModel.guest6GStatus = null;

        // -----------------------------------------------

        if(!Boolean.TRUE.equals(preserveKeySteps)) {
            wizardStatusModel.stepCheckFirmware.setCompleted(false);
            wizardStatusModel.stepPersonalize.setCompleted(false);
        }

    }


    @Override
    public void resumeAppAfterLeaving() {
        NtgrLog.log("RouterWizardController", "resumeAppAfterLeaving");
        deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
        temporarilyLeftApp = false;
        leftApp = false;
        if (!isSetBlankStateInProgress && Boolean.TRUE.equals(setupComplete) && !navController.isTouchRegisterInProgress() && !isScanQrPopUpInProgress) {
            checkWizardProgress();
        }
    }

    @Override
    public void leavingApp() {
        if (firmwareUpdateInProgress) {
            deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
        }
        leftApp = true;
    }

    /**
     * Keeps the current step as false
     *
     */
    public void rebootModemBackPressed() {
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        navController.showProductSelection(true);
    }

    /**
     * Keeps the current step as false
     *
     */
    public void changeAdminBackPressed() {
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        showPersonalize = false;
        showUpdate = false;

        checkWizardProgress();
    }

    /**
     * Keeps the current step as false
     *
     */
    public void personalizeBackPressed() {
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        showPersonalize = false;
        showUpdate = false;

        if (CountryRegionUtils.isApsSkuSupport(routerStatusModel)) {
            wizardStatusModel.stepFetchCountry.setCompleted(false);
        } else {
            wizardStatusModel.stepCheckRouterActive.setCompleted(false);
        }

        checkWizardProgress();
    }
    /**
     * Keeps the current step as false
     *
     */
    public void countrySelectionBackPressed() {
        NtgrLog.log("RouterWizardController", "countrySelectionBackPressed");
        wizardStatusModel.stepStartConfigAdmin.setCompleted(false);
        wizardStatusModel.stepCheckRouterActive.setCompleted(false);
        wizardStatusModel.stepSetBlankState.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        wizardStatusModel.stepFinishConfigAdmin.setCompleted(false);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        wizardStatusModel.stepPersonalize.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFinishConfigWLAN.setCompleted(false);
        wizardStatusModel.stepFetchCountry.setCompleted(false);
        showPersonalize = false;
        showUpdate = false;
        checkWizardProgress();
    }
    /**
     * Sends getRemote API request to check if the device is claimed
     *
     */
    private void sendGetRemoteDevices() {
        NtgrLog.log("RouterWizardController", "sendGetRemoteDevices started");
        RemoteHelper.sendGetRemoteDevices(localStorageModel, routerStatusModel, getConfigModel(),new RemoteHelper.RemoteDeviceListAPICallback() {
            @Override
            public void success() {
                NtgrLog.log("RouterWizardController", "sendGetRemoteDevices success");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkRouterWizardProgressRunUIThread(RouterWizardController.this);
            }

            @Override
            public void failure() {
                NtgrLog.log("RouterWizardController", "sendGetRemoteDevices failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkRouterWizardProgressRunUIThread(RouterWizardController.this);
            }

            @Override
            public void ssoFailure() {
                NtgrLog.log("RouterWizardController", "sendGetRemoteDevices SSO failed");
                wizardStatusModel.stepCheckRemoteClaimed.setCompleted(true);
                navController.checkRouterWizardProgressRunUIThread(RouterWizardController.this);
            }
        });
    }

    /**
     * Connect to access point of the router
     */
    public void autoConnect() {
        if (qrCodeScanned) { // if qr code flow
            // Update Educational slider's state to connecting to router.
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            autoConnect(ConnectivityController.AutoConnectType.QR_CODE);
        } else {
            autoConnect(ConnectivityController.AutoConnectType.STANDARD);
        }
    }

    /**
     * This method is used to connect to the access point of the router.
     *
     * @param autoConnectType which contains either it is ScanQR or ProductSelection flow
     */
    public void autoConnect(@NonNull ConnectivityController.AutoConnectType autoConnectType) {
        showEducationalSliders(autoConnectType);
        navController.finishErrorActivity();
        connectivityController.setAutoConnectType(autoConnectType);
        deviceAPIController.unRegisterAllCallbackHandlers();
        applicationLifecycleHandler.unRegisterWizardController();

        if (!autoConnectionInProgress) { // startAutoConnect hasn't been called yet
            NtgrLog.log("RouterWizardController", "autoConnectionInProgress false case");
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
                    // Only records that the delay passed; a later autoConnect call uses it to
                    // choose checkDevice.
                    wifiDelayComplete = true;
                }

                @Override
                public void accessDenied(@NonNull String responseCode) {
                    NtgrLog.log("RouterWizardController", "accessDenied");
                    autoConnectionInProgress = false;
                    wifiDelayComplete = false;
                    deviceAPIController.registerCallBackHandler(RouterWizardController.this, RouterWizardController.class.getName());
                    applicationLifecycleHandler.registerWizardController(RouterWizardController.this);
                    navController.finishEducationalSliderActivity(true);
                    if (!leftApp) {
                        navController.handleAuthicationResults(false, RouterWizardController.class.getSimpleName(), responseCode);
                    }
                }

                @Override
                public void onJoinNetwork() {
                    navController.finishEducationalSliderActivity(true);
                    showDetectionState();
                }
            });
            // auto connect already started: check the device once the wifi delay is complete
        } else if (wifiDelayComplete) {
            NtgrLog.log("RouterWizardController", "wifiDelayComplete true case");
            checkDevice();
        } else {
            NtgrLog.log("RouterWizardController", "No action required");
        }

        autoConnectionInProgress = true;
    }

    /**
     * Same callbacks as autoConnect but ignores the delay event. Used when a connect is already
     * running past its delay, or when the QR popup was shown before.
     */
    public void checkDevice() {
        NtgrLog.log("RouterWizardController", "checkDevice");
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
            public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                handleConnectFailure(detectionResponseError);
            }

            @Override
            public void onDelayComplete() {
            }

            @Override
            public void accessDenied(@NonNull String responseCode) {
                NtgrLog.log("RouterWizardController", "accessDenied");
                autoConnectionInProgress = false;
                wifiDelayComplete = false;
                deviceAPIController.registerCallBackHandler(RouterWizardController.this, RouterWizardController.class.getName());
                applicationLifecycleHandler.registerWizardController(RouterWizardController.this);
                navController.finishEducationalSliderActivity(true);
                if (!leftApp) {
                    navController.handleAuthicationResults(false, RouterWizardController.class.getSimpleName(), responseCode);
                }
            }

            @Override
            public void onJoinNetwork() {
                navController.finishEducationalSliderActivity(true);
                showDetectionState();
            }
        });
    }

    /**
     * Sets both connect flags to the same value; false makes the next autoConnect start a new
     * connect.
     */
    public void setAutoConnectionInProgress(boolean autoConnectionInProgress) {
        this.autoConnectionInProgress = autoConnectionInProgress;
        wifiDelayComplete = autoConnectionInProgress;
    }

    /**
     * The slider call-to-action is reset only while the slider is visible; the detection screen
     * and the troubleshooting screen for the error follow.
     */
    protected void handleConnectFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
        TransitionTracker.get().begin();
        NtgrLog.log("RouterWizardController", "handleConnectFailure");
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel) && navController.isAbstractSliderActivityVisible()) {
            SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NONE); // resetting CTA state
        }
        showDetectionState();
        connectivityController.showTroubleshootingManualConnectScreen(detectionResponseError);
    }

    /**
     * Registers again, clears QR mode and the connect flags, and marks pending band changes as
     * applied; the 2.4 GHz band must exist. A connect after the WLAN finish marks the
     * post-personalization reconnect and the detect-again step complete. While a firmware update
     * is in progress, that step completes too.
     */
    protected void handleConnectSuccess() {
        TransitionTracker.get().begin();
        NtgrLog.log("RouterWizardController", "handleConnectSuccess");
        navController.finishEducationalSliderActivity(true);
        qrCodeScanned = false;
        deviceAPIController.registerCallBackHandler(this, RouterWizardController.class.getName());
        applicationLifecycleHandler.registerWizardController(this);
        routerStatusModel.band2GStatus.pendingChangesComplete();
        if (routerStatusModel.band5GStatus != null)
            routerStatusModel.band5GStatus.pendingChangesComplete();
        if (routerStatusModel.band6GStatus != null)
            routerStatusModel.band6GStatus.pendingChangesComplete();
        if (routerStatusModel.band60GStatus != null)
            routerStatusModel.band60GStatus.pendingChangesComplete();
        if (Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigWLAN.isCompleted())) { // reconnected after personalization
            wizardStatusModel.autoReconnectAfterPersonalization.setCompleted(true);
            wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
        }
        setupNewRouterInitiated = true; // Mark that a successful connection has happened
        setupComplete = true;
        wifiDelayComplete = false;
        autoConnectionInProgress = false;
        // This is how the firmware step completes after fwSuccessReconnect.
        if (firmwareUpdateInProgress) {
            firmwareUpdateInProgress = false;
            wizardStatusModel.stepCheckFirmware.setCompleted(true);
        }

        EducationalSliderActivity educationalSliderActivity = navController.getAbstractSliderActivity();
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel) && navController.isAbstractSliderActivityVisible() && educationalSliderActivity != null
                && educationalSliderActivity.isUserInteraction() && Boolean.TRUE.equals(wizardStatusModel.stepFinishConfigWLAN.isCompleted())) {
            SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NH_ONBOARDING_PERSONALISE);
        } else {
            // checkWizardProgress runs only here, as, if CTA is visible, UI sliders state should be left as it is.
            checkWizardProgress();
        }
    }

    /**
     * Passes when (not in the LTE flow, or the device supports LTE) and (an LTE router or LTE LAN
     * setup was chosen, or the device lacks LTE). An LTE router chosen without LAN setup but a
     * device without LTE fails the first part; a non-LTE router chosen with a device that has LTE
     * fails the second.
     */
    private boolean validateLteProductSelected(DetectionResponse detectResponse) {
        return (!isLteSupported() || detectResponse.lteSupport) && (routerStatusModel.isLteRouter() || routerStatusModel.isLteLanSetupSelected() || !detectResponse.lteSupport);
    }


    /**
     * Rerun the setup of the router
     */
    public void reRunSetup() {
        settingInitializeVariables(true, false);

        // Marking these steps as completed so they are skipped when re-running setup.
        wizardStatusModel.stepPowerCycle.setCompleted(true);
        wizardStatusModel.stepDetectRouter.setCompleted(true);
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        wizardStatusModel.stepCheckBlankState.setCompleted(true);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
        wizardStatusModel.stepConfigAPMode.setCompleted(true);
        wizardStatusModel.stepCheckTimeZone.setCompleted(true);
        wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
        wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);

        checkWizardProgress();
    }

    /**
     * True only for an LTE router whose LTE LAN setup was not selected; this chooses the SIM-card
     * path and the LTE wizard steps.
     */
    private boolean isLteSupported() {
        return routerStatusModel.isLteRouter() && !routerStatusModel.isLteLanSetupSelected();
    }

    /**
     * Unregisters all handlers, stops the update task and registers the parental and lifecycle
     * handlers; the router callback is registered later by checkWizardProgress. Every per-run flag
     * is reset, and setupComplete is true outside onboarding so resume re-enters the loop. The
     * step model is reset last, after onBoarding and qrCodeScanned are set.
     */
    private void settingInitializeVariables(boolean onBoard, boolean qrCodeScan) {
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();
        deviceAPIController.registerParentalControlCallBackHandler(this, "com.torvilor.netgearup.router.control.ParentalControlController");

        applicationLifecycleHandler.registerWizardController(this);
        onBoarding = onBoard;
        isRouterDetected = false;
        showDetectRouterUI = true;
        setupNewRouterInitiated = false;
        setupComplete = !onBoarding; // setup counts as complete when not onboarding
        skipPhysicalSetup = false;
        showPersonalize = false;
        showUpdate = false;
        temporarilyLeftApp = false;
        firmwareUpdateInProgress = false;
        firmwareUpdateAutoConnect = false;
        leftApp = false;
        wifiDelayComplete = false;
        autoConnectionInProgress = false;
        wizardStatusModel.networkPersonalizationSkipped = false;
        wizardStatusModel.currentRouterSupported = false;
        isRouterStatusModelClearedInOnboarding = false;
        isScanQrPopUpAlreadyShown = false;
        isScanQrPopUpInProgress = false;
        skipPowerUpCycle = false;
        routerStatusModel.setEthernetCheckCompleted(false);
        setCheckInternetStatusVisible(false);

        qrCodeScanned = qrCodeScan;
        initializeWizardModel(onBoarding);
    }

    /**
     * Clears only the QR popup and power-up skip flags, leaving the rest of the run untouched.
     */
    public void resetGlobalVariables() {
        isScanQrPopUpInProgress = false;
        skipPowerUpCycle = false;
    }


    /**
     * This method is used to show instructions while connecting to the router.
     *
     * @param autoConnectType auto connect type are: QR Code based or standard flow
     */
    private void showEducationalSliders(ConnectivityController.AutoConnectType autoConnectType) {
        NtgrLog.log("RouterWizardController", "showEducationalSliders : autoConnectType = " + autoConnectType);
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) { // show educational slider
            NtgrLog.log("RouterWizardController", "showEducationalSliders : starting Educational slider");
            String progressBarSubTitle = SliderHelper.getSliderProgressBarSubTitle(appContext, routerStatusModel);

            SliderClassContentModel sliderClassContentModel = new SliderClassContentModel();
            sliderClassContentModel.setTitle(SliderHelper.getEducationalSliderTitle(appContext, routerStatusModel));
            sliderClassContentModel.setProgressBarVisible(true);
            sliderClassContentModel.setProgressBarTime(300000);
            sliderClassContentModel.setProgressBarRunningSubtitleVisible(true);
            sliderClassContentModel.setProgressBarRunningSubtitle(progressBarSubTitle);
            sliderClassContentModel.setAutoScrollEnabled(true);
            sliderClassContentModel.setSliderFragmentContentModels(SliderHelper.getSliderFragmentsListOnboarding(appContext, routerStatusModel, false));
            sliderClassContentModel.setNumFragments(sliderClassContentModel.getSliderFragmentContentModels().size());
            sliderClassContentModel.setButtonVisibility(true);
            sliderClassContentModel.setButtonText(appContext.getString(R.string.continue_label));
            navController.showSliderScreen(sliderClassContentModel);
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork", "started");
        } else { // else show old searching screen
            NtgrLog.log("RouterWizardController", "showEducationalSliders : starting old searching screen");
            showDetectionState();
        }
    }

    /**
     * This method is used to check the SSID of the router's access point.
     *
     */
    public void nextStepAfterRouterPowerUp() {
        NtgrLog.log("RouterWizardController", "nextStepAfterRouterPowerUp");
        // After a short delay, report whether the scanned SSID matches
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> onScanTimeDelayPopupCallback(NetworkUtils.isScannedSsidMatched(routerStatusModel.scannedSsid)), 1000);
    }

    /**
     * Reopens detection, authentication, device info and the feature list plus the given steps,
     * then shows detection failure. The next checkWizardProgress therefore starts at detection and
     * repeats login and device info before reaching the reopened steps.
     */
    private void handleConnectionLost(WizardStep... wizardSteps) {
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        wizardStatusModel.stepGetSupportFeatureList.setCompleted(false);

        for (WizardStep wizardStep : wizardSteps) {
            wizardStep.setCompleted(false);
        }

        navController.showDetectionFailState(RouterWizardActivity.RouterWizardActivityState.DETECT_FAIL, DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
    }

    /**
     * Completes the country step without re-entering the loop; activatedCompleted calls
     * checkWizardProgress itself.
     */
    public void apsSkuNotSupports() {
        NtgrLog.log("RouterWizardController", "apsSkuNotSupports");
        wizardStatusModel.stepFetchCountry.setCompleted(true);
    }

    /**
     * Called after country selection: completes the step and continues.
     */
    public void apsSkuNextStep() {
        NtgrLog.log("RouterWizardController", "apsSkuNextStep");
        wizardStatusModel.stepFetchCountry.setCompleted(true);
        checkWizardProgress();
    }


    /**
     * Clears the router model, resets as onboarding with QR, and sets skipPhysicalSetup only after
     * that reset, since settingInitializeVariables clears it.
     */
    public void initSkippingPhysicalSetup() {
        isFromCOB = true;
        routerStatusModel.clear();
        settingInitializeVariables(true, true);
        skipPhysicalSetup = true;
        checkWizardProgress();
    }

    /**
     * Unlike initSkippingPhysicalSetup, keeps the router model. It marks personalize and the
     * admin-password screen complete and latches showPersonalize, so neither screen appears, and
     * reopens the WLAN start step.
     */
    public void initSkippingPhysicalAndPersonalizeSetup() {
        isFromCOB = true;
        settingInitializeVariables(true, true);
        skipPhysicalSetup = true;
        showPersonalize = true;
        wizardStatusModel.stepPersonalize.setCompleted(true);
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
        wizardStatusModel.stepStartConfigWLAN.setCompleted(false);
        checkWizardProgress();
    }

    @Override
    public void configGuest6GEnable2Results(boolean success) {
        // nothing to do here
    }
}
