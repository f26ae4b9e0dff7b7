/*
 * Declares a store that saves and removes pending requests, reached through one lazily built
 * shared instance.
 */
package com.torvilor.nhora.network

import androidx.annotation.VisibleForTesting

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.repository.IRepository

interface NetworkManagerRepository : IRepository<NetworkManagerModel> {
    suspend fun saveRequest(pendingRequest: PendingRequest)
    suspend fun removeRequest(pendingRequest: PendingRequest)

    companion object {
        // Assigning this beforehand makes getInstance return it instead of building an
        // implementation.
        @VisibleForTesting
        @Volatile
        var INSTANCE: NetworkManagerRepository? = null

        @JvmStatic
        fun getInstance(): NetworkManagerRepository {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: NetworkManagerRepositoryImpl(
                            with(NetworkManagerRepositoryImpl) { NetgearUpApp.getContext().networkManagerStore }
                        ).also { INSTANCE = it }
                }
        }
    }
}
