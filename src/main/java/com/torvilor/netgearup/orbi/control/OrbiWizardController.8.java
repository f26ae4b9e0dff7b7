package com.torvilor.netgearup.orbi.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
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
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.tasks.RouterConfigFinishedTask;
import com.torvilor.netgearup.core.tasks.RouterConfigStartedTask;
import com.torvilor.netgearup.core.tasks.RouterSetConnectionTypeTask;
import com.torvilor.netgearup.core.tasks.RouterSetIpInterfaceInfoTask;
import com.torvilor.netgearup.core.tasks.params.RouterSetConnectionTypeParam;
import com.torvilor.netgearup.core.tasks.params.RouterSetIpInterfaceParam;
import com.torvilor.netgearup.core.tasks.params.RouterTaskParam;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.internet.InternetCheckResult;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusFinishCallback;
import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckUseCase;
import com.torvilor.nhora.onboarding.checkInternet.ppoe.ConfigurationResponseInterface;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

/**
 * Drives the Orbi onboarding wizard steps. It also receives the internet check results from the
 * device API and from parental controls.
 */
public class OrbiWizardController extends BaseWizardController implements DeviceAPIController.OrbiCallBackHandler,
        DeviceAPIController.ParentalControlCallbackHandler {
    private InternetCheckUseCase internetCheckUseCase;
    /**
     * Set after the first VLAN apply request, so that request is sent at most once.
     */
    private boolean isVlandetectAndApplyByID = false;
    private int downloadRetryCount = 0;
    private CheckInternetStatusFinishCallback checkInternetStatusFinishCallback = null;
    Context appContext;
    @NonNull
    protected NavController navController;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    private TrackingController trackingController;
    private ConnectivityController connectivityController;
    @NonNull
    protected WizardStatusModel wizardStatusModel;
    @NonNull
    protected ContentModel contentModel;
    private RouterStatusModel routerStatusModel;

    /**
     * Standalone Orbi routers get the check-cable screen once, guarded by its visibility flag,
     * after the instruction timeout. In every other case the fail content is shown unless the user
     * left the app. The help view is scheduled on every call, since no flag guards it.
     */
    protected void showEthernetFailView() {
        if ( ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)&& !ProductTypeUtils.isMeshRouter(routerStatusModel) ) {
            if (!getCheckEthernetCableVisible()) {
                setCheckEthernetCableVisible(true);
                new Handler(Looper.getMainLooper()).postDelayed(navController::showCheckEthernetCableScreen, getConfigModel().getShowInstructionTimeout());
            }
        } else {
            if (!leftApp) {
                navController.showOrbiWizardContent(contentModel.orbiEthernetDetectionFailContent, wizardStatusModel.stepOrbiEthernetDetected, OrbiWizardActivity.OrbiWizardActivityState.ETHERNET_DETECTION_FAIL);
            }
            new Handler(Looper.getMainLooper()).postDelayed(navController::showHelpView, getConfigModel().getShowInstructionTimeout());

        }
    }

    /**
     * Stores the callback for finishCheckInternetStatus, then marks both the ethernet and the
     * internet steps done before advancing the wizard. The firmware check and product registration
     * are started before the progress check.
     */
    public void internetCheckSuccess(@NonNull CheckInternetStatusFinishCallback checkInternetStatusFinishCallback) {
        NtgrLog.log("OrbiWizardController","internetCheckSuccess()");
        this.checkInternetStatusFinishCallback = checkInternetStatusFinishCallback;
        routerStatusModel.setEthernetCheckCompleted(false);
        wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
        wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
        setCheckInternetStatusVisible(false);
        checkFirmwareInBgIfNeeded();
        navController.startProdRegBeforeSetUpOrbi();
        checkOrbiWizardProgress();
    }
    /**
     * Clears the callback after it fires, so it runs at most once per call to
     * internetCheckSuccess.
     */
    private void finishCheckInternetStatus()
    {
        if (checkInternetStatusFinishCallback != null)
        {
            checkInternetStatusFinishCallback.finishCheckInternetStatus();
            checkInternetStatusFinishCallback = null;
        }
    }
    @Override
    public void internetConnectedOrbiResult(@NonNull InternetCheckResult result) {
        NtgrLog.log("OrbiWizardController", "internetConnectedOrbiResult(), result = " + result +
                " downloadRetryCount : " + downloadRetryCount +
                "  routerStatusModel.customization: " + routerStatusModel.customization);
        // Results for models whose name contains "CB" are dropped entirely: no step is marked, no
        // retry is scheduled and no failure view is shown.
        if (!routerStatusModel.model.contains("CB")) {
            NtgrEventManager.setInternetCheckDuringOnboarding(result);
            if (result.getSuccess()) {
                wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
                if (internetCheckUseCase != null) {
                    internetCheckUseCase.stopInternetCheckTimer();
                }
                checkFirmwareInBgIfNeeded();
                navController.startProdRegBeforeSetUpOrbi();
                // The success content stays visible for 2000 ms before the wizard moves on.
                navController.showOrbiWizardContent(contentModel.orbiInternetDetectionSuccessContent, wizardStatusModel.stepOrbiInternetDetected, OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION_SUCCESS);
                checkOrbiWizardProgressWithDelay(2000, "Screen_NetworkDetected");
            } else {
                // A null customization takes the VLAN path, the same as "rpnzs"
                // (case-insensitive). Every other value waits once on the check timer instead. If
                // it has finished, the help view is shown; otherwise the internet check runs again
                // after 10000 ms.
                if (routerStatusModel.customization != null && !routerStatusModel.customization.equalsIgnoreCase("rpnzs")) {
                    LiveDataExtensionsKt.observeOnce(internetCheckUseCase.getInternetCheckTimerFinished(), isFinished -> {
                        NtgrLog.log("OrbiWizardController", "getInternetCheckTimerFinished isFinished " + isFinished);
                        if (isFinished) showInternetFailHelpView();
                        else
                            checkInternetConnectivity(10000);
                    });
                } else {
                    // The first failure on this path triggers the VLAN detect-and-apply request
                    // once. The flag is never cleared here, so every later failure falls through
                    // to the bounded retry in checkInternet.
                    if (isVlandetectAndApplyByID) {
                        checkInternet(2, getConfigModel().getInternetCheckVlanDetectAndApplyByIDDelayRetry());
                    } else {
                        isVlandetectAndApplyByID = true;
                        deviceAPIController.checkVlanApplyByID();
                    }
                }
            }
        }
    }

    /**
     * Compares the field downloadRetryCount, not the parameter, against the limit. With a limit of
     * 2, the first two calls each schedule another check (count 0→1, then 1→2), and the third call
     * ends on a failure screen. The count is never reset here, so the limit applies across the
     * whole session.
     */
    private void checkInternet(int downloadRetryCount1, int vlanDetectAndApplyByIDDelayRetry) {
        // Retries the connectivity check until the retry limit is reached
        if (downloadRetryCount < downloadRetryCount1) {
            downloadRetryCount = downloadRetryCount + 1;
            checkInternetConnectivity(vlanDetectAndApplyByIDDelayRetry);
        } else {
            // The transition tracker is started before either terminal screen is shown.
            TransitionTracker.get().begin();
            // A lost router connection is handled as a connection loss rather than an internet
            // failure. The "450" argument is passed through as it is.
            if(RouterConnectedListener.isConnectionLost("450",appContext)){
                handleConnectionLost(wizardStatusModel.stepOrbiInternetDetected);
            }else {
                showInternetFailHelpView();
            }
        }
    }
    /**
     * Callback from Parental Controls to check if CS is success in checking internet
     * @param status true if device is connected to internet else false
     */
    @Override
    public void csInternetConnectionStatus(boolean status) {
        NtgrLog.log("OrbiWizardController", "csInternetConnectionStatus -> " + status);
        if (status) {
            NtgrEventManager.setInternetCheckDuringOnboarding("yes");
            wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
            navController.showOrbiWizardContent(contentModel.orbiInternetDetectionSuccessContent, wizardStatusModel.stepOrbiInternetDetected, OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION_SUCCESS);
            checkOrbiWizardProgressWithDelay(2000);
        }
        else {
            NtgrEventManager.setInternetCheckDuringOnboarding("no");
            showInternetFailHelpView();
        }
    }

    /**
     * The fail content is refreshed on every call unless the user left the app. The delayed fail
     * screen is guarded by its flag, so repeated failures schedule it only once.
     */
    private void showInternetFailHelpView() {
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.orbiInternetDetectionFailContent, wizardStatusModel.stepOrbiInternetDetected, OrbiWizardActivity.OrbiWizardActivityState.INTERNET_DETECTION_FAIL);
        }
        if(!getInterCheckFailVisible()){
            setInterCheckFailVisible(true);
            new Handler(Looper.getMainLooper()).postDelayed(navController::showInternetCheckFailScreen, getConfigModel().getShowInstructionTimeout());
        }

    }

    /**
     * Runs three SOAP steps in order: config started, set connection type, config finished. Each
     * DonePipe returns the next task's promise, so a step starts only after the previous one
     * resolves. A failure at any step skips the rest and goes to fail. When responseInterface is
     * given, no progress screen is shown. In that case the pending method is left set, because the
     * callback replaces handleConfigFinishForPPOE.
     */
    public void setPPPoE(@NonNull final String username, @NonNull final String password, @Nullable ConfigurationResponseInterface responseInterface) {
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.PPPOE;
        if (responseInterface == null) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }
        RouterConfigStartedTask task = new RouterConfigStartedTask(appContext);

        task.getPromise().then((DonePipe<SoapResponse, Object, Object, Object>) response -> {
            RouterSetConnectionTypeTask task1 = new RouterSetConnectionTypeTask(appContext);
            Promise p = task1.getPromise();
            task1.execute(new RouterSetConnectionTypeParam("PPPoE", username, password, routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
            return p;

        }).then((DonePipe<SoapResponse, Object, Object, Object>) response -> {
            RouterConfigFinishedTask task12 = new RouterConfigFinishedTask(appContext);
            Promise p = task12.getPromise();
            task12.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestConfigFinishedTimeout()));
            return p;

        }).done(response -> {

            if (responseInterface != null) {
                responseInterface.handleConfigurationSuccessResponse();
            } else {
                handleConfigFinishForPPOE("RouterSetConnectionTypeTask", getConfigModel().getSetPPPoEDelay(), getConfigModel().getSetPPPoEDelay());
            }

        }).fail(response -> {
            trackingController.trackServiceCallFailed("RouterSetConnectionTypeTask");
            if (responseInterface != null) {
                responseInterface.handleConfigurationFailureResponse();
            } else {
                handleFailedResponse(response);
            }
        });
        trackingController.trackServiceCallStarted("RouterSetConnectionTypeTask");
        // The first task is executed only after the whole chain is wired, so every callback is
        // attached before its promise can settle.
        task.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Commits the pending method to configMethod only after the router confirmed the config
     * finished. It then clears the detect-router and authenticate steps, so the next progress
     * check has to find and log in to the router again after the connection change.
     */
    private void handleConfigFinishForPPOE(final String API, int delay, int delayToCheckOrbiWizardProgress) {
        trackingController.trackServiceCallCompleted(API);

        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
        routerStatusModel.pendingConfigMethod = null;
        // The delay sets the progress bar duration, in the same units as the config delay it is
        // given.
        contentModel.changingConnectionTypeDelayStep.setProgressDuration(delay);
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        checkOrbiWizardProgressWithDelay(delayToCheckOrbiWizardProgress, "Screen_ChangeConnection");
    }

    /**
     * Same three-step chain as setPPPoE, with the IP interface call in the middle and the same
     * rules for responseInterface.
     */
    public void setStaticIP(@NonNull final String ip, @NonNull final String subnet, @NonNull final String gateway, @NonNull final String dns, @Nullable ConfigurationResponseInterface responseInterface) {
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.STATIC;
        if (responseInterface == null) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        RouterConfigStartedTask task = new RouterConfigStartedTask(appContext);

        task.getPromise().then((DonePipe<SoapResponse, Object, Object, Object>) response -> {
            RouterSetIpInterfaceInfoTask task1 = new RouterSetIpInterfaceInfoTask(appContext);
            Promise p = task1.getPromise();
            task1.execute(new RouterSetIpInterfaceParam(ip, subnet, gateway, dns, routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
            return p;

        }).then((DonePipe<SoapResponse, Object, Object, Object>) response -> {
            RouterConfigFinishedTask task12 = new RouterConfigFinishedTask(appContext);
            Promise p = task12.getPromise();
            task12.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestConfigFinishedTimeout()));
            return p;

        }).done(response -> {

            if (responseInterface != null) {
                responseInterface.handleConfigurationSuccessResponse();
            } else {
                handleConfigFinishForStaticIp("RouterSetIpInterfaceInfoTask", getConfigModel().getSetStaticIPDelay(), getConfigModel().getSetStaticIPDelay());
            }

        }).fail(response -> {
            trackingController.trackServiceCallFailed("RouterSetIpInterfaceInfoTask");
            if (responseInterface != null) {
                responseInterface.handleConfigurationFailureResponse();
            } else {
                handleFailedResponse(response);
            }
        });
        trackingController.trackServiceCallStarted("RouterSetIpInterfaceInfoTask");
        task.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Same commit-and-reset sequence as the PPPoE finish, for the static IP settings.
     */
    private void handleConfigFinishForStaticIp(final String API, int delay, int delayToCheckOrbiWizardProgress) {
        trackingController.trackServiceCallCompleted(API);

        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
        routerStatusModel.pendingConfigMethod = null;
        contentModel.changingConnectionTypeDelayStep.setProgressDuration(delay);
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        checkOrbiWizardProgressWithDelay(delayToCheckOrbiWizardProgress, "Screen_ChangeConnection");
    }

    /**
     * Unlike the PPPoE and static IP setters, this always shows the progress screen, and the
     * outcome is always handled here.
     */
    public void setPptp(@NonNull final String username, @NonNull final String password, @NonNull final String idletimer, @NonNull final String connectionID, @NonNull final String PPTPMyIP, @NonNull final String PPTPServerIP, @NonNull final String BigpondAuthServer, @NonNull final String PrimaryDNS, @NonNull final String SecondaryDNS) {
        routerStatusModel.pendingConfigMethod = RouterStatusModel.ConfigMethod.PPTP;
        navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);

        RouterConfigStartedTask task = new RouterConfigStartedTask(appContext);

        task.getPromise().then((DonePipe<SoapResponse, Object, Object, Object>) response -> {
            RouterSetConnectionTypeTask task1 = new RouterSetConnectionTypeTask(appContext);

            Promise p = task1.getPromise();
            task1.execute(new RouterSetConnectionTypeParam("PPTP", username, password, idletimer, connectionID, PPTPMyIP, PPTPServerIP, BigpondAuthServer, PrimaryDNS, SecondaryDNS, routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
            return p;

        }).then((DonePipe<SoapResponse, Object, Object, Object>) response -> {
            RouterConfigFinishedTask task12 = new RouterConfigFinishedTask(appContext);
            Promise p = task12.getPromise();
            task12.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestConfigFinishedTimeout()));
            return p;

        }).done(response -> handleConfigFinishForPPTP("RouterSetConnectionTypeTask", getConfigModel().getSetPPtpDelay(), getConfigModel().getSetPPPoEDelay())).fail(response -> {
            trackingController.trackServiceCallFailed("RouterSetConnectionTypeTask");
            handleFailedResponse(response);
        });
        trackingController.trackServiceCallStarted("RouterSetConnectionTypeTask");
        task.execute(new RouterTaskParam(routerStatusModel.soapPort,getConfigModel().getSoapRequestTimeout()));
    }

    /**
     * Same commit-and-reset sequence as the other finish handlers, but the progress check is
     * scheduled without a screen name.
     */
    private void handleConfigFinishForPPTP(final String API, int delay, int delayToCheckOrbiWizardProgressWithDelay) {
        trackingController.trackServiceCallCompleted(API);

        routerStatusModel.configMethod = routerStatusModel.pendingConfigMethod;
        routerStatusModel.pendingConfigMethod = null;
        contentModel.changingConnectionTypeDelayStep.setProgressDuration(delay);
        if (!leftApp) {
            navController.showOrbiWizardContent(contentModel.changingOrbiConnectionTypeDelayStep, wizardStatusModel.stepUpdatingSettings, OrbiWizardActivity.OrbiWizardActivityState.CHANGE_CONNECTION);
        }

        wizardStatusModel.stepDetectRouter.setCompleted(false);
        wizardStatusModel.stepAuthenticate.setCompleted(false);
        checkOrbiWizardProgressWithDelay(delayToCheckOrbiWizardProgressWithDelay);
    }

    public void getSatteliteStepCompleted() {
        wizardStatusModel.stepGetSatellites.setCompleted(true);
        checkOrbiWizardProgress();
    }

    /**
     * If personalization was skipped, this always reconnects. Otherwise it reconnects only until
     * the auto-reconnect step is completed, and after that it just advances the wizard.
     */
    private void checkIfConnected() {
        NtgrLog.log("OrbiWizardController", "checkIfConnected, isPersonalizationSkipped: " + wizardStatusModel.networkPersonalizationSkipped);
        if (!wizardStatusModel.networkPersonalizationSkipped) {
            if (!wizardStatusModel.autoReconnectAfterPersonalization.isCompleted()) {
                connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
                if(SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                    SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
                }
                autoConnect();
            } else {
                checkOrbiWizardProgress();
            }
        } else {
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.ONBOARDING_CONFIG);
            if(SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
                SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.PERSONALIZATION);
            }
            autoConnect();
        }
    }
    /**
     * Models whose name contains "CB" get the Wi-Fi connect instruction. All others are told to
     * reboot the modem.
     */
    public void showInstructionForOrbi() {
        if (routerStatusModel.model.contains("CB")) {
            showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_WIFI_INSTRUCTION);
        } else {
            showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
        }
    }
}
