package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

public class OrbiWizardController extends BaseWizardController
        implements DeviceAPIController.OrbiCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {

    public boolean handlingScanningResults;
    public boolean isDeferWiFIResetEnabled;
    public boolean handlingProviderSetupAutoReconnect = false;
    protected boolean wifiDelayComplete = false;

    protected boolean autoConnectionInProgress = false;
    public boolean onBoarding = false;
    private boolean isSetBlankStateInProgress = false;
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

    @Override
    public void setBlankStateSuccess(boolean success, @NonNull String respCode) {
        NtgrLog.log("OrbiWizardController", "setBlankStateSuccess -> respCode: " + respCode);
        NtgrLog.log("OrbiWizardController", "Inside setBlankStateSuccess" + wizardStatusModel.stepSetBlankStateRBR850.isCompleted());

        // The onboarding cache is cleared on every response, success or failure, before any
        // branching.
        UtilityMethods.clearCacheOnboarding(localStorageModel, routerStatusModel.getSerialNumber(), navController);
        // Two completion paths. Routers that need setenable before the firmware check, and have
        // not yet passed this step, complete at once. All other routers complete after the
        // configured wait time.
        if (ProductTypeUtils.needToHitSetenableBeforeFwCheck(routerStatusModel) && !wizardStatusModel.stepSetBlankStateRBR850.isCompleted()) {
            if (success) {
                OptimizelyHelper.trackEvent("EVENT_SetupCompleted");
                OptimizelyHelper.trackEventDeviceId("EVENT_SetupCompleted_DevID");
                OptimizelyHelper.trackEvent("EVENT_SetupCompleted_SN", routerStatusModel.getSerialNumber());
                localStorageModel.setCompletedSetupID(localStorageModel.getSetupID());

                ArmorUtils.resetArmorStatusAndClearDeviceId(localStorageModel, routerStatusModel);

                trackingController.trackServiceCallCompleted("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                wizardStatusModel.stepSetBlankStateRBR850.setCompleted(true);
                routerStatusModel.setBlankState(RouterStatusModel.ConfigStatus.SETUP);
                isSetBlankStateInProgress = false;
                localStorageModel.saveShouldCallRouterOnboardCHPAppEvent(true);

                NtgrEventManager.appEventRouterOnboarded();

                checkOrbiWizardProgress();
            } else {
                TransitionTracker.get().begin();
                trackingController.trackServiceCallFailed("RouterDeviceSetBlankstateSoapService.ACTION_DEVICE_CONFIG_SET_BLANK_STATE");
                // Failure un-completes the configuration steps so that the next progress check
                // runs them again after the error screen.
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
                    // Both blank-state steps are marked so that either step check passes,
                    // whichever one the router type uses.
                    wizardStatusModel.stepSetBlankStateRBR850.setCompleted(true);
                    isSetBlankStateInProgress = false;
                    // All device callbacks are dropped before the setup-complete event, so no
                    // later response reaches this controller.
                    deviceAPIController.unRegisterAllCallbackHandlers();
                    NtgrEventManager.setupComplete(routerStatusModel.model,
                            routerStatusModel.firmwareVersion,
                            routerStatusModel.serialNumber);

                    NtgrEventManager.appEventRouterOnboarded();

                    checkOrbiWizardProgress();
                }, this.getConfigModel().getSetBlankStateWaitTime());
            } else {
                // The progress dialog is closed before either failure screen. A lost connection
                // sends the user back to detection. Any other failure offers a retry.
                navController.cancelProgressDialog();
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

    private void updateAdminPassword(String responceCode) {
        NtgrLog.log("OrbiWizardController", "updateAdminPassword() isRouterSsoSupported" + GlobalModeSetting.isRouterSsoSupported());
        navController.finishSatelliteActivity();

        // With router SSO, the security question screen gets the stored password. Without SSO, the
        // password screen is shown only if the user is still in the app.
        if (GlobalModeSetting.isRouterSsoSupported()) {
            navController.showSecurityQuestionActivity("OrbiWizardController", "admin",
                    localStorageModel.getPassword(routerStatusModel.deviceClass), "password1", false,
                    localStorageModel.getRememberMe(routerStatusModel.deviceClass));
        } else if (!leftApp) {
            navController.showUpdateAdminPasswordView("OrbiWizardController", responceCode);
        }

    }


    /**
     * Credentials are stored per device class before authenticating, so authenticateOrbi reads the
     * new values.
     */
    public void setAuthenticationCredentials(@NonNull String username, @NonNull String password, boolean rememberMe) {
        localStorageModel.saveUsername(username, routerStatusModel.deviceClass);
        localStorageModel.savePassword(password, routerStatusModel.deviceClass);
        localStorageModel.saveRememberMe(rememberMe, routerStatusModel.deviceClass);
        authenticateOrbi();
    }


    public void updateAdminPassword(@Nullable String newPassword, int securityQuestion1, @NonNull String answer1,
                                    int securityQuestion2, @NonNull String answer2, boolean rememberPassword) {
        // The new admin values are only staged in routerStatusModel. They reach the router in a
        // later step.
        routerStatusModel.pendingNewAdmin = newPassword;
        routerStatusModel.pendingNewSecurityQuestion1 = securityQuestion1;
        routerStatusModel.pendingNewSecurityQuestion2 = securityQuestion2;
        routerStatusModel.pendingAnswer1 = answer1;
        routerStatusModel.pendingAnswer2 = answer2;
        routerStatusModel.updateAdminRememberMe = rememberPassword;

        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);

        // The defer flag is only refreshed when setenable is not needed first. Otherwise it keeps
        // its earlier value, which starts as false.
        if (!ProductTypeUtils.needToHitSetenableBeforeFwCheck(routerStatusModel)) {
            isDeferWiFIResetEnabled = OptimizelyHelper.isDeferWiFIResetEnabled(routerStatusModel.getSerialNumber());
        }

        NtgrLog.log("OrbiWizardController", "updateAdminPassword, isDeferWiFIResetEnabled: " + isDeferWiFIResetEnabled);
        if (isDeferWiFIResetEnabled) {
            validateFwCheckApi();
        } else {
            checkOrbiWizardProgress();
        }
    }


    public void getOrbiInfo() {
        trackingController.trackServiceCallStarted("OrbiGetInfor");
        deviceAPIController.getRouterInfo(false);
    }

    public void configAPMode() {
        // In device mode "1" these feature values are set to -1.0 before the AP-mode step is
        // completed.
        if ("1".equals(routerStatusModel.deviceMode)) {
            routerStatusModel.getFeatureList().setCircle(-1.0);
            routerStatusModel.setAccessControl(-1.0);
            routerStatusModel.setTrafficMeter(-1.0);
            routerStatusModel.getFeatureList().setCirclev2Support(-1.0);
        }

        wizardStatusModel.stepConfigAPMode.setCompleted(true);

        checkOrbiWizardProgress();

    }

    private void getSatellites() {

        //No satellites -> mark the step completed and continue.
        //1-8 satellites -> get satellites and show satellite list
        if (!onBoarding) {
            // Outside onboarding the satellites are fetched without showing the list, and the flow
            // continues at once.
            deviceAPIController.sendGetSatellites(false);
            wizardStatusModel.stepGetSatellites.setCompleted(true);
            checkOrbiWizardProgress();
        } else {
            // Only counts 0 to 8 are handled. Any other value sends no request and does not
            // complete the step, so the wizard does not move on from here.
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
                    // The step is not completed on this path. The satellite list screen and the
                    // response to sendGetSatellites carry the flow forward.
                    navController.showSatelliteListView(true);
                    trackingController.trackServiceCallStarted("OrbiGetSatellites");
                    deviceAPIController.sendGetSatellites(false);
                    break;
            }
        }
    }

    private void showOrbiActive() {

        // Once personalization is done the Orbi-active screen is skipped. For SKUs without APS
        // support, apsSkuNotSupports runs before the progress check.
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

    private void showFetchCountry() {
        NtgrLog.log("OrbiWizardController", "showFetchCountry");
        // The region list is only requested when no country is selected yet. The wait dialog needs
        // a live wizard activity. When a selection exists, nothing happens here.
        if (navController.getCountrySelection() == null) {
            if (navController.currentOrbiWizardActivity != null) {
                navController.showProgressDialog(navController.currentOrbiWizardActivity,
                        appContext.getString(R.string.please_wait));
            }

            deviceAPIController.sendGetWirelessRegionList();
        }
    }

    private void get2gInfo() {
        deviceAPIController.sendGet2GInfo(false);
    }

    private void get2GCredentials() {
        deviceAPIController.sendGetWPASecurityKeys(false);
    }

    private void get2GAvailabeChannels() {
        deviceAPIController.sendGet2GAvailableChannel();
    }

    /**
     * Bands are appended in the order 2G, 5G, 5G1, 6G, 60G, and missing bands are skipped. The
     * list is not cleared first, so each call adds to the existing entries.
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

    private void handleFailedResponse(SoapResponse soapResponse) {
        TransitionTracker.get().begin();
        // Access denied leads to authenticating again. Any other failure resets the wizard and
        // re-runs the progress check from the reset state.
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

        // A failed finish-config call is tracked but still counts as finished, and personalization
        // goes ahead either way.
        if (success) {
            trackingController.trackServiceCallCompleted("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        } else {
            trackingController.trackServiceCallFailed("RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED");
        }

        OptimizelyHelper.trackEvent("EVENT_PersonalizationSuccess", routerStatusModel.getSerialNumber());
        wizardStatusModel.stepFinishConfig.setCompleted(true);

        // The in-progress flag is cleared before autoConnect so that it starts a new connection
        // attempt instead of reusing the one from before configuration.
        setAutoConnectionInProgress(false);
        connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);

        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
        }

        // When personalization was skipped there is no wait, so the phone's OS can send DNS
        // queries right away.
        if (!wizardStatusModel.networkPersonalizationSkipped) {
            //If the user did not skip personalization, use the standard autoConnect.
            autoConnect();
        } else {
            NtgrLog.log("OrbiWizardController", "Calling Auto Connect with NO DELAY to all OS to hit DNS Queries");
            autoConnect(ConnectivityController.AutoConnectType.NO_DELAY);
        }
    }

    private void autoConnect() {
        NtgrLog.log("OrbiWizardController", "autoConnect, handlingScanningResults: " + handlingScanningResults + ", handlingProviderSetupAutoReconnect: " + handlingProviderSetupAutoReconnect);
        // Connect type priority: QR scan results first, then provider setup, then standard.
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

    public void autoConnect(@NonNull final ConnectivityController.AutoConnectType autoConnectType) {
        NtgrLog.log("OrbiWizardController", "autoConnect, autoConnectType: " + autoConnectType.name() + ", autoConnectionInProgress: " + autoConnectionInProgress + ", wifiDelayComplete: " + wifiDelayComplete);

        // The wizard and Orbi callbacks are unregistered while ConnectivityController owns the
        // connection. handleAccessDenied registers them again, and those two steps must stay
        // paired or router callbacks reach no handler.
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
            // The delay has already run, so this callback's onDelayComplete is left empty and only
            // the current device state is checked. The connect attempt is not restarted.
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

        // Set after either branch, so a second call made before the wifi delay finishes only logs
        // "No action required". Only setAutoConnectionInProgress(false) or handleAccessDenied
        // clears it, and either one lets the next call start a fresh auto-connect.
        autoConnectionInProgress = true;
    }

    public void handleAccessDenied(@NonNull String responseCode) {
        autoConnectionInProgress = false;
        wifiDelayComplete = false;
        // Callbacks are registered again before the auth result is shown, so the new login
        // response reaches this controller. The result screen is skipped if the user left the app.
        deviceAPIController.registerOrbiCallBackHandler(this, "com.torvilor.netgearup.orbi.control.OrbiWizardController");
        applicationLifecycleHandler.registerWizardController(this);
        navController.finishEducationalSliderActivity(true);
        if (!leftApp) {
            navController.handleAuthicationResults(false, "OrbiWizardController", responseCode);
        }
    }

    public void setAutoConnectionInProgress(boolean autoConnectionInProgress) {
        this.autoConnectionInProgress = autoConnectionInProgress;
        // Both flags move together. Passing true also marks the wifi delay as done, so the next
        // autoConnect goes to checkDevice. Passing false makes the next autoConnect call
        // startAutoConnect again.
        wifiDelayComplete = autoConnectionInProgress;
    }

}
