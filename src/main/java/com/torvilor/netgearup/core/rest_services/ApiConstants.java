/*
 * Collects the constants shared by the app's backend calls: relative endpoint paths and API method
 * names, header names, timeouts, push and purchase type tags, and the numeric and string result
 * codes that responses are checked against. Every field declared in an interface is implicitly
 * public, static and final, so any class can read these as ApiConstants.NAME, and an implementing
 * class can use the bare names. String and int fields set from literals are compile-time constants
 * copied into each caller when it is compiled, so a changed value reaches only callers that are
 * recompiled. The nested enums supply fixed sets of keys that callers can switch on.
 */
package com.torvilor.netgearup.core.rest_services;

import com.torvilor.netgearup.core.utils.ValHelper;

public interface ApiConstants {
    String XFINITYURL = "https://register.xfinity.com/";
    //WebConstants
    String APPLICATION_JSON = "application/json";
    String CONTENT_TYPE = "Content-Type";

    //XCLOUD HEADER
    String ONE_CLOUD_API_KEY = ValHelper.getInstance().valGetOCK();
    String PARTNER_ID = "com.torvilor";
    String X_DREAM_FACTORY_HEADER = "X-DreamFactoryAPIKey";
    String SESSION_TOKEN = "session";
    String X_SOURCE = "X-Source";
    String X_VERSION = "X-Version";
    String DEVICE_ID_HEADER_NAME = "deviceId";
    String SSO_TOKEN_HEADER_NAME = "ssoToken";
    String APP_ID_SUFFIX = "connect_mgmt";
    String DOWNLOAD_API = "DOWNLOAD_PIC";
    String UPLOAD_API = "UPLOAD_PIC";


    // for Bestbuy POS
    String BBY_STATUS_TRUE = "true";
    String BBY_STATUS_FALSE = "false";
    String BBY_STATUS_UNKOWN = "unknown";

    //Notification Open CASES
    int OPEN_NOTIFICATION_ERRO_CODE = 100;
    /**
     * The leading zero makes 07 an octal literal. It still equals 7, but 010 written this way
     * would mean 8, and 08 or 09 would not compile.
     */
    int NOTIFICATION_SETTING = 07;
    int SUCCES_CODE = 1;
    int FAIL_CODE = 0;

    //Default Timeout
    int TIMEOUT_SECONDS = 30;
    int TIMEOUT_30_MILI_SECONDS = 30000;
    int TIMEOUT_60_MILI_SECONDS = 60000;

    int CLIENT_SOCKET_TIMEOUT = 450;
    String PUSH_TYP_NETDUMA = "NETDUMA";
    String PUSH_TYPESPC = "PC";


