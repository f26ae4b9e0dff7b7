package com.torvilor.nhora.arincentive

import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.core.ResourceProvider

/**
 * What the auto-renew incentive use cases read: the router's state, the billing manager and the
 * app's resources.
 */
interface ARIncentiveDataProvider {
    val routerStatusModel: RouterStatusModel
    val netgearBillingManager: NetgearBillingManager
    val resourceProvider: ResourceProvider
}
