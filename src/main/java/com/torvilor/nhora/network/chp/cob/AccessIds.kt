package com.torvilor.nhora.network.chp.cob

import com.torvilor.nhora.network.chp.AccessId

/**
 * The access id of a user the cloud has not handed one out to yet (the stored default).
 */
val NO_ACCESS_ID = AccessId(0)
