/*
 * Judges a currentsetting detection result against the supported routers of the mobile config and
 * copies what was detected into the shared RouterStatusModel and LocalStorageModel.
 * handleDetectionResponse fills the response's device classes and minimum firmware from the
 * matching config entry, then sets its detectionError. populateModel copies that response into the
 * status model, and its four-argument form adds the config entry's feature minimum versions and
 * timings. The model, firmware and time of the last judged response live in static fields shared
 * by every caller, so each handleDetectionResponse call replaces what the getters return.
 * removeExtenderIfNotSupported reads the detectionError and deviceClass that
 * handleDetectionResponse set, so its verdict reflects only a response already judged.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;

/**
 * Turns a detected router (its currentsetting page) into a verdict against the mobile config, and
 * copies what is known about it into the RouterStatusModel.
 */
public class RouterDetectionHelper {

    private static final String TAG = "RouterDetectionHelper";
    /** currentsetting's blankState of a router that has not been set up. */
    private static final String BLANK_STATE_BLANK = "1";

    /**
     * These start as empty strings, so the getters return "" before any detection. Being static,
     * they hold whatever the latest handleDetectionResponse call from any screen wrote.
     */
    @NonNull
    private static String detectedModel = "";
    @NonNull
    private static String detectedFWVersion = "";
    @NonNull
    private static String csTime = "";

    /**
     * Throws so this static-only helper cannot be instantiated, even by a subclass constructor
     * calling super().
     */
    protected RouterDetectionHelper() {
        throw new UnsupportedOperationException();
    }

    /** Model of the last detected router, for error events. */
    @NonNull
    public static String getDetectedModel() {
        return detectedModel;
    }

    /**
     * Holds the firmware string exactly as the last response reported it, with any region suffix
     * still attached.
     */
    @NonNull
    public static String getDetectedFWVersion() {
        return detectedFWVersion;
    }

    /** When (epoch millis) the last currentsetting answer was judged. */
    @NonNull
    public static String getCsTime() {
        return csTime;
    }

    @NonNull
    public static RouterStatusModel.ConfigStatus checkBlankState(boolean blankState) {
        // populateModel passes whether blankState equals "1", so a null or any other value gives
        // SETUP.
        return blankState ? RouterStatusModel.ConfigStatus.BLANK : RouterStatusModel.ConfigStatus.SETUP;
    }

    /**
     * Judges the detected router with the config: its device classes and minimum firmware, then
     * the verdict — not in the config (incompatible), meant for the other app (wrong product),
     * firmware too old, or success. With saveLoginMethod the router's login method becomes the
     * session's.
     */
    public static void handleDetectionResponse(@NonNull Context context, @NonNull DetectionResponse response,
                                               @Nullable ConfigModel configModel, boolean saveLoginMethod) {
        // These are recorded before any check, so a failed or incompatible detection still updates
        // the values used for error events.
        detectedModel = response.model;
        detectedFWVersion = response.firmware;
        csTime = String.valueOf(System.currentTimeMillis());
        // With no config loaded, router stays null, and a successful response is then judged
        // incompatible.
        SupportedRouter router = configModel == null ? null
                : RouterVersionHelper.getSupportedRouter(response.model, configModel.getAllSupportedRouters());
        // Without a config entry, the response keeps whatever device classes and minimum firmware
        // it already carried.
        if (router != null) {
            // Null config values become "", so populateModel can call isEmpty on these fields.
            response.deviceClass = router.getDeviceClass() == null ? "" : router.getDeviceClass();
            response.deviceClass2 = router.getDeviceClass2() == null ? "" : router.getDeviceClass2();
            response.fwUpdtMinVer = router.getFwUpdtMinVer() == null ? "" : router.getFwUpdtMinVer();
        }
        // An empty login method is not saved, so the session keeps the one it had.
        if (saveLoginMethod && !response.loginMethod.isEmpty()) {
            GlobalModeSetting.setLoginMethod(response.loginMethod);
        }
        // The checks run in this order and the first failing one decides. For example, a model
        // missing from the config is INCOMPATIBLE even if its firmware is also too old.
        if (!response.success) {
            response.detectionError = DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND;
        } else if (router == null) {
            response.detectionError = DetectionResponse.DetectionError.PD_ERROR_INCOMPATIBLE;
        } else if (!ProductTypeUtils.checkCurrentBuildWithAppSupported(response.model, router.getAppSupported())) {
            response.detectionError = DetectionResponse.DetectionError.PD_WRONG_PRODUCT;
        } else if (!RouterVersionHelper.isVersionStringEqualOrGreater(response.firmware, response.fwUpdtMinVer)) {
            response.detectionError = DetectionResponse.DetectionError.PD_ERROR_MIN_FW_CHECK;
        } else {
            response.detectionError = DetectionResponse.DetectionError.PD_SUCCESS;
        }
        NtgrLog.log(TAG, "handleDetectionResponse: " + response.model + " " + response.firmware + " -> " + response.detectionError);
    }

