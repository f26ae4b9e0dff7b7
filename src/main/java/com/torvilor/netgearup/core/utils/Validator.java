/*
 * Checks text typed into the app's forms (email, passwords, SSIDs, names, IP addresses, URLs,
 * security answers) and returns ValidatorResult objects that pair a valid flag with an error
 * message read from the Context's string resources, where the empty string means valid. Static
 * helpers do the character-range and regex work, and the instance methods wrap them with resource
 * lookups. Device and router name checks go to ValidatorDelegate objects: the constructor
 * registers two, and each call picks the first one that handles the given RouterStatusModel.
 * Passphrase, SSID and admin-password rules are passed to Kotlin helper functions along with this
 * instance and a new resource provider. Several checks read global settings, such as XML-encoding
 * support, at call time, so the same input can give a different result after those settings
 * change.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.nhora.core.utils.AttachedDevice2Validator;
import com.torvilor.nhora.core.utils.AttachedDevice3Validator;
import com.torvilor.nhora.core.utils.ValidatorDelegate;
import com.torvilor.nhora.ui.util.AndroidResourceProvider;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Validator class provides common validation functions for various input fields.
 *
 */
public class Validator extends BaseValidation {
    // Max limit of Router Name
    public static final int MAX_ROUTER_NAME_LIMIT = 15;
    // Max limit of SatelliteName
    public static final int MAX_SATELLITE_NAME_LIMIT = 32;

    // Max limit of Add Edit Room name
    public static final int MAX_ADD_EDIT_ROOMNAME_LIMIT = 32;
    // Default admin password
    protected static final String DEFAULT_ADMIN_PASSWORD = "password";
    // MIN limit of Change admin username field
    protected static final int CHANGE_ADMIN_USERNAME_MIN_LIMIT = 1;
    // MAX limit of Change admin username field
    protected static final int CHANGE_ADMIN_USERNAME_MAX_LIMIT = 256;
    // MIN limit of Change admin password field
    protected static final int CHANGE_ADMIN_PSWD_MIN_LIMIT = 10;
    // MAX limit of Change admin password field
    protected static final int CHANGE_ADMIN_PSWD_MAX_LIMIT = 32;
    //Min Limit of Network Passphrase
    protected static final int NETWORK_PSWD_MIN_LIMIT = 8;
    //Max Limit of Network Passphrase for non WPA3 devices
    protected static final int NETWORK_PSWD_MAX_LIMIT = 63;
    //Max Limit of Network Passphrase for WPA3 devices
    protected static final int NETWORK_WPA_3_PSWD_MAX_LIMIT = 127;
    // Min limit of Network SSID field
    protected static final int NETWORK_SSID_MIN_LIMIT = 1;
    // Max limit of network SSID field
    public static final int NETWORK_SSID_MAX_LIMIT = 32;
    // Max limit of network SSID field series of nighthawk routers
    public static final int NETWORK_SSID_MAX_LIMIT_NIGHTHAWK = 29;
    // Matches currency symbols, XML special characters and any non-ASCII character
    public static final String REGEX_WITHOUT_SUPER_VAL = "([¥£€<&>\'\"])|[^\\x00-\\x7F]";
    // Matches any character outside printable ASCII
    public static final String REGEX_SUPER_VAL = "[^\\x20-\\x7E]";
    // Matches any printable ASCII character
    public static final String REGEX_SUPPORT_VAL = "[\\x20-\\x7E]";
    // Supported Special Chars
    public static final String SUPPORTED_SPECIAL_CHARS = "~!@#$%^&*()_+{}|:\"<>?`-=[]\\;\',./";
    /**
     * The AttachedDevice2Validator, which is also the first entry in validators. It is returned
     * whenever no registered delegate reports that it handles the device.
     */
    @NonNull
    private final ValidatorDelegate defaultValidator;

    /**
     * Ordered delegate list searched by getValidatorDelegate, where the first match wins. Because
     * the default delegate sits at index 0, it takes precedence over the WPA3-era one whenever
     * both report that they handle a device.
     */
    private final List<ValidatorDelegate> validators = new ArrayList<>();

    private final Context context;

