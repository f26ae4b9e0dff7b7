package com.torvilor.nhora.core

import android.content.Context

import java.io.Serializable

/**
 * Represents a raw string value without resource lookup or formatting.
 *
 * This class is used when you want to wrap a string value that doesn't need
 * localization or to store a string as-is. Can be used for dynamic content
 * or strings that are already formatted.
 *
 * @property value The CharSequence value to be used as-is.
 *
 * Example:
 * ```kotlin
 * val rawText = RawString("Dynamic Content")
 * val formatted = RawString(SpannableString("Bold Text"))
 * ```
 *
 * @see LocalizedString
 * @see ResourceString
 * @see QuantityResourceString
 */
internal data class RawString(val value: CharSequence) : LocalizedString, Serializable {

    /**
     * Returns the stored value unchanged and ignores the context, so spans on a SpannableString
     * are kept and no resource lookup or locale affects it.
     */
    override fun resolve(context: Context): CharSequence = value
}
