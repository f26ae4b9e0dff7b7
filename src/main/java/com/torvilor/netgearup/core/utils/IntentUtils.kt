package com.torvilor.netgearup.core.utils

/**
 * Adds the immutable flag (0x4000000) to the given flags.
 */

object IntentUtils {
    @JvmStatic
    fun withImmutableFlag(flags: Int): Int {
        // 67108864 is 0x4000000. OR adds only that bit and keeps the existing flags.
        return flags or 67108864
    }
}
