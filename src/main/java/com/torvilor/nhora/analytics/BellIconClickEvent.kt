/*
 * Glassbox event named Enter_NotificationCenter with an empty payload.
 */
package com.torvilor.nhora.analytics

import com.torvilor.netgearup.core.control.NtgrEventManager

class BellIconClickEvent() : Event("Enter_NotificationCenter", type = NtgrEventManager.EventType.GLASSBOX) {

}
