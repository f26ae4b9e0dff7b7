package com.torvilor.nhora.onboarding.cob.customize.model

/**
 * The admin password, security questions and Wi-Fi name the user chose before the router is
 * set up. Sections not filled in are null.
 */
data class RouterCustomizationInfo(
    var adminInfo: RouterCustomizationAdminInfo? = null,
    var securityQsInfo: RouterCustomizationSecurityQsInfo? = null,
    var wifiInfo: RouterCustomizationWifiInfo? = null
)
