/*
 * Supplies the router status model, billing manager and resource provider to
 * ARIncentiveDataProvider users, each injected through the constructor and exposed as an
 * overriding property.
 */
package com.torvilor.nhora.arincentive

import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.core.ResourceProvider

import javax.inject.Inject

class ARIncentiveDataProviderImpl @Inject constructor(
    override val routerStatusModel: RouterStatusModel,
    override val netgearBillingManager: NetgearBillingManager,
    override val resourceProvider: ResourceProvider
) : ARIncentiveDataProvider {
}
