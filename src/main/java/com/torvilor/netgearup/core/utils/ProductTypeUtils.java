package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.BuildConfig;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.rest_services.ApiConstants;

import java.util.List;
import java.util.Locale;

/**
 * Answers "which app is this" from the BuildConfig flags, and "which kind of product is this"
 * from the device class, model and state of the router being handled.
 */
public class ProductTypeUtils {

    private static final String TAG = "ProductTypeUtils";

    public static final String DEVICE_CLASS_ORBI = "Orbi";
    public static final String DEVICE_CLASS_ROUTER = "Router";
    public static final String DEVICE_CLASS_EXTENDER = "Ext";
    public static final String DEVICE_CLASS_CABLE_ROUTER = "CableRouter";
    public static final String DEVICE_CLASS_MOBILE_HOTSPOT = "MobileHotspot";

    /** Device mode the router reports when it runs as an access point. */
    private static final String DEVICE_MODE_AP = "1";
    /** Best Buy sold this model with Armor included; its purchase is checked with the backend. */
    private static final String BEST_BUY_MODEL = "RBR50";
    private static final String RS400_MODEL = "RS400";
    /** The one model family that needs SetEnable before its firmware check. */
    private static final String SET_ENABLE_BEFORE_FW_CHECK_MODEL = "RBR850";
    private static final long BEST_BUY_CACHE_LIFETIME_MS = 24L * 60 * 60 * 1000;

    protected ProductTypeUtils() {
        throw new UnsupportedOperationException();
    }

    // region build flavour

    public static boolean isOrbi() {
        return BuildConfig.ORBI_ENABLED;
    }

    public static boolean isNighthawk() {
        return BuildConfig.ROUTER_ENABLED;
    }

    public static boolean isCableGatewayEnabled() {
        return BuildConfig.CABLE_GATEWAY_ENABLED;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return BuildConfig.DEBUG_ENABLE;
    }

    public static boolean isProd() {
        return "prod".equals(getAppEnv());
    }

    public static boolean isAlpha() {
        return "alpha".equals(getAppEnv());
    }

    public static boolean isBeta() {
        return "beta".equals(getAppEnv());
    }

    /** The environment part of the build flavour, e.g. "prod" for "orbi_prod". */
    @NonNull
    public static String getAppEnv() {
        String flavor = BuildConfig.BUILD_FLAVOR;
        int separator = flavor.lastIndexOf('_');
        return separator < 0 ? flavor : flavor.substring(separator + 1);
    }

    /** The product line name shown to the user. */
    @NonNull
    public static String getAppVariation() {
        return isOrbi() ? DEVICE_CLASS_ORBI : Constants.UP_APP_NAME;
    }

    /** Value of the X-Source header of backend calls. */
    @NonNull
    public static String getXSource() {
        return isOrbi() ? ApiConstants.ORBI_SOURCE : ApiConstants.UP_SOURCE;
    }

