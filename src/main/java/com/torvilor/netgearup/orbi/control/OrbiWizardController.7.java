package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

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
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.responses.fwupgrade.CheckFwUpgradeResponse;
import com.torvilor.netgearup.core.model.vo.UpgradeInformation;
import com.torvilor.netgearup.core.service.routersoap.firmware.OrbiFirmwareSoapService;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.armormodule.updatescore.UpdateScoreFactory;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.core.utils.RegionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class drives the Orbi onboarding firmware and ethernet steps. It reacts to device API
 * callbacks and advances the wizard through WizardStatusModel step flags.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler,
        DeviceAPIController.ParentalControlCallbackHandler {

    @NonNull
    protected NavController navController;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected ContentModel contentModel;
    Context appContext;
    private TrackingController trackingController;
    private ConnectivityController connectivityController;
    private RouterStatusModel routerStatusModel;
    private SSOWizardController ssoWizardController;
    private ServicesCHPApiController servicesCHPApiController;
    public boolean isDeferWiFIResetEnabled;
    private boolean firmwareUpdateInProgress = false;
    private boolean isFirmwareCheckUIVisible = false;
    private boolean isCheckEthernetCableVisible = false;
    private boolean isInterCheckFailVisible = false;
    private boolean isCheckInternetStatusVisible = false;
    private CheckFwUpgradeResponse checkFwUpgradeResponse;

    /**
     * When the check ran in the background, the wizard is not advanced here, because the
     * foreground flow moves on by itself.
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

        // The first call sends the update. After a successful update it only restarts auto-connect
        // to the rebooting router.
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
        // The check timer is cancelled on success, while the checking screen is shown, or for any
        // code other than "002" and "503". It keeps running only for a failed background check
        // that returned one of those two codes.
        if (success || isFirmwareCheckUIVisible || !fwResCodeList.contains(responseCode)) {
            FirmwareUpdateHandler.cancelFWCheckTimer();
        }

        // The flag is cleared before evaluating so that only one result drives the checking
        // screen. Passing true makes the evaluation cancel the prompt timer and show result
        // screens instead of skipping silently.
        if (isFirmwareCheckUIVisible) {
            isFirmwareCheckUIVisible = false;
            validateFwCheckApiRes(true);
        }

    }

    private void checkFirmwareInBgIfNeeded() {
        // The stored response is read later by isFwUpgradeRequired(). If this has not run first,
        // the response is null and the upgrade is treated as required.
        checkFwUpgradeResponse = RegionHelper.Companion.checkFwUpgradeStatus(routerStatusModel, servicesCHPApiController);
        NtgrLog.log("OrbiWizardController", "checkFirmwareInBgIfNeeded, checkFwUpgradeResponse: " + checkFwUpgradeResponse);
        if (OptimizelyHelper.isBgFwUpdateCheckEnabled(routerStatusModel.getSerialNumber())
                && isFwUpgradeRequired()) {
            checkForNewOrbiFirmware(true);
        }
    }


    /**
     * This is false only when the defer feature is on and a stored response says no upgrade is
     * required. A missing response counts as required.
     */
    private boolean isFwUpgradeRequired() {
        return (!OptimizelyHelper.isFwDeferFeatureEnabled()) || checkFwUpgradeResponse == null
                || checkFwUpgradeResponse.getUpgradeRequired();
    }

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

    public void validateFwCheckApi() {

        NtgrLog.log("OrbiWizardController", "validateFwCheckApi");

        /*
         * Should show "Checking for New Firmware" screen, when
         * 1. Firmware check request already sent to api
         * OR
         * 2. Above request got error code "002" (device is busy)
         */
        if (OptimizelyHelper.isBgFwUpdateCheckEnabled(routerStatusModel.getSerialNumber())) {
            // The checking screen is shown only while a check is still pending or the last stored
            // result was "002". Any other stored result is evaluated right away without the
            // screen.
            if (FirmwareUpdateHandler.isFWCheckInProgress() || (routerStatusModel.upgradeInformation != null && routerStatusModel.upgradeInformation.getResponseCode().equals("002"))) {

                // Show UI only 'Checking New FW'
                isFirmwareCheckUIVisible = true;
                // The check is now foreground, because the user is waiting on the checking screen.
                OrbiFirmwareSoapService.setOrbiCheckFwApiInBg(false);
                FirmwareUpdateHandler.startFWCheckPromptTimer(FirmwareUpdateHandler.getFWCheckPendingTimeInMinute() * 1000L);
                updateCheckForNewFirmwareDes();
                navController.showOrbiWizardContent(contentModel.checkForNewFirmWareContent,
                        wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.CHECKING_FIRMWARE);

                //Param: FWCheckStatus: FW checking screen
                NtgrEventManager.fwUpdateCheckingScreenEvent("RemainingTime", 60f * FirmwareUpdateHandler.getFWCheckPendingTimeInMinute() * 1000f);
                //Param: FWCheckStatus: FW update check started
                NtgrEventManager.fwUpdateCheckEvent("started");

                sendCheckNewOrbiFirmware(FirmwareUpdateHandler.getFWCheckPendingTimeInMinute() * 1000L);
            } else {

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
        // With no stored result, the firmware is treated as up to date and the step is skipped.
        if (routerStatusModel.upgradeInformation != null) {

            TransitionTracker.get().begin("Screen_CheckingFW");

            // A successful check needs an update across the entire parsed array. The "001"/"1"
            // branch below checks only the first element.
            if (routerStatusModel.upgradeInformation.isSuccess()) {

                routerStatusModel.upgradeInformationArrayList = navController.parseUpgradeInformationString
                        (routerStatusModel.upgradeInformation.getVersionInfoString());

                if (routerStatusModel.isFirmwareUpdateAvailableEntireArray()) {
                    showFirmwareInstall(routerStatusModel.upgradeInformation.getCurrentVersion(), routerStatusModel.upgradeInformation.getNewVersion());
                    TransitionTracker.get().end("Screen_UpdateFW");

                } else {
                    NtgrEventManager.fwUpdateCheckEvent("uptodate");//Param: FWCheckStatus: FW up-to-date
                    OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateNotAvailable", routerStatusModel.getSerialNumber());
                    // Only a fresh result shows the up-to-date screen. A result already in hand
                    // just moves the wizard on.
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
                // A lost connection takes priority over the fail screen, whether or not the result
                // is fresh.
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
            NtgrEventManager.fwUpdateCheckEvent("uptodate");//Param: FWCheckStatus: FW update not available
            OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateNotAvailable", routerStatusModel.getSerialNumber());
            skipFirmwareUpdate();
        }

    }

    private void showFirmwareInstall(String currentVersion, String newVersion) {

        NtgrLog.log("OrbiWizardController", "showFirmwareInstall : currentVersion = " + currentVersion + " newVersion = " + newVersion);

        NtgrEventManager.fwUpdateCheckEvent("available");//Param: FWCheckStatus: FW update available
        OptimizelyHelper.trackEvent("EVENT_FirmwareUpdateAvailable", routerStatusModel.getSerialNumber());
        wizardStatusModel.newFirmwareCheck.setCompleted(true);
        // This changes the shared content object. Nothing here puts the title back, so it stays
        // for later displays.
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

            // The reboot screen is skipped if the user has left the app, but the model and
            // reconnect steps below still run.
            if (!leftApp) {

                navController.showOrbiWizardContent(contentModel.rebootingOrbiContent, wizardStatusModel.newFirmwareCheck,
                        OrbiWizardActivity.OrbiWizardActivityState.REBOOT_ORBI);
                TransitionTracker.get().end("Screen_Rebooting");
            }

            // Clear upgrade information to remove current new option
            if (null != routerStatusModel.upgradeInformation) {
                routerStatusModel.upgradeInformation.setUpdateAvailable(false);
                routerStatusModel.upgradeInformation.setDismissed(true);
                // The stored firmware becomes the new version with its region removed, since the
                // router is now running it.
                routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion());
            }

            // Clear latest router status since reboot
            routerStatusModel.clearFirmWareDetailsOnUpdateSuccess(appContext);

            // This runs after the model is cleared, so reconnect starts from reset firmware
            // details.
            startAutoConnectAfterFwUpdate();

        } else {

            //If it is an error and its a timeout error, lets check router availability
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepUpdateFirmware);
            } else {
                // A failure that is not a lost connection still marks the check and update steps
                // completed, so the wizard can move past them.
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

    public void startAutoConnectAfterFwUpdate() {

        NtgrLog.log("OrbiWizardController", "startAutoConnectAfterFwUpdate");

        // The reconnect waits for fwUpdateRecovery minus restartWifiDelay in milliseconds. For
        // example, 180000 - 30000 gives 150000. Handler treats a negative delay as zero. The
        // no-argument Handler binds to the calling thread's Looper, so this must run on a looper
        // thread.
        new Handler().postDelayed(() -> {

            TransitionTracker.get().begin();

            connectivityController.setCheckFWStatusForAppSee(true);

            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_FWUPDT);
            // The in-progress flag is cleared before autoConnect() is called.
            setAutoConnectionInProgress(false);
            if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            }
            autoConnect();
        }, (long) routerStatusModel.getFwUpdateRecovery() - routerStatusModel.getRestartWifiDelay());

    }

    public void skipFirmwareUpdate() {

        NtgrLog.log("OrbiWizardController", "skipFirmwareUpdate");

        // Every skip path clears both flags, so a later updateNewOrbiFirmware() sends a fresh
        // update.
        isDeferWiFIResetEnabled = false;

        // Firmware check will be skipped
        firmwareUpdateInProgress = false;

        // All three firmware steps are marked completed before checking progress, so the wizard
        // does not return to them.
        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
        wizardStatusModel.newFirmwareCheck.setCompleted(true);

        checkOrbiWizardProgress();

    }

    private void showFirmwareSuccess() {

        wizardStatusModel.stepCheckFirmware.setCompleted(true);
        navController.showOrbiWizardContent(contentModel.updatingFirmwareSuccesfulContent, wizardStatusModel.newFirmwareCheck,
                OrbiWizardActivity.OrbiWizardActivityState.UPDATE_SCCESS);
    }

    public void sendIsProductRegistered() {
        ssoWizardController.getSessionToken();
    }

    public void getSatelliteTryAgain() {

        // Clearing completion lets getSatellites() run the step again.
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
                // The 2000 ms delay keeps the ethernet-detected state visible before the wizard
                // moves on.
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

            // A failed call counts as no ethernet before deciding between connection-lost handling
            // and the fail view.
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
}
