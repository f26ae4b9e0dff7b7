package com.torvilor.nhora.network.chp

/**
 * The one client of the cloud API. reset drops it, so the next get builds a new one for the
 * environment ChpRetrofitUtil has just loaded.
 */
class ChpApiImpl private constructor() {

    companion object {
        @Volatile
        private var instance: ChpApiImpl? = null

        @JvmStatic
        fun get(): ChpApiImpl = instance ?: synchronized(this) {
            instance ?: ChpApiImpl().also { instance = it }
        }

        @JvmStatic
        fun reset() {
            instance = null
        }
    }
}
