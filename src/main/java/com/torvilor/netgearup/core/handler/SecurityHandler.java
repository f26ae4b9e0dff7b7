/*
 * Blocks or allows a connected device on the router through a chained SOAP sequence and reports
 * the outcome to NavController. A request records the operation in the inherited currMethod field
 * and the target MAC in blockDeviceMACAddress, then sends start-config. Success steps through
 * enabling device blocking, setting the MAC's Block or Allow state, and finish-config, each
 * triggered by the previous callback. Any failure along the way unregisters this handler and
 * reports false to the UI. mCDoperationInProgress marks a running connected-device operation and
 * is cleared when the sequence ends or fails.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.Calendar;

/**
 * This class is responsible for managing the security
 * related operations on router
 * It handles Allow/Block operation for connected devices
 * It stores the reference of SecurityCallbackHandler Callbacks
 */
public class SecurityHandler extends BaseHandler implements DeviceAPIController.SecurityCallbackHandler {
    private static final String TAG_MODULE = "SecurityHandler";

    @NonNull
    private String blockDeviceMACAddress = "";

    @NonNull
    private final ContentModel contentModel;

    /**
     * Set to true only by the two-argument allowOrBlockDevice. Failure paths and
     * configFinishedResults set it back to false.
     */
    private boolean mCDoperationInProgress = false; // connected device operation in progress

    public SecurityHandler(@NonNull final ApplicationLifecycleHandler applicationLifecycleHandler,
                           @NonNull final Context appContext,
                           @NonNull final ConnectivityController connectivityController,
                           @NonNull final UpController upController,
                           @NonNull final DeviceAPIController deviceAPIController,
                           @NonNull final NavController navController,
                           @NonNull final RouterStatusModel routerStatusModel,
                           @NonNull final ContentModel contentModel,
                           @NonNull final LocalStorageModel localStorageModel) {
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
        this.contentModel = contentModel;
    }

    public void registerSecurityHandlerCallbacks() {
        deviceAPIController.registerSecurityCallBackHandler(this, "com.torvilor.netgearup.core.handler.SecurityHandler");
    }

    /**
     * isPressed filters out programmatic setChecked calls, so only a user tap starts a router
     * request.
     */
    public void enableOrDisableBlockDevice(@NonNull final CompoundButton compoundButton, final boolean isChecked) {
        if (compoundButton.isPressed()) {
            // Show Wizard Content Fragment
            navController.showWizardContent(contentModel.customize, true);

            // Boolean.TRUE.equals on the boxed primitive is the same as testing isChecked
            // directly.
            if (Boolean.TRUE.equals(isChecked)) {
                currMethod = "enableBlockDevice";
                deviceAPIController.sendStartConfig();
            } else {
                currMethod = "disableBlockDevice";
                deviceAPIController.sendStartConfig();
            }
        }
    }

    /**
     * Checked means block and unchecked means allow. Unlike the two-argument overload, this one
     * keeps existing callback registrations and does not set the in-progress flag.
     */
    public void allowOrBlockDevice(@NonNull final CompoundButton compoundButton, final boolean isChecked, @Nullable final String mac) {
        if (compoundButton.isPressed()) {
            // Show Wizard Content Fragment
            navController.showWizardContent(contentModel.customize, true);

            if (Boolean.TRUE.equals(isChecked)) {
                // Block
                currMethod = "blockDevice";
                blockDeviceMACAddress = mac == null ? "" : mac;
                deviceAPIController.sendStartConfig();
            } else {
                // Allow
                currMethod = "allowDevice";
                blockDeviceMACAddress = mac == null ? "" : mac;
                deviceAPIController.sendStartConfig();
            }
        }
    }

    @Override
    public void startConfigResults(final boolean startPageConfigResult) {
        // Only "allowDevice" and "blockDevice" continue. For any other currMethod value, this
        // handler sends nothing further after start-config.
        if (startPageConfigResult) {
            if (currMethod.equals("allowDevice") || currMethod.equals("blockDevice")) {
                // Device blocking is switched on before a per-MAC Block or Allow is sent, for both
                // operations.
                deviceAPIController.sendSetDeviceBlockEnableStatus("1");
            }
        } else {
            // A failed start-config ends the operation: this handler is unregistered, false is
            // reported, and all pending state is cleared.
            if (currMethod.equals("allowDevice") || currMethod.equals("blockDevice")) {
                deviceAPIController.unRegisterSecurityCallBackHandler("com.torvilor.netgearup.core.handler.SecurityHandler");
                navController.updateConnectedDeviceBlockUnblockResult(startPageConfigResult);
                currMethod = "";
                setCDoperationInProgress(false);
            }
        }
    }

