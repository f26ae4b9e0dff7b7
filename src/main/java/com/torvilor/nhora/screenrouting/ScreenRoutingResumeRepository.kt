/*
 * Declares persistence for the last screen the user saw, on top of the generic checkpoint
 * repository, and provides one process-wide instance that is created lazily from a store bound to
 * the application context.
 */
package com.torvilor.nhora.screenrouting

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.repository.IRepository
import com.torvilor.nhora.repository.ScreenRoutingResumeRepositoryImpl
import com.torvilor.nhora.screenrouting.model.ScreenRouterCheckpoint

interface ScreenRoutingResumeRepository : IRepository<ScreenRouterCheckpoint> {

    suspend fun updateLastScreenSeen(target: String)

    suspend fun clearLastSeen()

    companion object {
        @Volatile
        var INSTANCE: ScreenRoutingResumeRepository? = null

        @JvmStatic
        fun getInstance(): ScreenRoutingResumeRepository {
            // A first read of the volatile field avoids locking once an instance exists, and the
            // second check inside the lock stops two threads from each building one; an INSTANCE
            // assigned earlier is returned as is.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ScreenRoutingResumeRepositoryImpl(
                    screenRoutingResumeStore = ScreenRoutingResumeRepositoryImpl.getScreenRoutingResumeStore(
                        NetgearUpApp.getContext()
                    )
                ).apply {
                    INSTANCE = this
                }
            }
        }
    }
}
