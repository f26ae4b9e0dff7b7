/*
 * Enumerates the events an Action can carry, each paired with a string in value. Being Parcelable,
 * a constant can travel with an Action inside a Bundle. Unlike ActionOption, this enum offers no
 * lookup from a string back to a constant. No constant has @SerializedName, so Gson's default enum
 * handling reads and writes the constant name, such as SHOWTERMS, rather than value, such as
 * showTerms.
 */
package com.torvilor.nhora.screenrouting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ActionEvent(val value: String) : Parcelable {
    /**
     * NONE shares the string none with ActionOption.NONE, but the two belong to separate enums and
     * never compare equal.
     */
    NONE("none"),
    LAUNCH("launch"),
    CONTINUE("continue"),
    TROUBLESHOOTING("troubleshooting"),
    SHOWTERMS("showTerms"),
    SHOWLOCATION("showLocation"),
    QRSCAN("qrScan"),
    /**
     * SSO is the only value written wholly in upper case, so a case-sensitive match must use SSO
     * exactly.
     */
    SSO("SSO"),
    /**
     * TC, DP and PP carry values unlike their names: terms, dataAnalytics and privacyPolicy.
     */
    TC("terms"),
    DP("dataAnalytics"),
    ARMOR("armorTrial"),
    PP("privacyPolicy"),
    DASHBOARD("dashboard"),
    VISIT_SETTING("visitSetting"),
    JOIN_WIFI("joinWiFi"),
    LEARN_MORE("learnMore"),
    CHECKLIST("checklist"),
    LEARN_MORE_DETAIL("learnMoreDetail"),
    RETRY("retry"),
    ALREADY_SETUP("alreadySetup"),
    DETECT_HARDWARE_SETUP("detectHardwareSetup"),
    SETUP_DEVICE_DETECTION("setupDeviceDetection"),
    CONFIG_NOTIFY("configNotify"),
    RESUME_SETUP("resumeSetup"),
    NEW_SYSTEM_SETUP("newSystemSetup"),
    SHOW_MANUAL_CONNECT_WIFI("showManualConnectWiFi"),
    SETUP_SECURITY("setupSecurity"),
    /**
     * The value here leaves out the WiFi part of the name: showPhysicalSetup.
     */
    SHOW_WIFI_PHYSICAL_SETUP("showPhysicalSetup"),
    POSITION_SAT("showPositionSat"),
    SETTING_SELECTION_SCREEN("showWiFiSettingSelection"),
    SHOW_MAIN_WIFI_SETTINGS("showMainWifiSettings"),
    SHOW_GUEST_WIFI_SETTINGS("showGuestWifiSettings"),
    SHOW_IOT_WIFI_SETTINGS("showIotWifiSettings"),
    PRIORITY_WIFI_SETTINGS("showPriorityWifiSettings"),
    SHOW_HELP("showHelp"),
    PUSH_EDUCATION("showPushEducation"),
    PRIORITY_WIFI_BAND_SELECTION("priorityWifiBandSelection"),
    ARMOR_REPORT("showArmorReport"),
    MANUAL_INAPP_AUTOCONNECT("showManualInAppAutoConnect"),
    CREATE_WIFI_NETWORK("createWiFiNetwork"),
    PERSONALIZE_SETTINGS_SCREEN("personalizeSettings"),
    DROP_OFF_TO_LEGACY("dropOffToLegacy"),
    SKIP_ADMIN_SETUP("skipAdminSetup"),
    SHOW_NETWORK_MAP("showNetworkMap"),
    ON_BACK("onBack"),
    /**
     * This is distinct from TROUBLESHOOTING: the values are showTroubleShooting and
     * troubleshooting, differing in prefix and case.
     */
    SHOW_TROUBLESHOOTING("showTroubleShooting"),
    SHOW_MHS_SETUP_TUTORIAL("mhsSetupTutorial"),
    SHOW_MOBILE_HOTSPOT_CONNECTION("mobileHotspotConnection"),
    SHOW_MOBILE_HOTSPOT_SCAN_QR_CODE("mobileHotspotScanQRCode"),
    ADMIN_LOGIN("adminLogin"),
    LED_IS_SOLID_WHITE("showLedSolidWhite"),
    DETECTING_SATELLITE_MESH("showDetectingSatellites"),
    SHOW_CAMERA_PERMISSION_QR_CODE("cameraPermissionQRCode"),
    SHOW_PLUG_IN_SAT_MESH("showPlugInSatSatMesh"),
    SHOW_ARMOR_SUBSCRIPTION_DETAIL("showArmorSubscriptionDetail"),
    SHOW_ARMOR_SUBSCRIPTION_DETAIL_POPUP("showArmorSubscriptionDetailWithPop"),
    SHOW_ARMOR_AR_CANCELLATION("showArmorARCancellation"),
    SHOW_ARMOR_CANCELLATION_REASON("showArmorCancellationReason"),
    SHOW_ARMOR_CANCELLATION_SPECIAL_DISCOUNT("showARCancellationSpecialDiscount"),
    SHOW_CHAT_SUPPORT_FOR_AR_INCENTIVE("showChatSupportARIncentive"),
    SHOW_MOCK_API_OPTIONS("showMockAPIOptions"),
    SHOW_CANCELLATION_CONFIRMATION("showArmorARCancellationConfirmation"),
    CLOSE("close"),
    SHOW_DEVICE_INFO("showDeviceInfo"),
    SHOW_AR_OFFER_ACCEPTED("showAROfferAccepted"),
    SHOW_JOIN_NETWORK("showJoinNetwork"),
    SHOW_CHECK_ETHERNET_CABLE("showCheckEthernetCable"),
    SHOW_INTERNET_CHECK_FAIL("showInternetCheckFail"),
    SHOW_CHECK_INTERNET_STATUS("showCheckInternetStatus"),
    SHOW_ADVANCE_NETWORK_SETUP("showAdvanceNetworkSetup"),
    SHOW_PPOE_NETWORK_SETUP("showPPOENetworkSetup"),
    SHOW_STATIC_IP_NETWORK_SETUP("showStaticIPNetworkSetup"),
    SHOW_PPPOE_AUTH_FAIL("showPPPOEAuthFail")
}
