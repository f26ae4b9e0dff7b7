package com.lantavia.csdklib

import android.content.Context

/**
 * Entry point of the cloud library: init() stores the partner, app id and stage the requests use;
 * until it has run, every request answers the "not initialized" error.
 */
object InitClass {

    enum class STAGETYPE {
        RELEASE,
        BETA
    }

    @Volatile
    private var inited = false

    @JvmStatic
    fun init(context: Context, partnerId: String, appId: String, stage: STAGETYPE) {
        CloudCommWorker.setPartnerId(context, partnerId)
        CloudCommWorker.setAppId(context, appId)
        CloudCommWorker.setStageType(context, stage)
        inited = true
    }

    @JvmStatic
    fun isInited(): Boolean {
        return inited
    }

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean {
        return CloudCommWorker.checkLoginOk(context)
    }

    @JvmStatic
    fun performLogout(context: Context?) {
        CloudCommWorker.removeUserToken(context)
    }
}
