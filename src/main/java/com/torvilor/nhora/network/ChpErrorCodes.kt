/*
 * Maps the numeric error codes returned by the CHP APIs to named constants, grouped by numeric
 * range, with OK as 0 and one negative code. The companion lookup turns a code parsed from a
 * response, possibly null, back into its constant.
 */
package com.torvilor.nhora.network

/**
 * Enum class to hold the error codes related to CHP APIs
 *
 * @property code Int value
 */
enum class ChpErrorCodes(val code: Int) {
    /*
    100-199: Informational
    200-299: Successful Response
    300-399: Redirect Message
    400-499: Client Error
    500-599: Server Error
    5000-5999: Custom Error
    7000-7999: Custom Error
    8000-8999: Custom Error
    9900-9999: Custom Error
     */

    OK(0),
    /**
     * Codes in these groups do not have to be in ascending order; lookup matches only on the
     * value, and every value in the enum is distinct.
     */
    DEVICE_ALREADY_CONFIGURED(5050),
    NO_CONFIGURATION_UPDATE_RECEIVED(5051),
    PREVIOUS_CONFIGURATION_ATTEMPT_IN_PROGRESS(5052),
    INVALID_CONFIGURATION_REQUEST_DATA(5053),
    NO_CONFIGURATION_REQUEST_ATTEMPT(5054),
    FAILED_TO_CHECK_DEVICE_CAPABILITY(5055),
    COB_FEATURE_NOT_SUPPORTED(5057),
    BLANK_STATE_CLEARED(5058),
    ROUTER_GUI_BASE_SETUP_IN_PROGRESS(5059),
    CLOUD_ONBOARDING_IN_PROGRESS(5060),
    SETUP_TIME_WINDOW_EXPIRED_PLEASE_REBOOT(5061),

    MISSING_HEADER(7034),

    PARAMETER_MISSING_OR_EMPTY(8051),
    INVALID_SSO_TOKEN(8056),
    INVALID_DEVICE_OR_DEVICE_NOT_EXIST(8059),
    DEVICE_OFFLINE(8061),
    DEVICE_NOT_ASSOCIATED_WITH_SAME_ACCOUNT(8064),
    API_KEY_EMPTY(8065),
    API_KEY_INCORRECT(8066),
    DEVICE_ALREADY_ASSOCIATED(8067),
    DEVICE_ASSOCIATED_WITH_DIFFERENT_ACCOUNT(8068),
    USER_NOT_FOUND(8072),
    DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT(8075),
    REGISTER_PUSH_NOTIFICATION_FAILED(8078),
    DATABASE_NOT_CONNECTED(8079),
    ONE_CLOUD_EXCEPTION(8081),
    USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED(8085),
    FAILED_TO_REGISTER_DEVICE_ACCOUNT(8091),
    ERROR_FROM_X_CLOUD(8093),
    DEVICE_REGISTRATION_TIME_WINDOW_EXPIRED(8101),
    MAX_INVALID_ATTEMPT_LIMIT_REACHED(8102),

    UNKNOWN_ERROR_UP_BACKEND(9999),
    MISSING_SSO_TOKEN(9911),
    REMOTE_CONFIG_STATUS_TIMEOUT(9917),
    REMOTE_CONFIG_STATUS_ERROR(9918),
    MISSING_MOBILE_TOKEN(9921),
    CHECKLIST_SAME_WIFI(9922),

    /**
     * This is the only negative code in the enum.
     */
    MISSING_PARAMETERS(-111);

    companion object {
        /**
         * Scans every constant in declaration order and returns the first whose code equals the
         * value, or null if none does. Because the codes are unique there is at most one match.
         * For example, from(8061) gives DEVICE_OFFLINE, from(0) gives OK, and from(null) or
         * from(1234) gives null.
         */
        fun from(value: Int?): ChpErrorCodes? = values().find { it.code == value }
    }
}
