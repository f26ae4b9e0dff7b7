/*
 * Reconnects the app to the router after a Wi-Fi or configuration change and then returns the user
 * to a working screen. The entry points (configFinishedResults, onIoTWiFiUpdateResults,
 * detectAgain, setAuthenticationCredentials and resumeAppAfterLeavingFromWiFiHandler) lead into
 * either connectToRouter or checkConnection. In REMOTE mode, connectToRouter takes a timed path: a
 * countdown, a posted handleRemoteConfig, then resumed polling. In other modes it stops polling
 * and runs ConnectivityController auto-connect, and the callbacks show failure screens or call
 * restartApp. restartApp either resumes polling or starts an update task and shows the overview.
 * The callbacks and the resume path share the mutable flags isWiFiUpdating, wifiDelayComplete,
 * autoConnectSuccess and the inherited leftApp.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.BaseWizardController;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.nhora.storage.local.SatelliteSearchingPreferences;
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * class to handle all processes for connecting to the router
 *
 */
public class BaseHandler extends BaseWizardController {
    ///Data
    protected int setOoklaNewErrorCode;
    //  - Controllers
    @NonNull
    protected NavController navController;
    /**
     * Credentials are saved here per device class by setAuthenticationCredentials.
     */
    @NonNull
    protected LocalStorageModel localStorageModel;
    /**
     * Supplies deviceClass, the 2.4 GHz band status (for the MAC address and pending SSID), the
     * serial number, the satellites list and the remote Wi-Fi restart delay.
     */
    @NonNull
    protected RouterStatusModel routerStatusModel;
    /**
     * This constructor leaves upController null, so every accessDenied callback checks it before
     * registering its callback handler.
     */
    public BaseHandler(@NonNull Context context, @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                       @NonNull ConnectivityController connectivityController, @NonNull LocalStorageModel localStorageModel, @NonNull DeviceAPIController deviceAPIController, @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel) {
        super(context);
        // appContext is declared in this class, so it is assigned here even though the same
        // context also goes to the superclass.
        this.appContext = context;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.connectivityController = connectivityController;
        this.localStorageModel = localStorageModel;
        this.deviceAPIController = deviceAPIController;
        this.navController = navController;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * Identical to the other constructor except that it also stores upController, which lets
     * accessDenied callbacks register the UP callback handler.
     */
    public BaseHandler(@NonNull Context context, @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
                       @NonNull ConnectivityController connectivityController, @NonNull LocalStorageModel localStorageModel, @NonNull DeviceAPIController deviceAPIController, @NonNull NavController navController,
                       @NonNull RouterStatusModel routerStatusModel, @NonNull UpController upController) {
        super(context);
        this.appContext = context;
        this.applicationLifecycleHandler = applicationLifecycleHandler;
        this.connectivityController = connectivityController;
        this.localStorageModel = localStorageModel;
        this.deviceAPIController = deviceAPIController;
        this.navController = navController;
        this.routerStatusModel = routerStatusModel;
        this.upController = upController;
    }

    /**
     * Get the RouterConnectedListener from the application component
     *
     * @return RouterConnectedListener
     */
    @NonNull
    private RouterConnectedListener getRouterConnectedListener() {
        // Looked up on every call instead of cached; the remote path unregisters this listener
        // before the Wi-Fi restart and registers it again in handleRemoteConfig.
        return ((NetgearUpApp) NetgearUpApp.getContext()).getComponent().getRouterConnectedListener();
    }


    //region=================== Wi-Fi Update   ===================


    public void showUIAndConnectToRouter() {
        // Defaults to the ordinary flow, so the auto-connect source is left unchanged.
        showUIAndConnectToRouter(false);
    }
    /**
     * The screen is chosen first and the connection started second. In REMOTE mode on a network
     * that is not the router's Wi-Fi, showSlidersOrConnecting shows nothing and connectToRouter
     * goes straight to the remote delay.
     */
    public void showUIAndConnectToRouter(boolean fromAddSatelliteFlow) {
        NtgrLog.log("BaseHandler", "showUIAndConnectToRouter");
        showSlidersOrConnecting();
        connectToRouter(fromAddSatelliteFlow);
    }


    //region=================== Application Lifecycle

    /**
     * Handle final configuration processing
     *
     * @param success true for configuration Success, false for any exception or api error
     */
    public void configFinishedResults(boolean success) {
        NtgrLog.log("BaseHandler", "configFinishedResults -> " + success);
        // The status is set to FINISHED before reconnecting, so a later
        // resumeAppAfterLeavingFromWiFiHandler runs checkConnection instead of a full reconnect.
        // The success flag is only logged: both outcomes reconnect.
        isWiFiUpdating = WiFiUpdateStatus.FINISHED;
        showUIAndConnectToRouter();
    }

    public void onIoTWiFiUpdateResults() {
        // Unlike configFinishedResults, this leaves isWiFiUpdating as it is.
        NtgrLog.log("BaseHandler", "onIoTWiFiUpdateResults");
        showUIAndConnectToRouter();
    }

    /**
     * Used only for REMOTE mode. The delay stays 0 unless the phone is on the router's Wi-Fi. For
     * example, a restart delay of 30000 is passed both to the countdown and to postDelayed, so
     * handleRemoteConfig runs about 30000 ms later.
     */
    private void handleRemoteConfigDelay() {

        // This is the amount of delay we've gotta wait for the restarting Wi-Fi
        int delay = 0;
        if (RemoteHelper.isRouterWifi()) {
            delay = routerStatusModel.getRestartWifiDelay();
        }

        // Show a countdown while the router Wi-Fi restarts
        navController.startCountdown(delay);
        NtgrLog.log("BaseHandler", "handleRemoteConfigDelay, delay: " + delay);

        // Both listeners are unregistered while the router Wi-Fi restarts. handleRemoteConfig
        // registers the router-connected listener again at its end, but the Wi-Fi listener is not
        // registered again here.
        getRouterConnectedListener().unRegisterListener();
        deviceAPIController.unRegisterWifiListener();

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. A delay of 0 still runs handleRemoteConfig later, through the
        // message queue, not inline.
        new Handler().postDelayed(this::handleRemoteConfig, delay);
    }

    /**
     * Runs after the remote delay: it resumes polling, sends debug events, returns to a screen and
     * re-registers the router listener.
     */
    private void handleRemoteConfig() {
        NtgrLog.log("BaseHandler", "handleRemoteConfig");

        NtgrEventManager.sendPollingDebug("SoapPollingResumed", "BaseHandler", UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        deviceAPIController.resumePolling();
        // Reports the pending 2.4 GHz SSID, or the literal text "null" when band status is
        // missing; the 5 GHz event always reports "null".
        NtgrEventManager.sendSSIDDebug("CallSetPendingNewSSID", "BaseHandler", UtilityMethods.getLineNum(), (routerStatusModel.getBand2GStatus() != null) ? routerStatusModel.getBand2GStatus().getPendingNewSsid() : "null");
        NtgrEventManager.sendSSIDDebug("Call5GSetPendingNewSSID", "BaseHandler", UtilityMethods.getLineNum(), "null");

        // When a security activity is current, the progress, settings and slider screens are
        // closed so that it shows again. Otherwise the overview for the device class opens. This
        // mirrors restartApp, but here polling was already resumed above.
        if (navController.getCurrentArmorSecurityActivity() != null) {
            navController.finishProgressactivity();
            navController.finishGuestWifiSettingActivity();
            navController.finishWifiSettingActivity();
            navController.finishIoTWifiSettingActivity();
            navController.finishEducationalSliderActivity();
        } else {
            navController.showOverview(routerStatusModel.deviceClass);
        }
        getRouterConnectedListener().registerListener();
    }
    //endregion

    //region=================== Connectivity

    /**
     * connect back to router.  Handle various methods involving either manual or automatic processes.  Deals
     * with Wi-Fi direct or router Wi-Fi network
     */
    public void connectToRouter() {
        connectToRouter(false);
    }
    /**
     * In non-remote mode the order matters: polling and lifecycle callbacks stop first, the state
     * flags reset, and then auto-connect starts with the configured detection timeout and the
     * router's 2.4 GHz MAC.
     */
    public void connectToRouter(boolean fromAddSatelliteFlow) {
        NtgrLog.log("BaseHandler", "connectToRouter");
        // if in remote config, you can skip this part and do things under remote config
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            // Remote configuration skips auto-connect entirely; the return keeps the local
            // reconnect steps below from also running.
            handleRemoteConfigDelay();
            return;
        }

        // Stop polling
        deviceAPIController.stopUpdateTask();
        // restartApp later restarts polling with createUpdateTask or resumePolling, depending on
        // which activity is current.
        deviceAPIController.unRegisterAllCallbackHandlers();

        //stop listening to lifecycle events
        applicationLifecycleHandler.unRegisterWizardController();

        // Both flags are reset for this attempt, so values left over from an earlier attempt
        // cannot trigger checkConnection or handleSliderContinueCTA.
        wifiDelayComplete = false;
        // An exact, case-sensitive match on "Ext" picks the 5 GHz extender auto-connect type;
        // every other device class uses STANDARD.
        if (routerStatusModel.deviceClass.equals("Ext")) {
            connectivityController.setAutoConnectType(ConnectivityController.AutoConnectType.EXT_CONFIG_5G_BAND);
        } else {
            connectivityController.setAutoConnectType(ConnectivityController.AutoConnectType.STANDARD);
        }
        autoConnectSuccess = false;
        // Falls back to an empty string when band status is null, so startAutoConnect always gets
        // a non-null MAC.
        String masterMacAddress = (routerStatusModel.getBand2GStatus() != null) ? routerStatusModel.getBand2GStatus().getWlanMACAddress() : "";

        if(fromAddSatelliteFlow) {
            // The source is set only for the add-satellite flow. When the flag is false, whatever
            // source was set earlier stays in effect.
            connectivityController.setAutoConnectSource(ConnectivityController.AutoConnectSource.SOFTBUNDLE_MESHMODE);
        }
        connectivityController.startAutoConnect(new ConnectivityController.AutoConnectCallback() {

                                                    @Override
                                                    public void onSuccess() {
                                                        NtgrLog.log("BaseHandler", "connectToRouter -> startAutoConnect -> onSuccess");
                                                        // Recorded so that if the user is still on the
                                                        // slider, a later continue tap in
                                                        // handleSliderContinueCTA can call restartApp.
                                                        autoConnectSuccess = true;

                                                        navController.finishEducationalSliderActivity();

                                                        // restartApp runs now unless sliders are enabled,
                                                        // the slider activity is visible and present, and
                                                        // the user has interacted with it. For example, with
                                                        // sliders enabled and a user scrolling, the app
                                                        // waits for the continue tap.
                                                        if (!SliderHelper.isEducationalSliderEnabled(routerStatusModel) || !navController.isAbstractSliderActivityVisible() || navController.getAbstractSliderActivity() == null || !navController.getAbstractSliderActivity().isUserInteraction()) {
                                                            restartApp();
                                                        }

                                                        if(fromAddSatelliteFlow) {
                                                            // Two independent fire-and-forget coroutines on
                                                            // GlobalScope. The first saves a 0 timer value for
                                                            // this serial number; the second saves the current
                                                            // time in milliseconds. Neither is awaited, and
                                                            // their completion order is not fixed.
                                                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    (scope, continuation) -> SoftBundleSatStatusPreferences.Companion.getInstance()
                                                                            .saveSatConnectingTimerFinished(0, routerStatusModel.getSerialNumber(), continuation));
                                                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                    (scope, continuation) -> SatelliteSearchingPreferences.Companion.getInstance()
                                                                            .saveSatConnectingTimeForSoftBundle(System.currentTimeMillis(), continuation));
                                                        }
                                                    }

                                                    @Override
                                                    public void onTimeOut() {
                                                        NtgrLog.log("BaseHandler", "connectToRouter -> startAutoConnect -> onTimeOut");
                                                        navController.finishEducationalSliderActivity();
                                                        navController.showDetectionFailed(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
                                                    }

                                                    @Override
                                                    public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                                                        NtgrLog.log("BaseHandler", "connectToRouter -> startAutoConnect -> onFailure");
                                                        // Failures go through handleOnFailure, which shows
                                                        // the connecting screen and then the manual-connect
                                                        // troubleshooting screen.
                                                        handleOnFailure(detectionResponseError);
                                                    }

                                                    @Override
                                                    public void onDelayComplete() {
                                                        NtgrLog.log("BaseHandler", "connectToRouter -> startAutoConnect -> onDelayComplete");
                                                        // checkConnection only probes the device once this
                                                        // is true, so resuming before the delay finishes
                                                        // just shows the connecting screen.
                                                        wifiDelayComplete = true;

                                                        navController.finishEducationalSliderActivity(true);
                                                        navController.showConnectingWifi();
                                                    }

                                                    @Override
                                                    public void accessDenied(@NonNull String responseCode) {
                                                        NtgrLog.log("BaseHandler", "connectToRouter -> startAutoConnect -> accessDenied");
                                                        // upController is null when the seven-argument
                                                        // constructor was used.
                                                        if (upController != null) {
                                                            upController.registerUPCallBackHandler();
                                                        }

                                                        navController.finishEducationalSliderActivity(true);

                                                        // While the app is left, no authentication result is
                                                        // shown; resumeAppAfterLeavingFromWiFiHandler clears
                                                        // leftApp and checks again.
                                                        if (!leftApp) {
                                                            navController.handleAuthicationResults(false, "BaseHandler", responseCode);
                                                        }
                                                    }

            @Override
            public void onJoinNetwork() {
                NtgrLog.log("BaseHandler", "connectToRouter -> startAutoConnect -> onJoinNetwork");
                navController.finishEducationalSliderActivity(true);
                navController.showConnectingWifi();
            }

        }
                , getConfigModel().getWifiDetectionFailedTimeout(), masterMacAddress);
    }

    /**
     * Handle continue event from a slider page
     */
    public void handleSliderContinueCTA() {
        // Continue has an effect only after auto-connect succeeded; before that the tap does
        // nothing and the slider stays.
        if (autoConnectSuccess) {
            restartApp();
        }
    }

    /**
     * Resume polling and return to the current or overview screen
     */
    protected void restartApp() {
        NtgrLog.log("BaseHandler", "BaseHandler -> restartApp() called");
        // Does nothing while the app is left; the resume path decides what to do on return.
        if (!leftApp) {
            // With a security activity current, polling resumes and the intermediate screens
            // close; otherwise polling starts fresh and the overview opens.
            if (navController.getCurrentArmorSecurityActivity() != null) {
                NtgrEventManager.sendPollingDebug("SoapPollingResumed", "BaseHandler", UtilityMethods.getLineNum(),
                        UtilityMethods.isNeedToStartPooling());
                deviceAPIController.resumePolling();
                navController.finishProgressactivity();
                navController.finishGuestWifiSettingActivity();
                navController.finishWifiSettingActivity();
                navController.finishIoTWifiSettingActivity();
                navController.finishEducationalSliderActivity();
            } else {
                NtgrLog.log("BaseHandler", "BaseHandler -> restartApp() : Calling " +
                        "deviceAPIController.createUpdateTask(0), otherwise it will take time == " +
                        getConfigModel().getResetPollingDelay() + " milliseconds to start the polling.");
                NtgrEventManager.sendPollingDebug("SoapPollingStarted", "BaseHandler", UtilityMethods.getLineNum(),
                        UtilityMethods.isNeedToStartPooling());

                // A start delay of 0 begins polling at once instead of waiting the configured
                // reset polling delay, as the log above explains.
                deviceAPIController.createUpdateTask(0L);
                navController.showOverview(routerStatusModel.deviceClass);
            }
        }
    }

    /**
     * Called when the app was left and now is resumed
     */
    protected void resumeAppAfterLeavingFromWiFiHandler() {
        NtgrLog.log("BaseHandler", "resumeAppAfterLeavingFromWiFiHandler");
        // leftApp is cleared first, so callbacks fired during the reconnect below can show
        // authentication results and call restartApp.
        leftApp = false;
        applicationLifecycleHandler.registerWizardController(this);

        // Polling stops again before reconnecting or checking; both paths end in restartApp, which
        // starts it again.
        deviceAPIController.stopUpdateTask();
        deviceAPIController.unRegisterAllCallbackHandlers();

        NtgrLog.log("BaseHandler", "resumeAppAfterLeavingFromWiFiHandler: connection type = " + GlobalModeSetting.getMode() +
            " isWiFiUpdating = " + isWiFiUpdating);
        // IN_PROGRESS runs a full reconnect, while IDLE or FINISHED only probes the device.
        // STARTED matches neither branch, so only the steps above run.
        if (isWiFiUpdating == WiFiUpdateStatus.IN_PROGRESS) {
            showUIAndConnectToRouter();
        } else if (isWiFiUpdating == WiFiUpdateStatus.IDLE || isWiFiUpdating == WiFiUpdateStatus.FINISHED) {
            checkConnection();
        }
    }

    /**
     * Check to see if current Wi-Fi is router or Wi-Fi direct
     */
    private void checkConnection() {
        // Shows the connecting screen every time, but probes the device only after the Wi-Fi delay
        // has completed.
        NtgrLog.log("BaseHandler", "checkConnection");
        navController.showConnectingWifi();

        if (wifiDelayComplete) {
            connectivityController.checkDevice(new ConnectivityController.AutoConnectCallback() {

                @Override
                public void onSuccess() {
                    NtgrLog.log("BaseHandler", "checkConnection -> checkDevice -> onSuccess");
                    navController.finishEducationalSliderActivity();
                    autoConnectSuccess = true;
                    // Unlike the auto-connect success path, this always calls restartApp, whatever
                    // the slider state.
                    restartApp();
                }

                @Override
                public void onTimeOut() {
                    NtgrLog.log("BaseHandler", "checkConnection -> checkDevice -> onTimeOut");
                    navController.finishEducationalSliderActivity();
                    navController.showDetectionFailed(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
                }

                @Override
                public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                    NtgrLog.log("BaseHandler", "checkConnection -> checkDevice -> onFailure");
                    handleOnFailure(detectionResponseError);
                }

                @Override
                public void onDelayComplete() {
                    NtgrLog.log("BaseHandler", "checkConnection -> checkDevice -> onDelayComplete");
                    wifiDelayComplete = true;
                    navController.showConnectingWifi();
                }

                @Override
                public void accessDenied(@NonNull String responseCode) {
                    NtgrLog.log("BaseHandler", "checkConnection -> checkDevice -> accessDenied");
                    if (upController != null) {
                        upController.registerUPCallBackHandler();
                    }

                    navController.finishEducationalSliderActivity(true);

                    if (!leftApp) {
                        navController.handleAuthicationResults(false, "BaseHandler", responseCode);
                    }
                }

                @Override
                public void onJoinNetwork() {
                    navController.finishEducationalSliderActivity(true);
                    navController.showConnectingWifi();
                }
            });
        }
    }

    /**
     * Try to re-connect to the router.
     */
    public void detectAgain() {
        // A manual retry: the same callbacks serve whichever detection method is chosen below.
        NtgrLog.log("BaseHandler", "detectAgain");
        navController.showConnectingWifi();
        ConnectivityController.AutoConnectCallback autoConnectCallback = new ConnectivityController.AutoConnectCallback() {

            @Override
            public void onSuccess() {
                NtgrLog.log("BaseHandler", "detectAgain -> autoConnectCallback -> onSuccess");
                autoConnectSuccess = true;
                restartApp();
            }

            @Override
            public void onTimeOut() {
                NtgrLog.log("BaseHandler", "detectAgain -> autoConnectCallback -> onTimeOut");
                navController.showDetectionFailed(DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT);
            }

            @Override
            public void onFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
                NtgrLog.log("BaseHandler", "detectAgain -> autoConnectCallback -> onFailure");
                handleOnFailure(detectionResponseError);
            }

            @Override
            public void onDelayComplete() {
                NtgrLog.log("BaseHandler", "detectAgain -> autoConnectCallback -> onDelayComplete");
                wifiDelayComplete = true;
                navController.showConnectingWifi();
            }

            @Override
            public void accessDenied(@NonNull String responseCode) {
                NtgrLog.log("BaseHandler", "detectAgain -> autoConnectCallback -> accessDenied");
                if (upController != null) {
                    upController.registerUPCallBackHandler();
                }
                // This accessDenied does not close the educational slider, unlike the ones in
                // connectToRouter and checkConnection.
                if (!leftApp) {
                    navController.handleAuthicationResults(false, "BaseHandler", responseCode);
                }
            }

            @Override
            public void onJoinNetwork() {
                navController.finishEducationalSliderActivity(true);
                navController.showConnectingWifi();
            }
        };

        // If the current SSID passes the relaxed check, the phone is already on a likely network,
        // so only the device is probed. Otherwise a full auto-connect runs, called here without a
        // timeout or MAC.
        if (connectivityController.checkValidWiFiRelaxed(NetworkUtils.getCurrentSsid())) {
            connectivityController.checkDevice(autoConnectCallback);
        } else {
            connectivityController.startAutoConnect(autoConnectCallback);
        }
    }

    /**
     * Handle the failure of the autoConnect using a callback
     *
     * @param detectionResponseError detection response error from onFailure
     */
    protected void handleOnFailure(@NonNull DetectionResponse.DetectionError detectionResponseError) {
        // The connecting screen is shown first so that the troubleshooting screen opens from a
        // known state.
        navController.showConnectingWifi();
        connectivityController.showTroubleshootingManualConnectScreen(detectionResponseError);
    }

    /**
     * Store Authentication in Local Storage then check the connection again
     *
     * @param username User name / Email Address
     * @param password Password
     * @param rememberMe Remember credentials flag
     */
    public void setAuthenticationCredentials(@NonNull String username, @NonNull String password, boolean rememberMe) {
        // Save locally and use now
        localStorageModel.saveUsername(username, routerStatusModel.deviceClass);
        // Username, password and the remember-me flag are each stored under the current device
        // class.
        localStorageModel.savePassword(password, routerStatusModel.deviceClass);
        // The reconnect then goes through checkConnection, so it probes only when
        // wifiDelayComplete is already true.
        localStorageModel.saveRememberMe(rememberMe, routerStatusModel.deviceClass);

        // Reconnect to the router
        checkConnection();

    }

    //region=================== Educational Sliders

    /**
     * Shows the Educational Sliders if they are enabled, otherwise the searching network screen
     */
    private void showSlidersOrConnecting() {
        //checking if flow is of Remote config then show sliders only if it is router Wi-Fi
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE) && !RemoteHelper.isRouterWifi()) {
            // Remote mode on a network that is not the router's shows neither sliders nor the
            // searching screen.
            return;
        }
        if (SliderHelper.isEducationalSliderEnabled(routerStatusModel)) {
            // The title state is set before showEducationalSliders reads it through
            // getEducationalSliderTitle.
            SliderHelper.setSliderHelperSliderTitleState(SliderHelper.SliderHelperSliderTitleState.CONNECTING_TO_ROUTER);
            showEducationalSliders();
        } else {
            navController.showSearchingNetwork();
        }
    }

    /**
     * Show the Educational Slider
     */
    private void showEducationalSliders() {
        NtgrLog.log("BaseHandler", "showEducationalSliders : starting Educational slider");

        // The product and CTA states are set before the subtitle and title helpers read the router
        // model.
        SliderHelper.setSliderHelperProductSelected(SliderHelper.SliderHelperProductSelected.NONE);
        SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.WIFI_SETTINGS_UPDATE);
        String progressBarRunningSubtitle = SliderHelper.getSliderProgressBarSubTitle(appContext, routerStatusModel);

        SliderClassContentModel sliderModel = new SliderClassContentModel();

        sliderModel.setTitle(SliderHelper.getEducationalSliderTitle(appContext, routerStatusModel));

        sliderModel.setProgressBarVisible(true);
        // The progress bar time is a fixed 300000 here, whatever the router model.
        sliderModel.setProgressBarTime(300000);
        sliderModel.setProgressBarRunningSubtitleVisible(true);
        sliderModel.setProgressBarRunningSubtitle(progressBarRunningSubtitle);
        sliderModel.setAutoScrollEnabled(true);
        // The satellite flag is true when at least one satellite is present, for example size 2
        // gives true and size 0 gives false.
        sliderModel.setSliderFragmentContentModels(SliderHelper.getSliderFragmentsListOnboarding(appContext, routerStatusModel,routerStatusModel.getAllSatellites().size()>0));
        // Derived from the fragment list, so the count always matches the content set just above.
        sliderModel.setNumFragments(sliderModel.getSliderFragmentContentModels().size());
        sliderModel.setButtonVisibility(true);
        sliderModel.setButtonText(appContext.getString(R.string.continue_label));

        navController.showSliderScreen(sliderModel);
    }

    /**
     * Only FINISHED is assigned in this class. The resume path reconnects for IN_PROGRESS and only
     * checks for IDLE or FINISHED.
     */
    public enum WiFiUpdateStatus {
        IDLE,
        STARTED,
        IN_PROGRESS,
        FINISHED
    }
    //endregion=================== Educational Sliders
    //endregion=================== Connectivity
    //endregion=================== Wi-Fi Update
    @NonNull
    protected ApplicationLifecycleHandler applicationLifecycleHandler;
    @NonNull
    protected ConnectivityController connectivityController;
    /**
     * Null when the seven-argument constructor was used; each accessDenied callback checks it.
     */
    @Nullable
    protected UpController upController;
    /**
     * Starts at IDLE and is public, so code outside this class can change which path
     * resumeAppAfterLeavingFromWiFiHandler takes.
     */
    @NonNull
    public WiFiUpdateStatus isWiFiUpdating = WiFiUpdateStatus.IDLE;
    //  Misc
    @NonNull
    protected Context appContext;
    @NonNull
    protected DeviceAPIController deviceAPIController;
    @NonNull
    protected String currMethod = "";
    // connection state
    protected boolean wifiDelayComplete = false;
    /**
     * Set on any successful detection and reset by connectToRouter; handleSliderContinueCTA
     * restarts the app only when it is true.
     */
    protected boolean autoConnectSuccess = false;
}
