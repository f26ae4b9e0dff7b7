/*
 * Shared LocalizedString whose resolve returns an empty string in every context.
 */
package com.torvilor.nhora.core

import android.content.Context
import java.io.Serializable

object EmptyString : LocalizedString, Serializable {
    override fun resolve(context: Context): CharSequence {
        return ""
    }
}
