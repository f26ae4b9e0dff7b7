package com.torvilor.netgearup.core.utils

import com.torvilor.netgearup.R
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.util.joinBySpace

/**
 * Validates an admin user name: 1 to 256 characters, printable ASCII without space.
 * @return [ValidatorResult] instance.
 * If Validation has not been passed, it will include a readable message.
 */
fun Validator.validateAdminUsername(data: String?, res: AndroidResourceProvider): ValidatorResult {
    // The allowed range starts at 0x21, so unlike the password range it excludes space.
    return when(val error = basicValidation(data, Rules(minLimit = 1, maxLimit = 256, regEx = "[\\x21-\\x7E]"))){
        ValidationError.TooShort -> ValidatorResult(false, res.getString(R.string.validation_user_name_one_chars))
        ValidationError.TooLong -> ValidatorResult(false, res.getString(R.string.validation_user_name_too_long))
        is ValidationError.ContainUnsupportedChar ->
            ValidatorResult(false,
                res.getString(
                    R.string.unsupported_characters_found,
                    error.unsupportedChars.joinBySpace()
                )
            )
        // A passing result carries an empty message.
        ValidationError.None -> ValidatorResult(true, "")
    }
}

/**
 * Validates an admin password:
 * 1. 10 to 32 printable ASCII characters
 * 2. Must contain a lower case and an upper case letter and must not be "password"
 *
 * @return [ValidatorResult] instance.
 * If Validation has not been passed, it will include a message.
 */
fun Validator.validateAdminPassword(
    password: String?,
    xmlEncoded : Boolean,
    res: AndroidResourceProvider
): ValidatorResult {
    // When the password will be XML-encoded, the listed symbols are allowed. Otherwise each of
    // them found in the password is reported as unsupported.
    val specialPattern = if(xmlEncoded) emptyList() else "~!@#\$%^&*()_+{}|:\"<>?`-=[]\\;',./".toList()

    // This range starts at 0x20, so space is allowed. Length must be 10 to 32.
    val defaultAllowPattern = Rules(
        minLimit = 10,
        unsupportedChars = specialPattern,
        regEx = "[\\x20-\\x7E]",
        maxLimit = 32
    )

    return when(val error = basicValidation(password, defaultAllowPattern)){
        is ValidationError.ContainUnsupportedChar -> ValidatorResult(
            false,
            res.getString(
                R.string.unsupported_characters_found,
                error.unsupportedChars.joinBySpace()
            )
        )
        // Too long and too short share the same message, so the user is not told which limit was
        // hit.
        ValidationError.TooLong -> ValidatorResult(false, res.getString(R.string.create_admin_password_error_msg))
        ValidationError.TooShort -> ValidatorResult(false, res.getString(R.string.create_admin_password_error_msg))
        // Letter checks run only after character and length checks pass. A null password never
        // reaches here, because it yields TooShort.
        ValidationError.None -> {
            when {
                password == "password" -> ValidatorResult(false, res.getString(R.string.create_admin_password_error_msg))
                // containsMatchIn needs one lowercase letter anywhere, for example "ABCDEFGHIj"
                // passes this line.
                password != null && !Regex("(.*[a-z].*)").containsMatchIn(password) -> ValidatorResult(false, res.getString(R.string.create_admin_password_error_msg))
                password != null && !Regex("(.*[A-Z].*)").containsMatchIn(password) -> ValidatorResult(false, res.getString(R.string.create_admin_password_error_msg))
                else -> ValidatorResult(true, "")
            }
        }
    }
}
