/*
 * Extends BaseResModel with a nullable SubscriptionDetail list; it has no default, so Kotlin
 * callers must pass it.
 */
package com.torvilor.netgearup.seal.services.model

import com.torvilor.netgearup.core.model.responses.BaseResModel

data class ServicesSubscriptionResponse(
    var data: List<SubscriptionDetail>?
):BaseResModel()
