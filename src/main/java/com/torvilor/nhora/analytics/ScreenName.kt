/*
 * Maps a setup screen identifier to the analytics key recorded for that screen and to a
 * responsiveness key, which differs from it only for a few screens. It also declares top-level
 * string constants for event names, payload keys, call-to-action values and results. The lookup
 * runs once in init, so a ScreenName's keys follow from the string passed in. The constants are
 * independent literals, and several share text with keys or values used elsewhere in the package.
 */
package com.torvilor.nhora.analytics

/**
 * Because this is a data class, only screen takes part in equals, hashCode, toString and copy.
 * Copy reruns init, so the keys come back from the mapping, but screenName and any key reassigned
 * later are not carried over.
 */
data class ScreenName(val screen: String) {
    /**
     * Never assigned in this class, so it stays empty unless a caller sets it after construction.
     */
    var screenName: String = ""
    /**
     * Set by the mapping in init. Since it is a public var, reassigning it later also changes
     * responsivenessKey for screens without a separate key.
     */
    var analyticsKey: String = ""
    /**
     * Set only for positionSat, pushEducation and physicalSetupStep1 through physicalSetupStep5,
     * where analyticsKey lacks the V3 suffix that this key carries.
     */
    private var _responsivenessKey: String? = null

    /* Falls back to the analytics key when no separate responsiveness key is set */
    val responsivenessKey: String
        get() {
            // For example, positionSat gives Screen_PositionSatDeferV3 here while analyticsKey is
            // Screen_PositionSatDefer; terms gives Screen_TermsV3 for both.
            return _responsivenessKey ?: analyticsKey
        }

    init {
        // Matching is exact and case-sensitive on screen. Each branch sets analyticsKey, and only
        // the seven screens listed above also set the responsiveness key.
        when (screen) {
            "createWiFiNetwork" -> {
                analyticsKey = "Screen_CreateWifi"
            }
            "unplugModem" -> {
                analyticsKey = "Screen_PowerCycleV3"
            }
            "plugInModem" -> {
                // plugInModem's key equals the responsiveness key of physicalSetupStep2, so both
                // screens report the same value there.
                analyticsKey = "Screen_PowerCycle2V3"
            }
            "joinWiFi" -> {
                // joinWiFi maps to the setup-complete key, not to Screen_JoinWifi, which belongs
                // to joinNetwork below.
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
                // This is the same key as pushNotification further down and as pushEducation's
                // responsiveness key, so these screens cannot be told apart by that key alone.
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
                // newSatelliteSetup uses Screen_PositionSatV3, which differs from both keys of
                // positionSat.
                analyticsKey = "Screen_PositionSatV3"
            }
            "setupAdmin" -> {
                analyticsKey = "Screen_SetupAdminV3"
            }
            "createWiFiNetworkTroubleShooting" -> {
                // This screen string equals TROUBLESHOOTING_CREATE_WIFI_NETWORK declared below.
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
                // setupWifi and createWiFiNetwork get different keys: Screen_CreateWifiV3 and
                // Screen_CreateWifi.
                analyticsKey = "Screen_CreateWifiV3"
            }
            "pushEducation" -> {
                analyticsKey = "Screen_PermissionPush"
                _responsivenessKey = "Screen_PermissionPushV3"
            }
            "setupSecurity" -> {
                analyticsKey = "Screen_SecurityQAV3"
            }
            "connectOrbi" -> {
                // connectOrbi's key equals the responsiveness key of physicalSetupStep3.
                analyticsKey ="Screen_PowerCycle3V3"
            }
            "physicalSetupStep1" -> {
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
                // Steps 4 and 5 drop the PowerCycle naming but keep the same pattern of a plain
                // analytics key with a V3 responsiveness key.
                analyticsKey = "Screen_ConnectRouter"
                _responsivenessKey = "Screen_ConnectRouterV3"
            }
            "physicalSetupStep5" -> {
                analyticsKey = "Screen_WaitForLed"
                _responsivenessKey = "Screen_WaitForLedV3"
            }
            else -> {
                // Any other screen, such as an unknown or misspelled one, keeps an empty
                // analyticsKey and therefore an empty responsivenessKey.
                analyticsKey = ""
            }
        }
    }
}

