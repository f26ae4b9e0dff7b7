package com.torvilor.nhora.armor

import com.torvilor.nhora.analytics.Event

/**
 * Sent when the security screen is entered; type names where it was entered from.
 */
class EnterSecurityEvent(type: String, serialNumber: String) :
    Event("EnterSecurity", EnterSecurityEventFunction(type, serialNumber))
