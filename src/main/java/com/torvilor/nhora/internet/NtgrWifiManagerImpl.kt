package com.torvilor.nhora.internet

import android.net.DhcpInfo
import android.net.wifi.WifiManager

/**
 * [NtgrWifiManagerImpl] is the default implementation for [NtgrWifiManager]
 * @property wifiManager is the [WifiManager] the calls are delegated to
 */
class NtgrWifiManagerImpl(private val wifiManager: WifiManager): NtgrWifiManager {
    /**
     * Read through on each access; nothing is cached here.
     */
    override val dhcpInfo: DhcpInfo
        get() = wifiManager.dhcpInfo

    override val isWifiEnabled: Boolean
        get() = wifiManager.isWifiEnabled
}
