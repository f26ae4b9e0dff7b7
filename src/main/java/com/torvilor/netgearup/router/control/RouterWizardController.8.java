package com.torvilor.netgearup.router.control;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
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
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.tasks.RouterConfigFinishedTask;
import com.torvilor.netgearup.core.tasks.RouterConfigStartedTask;
import com.torvilor.netgearup.core.tasks.RouterSetConnectionTypeTask;
import com.torvilor.netgearup.core.tasks.RouterSetIpInterfaceInfoTask;
import com.torvilor.netgearup.core.tasks.params.RouterSetConnectionTypeParam;
import com.torvilor.netgearup.core.tasks.params.RouterSetIpInterfaceParam;
import com.torvilor.netgearup.core.tasks.params.RouterTaskParam;
import com.torvilor.netgearup.core.utils.CountryRegionUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.router.view.RouterWizardActivity;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.onboarding.checkInternet.ppoe.ConfigurationResponseInterface;
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

/**
 * Drives the router setup wizard and receives router and parental-control callbacks from
 * DeviceAPIController. Each connection-type change runs as a chain of three SOAP calls: config
 * started, the setting itself, then config finished.
 */
public class RouterWizardController extends BaseWizardController implements DeviceAPIController.RouterCallBackHandler, DeviceAPIController.ParentalControlCallbackHandler {

    /**
     * When true, every method here skips navigation and screen changes but still sends router
     * requests and updates the models.
     */
    protected boolean leftApp;
    private Boolean setupNewRouterInitiated;
    public boolean onBoarding = false;

    /**
     * resetWizard sets this back to true.
     */
    private boolean showDetectRouterUI = true;

    Context appContext;

    protected final NavController navController;

    private final SSOWizardController ssoWizardController;
    protected final DeviceAPIController deviceAPIController;
    private final TrackingController trackingController;
    private final ConnectivityController connectivityController;
    protected final WizardStatusModel wizardStatusModel;
    private final ContentModel contentModel;
    private final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;