    @Inject
    public Validator(@NonNull Context context) {
        this.context = context;
        AndroidResourceProvider resources = new AndroidResourceProvider(this.context);
        defaultValidator = new AttachedDevice2Validator(resources);
        // The insertion order sets the lookup priority: the default delegate first, then the
        // AttachedDevice3Validator.
        this.validators.add(defaultValidator);
        this.validators.add(new AttachedDevice3Validator(resources));
    }

    /**
     * Compiles the pattern on every call and uses matches(), so the whole string must fit. For
     * example, "[0-9]+" against "12a" gives false. A null pattern or a null input is logged and
     * gives false instead of throwing.
     */
    public static boolean doesMatchRegex(@Nullable String regExString, @Nullable String matchString) {
        if (regExString == null || matchString == null) {
            NtgrLogger.ntgrLog("Validator", "doesMatchRegex -> regExString or matchString is null");
            return false;
        }
        Pattern pattern = Pattern.compile(regExString);
        Matcher matcher = pattern.matcher(matchString);
        return matcher.matches();
    }

    public static boolean isEmpty(@Nullable String value) {
        // Treats null, whitespace-only text and the exact literal "N/A" as empty. The comparison
        // is case-sensitive and not trimmed, so "n/a" and " N/A " count as non-empty.
        return ((value == null) || (value.trim().equals("")) || ("N/A".equals(value)));
    }

    /**
     * This method will give complete information about the string that is entered is of super characters or not
     *
     * @param validateString : Input string
     * @return : TRUE/ FALSE, based on string is not belonging to ASCII
     */
    public static boolean checkIfSuperValidationValidate(@Nullable String validateString) {
        // Null or empty input gives false, so blank fields pass this check and are left to each
        // caller's length rules.
        return !TextUtils.isEmpty(validateString) && BaseValidation.containUnsupportedAscii(validateString);
    }

    @NonNull
    public static String extractEmojisAndSpecialCharFromString(@Nullable String validateString, @NonNull String regexPatterns) {
        if (validateString == null || validateString.isEmpty()) {
            return "";
        }
        // Round-trips the text through UTF-8 bytes. For well-formed text this gives back the same
        // characters; an unpaired surrogate is replaced during encoding.
        byte[] utf8Bytes = validateString.getBytes(StandardCharsets.UTF_8);
        validateString = new String(utf8Bytes, StandardCharsets.UTF_8);
        Pattern pattern = Pattern.compile(regexPatterns);
        Matcher matcher = pattern.matcher(validateString);
        List<String> currentMatchList = new ArrayList<>();
        // find() walks the non-overlapping matches from left to right, and the contains check on
        // the list drops repeats.
        while (matcher.find()) {
            String matchGroup = matcher.group();
            if (!currentMatchList.contains(matchGroup)) {
                currentMatchList.add(matchGroup);
            }
        }
        return TextUtils.join(",", currentMatchList);
    }