    public static void populateModel(@NonNull DetectionResponse response, @NonNull RouterStatusModel routerStatusModel,
                                     @NonNull LocalStorageModel localStorageModel) {
        // Passes false, so a router in its factory state can still have its saved admin password
        // cleared.
        populateModel(response, routerStatusModel, localStorageModel, false);
    }

    /**
     * Copies the detected router into the model. A router in its factory state has its default
     * admin password again, so the saved one is forgotten unless skipClearPassword (or the model
     * already holds a router read in this run: the same setup finds it again, with the login given during it).
     */
    public static void populateModel(@NonNull DetectionResponse response, @NonNull RouterStatusModel routerStatusModel,
                                     @NonNull LocalStorageModel localStorageModel, boolean skipClearPassword) {
        routerStatusModel.model = response.model;
        routerStatusModel.setFirmware(response.firmware);
        routerStatusModel.setFirmwareVersion(response.firmware);
        // An empty device class keeps the model's earlier one. deviceClass2 and fwUpdtMinVer below
        // are overwritten even when empty.
        if (!response.deviceClass.isEmpty()) {
            routerStatusModel.setDeviceClass(response.deviceClass);
        }
        routerStatusModel.deviceClass2 = response.deviceClass2;
        routerStatusModel.fwUpdtMinVer = response.fwUpdtMinVer;
        routerStatusModel.xCloudSupported = response.xCloudSupported == null ? "" : response.xCloudSupported;
        routerStatusModel.customization = response.customization;
        routerStatusModel.internetConnectionStatus = response.internetConnectionStatus;
        // Region and host address are replaced only when the response has them; otherwise the
        // earlier values stay.
        if (response.region != null) {
            routerStatusModel.region = response.region;
        }
        if (response.addr != null && !response.addr.isEmpty()) {
            routerStatusModel.setHostAddress(response.addr);
        }
        boolean readBefore = !routerStatusModel.serialNumber.isEmpty(); // the router being set up, found again after its login was given
        // Calling equals on the constant means a null blankState counts as not blank (SETUP).
        routerStatusModel.setBlankState(checkBlankState(BLANK_STATE_BLANK.equals(response.blankState)));
        // This saves the class after the possible update above, so the stored class matches the
        // model's. clearAdminPassword below is given the same class.
        localStorageModel.saveDeviceClass(routerStatusModel.deviceClass);
        // All three conditions must hold. For example, blankState "1", skipClearPassword false and
        // an empty serial number clear the password; if any one differs, it is kept.
        if (BLANK_STATE_BLANK.equals(response.blankState) && !skipClearPassword && !readBefore) {
            localStorageModel.clearAdminPassword(routerStatusModel.deviceClass);
        }
        // Reads the config from the application object. With no config loaded, only the response's
        // own values are applied.
        ConfigModel configModel = ((NetgearUpApp) NetgearUpApp.getContext()).getConfigModel();
        if (configModel != null) {
            SupportedRouter router = RouterVersionHelper.getSupportedRouter(response.model, configModel.getAllSupportedRouters());
            if (router != null) {
                // The four-argument form sets the firmware again and may replace the device class
                // with the config entry's.
                populateModel(routerStatusModel, localStorageModel, router, response.firmware);
            }
        }
    }

