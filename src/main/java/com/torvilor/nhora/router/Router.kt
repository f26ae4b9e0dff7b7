/*
 * Holds one router's status, timestamps and identifying strings, converting to and from a Gson
 * JsonObject. The JSON key names live in the Key companion, so the constructor and toJson must
 * stay in step with them.
 */
package com.torvilor.nhora.router

import com.google.gson.JsonObject
import com.torvilor.nhora.router.storage.ConnectionStatus
import com.torvilor.nhora.router.storage.SetupStatus

class Router {
    /**
     * Both timestamps default to the moment of construction.
     */
    var toc: Long = System.currentTimeMillis()
    var lastUpdate: Long = System.currentTimeMillis()
    var newSystemSetupStatus: SetupStatus = SetupStatus.NONE
    var connectionStatus: ConnectionStatus = ConnectionStatus.NONE
    /**
     * Strings start empty rather than null.
     */
    var wifiSsid: String? = ""
    var routerIp: String? = ""
    var serial : String? = ""
    var currentSetting : String? = ""

    /**
     * Key names are what stored JSON uses; renaming one breaks reading previously saved objects.
     */
    companion object Key {
        @JvmStatic
        val TOC: String = "toc"
        @JvmStatic
        val LAST_UPDATE: String = "last_update"
        @JvmStatic
        val NEW_SYSTEM_SETUP_STATUS: String = "onboarding_status"
        @JvmStatic
        val CONNECTION_STATUS: String = "connection_status"
        @JvmStatic
        val WIFI_SSID: String = "wifi_ssid"
        @JvmStatic
        val ROUTER_IP: String = "router_ip"
        @JvmStatic
        val SERIAL: String = "serial"
        @JvmStatic
        val CURRENTSETTING : String = "currentsetting"
    }


    constructor()

    /**
     * toc, last_update and both status codes are required: if one is absent, json[...] yields null
     * and the as-accessor throws. The four string fields are only overwritten when present.
     */
    constructor(json: JsonObject) : this() {
        toc = json[TOC].asLong
        lastUpdate = json[LAST_UPDATE].asLong
        newSystemSetupStatus = SetupStatus.from(json[NEW_SYSTEM_SETUP_STATUS].asInt)
        connectionStatus = ConnectionStatus.from(json[CONNECTION_STATUS].asInt)
        if (json.has(WIFI_SSID)) wifiSsid = json[WIFI_SSID].asString
        if (json.has(ROUTER_IP)) routerIp = json[ROUTER_IP].asString
        if (json.has(SERIAL)) serial = json[SERIAL].asString
        if (json.has(CURRENTSETTING)) currentSetting = json[CURRENTSETTING].asString
    }

    /**
     * Statuses are written as their numeric status codes. Null or empty strings are omitted, so a
     * router with serial = null round-trips through JSON with serial = "".
     */
    fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty(TOC, toc)
        jsonObject.addProperty(LAST_UPDATE, lastUpdate)
        jsonObject.addProperty(NEW_SYSTEM_SETUP_STATUS, newSystemSetupStatus.status)
        jsonObject.addProperty(CONNECTION_STATUS, connectionStatus.status)
        if (wifiSsid.isNullOrEmpty().not()) jsonObject.addProperty(WIFI_SSID, wifiSsid)
        if (routerIp.isNullOrEmpty().not()) jsonObject.addProperty(ROUTER_IP, routerIp)
        if (serial.isNullOrEmpty().not()) jsonObject.addProperty(SERIAL, serial)
        if (currentSetting.isNullOrEmpty().not()) jsonObject.addProperty(CURRENTSETTING, currentSetting)
        return jsonObject
    }
}
