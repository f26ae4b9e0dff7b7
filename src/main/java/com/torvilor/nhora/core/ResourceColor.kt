package com.torvilor.nhora.core

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

import java.io.Serializable

/**
 * Represents a UI color backed by an Android color resource.
 *
 * This class is used when a color should be resolved from the Android
 * color resource system, typically defined in colors.xml.
 *
 * @property resourceId The resource ID of the color (e.g., R.color.primary).
 *
 * Example:
 * ```kotlin
 * val primaryColor = ResourceColor(R.color.primary)
 * val backgroundColor = ResourceColor(R.color.background)
 *
 * // Resolve to actual color value
 * val colorInt = primaryColor.resolve(context)  // Returns color from resources
 * ```
 *
 * @see UiColor
 * @see HexColor
 */
data class ResourceColor(
    @ColorRes val resourceId: Int
) : UiColor, Serializable {
    /**
     * The context theme is passed so colors that depend on theme attributes resolve against that
     * theme; the same resourceId can therefore give different values for different Contexts.
     */
    override fun resolve(context: Context): Int =
        ResourcesCompat.getColor(context.resources, resourceId, context.theme)
}