const val APP_START = "appstart"

const val APP_EDUCATIONAL_SLIDERS_IOT = "App_EducationalSliders_IoT"
const val EDUCATIONAL_SLIDERS_COMPLETED_EVENT = "EVENT_EducationalSliders_Completed"

// DebugLog event
const val DEBUG_LOG_EVENT_NAME: String = "DebugLog"
/**
 * DEBUG_LOG_EVENT_NAME above matches the event name of ConfigurationPollingEvent, JoinWifiEvent
 * and PushEducationDebugLogEvent, and RESULT matches the Result key written by
 * PushEducationDebugLogEvent. Those classes use their own literals, so editing these constants
 * does not change them.
 */
const val LOB_FLOW: String = "lob_flow"
const val SOURCE: String = "Source"
const val RESULT: String = "Result"
const val CSTIME: String = "CSTime"
const val COB_FLOW: String = "cob_flow"

/**
 * DEBUG_EVENT_STARTED has the same text as CTA_STARTED, and DEBUG_EVENT_SUCCESS the same as
 * SUCCESS, so comparing by value cannot tell which constant was used.
 */
const val DEBUG_EVENT_DISABLE: String = "disable"
const val DEBUG_EVENT_EXCEPTION: String = "exception"
const val DEBUG_EVENT_FAIL: String = "fail"
const val DEBUG_EVENT_FALLBACK: String = "fallback"
const val DEBUG_EVENT_STARTED: String = "started"
const val DEBUG_EVENT_SUCCESS: String = "success"

// Screen router events
const val SCREEN_ROUTER_DISPATCH_ACTION = "DispatchAction"
const val SCREEN_ROUTER_LAUNCH = "launch"
const val SCREEN_ROUTER_RESUME = "resume"
const val SCREEN_ROUTER_WAYPOINT = "Waypoint"

// Join Wi-Fi event
const val DEBUG_JOIN_WIFI_EVENT_NAME: String = "JoinWiFi"

// Wi-Fi add network event
const val WIFI_ADD_NETWORK_EVENT_NAME: String = "Wifi_AddNetwork"

// Onboarding survey event
const val DEBUG_SURVEY_EVENT_NAME: String = "AppOnboardingSurvey"
/**
 * TYPE and SERIAL_NUMBER have the same text as the Type and SerialNumber keys written by
 * PushEducationDebugLogEvent and JoinWifiEvent.
 */
const val TYPE: String = "Type"
const val SERIAL_NUMBER: String = "SerialNumber"

// Create a Wi-Fi Network Troubleshooting Screen
const val TROUBLESHOOTING_CREATE_WIFI_NETWORK: String = "createWiFiNetworkTroubleShooting"

// Troubleshooting Screen Events
const val TROUBLESHOOTING_LED_NOT_SOLID_WHITE				     = 	"TroubleshootingLedNotSolidWhite"
/**
 * Each troubleshooting value is its constant name in PascalCase; for example,
 * TROUBLESHOOTING_SECURITY_WPS gives TroubleshootingSecurityWPS.
 */
const val TROUBLESHOOTING_SECURITY_RESET					     = 	"TroubleshootingSecurityReset"
const val TROUBLESHOOTING_SECURITY_WPS						     =  "TroubleshootingSecurityWPS"
const val TROUBLESHOOTING_UNKNOWN_ERROR						 =	"TroubleshootingUnknownError"
const val TROUBLESHOOTING_GENERAL_NETWORK					     =  "TroubleshootingGeneralNetwork"
const val TROUBLESHOOTING_FACTORY_RESET						 =	"TroubleshootingFactoryReset"
const val TROUBLESHOOTING_ACCOUNT							 =	"TroubleshootingAccount"
const val TROUBLESHOOTING_CANT_CONNECT						 =	"TroubleshootingCantConnect"
const val TROUBLESHOOTING_WRONG_ACCOUNT						 =	"TroubleshootingWrongAccount"
const val TROUBLESHOOTING_STILL_HAVING_TROUBLE				     =	"TroubleshootingStillHavingTrouble"
const val TROUBLESHOOTING_ALREADY_SET_UP				         =	"TroubleshootingAlreadySetUp"


