/*
 * Tries to open a remote router directly, falling back to the remote device list. Each onResume
 * registers with navController, stores the router's serial as the local connected device SN in
 * LOCAL mode, and fetches the remote device list. On success the locally connected router is
 * removed from that list, and a target device from RemoteHelper is connected and opened on the
 * dashboard. A failed fetch, an SSO failure or no target device all finish this screen and open
 * the device list, passing on fromWizard. The registration from onResume is undone in onPause.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.remote.RemoteDeviceInfo;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;
import java.util.List;

public class RemoteAutoConnectActivity extends BaseActivity {
    /**
     * Read from the launch extras; it is false when absent and is only passed on to the device
     * list screen.
     */
    private boolean fromWizard;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_auto_connect_from_detection);
        NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "onCreate()");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromWizard = extras.getBoolean("fromWizard");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "onRestart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "onResume()");
        navController.registerRemoteAutoConnectActivity(this);
        // Only in LOCAL mode does the serial become the SN that removeCurrentDevice filters on; in
        // other modes the SN keeps its earlier value.
        if (GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.LOCAL)) {
            routerStatusModel.setLocalConnectedDeviceSN(routerStatusModel.serialNumber);
        }
        sendGetRemoteDevices();
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterRemoteAutoConnectActivity();
    }

    private void sendGetRemoteDevices() {
        navController.showProgressDialog(this, getString(R.string.from_detection_remotedevice_connect));
        NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "sendGetRemoteDevices: call");

        RemoteHelper.sendGetRemoteDevices(localStorageModel, routerStatusModel, getConfigModel(), new RemoteHelper.RemoteDeviceListAPICallback() {

            @Override
            public void success() {
                NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "sendGetRemoteDevices: success");
                deviceAPIController.setExpiredPopUpActive(false);
                // The list is pruned before handleSuccess asks RemoteHelper for a target device.
                dismissProgressDialog();
                removeCurrentDevice();
                handleSuccess();
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "sendGetRemoteDevices: failure");
                dismissProgressDialog();
                moveToYourProductScreen();
            }

            @Override
            public void ssoFailure() {
                NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "sendGetRemoteDevices: ssoFailure");
                dismissProgressDialog();
                moveToYourProductScreen();
            }
        });
    }

    protected void handleSuccess() {
        RemoteDeviceInfo targetDevice = RemoteHelper.getTargetDevice(routerStatusModel, localStorageModel);
        if (targetDevice != null) {
            RemoteHelper.connectDeviceAndGotoDash(navController, routerStatusModel, localStorageModel, upController, targetDevice, getConfigModel());
            // Finishes after the handoff so this screen does not stay in the back stack.
            finish();
        } else {
            moveToYourProductScreen();
        }
    }

    protected void moveToYourProductScreen() {
        finish();
        navController.showRemoteDeviceListActivity(fromWizard);
    }

    /**
     * Drops every entry whose hardware ID equals the local connected device SN, but only when that
     * SN and the router serial are both non-empty. Matches are collected first and then removed
     * with removeAll, because removing inside the for-each would throw
     * ConcurrentModificationException. Example: with SN "A1" and devices "A1" and "B2", only "B2"
     * remains.
     */
    protected void removeCurrentDevice() {
        ArrayList<RemoteDeviceInfo> currentRemoteDevice = new ArrayList<>();
        List<RemoteDeviceInfo> remoteDevice = routerStatusModel.getRemoteDeviceInfoArrayList();
        NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "removeCurrentDevice():" + remoteDevice.size());

        for (RemoteDeviceInfo device: remoteDevice) {
            if (!TextUtils.isEmpty(routerStatusModel.getSerialNumber())
                    && !TextUtils.isEmpty(routerStatusModel.getLocalConnectedDeviceSN())
                    && routerStatusModel.getLocalConnectedDeviceSN().equals(device.getHardwareID())) {
                currentRemoteDevice.add(device);
                NtgrLogger.ntgrLog("RemoteAutoConnectActivity", "removeCurrentDevice(): serial Number matched");
            }
        }
        remoteDevice.removeAll(currentRemoteDevice);
        routerStatusModel.setRemoteDeviceInfoArrayList(remoteDevice);
    }

    protected void dismissProgressDialog() {
        navController.cancelProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog in case the activity is destroyed while the request is still
        // pending.
        dismissProgressDialog();
        super.onDestroy();
    }
}