    /**
     * Accepts only whole numbers from 1 to 1024 inclusive. "1024" passes and "1025" fails. "abc",
     * "0" and an out-of-range value such as "99999999999" all leave intValue at 0 (the last two
     * through the logged NumberFormatException), so they fail.
     */
    public static boolean checkIfSpeedTestDataIsValid(@Nullable String speedTestSettingData) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(speedTestSettingData)) {
            int intValue = 0;
            try {
                if (speedTestSettingData!=null)
                    intValue = Integer.parseInt(speedTestSettingData);
            } catch (NumberFormatException exception) {
                NtgrLogger.ntgrLog("Validator", "checkIfSpeedTestDataIsValid", exception);
            }
            if (intValue > 0 && intValue <=1024) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns true only when XML encoding is unsupported and some character is not a letter,
     * digit, space or hyphen. For example, "my-net_1" returns true because of '_'. When XML
     * encoding is supported, the condition can never hold, so the result is always false.
     */
    public static boolean isNotSupportSpecialChar(@NonNull String validateString) {
        NtgrLogger.ntgrLog("Validator", "isNotSupportSpecialChar: validateString = " + validateString);
        for (char ch : validateString.toCharArray()) {
            String subString = "" + ch;
            // The global XML-encoding setting is read again for every character, not once per
            // call.
            if (!GlobalModeSetting.isXMLEncodingSupported() && !subString.matches("[A-Za-z0-9 ]") && !"-".contains(subString)) {
                NtgrLogger.ntgrLog("Validator", "isNotSupportSpecialChar: not supporting");
                return true;
            }
        }
        return false;
    }

    /**
     * This method will provide information about the input string that is entered is having ASCII character or not,
     * If string having special characters, valid/ invalid both cases, then corresponding ASCII character defined in
     * ASCII table are allowed.
     *
     * @param validateString : Input string
     * @return value of type ValidationType : VALID/ CONTAINS_INVALID/ SPECIAL_CHARACTER
     */
    @NonNull
    public static ValidationType checkIfSuperValidationExcludingValidate(@Nullable String validateString) {
        // Null or empty input falls straight through with this VALID default.
        ValidationType validationType = ValidationType.VALID; // If ASCII string doesn't contain Special character
        if (validateString == null || validateString.isEmpty()) {
            return validationType;
        }
        // looping through each character of string and validate with ASCII character
        for (int index = 0; index < validateString.length(); index++) {
            char asciiChar = validateString.charAt(index);
            // checking with supported ASCII values
            if ((asciiChar < 32) || (asciiChar > 126)) {
                validationType = ValidationType.SPECIAL_CHARACTER;
                break;
            }
            // Not supported @ and & ASCII values
            else if ((asciiChar == 64) || (asciiChar == 38)) {
                validationType = ValidationType.CONTAINS_INVALID;
                break;
            } else {
                NtgrLogger.ntgrLog("Validator", "No action required");
            }
        }
        return validationType;
    }

    @NonNull
    public ValidatorResult validateEmail(@Nullable String email) {
        boolean isValid = false;
        if (checkIfSuperValidationValidate(email)) {
            return new ValidatorResult(isValid, context.getString(R.string.please_enter_english_string));
        }
        if (email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isValid = true;
        }
        String errorString = "";
        if (!isValid) {
            errorString = context.getString(R.string.validation_bad_email);
        }
        return new ValidatorResult(isValid, errorString);
    }

    @NonNull
    public ValidatorResult validatePassphrase(@Nullable String value, double wpa3Support, int encryptionPosition) {
        return WiFiCredentialsValidatorKt.validatePassphrase(this, value, isWPA3(wpa3Support, encryptionPosition), new AndroidResourceProvider(context));
    }

    @NonNull
    public ValidatorResult validatePassphrase(@Nullable String value, double wpa3Support, @NonNull String pendingSecurityMode) {
        return WiFiCredentialsValidatorKt.validatePassphrase(this, value, isWPA3(wpa3Support, pendingSecurityMode), new AndroidResourceProvider(context));
    }

    @NonNull
    public ValidatorResult validateChangeAdminPassword(@Nullable String password) {
        return validateChangeAdminPassword(password, getXmlEncoded());
    }

    @NonNull
    public ValidatorResult validateChangeAdminPassword(@Nullable String password, boolean xmlEncoded) {
        return AdminCredentialsValidatorKt.validateAdminPassword(this, password, xmlEncoded, new AndroidResourceProvider(context));
    }

    @NonNull
    public ValidatorResult confirmPasswordsMatch(@Nullable String firstPass, @Nullable String secondPass) {
        boolean isValid = false;
        if (checkIfSuperValidationValidate(firstPass)) {
            return new ValidatorResult(isValid, context.getString(R.string.please_enter_english_string));
        }
        if (secondPass != null && secondPass.equals(firstPass)) {
            isValid = true;
        }
        String errorString = "";
        if (!isValid) {
            errorString = context.getString(R.string.validation_password_must_match);
        }
        return new ValidatorResult(isValid, errorString);
    }

    @NonNull
    public ValidatorResult validateSSID(@Nullable String value) {
        // The product-type check picks the SSID maximum: 29 characters for that series, 32
        // otherwise.
        return validateSSID(value, ProductTypeUtils.isNighthawk() ? Validator.NETWORK_SSID_MAX_LIMIT_NIGHTHAWK : Validator.NETWORK_SSID_MAX_LIMIT);
    }

    @NonNull
    public ValidatorResult validateSSID(@Nullable String value, int ssidLengthMaxLimit) {
        // Also passes a global character-set flag that is read at call time.
        return WiFiCredentialsValidatorKt.validateWiFiSSID(this, value, ssidLengthMaxLimit, GlobalModeSetting.getEzmeshCharEnabled(), new AndroidResourceProvider(context));
    }

    @NonNull
    public ValidatorResult validateFirstNameNotBlank(@Nullable String firstName) {
        if (checkIfSuperValidationValidate(firstName)) {
            return new ValidatorResult(false, context.getString(R.string.please_enter_english_string));
        }
        return (firstName != null && firstName.length() >= 1) ? new ValidatorResult(true, "") : new ValidatorResult(false,
                context.getString(R.string.validation_first_name_too_short));
    }

    @NonNull
    public ValidatorResult validateLastNameNotBlank(@Nullable String lastName) {
        if (checkIfSuperValidationValidate(lastName)) {
            return new ValidatorResult(false, context.getString(R.string.please_enter_english_string));
        }
        return (lastName != null && lastName.length() >= 1) ? new ValidatorResult(true, "") : new ValidatorResult(false,
                context.getString(R.string.validation_last_name_too_short));
    }

    @NonNull
    public ValidatorResult validateUserNameNotBlank(@Nullable String userName) {
        if (checkIfSuperValidationValidate(userName)) {
            return new ValidatorResult(false, context.getString(R.string.please_enter_english_string));
        }
        return (userName != null && userName.length() >= 1) ? new ValidatorResult(true, "") : new ValidatorResult(false,
                context.getString(R.string.validation_account_name_too_short));
    }

    @NonNull
    public ValidatorResult validateUserNameNotEmpty(@Nullable String userName) {
        // Checks only that the string is non-empty, with no ASCII screen, unlike
        // validateUserNameNotBlank.
        return ((userName != null) && (userName.length() >= 1)) ? new ValidatorResult(true, "") : new ValidatorResult(false, context.getString(R.string.validation_account_name_too_short));
    }

    @NonNull
    public ValidatorResult validatePasswordNotBlank(@Nullable String password) {
        // Any non-empty password passes; the strength rules are in the separate hasPassword* and
        // isPasswordLengthValid methods.
        return ((password != null) && (password.length() >= 1)) ? new ValidatorResult(true, "") : new ValidatorResult(false, context.getString(R.string.validation_password_name_too_short));
    }

    /** The older login screen's form of validateUserNameNotBlank. */
    @NonNull
    public ValidationResult checkUsername(@Nullable String username) {
        // Copies the flag and the message into the ValidationResult type used by the older screen,
        // so the two login paths apply the same rule.
        ValidatorResult result = validateUserNameNotBlank(username);
        return new ValidationResult(result.valid, result.error);
    }

    /** The older login screen's form of validatePasswordNotBlank. */
    @NonNull
    public ValidationResult checkPassword(@Nullable String password) {
        ValidatorResult result = validatePasswordNotBlank(password);
        return new ValidationResult(result.valid, result.error);
    }

    @NonNull
    public ValidatorResult validateIp(@Nullable String ipAddress) {
        boolean isValid = false;
        if (checkIfSuperValidationValidate(ipAddress)) {
            return new ValidatorResult(isValid, context.getString(R.string.please_enter_english_string));
        }
        if (ipAddress != null && !TextUtils.isEmpty(ipAddress) && Patterns.IP_ADDRESS.matcher(ipAddress).matches()) {
            isValid = true;
        }
        String errorString = "";
        if (!isValid) {
            errorString = context.getString(R.string.validation_not_valid_ip_address);
        }
        return new ValidatorResult(isValid, errorString);
    }

    private boolean getXmlEncoded() {
        return GlobalModeSetting.isXMLEncodingSupported();
    }

    @NonNull
    public ValidatorResult validateAnswer(@Nullable String value) {
        return validateAnswer(value, getXmlEncoded());
    }

    @NonNull
    public ValidatorResult validateAnswer(@Nullable String value, boolean xmlEncoded) {
        NtgrLogger.ntgrLog("Validator", "ValidatorResult: xmlEncoded = " + xmlEncoded);
        if (value != null && value.length() >= 1) {
            if (xmlEncoded) {
                if (checkIfSuperValidationValidate(value)) {
                    return new ValidatorResult(false, context.getString(R.string.security_answer_validate_special_char));
                }
            } else {
                for (char ch : value.toCharArray()) {
                    String subString = "" + ch;
                    if (!subString.matches("[A-Za-z0-9 ]")) {
                        NtgrLogger.ntgrLog("Validator", "validateAnswer: subString = " + subString);
                        return new ValidatorResult(false, context.getString(R.string.security_answer_validate_No_special_char));
                    }
                }
            }
            if (value.length() > 64) {
                return new ValidatorResult(false, context.getString(R.string.validation_answer_too_long));
            }
            return new ValidatorResult(true, "");
        }
        return new ValidatorResult(false, context.getString(R.string.validation_answer_too_short));
    }

    @NonNull
    public ValidatorResult validateQuestion(int position) {
        // Only position 0 is rejected; any other index, including a negative one, is accepted.
        return position == 0 ? new ValidatorResult(false, context.getString(R.string.validation_question)) : new ValidatorResult(true, "");
    }

    @NonNull
    public ValidatorResult validateCountryNameNotBlank(@Nullable String countryName) {
        return countryName != null && countryName.length() >= 1 ? new ValidatorResult(true, "") : new ValidatorResult(false,
                context.getString(R.string.validation_country_name_too_short));
    }

    @NonNull
    public ValidatorResult validateStateNameNotBlank(@Nullable String stateName) {
        return stateName != null && stateName.length() >= 1 ? new ValidatorResult(true, "") : new ValidatorResult(false,
                context.getString(R.string.validation_state_name_too_short));
    }

    @NonNull
    public ValidatorResult validateZipCodeNotBlank(@Nullable String zipCode) {
        return zipCode != null && zipCode.length() >= 1 ? new ValidatorResult(true, "") : new ValidatorResult(false,
                context.getString(R.string.validation_zip_code_too_short));
    }

    /**
     * method to validate router name
     *
     * @param routerName of type String
     * @return ValidatorResult based on validate rules
     */
    @NonNull
    public ValidatorResult validateRouterName(@Nullable String routerName, @NonNull RouterStatusModel routerStatusModel) {
        return validateRouterName(routerName, ValidateNetgearDeviceType.ROUTER, routerStatusModel);
    }

    /**
     * method to validate router name
     *
     * @param routerName of type String
     * @return ValidatorResult based on validate rules
     */
    @NonNull
    public ValidatorResult validateRouterName(@Nullable String routerName, @NonNull ValidateNetgearDeviceType validateNetgearDeviceType, @NonNull RouterStatusModel routerStatusModel) {
        // Maps the device type to a display label, which the delegate receives as
        // associatedDeviceName, presumably for its messages. ROUTER and any other value use the
        // router label.
        String deviceType;
        switch (validateNetgearDeviceType) {
            case EXTENDER:
                deviceType = context.getString(R.string.connected_device_extender);
                break;
            case SATELLITE:
                deviceType = context.getString(R.string.satellite);
                break;
            default:
                deviceType = context.getString(R.string.connected_device_router);
        }
        return validateRouterName(routerName, routerStatusModel, deviceType);
    }

    /**
     * method to validate extender name
     *
     * @param extenderName of type String
     * @return ValidatorResult based on validate rules
     */
    @NonNull
    public ValidatorResult validateExtenderName(@Nullable String extenderName, @NonNull RouterStatusModel routerStatusModel) {
        return validateRouterName(extenderName, ValidateNetgearDeviceType.EXTENDER, routerStatusModel);
    }

    public enum ValidateNetgearDeviceType {
        ROUTER,
        SATELLITE,
        EXTENDER
    }

    private enum ValidationType {
        SPECIAL_CHARACTER,
        CONTAINS_INVALID,
        VALID
    }

    @NonNull
    public ValidatorResult validateDeviceName(@Nullable String deviceName, @NonNull RouterStatusModel routerStatusModel) {
        // Validation depends on which delegate claims the device in routerStatusModel.
        return getValidatorDelegate(routerStatusModel).validateDeviceName(deviceName);
    }

    @NonNull
    public Integer getDeviceNameMaxLength(@NonNull RouterStatusModel routerStatusModel, @NonNull ValidateNetgearDeviceType validateNetgearDeviceType) {
        // The maximum length comes from the chosen delegate, so it can differ between device
        // families.
        return getValidatorDelegate(routerStatusModel).getDeviceNameMaxLength(validateNetgearDeviceType);
    }
    @NonNull
    public ValidatorResult validateRouterName(@Nullable String routerName,  @NonNull RouterStatusModel routerStatusModel,
                                              @NonNull String associatedDeviceName){
        return getValidatorDelegate(routerStatusModel).validateRouterName(routerName, associatedDeviceName);
    }

    @NonNull
    private ValidatorDelegate getValidatorDelegate(@NonNull RouterStatusModel routerStatusModel) {
        // Returns the first delegate in list order that claims the device; if none does, the
        // default delegate is returned.
        for (ValidatorDelegate validator : this.validators) {
            if (validator.handlesDevice(routerStatusModel)) {
                return validator;
            }
        }
        return defaultValidator;
    }
    /**
     * method to validate satellite name
     *
     * @param satelliteName of type String
     * @return ValidatorResult based on validate rules
     */
    @NonNull
    public ValidatorResult validateSatelliteName(@Nullable String satelliteName, @NonNull RouterStatusModel routerStatusModel) {
        return validateRouterName(satelliteName, ValidateNetgearDeviceType.SATELLITE, routerStatusModel);
    }

    @NonNull
    public ValidatorResult validateProfileName(@Nullable String profileName, @Nullable List<Profile> profileList) {
        int profileNameMaxLength = 60;
        if (profileName == null || profileName.isEmpty()) {
            return new ValidatorResult(false, context.getString(R.string.profile_empty));
        } else if (profileName.length() > profileNameMaxLength) {
            return new ValidatorResult(false, context.getString(R.string.profile_too_long));
        } else if (profileList != null) {
            for (Profile profile : profileList) {
                if (profileName.equalsIgnoreCase(profile.getName())) {
                    return new ValidatorResult(false, context.getString(R.string.profile_exists_error));
                }
            }
        }
        return new ValidatorResult(true, "");
    }

    @NonNull
    public ValidatorResult validateOfftimeName(@Nullable String offtimeName, @NonNull String id, @Nullable List<FlexOffTime> offTimeList) {
        int offtimeNameMaxLength = 60;
        if (offtimeName == null || offtimeName.isEmpty()) {
            return new ValidatorResult(false, context.getString(R.string.offtime_empty));
        } else if (offtimeName.length() > offtimeNameMaxLength) {
            return new ValidatorResult(false, context.getString(R.string.offtime_too_long));
        } else if(isContainSomeSpecialChar(offtimeName)) {
            return new ValidatorResult(false, context.getString(R.string.offtime_restrict_symbol));
        } else if (offTimeList != null) {
            for (FlexOffTime offTime : offTimeList) {
                if (offtimeName.equalsIgnoreCase(offTime.getName())) {
                    if (!offTime.getId().equals(id)) {
                        return new ValidatorResult(false, context.getString(R.string.offtime_exists_error));
                    }
                }
            }
        }
        return new ValidatorResult(true, "");
    }

    private boolean isContainSomeSpecialChar(@NonNull String offtimeName) {
        return offtimeName.contains("+")||offtimeName.contains(",") || offtimeName.contains(";") || offtimeName.contains("&");
    }

    private boolean isWPA3(double wpa3Support, int encryptionPosition) {
        return FeatureListHelper.isWPA3Supported(wpa3Support) && encryptionPosition == 2;
    }

    private boolean isWPA3(double wpa3Support, @NonNull String pendingSecurityMode) {
        return FeatureListHelper.isWPA3Supported(wpa3Support) && "WPA3-Personal".equalsIgnoreCase(pendingSecurityMode);
    }

    @NonNull
    public ValidatorResult validateURL(@Nullable String url, @Nullable List<CustomFilterState> customFilterStates) {
        String regex = "^(https?://)?(www\\.)?([-a-zA-Z-0-9]{1,63}\\.){0,3}?[a-zA-Z0-9][-a-zA-Z0-9]{0,61}[a-zA-Z0-9]\\.[a-zA-Z]{2,61}";

        Pattern pattern = Pattern.compile(regex);
        if (url == null || !pattern.matcher(url).matches()) {
            return new ValidatorResult(false, context.getString(R.string.invalid_url));
        } else if (CircleUIHelper.isCircleUrlContainsPath(url)) {
            return new ValidatorResult(false, context.getString(R.string.invalid_url));
        } else if (customFilterStates != null && isDuplicate(CircleUIHelper.removeSchemeFromUrl(url), customFilterStates)) {
            return new ValidatorResult(false, context.getString(R.string.duplicate_url));
        }

        return new ValidatorResult(true, "");
    }

    /**
     * Stops at the first case-insensitive match. A null url is never a duplicate.
     */
    private boolean isDuplicate(@Nullable String url, @NonNull List<CustomFilterState> customFilterStates) {
        boolean duplicate = false;
        for (CustomFilterState state : customFilterStates) {
            if (url != null && url.equalsIgnoreCase(state.getSite())) {
                duplicate = true;
                break;
            }
        }
        return duplicate;
    }

    @NonNull
    public ValidatorResult validateURL(@NonNull String url) {
        String regex = "^(https?://)?(www\\.)?([-a-zA-Z-0-9]{1,63}\\.){0,3}?[a-zA-Z0-9][-a-zA-Z0-9]{0,61}[a-zA-Z0-9]\\.[a-zA-Z]{2,61}";

        Pattern pattern = Pattern.compile(regex);
        // StringUtils.isEmpty treats both null and "" as empty, so either gets the invalid-URL
        // message before the regex runs.
        if (org.apache.commons.lang3.StringUtils.isEmpty(url) || !pattern.matcher(url).matches()) {
            return new ValidatorResult(false, context.getString(R.string.invalid_url));
        } else if (CircleUIHelper.isCircleUrlContainsPath(url)) {
            return new ValidatorResult(false, context.getString(R.string.invalid_url));
        }

        return new ValidatorResult(true, "");
    }

    /**
     * Valid lengths run from 10 to 32 characters inclusive; for example, 9 fails and 32 passes.
     */
    public boolean isPasswordLengthValid(@Nullable String password) {
        NtgrLogger.ntgrLog("Validator", "isPasswordLengthValid");
        if (password == null) {
            return false;
        }
        return password.length() >= CHANGE_ADMIN_PSWD_MIN_LIMIT && password.length() <= CHANGE_ADMIN_PSWD_MAX_LIMIT;
    }

    public boolean hasPasswordUpperLetter(@Nullable String password) {
        NtgrLogger.ntgrLog("Validator", "hasPasswordUpperLetter");
        if (password == null) {
            return false;
        }
        // The .* on each side lets a single A-Z character anywhere satisfy the full-string match.
        Pattern pattern = Pattern.compile("(.*[A-Z].*)");
        Matcher matcher = pattern.matcher(password);

        return matcher.matches();
    }

    public boolean hasPasswordLowerLetter(@Nullable String password) {
        NtgrLogger.ntgrLog("Validator", "hasPasswordLowerLetter");
        if (password == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("(.*[a-z].*)");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * True as soon as one character appears in SUPPORTED_SPECIAL_CHARS. A space is not in that
     * set, so "Pass word1" does not count.
     */
    public boolean hasPasswordSpecialChar(@NonNull String password) {
        NtgrLogger.ntgrLog("Validator", "hasPasswordSpecialChar");
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        boolean isContainSpecialChar = false;
        for (char ch : password.toCharArray()) {
            String subString = "" + ch;
            if (SUPPORTED_SPECIAL_CHARS.contains(subString)) {
                isContainSpecialChar = true;
                break;
            }
        }
        return isContainSpecialChar;
    }

    @NonNull
    public ValidatorResult validateRoomNameLength(@Nullable String routerName) {
        NtgrLogger.ntgrLog("Validator", "validateRoomNameLength room name is:" + routerName);
        int maxRoomNameLength = 32;
        String routerLabel = context.getString(R.string.wifi_analy_roomname);
        if (routerName == null || routerName.length() < 1) {
            NtgrLogger.ntgrLog("Validator", "validateRoomNameLength room name is too short");
            return new ValidatorResult(false, context.getString(R.string.validation_roomname_too_short, routerLabel));
        }
        if (routerName.length() > maxRoomNameLength) {
            NtgrLogger.ntgrLog("Validator", "validateRoomNameLength room name is too long" + routerName.length());
            // The message is formatted with the room label and the 32-character limit.
            return new ValidatorResult(false, context.getString(R.string.validation_roomname_too_long, routerLabel, maxRoomNameLength));
        }
        Pattern pattern = Pattern.compile("^[a-zA-Z#][a-zA-Z0-9 ]*");
        Matcher matcher = pattern.matcher(routerName.trim());
        if (!matcher.matches()) {
            NtgrLogger.ntgrLog("Validator", "validateRoomNameLength room name donot matches the rules");
            return new ValidatorResult(false, context.getString(R.string.wifi_analy_room_name_check));
        }
        return new ValidatorResult(true, "");
    }
}