// App Onboarding Survey
const val ONBOARDING_APP_ONBOARDING_SURVEY: String =  "app_onboarding_survey"
/**
 * The complete-screen value is a separate literal, not built from SCREEN_APP_ONBOARDING_SURVEY, so
 * changing one leaves the other as it is.
 */
const val SCREEN_APP_ONBOARDING_SURVEY = "Screen_AppOnboardingSurvey"
const val SCREEN_APP_ONBOARDING_SURVEY_COMPLETE = "Screen_AppOnboardingSurveyComplete"

// Learn More Armor Trial Sources
const val LEARN_MORE_ARMOR_TRIAL = "Screen_LearnArmorTrial"


// start over
const val CTA_START_OVER = "cta_startover"

//new system setup
const val NEW_SYSTEM_SETUP = "NewSystemSetup"

// enter notification center
const val ENTER_NOTIFICATION_EVENT_NAME: String = "Enter_NotificationCenter"

// app_educationalsliders_iot_and_6ghz
const val ONBOARDING_APP_EDUCATIONAL_IOT_AND_6GHZ = "app_educationalsliders_iot_and_6ghz"
const val CTA_SETUP_LATER = "cta_setup_later"
const val CTA_SETUP = "cta_setup"

// Privacy page
const val ONBOARDING_SCREEN_VIEW_ANALYTICS = "Screen_ViewAnalytics"
const val ONBOARDING_SCREEN_VIEW_PRIVACY = "Screen_ViewPrivacy"
/**
 * None of these Screen_ values appears among the keys set in ScreenName's init.
 */
const val ONBOARDING_SCREEN_VIEW_TERM = "Screen_ViewTerms"
const val CTA_LEARN_MORE = "cta_learnmore"
const val CTA_NEXT = "cta_next"

// sign in
const val CTA_SIGN_IN = "cta_signin"


//after plugged in router
const val CTA_CONTINUE = "cta_continue"
const val CTA_ALREADY_PLUGGED_IN = "cta_already_plugged_in"


const val CTA_EXTREMELY_DELIGHTED = "cta_extremely delighted"
const val CTA_SOMEWHAT_DELIGHTED = "cta_somewhat delighted"
const val CTA_SATISFIED = "cta_satisfied"
const val CTA_SOMEWHAT_FRUSTRATED = "cta_somewhat frustrated"
const val CTA_EXTREMELY_FRUSTRATED = "cta_extremely frustrated"
const val CTA_DONE = "cta_done"

const val CTA_RESET = "cta_reset"
const val CTA_YES = "cta_yes"
const val CTA_NO = "cta_no"
// pointing at orbi pro to insight
const val POINTING_ORBI_PRO_TO_INSIGHT = "app_pointingorbipro_to_insight"
const val CTA_V2_DROP = "cta_v2drop"
const val CTA_RETRY = "cta_retry"
const val CTA_RESET_DONE = "cta_resetdone"
const val CTA_ALLOW = "cta_allow"
const val CTA_DO_NOT_ALLOW = "cta_dontallow"
const val CTA_AGREE = "cta_agree"
const val CTA_CLIPBOARD = "cta_clipboard"
const val CTA_JOIN_WIFI = "cta_joinwifi"
const val CTA_STARTED = "started"

const val CTA_CONNECTED = "cta_connected"
const val CTA_URL = "cta_url"
const val CTA_BACK = "cta_back"
const val CTA_DASHBOARD = "cta_dashboard"

const val CTA_SETTINGS = "cta_settings"
const val CTA_MANUAL = "cta_manual"
const val CTA_CLOSED = "cta_closed"
const val CTA_RENAME = "cta_rename"
const val CTA_ISSUES = "cta_issues"
const val CTA_HELP = "cta_help"

const val SUCCESS = "success"
/**
 * Failure results share the failed_ prefix, so a prefix check separates them from SUCCESS.
 */
const val FAILED_EMPTY = "failed_empty"
const val FAILED_EXISTS = "failed_exists"
const val FAILED_CANCELLED = "failed_cancelled"
const val FAILED_NO_PERMISSION = "failed_nopermission"
const val FAILED_ERROR = "failed_error"

// UpCloud api
const val UPCLOUD_API: String = "UpCloudApi"
const val UPCLOUD_ERROR = "UpCloudError"
