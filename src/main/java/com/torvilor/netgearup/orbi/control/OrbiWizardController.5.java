package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.HintScreenContent;
import com.torvilor.netgearup.core.service.OnUpKilledService;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterDetectionHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.extender.view.ExtenderWizardActivity;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;

/**
 * Orbi setup wizard controller. It receives device API callbacks for detection, authentication,
 * SSO login, wireless region list and device info, marks wizard steps done or undone, and picks
 * the next screen.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {

    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected NavController navController;
    @NonNull
    protected ContentModel contentModel;
    /**
     * Set to true on the first successful Orbi detection. After that, generic detection errors go
     * to checkIfConnected instead of a failure screen.
     */
    public boolean setupInitiated;
    /**
     * While true, a get-info result is checked against the scanned serial number instead of
     * running the normal flow. The get-info handler clears it after either outcome.
     */
    public boolean handlingScanningResults;
    public boolean detectAgain = false;

    Context appContext;

    private RouterStatusModel routerStatusModel;
    private LocalStorageModel localStorageModel;

    /**
     * Starts empty, never null. It is overwritten with the SSID in use when detection succeeds.
     */
    @NonNull
    public String currentSSID = "";
    public boolean onBoarding = false;
    public boolean isRouterDetected =false;
    private TrackingController trackingController;
    private ConnectivityController connectivityController;

    @Override
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        NtgrLog.log("OrbiWizardController", " routerFoundResults: " + detectionResponse.detectionError + ", GlobalModeSetting.getMode(): " + GlobalModeSetting.getMode());
        // Detection results are ignored entirely in REMOTE mode, so a late local detection cannot
        // overwrite a remote session.
        if (!GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            // A response without an error code leaves the wizard unchanged. No screen is shown and
            // no service is stopped.
            if (detectionResponse.detectionError == null) {
                return;
            }
            switch (detectionResponse.detectionError) {
                case PD_SUCCESS:
                    isRouterDetected = true;
                    // Only an Orbi device matching the selected product continues the setup
                    if (("Orbi".equalsIgnoreCase(detectionResponse.deviceClass) || "Orbi".equalsIgnoreCase(detectionResponse.deviceClass2)) && validateProductSelected(detectionResponse)) {
                        // The steps below run in order. The mode is set to LOCAL and the model is
                        // populated before checkOrbiWizardProgress, which relies on both.
                        TransitionTracker.get().begin();
                        OptimizelyHelper.trackEventDeviceId("EVENT_CurrentSetting_Success_DevID");
                        wizardStatusModel.stepDetectRouter.setCompleted(true);
                        currentSSID = NetworkUtils.getCurrentSsid();
                        setupInitiated = true;
                        RouterDetectionHelper.populateModel(detectionResponse, routerStatusModel, localStorageModel);
                        GlobalModeSetting.setMode(GlobalModeSetting.MODE.LOCAL);
                        GlobalModeSetting.setConnected(true);
                        // The kill-watch service runs only while the logout workaround is enabled.
                        // Otherwise any running instance is stopped.
                        if (GlobalModeSetting.logoutWorkaroundEnabled()) {
                            OnUpKilledService.startOnKilledService(appContext, localStorageModel);
                        } else {
                            OnUpKilledService.stopOnKilledService(appContext);
                        }
                        // A successful scan means onboarding came from a QR code, so the event is
                        // reported with that source.
                        if (this.routerStatusModel.scanSuccesful) {
                            PowerUpHelper.sendCSEvent(ConnectivityController.AutoConnectSource.ONBOARDING_QR_CODE);
                        }
                        checkOrbiWizardProgress();
                    } else {
                        // Every non-success outcome in this switch stops the kill-watch service
                        // before showing its screen.
                        OnUpKilledService.stopOnKilledService(appContext);
                        navController.showError(contentModel.routerNotSupportedError, true, detectionResponse.model,
                                ProductTypeUtils.getDeviceClass(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                ProductTypeUtils.getAppSupported(detectionResponse.model, getConfigModel().getAllSupportedRouters()),
                                "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                    }
                    break;
                case PD_ERROR_MIN_FW_CHECK:
                    OnUpKilledService.stopOnKilledService(appContext);
                    // Unlike the unsupported-router cases, the firmware case passes false here.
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
                    // A device for another app gets the wrong-app screen instead of the plain
                    // error.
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
                // Any other error code lands here. Once setup has started, only the connection is
                // rechecked.
                default:
                    OnUpKilledService.stopOnKilledService(appContext);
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
                                // The scanned SKU applies only if the scan succeeded, no scan
                                // result is being handled, and the SKU is non-null and non-empty.
                                // Otherwise the user's product selection decides the screen.
                                if (routerStatusModel.scanSuccesful && !handlingScanningResults && routerStatusModel.scannedSKU != null && !routerStatusModel.scannedSKU.isEmpty()){
                                    // A scanned "CB" SKU gets the same failure instructions as a
                                    // cable Orbi selection.
                                    if(routerStatusModel.scannedSKU.contains("CB")){
                                        showInstructionForFailureCases();
                                    } else {
                                        navController.finishEducationalSliderActivity();
                                        navController.showOrbiWizardContentForDetectionFail(contentModel.orbiDetectRouterFailContent,
                                                wizardStatusModel.stepDetectOrbi,
                                                OrbiWizardActivity.OrbiWizardActivityState.DETECTIONFAIL, detectionResponse.detectionError);
                                    }
                                } else {
                                    // orbiSelected must not be null here. Wi-Fi Orbi and any other
                                    // type both get the reboot-modem instruction.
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
                        // This check runs on every path in this branch where setup has not
                        // started, after whichever screen was chosen above.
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
        // accessDenied is not used. Only success and the response code are passed on.
        handleRouterAuthenticateResults(success, responseCode);
    }

    @Override
    public void routerSsoLoginResults(boolean success, boolean accessDenied, @NonNull String errorCode, boolean isBlankState) {
        NtgrLog.log("OrbiWizardController", "routerSsoLoginResults: success " + success + " errorCode " + errorCode + " isBlankState " + isBlankState);
        if (success) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterSsoLogin Failed");
            // A failed SSO login clears the saved fingerprint authentication status, the same as a
            // failed password login.
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    @Override
    public void getWirelessRegionListResults(boolean success, @NonNull String responseCode, @NonNull String wirelessRegionList) {
        NtgrLog.log("OrbiWizardController", "getWirelessRegionListResults: success = " + success + " responseCode = " + responseCode + " wirelessRegionList = " + wirelessRegionList);
        // Any exception is logged and swallowed. The wizard stays where it is.
        try {
            if (success) {
                CountryRegionUtils.wirelessRegionListUpdate(wirelessRegionList, appContext, routerStatusModel);
                navController.cancelProgressDialog();
                navController.showCountryRegionSelectionActivity("OrbiWizardController");
            } else {
                navController.cancelProgressDialog();
                // The error is shown as an alert on the extender wizard screen when that screen is
                // open, and as a toast otherwise.
                ExtenderWizardActivity currentExtenderWizardActivity = navController.currentExtenderWizardActivity;
                if (currentExtenderWizardActivity != null) {
                    navController.showAlertDialog(currentExtenderWizardActivity, appContext.getString(R.string.error_mesg_get_wireless_region_list), 0);
                } else {
                    // Duration 0 equals Toast.LENGTH_SHORT.
                    navController.showToast(appContext.getString(R.string.error_mesg_get_wireless_region_list), 0);
                }
            }
        } catch (Exception e) {
            NtgrLog.log("OrbiWizardController", "getWirelessRegionListResults : Exception: ", e);
        }
    }

    private void handleRouterAuthenticateResults(boolean success, String responseCode) {
        // Navigation is told the result only while the user is still in the app. Tracking and
        // progress below run either way.
        if (!leftApp) {
            navController.handleAuthicationResults(success, "OrbiWizardController", responseCode);
        }
        // Progress continues only when login succeeded and no admin login screen is open. A
        // success while that screen is open takes the failure path: it is tracked as failed and
        // the fingerprint status is cleared.
        if (success && navController.getCurrentAdminLoginActivity() == null) {
            startWizardProgressAfterAuth();
        } else {
            trackingController.trackServiceCallFailed("RouterAuthenticateSoapService");
            localStorageModel.saveFingerprintAuthStatus(false);
        }
    }

    /**
     * Shared continuation after a successful password or SSO login. It routes on the selected Orbi
     * type and on whether the model name contains "CB". routerStatusModel.orbiSelected and model
     * must not be null.
     */
    public void startWizardProgressAfterAuth() {
        trackingController.trackServiceCallCompleted("RouterAuthenticateSoapService");
        wizardStatusModel.stepAuthenticate.setCompleted(true);
        if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
            // A cable Orbi was selected. A "CB" model continues the cable flow from the serial/MAC
            // step. Any other model undoes detection and authentication so that both run again
            // after the user reconnects.
            if (routerStatusModel.model.contains("CB")) {
                wizardStatusModel.stepCableGetSerialMac.setCompleted(false);
                navController.checkCableOrbiWizardProgress();
            } else {
                wizardStatusModel.stepDetectRouter.setCompleted(false);
                wizardStatusModel.stepAuthenticate.setCompleted(false);
                showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
            }
        } else if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.WIFI_ORBI)) {
            // A Wi-Fi Orbi was selected but a "CB" model answered. Detection and authentication
            // are undone and the detection-failure screen is shown.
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
            // No type was selected, so the detected model alone decides between the cable flow and
            // the regular flow.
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
        // Scan check: the device must report the serial number that was scanned. A mismatch or a
        // failed call sends the user to the Orbi instructions.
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
                // In REMOTE mode the router must be in the configured list and its firmware must
                // be at or above the listed version. If the router is not listed, it counts as
                // unsupported.
                if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
                    SupportedRouter supportedRouter = RouterVersionHelper.getSupportedRouter(routerStatusModel.model,
                            getConfigModel().getSupportedRouters());
                    wizardStatusModel.currentRouterSupported = supportedRouter != null &&
                            RouterVersionHelper.isVersionStringEqualOrGreater(firmwareVersion, supportedRouter.getFirmwareVersion());
                    // The model is populated before the support check, so it is updated even when
                    // the router is rejected below.
                    RouterDetectionHelper.populateModel(routerStatusModel, localStorageModel, supportedRouter, firmwareVersion);
                    if (!wizardStatusModel.currentRouterSupported) {
                        if (!leftApp) {
                            HintScreenContent routerNotSupportedError = contentModel.routerNotSupportedError;
                            navController.showError(routerNotSupportedError, true, routerStatusModel.model, ProductTypeUtils.getDeviceClass(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                    ProductTypeUtils.getAppSupported(routerStatusModel.model, getConfigModel().getAllSupportedRouters()),
                                    "com.torvilor.netgearup.orbi.control.OrbiWizardController");
                        }
                        // An unsupported router stops here, skipping completion tracking and
                        // wizard progress.
                        return;
                    }
                }

                trackingController.trackServiceCallCompleted("OrbiGetInfor");

                // Same serial and same firmware (region suffix removed, case ignored) outside
                // onboarding means the router is already known. The info steps are marked done and
                // the wizard exits.
                if (routerStatusModel.serialNumber.equals(serialNumber) &&
                        routerStatusModel.firmwareVersion.equalsIgnoreCase(RouterVersionHelper.removeFWRegion(firmwareVersion)) && !onBoarding) {
                    wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                    wizardStatusModel.stepGetSupportFeatureList.setCompleted(true);
                    wizardStatusModel.stepGatherWlanInfo.setCompleted(true);
                    wizardStatusModel.stepGatherWLANCredentials.setCompleted(true);
                    NtgrLog.log("OrbiWizardController", "routerGetInfoResults -> isSwitchingRouter = " + routerStatusModel.isSwitchingRouter());
                    exitWizard(routerStatusModel.isSwitchingRouter());
                } else {
                    // A different serial means another router answered. Its old state is cleared
                    // before the new values are written below, so no field from the previous
                    // router remains. The detect screen is shown only outside onboarding.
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
                    // Both firmware fields are stored without the region part, matching the
                    // comparison above.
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
                    // The satellite count is saved under the serial number assigned above, and
                    // only during onboarding.
                    if (onBoarding) {
                        localStorageModel.saveNoOfSatellites(routerStatusModel.getNumSatellites(), routerStatusModel.getSerialNumber());
                    }

                    wizardStatusModel.stepGetDeviceInfo.setCompleted(true);
                    checkOrbiWizardProgress();
                }
            } else {
                // A failed get-info call in local mode shows the detection-failure screen with a
                // get-info-specific error. In remote mode the user goes back to the device list
                // and sees an offline toast.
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
}
