package com.torvilor.netgearup.router.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.responses.fwupgrade.CheckFwUpgradeResponse;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.core.utils.RegionHelper;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusFinishCallback;
import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckUseCase;

public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {

    private InternetCheckUseCase internetCheckUseCase;

    public boolean onBoarding = false;

    private int downloadRetryCount = 0;
    /**
     * This also sets the inherited shouldCancel field to FALSE when the controller is constructed,
     * not just setupComplete.
     */
    private Boolean setupComplete = shouldCancel = Boolean.FALSE;

    private Boolean setupNewRouterInitiated;
    private Handler delayHandler;
    private Handler internetCheckHandler;
    private Runnable delayedRunnable;
    private Runnable internetCheckRunnable;

    private final ConnectivityController connectivityController;

    private boolean firmwareUpdateInProgress = false;
    private boolean firmwareUpdateAutoConnect = false;
    protected boolean leftApp;

    private boolean isCheckInternetStatusVisible = false;

    private CheckInternetStatusFinishCallback checkInternetStatusFinishCallback = null;

    Context appContext;
    protected final NavController navController;
    protected final DeviceAPIController deviceAPIController;
    private final TrackingController trackingController;
    protected final WizardStatusModel wizardStatusModel;
    private final ContentModel contentModel;
    private final RouterStatusModel routerStatusModel;
    private ServicesCHPApiController servicesCHPApiController;

    public void showActiveScreen() {
        // A completed personalize step goes straight to activation. Otherwise the active screen is
        // shown only while the user is still in the app.
        if (Boolean.TRUE.equals(wizardStatusModel.stepPersonalize.isCompleted())) {
            activatedCompleted();
        } else {
            if(!leftApp) {
                navController.showRouterWizardContent(contentModel.routerActiveContent, RouterWizardActivity.RouterWizardActivityState.ROUTER_ACTIVE);
            }
        }
    }

    private void showFetchCountry() {
        NtgrLog.log("RouterWizardController", "showFetchCountry");
        // The region list is fetched only when no country is selected yet. The progress dialog
        // needs a live activity, but the request is sent either way.
        if (navController.getCountrySelection() == null) {
            Activity activity = navController.routerWizardActivityInstance();
            if (activity != null) {
                navController.showProgressDialog(activity, appContext.getString(R.string.please_wait));
            }
            deviceAPIController.sendGetWirelessRegionList();
        }
    }

    private CheckFwUpgradeResponse checkFwUpgradeResponse;
    @Override
    public void ethernetPluggedInResults(boolean success, boolean ethernetUp, @NonNull String errorCode) {
        if (success) {
            trackingController.trackServiceCallCompleted("RouterEthernetLinkStatusService.ACTION_ROUTER_GET_INTERNET_PORT_INFO");
            if (ethernetUp) {
                NtgrEventManager.setEthernetCheckDuringOnboarding("yes");
                downloadRetryCount = 0;
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.ETHERNET_SUCCESS);
                // Two 2000 waits stack here, so the first status request goes out about 4000 after
                // ethernet success. This posts to the calling thread's looper, so that thread must
                // have one.
                new Handler(Looper.myLooper()).postDelayed(() -> checkInternetConnectivity(2000), 2000);
            } else {
                NtgrEventManager.setEthernetCheckDuringOnboarding("no");
                showEthernetFailView();
            }
        } else {
            NtgrEventManager.setEthernetCheckDuringOnboarding("no");
            // An authorization failure clears both the internet and authenticate steps, so wizard
            // progress starts again from authentication.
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

    protected void showEthernetFailView() {
        // The step is cleared right away, but the fail screen appears only after the instruction
        // timeout.
        wizardStatusModel.stepCheckRouterInternet.setCompleted(false);
        new Handler(Looper.myLooper()).postDelayed(() -> {
            TransitionTracker.get().begin();
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.ETHERNET_FAIL);
        }, getConfigModel().getShowInstructionTimeout());
    }

    public void resumeCheckingInternet() {
        downloadRetryCount = 0;
        checkForInternet();
    }

    private void checkInternetConnectivity(final int delay) {
        if(!leftApp){
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INTERNET_CHECK);
        }
        // A single handler and runnable are reused. Removing the previous runnable keeps at most
        // one status request pending, so retries never stack.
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

    public void internetCheckSuccess(@NonNull CheckInternetStatusFinishCallback checkInternetStatusFinishCallback) {
        NtgrLog.log("RouterWizardController", "internetCheckSuccess()");
        this.checkInternetStatusFinishCallback = checkInternetStatusFinishCallback;
        setCheckInternetStatusVisible(false);
        routerStatusModel.setEthernetCheckCompleted(false);
        wizardStatusModel.stepCheckRouterInternet.setCompleted(true);
        checkWizardProgress();
        // Firmware upgrade status is fetched before product registration starts.
        // isFwUpgradeRequired reads the stored response later.
        hitFwUpgradeStatusAPI();
        navController.startProdRegBeforeSetUpRouter();
    }

    private void finishCheckInternetStatus() {
        NtgrLog.log("RouterWizardController", "finishCheckInternetStatus()");
        // The callback is dropped after it runs, so it fires at most once for each
        // internetCheckSuccess call.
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
            // This success path passes a screen name with the delayed progress check, while
            // csInternetConnectionStatus does not.
            checkWizardProgressWithDelay(2000, "Screen_NetworkDetected");
            hitFwUpgradeStatusAPI();
            navController.startProdRegBeforeSetUpRouter();
        } else {
            // The failure is judged only once the check timer has finished. Until then, each
            // failed result schedules another status request and registers a fresh one-shot
            // observer.
            LiveDataExtensionsKt.observeOnce(internetCheckUseCase.getInternetCheckTimerFinished(), aBoolean -> {
                NtgrLog.log("RouterWizardController", "getInternetCheckTimerFinished isFinished " + aBoolean);
                if (aBoolean) {
                    TransitionTracker.get().begin();
                    // No error code comes with the download result, so a fixed code is used to
                    // test whether the router link is gone.
                    if (RouterConnectedListener.isConnectionLost("450", appContext)) {
                        handleConnectionLost(wizardStatusModel.stepCheckRouterInternet);
                    } else {
                        NtgrEventManager.setInternetCheckDuringOnboarding(response);
                        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.INTERNET_FAIL);
                        new Handler(Looper.myLooper()).postDelayed(() -> {
                            navController.showInternetCheckFailScreen();
                            Activity activity = navController.routerWizardActivityInstance();
                            // The not-detected dialog is added only from the third try on, and
                            // only while the wizard activity still exists.
                            if (NavController.internetTryAgainCount >= 2) {
                                if (activity != null) {
                                    navController.showInternetNotDetectedDialog(activity);
                                }
                            }
                            TransitionTracker.get().end("Screen_NoInternet");
                        }, getConfigModel().getShowInstructionTimeout());
                    }
                } else {
                    // A 10000 delay is used here between retries, against 2000 on the first
                    // attempt after ethernet success.
                    checkInternetConnectivity(10000);
                }
            });
        }
    }

    public void showRouterWizardContent() {
        NtgrLog.log("RouterWizardController", "showRouterWizardContent()");
        navController.showRouterWizardContent(contentModel.detectRouterScreen);
    }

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
        setupComplete = true;
        setupNewRouterInitiated = true;
        if (!wizardStatusModel.networkPersonalizationSkipped) {
            if (!((Boolean.TRUE.equals(wizardStatusModel.autoReconnectAfterPersonalization.isCompleted())))) {
                connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
                if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                    SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
                }
                autoConnect();
            } else {
                // The reconnect already happened, so the detect-again step is simply marked done.
                wizardStatusModel.stepDetectRouterAgain.setCompleted(true);
                checkWizardProgress();
            }
        } else {
            // The auto-connect source is not set on this path, so whatever source was set last
            // stays in effect.
            NtgrLog.log("RouterWizardController", "checkIfConnected: Calling Auto Connect with NO DELAY to all OS to hit DNS Queries");
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
            }
            autoConnect(ConnectivityController.AutoConnectType.NO_DELAY);
        }
    }


    /**
     * This returns false only when the defer feature is on and a status response exists that says
     * no upgrade is needed. A null response counts as required.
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

    private void checkForFirmware() {
        NtgrLog.log("RouterWizardController", "checkForFirmware");

        // The order is the defer decision first, then Armor support, then the bypass experiment.
        // Only Armor-capable firmware consults the bypass flag.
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

    private void callCheckForFirmware() {
        NtgrLog.log("RouterWizardController", "callCheckForFirmware");

        // A request is sent only once until checkFirmwareAgain clears the flag. Later calls either
        // reconnect after fwSuccessReconnect or do nothing.
        if (!firmwareUpdateInProgress) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_CHECK);
            // upgradeInformation holds the serial number from the last firmwareCheckResults call.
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

    @Override
    public void firmwareCheckResults(boolean success, @NonNull String currentVersion, @NonNull String newVersion, @NonNull String errorCode) {
        TransitionTracker.get().begin("Screen_CheckingFW");
        // A placeholder record for this serial number is stored before the outcome is checked, so
        // every result replaces upgradeInformation, failures included.
        routerStatusModel.upgradeInformation = new UpgradeInformation(false, true, routerStatusModel.serialNumber, currentVersion, newVersion);
        UpdateScoreFactory.getInstance(appContext).setNhFWResponseCode(errorCode);
        if (success) {
            trackingController.trackServiceCallCompleted("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_CHECK_FIRMWARE");
            // Any newVersion that differs from currentVersion counts as an update. Versions are
            // not ordered, so an older string would also be offered.
            if (!"anyType{}".equals(newVersion) && !currentVersion.equals(newVersion) && !newVersion.equals("")) {
                routerStatusModel.upgradeInformation = new UpgradeInformation(true, false, routerStatusModel.serialNumber, currentVersion, newVersion);
                showUpdatedFirmwareAvailableScreen();
            } else {
                // The check step is not marked completed on this path.
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_UP_TO_DATE);
                TransitionTracker.get().end("Screen_FWUpToDate");
            }
        } else {
            if (RouterConnectedListener.isConnectionLost(errorCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepCheckFirmware);
            } else {
                trackingController.trackServiceCallFailed("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_CHECK_FIRMWARE");
                // A non-connection failure still completes the check step so the user can go on.
                // Progress is not advanced here, and the fail screen is shown instead.
                wizardStatusModel.stepCheckFirmware.setCompleted(true);
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_CHECK_FAIL);
                TransitionTracker.get().end("Screen_CheckingFWError");
            }
        }
    }

    private void showUpdatedFirmwareAvailableScreen() {
        if (!leftApp) {
            navController.showFirmwareConfirmation("RouterWizardController");
        }
    }

    public void userAcceptFirmwareUpate() {
        updateFirmware();
    }

    /**
     * Declining completes the check step and advances. Accepting starts the update and leaves the
     * step open.
     */
    public void userDeclineFirmwareUpate() {
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        checkWizardProgress();
    }

    public void updateFirmware() {
        // Both screen changes are skipped once the user has left the app, but the update request
        // is still sent.
        if (!leftApp) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_DOWNLOAD);
        }
        if (!leftApp) {
            navController.showRouterWizardContent(contentModel.detectRouterScreen);
        }
        deviceAPIController.sendUpdateRouterFW();
    }

    @Override
    public void updateFirmwareResult(boolean success, @NonNull String errorCode) {
        TransitionTracker.get().begin();
        if (success) {
            trackingController.trackServiceCallCompleted("RouterFirmwareSoapService.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE");
            if (routerStatusModel.upgradeInformation != null) {
                // The installed version is stored with its region removed. This is skipped when no
                // upgrade information was recorded.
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

    public void waitForFirmwareInstallAndReboot() {
        trackingController.logForDebug("waitForFirmwareInstallAndReboot");
        contentModel.installFirmwareStep.setProgressDuration(routerStatusModel.getFwUpdateRecovery());
        if (!leftApp) {
            navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FIRMWARE_INSTALL);
        }
        // The success state is posted this much before the full recovery time. For example, a
        // recovery of 180000 and a restart delay of 30000 post it after 150000. A result of zero
        // or less makes it run at once.
        updateFWWithDelay(routerStatusModel.getFwUpdateRecovery() - routerStatusModel.getRestartWifiDelay());
    }

    private void updateFWWithDelay(final int delay) {
        // This cancels any earlier pending success runnable, so a repeated install wait shows the
        // success state only once.
        if(delayHandler != null && delayedRunnable != null) {
            delayHandler.removeCallbacks(delayedRunnable);
        }
        delayHandler = new Handler();
        // This only switches to the success state. Reconnecting is left to fwSuccessReconnect.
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

    public void checkFirmwareAgain() {
        // Clearing the in-progress flag makes callCheckForFirmware send a new request instead of
        // reconnecting or doing nothing.
        wizardStatusModel.stepCheckFirmware.setCompleted(false);
        firmwareUpdateInProgress = false;
        checkWizardProgress();
    }


    public void skipCheckFirmware() {
        NtgrLog.log( "RouterWizardController", "skipCheckFirmware" );
        wizardStatusModel.stepCheckFirmware.setCompleted( true );
        checkWizardProgress();
    }


    public void fwSuccessReconnect() {
        connectivityController.setCheckFWStatusForAppSee(true);
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
        // With firmwareUpdateInProgress still set, this flag makes a later callCheckForFirmware
        // reconnect instead of checking again.
        firmwareUpdateAutoConnect = true;
        setAutoConnectionInProgress(false);
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
        }
        autoConnect();
    }

}