    /** Copies the config entry of the router's model (feature minimum versions, timings) into the model. */
    public static void populateModel(@NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel,
                                     @Nullable SupportedRouter router, @Nullable String firmwareVersion) {
        // A null or empty firmware keeps the model's current firmware.
        if (firmwareVersion != null && !firmwareVersion.isEmpty()) {
            routerStatusModel.setFirmware(firmwareVersion);
            routerStatusModel.setFirmwareVersion(firmwareVersion);
        }
        // Without a config entry, only the firmware is applied.
        if (router == null) {
            return;
        }
        // The device class is set and saved only when the entry has a non-empty one.
        if (router.getDeviceClass() != null && !router.getDeviceClass().isEmpty()) {
            routerStatusModel.setDeviceClass(router.getDeviceClass());
            localStorageModel.saveDeviceClass(router.getDeviceClass());
        }
        // Each minimum version goes through text, so a value missing from the config clears the
        // model's earlier value to "" rather than leaving it.
        routerStatusModel.aclBlockMinVer = text(router.getAclBlockMinVer());
        routerStatusModel.armorMinVer = text(router.getArmorMinVer());
        routerStatusModel.cifMinVer = text(router.getCifMinVer());
        routerStatusModel.editSatNameMinVer = text(router.getEditSatNameMinVer());
        routerStatusModel.fwUpdtMinVer = text(router.getFwUpdtMinVer());
        routerStatusModel.guest5GMinVer = text(router.getGuest5GMinVer());
        routerStatusModel.guestTimerMinVer = text(router.getGuestTimerMinVer());
        routerStatusModel.guestWifiMinVer = text(router.getGuestWifiMinVer());
        routerStatusModel.iotWifiMinVer = text(router.getIotWifiMinVer());
        routerStatusModel.lteFwUpdtMinVer = text(router.getLteFwUpdtMinVer());
        routerStatusModel.proSuppMinVer = text(router.getProSuppMinVer());
        routerStatusModel.remoteMinVer = text(router.getRemoteMinVer());
        routerStatusModel.scheduleMinVer = text(router.getScheduleMinVer());
        routerStatusModel.smartConnectMinVer = text(router.getSmartConnectMinVer());
        routerStatusModel.speedtestMinVer = text(router.getSpeedtestMinVer());
        routerStatusModel.topologyMinVer = text(router.getTopologyMinVer());
        routerStatusModel.trafficMeterSettingIconMinVer = text(router.getTrafficMeterSettingIconMinVer());
        routerStatusModel.trafficMeterSupportMinVer = text(router.getTrafficMeterSupportMinVer());
        routerStatusModel.tribandMinVer = text(router.getTribandMinVer());
        routerStatusModel.wpa3wpa2MinVer = text(router.getWpa3wpa2MinVer());
        // Copied as is, so null stays null, unlike the text-converted fields above.
        routerStatusModel.getVapFullSupportMinVer = router.getGetVapFullSupportMinVer();
        // Timings are copied only when set and positive; a null, zero or negative value keeps the
        // model's current one.
        if (router.getRestartWifiDelay() != null && router.getRestartWifiDelay() > 0) {
            routerStatusModel.restartWifiDelay = router.getRestartWifiDelay();
        }
        if (router.getFwUpdateRecovery() != null && router.getFwUpdateRecovery() > 0) {
            routerStatusModel.fwUpdateRecovery = router.getFwUpdateRecovery();
        }
        if (router.getCheckNewFWDuration() != null && router.getCheckNewFWDuration() > 0) {
            routerStatusModel.checkNewFWDuration = router.getCheckNewFWDuration();
        }
    }

    @NonNull
    private static String text(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * Drops the extender at the address from the extenders found over mDNS when its detection
     * did not show a usable extender.
     */
    public static void removeExtenderIfNotSupported(@NonNull DetectionResponse response, @Nullable String hostAddress,
                                                    @NonNull RouterStatusModel routerStatusModel) {
        // Only a PD_SUCCESS verdict on an extender device class keeps the entry. For example,
        // PD_SUCCESS on a router class, or any error, removes it.
        boolean supported = response.detectionError == DetectionResponse.DetectionError.PD_SUCCESS
                && ProductTypeUtils.isExtender(response.deviceClass);
        // With a null address, nothing is removed.
        if (!supported && hostAddress != null) {
            routerStatusModel.extServiceHashMap.remove(hostAddress);
            NtgrLog.log(TAG, "removeExtenderIfNotSupported: removed " + hostAddress);
        }
    }
}
