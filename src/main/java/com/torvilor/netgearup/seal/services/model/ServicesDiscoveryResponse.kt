package com.torvilor.netgearup.seal.services.model

import com.torvilor.netgearup.core.model.responses.BaseResModel

/**
 * The services found for the router; data is null when the response carries none.
 */
data class ServicesDiscoveryResponse(
    var data: List<DiscoveryResult>?
) : BaseResModel()
