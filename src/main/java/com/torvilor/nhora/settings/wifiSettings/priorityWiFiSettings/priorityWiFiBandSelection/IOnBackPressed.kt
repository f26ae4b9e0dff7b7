package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection

/**
 * A fragment that decides whether its host activity may close on back: true lets it close.
 */
interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