    /**
     * Path values that start with /UpBackend hold no host, so they only form a URL when joined to
     * a base address. Those that end in a slash expect the next path segment to be appended
     * straight after them.
     */
    String NATIVE_ARMOR_GET_SCORE = "/UpBackend/getScoreHistory";
    String NATIVE_ARMOR_SET_SCORE = "/UpBackend/setScore";
    String GET_AVAILABLE_CONTRACTS = "ocFetchPurchaseContracts_v2";
    String ACTIVATE_TRIAL = "ocCreateCHPService";
    String PRODUCT_REGISTER = "ocProductRegister_MFA";
    String PURCHASE_FROM = "BBY_POS";
    /**
     * Category ids are held as Strings, so an int id must be converted with String.valueOf first.
     * For example, "13".equals(13) is false.
     */
    String CATEGORY_ID_FOR_NET_DUMA = "21";
    String CATEGORY_ID_FOR_ARMOR = "13";
    String CATEGORY_ID_FOR_PRO_SUPPORT = "12";
    String CATEGORY_ID_FOR_PARENTAL_CON = "15";
    String CONTRACT_NAME_ARMOR = "Armor";
    String CONTRACT_NAME_PRO_SUPPORT = "ProSUPPORT";
    String CONTRACT_NAME_CIRCLE = "Parental/Circle control";
    /**
     * These are two-letter country codes, so the United Kingdom is GB rather than UK.
     * EU_SUPPORTED_COUNTRY holds full English names instead, so a code from here will never match
     * an entry there without a mapping.
     */
    String USER_COUNTRY_US = "US";
    String USER_COUNTRY_UK = "GB";
    String USER_COUNTRY_CA = "CA";
    String CIRCLE_BASIC_PLAN = "BASIC";
    String CIRCLE_PREMIUM_PLAN = "PREMIUM";
    /**
     * This holds the same string as ACTIVATE_TRIAL, so either name yields an identical value.
     */
    String TRIAL_ACTIVATION_API_NAME = "ocCreateCHPService";
    String GET_PRODUCT_LIST = "ocCustomerGetProducts_MFA";
    String GET_PURCHASED_CONTRACTS = "ocCustomerGetContracts_MFA";
    String GET_USER_PROFILE = "ocGetUserProfile_MFA_GDPR";
    String PUSH_TYPE_BD = "BD";
    String PUSH_TYPE_FW_UPDATE = "FW_UPGRADE";
    String PUSH_TYPE_ARMOR_SCORE = "ARMOR_SCORE";
    /**
     * The value ends with a question mark, so query parameters are appended directly after it with
     * no further separator.
     */
    String CHP_STATUS = "/status?";
    String CHP_SERVICES = "/UpBackend/v1/services";
    String CHP_SERVICE_NETDUMA = "dumaos";
    /**
     * The trailing slash means a service segment is appended directly. Suffixes such as
     * CHP_SERVICES_SESSION_TOKEN and CHP_SERVICE_SUBSCRIPTIONS bring their own leading slash, so
     * joining them adds no extra separator.
     */
    String CHP_SERVICES_RELAY_SERVICES = "/UpBackend/v1/relayed-device-data/services/";
    String CHP_SERVICES_SESSION_TOKEN = "/token";
    String CHP_SERVICE_SUBSCRIPTIONS = "/subscriptions";
    String CHP_SERVICE_ALL = "all";
    String CHP_GET_PARAM_SEPARATOR = "/";
    String CHP_GET_FW_UPGRADE_STATUS = "/UpBackend/fw-upgrade/";

    String ACTION_CHECK = "Check";
    String ACTION_START = "Start";

    String SHAPE_BUILD_ENV_PROD = "PROD";
    String SHAPE_BUILD_ENV_QA = "QA";

    String SERVICES_DEACTIVATE = "DEACTIVATE";
    String SERVICES_DISABLE_AGENT = "DISABLE-AGENT";
    String SERVICES_ENABLE_AGENT = "ENABLE-AGENT";
    /**
     * The field is final, but the array's elements are not. Any code can overwrite an entry, and
     * the change is then seen by every reader for the life of the process. Entries are English
     * display names compared case-sensitively by equals, so "Czech Republic" would not match
     * "Czechia".
     */
    String[] EU_SUPPORTED_COUNTRY = new String[]{"Austria","Italy","Belgium","Latvia","Bulgaria","Lithuania",
            "Croatia","Luxembourg","Cyprus","Malta","Czechia","Netherlands","Denmark","Poland","Estonia","Portugal","Finland","Romania"
            ,"France","Slovakia","Germany","Slovenia","Greece","Spain","Hungary","Sweden","Ireland","United Kingdom"};

    enum ProgressApi {
        AST_PROGRESS, QRCODE_DELAY_POPUP
    }

    enum DeviceType {
        FOR_UNPROTECTED_DEVICES, FOR_PROTECTED_DEVICES
    }

    enum FromThreatAdapter {
        FROM_ARMOR_MOST_BLOCK_THREAT,
        FROM_ARMOR_PROTECTED_DEVICE,
        FROM_WEAK_SPOT_DEVICE,
        FROM_MOST_BLOCK_ACTIVITY
    }

