package com.torvilor.nhora.core

import android.content.Context

import androidx.annotation.ColorRes

import kotlin.jvm.JvmStatic

/**
 * Represents a color value that can be resolved in different contexts.
 *
 * UiColor provides a way to represent colors either by Android resource IDs
 * or hex color values, with the ability to resolve them to actual color integers
 * at runtime.
 *
 * Example:
 * ```kotlin
 * // Using resource ID
 * val primaryColor = UiColor.resource(R.color.primary)
 *
 * // Using hex color
 * val customColor = UiColor.hex("#FF5722")
 *
 * // Resolving to actual color
 * val colorInt = primaryColor.resolve(context)
 * textView.setTextColor(colorInt)
 * ```
 *
 * @see ResourceColor
 * @see HexColor
 */
interface UiColor {
    /**
     * Resolves the color to an integer color value.
     *
     * @param context The context to use for resolving resource colors
     * @return The resolved color as an integer
     */
    fun resolve(context: Context): Int

    companion object {
        /**
         * Creates a UiColor from an Android color resource ID.
         *
         * @param resourceId The resource ID of the color (e.g., R.color.primary)
         * @return A UiColor instance backed by the resource
         */
        @JvmStatic
        fun resource(@ColorRes resourceId: Int): ResourceColor = ResourceColor(resourceId)

        /**
         * Creates a UiColor from a hex color string.
         *
         * @param hexColor The hex color string (e.g., "#FF5722")
         * @return A UiColor instance backed by the hex value
         */
        @JvmStatic
        fun hex(hexColor: String): HexColor = HexColor(hexColor)
    }
}
