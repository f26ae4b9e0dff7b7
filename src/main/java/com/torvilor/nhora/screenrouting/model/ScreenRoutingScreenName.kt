package com.torvilor.nhora.screenrouting.model

/**
 * Screen names used by the screen router; the `value` is the screen name
 * that gets passed in a checkpoint.
 */
enum class ScreenRoutingScreenName(val value: String) {
    /**
     * Match on value, not name: CONFIG_NOTIFY's value is "configNotify".
     */
    DASHBOARD("dashboard"),
    LEGACY("legacy"),
    SPLASH("splash"),
    CONFIG_NOTIFY("configNotify"),
    CREATE_WIFI_NETWORK("createWiFiNetwork")
}
