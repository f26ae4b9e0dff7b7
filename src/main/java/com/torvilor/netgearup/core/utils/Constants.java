/*
 * Holds the app's shared keys, value strings, timing numbers and limits as static constants, plus
 * one helper that picks the splash progress bar's maximum duration. Nothing keeps state and no
 * call order matters. The class cannot be instantiated because its constructor throws. Several
 * constants share one value: ARMOR_REPORT_FROM and WEAK_SPOT_DETAIL_FROM, the two "local_push"
 * keys, and the duplicated language codes. Code comparing by value therefore cannot tell which of
 * a pair was used.
 */
package com.torvilor.netgearup.core.utils;

/**
 * This class contain the common values to use through out app
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Constants {

    // The scheme prefix already includes "://", so concatenating a bare host gives a base URL
    // directly; adding another separator would double it.
    public static final String HTTP_PROTOCOL = "http://";
    public static final java.lang.String CONNECT_ROUTER = "ConnectRouter";
    public static final java.lang.String SKIP_POWER_UP = "SkipPowerUp";
    public static final String CONNECTING = "connecting";
    public static final String OPTIMIZING = "optimizing";
    public static final java.lang.String SEARCHING = "searching";
    public static final java.lang.String DISCOVER = "discover";
    public static final java.lang.String REPORT = "report";
    public static final java.lang.String NETWORK_MAP = "network_map";
    public static final java.lang.String ALPHA = "alpha";
    public static final int MINUTE_DELAY = 1;
    public static final String STRING = "string";
    public static final String PAGE = "page";
    // VAP, ANY_TYPE, VAP_ALL and RADIO are text fragments rather than whole values, so they suit
    // substring or prefix checks on response text. ANY_TYPE includes the braces, so it matches
    // only when "{}" directly follows "anyType".
    public static final String VAP = "anyType=";
    public static final String FROM_WIZARD = "fromWizard";
    // FALSE and TRUE are upper case while CONST_TRUE is lower case. String.equals is
    // case-sensitive, so "true".equals(TRUE) is false; pick the constant whose case matches the
    // source, or use equalsIgnoreCase.
    public static final String FALSE = "FALSE";
    public static final String TRUE = "TRUE";
    public static final String CONST_TRUE = "true";
    public static final String ANY_TYPE = "anyType{}";
    public static final String CARD = "card";
    public static final String VAP_ALL = "VAP=anyType";
    public static final java.lang.String RADIO = "Radio=anyType";
    // HTTP header names compare case-insensitively by the HTTP standard, so a lookup of this
    // header should not rely on exact case.
    public static final String X_ERROR_CODE = "X-Error-Code";
    public static final String XMLNS = "xmlns";
    public static final String GET_RADIO_RESPONSE = "GetRadioResponse";
    public static final String GET_VIRTUAL_NETWORK_RESPONSE = "GetVirtualNetworkResponse";
    public static final String SECURITY_METHOD_NONE = "None";
    //** Device Id ** //
    public static final String DEVICE_ID = "device_id";
    public static final String BOX_DEVICE_ID = "boxDeviceId";
    public static final String CONNECTED_DEVICES_SECURITY = "connected_devices_security";
    public static final String DEVICE_NAME = "device_name";
    public static final String MHS = "Mobile_Hotspot";
    public static final String SKIPPED = "skipped";
    //** Key words **
    public static final String KEY_AT_THE_RATE = "@";
    public static final java.lang.String KEY_IS_FROM_CANCEL_CONFIRMATION = "isFromCancelConfirmation";

    // Protected lets subclasses be declared, but every subclass constructor chains here and
    // throws, so no instance of this class or a subclass can ever be created, not even through
    // reflection.
    protected Constants() {
        throw new UnsupportedOperationException();
    }

    /**
     * Maximum duration of the splash progress bar, longer when the dashboard is skipped.
     */
    public static int getSplashMaxValue(boolean skipDashboardEnabled) {
        // Both operands are compile-time constants, so referencing fields declared further down is
        // legal. True gives 30000 + 95000 = 125000 and false gives 30000. Divided by
        // SPLASH_PROGRESSBAR_UPDATE_DURATION (1000), that is 125 or 30 steps.
        return skipDashboardEnabled ? SPLASH_PROGRESSBAR_MAX_DURATION_SKIP_DETECTING : SPLASH_PROGRESSBAR_MAX_DURATION;
    }

    // values() returns the constants in declaration order (received, CTA, dismiss). Reordering
    // them changes each ordinal(), which matters wherever ordinals are stored or compared.
    @SuppressWarnings("unused")
    public enum NotiEventType {
        NOTI_RECEIVED_EVENT,
        NOTI_CTA_EVENT,
        NOTI_DISMISS_EVENT
    }

    public static final java.lang.String BOXLIGHT = "boxlight";
    public static final java.lang.String NONE = "none";
    // Stored as a String, so it matches textual flags such as "1" but never an int 1 without
    // conversion.
    public static final java.lang.String ENABLED_1 = "1";

    public static final java.lang.String ACTIVATED = "Activated";
    // REPORT_SCAN_STATE_IDLE ("Idle") and SCAN_STATE_IDLE ("idle") differ only in case, so equals
    // treats them as different states.
    public static final java.lang.String REPORT_SCAN_STATE_PENDING = "Pending";
    public static final java.lang.String REPORT_SCAN_STATE_IDLE = "Idle";
    public static final java.lang.String REPORT_SCAN_STATE_RUNNING = "Running";
    public static final java.lang.String SCAN_STATE_IDLE = "idle";
    public static final java.lang.String NA = "NA";
    public static final java.lang.String EXPIRE = "Expire";
    public static final java.lang.String EXPIRED = "Expired";
    public static final String BDSDK_ERROR_DATA_KEY = "data";
    public static final String BDSDK_ERROR_CODE_KEY = "code";
    // DEVICE_CAPABILITY_ERROR_BD equals Integer.toString(BDSDK_TASK_IN_PROGRESS_MAIN_ERCODE). Use
    // the String form when comparing a code read as text under BDSDK_ERROR_CODE_KEY, and the int
    // form when comparing parsed numbers. Changing one without the other makes the two checks
    // disagree.
    public static final String DEVICE_CAPABILITY_ERROR_BD = "32005";
    public static final int BDSDK_TASK_IN_PROGRESS_MAIN_ERCODE = 32005;
    public static final int BDSDK_TASK_IN_PROGRESS_INNER_ERCODE_1 = 1128;
    public static final int BDSDK_TASK_IN_PROGRESS_INNER_ERCODE_2 = 1129;
    public static final String MFA_STATE_ENABLED = "ENABLED";
    public static final String UNEXPECTED_TOKEN = "Unexpected token";
    public static final String UNKNOWN_ERROR = "unknown_error";


    public static final String ARMOR_SECURITY = "armor_security";
    public static final String INTENT_FILTER_NOTIFY_VUL_SCAN = "NOTIFY_VUL_SCAN_SCREEN";
    public static final java.lang.String FROM_ARMOR_SUBSCRIPTION = "isFromArmorSuscription";
    public static final String VULNERABILITY_REPORT = "vulnerability_report";
    public static final java.lang.String NO_ACTION_REQUIRED = "No action required";
    // Both ARMOR_REPORT_FROM and WEAK_SPOT_DETAIL_FROM are "from", so a value put under one key is
    // read back by the other.
    public static final String ARMOR_REPORT_FROM = "from";
    public static final String WEAK_SPOT_DETAIL_FROM = "from";
    public static final String BLOCKED_URL = "blocked_url";
    public static final java.lang.String WEAK_WIFI_PSWD = "weakwifipwd";
    public static final java.lang.String WIFI_UNPROTECTED = "wifiunprotected";
    public static final java.lang.String WEAK_GUEST_WIFI_PSWD = "weakguestwifipwd";
    public static final java.lang.String GUEST_WIFI_UNPROTECTED = "guestwifiunprotected";
    public static final String ENABLE_TOUCH_ID = "enable_touch_id";
    public static final String LOGIN_TOUCH_ID = "login_touch_id";
    public static final java.lang.String SRC_IP = "src_ip";
    public static final java.lang.String DST_IP = "dst_ip";
    public static final java.lang.String ORBI_ALPHA = "orbi_alpha";
    public static final java.lang.String ADD_SATELLITE = "Add_satellite";
    public static final java.lang.String SAT_DETAIL_BANNER = "sat_detail_banner";
    public static final java.lang.String ADD = "add";
    // Folded at compile time to 120 and 300; each is written as a multiple of 60, matching
    // ONE_MINUTE_IN_SECONDS.
    public static final int POWER_UP_POP_UP_DELAY = 2*60;
    public static final int RBR760_POWER_UP_POP_UP_DELAY = 5*60;

    // Both prefixes end in "id=", so appending a package name completes the link. The market:
    // scheme is handled by an installed store app on Android, while the https form also opens in a
    // browser.
    public static final String PLAY_STORE_PREFIX = "market://details?id=";
    public static final String APP_GOOGLE_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    // Despite its name, the value is a package name, not a link; PLAY_STORE_PREFIX + this value
    // gives a market link for that package.
    public static final String XFINITY_APP_URL = "com.xfinity.digitalhome";
    public static final String XFINITY_APP_PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=com.xfinity.digitalhome&hl=en_US&gl=US";
    public static final int AUTOCONNECT_DELAY_FOR_SCAN_CASE = 30000;
    public static final String DASHBOARD = "dashboard";
    public static final int MIN_GRANULARITY = 1;

    //======================
    //** Help constants **
    //======================
    public static final String STATE = "STATE";
    // The value has no regex metacharacters, so it behaves the same whether used as a literal or
    // as a pattern in split or replaceAll.
    public static final String UTM_PAYLOAD_RAGEX = "UTM=";
    //======================
    //** Filter constants **
    //======================
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_EXPIRED = 2;
    //=======================
    //** General constants  **
    //=======================
    public static final int COUNT_ONE = 1;
    public static final int COUNT_TWO = 2;
    public static final int COUNT_SEVEN = 7;
    public static final int COUNT_0 = 0;
    public static final int COUNT_10 = 10;
    public static final String SPACE = " ";
    public static final String EMPTY_STRING = "";
    // Integer.parseInt on this value yields -1.
    public static final String STRING_NEGATIVE_INT = "-1";
    // String.format(STRING_FORMATTER, "abc") returns the five-character text "abc" including the
    // surrounding double quotes.
    public static final String STRING_FORMATTER = "\"%s\"";
    // The class matches one ASCII letter only. String.matches needs the whole input to match, so
    // only one-letter strings pass, while replaceAll or Matcher.find apply it per character.
    // Accented letters never match.
    public static final String EXPRESSION_ALL_ALPHABETS = "[a-zA-Z]";
    public static final int SPLASH_PROGRESSBAR_MAX_DURATION = 30000;
    // Evaluates to 125000, the value getSplashMaxValue returns when the dashboard is skipped.
    public static final int SPLASH_PROGRESSBAR_MAX_DURATION_SKIP_DETECTING = SPLASH_PROGRESSBAR_MAX_DURATION + 95000;
    public static final long SPLASH_PROGRESSBAR_UPDATE_DURATION = 1000L;
    // 60000 / 1000 gives 60 update steps for the hotspot connection bar.
    public static final long MHS_CONNECTION_PROGRESSBAR_MAX_DURATION = 60000L;
    public static final long MHS_CONNECTION_PROGRESSBAR_UPDATE_DURATION = 1000L;
    public static final int NO_DELAY = 0;
    public static final int UI_SHORT_DELAY = 2000;
    public static final int SHORT_DELAY = 1000;
    public static final int MAX_LINES_SNACKBAR = 5;
    //** Internet check constants **
    public static final String INTERNET_CONN_UP = "up";
    public static final int INTERNET_CHECK_DELAY = 10000;
    public static final int MAX_INTERNET_CHECK_RETRY_COUNT = 6;
    public static final int MAX_INTERNET_CHECK_RETRY_COUNT_NZ = 2;



    //======================
    //** Time & Date constants **
    //======================
    public static final String MIDNIGHT_TIME = "00:00";
    // Pads each field to two digits: String.format(TIME_FORMATTER_1, 7, 5) gives "07:05", and (0,
    // 0) gives exactly MIDNIGHT_TIME, so formatted times compare directly with that constant.
    public static final String TIME_FORMATTER_1 = "%02d:%02d";
    // Multiplied by ONE_MINUTE_IN_SECONDS, these give 300 and 120.
    public static final int CHECK_FW_ORBI_MINUTES = 5;
    public static final int CHECK_FW_ROUTER_MINUTES = 2;
    // The float form keeps fractions in division: 90 / ONE_MINUTE_IN_SECOND is 1.5, while 90 /
    // ONE_MINUTE_IN_SECONDS truncates to 1.
    public static final float ONE_MINUTE_IN_SECOND = 60.0f;
    public static final int ONE_MINUTE_IN_SECONDS = 60;
    public static final int ROUTER_REBOOT_TIME = 2;
    public static final int SATELLITE_CONNECTING_TIME_SOFT_BUNDLE = 2;
    public static final int SATELLITE_SEARCH_TIME = 10;
    // MIN_NO_SATELLITE and MAX_NO_SATELLITE bound the satellite count range 1 to 8; MIN_TEXT_SIZE
    // and MAX_TEXT_SIZE likewise give 10 to 18.
    public static final int MAX_NO_SATELLITE = 8;
    public static final int MIN_NO_SATELLITE = 1;
    public static final int MAX_TEXT_SIZE = 18;
    public static final int MIN_TEXT_SIZE = 10;
    public static final int MIN_GRAPH_SIZE = 4;
    //** Graph constants **
    public static final int MAX_GRAPH_LINES = 6;
    public static final int GRAPH_INCREMENT = 10;
    public static final int NUM_GRAPH_DATA_POINTS = 25;
    public static final int FACTOR_OF_GRAPH_SIZE_IN_FRGMNT = 5;
    public static final int BST_HISTORY_GRAPH_LIST_SIZE = 7;
    public static final int BST_HISTORY_GRAPH_Y_AXIS_MAX_VALUE = 1024;
    public static final int SPEED_TEST_DATA_MAX_LENGTH_EXUDING_MBPS = 4;
    public static final int SPEED_TEST_DATA_MAX_LENGTH_INCLUDING_MBPS = 11;
    //** Bullet point constants **
    public static final int BULLET_POINT_MARGIN = 8;
    public static final int BULLET_POINT_MARGIN_VULN_LIST = 20;
    public static final int BULLET_RADIUS = 2;

    public static final String KID_DEVICE_AUTHORIZE_STATUS = "kid_app_authorization_state";
    // This is an int, so seconds * SECOND_TO_MILLISECONDS overflows once seconds exceeds 2147483.
    // Widen to long first when the input can be that large.
    public static final int SECOND_TO_MILLISECONDS = 1000;
    public static final int MILLISECONDS_100 = 100;
    //DEVICE DETAIL REMOTE COMMAND
    public static final String REMOTE_COMMANDS = "remote_commands";
    //DEVICE DETAILS NOTIFICATION CHANNEL
    public static final String NOTIFICATION_CHANNEL_NAME = "Default Notifications";
    //DEVICE DETAILS SCREEN CD OBJECT TYPE
    public static final String CD_OBJECT_SCAN_RESULT = "SCAN_RESULT";
    public static final String CD_OBJECT_OPTIMIZE_RESULT = "OPTIMIZE_RESULT";
    public static final String CD_OBJECT_BD_DEVICE_OBJECT = "connected_bd_device_object";
    public static final String CD_OBJECT_DEVICE = "connected_device";
    public static final String CD_OBJECT_SCAN_TYPE = "SCAN_TYPE";
    public static final String CD_OBJECT_MAC_ADDRESS = "connected_device_mac";
    public static final String UP_APP_NAME = "Nighthawk";
    public static final String ORBI_APP_NAME = "Orbi";
    public static final String RBK760_SKU_PREFIX = "RBK76";
    public static final String DEVICEOS_IOS = "ios";
    public static final String DEVICEOS_ANDROID = "android";
    public static final String DEVICEOS_MAC = "osx";
    public static final String DEVICEOS_WINDOWS = "windows";
    //** Points ** //
    public static final String POINT_VPN = "com.torvilor.vpn";
    public static final String POINT_BMS = "com.torvilor.bms";
    public static final String POINT_AVFORMAC = "com.torvilor.avformac";
    public static final String POINT_IOSSECURITY = "com.torvilor.iossecurity";
    public static final java.lang.String TYPE_TRIAL = "trial";
    public static final java.lang.String TYPE_PAID = "paid";
    public static final java.lang.String TYPE_CREATE_PROFILE = "createprofile";
    public static final String QR_TITLE = "qr_image";
    public static final java.lang.String ORBI_TYPE = "regular_orbi_qr";
    //** Strings ** //
    public static final String INSIGHT_APP_PACKAGE_NAME = "com.torvilor.insight";

    // KEY_CODES
    public static final String COLON = ":";
    public static final String END = "]";
    public static final String START = "[";
    public static final String UNDERSCORE = "_";
    // These are HTML entity forms of single characters. SINGLE_QUOTE_CODE and APSTROPHE_CODE are a
    // numeric and a named spelling of the same character, so a decoder must replace both, or one
    // form stays in the text.
    public static final String HASH_CODE = "&#35;";
    public static final String DOUBLE_QUOTE_CODE = "&quot;";
    public static final String SINGLE_QUOTE_CODE = "&#39;";
    public static final String APSTROPHE_CODE = "&apos;";
    public static final String LESS_THAN_CODE = "&lt;";
    public static final String GREATER_THAN_CODE = "&gt;";
    // These are HTML entity forms. When decoding, replace AMPERSAND_CODE last, otherwise
    // "&amp;lt;" becomes "<" instead of "&lt;".
    public static final String AMPERSAND_CODE = "&amp;";
    public static final String SPACE_CODE = "&#32;";
    public static final String NEW_LINE = "\n";
    //** Char Encoding **
    public static final String ENCODING_UTF_8 = "UTF-8";
    public static final java.lang.String THREAT_APP_ID_BOXSE = "com.torvilor.boxse";
    public static final java.lang.String THREAT_APP_ID_BOXLIGHT = "com.torvilor.boxlight";
    // Both prefixes end in an underscore, so appending an id gives a key such as "spc_app_id_" +
    // 42 = "spc_app_id_42". Two different ids never map to the same key.
    public static final String SPC_APP_ID_PREFIX = "spc_app_id_";
    public static final String SPC_CATEGORY_ID_PREFIX = "spc_category_id_";
    public static final java.lang.String THREAT_GROUP_LIST = "threat_group_list";
    public static final java.lang.String NETGEAR_CL = "com.torvilor.cl";
    public static final int NUM_LIST_DATA_RESULTS = 50;  // Number of data results to display in list
    //** Number of history days of Speed Test data.
    public static final int NUM_SPEEDTEST_HISTORY_DAYS = 183;
    public static final String PAIR_TOKEN = "pairToken";
    public static final long HELP_BOTTOMSHEET_DELAY = 1000;
    public static final String TRIAL_SOURCE_CREATE_PROFILE = "create_profile";
    // Same value as SERVICE_SOURCE_LOCAL_PUSH, so a trial source and a service source read as
    // equal.
    public static final String TRIAL_LOCAL_PUSH = "local_push";
    public static final String DEEPLINK = "Deeplink";
    public static final String SPC_DASHBOARD_SOURCE = "spc_dashboard_source";
    public static final String SPC_DASHBOARD_POST_ACT_SOURCE = "spc_dashboard_post_act";
    public static final String TRIAL_SOURCE_PROMO_POPUP = "trial_promo_popup";
    public static final String TRIAL_SOURCE_RML_PROMO_POPUP = "trial_rml_promo_popup";
    public static final String TRIAL_SOURCE_SPC_TILE = "trial_spc_tile";
    public static final String SERVICE_SOURCE_LOCAL_PUSH = "local_push";
    public static final String SERVICE_SOURCE_REMOTE_PUSH = "remote_push";
    public static final String SERVICE_SOURCE_TILE = "tile";
    //** Currency codes **
    public static final String CURRENCY_CODE_USD = "USD";
    public static final String CURRENCY_CODE_CAD = "CAD";
    public static final String CURRENCY_CODE_AUD = "AUD";
    //** WiFi band detail titles **
    public static final String DETAILS_GHZ_2 = "2.4 GHz Details";
    public static final String DETAILS_GHZ_5 = "5 GHz Details";
    public static final String DETAILS_GHZ_5G_1 = "5 GHz 1 Details";
    public static final String DETAILS_GHZ_GUEST_2G = "Guest 2.4 GHz Details";
    public static final String DETAILS_GHZ_GUEST_5G = "Guest 5 GHz Details";
    public static final String DETAILS_GHZ_GUEST_5G_1 = "Guest 5 GHz 1 Details";
    public static final String ITALIAN = "it";
    public static final String GERMAN = "de";
    public static final String JAPANESE = "ja";
    public static final String KOREAN = "ko";
    public static final String FRENCH = "fr";
    public static final String SPANISH = "es";
    public static final String ENGLISH = "en";
    // LANG_CHINESE_SIMPLIFIED equals SIMPLIFIED_CHINESE, TRADITIONAL_CHINESE equals
    // LANG_CHINESE_TRAD, and LANG_ENGLISH equals ENGLISH. The Chinese values are BCP 47 language
    // tags with a script subtag. Locale.getLanguage() returns only "zh", so matching them needs
    // Locale.toLanguageTag() or the locale's script.
    public static final java.lang.String LANG_CHINESE_SIMPLIFIED = "zh-Hans";
    public static final java.lang.String SIMPLIFIED_CHINESE = "zh-Hans";
    public static final java.lang.String TRADITIONAL_CHINESE = "zh-Hant";
    public static final java.lang.String LANG_CHINESE_TRAD = "zh-Hant";
    public static final java.lang.String LANG_ENGLISH = "en";
    public static final java.lang.String LANG_OTHERS = "others";
    // Method names are matched as exact, case-sensitive strings. NATIVE_METHOD_START_SCAN_REPORT
    // uses "scan_report" while NATIVE_METHOD_SCAN_REPORT uses "getSummaryTaskScanReport", so the
    // two are not interchangeable.
    public static final java.lang.String NATIVE_METHOD_DEVICE_LIST = "deviceList";
    public static final java.lang.String NATIVE_METHOD_LOCATE = "locate";
    public static final java.lang.String NATIVE_METHOD_SCAN_REPORT = "getSummaryTaskScanReport";
    public static final java.lang.String NATIVE_METHOD_START_SCAN_REPORT = "scan_report";
    public static final java.lang.String NATIVE_METHOD_PLAY_SOUND = "devicePlaySound";
    public static final java.lang.String NATIVE_METHOD_GET_LOCATION = "getDeviceLastKnownLocation";
    public static final java.lang.String NATIVE_METHOD_LOCK_DEVICE = "lockDevice";
    public static final java.lang.String NATIVE_METHOD_ERASE_DEVICE = "eraseDevice";
    public static final java.lang.String NATIVE_METHOD_REMOVE_DEVICE = "removeDevice";
    public static final java.lang.String NATIVE_METHOD_DEVICE_DETAILS = "getDeviceDetails";
    public static final java.lang.String NATIVE_METHOD_GET_TASK_SUMMARY = "getTaskSummary";
    public static final java.lang.String NATIVE_METHOD_GET_ALL_USERS = "getAllMyUsers";
    public static final java.lang.String NATIVE_METHOD_GET_ACTIVE_DEVICES = "getActiveDevices";
    public static final java.lang.String NATIVE_METHOD_GET_THREATS = "getThreats";
    public static final java.lang.String NATIVE_METHOD_GET_THREATS_INFO = "getThreatsInfo";
    public static final java.lang.String NATIVE_METHOD_GET_THREATS_GROUP_INFO = "getThreatsGroupInfo";
    public static final java.lang.String NATIVE_METHOD_GET_THREAT_COUNT = "getThreatCount";
    public static final java.lang.String NATIVE_METHOD_DEVICE_CAPABILITY = "getCapability";
    public static final java.lang.String NATIVE_METHOD_GET_ACCOUNT_INFO = "getAccountInfo";
    public static final java.lang.String NATIVE_METHOD_GET_PROFILE_INFO = "getProfileInfo";
    public static final java.lang.String NATIVE_METHOD_LOGIN_SETUP = "loginSetup";
    public static final java.lang.String NATIVE_METHOD_INTERNET_TRAFFIC = "setInternetTraffic";
    public static final java.lang.String NATIVE_METHOD_LIST_ANOMLY_EXECPTION = "getListAnomalyExceptions";
    public static final java.lang.String NATIVE_METHOD_LIST_RULE = "listRule";
    public static final java.lang.String NATIVE_METHOD_SET_RULE = "setRule";
    public static final java.lang.String NATIVE_METHOD_REMOVE_RULE = "removeRule";
    // Stored with a leading "@"; code comparing against it must include that character, unlike
    // KEY_AT_THE_RATE, which is the "@" alone.
    public static final String BD_INSTRUCTION_EMAIL = "@EMAIL";
    public static final java.lang.String NATIVE_METHOD_GET_SUBSCRIPTIONS = "getSubscriptions";
}