    String UP_BACKEND_PC = "/UpBackend/pc";
    String REGISTER_DEVICE = "/UpBackend/deviceRegistration/";
    String REGISTER_FOR_PUSH_NOTIFICATION = "/UpBackend/registerForPushNotification/";
    String SET_USER_DATA = "/UpBackend/setUserData/";


    String GET_ST_HISTORY = "/UpBackend/getStHistory";
    String SET_USER_PREFERENCE = "/UpBackend/setUserPreference";
    String GET_USER_PREFERENCES = "/UpBackend/getUserPreference";
    String TOGGLE_BST_STATUS = "/UpBackend/toggleBstStatus";
    String POST_BST_SETTING_DATA = "/UpBackend/setBstDetails";
    String GET_BST_DETAILS = "/UpBackend/getBstDetails";
    String GET_BST_STATUS = "/UpBackend/getBstStatus";
    String GET_BEST_BUY_STATUS = "/UpBackend/checkBBYSubsStatus";
    String GET_NG_PAIR_TOKEN = "/UpBackend/getPairToken/";
    String GET_CURRENT_BDSTATUS = "/UpBackend/getCurrentBDStatus/";
    String GET_DEVICES_LIST = "/UpBackend/getDevicesList/";
    String USAGE_CATEGORY = "/categoriesUsage";
    String SITES_USAGE = "/sitesUsage";
    String GET_UP_CLOUD_CONNECTED_DEVICE_LIST = "/UpBackend/getConnectedDevices/";
    String GET_DEVICE_TAG_STATUS = "/UpBackend/updateCDTagStatus/";
    String GET_UPDATE_CD_STATUS = "/UpBackend/updateCDBlockStatus/";
    String GET_DEVICE_CUSTOMIZE_STATUS = "/UpBackend/customizeCd/";
    String REGISTER_DEVICE_NAME = "deviceRegistration";
    String SET_USER_DATA_NAME = "setUserData";

    //CIRCLE APIs

    String CATEGORIES = "/UpBackend/pc/categories";
    String CATEGORY_FILTERS = "/categoryFilters";
    String PLATFORM_FILTERS = "/platformFilters";
    String CUSTOM_FILTER_URL = "/customFilters";
    String DEVICES = "/UpBackend/pc/devices";
    String FILTERS = "/UpBackend/pc/filters";
    String NO_APICALL = "NoAPICall";


    String PRIOR_AAA_CIF = "Prior-AAA";
    String COMMON_CIF = "CIF";
    String DASHBOARD_CIF = "CIF-Dashboard";

