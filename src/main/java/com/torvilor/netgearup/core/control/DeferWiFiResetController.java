/*
 * Runs a staged device setup wizard made of start config, admin password update, 2G WLAN config,
 * finish config and Orbi firmware update, by sending requests through DeviceAPIController and
 * reacting to its result callbacks. checkDeferWiFiResetWizardProgress is the dispatcher: it
 * registers this object as the callback handler, finds the first step in WizardStatusModel that is
 * not marked completed, and sends that step's request. Each result callback marks its step and
 * calls the dispatcher again, so the steps run as a loop until all five are done, after which the
 * handler is unregistered and orbiWizardController is told the flow has finished. Failures either
 * clear the steps and show an apply-config error, or, when the connection was lost, also clear the
 * detection steps and show a detection failure screen. routerFoundResults handles a new detection
 * response and resumes the loop on success.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import javax.inject.Inject;

/**
 * Callback handler for the deferred Wi-Fi reset wizard. Step progress lives in the shared
 * WizardStatusModel, and pending router values live in RouterStatusModel, so the state survives
 * between callbacks.
 */
public class DeferWiFiResetController implements DeviceAPIController.DeferWiFiResetCallBackHandler {

    /**
     * The same key is used to register and unregister the callback handler, so both calls refer to
     * the same registration.
     */
    public final static String DEFER_WIFI_RESET_CONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.core.control.DeferWiFiResetController";

    /**
     * Must be the application instance, because getConfigModel casts it to NetgearUpApp.
     */
    Context appContext;

    private final NavController navController;
    private final DeviceAPIController deviceAPIController;
    private final TrackingController trackingController;
    private final ConnectivityController connectivityController;
    private final WizardStatusModel wizardStatusModel;
    private final RouterSsoHandler routerSsoHandler;
    private final OrbiWizardController orbiWizardController;
    private final ContentModel contentModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;

    /**
     * Stores the collaborators that the wizard steps and callbacks use.
     */
    @Inject
    public DeferWiFiResetController(@NonNull Context appContext,
        @NonNull NavController navController,
        @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
        @NonNull SSOWizardController ssoWizardController, @NonNull DeviceAPIController deviceAPIController,
        @NonNull TrackingController trackingController, @NonNull ConnectivityController connectivityController,
        @NonNull WizardStatusModel wizardStatusModel, @NonNull ContentModel contentModel,
        @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel,
        @NonNull LteWizardController lteWizardController,
        @NonNull ParentConnectionController parentConnectionController,
        @NonNull OrbiWizardController orbiWizardController,
        @NonNull RouterSsoHandler routerSsoHandler) {
        this.appContext = appContext;
        this.navController = navController;
        this.deviceAPIController = deviceAPIController;
        this.trackingController = trackingController;
        this.connectivityController = connectivityController;
        this.wizardStatusModel = wizardStatusModel;
        this.contentModel = contentModel;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.routerSsoHandler = routerSsoHandler;
        this.orbiWizardController = orbiWizardController;
    }



