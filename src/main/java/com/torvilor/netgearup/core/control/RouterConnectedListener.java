/*
 * Keeps the shared GlobalModeSetting connected flag up to date from DeviceAPIController callbacks,
 * once registerListener has handed this object over. The flag is set to true by a successful
 * detection that matches the saved router details, or by joining a band's pending new SSID. It is
 * set to false on disconnection or an authentication error. An SSID that matches no band instead
 * schedules a silent current-settings request after a delay. The static isConnectionLost reads the
 * same flag.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;

import java.util.ArrayList;
import java.util.Locale;

public class RouterConnectedListener implements DeviceAPIController.RouterConnectListener {

    private final DeviceAPIController deviceAPIController;
    private final RouterStatusModel routerStatusModel;

    /**
     * Both stay null until the first unmatched SSID. They hold the latest scheduled request so the
     * next call can cancel it.
     */
    private Handler handler;
    private Runnable runnable;

    public RouterConnectedListener(@NonNull RouterStatusModel routerStatusModel,
                                   @NonNull DeviceAPIController deviceAPIController) {
        this.deviceAPIController = deviceAPIController;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * Returns true only for code "450" or "460" while the flag is false. For example, code "450"
     * with Wi-Fi switched off first clears the flag and then returns true; any other code returns
     * false.
     */
    public static boolean isConnectionLost(@NonNull String code, @NonNull Context context) {
        boolean isConnectionLost = false;
        // This check must run before the flag is read, because turning the flag off here can
        // change a 450 or 460 into a lost connection.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && !wifiManager.isWifiEnabled())
            GlobalModeSetting.setConnected(false);

        NtgrLogger.ntgrLog("RouterConnectedListener", "isConnectionLost -> respCode: " + code);
        NtgrLogger.ntgrLog("RouterConnectedListener", "isConnectionLost -> isConnected: " + GlobalModeSetting.isConnected());
        if ((TextUtils.equals("450", code) || TextUtils.equals("460", code)) && !GlobalModeSetting.isConnected())
            isConnectionLost = true;
        return isConnectionLost;
    }

    public void registerListener() {
        NtgrLogger.ntgrLog("RouterConnectedListener", "registerListener");
        deviceAPIController.registerRouterConnectedListener(this);
    }

    public void unRegisterListener() {
        NtgrLogger.ntgrLog("RouterConnectedListener", "unregisterListener");
        deviceAPIController.unRegisterRouterConnectedListener();
    }

    @Override
    public void routerFoundResults(@NonNull DetectionResponse successResponse) {
        NtgrLogger.ntgrLog("RouterConnectedListener", "routerFoundResults -> " + successResponse.detectionError);

        // Models are compared without regard to case by lowering both with Locale.US. Firmware is
        // compared exactly, and only the response value passes through removeFWRegion.
        String tempModel = routerStatusModel.getModel().toLowerCase(Locale.US);
        String responseModel = successResponse.model.toLowerCase(Locale.US);
        String tempFW = routerStatusModel.getFirmware();
        String responseFW = RouterVersionHelper.removeFWRegion(successResponse.firmware);

        // When neither model nor firmware is saved, a PD_SUCCESS result alone sets the flag. When
        // either is saved, both must also match, so a saved model with empty firmware fails
        // against any response whose firmware is not empty.
        if (TextUtils.isEmpty(tempModel) && TextUtils.isEmpty(tempFW)) {
            NtgrLogger.ntgrLog("RouterConnectedListener", "routerFoundResults -> No saved value");
            GlobalModeSetting.setConnected(successResponse.detectionError != null && successResponse.detectionError.equals(DetectionResponse.DetectionError.PD_SUCCESS));
        } else {
            NtgrLogger.ntgrLog("RouterConnectedListener", "routerFoundResults -> Previous saved value");
            GlobalModeSetting.setConnected(successResponse.detectionError != null && successResponse.detectionError.equals(DetectionResponse.DetectionError.PD_SUCCESS) && (TextUtils.equals(tempModel, responseModel) && TextUtils.equals(tempFW, responseFW)));
        }
    }

    @Override
    public void onWifiConnected(@NonNull String tempWifi) {
        NtgrLogger.ntgrLog("RouterConnectedListener", "onWifiConnected -> " + tempWifi);
        boolean isMatch = false;
        for (BandStatus band : getBandList()) {
            // Wraps the pending SSID in double quotes, so Home becomes "Home" and only a quoted
            // tempWifi can match; a null value becomes the quoted text null.
            String pendingNewSSID = String.format("\"%s\"", band.getPendingNewSsid());
            NtgrLogger.ntgrLog("RouterConnectedListener", "onWifiConnected -> tempSSID: " + pendingNewSSID);
            if (tempWifi.equals(pendingNewSSID)) {
                NtgrLogger.ntgrLog("RouterConnectedListener", "onWifiConnected -> SSID matched");
                isMatch = true;
                break;
            }
        }
        if (isMatch) {
            GlobalModeSetting.setConnected(true);
        } else {
            NtgrLogger.ntgrLog("RouterConnectedListener", "onWifiConnected -> SSID NOT matched. Calling CS.");
            callCSAfterDelay();
        }
    }

    @Override
    public void onWifiDisconnected() {
        NtgrLogger.ntgrLog("RouterConnectedListener", "onWifiDisconnected");
        GlobalModeSetting.setConnected(false);
    }

    @Override
    public void onErrorAuthentication() {
        NtgrLogger.ntgrLog("RouterConnectedListener", "onErrorAuthentication");
        GlobalModeSetting.setConnected(false);
    }

    private void callCSAfterDelay() {
        NtgrLogger.ntgrLog("RouterConnectedListener", "callCSAfterDelay");
        // Cancelling the earlier request makes calls within five seconds of each other collapse
        // into one request, sent 5000 ms after the last call.
        if (this.handler != null && runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        this.handler = new Handler();
        this.runnable = () -> deviceAPIController.sendDetectCurrentSettingsSilent("cs_listener");
        this.handler.postDelayed(runnable, 5000);
    }

    @NonNull
    private ArrayList<BandStatus> getBandList() {
        NtgrLogger.ntgrLog("RouterConnectedListener", "getBandList");
        ArrayList<BandStatus> bandList = new ArrayList<>();
        if (routerStatusModel.getBand2GStatus() != null)
            bandList.add(routerStatusModel.getBand2GStatus());
        if (routerStatusModel.getBand5GStatus() != null)
            bandList.add(routerStatusModel.getBand5GStatus());
        if (routerStatusModel.getBand5G1Status() != null)
            bandList.add(routerStatusModel.getBand5G1Status());
        if (routerStatusModel.getBand6GStatus() != null)
            bandList.add(routerStatusModel.getBand6GStatus());
        if (routerStatusModel.getBand60GStatus() != null)
            bandList.add(routerStatusModel.getBand60GStatus());
        return bandList;
    }
}
