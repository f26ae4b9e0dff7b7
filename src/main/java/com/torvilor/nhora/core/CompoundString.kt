/*
 * Resolves each part in order and joins their texts into one string.
 */
package com.torvilor.nhora.core

import android.content.Context
import java.io.Serializable

data class CompoundString(
    val parts: List<LocalizedString>
) : LocalizedString, Serializable {

    override fun resolve(context: Context): CharSequence = parts.joinToString(separator = "") { it.resolve(context) }
}