    /**
     * Entry point for the flow. It clears the five personalization steps first, so the dispatcher
     * always starts again at start config.
     */
    public void initDeferWiFiResetController() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "initDeferWiFiResetController");
        initializeAllSteps();
        checkDeferWiFiResetWizardProgress();
    }

    /**
     * Clears only the five steps that the dispatcher walks through. Detection, authentication and
     * device-info steps keep their state, unlike in handleConnectionLost.
     */
    private void initializeAllSteps() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "initializeAllSteps");

        wizardStatusModel.stepStartConfig.setCompleted(false);
        wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
        wizardStatusModel.stepConfigWLAN.setCompleted(false);
        wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(false);
        wizardStatusModel.stepFinishConfig.setCompleted(false);
    }



    /**
     * Each step's result callback calls this method again, so every completed request moves the
     * wizard forward by one step. For example, if start config and the password step are completed
     * but stepConfigWLAN is not, this shows the progress screen and calls config2G. Its result
     * callback then marks the step and comes back here to reach finish config.
     */
    public void checkDeferWiFiResetWizardProgress() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "checkDeferWiFiResetWizardProgress");

        // Registered on every pass, so the handler is in place even when this is entered from
        // fwUpdateTryAgain or routerFoundResults.
        deviceAPIController.registerDeferWiFiResetCallBackHandler(this, DEFER_WIFI_RESET_CONTROLLER_CALLBACK_KEY);

        // Boolean.TRUE.equals treats a null completion flag the same as false, so a step whose
        // flag was never set still counts as pending.
        if (!Boolean.TRUE.equals(wizardStatusModel.stepStartConfig.isCompleted())) {
            trackingController.trackWizardProgress("stepStartConfig");
            showApplyConfig();
            startConfigOrbi();
        } else if (!Boolean.TRUE.equals(Boolean.TRUE.equals(wizardStatusModel.stepUpdateAdminPassword.isCompleted()))) {
            trackingController.trackWizardProgress("--->stepUpdateAdminPassword not completed");
            showApplyConfig();
            setNewAdminPassword();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepConfigWLAN.isCompleted())) {
            trackingController.trackWizardProgress("stepConfigWLAN");
            showApplyConfig();
            config2G();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepFinishConfig.isCompleted())) {
            trackingController.trackWizardProgress("stepFinishConfig");
            showApplyConfig();
            configFinished();
        } else if (!Boolean.TRUE.equals(wizardStatusModel.stepUpdateFirmwareOrbi.isCompleted())) {
            updateNewOrbiFirmware();
        } else {
            // Reached only when all five steps report completed. Unregistering here stops later
            // device callbacks from re-entering this wizard.
            deviceAPIController.unRegisterDeferWiFiResetCallBackHandler(DEFER_WIFI_RESET_CONTROLLER_CALLBACK_KEY);
            orbiWizardController.deferWiFiFlowDone();
        }
    }



    /**
     * A retry restarts the whole sequence from start config, not just the firmware step, because
     * all five steps are cleared first.
     */
    public void fwUpdateTryAgain() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "fwUpdateTryAgain");
        initializeAllSteps();
        checkDeferWiFiResetWizardProgress();
    }

    /**
     * Refreshes the title and description before navigating, so the updating screen shows the Orbi
     * or non-Orbi wording.
     */
    private void showApplyConfig() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "showApplyConfig");
        updateFWUpdatingContents();
        navController.showOrbiWizardContent(contentModel.updatingFirmwareContentOrbi, wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.UPDATING_FIRMWARE);
    }


    /**
     * The outcome arrives asynchronously in startConfigResults.
     */
    private void startConfigOrbi() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "startConfigOrbi");
        deviceAPIController.sendStartConfig();
    }


    /**
     * The old and new passwords come from routerSsoHandler, and the security questions and answers
     * are the pending values in routerStatusModel. These must be filled in before this step runs.
     * The result arrives in updateAdminPasswordResults.
     */
    private void setNewAdminPassword() {

        NtgrLogger.ntgrLog("DeferWiFiResetController", "setNewAdminPassword");

        final String oldadminPassword = routerSsoHandler.getOldAdminPassword();
        final String newPassword = routerSsoHandler.getNewAdminPassword();
        NtgrLogger.ntgrLog("setNewAdminPassword ", "sending admin password update");

        deviceAPIController.sendUpdateAdminPassword(oldadminPassword, newPassword, "1",
            routerStatusModel.pendingNewSecurityQuestion1, routerStatusModel.pendingAnswer1,
            routerStatusModel.pendingNewSecurityQuestion2, routerStatusModel.pendingAnswer2);
    }


    /**
     * When personalization was skipped, no request is sent. The step is marked done and the
     * dispatcher is called directly, which moves on to finish config in the same call chain.
     */
    private void config2G() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "config2G");

        if (!wizardStatusModel.networkPersonalizationSkipped) {
            trackingController.trackServiceCallStarted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
            final String newSSID = routerStatusModel.band2GStatus.getPendingNewSsid();
            // The region is the pending selected region code when the APS SKU check passes for
            // this router; otherwise it is the region already reported for the 2G band.
            final String newRegion =CountryRegionUtils.isApsSkuSupport(routerStatusModel)? routerStatusModel.pendingSelectedRegionCode:routerStatusModel.band2GStatus.getRegion();
            final String radioMode = routerStatusModel.band2GStatus.getWirelessMode();
            final String authenticationMode = BandStatus.getOnboardingEncryptionMode(routerStatusModel.band2GStatus);
            // The encryption value is always sent as "Auto", while the authentication mode is
            // derived from the band status.
            final String encryptionMode = "Auto";

            final String new2GPassword = routerStatusModel.band2GStatus.getPendingNewPassPhrase();

            deviceAPIController.sendSet2G(newSSID, new2GPassword, encryptionMode, authenticationMode,
                newRegion, radioMode);
        } else {
            NtgrLogger.ntgrLog("DeferWiFiResetController", "config2G : config2G api skipped");
            wizardStatusModel.stepConfigWLAN.setCompleted(true);

            checkDeferWiFiResetWizardProgress();
        }
    }



    /**
     * Shows the updating screen and then requests the firmware update. The result arrives in
     * updateFirmwareResult.
     */
    private void updateNewOrbiFirmware() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "updateNewOrbiFirmware");
        updateFWUpdatingContents();
        navController.showOrbiWizardContent(contentModel.updatingFirmwareContentOrbi, wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.UPDATING_FIRMWARE);
        deviceAPIController.sendUpdateFWOrbi();
    }

    /**
     * Both the title and the description are chosen by the same ProductTypeUtils.isOrbi() check,
     * so they always match each other.
     */
    private void updateFWUpdatingContents() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "updateFWUpdatingContents");
        contentModel.updatingFirmwareContentOrbi.setTitle(appContext.getString(ProductTypeUtils.isOrbi() ? R.string.updating_orbi : R.string.updating_nh));
        contentModel.updatingFirmwareContentOrbi.setDescription(appContext.getString(
                ProductTypeUtils.isOrbi()
                ? R.string.please_wait_while_orbi_firmware_update_with_personalization
                : R.string.please_wait_while_nh_firmware_update_with_personalization));
    }



    /**
     * The result arrives in configFinishedResults.
     */
    private void configFinished() {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "configFinished");
        deviceAPIController.sendFinishConfig();
    }



    /**
     * On success the step is marked completed and the dispatcher sends the admin password update
     * next.
     */
    @Override
    public void startConfigResults(final boolean success, @NonNull final String responseCode) {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "startConfigResults : success = " + success + " responseCode = " + responseCode);
        if (success) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
            wizardStatusModel.stepStartConfig.setCompleted(true);
            checkDeferWiFiResetWizardProgress();
        } else {
            // A lost connection sends the user back to detection. Any other failure stays on the
            // apply-config error screen.
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfig, wizardStatusModel.stepConfigWLAN, wizardStatusModel.stepUpdateAdminPassword, wizardStatusModel.stepFinishConfig);
            } else {
                trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_STARTED");
                // Clearing these four steps makes the next dispatcher pass restart at start
                // config. The firmware step is not touched here.
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);

                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
            }
        }
    }

    /**
     * Besides the steps passed in, this always clears detect, authenticate and get-device-info, so
     * the device has to be found again before setup continues. The failure screen always uses
     * PD_ERROR_NOT_FOUND, whatever response code caused the loss.
     */
    private void handleConnectionLost(@NonNull final WizardStep... wizardSteps) {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "handleConnectionLost");
        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        wizardStatusModel.stepGetDeviceInfo.setCompleted(false);
        for (WizardStep wizardStep : wizardSteps) {
            wizardStep.setCompleted(false);
        }
        navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND);
    }



    @Override
    public void updateAdminPasswordResults(final boolean success, @NonNull final String responseCode) {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "updateAdminPasswordResults : success = " + success + " responseCode = " + responseCode);
        if (success) {
            // The change-admin screen is closed before the step flags are updated and the
            // dispatcher moves on.
            navController.finishChangeAdmin();
            trackingController.trackServiceCallCompleted("--->RouterAuthenticateSoapService");
            wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
            // Marking finish config as not completed ensures it runs again after the password
            // change.
            wizardStatusModel.stepFinishConfig.setCompleted(false);

            // The new admin password and the remember-me choice are saved under the router's
            // device class, so later logins use the new credentials.
            localStorageModel.savePassword(routerStatusModel.pendingNewAdmin, routerStatusModel.deviceClass);
            localStorageModel.saveRememberMe(routerStatusModel.updateAdminRememberMe, routerStatusModel.deviceClass);
            checkDeferWiFiResetWizardProgress();
        } else {
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfig, wizardStatusModel.stepConfigWLAN, wizardStatusModel.stepUpdateAdminPassword, wizardStatusModel.stepFinishConfig);
            } else {
                // Unlike startConfigResults, this shows the error screen before tracking the
                // failure and clearing the steps. The next pass still restarts at start config.
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
                trackingController.trackServiceCallFailed("--->RouterAuthenticateSoapService");
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);
            }
        }
    }



    /**
     * On success the phone saves the new network credentials, the WLAN step is marked done, and
     * the flow continues to finish config.
     */
    @Override
    public void config2GResults(final boolean success, @NonNull final String responseCode) {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "config2GResults : success = " + success + " responseCode = " + responseCode);

        if (success) {
            trackingController.trackServiceCallCompleted("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
            // The network ID returned for the new SSID and passphrase is kept on the 2G band
            // status.
            final int networkID = connectivityController.addCredentials(routerStatusModel.band2GStatus.getPendingNewSsid(),
                    routerStatusModel.band2GStatus.getPendingNewPassPhrase());
            routerStatusModel.band2GStatus.setNetworkID(networkID);

            wizardStatusModel.stepConfigWLAN.setCompleted(true);
            // The dispatcher runs before the Orbi 5G copy below. The next request is sent first,
            // and the copy happens after it returns.
            checkDeferWiFiResetWizardProgress();

            if (ProductTypeUtils.isOrbi()) {
                // This assigns the same object, not a copy, so afterwards band5GStatus and
                // band2GStatus are one instance and a change to either shows in both.
                routerStatusModel.band5GStatus = routerStatusModel.band2GStatus;
                NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID","DeferWiFiResetController",UtilityMethods.getLineNum(),routerStatusModel.getBand5GStatus().getPendingNewSsid());
            }
        } else {
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                handleConnectionLost(wizardStatusModel.stepStartConfig, wizardStatusModel.stepConfigWLAN, wizardStatusModel.stepUpdateAdminPassword, wizardStatusModel.stepFinishConfig);
            } else {
                navController.showOrbiWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
                trackingController.trackServiceCallFailed("RouterWLANSetConfigSoapService.ACTION_ACTION_ROUTER_SET_2G_WLAN");
                wizardStatusModel.stepStartConfig.setCompleted(false);
                wizardStatusModel.stepConfigWLAN.setCompleted(false);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(false);
                wizardStatusModel.stepFinishConfig.setCompleted(false);
            }
        }
    }



    /**
     * Boolean.TRUE.equals on the primitive success autoboxes it, so the check is the same as
     * testing success directly.
     */
    @Override
    public void updateFirmwareResult(final boolean success, @NonNull final String responseCode) {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "updateFirmwareResult : success = " + success + " responseCode = " + responseCode);
        if (Boolean.TRUE.equals(success)) {
            OptimizelyHelper.trackEvent("EVENT_FirmwareSuccess",routerStatusModel.getSerialNumber());
            OptimizelyHelper.trackEvent("EVENT_PersonalizationSuccess",routerStatusModel.getSerialNumber());

            // The stored firmware version is replaced with the new version, with its region
            // removed. The update-available flag is cleared and marked dismissed, but only when
            // upgrade information exists.
            if (routerStatusModel.upgradeInformation != null) {
                routerStatusModel.upgradeInformation.setUpdateAvailable(false);
                routerStatusModel.upgradeInformation.setDismissed(true);
                routerStatusModel.firmware = RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion());
            }

            routerStatusModel.clearFirmWareDetailsOnUpdateSuccess(appContext);

            // Marking the step done lets the dispatcher reach its final branch, which unregisters
            // the handler and reports the flow as finished.
            wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);

            checkDeferWiFiResetWizardProgress();

        } else {
            if (RouterConnectedListener.isConnectionLost(responseCode, appContext)) {
                // Only the detection steps and stepUpdateFirmware are cleared here;
                // stepUpdateFirmwareOrbi keeps its current state.
                handleConnectionLost(wizardStatusModel.stepUpdateFirmware);
            } else {
                // The step is marked completed even on failure, and the dispatcher is not called.
                // The flow stops on the failure screen, and retrying goes through
                // fwUpdateTryAgain.
                wizardStatusModel.stepUpdateFirmwareOrbi.setCompleted(true);
                // The failure screen is shown only while the user is still in the app.
                if (!orbiWizardController.leftApp) {
                    navController.showOrbiWizardContent(contentModel.updatingFirmwareFailedContent, wizardStatusModel.newFirmwareCheck, OrbiWizardActivity.OrbiWizardActivityState.INSTALL_FAIL);
                }
            }
        }
    }



    /**
     * Finish config counts as done whether or not it succeeded, so the flow always moves on to the
     * firmware update. The success flag only changes which tracking event is sent.
     */
    @Override
    public void configFinishedResults(final boolean success) {
        NtgrLogger.ntgrLog("DeferWiFiResetController", "configFinishedResults : success = " + success);

        if (success) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        }
        wizardStatusModel.stepFinishConfig.setCompleted(true);
        checkDeferWiFiResetWizardProgress();
    }



    /**
     * Detection results are ignored completely in remote mode. In local mode each detection
     * outcome either resumes the wizard or shows an error or instruction screen.
     */
    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        NtgrLogger.ntgrLog("DeferWiFiResetController", " routerFoundResults: " + detectionResponse.detectionError);
        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            switch (detectionResponse.detectionError) {
                case PD_SUCCESS:
                    // Setup resumes only for an "Orbi" device class that also passes the
                    // selected-product validation. Any other successful detection shows the
                    // not-supported error.
                    if (detectionResponse.deviceClass.equals("Orbi") && orbiWizardController.validateProductSelected(detectionResponse)) {
                        wizardStatusModel.stepDetectRouter.setCompleted(true);
                        orbiWizardController.currentSSID = NetworkUtils.getCurrentSsid();
                        orbiWizardController.setupInitiated = true;
                        RouterDetectionHelper.populateModel(detectionResponse, routerStatusModel, localStorageModel);

                        // The global mode is switched to local and connected before the wizard
                        // resumes, so later checks see a local connection.
                        GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
                        GlobalModeSetting.setConnected(true);

                        // The killed-app service is started only when the logout workaround is
                        // enabled, and stopped otherwise.
                        if (GlobalModeSetting.logoutWorkaroundEnabled()) {
                            OnUpKilledService.startOnKilledService(appContext, localStorageModel);
                        } else {
                            OnUpKilledService.stopOnKilledService(appContext);
                        }
                        // Resumes at the first incomplete step. After a connection loss the four
                        // config steps were cleared, so this restarts at start config.
                        checkDeferWiFiResetWizardProgress();
                    } else {
                        OnUpKilledService.stopOnKilledService(appContext);
                        navController.showError(contentModel.routerNotSupportedError, true, detectionResponse.model,
                            ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                            "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    }
                    break;
                // A firmware below the minimum shows the firmware error, passing false where the
                // not-supported cases pass true.
                case PD_ERROR_MIN_FW_CHECK:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(contentModel.firmwareNotSupportedError, false, detectionResponse.model,
                        ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                        ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                        "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    break;
                // A wrong product opens the wrong-app screen instead of the generic error.
                case PD_WRONG_PRODUCT:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showWrongApp(contentModel.routerNotSupportedError, true, detectionResponse.model,
                        ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                        ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                        "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    break;
                case PD_ERROR_INCOMPATIBLE:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showError(contentModel.routerNotSupportedError, true, detectionResponse.model,
                        ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                        ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                        "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    break;
                case PD_WIFI_OFF:
                    OnUpKilledService.stopOnKilledService(appContext);
                    navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                    break;
                // Any other detection outcome depends on whether setup had already started. If it
                // had, the wizard simply resumes at its first incomplete step. If not, the user is
                // shown a failure or instruction screen.
                default:
                    OnUpKilledService.stopOnKilledService(appContext);
                    if (!orbiWizardController.setupInitiated) {
                        if (orbiWizardController.detectAgain) {
                            navController.finishEducationalSliderActivity();
                            navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);

                        } else if (orbiWizardController.leftApp) {
                            navController.finishEducationalSliderActivity();
                            navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                        } else if (routerStatusModel.scanSuccesful && !orbiWizardController.handlingScanningResults
                                && routerStatusModel.scannedSKU != null && !routerStatusModel.scannedSKU.isEmpty()) {
                            if (routerStatusModel.scannedSKU.contains("CB")) {
                                orbiWizardController.showInstructionForFailureCases();
                            } else {
                                navController.finishEducationalSliderActivity();
                                navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                            }
                        } else if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
                            orbiWizardController.showInstructionForFailureCases();
                        } else if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.WIFI_ORBI)) {
                            orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
                        } else {
                            orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
                        }

                    } else {
                        checkDeferWiFiResetWizardProgress();
                    }
                    break;
            }
        }
    }



    /**
     * Reads the supported-router list used by the error screens from the application object.
     */
    private ConfigModel getConfigModel() {
        return ((NetgearUpApp) appContext).getConfigModel();
    }



}
