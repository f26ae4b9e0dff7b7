package com.torvilor.nhora.core

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Interface for accessing Android resources.
 *
 * This abstraction allows for better testability and decoupling from
 * the Android Context. It provides access to strings, drawables, and colors.
 *
 * Example usage:
 * ```kotlin
 * class MyAdapter(private val resourceProvider: ResourceProvider) {
 *     fun getMessage(): String {
 *         return resourceProvider.getString(R.string.hello)
 *     }
 *
 *     fun getFormattedMessage(name: String): String {
 *         return resourceProvider.getString(R.string.greeting, name)
 *     }
 * }
 * ```
 */
interface ResourceProvider {
    /**
     * Gets a localized string from the app's resources.
     *
     * @param res The resource ID of the string
     * @return The localized string
     */
    fun getString(@StringRes res: Int): String

    /**
     * Gets a boolean value from the app's resources.
     *
     * @param res The resource ID of the boolean
     * @return The boolean value
     */
    fun getBoolean(@BoolRes res: Int): Boolean

    /**
     * Gets a formatted localized string from the app's resources.
     *
     * @param resId   The resource ID of the string
     * @param formatArgs  The format arguments
     * @return The formatted localized string
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    /**
     * Gets a quantity string from the app's resources.
     *
     * @param resId The resource ID of the plural string
     * @param quantity The quantity for pluralization
     * @param formatArgs The format arguments
     * @return The formatted quantity string
     */
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any): String

    /**
     * Gets an array of strings from the app's resources.
     *
     * @param resId The resource ID of the string array
     * @return The string array
     */
    fun getStringArray(@StringRes resId: Int): Array<String>

    /**
     * Gets a drawable from context.
     *
     * @param context the context from which to read the resource.
     * @param drawable the drawable resource.
     * @return Drawable associated
     */
    fun getDrawable(context: Context, drawable: Int): Drawable?

    /**
     * Gets a drawable from the app's resources.
     *
     * @param resId The resource ID of the drawable
     * @return The drawable or null if not found
     */
    fun getDrawable(@DrawableRes resId: Int): Drawable?

    fun getColor(@ColorRes res: Int): Int

}
