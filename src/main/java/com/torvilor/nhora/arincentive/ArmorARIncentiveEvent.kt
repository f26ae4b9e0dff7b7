/*
 * Builds a Glassbox-type analytics event whose payload holds the result, response, serial number
 * and the current Xid from CamWrapper. Type and Reason are added only when they are non-null.
 */
package com.torvilor.nhora.arincentive

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.analytics.Event
import com.torvilor.nhora.cam.CamWrapper

class ArmorARIncentiveEvent(
    name: String,
    result: String,
    response: String,
    serialNumber: String,
    type: String?,
    reason: String?
) : Event(
    name,
    type = NtgrEventManager.EventType.GLASSBOX
) {

    init {
        payload["Result"] = result
        payload["Response"] = response
        payload["Xid"] = CamWrapper.get().xid
        payload["SerialNumber"] = serialNumber

        type?.let { payload["Type"] = type }
        reason?.let { payload["Reason"] = reason }
    }
}
