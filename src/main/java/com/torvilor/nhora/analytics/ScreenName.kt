package com.torvilor.nhora.analytics

/**
 * As a data class, equality, hashCode and copy use only screen. analyticsKey, screenName and
 * responsivenessKey are not part of them.
 */
data class ScreenName(val screen: String) {
    var screenName: String = ""
    var analyticsKey: String = ""
    /**
     * This is set only where the responsiveness key differs from analyticsKey. Otherwise the
     * getter returns analyticsKey.
     */
    private var _responsivenessKey: String? = null

    /* Falls back to the analytics key when no separate responsiveness key is set */
    val responsivenessKey: String
        get() {
            return _responsivenessKey ?: analyticsKey
        }

    init {
        // An unknown screen leaves analyticsKey empty, so responsivenessKey is also empty.
        when (screen) {
            "createWiFiNetwork" -> {
                analyticsKey = "Screen_CreateWifi"
            }
            "unplugModem" -> {
                analyticsKey = "Screen_PowerCycleV3"
            }
            "plugInModem" -> {
                // Screen_PowerCycle2V3 is also the responsivenessKey of physicalSetupStep2, so
                // both screens report under the same responsiveness key.
                analyticsKey = "Screen_PowerCycle2V3"
            }
            "joinWiFi" -> {
                analyticsKey = "Screen_SetupCompleteV3"
            }
            "newSystemSetup" -> {
                analyticsKey = "Screen_NewSystem_NoDeviceV3"
            }
            "qrScan" -> {
                analyticsKey = "Screen_QRScanV3"
            }
            "detectHardwareSetup" -> {
                analyticsKey = "Screen_NewSystem_BlankstateV3"
            }
            "joinNetwork" -> {
                analyticsKey = "Screen_JoinWifi"
            }
            "pushNotificationPermission" -> {
                // pushNotification also maps to Screen_PermissionPushV3, and it is pushEducation's
                // responsivenessKey too.
                analyticsKey = "Screen_PermissionPushV3"
            }
            "alreadySetup" -> {
                analyticsKey = "Screen_NewSystem_NonBlankstateV3"
            }
            "wifiAutoConnect" -> {
                analyticsKey = "Screen_WifiInstructions"
            }
            "checkEthernetCable" -> {
                analyticsKey = "Screen_NoCable"
            }
            "qrCodeCameraPermission" -> {
                analyticsKey = "Screen_PermissionCameraV3"
            }
            "positionSat" -> {
                analyticsKey =  "Screen_PositionSatDefer"
                // For example, positionSat has analyticsKey Screen_PositionSatDefer but
                // responsivenessKey Screen_PositionSatDeferV3.
                _responsivenessKey = "Screen_PositionSatDeferV3"
            }
            "resumeSetup" -> {
                analyticsKey = "Screen_ContinueSetupV3"
            }
            "locationPermission" -> {
                analyticsKey = "Screen_PermissionLocationV3"
            }
            "terms" -> {
                analyticsKey = "Screen_TermsV3"
            }
            "configStatus" -> {
                analyticsKey = "Screen_ConfigStatusV3"
            }
            "checklist" -> {
                analyticsKey = "Screen_CheckCapabilitiesV3"
            }
            "newSatelliteSetup" -> {
                analyticsKey = "Screen_PositionSatV3"
            }
            "setupAdmin" -> {
                analyticsKey = "Screen_SetupAdminV3"
            }
            "createWiFiNetworkTroubleShooting" -> {
                analyticsKey = "Screen_SsidCollision"
            }
            "startingConfiguration" -> {
                analyticsKey = "Screen_ConfiguringV3"
            }
            "pushNotification" -> {
                analyticsKey = "Screen_PermissionPushV3"
            }
            "internetCheckFail" ->{
                analyticsKey = "Screen_NoInternet"

            }
            "setupWifi" -> {
                analyticsKey = "Screen_CreateWifiV3"
            }
            "pushEducation" -> {
                // The analytics key has no V3 suffix, but the responsiveness key does.
                analyticsKey = "Screen_PermissionPush"
                _responsivenessKey = "Screen_PermissionPushV3"
            }
            "setupSecurity" -> {
                analyticsKey = "Screen_SecurityQAV3"
            }
            "connectOrbi" -> {
                analyticsKey ="Screen_PowerCycle3V3"
            }
            "physicalSetupStep1" -> {
                // Each of physicalSetupStep1 to physicalSetupStep5 pairs a plain analytics key
                // with a V3 responsiveness key.
                analyticsKey = "Screen_PowerCycle1"
                _responsivenessKey = "Screen_PowerCycle1V3"
            }
            "physicalSetupStep2" -> {
                analyticsKey = "Screen_PowerCycle2"
                _responsivenessKey = "Screen_PowerCycle2V3"
            }
            "physicalSetupStep3" -> {
                analyticsKey = "Screen_PowerCycle3"
                _responsivenessKey = "Screen_PowerCycle3V3"
            }
            "physicalSetupStep4" -> {
                analyticsKey = "Screen_ConnectRouter"
                _responsivenessKey = "Screen_ConnectRouterV3"
            }
            "physicalSetupStep5" -> {
                analyticsKey = "Screen_WaitForLed"
                _responsivenessKey = "Screen_WaitForLedV3"
            }
            else -> {
                analyticsKey = ""
            }
        }
    }
}
