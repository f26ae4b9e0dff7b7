package com.torvilor.netgearup.seal.services.model

import com.torvilor.netgearup.core.model.responses.BaseResModel

/**
 * A null data means no payload, so callers must check before reading it.
 */
data class ServiceSessionTokenRes(var data: Data?) : BaseResModel() {

    /** The session token the service web app signs in with. */
    data class Data(var serviceToken: String?)
}
