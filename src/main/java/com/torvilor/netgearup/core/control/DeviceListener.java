/*
 * Reacts to Wi-Fi connect and disconnect callbacks from DeviceAPIController once
 * registerDeviceListener has subscribed it. On connect in local mode it compares the network name
 * with the SSIDs of the router's bands and either reports a connection to NavController or stops
 * device updates and resumes setup for a new network through UpController. On disconnect it either
 * reports the lost connection or, while detectionController.isExpActive() is true, schedules a
 * reconnect to the router two seconds later.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;

public class DeviceListener implements DeviceAPIController.WifiConnectionListener {

    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final RouterStatusModel routerStatusModel;

    private final NavController navController;
    @NonNull
    private final DetectionController detectionController;

    /**
     * Pending delayed reconnect, kept so a later disconnect can cancel it before scheduling a new
     * one.
     */
    private Handler handler;
    private Runnable runnable;

    @NonNull
    private final UpController upController;

    public DeviceListener(@Nullable Context appContext, @NonNull UpController upControllerItem, @NonNull RouterStatusModel rmodel, @NonNull DeviceAPIController deviceAPIControllerItem, @NonNull final NavController navControllerObj, @NonNull final DetectionController detectionControllerObj) {
        upController = upControllerItem;
        deviceAPIController = deviceAPIControllerItem;
        routerStatusModel = rmodel;
        navController = navControllerObj;
        detectionController = detectionControllerObj;
    }

    /**
     * The callbacks below are delivered only after this registers the listener with the device API
     * controller.
     */
    public void registerDeviceListener() {
        deviceAPIController.registerWifiConnectionListener(this);
    }

    @Override
    public void onWifiConnected(@NonNull String SSiD) {
        NtgrLogger.ntgrLog("DeviceListener", "onWifiConnected -> "+SSiD);
        if (!detectionController.isExpActive()) {
            if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.LOCAL) {
                String tempSSID;
                boolean ssidFound = false;
                for (int i = 0; i < routerStatusModel.bandStatusArrayList.size(); i++) {
                    // Band SSIDs are wrapped in double quotes before comparing, so a band named
                    // MyNet matches only when SSiD is MyNet with the quote characters included; an
                    // empty band list leaves ssidFound false and takes the new-network branch.
                    tempSSID = String.format("\"%s\"", routerStatusModel.bandStatusArrayList.get(i).getSsid());
                    NtgrLogger.ntgrLog("DeviceListener", "onWifiConnected, tempSSID -> " + tempSSID);
                    if (SSiD.equals(tempSSID)) {
                        ssidFound = true;
                        break;
                    }
                }
                if (ssidFound) {
                    navController.connected();
                } else {
                    NtgrLogger.ntgrLog("DeviceListener", "******NEW SSID FOUND: " + SSiD);
                    // The update task is stopped and every callback handler unregistered before
                    // control passes to newWiFiResume.
                    deviceAPIController.stopUpdateTask();
                    deviceAPIController.unRegisterAllCallbackHandlers();
                    upController.newWiFiResume();
                }
            }
        }
    }

    @Override
    public void onWifiDisconnected() {
        NtgrLogger.ntgrLog("DeviceListener", "onWifiDisconnected");

        if (!detectionController.isExpActive()) {
            NtgrLogger.ntgrLog("DeviceListener", "onWifiDisconnected, exp not active");
            // LOCAL and any other non-REMOTE mode report the lost connection; REMOTE mode ignores
            // the disconnect.
            if (GlobalModeSetting.getMode() != GlobalModeSetting.MODE.REMOTE) {
                navController.connectionLost();
            }
        } else {
            NtgrLogger.ntgrLog("DeviceListener", "onWifiDisconnected, connect to router");
            // Cancelling the earlier runnable means several disconnects within two seconds produce
            // one reconnect, timed from the last disconnect.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // new Handler() binds to the calling thread's Looper, so this path needs a thread that
            // has one, such as the main thread; the delay is 2000 ms.
            handler = new Handler();
            runnable = () -> detectionController.connectToRouter(true);
            handler.postDelayed(runnable, 2000);
        }
    }

    @Override
    public void onStatusChange(@Nullable String currentNetStatus) {
    }

    @Override
    public void onErrorAuthentication() {
    }
}