    private void wizardCompleted() {
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.FINISHED);
        wizardStatusModel.stepFinished.setCompleted(false);
    }

    /**
     * The router is marked active before the APS SKU check, so checkWizardProgress sees both the
     * step and any changes from apsSkuNotSupports.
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

        NtgrLog.log("RouterWizardController","exitWizard : newDevice = "+newDevice);
        // This must run before polling resumes so the band list is filled from the statuses
        // gathered during the wizard.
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
                // Zero delay, so the first update task is scheduled at once for the new device.
                deviceAPIController.createUpdateTask(0L);
                ssoWizardController.getSessionToken();
                sendTermsAccpetedValue();

                // Both soft-bundle preference writes are keyed by the router serial number. They
                // run as fire-and-forget coroutines, and neither is awaited before
                // navController.saveAppOpenCountSoftBundle runs.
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
        // Cleared on every exit, including when the user has left the app.
        connectivityController.setSsidBeforeRebootInstr("");
    }

    /**
     * Appends in a fixed order (2G, 5G1, 5G, 6G, 60G) and skips null bands. It does not clear the
     * list first; the list only starts empty after resetWizard replaces it. After a reset,
     * band2GStatus is a new object and is always added.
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

    private void sendTermsAccpetedValue(){

        // Double.compare gives a negative, zero or positive value for the feature's TC acceptance
        // against -1.0, and isTCAccepted decides from that sign. The stored terms flag is then
        // sent as 1 or 0.
        if (FeatureListHelper.isTCAccepted(Double.compare(routerStatusModel.getFeatureList().getTcAcceptance(), -1.0))) {
            int status = localStorageModel.getTermsAccepted() ? 1 : 0;
            deviceAPIController.sendSetUserOptionsTC(status);
        }

    }

    // ------------------------------------------------------------------------
    // CONNECTION TYPES
    // ------------------------------------------------------------------------

    public void setStaticIP(@NonNull final String ip, @NonNull final String subnet, @NonNull final String gateway, @NonNull final String dns,@Nullable ConfigurationResponseInterface responseInterface) {

        // The pending method is set before any request so the done handler can copy it into
        // configMethod. If the chain fails, or a responseInterface handles the result, it stays
        // set.
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.STATIC;

        // With a responseInterface, the caller owns the screen and the outcome. The wizard UI, the
        // model update and the wizard-step resets are all skipped.
        if (responseInterface == null) {

            if (!leftApp) {

                navController.showRouterWizardContent(contentModel.detectRouterScreen);
                navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
            }
        }

        // The promise chain is wired before this task is executed, so a fast result cannot be
        // missed. Each stage creates its task, takes its promise before calling execute, and
        // returns that promise so the next stage waits for it. A failure at any stage skips
        // straight to fail.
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
                    // Config finished uses its own timeout rather than the general SOAP request
                    // timeout.
                    configFinishedTask.execute(new RouterTaskParam(routerStatusModel.soapPort,
                            getConfigModel().getSoapRequestConfigFinishedTimeout()));

                    return promise;

                })
                .done(response -> {
                    if (responseInterface != null) {
                        responseInterface.handleConfigurationSuccessResponse();
                    } else {
                        // Completion is tracked only on the wizard path, but failure is tracked on
                        // both.
                        trackingController.trackServiceCallCompleted("RouterSetIpInterfaceInfoTask");

                        // Success
                        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
                        routerStatusModel.pendingConfigMethod = null;
                        contentModel.changingConnectionTypeDelayStep.setProgressDuration(getConfigModel().getSetStaticIPDelay());

                        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.APPLY_CHANGES_ADVANCE_CONFIG);
                        // The connection change forces the wizard to detect the router and
                        // authenticate again. It runs after the configured static-IP delay, and
                        // the progress step shows the same duration.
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

        configStartedTask.execute(new RouterTaskParam(routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout()));
    }

    public void setPptp(@NonNull final String username,
                        @NonNull final String password,
                        @NonNull final String idletimer,
                        @NonNull final String connectionID,
                        @NonNull final String PPTPMyIP,
                        @NonNull final String PPTPServerIP,
                        @NonNull final String BigpondAuthServer,
                        @NonNull final String PrimaryDNS,
                        @NonNull final String SecondaryDNS) {
        // Unlike the static IP and PPPoE setters, PPTP always takes the wizard path and always
        // updates the model on success.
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
                    // Detection and authentication are cleared so the wizard redoes them after the
                    // PPTP delay.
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
     * The responseInterface behaves as in setStaticIP: when it is present, the UI and model
     * updates are skipped. The PPPoE delay is used for both the progress step and the re-check.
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
     * DHCP sends no username or password, always takes the wizard path, and records no tracking
     * events.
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
     * Access denied sends the wizard back to authentication. Any other failure re-checks progress
     * after the DHCP delay, whichever connection type failed.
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

        // The stored password is looked up by device class. The overview closes at once; the
        // outcome arrives later through factoryResetResult.
        deviceAPIController.factoryReset(localStorageModel.getPassword(routerStatusModel.getDeviceClass()));
        navController.finishOverviewActivity();
    }

    @Override
    public void factoryResetResult(boolean success) {

        if (success) {

            trackingController.trackServiceCallCompleted("ResetToFactoryDefault");

            // The wizard is reset before the delay step is shown, so the re-check after the
            // factory-reset delay starts from scratch. Only the reset wizard state is used; key
            // steps are not preserved.
            resetWizard();

            contentModel.resetDelayStep.setProgressDuration(getConfigModel().getFactoryResetDelay());

            if (!leftApp) {
                navController.showWizardContent(contentModel.resetDelayStep, true);
            }

            checkWizardProgressWithDelay(getConfigModel().getFactoryResetDelay());

        } else {

            // On failure, only tracking happens; the wizard state and screens are left unchanged.
            trackingController.trackServiceCallFailed("ResetToFactoryDefault");

        }
    }

    public void resetWizard() {
        resetWizard(false);
    }
    /**
     * When preserveKeySteps is true, the firmware-check and personalize steps keep their state.
     * Every other listed step, the device and band lists, and the band and guest statuses are
     * always reset.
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

        // The flag is reset to FALSE, not null, so later checks see an explicit false.
        setupNewRouterInitiated = Boolean.FALSE;
        routerStatusModel.attachedDevices = new ArrayList<>();
        routerStatusModel.bandStatusArrayList = new ArrayList<>();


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
}