    /**
     * Some constants here share names with String fields of this interface, such as
     * GET_BST_STATUS, VPN_STATUS, VPN_ACTIVATE, EPSB_EVENTS, NATIVE_ARMOR_GET_SCORE and
     * CLEAR_TIME_LIMIT_REWARD. In an implementing class the bare name means the String, and the
     * enum value needs the UpCloudApi prefix, except in a switch on an UpCloudApi value. ordinal()
     * follows declaration order, so inserting a constant anywhere but the end shifts the ordinals
     * of all later ones.
     */
    enum UpCloudApi {
        GET_BST_STATUS,
        UPDATE_BST_SETTING,
        BLUE, GET_BST_HISTORY,
        SET_NOTIFICATION_PREF,
        SET_FEATURE_PREF,
        GET_USER_PREF,
        GET_BST_DETAILS,
        GET_UPCLOUD_CONNECTED_DEVICE,
        GET_UPCLOUD_TAGGING_CONNECTED_DEVICE,
        GET_UPCLOUD_CUSTOMIZE_CONNECTED_DEVICE_STATUS,
        GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS,
        TOGGLE_BST,
        NATIVE_ARMOR_GET_SCORE,
        NATIVE_ARMOR_SET_SCORE,
        CIRCLE_CREATE_PROFILE,
        CIRCLE_UPDATE_PROFILE,
        CIRCLE_DELETE_PROFILE,
        CIRCLE_ADD_DEVICE_TO_PROFILE,
        CIRCLE_GET_DEVICES_PROFILE,
        CIRCLE_GET_PROFILE_LIST,
        CIRCLE_ACTIVATE_CIRCLE,
        CIRCLE_DEACTIVATE_CIRCLE,
        CIRCLE_PAUSE_INTERNET,
        CIRCLE_PAUSE_PROFILE,
        CIRCLE_GET_CATEGORIES,
        CIRCLE_GET_FILTERS,
        CIRCLE_GET_STATUS,
        CIRCLE_GET_INTERNET_STATUS,
        GET_CIRCLE_VISITED_HISTORY,
        GET_CIRCLE_FILTERED_HISTORY,
        CIRCLE_PAUSE_CONNECTEDDEVICE,
        GET_CIRCLE_USAGE_SITES,
        GET_CIRCLE_USAGE_CATEGORY,
        UPDATE_CATEGORY,
        UPDATE_PLATFORM,
        SAVE_PLATFORM_LIST,
        SAVE_CATEGORY_LIST,
        AUTHORIZE_KID_DEVICE,
        ADD_TIME_LIMIT_REWARD,
        CLEAR_TIME_LIMIT_REWARD,
        URL_MANAGER_ADD_CUSTOM_FILTER,
        URL_MANAGER_DELETE_CUSTOM_FILTER,
        CIRCLE_SET_BEDTIME,
        CIRCLE_SET_OFFTIME,
        CIRCLE_SET_TIME_LIMITS,
        SET_ADMINDEVICE_MAC,
        LIST_KID_DEVICES,
        DELETE_KID_DEVICE,
        ENABLE_CIRCLEV2,
        VPN_STATUS,
        VPN_ACTIVATE,
        VPN_CONNECT,
        VPN_DISCONNECT,
        VPN_COUNTRIES_LIST,
        UPLOAD_PROFILE_PIC,
        DOWNLOAD_PROFILE_PIC,
        DELETE_PROFILE_PIC,
        ADD_TO_APPS,
        EPSB_EVENTS, SERVICES_GET_SUBSCRIPTIONS, SERVICES_ACTIVATE
    }

    /**
     * USER_NOT_FOUND_8072 is a separate value, 8072 rather than 8702. A check against one of these
     * will not match a response carrying the other.
     */
    int USER_NOT_FOUND = 8702;
    /**
     * This code is a String, while its neighbours are ints. A response code must be compared in
     * the same type, for example with Integer.parseInt before comparing to an int, or equals
     * against the String.
     */
    String PRODUCT_NOT_REGISTERED_WITH_SAME_SSO = "2000";
    int NO_SUBSCRIPTION_EXIST = 2002;

    //Error
    String ARMOR_INIT_UNSUPPORTED_COUNTRY = "1010";
    String ARMOR_INIT_CONTRACT_ALREADY_PURCHASED = "1011";

    String ONECLOUD_TIMEOUT = "1012";
    String PRODUCT_NOT_REGISTER_WITH_SSO_CODE = "9258";
    String NO_INTERNET = "1014";

    String ARMOR_PURCHASE_SOURCE_BBY = "BBY";
    String ARMOR_PURCHASE_SOURCE_COSTCO = "Costco";
    String ARMOR_PURCHASE_SOURCE_ONLINE = "PurchasedOnline";
    String ARMOR_PURCHASE_SOURCE_BILLING = "BSDK";
    String ARMOR_PURCHASE_SOURCE_NETGEAR = "Netgear";
    String ARMOR_PURCHASE_SOURCE_BDPORTAL = "LantaVia";
    String ARMOR_PURCHASE_SOURCE_CONGO = "Congo";
    String ARMOR_PURCHASE_SOURCE_CEP_PORTAL = "SupportAgent";
    String ARMOR_PAYMENT_PLAN_TYPE_PAID = "Paid";
    String ARMOR_PAYMENT_PLAN_TYPE_TRIAL = "Trial";