    @NonNull
    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /** Version name of the installed package, or the built one if the package manager has none. */
    @NonNull
    public static String getVersionName(@NonNull Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return TextUtils.isEmpty(versionName) ? BuildConfig.VERSION_NAME : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            NtgrLog.log(TAG, "getVersionName: package not found", e);
            return BuildConfig.VERSION_NAME;
        }
    }

    // endregion

    // region supported routers of the mobile config

    /** Device class the config gives the model, or "" for a model it does not list. */
    @NonNull
    public static String getDeviceClass(@Nullable String model, @Nullable List<SupportedRouter> supportedRouters) {
        SupportedRouter router = RouterVersionHelper.getSupportedRouter(model, supportedRouters);
        return router == null || router.getDeviceClass() == null ? "" : router.getDeviceClass();
    }

    /** Second device class of a model that belongs to two product lines, or "". */
    @NonNull
    public static String getDeviceClass2(@Nullable String model, @Nullable List<SupportedRouter> supportedRouters) {
        SupportedRouter router = RouterVersionHelper.getSupportedRouter(model, supportedRouters);
        return router == null || router.getDeviceClass2() == null ? "" : router.getDeviceClass2();
    }

    /** The apps that may manage the model, as the config lists them, or "". */
    @NonNull
    public static String getAppSupported(@Nullable String model, @Nullable List<SupportedRouter> supportedRouters) {
        SupportedRouter router = RouterVersionHelper.getSupportedRouter(model, supportedRouters);
        return router == null || router.getAppSupported() == null ? "" : router.getAppSupported();
    }

    /** True when this app is among the apps ("orbi", "up", comma separated) allowed for the model. */
    public static boolean checkCurrentBuildWithAppSupported(@Nullable String model, @Nullable String appSupported) {
        if (TextUtils.isEmpty(appSupported)) {
            return false;
        }
        String thisApp = isOrbi() ? ApiConstants.ORBIAPPNAME : ApiConstants.UPAPPNAME;
        for (String app : appSupported.split(",")) {
            if (thisApp.equalsIgnoreCase(app.trim())) {
                return true;
            }
        }
        NtgrLog.log(TAG, "checkCurrentBuildWithAppSupported: " + model + " is for " + appSupported);
        return false;
    }

    // endregion

    // region device class and mode

    public static boolean isExtender(@Nullable String deviceClass) {
        return DEVICE_CLASS_EXTENDER.equalsIgnoreCase(deviceClass);
    }

    public static boolean isExtender(@NonNull RouterStatusModel routerStatusModel) {
        return isExtender(routerStatusModel.deviceClass);
    }

    public static boolean isCableRouter(@Nullable String deviceClass) {
        return DEVICE_CLASS_CABLE_ROUTER.equalsIgnoreCase(deviceClass);
    }

    public static boolean isMobileHotspot(@Nullable String deviceClass) {
        return DEVICE_CLASS_MOBILE_HOTSPOT.equalsIgnoreCase(deviceClass);
    }

    public static boolean isOrbiDeviceClass(@NonNull RouterStatusModel routerStatusModel) {
        return DEVICE_CLASS_ORBI.equalsIgnoreCase(routerStatusModel.deviceClass);
    }

    /** A cable router, or an Orbi whose model is a cable model ("CB..."). */
    public static boolean isCableOrbiOrRouter(@Nullable String deviceClass, @Nullable String model) {
        return isCableRouter(deviceClass)
                || (DEVICE_CLASS_ORBI.equalsIgnoreCase(deviceClass) && model != null && model.toUpperCase(Locale.ROOT).startsWith("CB"));
    }

    public static boolean isAPDeviceMode(@Nullable String deviceMode) {
        return DEVICE_MODE_AP.equals(deviceMode);
    }

    /** True when an extender radio reports that it runs as an access point or as an extender. */
    public static boolean isAPOrExtenderModeFound(@Nullable String radioMode) {
        if (TextUtils.isEmpty(radioMode)) {
            return false;
        }
        String mode = radioMode.toLowerCase(Locale.ROOT);
        return mode.contains("ap") || mode.contains("extender");
    }

    /** A router (not Orbi) that can build a mesh with satellites. */
    public static boolean isMeshRouter(@NonNull RouterStatusModel routerStatusModel) {
        return DEVICE_CLASS_ROUTER.equalsIgnoreCase(routerStatusModel.deviceClass)
                && FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh());
    }

    /** A mesh router that has satellites joined. */
    public static boolean isRouterInMeshMode(@NonNull RouterStatusModel routerStatusModel) {
        return isMeshRouter(routerStatusModel)
                && (!routerStatusModel.getAllSatellites().isEmpty() || routerStatusModel.getNumSatellites() > 0);
    }

    public static boolean isOrbiDeviceClassORNHMeshSupported(@NonNull RouterStatusModel routerStatusModel) {
        return isOrbiDeviceClass(routerStatusModel) || isMeshRouter(routerStatusModel);
    }

    /** A mesh router sold as a kit: the product selection or QR code announced satellites in the box. */
    public static boolean isNHMeshHardBundle(@NonNull RouterStatusModel routerStatusModel) {
        return isMeshRouter(routerStatusModel)
                && (routerStatusModel.noOfSatellites > 0 || routerStatusModel.getNumSatellites() > 0);
    }

    /** A mesh router sold alone; satellites may be added later. */
    public static boolean isNHMeshSoftBundle(@NonNull RouterStatusModel routerStatusModel) {
        return isMeshRouter(routerStatusModel) && !isNHMeshHardBundle(routerStatusModel);
    }

    /**
     * Extenders are looked for over mDNS by the router app, not next to an Orbi, and by any app while the
     * current device is an extender (its wizard finds it on the home network only that way).
     */
    public static boolean isMDNSCallNeeded(@NonNull RouterStatusModel routerStatusModel) {
        return isExtender(routerStatusModel) || (isNighthawk() && !isOrbiDeviceClass(routerStatusModel));
    }

    public static boolean isVoiceEnabled(@Nullable Satellite satellite, @NonNull RouterStatusModel routerStatusModel) {
        return satellite != null ? satellite.getVoiceControl() != null : routerStatusModel.getVoiceControl() != null;
    }

    // endregion

    // region models

    /** LTE routers: the LBR models and the NBR75x. */
    public static boolean isLteProduct(@Nullable String model) {
        if (model == null) {
            return false;
        }
        String upper = model.toUpperCase(Locale.ROOT);
        return upper.startsWith("LBR") || upper.matches("NBR75\\d.*");
    }

    public static boolean isLteProductTypeSelected(@NonNull RouterStatusModel routerStatusModel) {
        return routerStatusModel.orbiSelected == RouterStatusModel.OrbiType.LTE_ORBI
                || routerStatusModel.orbiSelected == RouterStatusModel.OrbiType.LTE_WIFI_ORBI;
    }

    public static boolean isLteLanSetupSelected(@NonNull RouterStatusModel routerStatusModel) {
        return routerStatusModel.isLteLanSetupSelected();
    }

    public static boolean isRSFamily(@Nullable String model) {
        return model != null && model.toUpperCase(Locale.ROOT).startsWith("RS");
    }

    /** Models with a 6 GHz radio: the RS family and the tri-band "E" mesh models. */
    public static boolean isModel6ESupported(@Nullable String model) {
        if (model == null) {
            return false;
        }
        String upper = model.toUpperCase(Locale.ROOT);
        return isRSFamily(upper) || upper.startsWith("RBE") || upper.startsWith("RBRE") || upper.startsWith("RBSE");
    }

    public static boolean isRouterCostckoSkuOrRS400(@NonNull RouterStatusModel routerStatusModel) {
        return RS400_MODEL.equalsIgnoreCase(routerStatusModel.model);
    }

    public static boolean isVerizonOrbi(@Nullable String customization) {
        return customization != null && customization.toLowerCase(Locale.ROOT).contains("verizon");
    }

    /** The firmware update is required when the firmware is below the model's update minimum. */
    public static boolean isMandatoryFWEnabled(@NonNull RouterStatusModel routerStatusModel) {
        return !Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.fwUpdtMinVer));
    }

    public static boolean needToHitSetenableBeforeFwCheck(@NonNull RouterStatusModel routerStatusModel) {
        return SET_ENABLE_BEFORE_FW_CHECK_MODEL.equalsIgnoreCase(routerStatusModel.model);
    }

    /** A serial number the cloud accepts: letters and digits only (no SOAP placeholder such as "anyType{}"). */
    public static boolean isSerialNumberValid(@Nullable String serialNumber) {
        return serialNumber != null && serialNumber.matches("[A-Za-z0-9]+");
    }

    // endregion

    // region Best Buy

    public static boolean isBestBuySku(@Nullable String model) {
        return BEST_BUY_MODEL.equalsIgnoreCase(model);
    }

    /**
     * Reads the cached Best Buy check ("serial~status~savedAtMillis") of the router: "true" or
     * "false" while it is less than a day old, "unknown" when it is missing, older or of another
     * router.
     */
    @NonNull
    public static String checkBestBuyRouterCache(@Nullable String cachedValue, @Nullable String serialNumber) {
        String[] fields = cachedValue == null ? new String[0] : cachedValue.split("~");
        if (fields.length != 3 || !fields[0].equals(serialNumber)) {
            return ApiConstants.BBY_STATUS_UNKOWN;
        }
        long savedAt = StringUtils.parseLong(fields[2]);
        if (System.currentTimeMillis() - savedAt > BEST_BUY_CACHE_LIFETIME_MS) {
            return ApiConstants.BBY_STATUS_UNKOWN;
        }
        return "1".equals(fields[1]) ? ApiConstants.BBY_STATUS_TRUE : ApiConstants.BBY_STATUS_FALSE;
    }

    /** A Best Buy model whose fresh cached check says it was bought there. */
    public static boolean isBbySkuAndCache(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        return isBestBuySku(routerStatusModel.model) && ApiConstants.BBY_STATUS_TRUE.equals(
                checkBestBuyRouterCache(localStorageModel.getBestBuyProductDetails(routerStatusModel.serialNumber), routerStatusModel.serialNumber));
    }

    /** A Best Buy model whose cached check, however old, says it was bought there. */
    public static boolean isBbySkubutCache24_Old(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        String cachedValue = localStorageModel.getBestBuyProductDetails(routerStatusModel.serialNumber);
        String[] fields = cachedValue.split("~");
        return isBestBuySku(routerStatusModel.model) && fields.length == 3
                && fields[0].equals(routerStatusModel.serialNumber) && "1".equals(fields[1]);
    }

    // endregion
}
