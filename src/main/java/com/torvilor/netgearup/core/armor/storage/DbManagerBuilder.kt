/*
 * Lazily creates one shared ArmorDBManager using double-checked locking. Only the first caller's
 * context is used, and any later context is ignored.
 */
package com.torvilor.netgearup.core.armor.storage

import android.content.Context

// Singleton object providing the DB manager instance
object DbManagerBuilder {
    @Volatile
    private var mInstance: ArmorDBManager? = null
    fun getInstance(context: Context): ArmorDBManager {
        if (mInstance == null) {
            synchronized(ArmorDBManager::class) {
                if (mInstance == null) {
                    mInstance = ArmorDBManager(context)
                }
            }
        }
        return mInstance!!
    }
}
