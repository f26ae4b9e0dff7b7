package com.torvilor.netgearup.seal.services.model

import com.torvilor.netgearup.core.model.responses.BaseResModel

/**
 * Answer to a subscription update; only the common response fields are read.
 */
class UpdateServicesSubscriptionResp : BaseResModel()
