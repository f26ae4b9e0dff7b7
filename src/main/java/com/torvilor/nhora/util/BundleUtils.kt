package com.torvilor.nhora.util

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleUtils {
    @JvmStatic
    fun toMap(bundle: Bundle): Map<String, Any?> {
        // Every key in the bundle appears once, mapped to its stored value, null included.
        return bundle.keySet().associateWith { bundle[it] }
    }
}

/**
 * Each entry becomes a bundle value; a value of a type a Bundle cannot hold throws
 * IllegalArgumentException.
 */
fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
