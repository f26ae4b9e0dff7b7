/*
 * Keeps one cached router snapshot as Gson JSON in the private "data_model" preferences, next to
 * three small flags and the last connected serial number. saveDataModel copies chosen
 * RouterStatusModel fields into a CachedRouter and writes it. getDataModel reads and parses the
 * snapshot back, and updateRouterStatus uses it to fill a live RouterStatusModel, refusing a
 * snapshot whose model the config no longer supports. Every method is static and reaches the same
 * file through prefs. Each write uses apply, so it is queued and returns before the data reaches
 * disk.
 */
package com.torvilor.netgearup.core.detection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;

/**
 * The last router the app worked with, kept across restarts so the dashboard can open at once
 * from the cache, plus the first-launch and detection-experiment flags.
 */
public class DataModelLocalStorage {

    private static final String TAG = "DataModelLocalStorage";
    /**
     * The file name and the snapshot's key share a string, but one names the preferences file and
     * the other the entry inside it.
     */
    private static final String PREFS_NAME = "data_model";
    private static final String KEY_DATA_MODEL = "data_model";
    private static final String KEY_FIRST_TIME_USER = "first_time_user";
    private static final String KEY_DETECTION_EXP = "detection_exp";
    private static final String KEY_LAST_CONNECTED_SERIAL = "last_connected_serial";

    /** The part of the router status that is kept. */
    public static class CachedRouter {
        /**
         * Public fields let Gson write and read the class by reflection. A field that is absent
         * from the stored JSON reads back as null, which is why updateRouterStatus checks for
         * nulls.
         */
        public String model;
        public String modelName;
        public String serialNumber;
        public String firmware;
        public String firmwareVersion;
        public String deviceClass;
        public String deviceMode;
        public String deviceName;
        public String hostAddress;
        public String lanIpAddress;
        public String lanMacAddress;
        public String otherHardwareVersion;
        public FeatureList featureList;
    }

    /**
     * Any attempt to create an instance fails, including through a subclass constructor, so the
     * class is used only through its static methods.
     */
    protected DataModelLocalStorage() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Keeps the router in hand; a model without a router (no serial number) is not kept. */
    public static void saveDataModel(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel) {
        // Both the serial number and the model must be non-empty for a router to count as known;
        // otherwise the earlier snapshot, if any, stays as it was.
        if (routerStatusModel.serialNumber.isEmpty() || routerStatusModel.model.isEmpty()) {
            return;
        }
        CachedRouter cached = new CachedRouter();
        cached.model = routerStatusModel.model;
        cached.modelName = routerStatusModel.modelName;
        cached.serialNumber = routerStatusModel.serialNumber;
        cached.firmware = routerStatusModel.firmware;
        cached.firmwareVersion = routerStatusModel.firmwareVersion;
        cached.deviceClass = routerStatusModel.deviceClass;
        cached.deviceMode = routerStatusModel.deviceMode;
        cached.deviceName = routerStatusModel.deviceName;
        cached.hostAddress = routerStatusModel.getHostAddress();
        cached.lanIpAddress = routerStatusModel.lanIpAddress;
        cached.lanMacAddress = routerStatusModel.lanMacAddress;
        cached.otherHardwareVersion = routerStatusModel.otherHardwareVersion;
        cached.featureList = routerStatusModel.getFeatureList();
        // The whole snapshot replaces the previous JSON under the single key.
        prefs(context).edit().putString(KEY_DATA_MODEL, new Gson().toJson(cached)).apply();
    }

    /** The kept router, or null when none was kept. */
    @Nullable
    public static CachedRouter getDataModel(@NonNull Context context) {
        String json = prefs(context).getString(KEY_DATA_MODEL, null);
        if (json == null) {
            return null;
        }
        try {
            // fromJson can also return null, for example when the stored text is the JSON literal
            // null, and callers treat that like no snapshot.
            return new Gson().fromJson(json, CachedRouter.class);
        } catch (JsonSyntaxException e) {
            NtgrLog.log(TAG, "getDataModel: unreadable cache", e);
            return null;
        }
    }

    /**
     * Puts the kept router back into the model. False when none is kept or its model is no longer
     * among the supported routers of the config.
     */
    public static boolean updateRouterStatus(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel,
                                             @Nullable ConfigModel configModel) {
        CachedRouter cached = getDataModel(context);
        // A snapshot without a model or serial cannot name a router, so nothing is copied and the
        // caller gets false.
        if (cached == null || cached.model == null || cached.serialNumber == null) {
            return false;
        }
        // With no config the support check is skipped and the snapshot is used as it is. Both
        // early returns happen before any copying, so a false result leaves routerStatusModel
        // untouched.
        if (configModel != null && RouterVersionHelper.getSupportedRouter(cached.model, configModel.getSupportedRouters()) == null) {
            NtgrLog.log(TAG, "updateRouterStatus: " + cached.model + " is not supported any more");
            return false;
        }
        // The model is assigned directly while most other fields go through setters. All values
        // come from the checked snapshot, copied field by field.
        routerStatusModel.model = cached.model;
        routerStatusModel.setModelName(cached.modelName);
        routerStatusModel.setSerialNumber(cached.serialNumber);
        routerStatusModel.setFirmware(cached.firmware);
        routerStatusModel.setFirmwareVersion(cached.firmwareVersion);
        routerStatusModel.setDeviceClass(cached.deviceClass);
        routerStatusModel.setDeviceMode(cached.deviceMode);
        routerStatusModel.setDeviceName(cached.deviceName);
        routerStatusModel.setHostAddress(cached.hostAddress);
        // These two fields are assigned directly rather than through a setter, so a null from the
        // snapshot is turned into an empty string here.
        routerStatusModel.lanIpAddress = cached.lanIpAddress == null ? "" : cached.lanIpAddress;
        routerStatusModel.lanMacAddress = cached.lanMacAddress == null ? "" : cached.lanMacAddress;
        routerStatusModel.setOtherHardwareVersion(cached.otherHardwareVersion);
        routerStatusModel.setFeatureList(cached.featureList);
        return true;
    }

    /** True until the user has reached the dashboard once. */
    public static boolean getFirstTimeUser(@NonNull Context context) {
        // Defaults to true when the flag was never written, so a fresh install counts as a
        // first-time user.
        return prefs(context).getBoolean(KEY_FIRST_TIME_USER, true);
    }

    public static void saveFirstTimeUser(@NonNull Context context) {
        // Writes only false; nothing in this class sets the flag back to true.
        prefs(context).edit().putBoolean(KEY_FIRST_TIME_USER, false).apply();
    }

    public static boolean getDetectionExp(@NonNull Context context) {
        // Defaults to false, so the detection experiment is off until saveDetectionExp enables it.
        return prefs(context).getBoolean(KEY_DETECTION_EXP, false);
    }

    public static void saveDetectionExp(@NonNull Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_DETECTION_EXP, enabled).apply();
    }

    public static void saveLastConnectedSerialNum(@NonNull Context context, @Nullable String serialNumber) {
        // Passing null to putString removes the entry, so a null serial number clears the stored
        // one.
        prefs(context).edit().putString(KEY_LAST_CONNECTED_SERIAL, serialNumber).apply();
    }
}
