package com.torvilor.nhora.core

import android.content.Context

import androidx.annotation.StringRes

import java.io.Serializable

/**
 * Represents a localized string resource with optional formatting arguments.
 *
 * This class is used to represent strings that need to be retrieved from
 * Android resources and optionally formatted with arguments.
 *
 * @property resourceId The resource ID of the string (e.g., R.string.hello).
 * @property args Format arguments to inject into the string placeholders, or empty list if none.
 *
 * Example:
 * ```kotlin
 * // Simple case
 * val message = ResourceString(R.string.hello, emptyList())
 *
 * // With formatting arguments
 * val formatted = ResourceString(
 *     R.string.welcome,
 *     listOf("Alex")
 * )
 * ```
 *
 * @see LocalizedString
 * @see QuantityResourceString
 * @see RawString
 */
data class ResourceString(
    @StringRes val resourceId: Int,
    val args: List<Any>
) : LocalizedString, Serializable {
    override fun resolve(context: Context): CharSequence =
        if (args.isEmpty()) {
            // With no args the resource text is returned without formatting, so a literal % in the
            // string is never read as a format specifier.
            context.getString(resourceId)
        } else {
            // Args pass through getArgValues with the context before being formatted into the
            // string.
            context.getString(resourceId, *context.getArgValues(args))
        }
}
