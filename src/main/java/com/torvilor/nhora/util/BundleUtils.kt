package com.torvilor.nhora.util

import android.os.Bundle

object BundleUtils {
    @JvmStatic
    fun toMap(bundle: Bundle): Map<String, Any?> {
        // Every key in the bundle appears once, mapped to its stored value, null included.
        return bundle.keySet().associateWith { bundle[it] }
    }
}
