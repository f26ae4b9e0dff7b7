/*
 * Runs the app's startup wizard as a chain of completion flags in upStatusModel that
 * checkUPWizardProgress walks in a fixed order, handling only the first incomplete step. Each step
 * either marks itself complete and walks the chain again, or waits for an asynchronous result that
 * resumes the walk later: detection, the two internet checks, authentication, blank state, or the
 * account SDK events. initialize resets the flags for the chosen mode and loads the default config
 * on a background thread before continuing on the main thread. Detection errors pass through a
 * short MDNS window so that extenders found during it get detected instead of reported as errors.
 * The launch* entry points pre-complete steps, apply onboarding data through updateV2Flow and open
 * one screen directly, while shared fields such as isAppResumeFromBackground, logout, punchThrough
 * and detectionResponse carry state between all these paths.
 */
package com.torvilor.netgearup.core.control;

import static java.lang.Boolean.TRUE;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.ConfigRepository;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.detection.DataModelLocalStorage;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.UPStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.InternetStatus;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.TermsConditionsHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.WizardActivity;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.seal.services.ServicesHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.glassbox.GlassboxWrapper;
import com.torvilor.nhora.instabug.InstabugWrapper;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.nhora.legacybridge.PunchThroughModel;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationAdminInfo;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationSecurityQsInfo;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationWifiInfo;
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel;
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationOptimizelyFeature;
import com.torvilor.nhora.router.currentsetting.CurrentSetting;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Receives detection, internet-check, authentication and blank-state results from
 * DeviceAPIController through UPCallBackHandler, and account SDK callbacks through CamSdkEvents.
 * Device results arrive only while this instance is registered under UPCONTROLLER_CALLBACK_KEY.
 * Each handoff to a product wizard unregisters that key first, and initialize, detectAgain,
 * existingUser, newWiFiResume and clearAdminPwdAndResume register it again.
 */
public class UpController extends BaseWizardController implements DeviceAPIController.UPCallBackHandler, CamSdkEvents {
    /**
     * Key under which this instance registers as the DeviceAPIController callback handler. Every
     * register and unregister call in this class uses it, so that only this entry is removed when
     * another wizard controller takes over.
     */
    public static final String UPCONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.core.control.UpController";

    /**
     * Checked at the top of checkUPWizardProgress with TRUE.equals. While it holds false, every
     * call to that method walks the step chain.
     */
    @NonNull
    private static final Boolean SHOULD_CANCEL = false;

    @NonNull
    private final ApplicationLifecycleHandler applicationLifecycleHandler;
    @NonNull
    private final CableRouterWizardController cableRouterWizardController;
    @NonNull
    private final CIFEngine cifEngine;
    @NonNull
    private final ConnectivityController connectivityController;
    @NonNull
    private final ContentModel contentModel;
    @NonNull
    private final ConfigRepository configRepository;
    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final DetectionController detectionController;
    private final ExtenderWizardController extenderWizardController;
    /**
     * Persistent store for the terms acceptance and its version, the product-selected and
     * permissions-shown flags, and the admin username, password and remember-me setting. The
     * credentials are kept separately per device class string, so they must be read and written
     * with the current routerStatusModel.getDeviceClass().
     */
    protected final LocalStorageModel localStorageModel;
    @NonNull
    private final RouterSsoHandler routerSsoHandler;
    @NonNull
    protected final RouterStatusModel routerStatusModel;
    @NonNull
    private final RouterWizardController routerWizardController;
    @NonNull
    private final OrbiWizardController orbiWizardController;
    @NonNull
    protected final NavController navController;
    @NonNull
    private final UPStatusModel upStatusModel;
    @NonNull
    private final TrackingController trackingController;

    /**
     * Null until the result of the latest detection request. checkDetectionResp defers while it is null.
     */
    private DetectionResponse detectionResponse;

    /**
     * Public flag. While it is true, resumeAppAfterLeaving skips the per-mode reset and the step
     * walk. It is cleared at the end of that method.
     */
    public boolean openPushStatus = false;
    /**
     * When true, resumeAppAfterLeaving skips the per-mode reset but still re-registers this
     * instance and walks the steps. It is cleared at the end of every call that is not in remote
     * mode.
     */
    private boolean temporarilyLeftApp = false;
    /**
     * initialize shows the splash screen only while this is true and then clears it, so only the
     * first initialize after construction or after launchTerms shows it. The punch-through
     * launchers clear it so their initialize goes straight to a detecting screen.
     */
    private boolean showSplash = true;
    /**
     * Set by clearAdminPwdAndResume. While it is true, startAuth shows the login screen even when
     * a remembered password exists, and startWizardProgressAfterAuth skips the detecting screen.
     * startWizardProgressAfterAuth clears it after a successful authentication.
     */
    private boolean logout = false;
    private boolean showWizardUI = false;
    /**
     * Read by getExtras; when true, the detecting screens that initialize opens receive the
     * SIMPLE_PROGRESS state.
     */
    private boolean showProgressScreen = false;
    /**
     * This flag and the next mark which of the two internet-check callbacks has arrived.
     * checkInternet acts only once both are true, then clears both, so each result pair is
     * evaluated once. resetWizard also clears them so that a half-finished pair is not combined
     * with a later result.
     */
    private boolean isCheckInternetMicrosoftUrl = false;
    private boolean isCheckInternetNetgearUrl = false;
    /**
     * Public flag set by locationPermissionsCompleteWithInvalidToken. It is assigned after that
     * method's step walk returns, so code that runs synchronously inside that walk still sees the
     * previous value.
     */
    public boolean isAccessTokenInvalid = false;

    //MDNS Related
    private Handler mdnsHandler, delayHandler;
    private Runnable mdnsRunnable, delayedRunnable;
    @Nullable
    private Timer mdnsTimer = null;
    /**
     * MDNS window state. startMDNSTimer sets it to -1 when a query starts, and the timer task sets
     * it to 1 once 2000 ms have passed. checkMDNSRunning shows a detection error at once only when
     * the value is 1; otherwise it waits another 2 seconds first.
     */
    protected int isMDNSRunning = -1;

    /**
     * Marks that the current pass began from a resume, a punch-through or an admin-login launch.
     * It selects the "cs_appresume" detection source, suppresses the detecting screen after
     * authentication, changes what connectToRouter is asked for, and decides whether the overview
     * is shown. blankStateResult and both connectToRouter outcomes clear it.
     */
    protected boolean isAppResumeFromBackground = false;
    /**
     * Set when checkDetectionResp runs before any detection result has arrived, or when an
     * extender detection has been requested. setDetectionResponse then runs checkDetectionResp
     * again as soon as a response arrives.
     */
    private boolean isCheckDetectionRespPending = false;
    /**
     * Passed into connectToRouter as part of its first argument. Both connection outcomes reset it
     * to true, so a false value set through setRemotePrimary applies to one connection attempt
     * only.
     */
    protected boolean remotePrimary = true;
    /**
     * True from the start of startConnection until either connectToRouter callback runs. While it
     * is true, resumeAppAfterLeaving does not restart the wizard.
     */
    protected boolean connectionInProgress = false;
    /**
     * Set by detectAgain or setDetectAgain and consumed once by resumeStartMenuStep, which then
     * shows a detecting screen and marks the internet check as already in progress.
     */
    private boolean detectAgain = false;
    /**
     * Guards the internet progress bar so that repeated walks over an incomplete internet step
     * show it only once. checkInternet clears it when both results are in.
     */
    private boolean isInternetCheckInProgress = false;
    /**
     * Stays false until checkTimeToDashboardExp has run once. Only on that first run does the
     * experiment branch clear isAppResumeFromBackground. v3PunchThroughDashboard resets it to
     * false when the intent carries a PUSHTYPE extra.
     */
    private boolean isCheckTimeToDashboardExpMethodCalled = false;

    Context appContext;

    /**
     * Set by ttdDashboard and v3PunchThroughDashboard. The next initialize consumes it: that call
     * skips the mode reset, the MDNS query and the screen choice, and walks the steps directly
     * unless the experiment is active.
     */
    private boolean punchThrough = false;

    /**
     * Injected with the shared controllers and models; it only stores references. No work is
     * started here, so initialize must run before the step chain or any callback can do anything
     * useful.
     */
    @Inject
    public UpController(@NonNull final Context appContext,
                        @NonNull final NavController navController,
                        @NonNull final ApplicationLifecycleHandler applicationLifecycleHandler,
                        @NonNull final DeviceAPIController deviceAPIController,
                        @NonNull final TrackingController trackingController,
                        @NonNull final RouterWizardController routerWizardController,
                        @NonNull final OrbiWizardController orbiWizardController,
                        @NonNull final LteWizardController lteOrbiWizardController,
                        @NonNull final CableRouterWizardController cableRouterWizardController,
                        @NonNull final UPStatusModel upStatusModel,
                        @NonNull final ContentModel contentModel,
                        @NonNull final RouterStatusModel routerStatusModel,
                        @NonNull final LocalStorageModel localStorageModel,
                        @NonNull final CIFEngine cifEngine,
                        @NonNull final ExtenderWizardController extenderWizardController,
                        @NonNull final ConnectivityController connectivityController,
                        @NonNull final DeepLinkStatus deepLinkStatus,
                        @NonNull final RouterSsoHandler routerSsoHandler,
                        @NonNull final DetectionController detectionController) {
        super(appContext);
        this.appContext = appContext;
        this.navController = navController;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.deviceAPIController = deviceAPIController;
        this.trackingController = trackingController;
        this.routerWizardController = routerWizardController;
        this.orbiWizardController = orbiWizardController;
        this.cableRouterWizardController = cableRouterWizardController;
        this.upStatusModel = upStatusModel;
        this.contentModel = contentModel;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.cifEngine = cifEngine;
        this.extenderWizardController = extenderWizardController;
        this.routerSsoHandler = routerSsoHandler;
        this.detectionController = detectionController;
        this.connectivityController = connectivityController;
        // Built from the application context rather than injected; initialize and loadConfig both
        // use it to read the default config.
        configRepository = new ConfigRepository(appContext);
    }

