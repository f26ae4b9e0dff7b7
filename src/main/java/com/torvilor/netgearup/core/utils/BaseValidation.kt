/*
 * Checks a string against Rules, collecting characters rejected by the rule pattern or by the
 * explicit unsupported list before it tests length. The single ValidationError returned ranks
 * unsupported characters first, then too short, then too long. The companion adds a standalone
 * printable-ASCII test.
 */
package com.torvilor.netgearup.core.utils

import com.torvilor.nhora.util.extractUnsupportedChar
import com.torvilor.nhora.util.findAllUnsupportedChars
import com.torvilor.nhora.util.isTooLong
import com.torvilor.nhora.util.isTooShort

open class BaseValidation {

    /**
     * Helper function executes all basic validations
     */
    fun basicValidation(data: String?, rules: Rules): ValidationError {
        val containUnsupportedCharMessage = mutableListOf<String>()

        //check regEx
        if(rules.regEx.isNullOrEmpty().not() && data != null){
            // Both character checks are skipped for null data, which then falls through to
            // TooShort.
            data.findAllUnsupportedChars(rules.regEx.orEmpty())?.let {
                containUnsupportedCharMessage.addAll(it)
            }
        }

        //Use non Regex method for support chars
        if(rules.unsupportedChars.isNullOrEmpty().not() && data != null){
            data.extractUnsupportedChar(rules.unsupportedChars)?.let { chars ->
                containUnsupportedCharMessage.addAll(chars.map(Any::toString))
            }
        }

        return when {
            containUnsupportedCharMessage.isNotEmpty() ->{
                ValidationError.ContainUnsupportedChar(containUnsupportedCharMessage)
                }
            // Null or empty data is TooShort whatever minLimit is, and length is only checked once
            // no unsupported characters were collected.
            data.isNullOrEmpty() || data.isTooShort(rules.minLimit) ->{
                ValidationError.TooShort
            }
            data.isTooLong(rules.maxLimit) ->{
                ValidationError.TooLong
            }
            //Validation Passed
            else -> ValidationError.None
        }
    }


    companion object {

        /**
         * Check the string contains unsupported ASCII code
         * @param validateString The string that provide
         * the text on UI
         */
        @JvmStatic
        fun containUnsupportedAscii(validateString: String): Boolean {
            // Matches any character outside space through tilde, so tabs, newlines and non-ASCII
            // text all return true.
            val unsupportedAsciiRegex = Regex("[^\\x20-\\x7E]")
            return unsupportedAsciiRegex.containsMatchIn(validateString)
        }
    }
}
