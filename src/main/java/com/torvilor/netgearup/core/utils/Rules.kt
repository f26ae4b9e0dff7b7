/*
 * Holds length limits, disallowed characters and an optional regex pattern, parcelable between
 * Android components.
 */
package com.torvilor.netgearup.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rules(
    val minLimit: Int,
    val maxLimit: Int,
    val unsupportedChars: List<Char> = listOf(),
    val regEx: String? = null
) : Parcelable
