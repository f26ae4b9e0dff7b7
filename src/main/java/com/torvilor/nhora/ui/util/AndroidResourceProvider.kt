/*
 * Serves resource lookups from the Hilt-injected application context, so results follow
 * application-level configuration. Colors and the one-argument drawable lookup resolve theme
 * attributes against that context's theme.
 */
package com.torvilor.nhora.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.core.content.res.ResourcesCompat
import com.torvilor.nhora.core.ResourceProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AndroidResourceProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : ResourceProvider {
    override fun getColor(res: Int): Int {
        return ResourcesCompat.getColor(context.resources, res, context.theme)
    }

    override fun getString(res: Int): String {
        return context.resources.getString(res)
    }

    override fun getString(resId: Int, vararg formatArgs: Any): String {
        return context.resources.getString(resId, *formatArgs)
    }

    override fun getStringArray(@ArrayRes resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }

    override fun getQuantityString(
        @PluralsRes resId: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): String {
        // The quantity picks the locale's plural form, for example "one" or "other" in English,
        // and formatArgs fill the chosen string.
        return context.resources.getQuantityString(resId, quantity, *formatArgs)
    }

    override fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, resId, context.theme)
    }

    /**
     * The context parameter shadows the injected one, and no theme is passed, so theme attribute
     * references inside the drawable are not resolved.
     */
    override fun getDrawable(context: Context, drawable: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, drawable, null)
    }

    override fun getBoolean(@BoolRes res: Int): Boolean {
        return context.resources.getBoolean(res)
    }

}
