package com.torvilor.nhora.internet

import android.net.DhcpInfo

/**
 * The parts of the Wi-Fi manager the app reads.
 * @see NtgrWifiManagerImpl
 */
interface NtgrWifiManager {
    val dhcpInfo: DhcpInfo
    val isWifiEnabled: Boolean
}
