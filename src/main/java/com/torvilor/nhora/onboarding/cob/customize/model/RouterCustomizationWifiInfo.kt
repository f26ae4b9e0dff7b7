/*
 * Wi-Fi name and passphrase chosen; either may be null.
 */
package com.torvilor.nhora.onboarding.cob.customize.model

data class RouterCustomizationWifiInfo(
    val ssid: String?,
    val passphrase: String?
)
