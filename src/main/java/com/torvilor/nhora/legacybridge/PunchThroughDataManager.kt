/*
 * Holds one lazily created, process-wide PunchThroughModel. Readers get a shallow copy, and only
 * internet can be changed here.
 */
package com.torvilor.nhora.legacybridge

/**
 * Process-wide holder of the shared [PunchThroughModel].
 */
@Deprecated("Will delete")
class PunchThroughDataManager {
    companion object {
        @Volatile
        private var instance: PunchThroughDataManager? = null
        @JvmStatic
        fun getInstance(): PunchThroughDataManager =
            instance ?: synchronized(this) {
                instance ?: PunchThroughDataManager().also { instance = it }
            }
    }
    private val punchThroughModel  = PunchThroughModel()
    fun getValue():PunchThroughModel = punchThroughModel.copy()
    fun setInternet(internet: Boolean){
        punchThroughModel.internet = internet
    }
}