    String ARMOR_PAYMENT_AUTO_RENEW_OFF = "False";
    String ARMOR_PAYMENT_AUTO_RENEW_ON = "True";
    /**
     * Three unknown-error values exist with different types and numbers: 9999 as an int here, "-1"
     * as a String next, and 460 as an int further down. Code matching one of them does not catch
     * the others.
     */
    int UNKNOWN_ERROR_UP_BACKEND=9999;
    String UNKNOWN_ERROR_CODE="-1";
    String FW_UPDATE_AVAILABE_DEEPLINK = "ntgrup://?goto=fwUpdateAvailable";

    /**
     * Declared as a boxed Integer, this is not a compile-time constant. Reading it triggers
     * interface initialization. Comparing it with == to another Integer holding 4 works only
     * because autoboxing caches values from -128 to 127, so equals or intValue is the reliable
     * comparison.
     */
    Integer REASON_TO_CALL =4;
    String VALIDATE_TOKEN = "ocAccessTokenValidate_MFA";

    String MANUAL_CIF = "Prior-ManualArmorTileBasedActivation";

    String UPDATE_BD = "/UpBackend/updateBD/";
    String REGISTRATION_SEARCH_BY_SERIAL_NUMBER = "ocRegistrationSearchBySerialNumber_JWT";
    String ARMOR_PAYMENT_PURCHASE_SUCCESS = "1017";
    /**
     * This holds the same "1017" as the Armor success code above, so a receiver cannot tell the
     * two apart by value alone.
     */
    String PRO_SUPPORT_PURCHASE_SUCCESS = "1017";
    String ARMOR_PAYMENT_PURCHASE_FAIL = "1018";
    String ARMOR_PAYMENT_UNABLE_TO_WEBVIEW_LOAD = "1019";
    String BILLING_CLOSE = "1016";
    String BILLING_NOT_REQUIRED = "2001";
    String ACCESS_TOKEN_INVALID = "1023";
    String ARMOR_PAYMENT_MAINTENANCE_DOWN = "1024";
    String ON_NETWORK_ERROR = "Cam_OnNetworkError";
    String APP_NOT_FOUND = "1106";
    String SCAN_IS_RUNNING = "1128";
    String SCAN_NOT_SUPPORTED = "1116";
    String SCAN_DETAIL_NOT_FOUND = "1108";
    String SCAN_IS_PENDING = "1129";
    String ARMOR_INIT_NO_INTERNET = "1015";

    String ORBIAPPNAME = "orbi";
    String UPAPPNAME = "up";
    String ARLO_PROD_PACKAGE_NAME = "com.torvilor.android";
    String ARLO_QA_PACKAGE_NAME = "com.torvilor.arloqa2";
    String GET_MOBILE_CONFIG = "/UpBackend/mobile-config";

