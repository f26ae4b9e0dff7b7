/*
 * Builds an InternetCheck analytics event that records the checked address, its result and the
 * address's resolved IP.
 */
package com.torvilor.netgearup.core.service.routerhttp

import com.torvilor.netgearup.core.utils.NetworkUtils
import com.torvilor.nhora.analytics.Event

class InternetCheckEvent(address: String, result: String, csTime: Long) :
    Event(
        "InternetCheck",
        { val map = this
            map["Type"] = address
            map["Result"] = result
            map["ResolvedIP"] = NetworkUtils.getResolvedIP(address)
            /**
             * A csTime of zero counts as absent, so the CSTime key is left out.
             */
            if (csTime != 0L) {
                map["CSTime"] = java.lang.Long.toString(csTime)
            }
        })
