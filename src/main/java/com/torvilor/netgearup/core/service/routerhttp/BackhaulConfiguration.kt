/*
 * Declares one operation that sets up the network for Wi-Fi backhaul, and hands out a shared
 * instance that is created on first use.
 */
package com.torvilor.netgearup.core.service.routerhttp

import androidx.annotation.VisibleForTesting

interface BackhaulConfiguration {
    fun configureNetworkForWifiBackhaul()

    companion object {
        @VisibleForTesting
        var INSTANCE: BackhaulConfiguration? = null

        @JvmStatic
        fun getInstance(): BackhaulConfiguration {
            // Double-checked locking: the outer read skips the lock once an instance is set, and
            // the inner read stops two threads from each creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BackhaulConfigurationImpl().also { INSTANCE = it }
            }
        }
    }
}