    //Circle APIs
    String PROFILES = "/UpBackend/pc/profiles";
    String DEACTIVATE = "/UpBackend/pc/circle/deactivate";
    String PAUSE = "/pause";
    String PAUSE_INTERNET = "/pauseInternet";
    String STATUS = "/UpBackend/pc/status";
    String INTERNET_STATUS = "/internet/status";
    String VISITED_HISTORY = "/visitedHistory";
    String FILTERED_HISTORY = "/filteredHistory";
    String ACTIVATE = "/UpBackend/pc/circle/activate";
    String CONNECTED_DEVICES = "/connectedDevices";
    String PROFILE_PIC = "/profilePic";
    String SAVE_CATEGORY_FILTERS = "/saveCategoryFilters";
    String SAVE_PLATFORM_FILTERS = "/savePlatformFilters";
    String ADMIN_DEVICE_MAC = "/UpBackend/pc/admin-device";
    String VPN_COUNTRIES = "/UpBackend/vpn/in-home/countries";
    String VPN_STATUS = "/UpBackend/vpn/in-home/status";
    String VPN_ACTIVATE = "/UpBackend/vpn/service";
    String VPN_CONNECTION = "/UpBackend/vpn/in-home/connection";
    String UP_SOURCE = "up-android";
    String ORBI_SOURCE = "orbi-android";
    String AUTHORISE_DEVICE = "/kids/authorizeDevice";
    String TIME_LIMIT_REWARD= "/timeLimitRewards";
    String CLEAR_TIME_LIMIT_REWARD= "/timeLimitRewards/clear";
    String OFF_TIMES = "/offTimes";
    String BED_TIMES = "/bedTimes";
    String TIME_LIMITS = "/timeLimits";
    int ADMIN_DEVICE_CANNOT_BE_BLOCKED_UNBLOCKED = 9027;
    String LIST_KID_DEVICES = "/kids/devices";
    String EPSB_EVENTS = "/UpBackend/app-events";
    int NO_CONTRACT_FOUND = 9292;
    int FETCH_PURCHASE_CONTRACTS_API_FAIL = 9471;

    int API_KEY_EMPTY=8065;

    String ENABLE_DISABLE_CIRCLE = "/UpBackend/pc/circle/toggle";

    //Error codes
    int TIMEOUT_SECONDS_FOR_UPDATE_BD=90;
    int PARAMAETER_MISSING_OR_EMPTY=8051;
    int INVALID_SSO_TOKEN=8056;

    int VPN_IS_NOT_ACTIVATED = 3008;

    int CIRCLE_ACTIVATION_TIMEOUT_MILISEC = 90000;
    int UNABLE_TO_PARSE_JSON_BODY = 8000;
    /**
     * The configuration codes in this group use each value from 5050 to 5061 exactly once. A range
     * test from 5050 to 5061 therefore covers exactly these twelve.
     */
    int NO_CONFIGURATION_REQUEST_ATTEMPT = 5054;
    int INVALID_CONFIGURATION_REQUEST_DATA = 5053;
    int PREVIOUS_CONFIGURATION_ATTEMP_IN_PROGRESS = 5052;
    int DEVICE_ALREADY_CONFIGURED = 5050;
    int NO_CONFIGURATION_UPDATE_RECEIVED = 5051;
    int COB_FEATURE_NOT_SUPPORTED = 5057;
    int CONFIGURATION_REQUEST_ALREADY_COMPLETED = 5056;
    int BLANK_STATE_CLEARED = 5058;
    int GUI_BASE_SETUP_IN_PROGRESS = 5059;
    int CLOUD_ONBOARDING_IN_PROGRESS = 5060;
    int SETUP_TIME_WINDOW_EXPIRED_PLEASE_REBOOT = 5061;
    int FAILED_TO_CHECK_DEVICE_CAPABILITY = 5055;
    String ACTIVATION_TYPE_DLINK = "DLINK";
    String ACTIVATION_TYPE_AAA = "AAA";
    String ACTIVATION_TYPE_MA = "MA";
    String ACTIVATION_TYPE_AAA_RETRY = "AAARetry";
    String ACTIVATION_TYPE_NONE = "";
    int BD_SUBSCRIPTION_EXPIRED = 8076;
    int UPDATE_BD_FAILED = 8074;
    int DATABASE_NOT_CONNECTED = 8079;
    int BD_SUBSCRIPTION_FAILED = 8077;
    int REGISTER_PUSH_NOTIFICATION_FAILED = 8078;
    int BD_RECORD_NOT_EXIST = 8090;
    /**
     * Both defaults are -1, which differs from the 0 and 1 used by the two router-support flags
     * below, so a default cannot be mistaken for either flag.
     */
    int BEST_BUY_STATUS_DEFAULT =-1;
    int  ARMOR_STATUS_DEFAULT=-1;
    int BESTBUY_NOT_SUPPORTED_ROUTER=0;
    int BESTBUY_SUPPORTED_ROUTER=1;
    int PLAN_ALREADY_EXIST=8701;
    String CONNECTEDDEVICELEARNMORE = "https://kb.torvilor.com/29396/what-is-the-difference-between-2-4-GHz-and-5GHz";
    String LANTAVIA_SUBMIT = "https://www.lantavia.com/submit";
    int FEATURE_NOT_ASSOCIATED_OR_ALREADY_ACTIVATED=412;
    int  ASSET_COULD_NOT_BE_REGISTERED=9901;
    int  FAILED_TO_REGISTER_DEVICE_ACCOUNT=8091;
    int  USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED=8085;
    int  MODEL_FEATURE_COMBINATION_NOT_EXIST=8087;
    int  DEVICE_MODEL_NUMBER_NOT_EXIST_IN_UPBACKEND=8080;
    int ONE_CLOUD_EXCEPTION = 8081;
    int TOO_LONG_TIME=8062;
    int DEVICE_OFFLINE = 8061;
    int PAIR_TOKEN_NOT_EXIST = 8060;
    int PAIR_TOKEN_ALREADY_EXPIRED = 8089;
    int INVALID_ACTION = 8100;
    int DEVICE_ALREADY_ASSOCIATED_SAME_ACCOUNT=8067;
    int DEVICE_ALREADY_ASSOCIATED_DIFF_ACCOUNT=8068;
    //armorFeatureActivationStatus
    int ARMOR_DISABLED = 0;
    int ARMOR_STATUS_NOT_ACTIVATED=0;
    int ARMOR_STATUS_ACTIVATED=1;
    int ARMOR_STATUS_EXPIRED=2;
    int ARMOR_STATUS_RENEWED=3;
    int ARMOR_STATUS_ACTIVATING=5;
    int ARMOR_STATUS_BLANK=6;
    int ARMOR_STATUS_UPDATING=7;

