/*
 * Checks Wi-Fi name and passphrase input by passing length bounds, disallowed characters and the
 * printable-ASCII pattern [\x20-\x7E] to basicValidation. The returned ValidationError is then
 * mapped to a ValidatorResult holding a pass flag and a localized message, which is empty on
 * success.
 */
package com.torvilor.netgearup.core.utils

import com.torvilor.netgearup.R
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.util.joinBySpace
import com.torvilor.nhora.util.replaceSpace

fun Validator.validateWiFiSSID(data: String?, ssidLengthMaxLimit: Int, ezmeshCharEnabled: Boolean, res: com.torvilor.nhora.ui.util.AndroidResourceProvider): ValidatorResult {
    // These eight characters are rejected only when ezmeshCharEnabled is false. When it is true an
    // empty list is passed, so only the length bounds and the pattern apply.
    val unsupportedChars = listOf(';', '\'', '"', '\\', ' ', ',', ':' , '&')
    return when (val validationError = basicValidation(data, Rules(1, ssidLengthMaxLimit, if(ezmeshCharEnabled) listOf() else unsupportedChars, "[\\x20-\\x7E]"))) {
        is ValidationError.None -> ValidatorResult(true,"")
        is ValidationError.TooLong -> ValidatorResult(false,
            res.getString(R.string.validation_ssid_too_long))
        is ValidationError.TooShort -> ValidatorResult(false,
            res.getString(R.string.validation_ssid_too_short))
        is ValidationError.ContainUnsupportedChar -> ValidatorResult(false,res.getString(R.string.unsupported_characters_found, validationError.unsupportedChars.replaceSpace(res).joinBySpace()))
    }
}

fun Validator.validatePassphrase(data: String?, isWPA3: Boolean, res: com.torvilor.nhora.ui.util.AndroidResourceProvider): ValidatorResult {
    // The minimum is 8. The maximum is 127 for WPA3 and 63 otherwise, and the too-long message
    // repeats that same value, so both places must change together.
    val validatorResult = basicValidation(data, Rules(8,  if(isWPA3) 127 else 63, regEx = "[\\x20-\\x7E]"))
    return when (validatorResult) {
        is ValidationError.None -> ValidatorResult(true,"")
        is ValidationError.TooLong -> ValidatorResult(false,
            String.format(res.getString(R.string.validation_passphrase_max_character), if(isWPA3) 127 else 63))
        is ValidationError.TooShort -> ValidatorResult(false,
            res.getString(R.string.validation_passphrase_too_short))
        is ValidationError.ContainUnsupportedChar -> ValidatorResult(false,res.getString(R.string.unsupported_characters_found, validatorResult.unsupportedChars.joinBySpace()))
    }
}
