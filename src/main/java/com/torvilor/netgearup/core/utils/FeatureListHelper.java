/*
 * Turns a router-reported FeatureList into the one the app acts on, and answers yes/no questions
 * from its numeric feature values. buildFeatureListObject and buildFeatureListObjectBit follow the
 * same path: record a raw snapshot in routerModel.trueFeatureList, gate some flags on firmware
 * versions, run disableGuestWifi, apply local overrides with checkOverrides, and finally push the
 * XML-encoding flag and a per-model minimum from getSupportXMLEncodedMinVal into
 * GlobalModeSetting. Feature values are doubles where -1.0 marks a feature as unsupported; most
 * checks treat 1.0 or more as supported, and a few use higher versioned thresholds. The one piece
 * of shared mutable state is the lazily filled isSatDefEnabled cache, which the setter and reset
 * methods also write.
 */
package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyFeatureEnum;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.seal.services.ServicesHelper;
import com.torvilor.nhora.core.utils.SatDefHelper;

import java.util.ArrayList;

public class FeatureListHelper {

    /**
     * Fallback that getSupportXMLEncodedMinVal returns when no configured router matches the
     * model, or when the config or its router list is null.
     */
    public static final double MIN_XML_ENCODED = 1.0;
    public static final double MIN_NIGHTHAWK_MESH_SUPPORT = 1.0;
    /**
     * Boxed on purpose so it can hold three states: null means Optimizely has not been asked yet,
     * and true or false is the cached answer.
     */
    private static Boolean isSatDefEnabled = null;

    public static final double MIN_CHECK_INTERNET_STATUS_SUPPORT = 1.0;
    /**
     * Edit-device support is tiered: a value of 2.0 allows editing and 3.0 also allows special
     * characters, so 2.5 passes isEditDeviceSupported but fails
     * isEditDeviceForSpecialCharSupported.
     */
    public static final double MIN_EDIT_DEVICE_SUPPORT = 2.0;
    public static final double MIN_EDIT_DEVICE_SPECIAL_CHAR_SUPPORT = 3.0;
    public static final double MIN_SAME_GUEST_SSID_SUPPORT = 1.0;
    public static final double MIN_GENERIC_WIFI_ARCH_SUPPORT_SUPPORT = 1.0;
    /**
     * isGenericWiFiArchSupportSupported takes its minimum as an argument, so either this constant
     * or the 1.0 one above can be passed to choose the tier being checked.
     */
    public static final double MIN_GENERIC_WIFI_ARCH_SUPPORT_SUPPORT_NETWORK_API = 2.0;
    /**
     * Throwing here means no instance can ever be created, even by a subclass, because any
     * subclass constructor must call this one; every member is used statically.
     */
    protected FeatureListHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null unless featureList, localStorageModel and routerModel are all non-null;
     * otherwise it edits and returns the same featureList object it was given, not a copy.
     * configModel may be null, in which case the XML-encoding minimum falls back to
     * MIN_XML_ENCODED.
     */
    @Nullable
    public static FeatureList buildFeatureListObject(@Nullable FeatureList featureList, @Nullable LocalStorageModel localStorageModel, @Nullable RouterStatusModel routerModel, @Nullable ConfigModel configModel) {
        if (featureList != null && localStorageModel != null && routerModel != null) {
            // Saving full featureList to routerModel. (For example, supportServices should be ignored by us, but routerModel will report it properly）
            routerModel.trueFeatureList = new FeatureList(featureList);

            /*If the firmware is below the ProSupport minimum version, then override the supportServices value as unsupported.*/
            if (!Boolean.TRUE.equals((RouterVersionHelper.isVersionStringEqualOrGreater(
                    routerModel.firmware, routerModel.proSuppMinVer)))) {
                // Wrapping the version check in Boolean.TRUE.equals means any result other than
                // true counts as "firmware too old".
                NtgrLog.log("FeatureListHelper", "FeatureListWorkaround: ProSupport Disabled");
                featureList.supportServices = -1.0;
            } else {
                // Unlike the other flags, supportServices is overwritten in both branches, so its
                // final value depends only on firmware versus proSuppMinVer and not on what the
                // router reported.
                featureList.supportServices = 1.0;
            }

            /*If speedTest is reported but the firmware is below its minimum version, then override the speedTest value as unsupported.*/
            if (featureList.getSpeedTest() > 0) {
                // Only positive reported values are gated; a speedTest of 0 or below is left as it
                // is. Example: a reported 1.0 with firmware below speedtestMinVer becomes -1.0.
                if (!Boolean.TRUE.equals((RouterVersionHelper.isVersionStringEqualOrGreater(
                        routerModel.firmware, routerModel.speedtestMinVer)))) {
                    NtgrLog.log("FeatureListHelper", "FeatureListWorkaround: Speed Test Disabled");
                    featureList.speedTest = -1.0;
                }
            }

            /*If SmartConnect is reported but the firmware is below its minimum version, then override the SmartConnect value as unsupported.*/
            if (featureList.getSmartConnect() > 0) {
                if (!Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(
                        routerModel.firmware, routerModel.smartConnectMinVer))) {
                    NtgrLog.log("FeatureListHelper", "FeatureListWorkaround: SmartConnect Disabled");
                    featureList.smartConnect = -1.0;
                }
            }

            // The lantaVia flag is gated by armorMinVer.
            if (featureList.getLantaVia() > 0) {
                if (!Boolean.TRUE.equals((RouterVersionHelper.isVersionStringEqualOrGreater(
                        routerModel.firmware, routerModel.armorMinVer)))) {
                    NtgrLog.log("FeatureListHelper", "FeatureListWorkaround: Armor Disabled");
                    featureList.lantaVia = -1.0;
                }
            }

            // Guest Wi-Fi gating and local overrides run after the version gates, so an override
            // wins. Example: speedTest is forced to -1.0 by the firmware check, but a speedTest
            // override of 1.0 makes the final value 1.0, while trueFeatureList still holds the raw
            // router value.
            disableGuestWifi(routerModel, featureList);
            checkOverrides(featureList, localStorageModel);
            // The global XML-encoding settings are rewritten on every build, so they always
            // reflect the most recently built feature list and router model.
            GlobalModeSetting.setSupportXMLEncoded(featureList.supportXMLEncoded);
            GlobalModeSetting.setMinSupportXMLEncoded(getSupportXMLEncodedMinVal(routerModel.model, configModel));

            return featureList;
        }

