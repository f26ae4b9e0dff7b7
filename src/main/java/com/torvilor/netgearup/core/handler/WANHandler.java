/*
 * Runs the router speed test and records WAN address details in the shared RouterStatusModel.
 * onSpeedTestClick stops the update task, clears every callback handler and registers only this
 * one before the nav controller starts the test. Each reply method then issues the next device
 * request or reports failure. Shared state is isStart, which tells a start from a cancel, and the
 * inherited currMethod and setOoklaNewErrorCode, which gate and steer the config replies.
 * Intermediate results re-poll every 2000 ms until a final or failing code arrives.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * Handler for WAN related operations
 */
public class WANHandler extends BaseHandler implements DeviceAPIController.WANCallbackHandler {

    /**
     * One key serves both registration and unregistration, so the two cannot drift apart.
     */
    public static final String WAN_HANDLER_CALLBACK_KEY = "com.torvilor.netgearup.core.handler.WANHandler";

    /**
     * True means start and false means cancel; it defaults to true and is overwritten both by a
     * click and by each set-result reply.
     */
    private boolean isStart = true;

    public WANHandler(
            @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
            @NonNull Context appContext,
            @NonNull ConnectivityController connectivityController,
            @NonNull UpController upController,
            @NonNull DeviceAPIController deviceAPIController,
            @NonNull NavController navController,
            @NonNull RouterStatusModel routerStatusModel,
            @NonNull LocalStorageModel localStorageModel) {
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController,
                navController, routerStatusModel, upController);
    }

    /**
     * Registers WAN handler callbacks
     */
    public void registerWANHandlerCallbacks() { deviceAPIController.registerWANCallBackHandler(this, WAN_HANDLER_CALLBACK_KEY); }

    /**
     * Unregisters WAN handler callbacks
     */
    public void unRegisterWANHandlerCallbacks() { deviceAPIController.unRegisterWANCallBackHandler(WAN_HANDLER_CALLBACK_KEY); }

    /**
     * Handles speed test button click
     *
     * @param newStatus used to start(true) or cancel(false) speed test
     */
    public void onSpeedTestClick(boolean newStatus) {
        try {
            // Set before the support check, so the stored value matches the click even when the
            // test is refused or an exception is thrown.
            isStart = newStatus;
            // A null feature list throws here and lands in the catch, which reports a speed-test
            // failure.
            if (FeatureListHelper.isSpeedTestSupported(routerStatusModel.getFeatureList().getSpeedTest())) {
                // This marker is what lets startConfigResults and configFinishedResults act; any
                // other value makes them only log.
                currMethod = "START_SPEED_TEST";
                deviceAPIController.stopUpdateTask();
                // Clearing all handlers before registering this one leaves it as the sole
                // receiver; reversing the two calls would wipe its own registration.
                deviceAPIController.unRegisterAllCallbackHandlers();
                registerWANHandlerCallbacks();
                navController.startSpeedTest(newStatus);
            } else {
                unRegisterWANHandlerCallbacks();
                Toast.makeText(appContext, "Advanced QoS Not Enabled/Supported", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            navController.speedTestFail();
            NtgrLogger.ntgrLog("WANHandler", "onSpeedTestClick -> Exception", e);
        }
    }

    @Override
    public void startConfigResults(boolean success) {
        // When currMethod is not the speed-test marker, the reply is logged and nothing else
        // happens.
        if ("START_SPEED_TEST".equals(currMethod)) {
            if (success) {
                double speedTest = routerStatusModel.getFeatureList().getSpeedTest();
                // Passes the raw speed-test feature value together with the start or cancel choice
                // to the set request.
                deviceAPIController.sendSetSpeedTestResult(speedTest, isStart);
            } else {
                navController.speedTestFail();
                unRegisterWANHandlerCallbacks();
            }
        } else {
            NtgrLogger.ntgrLog("WANHandler", "startConfigResults: default case called, no action available.");
        }
    }

    @Override
    public void configFinishedResults(boolean success) {
        if ("START_SPEED_TEST".equals(currMethod)) {
            // For a cancel, nothing is sent here; only currMethod is cleared below.
            if (isStart) {
                if (Boolean.TRUE.equals(success)) {
                    // Error code 2, stored by getSetSpeedTestResult, fetches the result at once;
                    // otherwise V2 support fetches at once and older support waits the configured
                    // Ookla delay.
                    if (setOoklaNewErrorCode == 2) {
                        deviceAPIController.sendGetSpeedTestResult();
                    } else {
                        if (FeatureListHelper.isSpeedTestV2Supported(routerStatusModel.getFeatureList().getSpeedTest())) {
                            deviceAPIController.sendGetSpeedTestResult();
                        } else {
                            // The no-argument Handler binds to the calling thread's Looper, so
                            // this reply must arrive on a thread that has one.
                            new Handler().postDelayed(() -> deviceAPIController.sendGetSpeedTestResult(),
                                    getConfigModel().getOoklaSpeedTestDelay());
                        }
                    }
                } else {
                    navController.speedTestFail();
                    unRegisterWANHandlerCallbacks();
                }
            }
        } else {
            NtgrLogger.ntgrLog("WANHandler", "configFinishedResults: default case called, no action available.");
        }
        // currMethod is cleared after every reply, whichever branch ran, so a second
        // config-finished reply is only logged.
        currMethod = "";
    }

    @Override
    public void wanIPConnectionResults(
            boolean success,
            @NonNull String ipAddress,
            @NonNull String macAddress,
            @NonNull String localAddress,
            @NonNull String subnetMask,
            @NonNull String dnsServer,
            @NonNull String addressType) {
        if (success) {
            // The MAC event fires only when a MAC was already stored, the new one differs and is
            // non-empty; the first report, with nothing stored, fires no event.
            if ((routerStatusModel.wanMACAddress != null && !routerStatusModel.wanMACAddress.equals(macAddress)) &&
                    (!macAddress.equals("") && !macAddress.isEmpty())) {
                NtgrEventManager.deviceMACEvent(macAddress);
            }
            // All six fields are overwritten on every successful reply, even when nothing changed.
            routerStatusModel.wanIPAddress = ipAddress;
            routerStatusModel.wanMACAddress = macAddress;
            routerStatusModel.defaultGateway = localAddress;
            routerStatusModel.subnetMask = subnetMask;
            routerStatusModel.dnsServer = dnsServer;
            routerStatusModel.addressingType = addressType;
        }
    }

    @Override
    public void getSetSpeedTestResult(boolean success, int errorcode, boolean isStarted) {
        // The flag reported by the router overrides the one set by the click.
        isStart = isStarted;
        if (isStart) {
            if (success) {
                // On success the code is kept for configFinishedResults; for example 2 there means
                // an immediate fetch rather than a delay.
                setOoklaNewErrorCode = errorcode;
                deviceAPIController.unRegisterAllCallbackHandlers();
                registerWANHandlerCallbacks();
                deviceAPIController.sendFinishConfig("fromSpeedTest");
            } else if (errorcode == 1) {
                setOoklaNewErrorCode = errorcode;
                new Handler().postDelayed(() -> deviceAPIController.sendGetSpeedTestResult(),
                        getConfigModel().getOoklaSpeedTestDelay());
            } else if (errorcode == 2) {
                setOoklaNewErrorCode = errorcode;
                // Code 2 finishes config without re-registering handlers first, unlike the success
                // branch.
                deviceAPIController.sendFinishConfig("fromSpeedTest");
            } else {
                navController.speedTestFail();
                unRegisterWANHandlerCallbacks();
            }
        } else {
            // On cancel, this handler is re-registered, config is finished and the cancel outcome
            // is shown whether or not the call succeeded.
            deviceAPIController.unRegisterAllCallbackHandlers();
            registerWANHandlerCallbacks();
            deviceAPIController.sendFinishConfig("fromSpeedTest");
            navController.showSpeedTestCancelResult(success);
        }
    }

    @Override
    public void getGetSpeedTestResult(boolean success, int errorcode, @NonNull String responsecode,
                                      @NonNull String uploadSpeed, @NonNull String downloadSpeed,
                                      @NonNull String ping, @NonNull String isp, @NonNull String destination) {
        if (success) {
            // A final result also ends the flow by unregistering this handler.
            navController.showSpeedTestResult(uploadSpeed, downloadSpeed, ping, isp, destination);
            unRegisterWANHandlerCallbacks();
        } else if (responsecode.equals("001") ||
                responsecode.equals("1")) {
            navController.showSpeedTestIntermediateResult(uploadSpeed, downloadSpeed, ping);
            new Handler().postDelayed(() -> deviceAPIController.sendGetSpeedTestResult(), 2000);
        } else {
            navController.speedTestFail();
            unRegisterWANHandlerCallbacks();
        }
    }

    @Override
    public void leavingApp() {
        // Clears every handler, this one included, so replies arriving while away are not
        // delivered here.
        deviceAPIController.stopUpdateTask();
        deviceAPIController.unRegisterAllCallbackHandlers();
    }

    @Override
    public void resumeAppAfterLeaving() {
        NtgrLogger.ntgrLog("resumeAppAfterLeaving");
        // Restores this handler as the only registered one, matching the state set up by
        // onSpeedTestClick.
        deviceAPIController.stopUpdateTask();
        deviceAPIController.unRegisterAllCallbackHandlers();
        registerWANHandlerCallbacks();
    }

}
