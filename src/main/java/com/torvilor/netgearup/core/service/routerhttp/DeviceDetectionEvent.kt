/*
 * Builds an analytics event for one device detection attempt. The event is named by whether the
 * address contains routerlogin.net, and its map holds the resolved IP, the result and the source.
 */
package com.torvilor.netgearup.core.service.routerhttp

import android.text.TextUtils
import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.nhora.analytics.Event

class DeviceDetectionEvent(address: String, error: String, src: String, response: String) :
    Event(
        if(address.contains("routerlogin.net")) "DeviceDetection_CurrentsettingDns" else "DeviceDetection_CurrentsettingGateway",
        { val map = this
            val type = NetworkUtils.getResolvedIP(address)
            map["Type"] = type
            val result: String =
                if (error == "success") error else "err_$error"
            map["Result"] = result
            map["Source"] = src
            /**
             * The raw response is attached only when both strings are non-empty and the source is
             * cs_autoconnect.
             */
            if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(src) && src == "cs_autoconnect") {
                map["Response"] = response
            }
        })
