/*
 * Callback contract through which a tap on an SSID's linked image is reported.
 */
package com.torvilor.nhora.onboarding.cob.wifi.setupwifi

import com.torvilor.nhora.onboarding.cob.wifi.Ssid

interface SsidClickListener {
    fun onLinkedImageClicked(ssid: Ssid)
}
