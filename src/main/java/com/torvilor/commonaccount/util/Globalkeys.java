/*
 * Holds shared constants: intent and bundle keys, MFA factor types, status codes and fixed error
 * messages. Every field in an interface is implicitly public, static and final, so classes can
 * read them as Globalkeys.NAME or inherit them by implementing the interface.
 */
package com.torvilor.commonaccount.util;

public interface Globalkeys {

    String SOCIAL_PROVIDER = "facebook";
    String KEY_GIGYA_METHODNAME = "socialize.getUserInfo";

    String ACCESS_TOKEN = "access_token";
    String KEY_LOGIN = "login";
    String KEY_EMAIL_FROM_CREATE_ACCOUNT = "emailFromCreateAccount";
    String KEY_IS_FROM_CREATE_ACCOUNT="isFromCreateAccount";
    String KEY_LOGINMODE = "loginMode";

    /**
     * Success is an int, but the other error codes are strings, so each must be compared with a
     * value of its own type.
     */
    int ERROR_CODE_SUCCESS = 0;
    String ERROR_CODE_9015 = "9015";
    String ERROR_CODE_9016 = "9016";
    String ERROR_CODE_9022 = "9022";
    String ERROR_CODE_9025 = "9025";

    String KEY_TITLE = "TITLE";
    String KEY_MESSAGE = "MESSAGE";

    String KEY_IS_OPEN_ACC_MANAGEMENT="isOpenAccMgmt";
    String KEY_IS_OPEN_SUPPORT="isOpenSupport";
    String KEY_IS_BILLING_OPENED="isBillingOpened";
    String KEY_IS_LOGIN_PAGE_OPEN="isDirectLoginScreenOpened";
    String KEY_IS_SIGN_UP_PAGE_OPEN = "isDirectSignUpScreenOpened";


    /**
     * Four distinct codes, 0 to 3, for the kind of event being signalled.
     */
    int ON_REFRESH = 0;
    int ON_MFA_ENABLE = 1;
    int ON_FACTORS_REFRESH = 2;
    int ON_RECOVERY_ERROR = 3;



    String MFA_TYPE_PUSH = "PUSH";
    String MFA_TYPE_SMS = "SMS";
    String MFA_TYPE_EMAIL = "EMAIL";

    String CAM_APP_UNINSTALLED = "The application was removed from your device. Try another verification method to log in.";
    String CAM_GIGYA_EXCEPTION = "Gigya request exception";
    String CAM_MAX_FACTORS_REACHED = "Maximum allowed factors has been reached";
    String CAM_INVALID_FACTORID = "Invalid factorId (cannot found factor for this user)";
    String CAM_SECOND_STEP_AUTH_COMPLETED = "Second Step Authentication for this account is already completed";
    String CAM_MFA_RESTRICTED = "Mfa is limited for the region";
    String CAM_SOCIAL_SECURITY_TOKEN_EXPIRED = "Social security is expired";



    String KEY_HIDE_STEPS = "HIDE_STEPS";
    String FACTOR_ROLE = "factor_role";

    /**
     * Evaluates to 300; no unit is fixed here, so callers decide how it is used.
     */
    long DOWNTIME_API_DELAY = 5 * 60;
    /**
     * Evaluates to 30000.
     */
    long PROGRESS_BAR_TIMER = 30 * 1000;

    String KEY_APP_TYPE = "app_type";
    String KEY_SYSTEM_URL = "system_url";
    String KEY_PROVIDER = "provider";

    String KEY_EMAIL = "EMAIL";
    String KEY_ACCESSTOKEN = "ACCESS_TOKEN";
    String KEY_CID = "cid";
    String KEY_IS_SESSION_EXPIRED = "isSessionExpired";
    String KEY_IS_AUTO_FB_LINKING_NEEDED = "isAutoFbLinkingNeeded";
    String KEY_IS_2FA_SCREEN_OPEN = "isDirectOpen2FAScreen";
}