    @Override
    public void getBlockDeviceEnableStatus(final boolean isSuccess, @NonNull final String newBlockDeviceEnableStatus) {
        if (isSuccess) {
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterDeviceConfigSoapService.RESPONSE_GET_BLOCK_DEVICE_ENABLED" +
                    ", newBlockDeviceEnableStatus: " + newBlockDeviceEnableStatus, NtgrLogger.LogType.V);

            routerStatusModel.setDeviceBlockEnable(newBlockDeviceEnableStatus.equalsIgnoreCase("1"));

            // When Block Device is off, store the timestamp; otherwise switch it off.
            if (!routerStatusModel.getDeviceBlockEnable()) {
                localStorageModel.saveDeviceBlockEnableTimestamp(Calendar.getInstance().getTimeInMillis(), routerStatusModel.getSerialNumber());
            } else {
                deviceAPIController.sendSetDeviceBlockEnableStatus("0");
            }
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "FAILED RouterDeviceConfigSoapService.RESPONSE_GET_BLOCK_DEVICE_ENABLED", NtgrLogger.LogType.V);
        }
    }

    @Override
    public void configBlockDeviceEnableStatus(final boolean deviceConfigResult) {
        if (deviceConfigResult) {
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_ENABLED" +
                    ", currentMethod: " + currMethod, NtgrLogger.LogType.V);

            // currMethod decides the action string. For example, "blockDevice" with MAC A sends A
            // with "Block". Any other value sends no MAC request.
            switch(currMethod) {
                case "blockDevice":     deviceAPIController.sendSetDeviceBlockMAC(blockDeviceMACAddress, "Block");  break;
                case "allowDevice":     deviceAPIController.sendSetDeviceBlockMAC(blockDeviceMACAddress, "Allow");  break;

                default:
                    NtgrLogger.ntgrLog(TAG_MODULE, "configBlockDeviceEnableStatus: default case called, no action available.");

                    break;
            }

            // Cleared whatever the branch, so a later operation cannot reuse this MAC.
            blockDeviceMACAddress = "";

            // An empty currMethod means this result came from switching blocking off outside an
            // allow/block operation, so the timestamp is saved instead.
            if (TextUtils.isEmpty(currMethod)) {
                localStorageModel.saveDeviceBlockEnableTimestamp(Calendar.getInstance().getTimeInMillis(), routerStatusModel.getSerialNumber());
            }
        } else {
            // On failure, currMethod keeps its value while the handler unregisters and reports
            // false.
            setCDoperationInProgress(false);
            NtgrLogger.ntgrLog(TAG_MODULE, "FAILED RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_ENABLED", NtgrLogger.LogType.V);
            deviceAPIController.unRegisterSecurityCallBackHandler("com.torvilor.netgearup.core.handler.SecurityHandler");
            navController.updateConnectedDeviceBlockUnblockResult(deviceConfigResult);
        }
    }

    @Override
    public void configBlockDeviceMACResults(final boolean isSuccess) {
        if (isSuccess) {
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_MAC", NtgrLogger.LogType.V);
            // finish-config closes the session, and its result reaches configFinishedResults.
            deviceAPIController.sendFinishConfig();
        } else {
            setCDoperationInProgress(false);
            NtgrLogger.ntgrLog(TAG_MODULE, "FAILED RouterDeviceConfigSoapService.RESPONSE_SET_BLOCK_DEVICE_MAC", NtgrLogger.LogType.V);
            deviceAPIController.unRegisterSecurityCallBackHandler("com.torvilor.netgearup.core.handler.SecurityHandler");
            navController.updateConnectedDeviceBlockUnblockResult(isSuccess);
        }
    }

    @Override
    public void setAttachDeviceInfoResults(final boolean isSuccess, @NonNull final String deviceName) {

        if (isSuccess) {
            NtgrLogger.ntgrLog(TAG_MODULE, "RouterSetAttachDeviceInfoService.RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC", NtgrLogger.LogType.V);
        } else {
            NtgrLogger.ntgrLog(TAG_MODULE, "FAILED RouterSetAttachDeviceInfoService.RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC", NtgrLogger.LogType.V);
        }
    }

    /**
     * Used without a UI toggle. Every other handler is unregistered first, so only this handler
     * receives the sequence's results.
     */
    public void allowOrBlockDevice( final boolean isChecked, @Nullable final String mac) {
        deviceAPIController.unRegisterAllCallbackHandlers();
        // register the allow/block callback
        registerSecurityHandlerCallbacks();
        setCDoperationInProgress(true);

        if (Boolean.TRUE.equals(isChecked)) {
            // Block
            currMethod = "blockDevice";
            blockDeviceMACAddress = mac == null ? "" : mac;
            deviceAPIController.sendStartConfig();
        } else {
            // Allow
            currMethod = "allowDevice";
            blockDeviceMACAddress = mac == null ? "" : mac;
            deviceAPIController.sendStartConfig();
        }
    }

    @Override
    public void configFinishedResults(final boolean deviceConfigResult) {
        // Results only finish an allow or block operation. The UI receives the finish-config
        // result itself, and pending state is cleared.
        if (currMethod.equals("allowDevice") || currMethod.equals("blockDevice")) {
            deviceAPIController.unRegisterSecurityCallBackHandler("com.torvilor.netgearup.core.handler.SecurityHandler");
            navController.updateConnectedDeviceBlockUnblockResult(deviceConfigResult);
            currMethod = "";
            setCDoperationInProgress(false);
        }
    }

    public boolean isCDoperationInProgress() {
        return mCDoperationInProgress;
    }

    public void setCDoperationInProgress(boolean CDoperationInProgress) {
        this.mCDoperationInProgress = CDoperationInProgress;
    }
}
