package com.torvilor.nhora.core

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import kotlin.jvm.JvmStatic

/**
 * LocalizedString represents a string or set of strings which need to
 * be dynamically resolved based on context and arguments.
 */
interface LocalizedString {

    /**
     * Resolve the string to its final value based on the provided
     * context and any configured arguments.
     */
    fun resolve(context: Context): CharSequence

    companion object {
        @JvmStatic
        fun empty(): EmptyString {
            return EmptyString
        }

        @JvmStatic
        fun raw(value: CharSequence): LocalizedString {
            // Empty input maps to the shared EmptyString instead of a new RawString.
            if (value.isEmpty()) {
                return EmptyString
            }
            return RawString(value)
        }

        @JvmStatic
        fun resource(@StringRes resourceId: Int, vararg args: Any): ResourceString {
            return ResourceString(resourceId, args.toList())
        }

        /**
         * quantity only picks the plural form. Format arguments go in args, so a count shown in
         * the text must be passed there too.
         */
        @JvmStatic
        fun quantity(
            @PluralsRes resourceId: Int,
            quantity: Int,
            vararg args: Any
        ): QuantityResourceString {
            return QuantityResourceString(resourceId, quantity, args.toList())
        }
    }
}
