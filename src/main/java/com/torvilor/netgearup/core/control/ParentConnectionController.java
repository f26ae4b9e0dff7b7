package com.torvilor.netgearup.core.control;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.List;

import javax.inject.Inject;

/**
 * This class handles the task to get the parent device (satellite or base)
 * To which the client device is connected to when its added to the network.
 */
public class ParentConnectionController implements DeviceAPIController.ParentConnectionCallbackHandler {

    /**
     * Key under which this handler is registered and unregistered with DeviceAPIController; both
     * calls must pass the same value.
     */
    public static final String PARENT_CONNECTION_CONTROLLER_CALLBACK_KEY = "com.torvilor.netgearup.orbi.control.ParentConnectionController";

    private final Context appContext;
    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final RouterStatusModel routerStatusModel;

    /**
     * Constructor initializes the controller
     *
     * @param appContext              appContext receives application's context
     * @param deviceAPIController     deviceAPIController interacts with the client middleware
     * @param routerStatusModel       is for accessing router's model
     */
    @Inject
    public ParentConnectionController(@NonNull Context appContext,
                                      @NonNull DeviceAPIController deviceAPIController,
                                      @NonNull RouterStatusModel routerStatusModel) {
        this.appContext = appContext;
        this.deviceAPIController = deviceAPIController;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * This method checks if routerStatusModel has all the satellites. If found, it requests
     * the attached devices. If not, it executes getAllSatelliteInfomation
     */
    public void checkAndCallAllSatellites() {
        // Register to callback
        deviceAPIController.registerParentConnectionCallBackHandler(this, PARENT_CONNECTION_CONTROLLER_CALLBACK_KEY);

        // The callback is registered before either request is sent, so a fast reply is not lost.
        // When satellites are already cached, the satellite fetch is skipped. Otherwise
        // getAllSatelliteResult continues with the attached-device request.
        if(routerStatusModel.allSatellites != null && !routerStatusModel.allSatellites.isEmpty()) {
            deviceAPIController.sendGetAttachDevices2(false);
        } else {
            deviceAPIController.getAllSatelliteInfomation(false);
        }
    }

    /**
     * This method updates the attached device with connAPMAC
     *
     * @param isGetAttachedDeviceSuccess success of getting attached devices
     * @param attachedDevices a list of attachedDevice
     * @param isUpdate true if called from the update task
     */
    @Override
    public void updateAttachedDevices(boolean isGetAttachedDeviceSuccess, @Nullable List<AttachedDevice> attachedDevices, boolean isUpdate) {
        NtgrLogger.ntgrLog("ParentConnectionController", "updateAttachedDevices");

        // A failed, null or empty result skips the search but still reaches the unregister below.
        // So this handler takes only one attached-device result per checkAndCallAllSatellites
        // call.
        if(Boolean.TRUE.equals(isGetAttachedDeviceSuccess) && attachedDevices != null && !attachedDevices.isEmpty()) {
            // Use the current client device's MAC to filter through all the available devices
            String clientDeviceMacAddress = CDManagmentHelper.getCurrentDeviceMacAddress(appContext, attachedDevices);
            // True if the client device is connected to a satellite
            boolean isChildDevice = false;

            // Begin looping to search for the client device by the mac address
            for (AttachedDevice attachedDevice : attachedDevices) {

                // Handle only the device whose MAC matches the client device's MAC
                if(attachedDevice.getMacAddress().equalsIgnoreCase(clientDeviceMacAddress)) {
                    NtgrLogger.ntgrLog("ParentConnectionController", "updateAttachedDevices : attachedDevice connAPMAC = " + attachedDevice.getConnAPMAC());
                    // With no cached satellites the client is always reported as connected to
                    // "Base". MAC comparisons ignore case, so "AA:BB" matches "aa:bb".
                    if(routerStatusModel.allSatellites != null && !routerStatusModel.allSatellites.isEmpty()) {
                        for(Satellite satellite : routerStatusModel.allSatellites) {
                            NtgrLogger.ntgrLog("ParentConnectionController", "updateAttachedDevices : satellite macAddress = " + satellite.getMacAddress());
                            if (satellite.getMacAddress().equalsIgnoreCase(attachedDevice.getConnAPMAC())) {
                                isChildDevice = true;
                                break;
                            }
                        }
                    }
                    // Send OnBoardingStage event and pass the parent device's device type
                    NtgrEventManager.sendOnBoardingParentConnectionEvent(attachedDevice.getConnAPMAC(),
                            isChildDevice ? "Satellite" : "Base");
                    // Only the first device matching the client MAC sends an event.
                    break;
                }
            }
        }
        // Unregister callback
        deviceAPIController.unRegisterParentConnectionCallBackHandler(PARENT_CONNECTION_CONTROLLER_CALLBACK_KEY);
    }

    /**
     * This method gets a list of satellite after calling the API.
     *
     * @param isRouterSatelliteRequestSuccess success of getting all satellite infomation
     * @param satelliteArrayList a list of satellites
     */
    @Override
    public void getAllSatelliteResult(boolean isRouterSatelliteRequestSuccess, @NonNull List<Satellite> satelliteArrayList) {
        NtgrLogger.ntgrLog("ParentConnectionController", "getAllSatelliteResult");
        // The attached-device request is sent whether or not the satellite request succeeded, so
        // updateAttachedDevices always follows.
        if(isRouterSatelliteRequestSuccess) {
            routerStatusModel.setAllSatellites(satelliteArrayList);
        } else {
            routerStatusModel.currentSatellites.clear();
        }
        deviceAPIController.sendGetAttachDevices2(false);
    }
}