    /**
     * Starts a wizard pass in the given mode. The mode is stored globally first, because
     * configLoadedCallBack, the detection checks and the screen choice below all read
     * GlobalModeSetting.getMode() instead of the argument. The config load finishes
     * asynchronously, so the resets and screens chosen here take effect before
     * configLoadedCallBack runs.
     */
    public void initialize(@NonNull final GlobalModeSetting.MODE mode) {
        NtgrLog.log(UpController.class.getSimpleName(), "initialize " + mode);
        GlobalModeSetting.setMode(mode);
        showWizardUI = false;

        // Registers this controller so the application lifecycle handler can call back into it,
        // for example through resumeAppAfterLeaving.
        applicationLifecycleHandler.registerWizardController(this);

        // Drops every other callback handler and stops periodic updates before this instance
        // registers, so device results of this pass reach only this controller.
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.stopUpdateTask();

        // Makes this instance the receiver of account SDK events such as onLoginSuccess and
        // onNetworkError.
        CommonAccountManager.getInstance().setCamSDKEvents(this);

        deviceAPIController.registerUPCallBackHandler(this, UPCONTROLLER_CALLBACK_KEY);

        // Clears the router status left from any previous pass. Because this happens before the
        // mode-specific reset, values from an earlier device do not reach the new detection.
        routerStatusModel.clear();

        localStorageModel.enableSoapHttpProtocolIfNeeded();

        // Loads the default config on a short-lived background thread and then posts back to the
        // main thread to install it and call configLoadedCallBack. quitSafely is called right
        // after the post, and it still lets the already-queued task run before the thread ends.
        HandlerThread mHandlerThread = new HandlerThread("background");
        mHandlerThread.start();
        new Handler(mHandlerThread.getLooper()).post(() -> {
            ConfigModel configModel = configRepository.loadDefaultConfig();
            new Handler(Looper.getMainLooper()).post(() -> {
                ((NetgearUpApp) appContext).setConfigModel(configModel);
                configLoadedCallBack();
            });
        });
        mHandlerThread.quitSafely();

        // Punch-through path: ttdDashboard or v3PunchThroughDashboard has already completed the
        // steps and set the entry state, so only a step walk is needed. The flag is cleared so
        // that the next initialize behaves normally.
        if (punchThrough) {

            if (!detectionController.isExpActive()) {
                checkUPWizardProgress();
            }
            punchThrough = false;
            return;
        }


        // REMOTE pre-completes every device-side step through resetWizardForRemote. OFFLINE, LOCAL
        // and any other mode clear the local steps through resetWizard so that detection starts
        // again.
        switch (mode) {
            case REMOTE:
                NtgrLog.log(UpController.class.getSimpleName(), "initialize REMOTE");
                initializeRemoteConnection();
                break;
            case OFFLINE:
            case LOCAL:
                NtgrLog.log(UpController.class.getSimpleName(), "initialize OFFLINE/LOCAL");
                initializeLocalConnection();
                break;
            default:
                initializeLocalConnection();
                break;
        }

        // Starts an MDNS query for extenders and its 2-second window. Any detection error that
        // arrives before the window closes waits in checkMDNSRunning so that extenders found
        // meanwhile can be detected instead.
        if (ProductTypeUtils.isMDNSCallNeeded(routerStatusModel)) {
            NtgrLog.log(UpController.class.getSimpleName(), "MDNS query started");
            navController.callMDNSQueryForExtender();
            startMDNSTimer();
        }

        NtgrLog.log(UpController.class.getSimpleName(), "showDirectlyProgressScreen: " + showProgressScreen);

        // Screens are shown only while the app is not marked as left. The first pass shows the
        // splash; later passes show the remote, local-switching, or product-specific detecting
        // screen, with getExtras adding the progress state.
        if (!leftApp) {
            if (showSplash) {
                navController.showWizardContent(contentModel.stepSplash, WizardActivity.WizardActivityState.LAUNCHING);
                showSplash = false;
            } else if (ProductTypeUtils.isOrbi()) {
                if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    navController.showWizardContent(contentModel.stepDetectRemote, false, getExtras());
                } else {
                    navController.showWizardContent(contentModel.stepDetectProductOrbi, false, getExtras());
                }
            } else {
                if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    navController.showWizardContent(contentModel.stepDetectRemote, false, getExtras());
                } else {
                    if (navController.isLocalSwitching()) {
                        navController.showWizardContent(contentModel.stepDetectLocalSwitching, false, getExtras());
                    } else {
                        navController.showWizardContent(contentModel.stepDetectProduct, false, getExtras());
                    }
                }
            }
        }
    }

    private void initializeLocalConnection() {
        NtgrLog.log(UpController.class.getSimpleName(), "initializeLocalConnection");
        resetWizard();
    }

    private void initializeRemoteConnection() {
        NtgrLog.log(UpController.class.getSimpleName(), "initializeRemoteConnection");
        resetWizardForRemote();
    }

    /**
     * Entry point of the skip-detection experiment. When detectionController.isExpActive() is true
     * it marks detection and internet as done, then either asks for notification permission or
     * goes to timeToDashboardFlow. Otherwise it hands the config to routerStatusModel and walks
     * the normal step chain. The flag set at the end makes later calls keep
     * isAppResumeFromBackground unchanged.
     */
    private void checkTimeToDashboardExp() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkTimeToDashboardExp: isLocalSwitching() = "
                + navController.isLocalSwitching() + " isAppResumeFromBackground = "
                + isAppResumeFromBackground + " isCheckTimeToDashboardExpMethodCalled = " + isCheckTimeToDashboardExpMethodCalled);
        if (detectionController.isExpActive()) {
            if (!isCheckTimeToDashboardExpMethodCalled)
                isAppResumeFromBackground = false;
            upStatusModel.stepDetectNetgearDevice.setCompleted(true);
            upStatusModel.stepCheckInternet.setCompleted(true);
            upStatusModel.stepDetectNetgearDevice.setCompleted(true);
            NtgrLog.log(UpController.class.getSimpleName(), "checkTimeToDashboardExp()");
            if (needToShowPushEduScreen()) {
                NtgrLog.log(UpController.class.getSimpleName(), "needToShowPushEduScreen()");
                openPushEducationScreen();
            } else {
                NtgrLog.log(UpController.class.getSimpleName(), "timeToDashboardFlow()");
                timeToDashboardFlow();
            }
        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "checkTimeToDashboardExp: called checkUPWizardProgress");
            routerStatusModel.setConfigModel(getConfigModel());
            checkUPWizardProgress();
        }
        isCheckTimeToDashboardExpMethodCalled = true;
    }

    /**
     * Marks every remaining step complete, so later step walks find nothing to do. It shows the
     * overview at once only when the app is not local switching, cached router data restores into
     * routerStatusModel, and the pass is not a resume. The && order means the cache is read only
     * when not switching. Otherwise it connects through startConnection.
     */
    private void timeToDashboardFlow() {
        upStatusModel.stepCheckNotificationPermission.setCompleted(true);
        upStatusModel.stepCheckLocationPermission.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticateResume.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);
        NtgrLog.log(UpController.class.getSimpleName(), "checkTimeToDashboardExp: called showOverview");
        if (!navController.isLocalSwitching()
                && DataModelLocalStorage.updateRouterStatus(appContext, routerStatusModel, getConfigModel())
                && !isAppResumeFromBackground) {
            NtgrLog.log(UpController.class.getSimpleName(), "checkTimeToDashboardExp: called showOverview");
            localStorageModel.saveLastRemoteConnected(routerStatusModel.serialNumber);
            navController.showOverview(routerStatusModel.getDeviceClass(), false, true, true);
            navController.saveAppOpenCountSoftBundle(false);
            // Setting this means the overview is not shown a second time directly. A repeated call
            // of this method goes through startConnection instead.
            isAppResumeFromBackground = true;
        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "checkTimeToDashboardExp: called startConnection");
            startConnection();
        }
    }

    /**
     * Runs on the main thread after the default config is installed. In remote mode it hands off
     * straight to the product wizard picked by substring of the device class, "Router" checked
     * before "Orbi". In any other mode it waits 500 ms and then enters checkTimeToDashboardExp.
     */
    public void configLoadedCallBack() {
        NtgrLog.log(UpController.class.getSimpleName(), "configLoadedCallBack");
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            NtgrLog.log(UpController.class.getSimpleName(), "configLoadedCallBack " + GlobalModeSetting.getMode());
            if (routerStatusModel.getDeviceClass().contains("Router")) {
                deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
                routerWizardController.initialize(false, false);
            } else if (routerStatusModel.getDeviceClass().contains("Orbi")) {
                deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
                orbiWizardController.setNeedToCallWizardProgress(true);
                orbiWizardController.initialize(false, "");
            } else {
                NtgrLog.log(UpController.class.getSimpleName(), "No action required");
            }
        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "for Local()");
            // new Handler() binds to the looper of the current thread, which is the main thread
            // here because this callback is posted there.
            new Handler().postDelayed(() -> checkTimeToDashboardExp(), 500);
        }
    }

    /**
     * Cancels any pending delayed walk before scheduling a new one, so at most one is queued.
     * Example: calls with 500 and then 300 leave only the 300 ms run. A direct
     * checkUPWizardProgress call also cancels it through clearTimers.
     */
    public void checkUPWizardProgressWithDelay(final int delay) {
        NtgrLog.log(UpController.class.getSimpleName(), "checkUPWizardProgressWithDelay");
        if (null != delayHandler && null != delayedRunnable)
            delayHandler.removeCallbacks(delayedRunnable);

        delayHandler = new Handler();
        delayedRunnable = () -> checkUPWizardProgress();

        delayHandler.postDelayed(delayedRunnable, delay);
    }

    /**
     * Only the delayed step walk is cancelled here; the MDNS timer and the MDNS delayed check are
     * left running.
     */
    public void clearTimers() {
        NtgrLog.log(UpController.class.getSimpleName(), "clearTimers");
        if (null != delayHandler && null != delayedRunnable)
            delayHandler.removeCallbacks(delayedRunnable);
    }

    /**
     * Walks the wizard steps in fixed order and acts only on the first incomplete one. The order
     * is: detect device, check internet, terms, notification permission, location permission,
     * start menu, detection response, authenticate, authenticate resume, blank state. TRUE.equals
     * counts a null flag as incomplete. Steps that finish synchronously complete their flag and
     * call back here; the others end the walk and resume later from a callback.
     */
    public void checkUPWizardProgress() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkUPWizardProgress()");
        // Clears any queued delayed walk so that it does not run the chain a second time after
        // this walk.
        clearTimers();

        if (!TRUE.equals(SHOULD_CANCEL)) {
            NtgrLog.log(UpController.class.getSimpleName(), "status: " + upStatusModel.stepDetectNetgearDevice.isCompleted());
            if (!TRUE.equals(upStatusModel.stepDetectNetgearDevice.isCompleted())) {
                trackingController.trackWizardProgress("stepDetectRouter");
                checkNetgearDeviceFound();
            } else if (!TRUE.equals(upStatusModel.stepCheckInternet.isCompleted())) {
                // Shows the internet progress bar only on the first walk over this step. Each walk
                // still restarts the timer and sends both checks again.
                if (!isInternetCheckInProgress()) {
                    setInternetCheckInProgress(true);
                    navController.showProgressBarInternetCheckAPI();
                }
                trackingController.trackWizardProgress("stepCheckInternet");
                routerStatusModel.getInternetStatus().startInternetCheckTimer(detectionController.isExpActive());
                // The two results come back through microsoftFileDownloadResult and
                // netgearFileDownloadResult, and checkInternet completes this step only after both
                // have arrived.
                deviceAPIController.sendGetConnectivityStatusMicrosoft();
                deviceAPIController.sendGetInternetStatusOnboarding();
            } else if (!TRUE.equals(upStatusModel.stepTermsAgreed.isCompleted())) {
                trackingController.trackWizardProgress("stepTermsAgreed");
                doNextIfTermsAccepted();
            } else if (!TRUE.equals(upStatusModel.stepCheckNotificationPermission.isCompleted())) {
                trackingController.trackWizardProgress("stepCheckNotificationPermission");
                checkNotificationPermissions();
            } else if (!TRUE.equals(upStatusModel.stepCheckLocationPermission.isCompleted())) {
                trackingController.trackWizardProgress("stepCheckLocationPermission");
                checkLocationPermissions();
            } else if (!TRUE.equals(upStatusModel.stepStartMenu.isCompleted())) {
                trackingController.trackWizardProgress("stepStartMenu");
                showStartMenuIfNeeded();
            } else if (!TRUE.equals(upStatusModel.stepCheckDetectionResponse.isCompleted())) {
                trackingController.trackWizardProgress("stepCheckDetectionResponse");
                checkPermissionsOrDetection();
            } else if (!TRUE.equals(upStatusModel.stepAuthenticate.isCompleted())) {
                trackingController.trackWizardProgress("stepAuthenticate");
                startAuth();
            } else if (!TRUE.equals(upStatusModel.stepAuthenticateResume.isCompleted())) {
                trackingController.trackWizardProgress("stepAuthenticateResume");
                authenticate();
            } else if (!TRUE.equals(upStatusModel.stepCheckBlankState.isCompleted())) {
                trackingController.trackWizardProgress("stepCheckBlankState");
                checkBlankState();
            } else {
                NtgrLog.log(UpController.class.getSimpleName(), "No action required");
            }
        }
    }

    /**
     * Shows the permission screen here only when it was never shown, location is not granted, and
     * the auto-connect flag is off. checkPermissionsOrDetection covers the flag-on case, so the
     * screen appears at exactly one of the two points. The step stays incomplete while the screen
     * is up, and locationPermissionsComplete finishes it.
     */
    private void checkLocationPermissions() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkLocationPermissions");
        if (!localStorageModel.getPermissionsShown() && !NetworkUtils.isLocationPermGranted(appContext)
                && !OptimizelyHelper.isLocPermissionAutoConnectEnabled()) {
            navController.showPermissionsScreen();
        } else {
            upStatusModel.stepCheckLocationPermission.setCompleted(true);
            checkUPWizardProgress();
        }
    }

    /**
     * While the push-education screen is needed, this step stays incomplete;
     * notificationPermissionsComplete completes it after the screen is handled.
     */
    private void checkNotificationPermissions() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkNotificationPermissions");
        if (needToShowPushEduScreen()) {
            openPushEducationScreen();
        } else {
            upStatusModel.stepCheckNotificationPermission.setCompleted(true);
            checkUPWizardProgress();
        }
    }

    /**
     * True only on API level 33 (TIRAMISU) or higher, with POST_NOTIFICATIONS not granted, and
     * when UtilityMethods.canShowPushEduScreen allows it for the reminder-day count from the
     * push-education feature data. On older levels the permission check is skipped and the result
     * is false.
     */
    private boolean needToShowPushEduScreen() {
        boolean isNeedToShowPushEduScreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && UtilityMethods.canShowPushEduScreen(localStorageModel, PushEducationOptimizelyFeature.INSTANCE.getPushEduScreenData().getReminderDays());
        NtgrLog.log(UpController.class.getSimpleName(), "needToShowPushEduScreen: " + isNeedToShowPushEduScreen);
        return isNeedToShowPushEduScreen;
    }

    /**
     * Does not navigate directly: it sends the PUSH_EDUCATION action to the splash screen route
     * through ScreenRouterService.
     */
    private void openPushEducationScreen() {
        NtgrLog.log(UpController.class.getSimpleName(),"openPushEducationScreen() opening Splash");
        ScreenRouterService.dispatchAction(ScreenRoutingScreenName.SPLASH.getValue(), ActionEvent.PUSH_EDUCATION);
    }

    /**
     * Called once the push-education screen is done. In the experiment it goes to
     * timeToDashboardFlow, matching the branch in checkTimeToDashboardExp that opened the screen;
     * otherwise it walks the steps.
     */
    public void notificationPermissionsComplete() {
        NtgrLog.log(UpController.class.getSimpleName(), "notificationPermissionsComplete");
        upStatusModel.stepCheckNotificationPermission.setCompleted(true);
        if (detectionController.isExpActive()) {
            timeToDashboardFlow();
        } else {
            checkUPWizardProgress();
        }
    }

    /**
     * Saving permissionsShown prevents both checkLocationPermissions and
     * checkPermissionsOrDetection from showing the permission screen again.
     */
    public void locationPermissionsComplete() {
        NtgrLog.log(UpController.class.getSimpleName(), "locationPermissionsComplete");
        localStorageModel.savePermissionsShown(true);
        upStatusModel.stepCheckLocationPermission.setCompleted(true);
        checkUPWizardProgress();
    }

    public void locationPermissionsCompleteWithInvalidToken(boolean isTokenInvalidCallback) {
        NtgrLog.log(UpController.class.getSimpleName(), "locationPermissionsCompleteWithInvalidToken");
        localStorageModel.savePermissionsShown(true);
        upStatusModel.stepCheckLocationPermission.setCompleted(true);
        checkUPWizardProgress();
        isAccessTokenInvalid = isTokenInvalidCallback;
    }

    public void checkDeviceForManualAutoConnect() {
        connectivityController.checkDeviceForManualAutoConnect();
    }

    /**
     * Passes the bundle's "adminUsername", "adminPassword" and "saveAdmin" values to the wizard
     * named by "WizardController". The bundle must carry a non-null "WizardController" string,
     * because a switch on a null String throws NullPointerException. finishChangeAdmin runs for
     * every name, including unknown ones.
     */
    public void networkCreated(@NonNull final Bundle bundle) {
        String networkName = bundle.getString("adminUsername");
        String networkPassword = bundle.getString("adminPassword");
        boolean saveAdmin = bundle.getBoolean("saveAdmin");
        String currentWizard = bundle.getString("WizardController");
        NtgrLog.log(UpController.class.getSimpleName(), "personalizeNetwork() networkCreated networkName = " + networkName + " currentWizard = " + currentWizard);
        switch (currentWizard) {
            case "RouterWizardController":
                routerWizardController.personalizeNetwork(networkName, networkPassword, saveAdmin);
                break;
            case "OrbiWizardController":
                orbiWizardController.personalizeNetwork(networkName, networkPassword, saveAdmin);
                break;
            case "CableRouterWizardController":
                cableRouterWizardController.personalizeNetwork(networkName, networkPassword, saveAdmin);
                break;
            case "UPWizardController":
                NtgrLog.log(UpController.class.getSimpleName(), "personalizeNetwork() UPWizardController");
                break;
            default:
                NtgrLog.log(UpController.class.getSimpleName(), "personalizeNetwork: default case called, no action available.");
                break;
        }
        navController.finishChangeAdmin();
    }

    /**
     * Same dispatch as networkCreated, but calls skipPersonalization on the named wizard. The same
     * non-null "WizardController" requirement applies, and finishChangeAdmin runs in every case.
     */
    public void skipPersonalization(@NonNull final Bundle bundle) {
        String networkName = bundle.getString("adminUsername");
        String networkPassword = bundle.getString("adminPassword");
        String currentWizard = bundle.getString("WizardController");
        boolean saveAdmin = bundle.getBoolean("saveAdmin");
        NtgrLog.log(UpController.class.getSimpleName(), "skipPersonalization() networkName = " + networkName + " currentWizard = " + currentWizard);
        switch (currentWizard) {
            case "RouterWizardController":
                routerWizardController.skipPersonalization(networkName, networkPassword, saveAdmin);
                break;
            case "OrbiWizardController":
                orbiWizardController.skipPersonalization(networkName, networkPassword, saveAdmin);
                break;
            case "CableRouterWizardController":
                cableRouterWizardController.skipPersonalization(networkName, networkPassword, saveAdmin);
                break;
            case "UPWizardController":
                NtgrLog.log(UpController.class.getSimpleName(), "skipPersonalization() UPWizardController");
                break;
            default:
                NtgrLog.log(UpController.class.getSimpleName(), "skipPersonalization: default case called, no action available.");
                break;
        }
        navController.finishChangeAdmin();
    }

    /**
     * Forwards the back press to the wizard named in the bundle. "UPWizardController" has no case
     * here, so it only logs through the default branch.
     */
    public void onBackCreateWiFiNetwork(@NonNull final Bundle bundle) {
        String currentWizard = bundle.getString("WizardController");
        switch (currentWizard) {
            case "RouterWizardController":
                routerWizardController.personalizeBackPressed();
                break;
            case "OrbiWizardController":
                orbiWizardController.personalizeBackPressed();
                break;
            case "CableRouterWizardController":
                cableRouterWizardController.personalizeBackPressed();
                break;
            default:
                NtgrLog.log(UpController.class.getSimpleName(), "onBackPressed: default case called, no action available.");
                break;
        }
    }

    /**
     * When the stored acceptance is current it completes the step through termsAgreed. Otherwise
     * the step stays open: the terms activity is shown only when
     * TermsConditionsHelper.isTermsConditionEnabled() is false and the app is not marked as left,
     * and the walk resumes when termsAgreed is called.
     */
    private void doNextIfTermsAccepted() {
        NtgrLog.log(UpController.class.getSimpleName(), "doNextIfTermsAccepted");
        if (isTermsConditionsAccepted()) {
            NtgrLog.log(UpController.class.getSimpleName(), "doNextIfTermsAccepted : user already accepted terms and conditions");
            termsAgreed();
        } else {
            if (!TermsConditionsHelper.isTermsConditionEnabled() && !leftApp) {
                navController.showTermsActivity(true);
            }
            NtgrLog.log(UpController.class.getSimpleName(), "doNextIfTermsAccepted : waiting user to accept terms and conditions");
        }
    }

    /**
     * Accepted only when the flag is set and the stored version is not older than the config's
     * version. Example: stored version 3 with config version 4 gives false, so the user is asked
     * again.
     */
    public boolean isTermsConditionsAccepted() {
        NtgrLog.log(UpController.class.getSimpleName(), "isTermsConditionsAccepted : getTermsAccepted = "
                + localStorageModel.getTermsAccepted() + " getAcceptedTandCVersion = "
                + localStorageModel.getAcceptedTandCVersion() + " TermsAndConditionVersion = "
                + getConfigModel().getTermsAndConditionVersion());
        return localStorageModel.getTermsAccepted() && localStorageModel.getAcceptedTandCVersion() >= getConfigModel().getTermsAndConditionVersion();
    }

    /**
     * Saves the current config version before the acceptance flag, so a later
     * isTermsConditionsAccepted compares against the version that was agreed to.
     */
    public void termsAgreed() {
        NtgrLog.log(UpController.class.getSimpleName(), "termsAgreed");
        localStorageModel.saveAcceptedTandCVersion(getConfigModel().getTermsAndConditionVersion());
        localStorageModel.saveTermsAccepted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        checkUPWizardProgress();
    }

    /**
     * The product-selected flag separates a first run, which gets the start menu, from a returning
     * user, who goes through the account sign-in checks.
     */
    private void showStartMenuIfNeeded() {
        NtgrLog.log(UpController.class.getSimpleName(), "showStartMenuIfNeeded");
        if (!localStorageModel.getIsProductSelected()) {
            firstTimeUserFlow();
        } else {
            existingUserFlow();
        }
    }

    private void showDetectingScreen() {
        if (ProductTypeUtils.isOrbi()) {
            navController.showWizardContent(contentModel.stepDetectProductOrbi, false);
        } else {
            navController.showWizardContent(contentModel.stepDetectProduct, false);
        }
    }

    /**
     * Picks the start-menu path from the blank state. BLANK also completes stepAuthenticate, so
     * the step chain never calls startAuth for this device. SETUP stores the product as selected;
     * any other state stores it as not selected. While the internet check API is still running,
     * the SETUP and other branches show its progress bar instead and leave the flag unchanged.
     * stepStartMenu is completed in every case, but no step walk starts here.
     */
    public void firstTimeUserFlow() {
        NtgrLog.log(UpController.class.getSimpleName(), "firstTimeUserFlow");
        localStorageModel.saveRouterPowerOnSSOSkip(true);
        if (routerStatusModel.getBlankState().equals(RouterStatusModel.ConfigStatus.BLANK)) {
            upStatusModel.stepAuthenticate.setCompleted(true);
            NtgrLog.log(UpController.class.getSimpleName(), "firstTimeUserFlow -> BLANK");
            navController.showStartMenuUpdated();
        } else if (routerStatusModel.getBlankState().equals(RouterStatusModel.ConfigStatus.SETUP)) {
            NtgrLog.log(UpController.class.getSimpleName(), "firstTimeUserFlow -> SETUP");
            if (routerStatusModel.getInternetStatus().isInternetCheckAPIInProgress())
                navController.showInternetCheckAPIProgressBar();
            else {
                localStorageModel.saveIsProductSelected(true);
                navController.showStartMenuUpdated();
            }

        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "firstTimeUserFlow -> UNKNOWN");
            if (routerStatusModel.getInternetStatus().isInternetCheckAPIInProgress())
                navController.showInternetCheckAPIProgressBar();
            else {
                navController.showStartMenuUpdated();
                localStorageModel.saveIsProductSelected(false);
            }

        }
        NtgrLog.log(UpController.class.getSimpleName(), "setting upStatusModel.stepStartMenu.setCompleted(true);");
        upStatusModel.stepStartMenu.setCompleted(true);
    }

    public void skipSSO() {
        upStatusModel.stepStartMenu.setCompleted(true);
        checkUPWizardProgress();
    }

    /**
     * Routes a returning user by account token. An empty token with internet opens the account
     * sign-in; an empty token without internet skips sign-in through openedBefore. A stored token
     * is validated through checkSSO. The internet answer is recorded for the sign-in event first.
     */
    private void existingUserFlow() {
        localStorageModel.saveAppVersion(ProductTypeUtils.getVersionName(appContext));
        NtgrEventManager.setInternetCheckForSSO(routerStatusModel.internetAvailable ? "Yes" : "No");
        NtgrLog.log(UpController.class.getSimpleName(), "existingUserFlow -> Token is Null");
        if (CamWrapper.get().getAccessToken().isEmpty()) {
            if (routerStatusModel.internetAvailable) {
                NtgrLog.log(UpController.class.getSimpleName(), "existingUserFlow -> Token is Null -> starting SSO");
                openSso(true);
            } else {
                NtgrLog.log(UpController.class.getSimpleName(), "existingUserFlow -> Token is Null -> skipping SSO");
                openedBefore();
            }
        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "existingUserFlow -> Token exists checking validity");
            checkSSO();
        }
    }

    /**
     * Validates the stored account token asynchronously and continues in the callback: an invalid
     * token opens sign-in with the "tokenExpired" reason, a valid one continues through
     * openedBefore. The start time is stored under the same key that the callback logs. Without
     * internet, validation is skipped.
     */
    public void checkSSO() {
        if (null != routerStatusModel && routerStatusModel.internetAvailable) {
            NtgrLog.log(UpController.class.getSimpleName(), "checkSSO() -> isTokenValid Call");
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA", System.currentTimeMillis());
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (isTokenValid, errorCode) -> {
                deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA", true, "-1");
                NtgrLog.log(UpController.class.getSimpleName(), " checkSSO -> isTokenValid: " + isTokenValid);
                if (!isTokenValid) {
                    openSso(false);
                } else {
                    openedBefore();
                }
            });
        } else {
            openedBefore();
        }
    }

    /**
     * Registers this instance again as the account event receiver before opening the welcome
     * screen, so onLoginSuccess, onRegistrationSuccess or onNetworkError bring the flow back here.
     * The prompt event records "tokenBlank" or "tokenExpired" from the argument.
     */
    private void openSso(boolean noSSOToken) {
        NtgrLog.log(UpController.class.getSimpleName(), "openSso");
        NtgrEventManager.ssoPromptEvent("appstart", noSSOToken ? "tokenBlank" : "tokenExpired");
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        CamWrapper.get().openCamWelcomeScreenWithRestrictBack();
        ActivityUtils.show2faAuthenticationScreen(routerStatusModel);
    }

    /**
     * Re-runs the start-menu choice only if that step is still open. A pending detectAgain request
     * shows a detecting screen once, and it sets isInternetCheckInProgress so that the next
     * internet step does not show the progress bar again.
     */
    public void resumeStartMenuStep() {
        NtgrLog.log(UpController.class.getSimpleName(), "resumeStartMenuStep");
        if (!TRUE.equals(upStatusModel.stepStartMenu.isCompleted()))
            showStartMenuIfNeeded();
        NtgrLog.log(UpController.class.getSimpleName(), "resumeStartMenuStep detectAgain : " + detectAgain);
        if (detectAgain) {
            isInternetCheckInProgress = true;
            showDetectingScreen();
            detectAgain = false;
        }

    }

    /**
     * Completes the start menu, re-registers for device results and shows a detecting screen. The
     * step walk starts 500 ms later so that the screen change is posted first.
     */
    public void existingUser() {
        NtgrLog.log(UpController.class.getSimpleName(), "existingUser");
        upStatusModel.stepStartMenu.setCompleted(true);
        deviceAPIController.registerUPCallBackHandler(this, UPCONTROLLER_CALLBACK_KEY);
        showDetectingScreen();
        checkUPWizardProgressWithDelay(500);
    }

    public void setAuthStepComplete() {
        upStatusModel.stepAuthenticate.setCompleted(true);
    }

    /**
     * Continues after sign-in is done or skipped: it completes the start menu, links the analytics
     * user when internet is available, then enters the experiment flow or the normal step chain.
     */
    private void openedBefore() {
        NtgrLog.log(UpController.class.getSimpleName(), "openedBefore");
        upStatusModel.stepStartMenu.setCompleted(true);
        if (routerStatusModel.internetAvailable) {
            navController.setAppseeUserIdToCheckUserInfo();
        }
        if (detectionController.isExpActive())
            checkTimeToDashboardExp();
        else
            checkUPWizardProgress();
    }

    /**
     * Hands off to the product wizard chosen by substring of the device class, checked in the
     * order "Router", "Orbi", "Ext". It unregisters first so that later device results go to that
     * wizard and no longer reach this controller.
     */
    public void skipOnboarding() {
        NtgrLog.log(UpController.class.getSimpleName(), "skipOnboarding");
        if (routerStatusModel.getDeviceClass().contains("Router")) {
            deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
            routerWizardController.initialize(false, false);
        } else if (routerStatusModel.getDeviceClass().contains("Orbi")) {
            deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
            orbiWizardController.setVoiceSupported(false);
            orbiWizardController.setNeedToCallWizardProgress(true);
            orbiWizardController.initialize(false, "");
        } else if (routerStatusModel.getDeviceClass().contains("Ext")) {
            deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
            extenderWizardController.initialize(false, true);
        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "No action required");
        }
    }

    /**
     * Restarts detection from scratch. It stops polling and resets handlers, clears the router
     * status including the host address, and clears the local steps. The detectAgain flag lets
     * resumeStartMenuStep show the detecting screen once; no step walk starts here.
     */
    public void detectAgain() {
        NtgrLog.log(UpController.class.getSimpleName(), "detectAgain");
        deviceAPIController.stopUpdateTask();
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.registerUPCallBackHandler(this, UPCONTROLLER_CALLBACK_KEY);
        routerStatusModel.clear();
        NtgrLog.log(UpController.class.getSimpleName(), "detectAgain clearHostAddress");
        routerStatusModel.clearHostAddress();
        resetWizard();
        detectAgain = true;
        if (!leftApp) {
            if (ProductTypeUtils.isOrbi()) {
                navController.showWizardContent(contentModel.stepDetectProductOrbi, false);
            } else {
                navController.showWizardContent(contentModel.stepDetectProduct, false);
            }
        }

    }

    /**
     * Records the internet result that sets routerStatusModel.internetAvailable, marks this half
     * of the pair as arrived, and lets checkInternet decide whether both are in.
     */
    @Override
    public void microsoftFileDownloadResult(@NonNull final InternetCheckResult internetCheckResult) {
        NtgrLog.log(UpController.class.getSimpleName(), "microsoftFiledownloadResult(): " + internetCheckResult.getSuccess());
        routerStatusModel.internetAvailable = internetCheckResult.getSuccess();
        isCheckInternetMicrosoftUrl = true;
        checkInternet();
    }

    /**
     * Records the second internet result separately through setInternetAvailNetgearUrl; it does
     * not change internetAvailable, which only the other callback sets.
     */
    @Override
    public void netgearFileDownloadResult(@NonNull final InternetCheckResult internetCheckResult) {
        NtgrLog.log(UpController.class.getSimpleName(), "netgearFiledownloadResult(): " + internetCheckResult.getSuccess());
        routerStatusModel.setInternetAvailNetgearUrl(internetCheckResult.getSuccess());
        isCheckInternetNetgearUrl = true;
        checkInternet();
    }

    /**
     * Acts only when both internet results have arrived, then clears both arrival flags and the
     * in-progress flag. The step completes and the walk continues only when the terms screen is
     * not visible, the step is still open, and the internet-check screen is not showing. Otherwise
     * the step stays open, and the next walk sends both checks again.
     */
    private void checkInternet() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkInternet");
        if (isCheckInternetMicrosoftUrl && isCheckInternetNetgearUrl) {
            isCheckInternetNetgearUrl = false;
            isCheckInternetMicrosoftUrl = false;
            isInternetCheckInProgress = false;
            InternetStatus internetStatus = routerStatusModel.getInternetStatus();
            internetStatus.updateInternetCheckAPICallbackStatus(routerStatusModel.internetAvailable, routerStatusModel);
            NtgrLog.log(UpController.class.getSimpleName(), "checkInternet : isTermsConditionsVisible() = " + navController.isTermsConditionsVisible() + " stepCheckInternet.completed = " + upStatusModel.stepCheckInternet.isCompleted() + " isInternetCheckScreenShowing() = " + routerStatusModel.getInternetStatus().isInternetCheckScreenShowing());
            if (!navController.isTermsConditionsVisible() && !upStatusModel.stepCheckInternet.isCompleted() && !routerStatusModel.getInternetStatus().isInternetCheckScreenShowing()) {
                upStatusModel.stepCheckInternet.setCompleted(true);
                NtgrLog.log(UpController.class.getSimpleName(), "checkInternet : calling checkUPWizardProgress");
                checkUPWizardProgress();
            }
        }
    }

    /**
     * Clears the previous detection response so that checkDetectionResp waits for a fresh one,
     * then sends the detection request. When local switching has a host address, the request
     * targets that address. In the experiment no request is sent. The step is marked done right
     * away and the walk continues, because the result arrives later through routerFoundResults.
     */
    private void checkNetgearDeviceFound() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkNetgearDeviceFound..." + showWizardUI);
        trackingController.trackServiceCallStarted("RouterDetectionService");
        detectionResponse = null;
        if (navController.isLocalSwitching()) {
            navController.showWizardContent(contentModel.stepDetectLocalSwitching, false);
        }

        NtgrLog.log(UpController.class.getSimpleName(), "host address: " + routerStatusModel.getHostAddress());
        if (navController.isLocalSwitching() && !TextUtils.isEmpty(routerStatusModel.getHostAddress())) {
            deviceAPIController.sendDetectCurrentSettingsExtIpAddr(routerStatusModel.getHostAddress(), true, getInitialDetectionSource());
        } else {
            if (!detectionController.isExpActive()) {
                deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(), getInitialDetectionSource());
            } else
                NtgrLog.log(UpController.class.getSimpleName(), "Skip Detecting Product Experiment is active - not calling currentsetting");
        }
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        checkUPWizardProgress();
    }

    /**
     * Asks for detection of the extenders that the MDNS query collected.
     * showErrorIfNoExtenderFound calls it only when extServiceHashMap has entries, and the result
     * returns through extenderFoundResults.
     */
    private void checkExtenderFound() {
        trackingController.trackServiceCallStarted("RouterDetectionService");
        deviceAPIController.sendDetectCurrentSettingsExtHashMap(getInitialDetectionSource());
    }

    /**
     * The source tag is chosen in priority order: a resume gives "cs_appresume", a selected
     * product gives "cs_detection", and anything else gives "cs_initial_detection". Example: a
     * resume with a selected product still gives "cs_appresume". The tag is also stored as the
     * post-detection event source.
     */
    private String getInitialDetectionSource() {
        NtgrLog.log(UpController.class.getSimpleName(), "getInitialDetectionSource");
        String detectionSource;
        if (isAppResumeFromBackground)
            detectionSource = "cs_appresume";
        else if (localStorageModel.getIsProductSelected()) {
            detectionSource = "cs_detection";
        } else {
            detectionSource = "cs_initial_detection";
        }
        NtgrEventManager.setPostDetectionSource(detectionSource);
        return detectionSource;
    }

    /**
     * Router and extender results both go through setDetectionResponse, so checkDetectionResp
     * treats them the same.
     */
    @Override
    public void routerFoundResults(@NonNull final DetectionResponse detectionResponse) {
        NtgrLog.log(UpController.class.getSimpleName(), "routerFoundResults: " + detectionResponse.detectionError);
        setDetectionResponse(detectionResponse);
    }

    @Override
    public void extenderFoundResults(@NonNull DetectionResponse detectionResponse) {
        NtgrLog.log(UpController.class.getSimpleName(), "extenderFoundResults: " + detectionResponse.detectionError);
        setDetectionResponse(detectionResponse);
    }

    /**
     * Stores the response for checkDetectionResp and the error screens, and copies it into the
     * models only on PD_SUCCESS. If checkDetectionResp has already asked for it, that check runs
     * again now.
     */
    private void setDetectionResponse(@NonNull final DetectionResponse detectionResponse) {
        this.detectionResponse = detectionResponse;
        if (detectionResponse.detectionError != null
                && detectionResponse.detectionError.equals(DetectionResponse.DetectionError.PD_SUCCESS)) {
            RouterDetectionHelper.populateModel(detectionResponse, routerStatusModel, localStorageModel);
        }
        NtgrLog.log(UpController.class.getSimpleName(), "setDetectionResponse, isCheckDetectionRespPending: " + isCheckDetectionRespPending);
        if (isCheckDetectionRespPending) {
            checkDetectionResp();
        }
    }

    /**
     * Shows the permission screen at this point only when the auto-connect flag is on, it was
     * never shown, and location is not granted. Otherwise it evaluates the detection result.
     * locationPermissionsComplete later walks the chain back here.
     */
    private void checkPermissionsOrDetection() {
        if (!localStorageModel.getPermissionsShown() && !NetworkUtils.isLocationPermGranted(appContext) && OptimizelyHelper.isLocPermissionAutoConnectEnabled()) {
            navController.showPermissionsScreen();
        } else {
            checkDetectionResp();
        }
    }

    public void setRemotePrimary(boolean remotePrimary) {
        this.remotePrimary = remotePrimary;
    }

    /**
     * Connects to the router and shows the overview or an error screen. All device callback
     * handlers are removed first, so no step results reach this controller afterwards. The first
     * argument is (mode is not LOCAL or not resumed) and remotePrimary. Example: LOCAL mode on
     * resume gives false; REMOTE mode on resume with remotePrimary true gives true.
     */
    private void startConnection() {
        NtgrLog.log(UpController.class.getSimpleName(), "startConnection");
        navController.updateSplashText(appContext.getString(R.string.connecting_to_nh));
        connectionInProgress = true;
        deviceAPIController.unRegisterAllCallbackHandlers();
        detectionController.connectToRouter((!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.LOCAL) || !isAppResumeFromBackground) && remotePrimary, isAppResumeFromBackground, new DetectionController.ConnectedToRouterCallback() {
            @Override
            public void success(@NonNull List<DetectionController.DetectionError> detectionErrors) {
                NtgrLog.log(UpController.class.getSimpleName(), "connectToRouter -> success");
                navController.hideSplashProgressBarText();
                remotePrimary = true;
                connectionInProgress = false;
                // On success the overview opens unless this was a resume that is neither local
                // switching nor already inside the wizard activity. Both outcomes reset
                // remotePrimary and the resume flag for the next attempt.
                if (!isAppResumeFromBackground || navController.isLocalSwitching() || navController.isWizardActivityLaunched()) {
                    routerStatusModel.setSPCSupportedForCurrentSession(null);
                    navController.showOverview(routerStatusModel.getDeviceClass(), false, true, false);
                    navController.saveAppOpenCountSoftBundle(false);
                }
                isAppResumeFromBackground = false;

            }

            @Override
            public void fail(@NonNull List<DetectionController.DetectionError> detectionErrors) {
                navController.hideSplashProgressBarText();
                remotePrimary = true;
                connectionInProgress = false;
                // On failure, the error is chosen in priority order: a blank state opens system
                // setup, Wi-Fi off opens the Wi-Fi disabled screen, anything else opens the
                // connect-Wi-Fi instructions. Nothing is shown on a resume that is not local
                // switching.
                if (!isAppResumeFromBackground || navController.isLocalSwitching()) {
                    if (detectionErrors.contains(DetectionController.DetectionError.LOCAL_BLANK_STATE_TRUE)) {
                        NtgrLog.log(UpController.class.getSimpleName(), "connectToRouter -> fail -> BLANK STATE");
                        navController.showSystemSetup();
                    } else if (detectionErrors.contains(DetectionController.DetectionError.LOCAL_WIFI_OFF)) {
                        NtgrLog.log(UpController.class.getSimpleName(), "connectToRouter -> fail -> WIFI OFF");
                        navController.showWiFiDisabledActivity(DetectionResponse.DetectionError.PD_WIFI_OFF);
                    } else {
                        NtgrLog.log(UpController.class.getSimpleName(), "connectToRouter -> fail -> OTHER");
                        navController.showConnectWifiInstructionActivity(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
                    }
                }
                isAppResumeFromBackground = false;

            }
        });
    }

    /**
     * Evaluates the latest detection result. The experiment goes to the dashboard flow, and remote
     * mode does nothing. Without a response yet, it marks itself pending so that
     * setDetectionResponse re-runs it. A response with a null error only clears the pending flag.
     * Any outcome other than PD_SUCCESS stops the OnUpKilledService.
     */
    private void checkDetectionResp() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkDetectionResp()" + detectionController.isExpActive());
        if (detectionController.isExpActive()) {
            checkTimeToDashboardExp();
            return;
        }

        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            if (null == detectionResponse) {
                isCheckDetectionRespPending = true;
            } else {
                NtgrLog.log(UpController.class.getSimpleName(), "checkDetectionResp : detectionResponse = " + detectionResponse.detectionError);
                isCheckDetectionRespPending = false;
                if (null != detectionResponse.detectionError) {
                    switch (detectionResponse.detectionError) {
                        // Success switches to LOCAL mode and starts or stops the OnUpKilledService
                        // depending on logoutWorkaroundEnabled. A host address that differs from
                        // the address the SOAP service now uses is cleared before the step
                        // completes.
                        case PD_SUCCESS:
                            GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
                            if (GlobalModeSetting.logoutWorkaroundEnabled())
                                OnUpKilledService.startOnKilledService(appContext, localStorageModel);
                            else
                                OnUpKilledService.stopOnKilledService(appContext);
                            if (!TextUtils.isEmpty(routerStatusModel.getHostAddress()) && !routerStatusModel.getHostAddress().equals(RouterBaseSoapService.getAddress())) {
                                NtgrLog.log(UpController.class.getSimpleName(), "routerFoundResults clearHostAddress");
                                routerStatusModel.clearHostAddress();
                            }
                            upStatusModel.stepCheckDetectionResponse.setCompleted(true);
                            checkUPWizardProgress();
                            break;
                        case PD_WIFI_OFF:
                            OnUpKilledService.stopOnKilledService(appContext);
                            navController.showWiFiDisabledActivity(detectionResponse.detectionError);
                            break;
                        case PD_ERROR_MIN_FW_CHECK:
                            OnUpKilledService.stopOnKilledService(appContext);
                            handleFwCheckErrorInRouterDetection();
                            break;
                        // With local switching to a known host, the error screen opens at once.
                        // Otherwise the error goes through checkMDNSRunning so that extenders
                        // found during the MDNS window can be detected instead. The incompatible
                        // and default cases below follow the same split.
                        case PD_WRONG_PRODUCT:
                            OnUpKilledService.stopOnKilledService(appContext);
                            if (navController.isLocalSwitching() && !TextUtils.isEmpty(routerStatusModel.getHostAddress())) {
                                navController.showWrongApp(contentModel.routerNotSupportedError, true, routerStatusModel.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()), UPCONTROLLER_CALLBACK_KEY);
                            } else {
                                checkMDNSRunning(detectionResponse);
                            }
                            break;
                        case PD_ERROR_INCOMPATIBLE:
                            OnUpKilledService.stopOnKilledService(appContext);
                            if (navController.isLocalSwitching() && !TextUtils.isEmpty(routerStatusModel.getHostAddress())) {
                                navController.showError(contentModel.routerNotSupportedError, true, routerStatusModel.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()), UPCONTROLLER_CALLBACK_KEY);
                            } else {
                                checkMDNSRunning(detectionResponse);
                            }
                            break;
                        default:
                            OnUpKilledService.stopOnKilledService(appContext);
                            if (navController.isLocalSwitching() && !TextUtils.isEmpty(routerStatusModel.getHostAddress())) {
                                navController.showConnectWifiInstructionActivity(detectionResponse.detectionError);
                            } else {
                                checkMDNSRunning(detectionResponse);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sends the error through the MDNS window only when the app is not switching to a known host,
     * isVersionStringEqualOrGreater(firmware, fwUpdtMinVer) returns false, and the class looked up
     * for the model is not "Ext". Every other combination shows the firmware error at once, for
     * example a detected "Ext" device or a switch to a known host.
     */
    private void handleFwCheckErrorInRouterDetection() {
        NtgrLog.log(UpController.class.getSimpleName(), "firmware: " + detectionResponse.firmware + ", fwUpdtMinVer: " + detectionResponse.fwUpdtMinVer);
        NtgrLog.log(UpController.class.getSimpleName(), "isLocalSwitching: " + navController.isLocalSwitching() + ", getHostAddress: " + routerStatusModel.getHostAddress());
        String deviceClass = ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters());
        if ((!navController.isLocalSwitching()
                || TextUtils.isEmpty(routerStatusModel.getHostAddress()))
                && !RouterVersionHelper.isVersionStringEqualOrGreater(detectionResponse.firmware, detectionResponse.fwUpdtMinVer)
                && (deviceClass == null || !deviceClass.equals("Ext"))) {
            checkMDNSRunning(detectionResponse);
        } else {
            showFWOutOfDateError();
        }
    }

    /**
     * Router SSO support, or a remembered non-empty password without a logout, leads to
     * authenticate at once. Otherwise the login activity opens and stepAuthenticate stays open
     * until setAuthenticationCredentials and a successful result complete it.
     */
    private void startAuth() {
        NtgrLog.log(UpController.class.getSimpleName(), "startAuth");
        if (GlobalModeSetting.isRouterSsoSupported()) {
            authenticate();
        } else if (localStorageModel.getRememberMe(routerStatusModel.getDeviceClass()) && !logout && !TextUtils.isEmpty(localStorageModel.getPassword(routerStatusModel.getDeviceClass()))) {
            authenticate();
        } else {
            TransitionTracker.get().begin();
            NtgrLog.log(UpController.class.getSimpleName(), "startAuth, showLoginActivity");
            if (!leftApp)
                navController.showLoginActivity("UPWizardController");
        }
    }

    /**
     * Sends the stored username and password for the current device class. The routerSsoHandler
     * goes along so that the result comes back through routerAuthenticateResults or
     * routerSsoLoginResults.
     */
    private void authenticate() {
        NtgrLog.log(UpController.class.getSimpleName(), "authenticate");
        deviceAPIController.login(localStorageModel.getUsername(routerStatusModel.getDeviceClass()), localStorageModel.getPassword(routerStatusModel.getDeviceClass()), routerSsoHandler);
    }

    public void autoAuthenticateRouter() {
        NtgrLog.log(UpController.class.getSimpleName(), "autoAuthenticateRouter");
        authenticate();
    }

    /**
     * Saves the credentials under the current device class before logging in, because authenticate
     * reads them back from storage instead of using the arguments.
     */
    public void setAuthenticationCredentials(@NonNull final String username, @NonNull final String password, final boolean remember) {
        NtgrLog.log(UpController.class.getSimpleName(), "setAuthenticationCredentials");
        localStorageModel.saveUsername(username, routerStatusModel.getDeviceClass());
        localStorageModel.savePassword(password, routerStatusModel.getDeviceClass());
        localStorageModel.saveRememberMe(remember, routerStatusModel.getDeviceClass());
        authenticate();
    }

    /**
     * The wizard continues only on success with no admin login activity open. Any other case,
     * including success while that activity is open, is tracked as a failed call. The overview
     * progress bar is hidden in every case.
     */
    @Override
    public void routerAuthenticateResults(final boolean success, final boolean noAuth, @NonNull final String errorCode) {
        NtgrLog.log(UpController.class.getSimpleName(), "routerAuthenticateResults: " + errorCode);
        if (!leftApp)
            navController.handleAuthicationResults(success, "UPWizardController", errorCode);
        if (success && navController.getCurrentAdminLoginActivity() == null) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterAuthenticateSoapService");
        }
        navController.hideUnhideOverViewActivityProgressBar(false);
    }

    @Override
    public void routerSsoLoginResults(final boolean success, final boolean noAuth, @NonNull String errorCode, boolean isBlankSetup) {

        NtgrLog.log(UpController.class.getSimpleName(), "routerSsoLoginResults: success " + success + " errorCode " + errorCode + " isBlankState " + isBlankSetup);
        // A successful router SSO login continues the wizard exactly like a password login.
        if (success) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterSsoLogin Failed");
            // the router's token is the account's: with the internet and no account signed in, its sign-in first
            if (routerStatusModel.internetAvailable && CamWrapper.get().getAccessToken().isEmpty()) {
                existingUserFlow();
            }
        }
    }

    /**
     * Completes both authentication steps, so the next walk goes on to the blank-state check. The
     * detecting screen is shown only for a fresh pass that is not a logout. The logout flag is
     * cleared here, after authentication has succeeded.
     */
    public void startWizardProgressAfterAuth() {
        NtgrLog.log(UpController.class.getSimpleName(), "startWizardProgressAfterAuth isAppResumeFromBackground " + isAppResumeFromBackground + "  logout " + logout);
        trackingController.trackServiceCallCompleted("RouterAuthenticateSoapService");
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepAuthenticateResume.setCompleted(true);
        if (!isAppResumeFromBackground && !logout) {
            NtgrLog.log(UpController.class.getSimpleName(), "showDetectingScreen as not from background and logout case");
            showDetectingScreen();
        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "skip showDetectingScreen as either background or logout case");
        }

        logout = false;
        checkUPWizardProgress();
    }

    /**
     * Asynchronous; blankStateResult receives the answer and decides between system setup and
     * product onboarding.
     */
    private void checkBlankState() {
        NtgrLog.log(UpController.class.getSimpleName(), "checkBlankState");
        deviceAPIController.getBlankState();
    }

    /**
     * A failed query counts as not blank, so onboarding continues rather than system setup, and
     * the time-zone values are stored only on success. A BLANK result clears the SOAP token,
     * resets the armor status to -1, opens system setup and marks the second internet check as
     * unavailable. Any other result goes to skipOnboarding. The resume flag is cleared in both
     * cases.
     */
    @Override
    public void blankStateResult(@NonNull final BlankStateResult blankStateResult) {
        boolean blankState = blankStateResult.getBlankState();
        NtgrLog.log(UpController.class.getSimpleName(), "blankStateResult: " + blankState);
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
        upStatusModel.stepCheckBlankState.setCompleted(true);
        if (routerStatusModel.getBlankState().equals(RouterStatusModel.ConfigStatus.BLANK)) {
            routerSsoHandler.clearSoapAccessToken();
            routerStatusModel.setArmorCurrentStatus(-1);
            navController.showSystemSetup();
            routerStatusModel.setInternetAvailNetgearUrl(false);
        } else {
            skipOnboarding();
        }
        isAppResumeFromBackground = false;
    }

    /**
     * Reopens the local steps so that the next walk detects, checks internet and asks about the
     * terms again. The notification and location permission steps and stepAuthenticate keep their
     * values.
     */
    public void resetWizard() {
        NtgrLog.log(UpController.class.getSimpleName(), "resetWizard");
        upStatusModel.stepDetectNetgearDevice.setCompleted(false);
        upStatusModel.stepCheckInternet.setCompleted(false);
        upStatusModel.stepStartMenu.setCompleted(false);
        upStatusModel.stepCheckDetectionResponse.setCompleted(false);
        upStatusModel.stepAuthenticateResume.setCompleted(false);
        upStatusModel.stepCheckBlankState.setCompleted(false);
        upStatusModel.stepTermsAgreed.setCompleted(false);
        isCheckInternetMicrosoftUrl = false;
        isCheckInternetNetgearUrl = false;

    }

    /**
     * Marks every step that needs a local device as done, so in remote mode the walk only covers
     * the notification and location permissions, the start menu and the detection-response step.
     * The login method is also reset.
     */
    public void resetWizardForRemote() {
        NtgrLog.log(UpController.class.getSimpleName(), "resetWizardForRemote");
        GlobalModeSetting.resetLoginMethod();
        upStatusModel.stepAuthenticateResume.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepAuthenticateResume.setCompleted(true);
        upStatusModel.stepCheckInternet.setCompleted(true);
    }

    /**
     * Re-detects after a Wi-Fi change: it reopens the local steps, re-registers, shows a detecting
     * screen unless the app is marked as left, and walks the chain at once.
     */
    public void newWiFiResume() {
        NtgrLog.log(UpController.class.getSimpleName(), "newWiFiResume");
        resetWizard();
        deviceAPIController.registerUPCallBackHandler(this, UPCONTROLLER_CALLBACK_KEY);
        if (!leftApp) {
            if (ProductTypeUtils.isOrbi()) {
                navController.showWizardContent(contentModel.stepDetectProductOrbi, false);
            } else {
                navController.showWizardContent(contentModel.stepDetectProduct, false);
            }
        }
        checkUPWizardProgress();
    }

    /**
     * Reopens only detection, the detection-response check, authentication resume and the blank
     * state. With stepAuthenticate still done, the walk re-authenticates silently through
     * authenticate with the stored credentials instead of showing the login screen.
     */
    public void resetWizardResume() {
        NtgrLog.log(UpController.class.getSimpleName(), " resetWizardResume ");
        upStatusModel.stepDetectNetgearDevice.setCompleted(false);
        upStatusModel.stepCheckDetectionResponse.setCompleted(false);
        upStatusModel.stepAuthenticateResume.setCompleted(false);
        upStatusModel.stepCheckBlankState.setCompleted(false);
    }

    /**
     * Marks the pass as a resume. In remote mode the steps are pre-completed and polling and
     * dashboard callbacks restart without a step walk. In local or offline mode the
     * detection-related steps reopen, and the chain is walked again unless a touch registration is
     * in progress. All of this is skipped while push status is open or a connection is in
     * progress.
     */
    @Override
    public void resumeAppAfterLeaving() {
        NtgrLog.log(UpController.class.getSimpleName(), "resumeAppAfterLeaving...openPushStatus..." + openPushStatus + "...temporarilyLeftApp..." + temporarilyLeftApp + "...GlobalModeSetting.getMode()..." + GlobalModeSetting.getMode() + "...navController.isTouchRegisterInProgress()..." + navController.isTouchRegisterInProgress());
        isAppResumeFromBackground = true;
        showWizardUI = false;

        if (!openPushStatus && !connectionInProgress) {
            if (!temporarilyLeftApp) {
                switch (GlobalModeSetting.getMode()) {
                    case REMOTE:
                        resetWizardForRemote();
                        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "UpController", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
                        deviceAPIController.resumePolling();
                        navController.registerDashboardCallbacks();
                        ServicesHelper.Companion.setConnectionAndInternetStatus();
                        return;
                    case LOCAL:
                    case OFFLINE:
                        resetWizardResume();
                        break;
                }
            }
            deviceAPIController.registerUPCallBackHandler(this, UPCONTROLLER_CALLBACK_KEY);
            if (!navController.isTouchRegisterInProgress()) {
                checkUPWizardProgress();
            }
        }
        navController.setAppseeUserIdToXCloudId();

        temporarilyLeftApp = false;
        leftApp = false;
        openPushStatus = false;
    }

    /**
     * A login method of 2.0 or higher logs out through soapLogout; lower values use the other
     * logout call. Example: 1.5 uses logout. Both then clear the stored password and restart
     * authentication.
     */
    public void logout() {
        NtgrLog.log(UpController.class.getSimpleName(), "logout");
        if (GlobalModeSetting.getLoginMethod() >= 2.0) {
            deviceAPIController.soapLogout();
        } else {
            deviceAPIController.logout();
        }
        clearAdminPwdAndResume();
    }

    /**
     * Reopens authentication and the blank-state check, and sets logout so that startAuth shows
     * the login screen. The biometric copy must be taken before clearAdminPassword, because it
     * reads the same stored password.
     */
    public void clearAdminPwdAndResume() {
        NtgrLog.log(UpController.class.getSimpleName(), "clearAdminPwdAndResume");
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.registerUPCallBackHandler(this, UPCONTROLLER_CALLBACK_KEY);
        upStatusModel.stepCheckBlankState.setCompleted(false);
        upStatusModel.stepAuthenticate.setCompleted(false);
        // Keep the admin password for biometric login
        if (localStorageModel.isBiometricLoginEnabled() && ActivityUtils.isFingerPrintAvailable(appContext) && !routerStatusModel.isSoapLoginFailedForTouch() && !TextUtils.isEmpty(localStorageModel.getPassword(routerStatusModel.getDeviceClass()))) {
            localStorageModel.saveBioMetricPassword(localStorageModel.getPassword(routerStatusModel.getDeviceClass()), routerStatusModel.getDeviceClass());
        } else {
            NtgrLog.log(UpController.class.getSimpleName(), "Biometric or Fingerprint is not enabled");
        }

        localStorageModel.clearAdminPassword(routerStatusModel.getDeviceClass());
        logout = true;
        checkUPWizardProgress();
    }

    public void registerUPCallBackHandler() {
        NtgrLog.log(UpController.class.getSimpleName(), "registerUPCallBackHandler");
        deviceAPIController.registerUPCallBackHandler(this, UPCONTROLLER_CALLBACK_KEY);
    }

    public void unregisterUPCallbackHandler() {
        NtgrLog.log(UpController.class.getSimpleName(), "unregisterUPCallbackHandler");
        deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
    }

    /**
     * Outside the experiment it completes the start menu and shows a detecting screen. In either
     * case the chain is walked again.
     */
    private void resumeDetectionFromSSO() {
        if (!detectionController.isExpActive()) {
            upStatusModel.stepStartMenu.setCompleted(true);
            showDetectingScreen();
        }
        checkUPWizardProgress();
    }

    @Override
    public void onCAMExit2FAScreen() {
        NtgrLog.log(UpController.class.getSimpleName(), "onCAMExit2FAScreen");
    }

    @Override
    public void onBillingWebviewGlassboxCallback(@NonNull WebView wv) {
        GlassboxWrapper.get().onBillingWebviewGlassboxCallbackDef(wv);
    }

    /**
     * Clears the router's SOAP token and the session data before reopening the account login. The
     * login outcome then comes back through onLoginSuccess or onNetworkError.
     */
    @Override
    public void onSessionTokenExpired() {
        NtgrLog.log(UpController.class.getSimpleName(), " CAM onSessionTokenExpired");
        routerSsoHandler.clearSoapAccessToken();
        CAMGetterHelper.resetDataOnSessionTokenExpire(routerStatusModel);
        CamWrapper.get().openLoginScreen();
    }

    @Override
    public void onNetDUMARemindMeLater(@NonNull final String action, @NonNull final String userType) {
        NtgrLog.log(UpController.class.getSimpleName(), "onNetDUMARemindMeLater");
    }

    /**
     * Resumes detection first, then starts the CIF engine with the "login" reason and clears the
     * cached contract response. onRegistrationSuccess is the same except for the "signUp" reason.
     */
    @Override
    public void onLoginSuccess() {
        NtgrLog.log(UpController.class.getSimpleName(), "onLoginSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        navController.setAppseeUserIdToXCloudId();
        resumeDetectionFromSSO();
        cifEngine.setPushRegistrationFromOnboarding(true);
        cifEngine.startCIFEngine("login", "CIF");
        routerStatusModel.setCustomerGetContractMFAResponseNull();
        NtgrEventManager.termsAccepted();
    }

    @Override
    public void onRegistrationSuccess() {
        NtgrLog.log(UpController.class.getSimpleName(), "onRegistrationSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        navController.setAppseeUserIdToXCloudId();
        resumeDetectionFromSSO();
        cifEngine.setPushRegistrationFromOnboarding(true);
        cifEngine.startCIFEngine("signUp", "CIF");
        routerStatusModel.setCustomerGetContractMFAResponseNull();
        NtgrEventManager.termsAccepted();
    }

    @Override
    public void onLogout() {
        InstabugWrapper.logoutInstabug();
    }

    /**
     * A network error from the account SDK marks detection offline and continues the wizard
     * without sign-in by completing the start menu and walking the chain.
     */
    @Override
    public void onNetworkError(@NonNull final Throwable e) {
        NtgrLog.log(UpController.class.getSimpleName(), "onNetworkError: " + e.getMessage());
        detectionController.setStatus(DetectionController.Status.OFFLINE);
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        deviceAPIController.logOneCloudApiEvent("Cam_OnNetworkError", false, "-1");
        upStatusModel.stepStartMenu.setCompleted(true);
        checkUPWizardProgress();
        NtgrEventManager.setInternetCheckForSSO("Cam_No");
    }

    @Override
    public void onChangeEmailSuccess() {
        NtgrLog.log(UpController.class.getSimpleName(), "onChangeEmailSuccess");
    }

    @Override
    public void onChangePasswordSuccess() {
        NtgrLog.log(UpController.class.getSimpleName(), "onChangePasswordSuccess");
    }

    @Override
    public void onProductDeregisterSuccess() {
        NtgrLog.log(UpController.class.getSimpleName(), "onProductDeregisterSuccess");
    }

    @Override
    public void onCAMExitCallback() {
        NtgrLog.log(UpController.class.getSimpleName(), "onCAMExitCallback");
    }

    @Override
    public void onCAMLoginErrorCallback() {
        NtgrLog.log(UpController.class.getSimpleName(), "onCAMLoginErrorCallback");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessNotCompleted_DevID");
        TrackingController.sendInstabugCAMLoginError();
    }

    @Override
    public void onFinishBillingScreen(@NonNull final String s, @NonNull final String s1, @NonNull final HashSet<String> hashSet) {
        NtgrLog.log(UpController.class.getSimpleName(), "onFinishBillingScreen");
    }

    @Override
    public void onCAMGlassBoxEventCallback(@NonNull String event, @NonNull Map<String, Object> properties) {
        NtgrEventManager.sendCamGlassBoxEvent(event, properties);
    }

    /**
     * Closes every account screen before continuing, so the wizard screens are not left under
     * them.
     */
    @Override

    public void onNetworkErrorSkipHandle() {
        NtgrLog.log(UpController.class.getSimpleName(), "onNetworkErrorSkipHandle");
        CamWrapper.get().closeAllCamScreens();
        openedBefore();
    }

    @Override
    public void onShouldShowARNewFlow() {
        NtgrLog.log(UpController.class.getSimpleName(), "onShouldShowARNewFlow");
    }

    /**
     * The switching flag and host address must be set before initialize, so that
     * checkNetgearDeviceFound sends detection to this address. The detection status is reset to
     * IDLE for the new device.
     */
    public void localExtenderSwitching(@NonNull String hostAddress) {
        NtgrLog.log(UpController.class.getSimpleName(), "localExtenderSwitching, hostAddress: " + hostAddress);
        navController.setLocalSwitching(true);
        routerStatusModel.setHostAddress(hostAddress);
        detectionController.setStatus(DetectionController.Status.IDLE);

        initialize(GlobalModeSetting.MODE.LOCAL);
    }

    /**
     * Opens a fresh 2-second MDNS window: the state goes back to -1, and any earlier timer is
     * cancelled so the new window gets its full length. The task runs on the Timer's own thread
     * and sets the state to 1.
     */
    private void startMDNSTimer() {
        NtgrLog.log(UpController.class.getSimpleName(), "startMDNSTimer");
        isMDNSRunning = -1;

        //cancel any previous timer
        stopMDNSTimer();

        mdnsTimer = new Timer();
        mdnsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopMDNSTimer();
                isMDNSRunning = 1;
            }
        }, 2000);
    }

    /**
     * cancel stops the pending task, purge removes it from the queue, and nulling the field lets
     * the next start create a new Timer.
     */
    protected void stopMDNSTimer() {
        NtgrLog.log(UpController.class.getSimpleName(), "stopMDNSTimer");
        if (mdnsTimer != null) {
            mdnsTimer.cancel();
            mdnsTimer.purge();
            mdnsTimer = null;
        }
    }

    /**
     * If the 2-second window has already closed, the error decision is made now. Otherwise it is
     * made 2 seconds from this call, with any earlier delayed decision cancelled first. Example:
     * an error that arrives 500 ms after the query started is decided 2500 ms after the start, and
     * extenders found by then get detected instead.
     */
    private void checkMDNSRunning(@NonNull final DetectionResponse detectionResponse) {
        NtgrLog.log(UpController.class.getSimpleName(), "checkMDNSRunning");
        if (isMDNSRunning == 1) {
            //time is expired, move MDNS detection to real detection
            NtgrLog.log(UpController.class.getSimpleName(), "MDNS: MDNS detection 2 seconds completed");
            showErrorIfNoExtenderFound(detectionResponse);
        } else {
            //MDNS window not over yet, check again after 2 seconds
            NtgrLog.log(UpController.class.getSimpleName(), "MDNS: MDNS detection 2 seconds not completed so now delayed detection for 2 seconds");

            if (mdnsHandler != null && mdnsRunnable != null)
                mdnsHandler.removeCallbacks(mdnsRunnable);

            mdnsHandler = new Handler();
            mdnsRunnable = () -> {
                NtgrLog.log(UpController.class.getSimpleName(), "MDNS: Delayed detection is completed");
                showErrorIfNoExtenderFound(detectionResponse);
            };

            mdnsHandler.postDelayed(mdnsRunnable, 2000);
        }
    }

    /**
     * If the MDNS query found any extender services, it asks for extender detection and marks the
     * response as pending, so the new result runs checkDetectionResp again. Without extenders, it
     * shows the screen for the error type. For a wrong product, a mobile hotspot keeps its
     * reported device class; any other device uses the class looked up for its model.
     */
    private void showErrorIfNoExtenderFound(@NonNull final DetectionResponse detectionResponse) {
        NtgrLog.log(UpController.class.getSimpleName(), "showErrorIfNoExtenderFound");
        if (routerStatusModel.extServiceHashMap.size() > 0) {
            //we found extenders
            isCheckDetectionRespPending = true;
            checkExtenderFound();
        } else {
            if (detectionResponse.detectionError != null) {
                NtgrLog.log(UpController.class.getSimpleName(), "errorType: " + detectionResponse.detectionError.toString());
            }
            NtgrLog.log(UpController.class.getSimpleName(), "deviceClass: " + detectionResponse.deviceClass);
            switch (detectionResponse.detectionError) {
                case PD_ERROR_MIN_FW_CHECK:
                    showFWOutOfDateError();
                    break;
                case PD_WRONG_PRODUCT:
                    String extenderDeviceClass = ProductTypeUtils.isMobileHotspot(detectionResponse.deviceClass) ? detectionResponse.deviceClass : ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters());
                    navController.showWrongApp(contentModel.routerNotSupportedError, true, detectionResponse.model, extenderDeviceClass, ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()), UPCONTROLLER_CALLBACK_KEY);
                    break;
                case PD_ERROR_INCOMPATIBLE:
                    navController.showError(contentModel.routerNotSupportedError, true, detectionResponse.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()), UPCONTROLLER_CALLBACK_KEY);
                    break;
                default:
                    navController.showConnectWifiInstructionActivity(detectionResponse.detectionError);
                    break;
            }
        }
    }

    /**
     * Reads the stored detectionResponse. A model whose looked-up class is "Ext" gets the extender
     * firmware message; any other model gets the general firmware message.
     */
    private void showFWOutOfDateError() {
        String deviceClass = ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters());
        if (null != detectionResponse && null != deviceClass && deviceClass.equals("Ext"))
            navController.showError(contentModel.firmwareNotSupportedErrorForExt, false, detectionResponse.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()), UPCONTROLLER_CALLBACK_KEY);
        else if (null != detectionResponse)
            navController.showError(contentModel.firmwareNotSupportedError, false, detectionResponse.model, ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()), ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()), UPCONTROLLER_CALLBACK_KEY);
    }

    // -- Public methods

    @NonNull
    public UPStatusModel getUpStatusModel() {
        return upStatusModel;
    }

    @NonNull
    public LocalStorageModel getLocalStorageModel() {
        return localStorageModel;
    }

    public boolean isInternetCheckInProgress() {
        NtgrLog.log(UpController.class.getSimpleName(), "isInternetCheckInProgress : isInternetCheckInProgress = " + isInternetCheckInProgress);
        return isInternetCheckInProgress;
    }

    public void setInternetCheckInProgress(boolean internetCheckInProgress) {
        isInternetCheckInProgress = internetCheckInProgress;
        NtgrLog.log(UpController.class.getSimpleName(), "setInternetCheckInProgress : isInternetCheckInProgress = " + isInternetCheckInProgress);

    }

    public void setDetectAgain(boolean detectAgain) {
        this.detectAgain = detectAgain;
    }

    public void showProgressScreen(boolean showProgressScreen) {
        this.showProgressScreen = showProgressScreen;
    }

    public void setAppResumeFromBackground(boolean isAppResumeFromBackground) {
        this.isAppResumeFromBackground = isAppResumeFromBackground;
    }

    /**
     * Loads the default config and installs it on a background thread, then posts the callback to
     * the main thread. quitSafely right after the post still lets the queued load run. The launch*
     * entry points use it so that their screens open only after the config is in place.
     */
    public void loadConfig(@NonNull Runnable onLoadedCallBack) {
        NtgrLog.log(UpController.class.getSimpleName(), "loadConfig");
        HandlerThread mHandlerThread = new HandlerThread("background1");
        mHandlerThread.start();
        new Handler(mHandlerThread.getLooper()).post(() -> {
            ConfigModel configModel = configRepository.loadDefaultConfig();
            ((NetgearUpApp) appContext).setConfigModel(configModel);
            new Handler(Looper.getMainLooper()).post(onLoadedCallBack);
        });
        mHandlerThread.quitSafely();
    }

    /**
     * Applies onboarding data passed into the app; with null params nothing is applied, not even
     * the onboarding model's fields. A missing internet flag counts as false. CurrentSetting
     * becomes a synthetic successful DetectionResponse, with null strings replaced by empty ones.
     * It is processed and copied into the models like a real detection, and a model starting with
     * "RB" gives device class "Orbi", any other gives "Router".
     */
    private void updateV2Flow(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        if (params != null) {
            routerStatusModel.internetAvailable = (params.getInternet() != null) ? params.getInternet() : false;

            if (params.getNewSystemSetupShown() != null && params.getNewSystemSetupShown()) {
                localStorageModel.saveIsProductSelected(true);
            }

            if (onboardingModel.getTermsAccepted()) {
                localStorageModel.saveTermsAccepted(true);
                localStorageModel.saveAcceptedTandCVersion(getConfigModel().getTermsAndConditionVersion());
            }

            CurrentSetting currentSetting = params.getCurrentSetting();
            if (currentSetting != null) {
                DetectionResponse response = new DetectionResponse();
                response.success = true;
                response.model = (currentSetting.getModel() != null) ? currentSetting.getModel() : "";
                response.firmware = (currentSetting.getFirmware() != null) ? currentSetting.getFirmware() : "";
                response.blankState = (currentSetting.getBlankState() != null) ? currentSetting.getBlankState() : "";
                response.addr = params.getCurrentSetting().getIpAddress();
                response.parentalControlSupported = params.getCurrentSetting().getParentalControlSupported();
                response.soapHttpsPort = params.getCurrentSetting().getSoapHttpsPort();
                response.soapVersion = params.getCurrentSetting().getSoapVersion();
                response.installSessionId = (currentSetting.getInstallSessionId() != null) ? currentSetting.getInstallSessionId() : "";
                response.hashSN = params.getCurrentSetting().getHashSN();
                response.loginMethod = (currentSetting.getLoginMethod() != null) ? currentSetting.getLoginMethod() : "";
                response.xCloudSupported = params.getCurrentSetting().getXCloudSupported();
                response.readyShareSupportedLevel = params.getCurrentSetting().getReadyShareSupportedLevel();
                response.internetConnectionStatus = params.getCurrentSetting().getInternetConnectionStatus();
                response.region = params.getCurrentSetting().getRegion();
                response.regionTag = params.getCurrentSetting().getRegionTag();
                RouterDetectionHelper.handleDetectionResponse(appContext, response, getConfigModel(), true);
                RouterDetectionHelper.populateModel(response, routerStatusModel, localStorageModel);
                routerStatusModel.setDeviceClass(response.model.startsWith("RB") ? "Orbi" : "Router");
            }

            // QR data marks the scan as successful and copies the scanned identity. Its serial
            // number also becomes the router serial number.
            QRCodeInfo qrCodeInfo = onboardingModel.getQrCodeInfo();
            if (qrCodeInfo != null) {
                routerStatusModel.scanSuccesful = true;
                routerStatusModel.scannedSKU = qrCodeInfo.getSku();
                routerStatusModel.scannedMacAddress = qrCodeInfo.getMacAddress();
                routerStatusModel.scannedSsid = qrCodeInfo.getSsid();
                routerStatusModel.scannedPassphrase = qrCodeInfo.getPassphrase();
                routerStatusModel.scannedSerialNumber = qrCodeInfo.getSerialNumber();
                routerStatusModel.serialNumber = qrCodeInfo.getSerialNumber();
                routerStatusModel.setScannedModel(qrCodeInfo.getModel());
                routerStatusModel.setNumSatellites(qrCodeInfo.getNoOfSatellites());
            }

            // Missing admin info becomes an empty password with keep-logged-in set to true. The
            // device class is set again from the QR SKU prefix and overrides the model-based
            // class; this must happen before savePassword, which stores under that class.
            RouterCustomizationInfo customizationInfo = onboardingModel.getCustomizationInfo();
            if (customizationInfo != null) {
                RouterCustomizationAdminInfo adminInfo = customizationInfo.getAdminInfo();
                if (adminInfo == null) {
                    adminInfo = new RouterCustomizationAdminInfo("", true);
                }
                routerStatusModel.pendingNewAdmin = adminInfo.getRouterPassword();
                routerStatusModel.updateAdminRememberMe = adminInfo.getRouterKeepMeLoggedIn();
                routerStatusModel.setDeviceClass((qrCodeInfo != null && qrCodeInfo.getSku() != null && qrCodeInfo.getSku().startsWith("RB")) ? "Orbi" : "Router");
                localStorageModel.savePassword(adminInfo.getRouterPassword(), routerStatusModel.getDeviceClass());
                RouterCustomizationSecurityQsInfo securityQsInfo = customizationInfo.getSecurityQsInfo();

                if (securityQsInfo != null) {
                    routerStatusModel.pendingNewSecurityQuestion1 = securityQsInfo.getSecurityQuestion1();
                    routerStatusModel.pendingNewSecurityQuestion2 = securityQsInfo.getSecurityQuestion2();
                    routerStatusModel.pendingAnswer1 = securityQsInfo.getSecurityAnswer1();
                    routerStatusModel.pendingAnswer2 = securityQsInfo.getSecurityAnswer2();
                }

                RouterCustomizationWifiInfo wifiInfo = customizationInfo.getWifiInfo();
                if (wifiInfo != null) {
                    routerStatusModel.band2GStatus.setPendingNewSsid(wifiInfo.getSsid());
                    // The guest SSID is built from the main one. Example: "Home" becomes
                    // "Home-Guest".
                    routerStatusModel.guestStatus.setPendingNewSsid(wifiInfo.getSsid() + "-Guest");
                    routerStatusModel.band2GStatus.setPendingNewPassPhrase(wifiInfo.getPassphrase());
                }
            }
        }
    }

    /**
     * showSplash is set again so that a later initialize shows the splash screen once more after
     * this launch.
     */
    public void launchTerms(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchTerms");
        showSplash = true;
        updateV2Flow(params, onboardingModel);
        navController.showWizardContent(contentModel.stepSplash, WizardActivity.WizardActivityState.LAUNCHING);
    }

    /**
     * Applies the onboarding data and marks every step except the terms as done. punchThrough and
     * the resume flag make the next initialize walk the steps without resetting them. After the
     * config loads, the overview opens for the device class, which is re-derived from the QR SKU
     * when customization info exists.
     */
    public void ttdDashboard(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "ttdDashboard");
        updateV2Flow(params, onboardingModel);
        isAppResumeFromBackground = true;
        showSplash = false;
        punchThrough = true;
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckLocationPermission.setCompleted(true);
        upStatusModel.stepCheckNotificationPermission.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticateResume.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);

        loadConfig(() -> {
            QRCodeInfo qrCodeInfo = onboardingModel.getQrCodeInfo();

            if (onboardingModel.getCustomizationInfo() != null) {
                RouterCustomizationAdminInfo adminInfo = onboardingModel.getCustomizationInfo().getAdminInfo();
                if (adminInfo == null) {
                    adminInfo = new RouterCustomizationAdminInfo("", true);
                }
                localStorageModel.saveLastRemoteConnected(routerStatusModel.serialNumber);
                routerStatusModel.setDeviceClass((qrCodeInfo != null && qrCodeInfo.getSku() != null && qrCodeInfo.getSku().startsWith("RB")) ? "Orbi" : "Router");
                localStorageModel.savePassword(adminInfo.getRouterPassword(), routerStatusModel.getDeviceClass());
            }

            navController.showOverview(routerStatusModel.getDeviceClass(), true, false, true, true);
            navController.saveAppOpenCountSoftBundle(true);
        });
    }

    /**
     * The mesh wizard's connect instructions are used for an Orbi or when the slider selection is
     * MESH; every other case opens the router connect screen.
     */
    public void launchConnectProduct(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchConnectProduct");
        if (ProductTypeUtils.isOrbi() || SliderHelper.getSliderHelperProductSelected().equals(SliderHelper.SliderHelperProductSelected.MESH)) {
            orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION);
        } else {
            navController.showConnectRouter();
        }
    }

    public void launchAutoConnectAfterSatDefer(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchAutoConnectAfterSatDefer, isOrbi: " + ProductTypeUtils.isOrbi());
        orbiWizardController.launchAutoConnectAfterSatDefer();
    }

    /**
     * Marks only the internet and terms steps as done, so detection and sign-in still run. A
     * PUSHTYPE extra resets the first-call flag, so that the next checkTimeToDashboardExp clears
     * isAppResumeFromBackground. The deep link and extras go on to the detecting screen.
     */
    public void v3PunchThroughDashboard(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel, Uri deeplinkURI, Bundle intentExtras) {
        NtgrLog.log(UpController.class.getSimpleName(), "v3PunchThroughDashboard");
        updateV2Flow(params, onboardingModel);
        isAppResumeFromBackground = true;
        showSplash = false;
        punchThrough = true;
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        if (intentExtras != null && intentExtras.containsKey("PUSHTYPE")) {
            isCheckTimeToDashboardExpMethodCalled = false;
        }
        NtgrLog.log(UpController.class.getSimpleName(), "v3PunchThroughDashboard: data " + deeplinkURI + " extras: " + intentExtras);
        navController.showWizardContent(contentModel.stepDetectProduct, WizardActivity.WizardActivityState.DETECTING, deeplinkURI, intentExtras);
    }

    /**
     * Pre-completes every step except the permission steps, then applies the onboarding data. The
     * new system setup opens only after the config load finishes.
     */
    public void launchOnboarding(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);
        updateV2Flow(params, onboardingModel);

        ShowNewSystemSetupDataClass newSystemSetupData = new ShowNewSystemSetupDataClass(
                navController,
                localStorageModel,
                applicationLifecycleHandler,
                this,
                null,
                extenderWizardController,
                routerWizardController,
                cableRouterWizardController,
                orbiWizardController
        );

        loadConfig(() -> navController.showNewSystemSetup(newSystemSetupData));
    }


    /**
     * Leaves stepStartMenu open, and the permission steps unchanged, so the walk that runs after
     * the config load handles any open permission step and then the start menu.
     */
    public void launchNewSystemSetup(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchNewSystemSetup");
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(false);

        updateV2Flow(params, onboardingModel);
        navController.setWizardActivityLaunched(true);
        showSplash = false;
        loadConfig(this::checkUPWizardProgress);
    }

    /**
     * Pre-completes the same steps as launchOnboarding and opens the QR scan prompt once the
     * config is loaded. The device class passed along is "Orbi" or "Router" from
     * ProductTypeUtils.isOrbi(). launchManual and launchQRScan below follow the same pattern for
     * their screens.
     */
    public void launchQRScanPermission(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchQRScanPermission");
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);

        updateV2Flow(params, onboardingModel);

        navController.setWizardActivityLaunched(true);
        showSplash = false;

        String deviceClass = ProductTypeUtils.isOrbi() ? "Orbi" : "Router";
        loadConfig(() -> navController.openScanQRPromptActivity(false, localStorageModel, deviceClass, cableRouterWizardController, routerWizardController, true));
    }

    public void launchManual(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchManual");
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);

        updateV2Flow(params, onboardingModel);

        navController.setWizardActivityLaunched(true);
        showSplash = false;

        String deviceClass = ProductTypeUtils.isOrbi() ? "Orbi" : "Router";
        loadConfig(() -> navController.openManualScreenFromQRCode(deviceClass, cableRouterWizardController, routerWizardController, true));
    }

    public void launchQRScan(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchQRScan");
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);

        updateV2Flow(params, onboardingModel);

        navController.setWizardActivityLaunched(true);
        showSplash = false;

        String deviceClass = ProductTypeUtils.isOrbi() ? "Orbi" : "Router";
        loadConfig(() -> navController.openScaningActivity(false, deviceClass, true));
    }

    /**
     * Pre-completes the steps and starts physical setup in the product wizard. For an Orbi it
     * unregisters first, then branches on the scanned SKU: a "CB" prefix selects the cable type
     * and asks for the type, an unknown satellite count of -1 asks for the type, and anything else
     * starts the wizard with SIM-card instructions for an LTE SKU or modem-reboot instructions
     * otherwise. A scan that did not succeed counts as an empty SKU.
     */
    public void launchPhysical(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchPhysical");
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);

        updateV2Flow(params, onboardingModel);

        navController.setWizardActivityLaunched(true);
        showSplash = false;

        if (ProductTypeUtils.isOrbi()) {
            orbiWizardController.isFromCOB = true;
            orbiWizardController.handlingScanningResults = true;
            deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
            String scannedSKU = routerStatusModel.scanSuccesful ? routerStatusModel.getNullSafeScannedSKU() : "";
            if (scannedSKU.startsWith("CB")) {
                routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.CABLE_ORBI;
                navController.SelectOrbiType(true);
            } else if (routerStatusModel.noOfSatellites == -1) {
                navController.SelectOrbiType(true);
            } else {
                orbiWizardController.initialize(true, "regular_orbi_qr");
                if (ProductTypeUtils.isLteProduct(routerStatusModel.scannedSKU)) {
                    routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.LTE_ORBI;
                    orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.INSERT_SIM_CARD);
                } else {
                    routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.WIFI_ORBI;
                    orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
                }
            }

        } else {
            routerWizardController.isFromCOB = true;
            routerWizardController.initialize(true, true);
        }
    }

    /**
     * Pre-completes the steps and skips physical setup in the product wizard. When customization
     * info is present, personalization is skipped as well. A scanned "CB" SKU on an Orbi asks for
     * the Orbi type instead.
     */
    public void launchDeviceDetection(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "launchDeviceDetection");
        upStatusModel.stepCheckInternet.setCompleted(true);
        upStatusModel.stepStartMenu.setCompleted(true);
        upStatusModel.stepTermsAgreed.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckDetectionResponse.setCompleted(true);
        upStatusModel.stepAuthenticate.setCompleted(true);
        upStatusModel.stepDetectNetgearDevice.setCompleted(true);
        upStatusModel.stepCheckBlankState.setCompleted(true);

        updateV2Flow(params, onboardingModel);

        navController.setWizardActivityLaunched(true);
        showSplash = false;

        if (ProductTypeUtils.isOrbi()) {
            orbiWizardController.isFromCOB = true;
            orbiWizardController.handlingScanningResults = true;
            deviceAPIController.unRegisterUPCallBackHandler(UPCONTROLLER_CALLBACK_KEY);
            String scannedSKU = routerStatusModel.scanSuccesful ? routerStatusModel.getNullSafeScannedSKU() : "";
            if (scannedSKU.startsWith("CB")) {
                routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.CABLE_ORBI;
                navController.SelectOrbiType(true);
            } else if (onboardingModel.getCustomizationInfo() == null) {
                orbiWizardController.skipPhysicalSetup();
            } else {
                orbiWizardController.skipPersonalizationSetup();
            }
        } else {
            if (onboardingModel.getCustomizationInfo() == null) {
                routerWizardController.initSkippingPhysicalSetup();
            } else {
                routerWizardController.initSkippingPhysicalAndPersonalizeSetup();
            }

        }
    }

    /**
     * Orbi devices and routers in mesh mode open the 2.4 GHz details screen directly; other
     * routers first choose a network type, with false meaning the main network.
     */
    public void launchMainWifiSettings() {
        NtgrLog.log(UpController.class.getSimpleName(), "launchMainWifiSettings");
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) || ProductTypeUtils.isRouterInMeshMode(routerStatusModel))
            navController.openWiFiSettingsScreen("2.4 GHz Details");
        else
            navController.openWiFiTypeSelectionScreen(false);
    }

    public void launchIotWifiSettings() {
        NtgrLog.log(UpController.class.getSimpleName(), "launchIotWifiSettings");
        navController.openIoTWiFiSettingsScreen("IoT 2.4 GHz Details");
    }

    /**
     * Same split as launchMainWifiSettings, but for the guest network, with true selecting guest
     * in the type screen.
     */
    public void launchGuestWifiSettings() {
        NtgrLog.log(UpController.class.getSimpleName(), "launchGuestWifiSettings");
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) || ProductTypeUtils.isRouterInMeshMode(routerStatusModel))
            navController.openGuestWiFiSettingsScreen("Guest 2.4 GHz Details");
        else
            navController.openWiFiTypeSelectionScreen(true);
    }

    public void launchPriorityWifiSecurityMethodScreen() {
        navController.openWiFiEncriptionSelectionScreen("Priority WiFi Security Method");
    }

    public void launchSatelliteDetail(@NonNull final Bundle bundle) {
        navController.openSatelliteDetailActivity(bundle);
    }

    /**
     * Marks the pass as a resume, so that after a successful login startWizardProgressAfterAuth
     * skips the detecting screen.
     */
    public void launchAdminLogin() {
        isAppResumeFromBackground = true;
        navController.showLoginActivity("UPWizardController");
    }

    /**
     * Mirrors launchConnectProduct's split: an Orbi or a MESH selection resumes the deferred
     * auto-connect, and anything else continues the router wizard.
     */
    public void continueOnboarding(final @Nullable PunchThroughModel params, final @NonNull OnboardingModel onboardingModel) {
        NtgrLog.log(UpController.class.getSimpleName(), "continueOnboarding() getSliderHelperProductSelected =  " + SliderHelper.getSliderHelperProductSelected());
        if (ProductTypeUtils.isOrbi() || SliderHelper.getSliderHelperProductSelected() == SliderHelper.SliderHelperProductSelected.MESH) {
            orbiWizardController.launchAutoConnectAfterSatDefer();
        } else {
            launchRouterWizard();
        }
    }

    /**
     * After a successful scan with no router wizard activity open, it launches that activity with
     * "SkipPowerUp"; otherwise the existing router wizard continues from its plug-in help step.
     */
    public void launchRouterWizard() {
        NtgrLog.log(UpController.class.getSimpleName(), "launchRouterWizard()");
        if (routerStatusModel.scanSuccesful && navController.routerWizardActivityInstance() == null) {
            navController.launchRouterWizardActivity("SkipPowerUp");
        } else {
            routerWizardController.pluginRouterHelpContinue();
        }
    }

    /**
     * Returns extras only when showProgressScreen is set; null lets the detecting screen use its
     * default state.
     */
    @Nullable
    public Bundle getExtras() {
        if (showProgressScreen) {
            Bundle extras = new Bundle();
            extras.putString("STATE", WizardActivity.WizardActivityState.SIMPLE_PROGRESS.toString());
            return extras;
        }
        return null;

    }
}
