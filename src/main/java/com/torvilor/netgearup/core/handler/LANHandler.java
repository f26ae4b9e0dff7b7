/*
 * Receives LAN-related router results as DeviceAPIController's LANCallbackHandler and drives a
 * short Advanced QoS configuration sequence. A successful start-config result is dispatched on the
 * inherited currMethod value to send the QoS enable flag. The set result then triggers
 * finish-config. The other callbacks only write their outcome to the log or do nothing, and none
 * of them changes stored state.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * Handles LAN related router callbacks such as Advanced QoS and bandwidth results.
 */
public class LANHandler extends BaseHandler implements DeviceAPIController.LANCallbackHandler {
    /**
     * Tag passed to every log call made by this handler.
     */
    private static final String TAG_MODULE = "LANHandler";

    /**
     * All collaborators go straight to BaseHandler, in the base constructor's order rather than
     * this constructor's parameter order.
     */
    public LANHandler(@NonNull final ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull final Context appContext,
                      @NonNull final ConnectivityController connectivityController, @NonNull final UpController upController,
                      @NonNull final DeviceAPIController deviceAPIController, @NonNull final NavController navController,
                      @NonNull final RouterStatusModel routerStatusModel, @NonNull final LocalStorageModel localStorageModel) {
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
    }

    @Override
    public void startConfigResults(final boolean startConfigResult) {
        if (!startConfigResult) {
            NtgrLogger.ntgrLog(TAG_MODULE, "startConfigResults: start config failed, no action taken.");
            // Clearing here means a later start-config result cannot replay an operation that
            // already failed to start.
            currMethod = "";
            return;
        }
        // "disableAdvancedQoS" sends "0" and "enableAdvancedQoS" sends "1". Any other value,
        // including an empty string, reaches the default branch and sends nothing.
        switch (currMethod) {
            case "disableAdvancedQoS":
                deviceAPIController.sendSetAdvancedQoSEnable("0");
                break;
            case "enableAdvancedQoS":
                deviceAPIController.sendSetAdvancedQoSEnable("1");
                break;
            default:
                NtgrLogger.ntgrLog(TAG_MODULE, "startConfigResults: default case called, no action available.");
                break;
        }

        // Reset after every dispatch, including the default case, so each start-config result
        // consumes the pending operation exactly once.
        currMethod = "";
    }

    @Override
    public void getLanConfigSecurityInfoResults(final boolean isSupported) {
        // Not required.
    }

    @Override
    public void getQoSEnableResults(final boolean isAdvancedQoSEnabled, final int qosAppId) {
        if (isAdvancedQoSEnabled) {
            NtgrLogger.ntgrLog(TAG_MODULE, "getQoSEnableResults");
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterAdvancedQoS.RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS");
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterAdvancedQoS.RESPONSE_ROUTER_ADVANCED_QOS_SUCCESS");
        }
    }

    @Override
    public void getDeviceBandwidthMACResults(final boolean isSuccess, @NonNull final String bandwidthUplink, @NonNull final String bandwidthDownlink) {
        if (isSuccess) {
            NtgrLogger.ntgrLog(TAG_MODULE, " Success UPLINK: " + bandwidthUplink + " DOWNLINK: " + bandwidthDownlink);
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "FAILED RouterAdvancedQoS.RESPONSE_ROUTER_CURRENT_BANDWIDTH_MAC");
        }
    }

    @Override
    public void getDeviceBandwidthAppResults(final boolean isSuccess, @NonNull final String bandwidth) {
        if (isSuccess) {
            NtgrLogger.ntgrLog(TAG_MODULE, "Success BANDWIDTH: " + bandwidth);
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "FAILED RouterAdvancedQoS.RESPONSE_ROUTER_CURRENT_APP_BANDWIDTH");
        }
    }

    @Override
    public void configAdvancedQoSResults(final boolean isSuccess) {
        if (isSuccess) {
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterAdvancedQoS.RESPONSE_ROUTER_SET_QOS_ENABLE");
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "FAILED RouterAdvancedQoS.RESPONSE_ROUTER_SET_QOS_ENABLE");
        }
        // Sent on both success and failure, so the configuration session opened by start-config is
        // always closed.
        deviceAPIController.sendFinishConfig();
    }
}
