/*
 * Supplies setting overrides from SharedPreferences, read as strings under the key name prefixed
 * with OVERRIDE_PREF_. Both lookups go through ifPresent, so a key absent from the preferences
 * yields null and lets another provider answer. Booleans are parsed by pattern, and objects are
 * parsed as JSON into the key's class.
 */
package com.torvilor.nhora.config

import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.regex.Pattern

class FeatureConfigDebugOverride(
    private val pref: SharedPreferences
) : FeatureConfig.FeatureConfigProvider {
    override fun getBoolean(key: BooleanKey): Boolean? = ifPresent(key.name) {
        pref.getString(it, null).orEmpty().let { str ->
            when {
                // Matching is whole-string and case-insensitive, so "Yes" gives true, while "yes
                // please" matches neither pattern and gives null.
                TRUE_REGEX.matcher(str).matches() -> true
                FALSE_REGEX.matcher(str).matches() -> false
                else -> null
            }
        }
    }

    override fun getObject(key: ObjectKey): Any?  = ifPresent(key.name) {
        pref.getString(it, null).orEmpty().let { str ->
            gson.fromJson(str,key.klass)
        }
    }

    private fun <R>ifPresent(key: String, block: (String) -> R): R? =
        pref.takeIf { it.contains(makeKey(key)) }?.run {
            block(makeKey(key))
        }

    companion object {

        const val OVERRIDE_PREF_PREFIX = "OVERRIDE_PREF_"

        val TRUE_REGEX: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)
        /**
         * The empty alternative makes a stored empty string read as false rather than null.
         */
        val FALSE_REGEX: Pattern = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE)

        val gson = Gson()

        fun makeKey(key: String): String = OVERRIDE_PREF_PREFIX + key
    }
}