        return null;
    }

    /**
     * Scans the configured routers in order and returns the minimum of the first one whose model
     * string equals the given model exactly (case-sensitive). If the model is null, the config or
     * list is null, or nothing matches, it returns MIN_XML_ENCODED (1.0).
     */
    public static double getSupportXMLEncodedMinVal(@Nullable String model, @Nullable ConfigModel configModel) {

        if (configModel != null) {
            ArrayList<SupportedRouter> supportedRouters = configModel.getAllSupportedRouters();
            if (supportedRouters != null) {
                for (SupportedRouter router : supportedRouters) {
                    if (model != null && router.getModel() != null && router.getModel().equals(model)) {
                        double supportXMLEncodedMinVal = router.getSupportXMLEncodedMinVal();
                        NtgrLog.log("FeatureListHelper", "getSupportXMLEncodedMinVal: supportXMLEncodedMinVal : " + supportXMLEncodedMinVal);
                        NtgrLog.log("FeatureListHelper", "getSupportXMLEncodedMinVal: Model : " + router.getModel());
                        return supportXMLEncodedMinVal;
                    }
                }
            }
        }
        return MIN_XML_ENCODED;
    }

    /**
     * Builds from a default FeatureList instead of a router report, and only speedTest can be set
     * here. routerModel.trueFeatureList is replaced only when advancedQos is true and the firmware
     * meets speedtestMinVer; otherwise any earlier snapshot on routerModel is left unchanged.
     */
    @NonNull
    public static FeatureList buildFeatureListObjectBit(boolean advancedQos,
                                                        @NonNull LocalStorageModel localStorageModel,
                                                        @NonNull RouterStatusModel routerModel, @Nullable ConfigModel configModel) {
        FeatureList featureList = new FeatureList();
        /*If advanced QoS is supported and SpeedTest is supported (version check) on this router,
          then support the speedTest value as supported.*/
        if (advancedQos && Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(
                routerModel.firmware, routerModel.speedtestMinVer))) {
            // Set only when both conditions hold; otherwise speedTest keeps whatever default the
            // FeatureList constructor gives, unless an override later replaces it.
            featureList.speedTest = 1.0;

            // Saving full featureList to routerModel. (For example, supportServices should be ignored by us, but routerModel will report it properly）
            routerModel.trueFeatureList = new FeatureList(featureList);
        }

        // Runs the same post-processing sequence as buildFeatureListObject, so a local override
        // can still set speedTest even when the advancedQos condition failed.
        disableGuestWifi(routerModel, featureList);
        checkOverrides(featureList, localStorageModel);
        GlobalModeSetting.setSupportXMLEncoded(featureList.supportXMLEncoded);
        GlobalModeSetting.setMinSupportXMLEncoded(getSupportXMLEncodedMinVal(routerModel.model, configModel));

        return featureList;
    }

    /**
     * Treats -999.999 as the "no override" marker for every field. Double.compare is exact, so
     * only that precise value is skipped and any other stored value, including 0.0 or -1.0,
     * replaces the feature value. Example: a circle override of 0.0 sets featureList.circle to
     * 0.0. Guest support has no override here, so the result of disableGuestWifi always stands.
     */
    private static void checkOverrides(@NonNull FeatureList featureList, @NonNull LocalStorageModel localStorageModel) {
        /*dynamicQoS Override*/
        if (Double.compare(localStorageModel.getDynamicQoSOverride(), -999.999) != 0) {
            featureList.dynamicQoS = localStorageModel.getDynamicQoSOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: dynamicQoS: " + featureList.dynamicQoS);
        }

        /*openDNS Override*/
        if (Double.compare(localStorageModel.getOpenDNSOverride(), -999.999) != 0) {
            featureList.openDNS = localStorageModel.getOpenDNSOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: openDNS: " + featureList.openDNS);
        }

        /*circle Override*/
        if (Double.compare(localStorageModel.getCircleOverride(), -999.999) != 0) {
            featureList.circle = localStorageModel.getCircleOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: circle: " + featureList.circle);
        }

        /*accessControl Override*/
        if (Double.compare(localStorageModel.getAccessControlOverride(), -999.999) != 0) {
            featureList.accessControl = localStorageModel.getAccessControlOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: accessControl: " + featureList.accessControl);
        }

        /*speedTest Override*/
        if (Double.compare(localStorageModel.getSpeedTestOverride(), -999.999) != 0) {
            featureList.speedTest = localStorageModel.getSpeedTestOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: speedTest: " + featureList.speedTest);
        }

        /*guestSchedule Override*/
        if (Double.compare(localStorageModel.getGuestScheduleOverride(), -999.999) != 0) {
            featureList.guestSchedule = localStorageModel.getGuestScheduleOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: guestSchedule: " + featureList.guestSchedule);
        }

        /*tcAcceptance Override*/
        if (Double.compare(localStorageModel.getTcAcceptanceOverride(), -999.999) != 0) {
            featureList.tcAcceptance = localStorageModel.getTcAcceptanceOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: tcAcceptance: " + featureList.tcAcceptance);
        }

        /*deviceTypeID Override*/
        if (Double.compare(localStorageModel.getDeviceTypeIDOverride(), -999.999) != 0) {
            featureList.deviceTypeID = localStorageModel.getDeviceTypeIDOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: deviceTypeID: " + featureList.deviceTypeID);
        }

        /*SmartConnect Override*/
        if (Double.compare(localStorageModel.getSmartConnectOverride(), -999.999) != 0) {
            featureList.smartConnect = localStorageModel.getSmartConnectOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: smartConnect: " + featureList.smartConnect);
        }

        /*lantaVia Override*/
        if (Double.compare(localStorageModel.getLantaViaOverride(), -999.999) != 0) {
            featureList.lantaVia = localStorageModel.getLantaViaOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: lantaVia: " + featureList.lantaVia);
        }

        /*edit device Override*/
        if (Double.compare(localStorageModel.getEditDeviceSupportOverride(), -999.999) != 0) {
            featureList.editDeviceSupport = localStorageModel.getEditDeviceSupportOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: editDeviceSupport: " + featureList.editDeviceSupport);
        }

        /*edit router Name Override*/
        if (Double.compare(localStorageModel.getEditRouterNameSupportOverride(), -999.999) != 0) {
            featureList.editRouterNameSupport = localStorageModel.getEditRouterNameSupportOverride();
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: editRouterNameSupport: " + featureList.editRouterNameSupport);
        }

        /* CIDL Override*/
        if (Double.compare(localStorageModel.getEditCDILSupportOverride(), -999.999) != 0) {
            // The last three overrides go through FeatureList setters instead of direct field
            // writes, and they log the override value before applying it.
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: CIDL: " + localStorageModel.getEditCDILSupportOverride());
            featureList.setCDIL(localStorageModel.getEditCDILSupportOverride());
        }

        if (Double.compare(localStorageModel.getEditDeviceTaggingSupportOverride(), -999.999) != 0) {
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: Device Tagging: " + localStorageModel.getEditDeviceTaggingSupportOverride());
            featureList.setDeviceTagging(localStorageModel.getEditDeviceTaggingSupportOverride());
        }

        if (Double.compare(localStorageModel.getBSTSupportOverride(), -999.999) != 0) {
            NtgrLog.log("FeatureListHelper", "FeatureListOverride: BST SUPPORTED: " + localStorageModel.getBSTSupportOverride());
            featureList.setBstSupported(localStorageModel.getBSTSupportOverride());
        }

    }

    /**
     * Reads only the feature list: true when both CDIL and circleV2Support are 1.0 or more. A null
     * model gives false.
     */
    public static boolean checkSPCSupportedOnlyFromFeatureList(@Nullable RouterStatusModel routerStatusModel) {
        return routerStatusModel != null && isCDILSupported(routerStatusModel.getFeatureList().getCDIL()) &&
                isCircleV2Supported(routerStatusModel.getFeatureList().getCircleV2Support());
    }

    /**
     * The method will return the supported status and the minimum version flag for SPC and CDIL feature.
     *
     * @return boolean
     */
    public static boolean isCDILAndCirclev2Supported(@Nullable RouterStatusModel routerStatusModel, @Nullable LocalStorageModel localStorageModel) {
        // Does not look at feature values itself; the result is true only when both
        // CircleSupportedHelper checks, the per-session decision and the tile flag, are true.
        boolean showCDILandSPCPerAppSession = CircleSupportedHelper.showCDILandSPCPerAppSession(routerStatusModel, localStorageModel);
        boolean canShowSPCTile = CircleSupportedHelper.isCanShowSPCTile();
        NtgrLog.log("FeatureListHelper", "isCDILAndCirclev2Supported, showCDILandSPCPerAppSession: " + showCDILandSPCPerAppSession + ", isCanShowSPCTile: " + canShowSPCTile);

        return showCDILandSPCPerAppSession && canShowSPCTile;
    }


    public static boolean isServiceSupported(@Nullable RouterStatusModel routerStatusModel, @Nullable LocalStorageModel localStorageModel, @NonNull String serviceName) {
        // Delegates the whole decision to ServicesHelper for the named service; this method only
        // logs and passes the answer through.
        boolean isSupported = ServicesHelper.showServicePerAppSession(routerStatusModel, localStorageModel, serviceName);
        NtgrLog.log("FeatureListHelper", "isNetDumaServiceSupported, isNetDumaSupported: " + isSupported);

        return isSupported;
    }

    private static boolean isCDILSupported(double CDIL_SUPPORT_VAL) {
        return CDIL_SUPPORT_VAL >= 1.0;
    }

    public static boolean isCircleSupported(double circleSupportVal) {
        return circleSupportVal >= 1.0;
    }

    private static boolean isCircleV2Supported(double circleSupportVal) {
        return circleSupportVal >= 1.0;
    }

    public static boolean isSpeedTestSupported(double speedTestSupportVal) {
        return speedTestSupportVal >= 1.0;
    }

    /**
     * Speed test support is tiered: 1.5 passes isSpeedTestSupported but fails
     * isSpeedTestV2Supported, which needs 2.0.
     */
    public static boolean isSpeedTestV2Supported(double speedTestSupportVal) {
        return speedTestSupportVal >= 2.0;
    }

    public static boolean isTCAccepted(double tcAcceptanceVal) {
        return tcAcceptanceVal >= 1.0;
    }

    public static boolean isGuestScheduleSupported(double guestScheduleSupportVal) {
        return guestScheduleSupportVal >= 1.0;
    }

    public static boolean isDynamicQoSSupported(double dynamicQoSSupportVal) {
        return dynamicQoSSupportVal >= 1.0;
    }

    public static boolean isAvsSupported(double avsSupportVal) {
        return avsSupportVal >= 1.0;
    }

    public static boolean isArloSupported(double arloSupportVal) {
        return arloSupportVal >= 1.0;
    }

    public static boolean isBSTSupported(double bstSupportVal) {
        return bstSupportVal >= 1.0;
    }


    public static boolean isMaxMonthlyTrafficLimitationSupported(double maxMonthlyTrafficLimitationSupportVal) {
        return maxMonthlyTrafficLimitationSupportVal >= 1.0;
    }

    public static boolean isRaOptinOutputSupported(double raOptinOutputSupport) {
        // Uses exact equality rather than a minimum, so 1.0 returns true but 2.0 returns false.
        return raOptinOutputSupport == 1.0;
    }

    public static boolean isWPA3Supported(double wpa3Support) {
        return wpa3Support >= 1.0;
    }

    public static boolean isUnifiedWirelessRegionSupported(double unifiedWirelessRegion) {
        return unifiedWirelessRegion >= 1.0;
    }

    public static boolean isVPNSupported(double vpnSupport) {
        return vpnSupport >= 1.0;
    }

    public static boolean isDeviceTaggingSupported(double deviceTagVal) {
        return deviceTagVal >= 1.0;
    }

    public static boolean isSmartConnectSupported(double smartConnectSupportVal) {
        return smartConnectSupportVal >= 1.0;
    }


    /**
     * @param smartConnectV2SupportVal to limit smartConnect v2 feature is supported on FW.
     * @return If smartConnect v2 feature is supported on FW, return true.
     */
    public static boolean isSmartConnectV2Supported(double smartConnectV2SupportVal) {
        NtgrLog.log("FeatureListHelper", "isSmartConnectV2Supported, " +
                "smartConnectV2SupportVal = " + smartConnectV2SupportVal +
                " MIN_SMART_CONNECT_V2_SUPPORT = " + 2.0);

        // The V2 threshold of 2.0 is written inline here and in the log message above, not kept in
        // a named constant.
        return smartConnectV2SupportVal >= 2.0;
    }

    public static boolean isLantaViaSupported(double lantaViaSupportVal, @Nullable String deviceMode) {
        // A LantaVia value of 1.0 or more is still rejected when the device runs in AP mode.
        return lantaViaSupportVal >= 1.0 && !ProductTypeUtils.isAPDeviceMode(deviceMode);
    }

    public static boolean isCIFEnabled(@Nullable RouterStatusModel routerStatusModel) {
        // True if any one of five conditions holds: firmware at or above cifMinVer, LantaVia
        // supported outside AP mode, BST, device tagging, or the CDIL-plus-CircleV2 feature list
        // check. A null model gives false.
        return routerStatusModel != null && (RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.getFirmware(), routerStatusModel.getCifMinVer()) ||
                FeatureListHelper.isLantaViaSupported(routerStatusModel.getFeatureList().getLantaVia(), routerStatusModel.getDeviceMode()) ||
                isBSTSupported(routerStatusModel.getFeatureList().getBstSupported()) ||
                isDeviceTaggingSupported(routerStatusModel.getFeatureList().getDeviceTagging()) ||
                checkSPCSupportedOnlyFromFeatureList(routerStatusModel));
    }

    /**
     * Device-type icon versions are tiered: 2.3 passes this check (2.1 or more) but fails
     * isDeviceTypeV3Supported (2.5 or more).
     */
    public static boolean isDeviceTypeV2Supported(double deviceTypeIconV) {
        return deviceTypeIconV >= 2.1;
    }

    public static boolean isDeviceTypeV3Supported(double deviceTypeIconV) {
        return deviceTypeIconV >= 2.5;
    }

    /**
     * Guest Wi-Fi is not supported:
     * 1. If the FW version does not match.
     * 2. If this is a verizon device.
     *
     * @param routerStatusModel RouterStatusModel
     * @param featureList       FeatureList
     */
    private static void disableGuestWifi(@Nullable RouterStatusModel routerStatusModel, @Nullable FeatureList featureList) {
        // Can only set guest support to -1.0, never raise it; when the firmware meets
        // guestWifiMinVer and the device is not a Verizon Orbi, the reported value is kept. A null
        // model or list makes this do nothing.
        if (null != routerStatusModel && featureList != null) {
            if (!Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.getFirmware(), routerStatusModel.guestWifiMinVer))
                    || Boolean.TRUE.equals(ProductTypeUtils.isVerizonOrbi(routerStatusModel.customization))) {
                featureList.setGuestSupported(-1.0);
            }
        }
    }

    /**
     * Checks the circleEnableStatus value in the feature list; 0 means Circle is not enabled.
     *
     * @param routerStatusModel RouterStatusModel
     * @return is enable status
     */
    public static boolean isCircleEnabled(@NonNull RouterStatusModel routerStatusModel) {
        // Compares against 0 with !=, so any nonzero value, including a negative one, counts as
        // enabled.
        return routerStatusModel.getFeatureList().circleEnableStatus != 0;
    }

    public static boolean isNighthawkMeshSupported(double nighthawkMeshSupportVal) {
        NtgrLog.log("FeatureListHelper", "isNighthawkMeshSupported" +
                ", SupportNighthawkMesh: " + nighthawkMeshSupportVal
                + ", MinNighthawkMeshSupport: " + MIN_NIGHTHAWK_MESH_SUPPORT);
        // Nothing is cached here, so the Optimizely flag is read on every call; both the flag and
        // a value of 1.0 or more are needed.
        boolean isFeatureEnabled = OptimizelyHelper.isFeatureEnabled("isAppSoftBundleFeatureEnabled", OptimizelyFeatureEnum.APP_SOFT_BUNDLE.getFeatureName());
        NtgrLog.log("FeatureListHelper", "isNighthawkMeshSupported" + ", isFeatureEnabled: " + isFeatureEnabled);
        return isFeatureEnabled && nighthawkMeshSupportVal >= MIN_NIGHTHAWK_MESH_SUPPORT;
    }

    public static boolean isGenericWiFiArchSupportSupported(double genericWiFiArchSupport, double minVersion) {
        boolean support = genericWiFiArchSupport >= minVersion;
        NtgrLog.log("FeatureListHelper", "isGenericWiFiArchSupportSupported: genericWiFiArchSupport = "
                + genericWiFiArchSupport
                + " support = "
                + support
                + " minValue = "
                + minVersion

        );
        return support;
    }

    /**
     * Check if routerStatusModel supports get vap full support.
     *
     * @param routerStatusModel routerStatusModel
     * @return return supported status.
     */
    public static boolean isGetVapFullySupported(@NonNull RouterStatusModel routerStatusModel) {
        // Unlike the constant-based checks, the minimum comes from the router model itself, so the
        // threshold can differ from router to router.
        double lGenericWiFiArchSupport = routerStatusModel.getFeatureList().getGenericWiFiArchSupport();
        double lGetVapFullSupportMinVer = routerStatusModel.getGetVapFullSupportMinVer();
        boolean support = lGenericWiFiArchSupport >= lGetVapFullSupportMinVer;

        NtgrLog.log("FeatureListHelper", "isGetVapFullySupported: genericWiFiArchSupport = " + lGenericWiFiArchSupport +
                ", getVapFullSupportMinVer " + lGetVapFullSupportMinVer +
                ", support = " + support);

        return support;
    }

    public static boolean isSameGuestSSIDSupported(double sameGuestSSIDSupport) {
        return sameGuestSSIDSupport >= MIN_SAME_GUEST_SSID_SUPPORT;
    }

    public static boolean isGamingWebAppSupported(@Nullable String gamingWebApp) {
        NtgrLog.log("FeatureListHelper", "isGamingWebAppSupported :" + gamingWebApp);
        // Only the string "-1" means unsupported; any other value, including null, returns true.
        return !"-1".equalsIgnoreCase(gamingWebApp);
    }

    public static boolean isGuestWifiSupported(double guestSupportVal) {
        return guestSupportVal >= 1.0;
    }

    public static boolean isEditDeviceSupported(double editDeviceSupportVal) {
        return editDeviceSupportVal >= MIN_EDIT_DEVICE_SUPPORT;
    }

    public static boolean isEditDeviceForSpecialCharSupported(double editDeviceSupportVal) {
        return editDeviceSupportVal >= MIN_EDIT_DEVICE_SPECIAL_CHAR_SUPPORT;
    }

    public static boolean isEditRouterNameSupported(double editRouterNameSupportVal) {
        return editRouterNameSupportVal >= 1.0;
    }

    public static boolean isSyncTimezoneSupported(double syncTimezoneSupportVal) {
        // The two timezone checks split the scale: values below 3.0 pass this one and values of
        // 3.1 or more pass the offset check, so 2.0 passes only the first, 3.5 only the second,
        // and 3.0 passes neither.
        return syncTimezoneSupportVal < 3.0;
    }

    public static boolean isSyncTimezoneOffsetSupported(double syncTimezone) {
        return syncTimezone >= 3.1;
    }

    public static boolean isEnabledSSOInstabug() {
        // These three methods return fixed answers and never look at the feature list or router.
        return true;
    }

    public static boolean isKkBoxSupported() {
        return false;
    }

    public static boolean isNetgearPlusSupported() {
        return false;
    }

    public static boolean isGetAttachDevice2Supportted(double dynamicQoSSupport, double deviceTypeIconV){
        // Either condition is enough. Example: dynamicQoS 0.0 with deviceTypeIconV 2.1 returns
        // true.
        return dynamicQoSSupport >= 1.0 || deviceTypeIconV >= 2.1;
    }

    // Sat Def Feature Helpers
    public static boolean isSatDefFeatureEnabled() {
        // Only the QR_CODE branch reads or writes the cache; every other onboarding type returns
        // true straight away.
        NtgrLog.log("FeatureListHelper", "isSatDefFeatureEnabled");
        // Only QR-code onboarding consults Optimizely, and that answer is cached until reset. Any
        // other onboarding type returns true without touching the cache.
        if(SatDefHelper.Companion.getOnboardingType() == SatDefHelper.OnboardingType.QR_CODE) {
            /* If isSatDefEnabled is null, then query Optimizely else return from cache */
            if(isSatDefEnabled == null) {
                NtgrLog.log("FeatureListHelper", "isSatDefFeatureEnabled value is null so querying optimizely");
                // The answer is stored so later QR-code calls skip Optimizely until
                // resetSatDefEnabledFlag clears it or setIsSatDefEnabled replaces it.
                isSatDefEnabled = OptimizelyHelper.isSatelliteDeferralEnabled();
            }
            NtgrLog.log("FeatureListHelper", "isSatDefFeatureEnabled  value is: "+isSatDefEnabled);
        } else {
            return true;
        }

        // Reached only through the QR-code branch, after the cache has been filled above. The
        // Boolean is unboxed on return.
        return isSatDefEnabled;
    }

    /**
     * Check is onboarding is done on given routerStatusModel is done by satDef flow
     *
     * @param localStorageModel   Local storage model object
     * @param routerStatusModel   routerStatusModel object
     * @return true if sat is onboarded via satDef flow else returns false
     */
    public static boolean isOnboardingDoneViaSatDeferFlow(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        // Matches the router's serial number against the stored collection of routers onboarded
        // through the satellite-deferral flow. Membership depends only on that serial number.
        return localStorageModel.getOnboardedSatDefRouters().contains(routerStatusModel.getSerialNumber());
    }

    public static void setIsSatDefEnabled(boolean value) {
        NtgrLog.log("FeatureListHelper", "setIsSatDefEnabled value to be set is: "+ value);
        // Fills the cache directly, so the next QR-code call to isSatDefFeatureEnabled returns
        // this value without asking Optimizely.
        isSatDefEnabled = value;
    }

    public static void resetSatDefEnabledFlag() {
        NtgrLog.log("FeatureListHelper", "resetSatDefEnabledFlag");
        // Returns the cache to its not-yet-asked state, so the next QR-code call queries
        // Optimizely again.
        isSatDefEnabled = null;
    }

    public static boolean isCheckInternetStatusSupported(double supportCheckInternetStatus) {
        NtgrLog.log("FeatureListHelper", "isCheckInternetStatusSupported" +
                ", supportCheckInternetStatus: " + supportCheckInternetStatus
                + ", MinCheckInternetStatusSupport: " + MIN_CHECK_INTERNET_STATUS_SUPPORT);
        // Passes for values of 1.0 or more; the log line records both the input and the threshold.
        return supportCheckInternetStatus >= MIN_CHECK_INTERNET_STATUS_SUPPORT;
    }
}
