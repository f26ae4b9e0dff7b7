/*
 * Extends BaseResModel with one optional SubscriptionDetail, which is null unless the caller
 * supplies one.
 */
package com.torvilor.netgearup.seal.services.model

import com.torvilor.netgearup.core.model.responses.BaseResModel

class ServicesActivationCHPResponse(
    var data: SubscriptionDetail?= null
):BaseResModel()
