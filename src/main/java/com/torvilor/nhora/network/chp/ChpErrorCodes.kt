package com.torvilor.nhora.network.chp

/**
 * # ChpErrorCodes
 *
 * Represents a set of error codes for the CHP backend.
 *
 * These codes are used to identify specific error conditions from the CHP backend
 * API service. Each enum constant is associated with a specific integer error code.
 *
 * ### Usage:
 * To get the `ChpErrorCodes` for the integer value
 * ```
 * val errorCode = ChpErrorCodes.from(errorCodeNumber)
 * ```
 *
 * @property code The integer error code specific to the CHP backend.
 */
enum class ChpErrorCodes(
    val code: Int
) {
    /** Represents a successful operation. */
    OK(0),
    
    /** Indicates that the device has already been configured. */
    DEVICE_ALREADY_CONFIGURED(5050),
    
    /** Indicates that no configuration update was received for the device. */
    NO_CONFIGURATION_UPDATE_RECEIVED(5051),
    
    /** Indicates that a previous configuration attempt is still in progress. */
    PREVIOUS_CONFIGURATION_ATTEMPT_IN_PROGRESS(5052),
    
    /** Indicates that the data provided in the configuration request is invalid. */
    INVALID_CONFIGURATION_REQUEST_DATA(5053),
    
    /** Indicates that no configuration request was attempted. */
    NO_CONFIGURATION_REQUEST_ATTEMPT(5054),
    
    /** Indicates that the device's capabilities could not be verified. */
    FAILED_TO_CHECK_DEVICE_CAPABILITY(5055),
    
    /** Indicates that the cloud onboarding feature is not supported on the device. */
    COB_FEATURE_NOT_SUPPORTED(5057),
    
    /** Indicates that the blank state has been cleared for the device. */
    BLANK_STATE_CLEARED(5058),
    
    /** Indicates that the base setup for the router's GUI is in progress. */
    ROUTER_GUI_BASE_SETUP_IN_PROGRESS(5059),
    
    /** Indicates that the cloud onboarding process is currently underway. */
    CLOUD_ONBOARDING_IN_PROGRESS(5060),
    
    /** Indicates that the time window for setup has expired, requiring a device reboot. */
    SETUP_TIME_WINDOW_EXPIRED_PLEASE_REBOOT(5061),
    
    /** Indicates that a required header is missing from the request. */
    MISSING_HEADER(7034),
    
    /** Indicates that a required parameter is missing or empty in the request. */
    PARAMETER_MISSING_OR_EMPTY(8051),
    
    /** Indicates that the provided Single Sign-On (SSO) token is invalid. */
    INVALID_SSO_TOKEN(8056),
    
    /** Indicates that the device is invalid or does not exist. */
    INVALID_DEVICE_OR_DEVICE_NOT_EXIST(8059),
    
    /** Indicates that the device is currently offline. */
    DEVICE_OFFLINE(8061),
    
    /** Indicates that the device is not associated with the same account as the user. */
    DEVICE_NOT_ASSOCIATED_WITH_SAME_ACCOUNT(8064),
    
    /** Indicates that the API key in the header is empty. */
    API_KEY_EMPTY(8065),
    
    /** Indicates that the API key in the header is incorrect. */
    API_KEY_INCORRECT(8066),
    
    /** Indicates that the device is already associated with an account. */
    DEVICE_ALREADY_ASSOCIATED(8067),
    
    /** Indicates that the device is associated with a different account. */
    DEVICE_ASSOCIATED_WITH_DIFFERENT_ACCOUNT(8068),
    
    /** Indicates that the user could not be found. */
    USER_NOT_FOUND(8072),
    
    /** Indicates that the device is not associated with any account. */
    DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT(8075),
    
    /** Indicates a failure during device registration for push notifications. */
    REGISTER_PUSH_NOTIFICATION_FAILED(8078),
    
    /** Indicates that the database is not connected. */
    DATABASE_NOT_CONNECTED(8079),
    
    /** Indicates an exception occurred in the One Cloud service. */
    ONE_CLOUD_EXCEPTION(8081),
    
    /** Indicates a mismatch between the user ID, email, and SSO token. */
    USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED(8085),
    
    /** Indicates a failure to register the device account. */
    FAILED_TO_REGISTER_DEVICE_ACCOUNT(8091),
    
    /** Indicates that an error was received from X CLOUD. */
    ERROR_FROM_X_CLOUD(8093),
    
    /** Indicates that the device registration time window has expired. */
    DEVICE_REGISTRATION_TIME_WINDOW_EXPIRED(8101),
    
    /** Indicates that the maximum invalid attempt limit for a device has been reached. */
    MAX_INVALID_ATTEMPT_LIMIT_REACHED(8102),
    
    /** Indicates an unknown or unspecified error from the UP backend. */
    UNKNOWN_ERROR_UP_BACKEND(9999),
    
    /** Indicates that the SSO token is missing from the request. */
    MISSING_SSO_TOKEN(9911),
    
    /** Indicates a timeout while fetching the remote configuration status. */
    REMOTE_CONFIG_STATUS_TIMEOUT(9917),

    /** Indicates an error occurred while checking the remote configuration status. */
    REMOTE_CONFIG_STATUS_ERROR(9918),

    /** Indicates that the mobile token is missing from the request. */
    MISSING_MOBILE_TOKEN(9921),
    
    CHECKLIST_SAME_WIFI(9922),
    
    /** Indicates that required parameters are missing. */
    MISSING_PARAMETERS(-111);
    
    /**
     * For example, from(8061) gives DEVICE_OFFLINE, and from(1234) gives null.
     */
    companion object {
        /**
         * # from
         *
         * Converts an integer error code into its corresponding `ChpErrorCodes` enum constant.
         *
         * @param value The integer error code to look up.
         * @return The matching `ChpErrorCodes` constant, or `null` if no match is found.
         */
        fun from(value: Int?): ChpErrorCodes? {
            // Scans every constant, so their order does not matter. Null or an unlisted code gives
            // null. Codes are unique, so at most one constant matches.
            return values().find { it.code == value }
        }
    }
}
