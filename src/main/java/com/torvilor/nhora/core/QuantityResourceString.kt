package com.torvilor.nhora.core

import android.content.Context

import androidx.annotation.PluralsRes

import java.io.Serializable

/**
 * Represents a localized string resource that supports plural quantities.
 *
 * This class is used when a string needs to be pluralized based on a quantity
 * (e.g., 0 items, 1 item, 2 items) and may include format arguments.
 *
 * @property resourceId The resource ID of the plural string (e.g., R.plurals.num_items).
 * @property quantity The number used to determine which plural form to use.
 * @property args Format arguments to inject into the string placeholders, or empty list if none.
 *
 * Example:
 * ```kotlin
 * val pluralMessage = QuantityResourceString(
 *     R.plurals.num_items,
 *     itemCount,
 *     emptyList()
 * )
 * ```
 *
 * @see LocalizedString
 * @see ResourceString
 * @see RawString
 */
data class QuantityResourceString(
    @PluralsRes val resourceId: Int,
    val quantity: Int,
    val args: List<Any>
) : LocalizedString, Serializable {
    /**
     * The quantity only selects the plural form and is not inserted into the text, so a count
     * shown in the string must also be in args. Args pass through getArgValues with the context
     * first.
     */
    override fun resolve(context: Context): CharSequence =
        context.resources.getQuantityString(resourceId, quantity, *context.getArgValues(args))
}
