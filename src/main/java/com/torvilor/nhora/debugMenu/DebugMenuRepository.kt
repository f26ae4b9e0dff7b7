/*
 * Defines a debug-menu settings store in which each setting is read as a Flow and changed through
 * a suspending update call, and provides a process-wide instance that is created lazily on first
 * access.
 */
package com.torvilor.nhora.debugMenu

import androidx.annotation.VisibleForTesting
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.repository.IRepository
import kotlinx.coroutines.flow.Flow

interface DebugMenuRepository : IRepository<DebugMenuDataModel> {

    val endpoint: Flow<String>

    val optimizelyFlags: Flow<Map<String, Boolean>>

    val postDelay: Flow<Int>

    val ignoreFWUpdate: Flow<Boolean>

    val ignoreStatusEvents: Flow<Boolean>

    suspend fun updateEndpoint(endpoint: String)

    suspend fun updateOptimizelyFlags(flags: Map<String, Boolean>)

    suspend fun updatePostDelay(postDelay: Int)

    suspend fun updateIgnoreFWUpdate(ignoreFWUpdate: Boolean)

    suspend fun updateIgnoreStatusEvents(ignoreStatusEvents: Boolean)

    suspend fun updateSoapHttp(enable: Boolean)

    companion object {
        const val COB_KILL_SWITCH = "app_cob_control"
        const val APP_COB_CHECKLIST = "app_cob_checklist"
        const val APP_COB_PHYSICAL_SETUP = "app_cob_physical_setup"

        // Public and writable so tests can inject a replacement; @Volatile makes a write visible
        // to other threads.
        @VisibleForTesting
        @Volatile
        var INSTANCE: DebugMenuRepository? = null

        @JvmStatic
        val instance: DebugMenuRepository
            get() = INSTANCE ?: synchronized(this) {
                // with(DebugMenuRepositoryImpl) brings that companion's members into scope so
                // debugMenuStore resolves on the app context.
                INSTANCE ?: DebugMenuRepositoryImpl(with(DebugMenuRepositoryImpl) { NetgearUpApp.getContext().debugMenuStore }).also {
                    INSTANCE = it
                }
            }
    }
}
