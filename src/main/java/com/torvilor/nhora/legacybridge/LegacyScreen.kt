/*
 * Pairs each legacy screen destination with its string key in value.
 */
package com.torvilor.nhora.legacybridge

/**
 * Supported legacy screen destinations, each identified by its [value] key.
 */
enum class LegacyScreen(val value: String) {
    EXISTING_USER("existinguser"),
    DASHBOARD("dashboard"),
    TTD_DASHBOARD("ttdDashboard"),
    TERMS("terms"),
    NEWSYSSETUP("newSystemSetup"),
    QRSCAN_PERM("qrCodeCameraPermission"),
    QRSCAN("qrScan"),
    /**
     * PHYSICAL is keyed unplugModem, so constant names do not predict their keys.
     */
    PHYSICAL("unplugModem"),
    MANUAL("manual"),
    SETUP_DETECTION("deviceDetection"),
    CHECKLIST("checklist"),
    CONNECT_PRODUCT("connectProduct"),
    MAIN_WIFI_SETTINGS("mainWifiSettings"),
    IOT_WIFI_SETTING("iotWifiSettings"),
    GUEST_WIFI_SETTING("guestWifiSettings"),
    PRIORITY_WIFI_SECURITY_METHOD("priorityWifiSecurity"),
    SHOW_LOCATION_PERMISSION("showLocationPermission"),
    /**
     * DEVICE_DETECTION's key is manualWiFiConnectionCompleted, while SETUP_DETECTION holds
     * deviceDetection. Match on value, and keep each key's exact casing, as in existinguser versus
     * ttdDashboard.
     */
    DEVICE_DETECTION("manualWiFiConnectionCompleted"),
    SHOW_ADMIN_SETUP("legacyAdminSetup"),
    SKIP_ADMIN_SETUP("legacySecurityQuestions"),
    SHOW_PERSONALIZATION("legacyPersonalization"),
    SHOW_SATELLITE_DETAIL("showSatelliteDetail"),
    SHOW_ADMIN_LOGIN("showAdminLogin"),
    CONTINUE_ONBOARDING("continueOnboarding"),
}