    int CIRCLE_ALREADY_IN_SAME_STATE = 7031;
    String MY_TIME_LEARNMORE = "https://kb.torvilor.com/000062124/What-is-the-My-Time-by-NETGEAR-app-and-how-does-it-work-with-Smart-Parental-Controls";
    int NETWORK_ALREADY_IN_SAME_STATE = 7045;
    int PROFILE_IN_SAME_STATE = 7029;
    int OFF_TIME_CONTAIN_INVALID_TIME = 7035;
    int  CIRCLE_NOT_ACTIVATED=0;
    int  CIRCLE_ACTIVATED=1;
    int INVALID_FILE_SIZE = 7077;
    int INVALID_FILTER_ID = 7004;
    int CIRCLE_TOGGLE_ALREADY_IN_SAME_STATE = 7076;
    int INVALID_PROFILE_ID = 7007;
    int PROFILE_NAME_ALREADY_EXIST = 7001;
    int ERROR_IN_UPLOAD_PROFILE_PIC = 7002;
    int USER_NOT_FOUND_8072 = 8072;
    int CONN_DEVICE_IN_SAME_STATE = 7026;
    /**
     * This matches the HTTP status value 401 and is separate from HEADER_MISSING_7034. Code that
     * checks for a missing header may need to test both values.
     */
    int HEADER_MISSING = 401;
    int API_KEY_INCORRECT=8066;
    int BD_ALREADY_IN_REQUIRED_STATE = 8063;
    int PLATFORM_ALREADY_ADDED = 7081;
    int UNABLE_TO_ADD_APPS = 7080;
    int ACTIVITY_IN_PROGRESS = 8073;
    int UNABLE_TO_DELETE_PIC = 7079;
    int UNABLE_TO_DELETE_PROFILE = 7048;
    int UNABLE_TO_ADD_TIME_LIMIT = 7032;
    int UNABLE_TO_ADD_OFF_TIME = 7036;
    int UNABLE_TO_ADD_BED_TIME = 7042;
    int UNABLE_TO_ADD_TIME_LIMIT_REWARD = 7043;
    int UNABLE_TO_UPDATE_CATEGORY_FILTER = 7061;
    int UNABLE_TO_UPDATE_PLATFORM_FILTER = 7062;
    int OPERATION_NOT_ALLOWED_ON_ADMIN = 7071;
    int INVALID_CATEGORY = 7005;
    int INVALID_TIME_LIMIT = 7006;
    int ALREADY_IN_SAME_STATE = 2003;
    int INVALID_SERIAL_NO = 8070;
    int INVALID_TOKEN = 8071;
    int  SUBSCRIPTION_NOT_AQUIRED_BY_CIRCLE=7039;
    int NOT_ALLOWED_ON_DEFAULT_PROFILE = 7058;
    int NOT_PREMIUM_USER = 7003;
    int NO_SSOTOKEN_DEVICEID = 473;
    int INVALID_DATA = 8031;
    int  SUBSCRIPTION_NOT_AVAILABLE=3001;
    int  VPN_ALREADY_ACTIVATED=3000;
    int  VPN_ALREADY_DEACTIVATED=3003;
    int  SUBSCRIPTION_EXPIRED=3009;
    int  VPN_MAXIMUM_CONNECTION_LIMIT_REACHED=3004;
    int  VPN_IS_INACTIVE=3005;
    int  FAILED_TO_ACTIVATE_VPN=3006;
    int  UNKNOWN_ERROR=460;
    int  UNKNOWN_HOST_EXCEPTION=480;
    /**
     * These codes are negative, so none of them can equal any positive server or HTTP code
     * declared in this interface. The only other negative value is -1, used by the defaults and
     * UNKNOWN_ERROR_CODE, and it does not overlap these.
     */
    int  CONNECTION_EXCEPTION=-301;
    int  IO_EXCEPTION=-302;
    int  JSON_EXCEPTION=-303;
    int  JSON_PARSE_EXCEPTION=-304;
    int  SSL_EXCEPTION=-305;
    int  SSL_HANDSHAKE_EXCEPTION=-306;
    int  ERROR_FROM_X_CLOUD=8093;
    int  FAILED_FETCHING_CONNECTED_DEVICES=9015;
    int  NETWORK_NOT_CONNECTE_ERROR=470;
    int  EMPTY_MOBILE_TOKEN=471;
    int  EMPTY_SSO_TOKEN=472;
    /**
     * These two are String tags, not numbers, so they cannot be compared against the int codes
     * around them.
     */
    String CONNECT_TIMEOUT="CONNECT_TIMEOUT";
    String READ_TIMEOUT="READ_TIMEOUT";
    /**
     * The HTTP statuses here (200, 400, 404, 500) sit in the same int space as the server-defined
     * codes, so one response field can be checked against either kind.
     */
    int  SUCCES_HTTP_CODE=200;
    int  INTERNAL_SERVER_ERROR_CODE=500;
    int  HEADER_MISSING_7034=7034;
    int INVALID_ACCOUNT_ID = 8069;
    int DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT = 8075;
    int INVALID_DEVICE_OR_DEVICE_NOT_EXIST = 8059;
    int DEVICE_NOT_ASSOCIATED_WITH_SAME_ACCOUNT = 8064;
    /**
     * The value is 30010, not part of the 3000 to 3009 run of neighbouring codes, so a check
     * spanning that range would not include it.
     */
    int SUBSCRIPTION_CANCELLED =30010;
    int BAD_JSON_RESPONSE = 8888;
    int INVALID_COUNTRY_CODE = 3007;
    int BAD_REQUEST_HTTP_CODE = 400;
    int UNABLE_TO_UPLOAD_PIC = 7059;
    int NOT_FOUND_HTTP_CODE = 404;
    int ERROR_FROM_NORD_CLOUD = 3002;
}
