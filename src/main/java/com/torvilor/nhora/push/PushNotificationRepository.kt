/*
 * Declares a repository for PushData that can also store a push token together with an SSO token,
 * plus a lazily created process-wide instance. getInstance uses double-checked locking on the
 * companion: it reads the volatile field and then re-checks it inside synchronized before building
 * the implementation from the app's push store and local storage model.
 */
package com.torvilor.nhora.push

import androidx.annotation.VisibleForTesting
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.repository.IRepository

interface PushNotificationRepository : IRepository<PushData> {
    suspend fun setToken(pushToken: String, ssoToken: String)

    companion object {
        // Volatile makes the write inside the lock visible to threads reading without it; tests
        // may assign a replacement here.
        @Volatile
        @VisibleForTesting
        var INSTANCE: PushNotificationRepository? = null

        @JvmStatic
        fun getInstance(): PushNotificationRepository {
            return INSTANCE ?: synchronized(this) {
                // Re-check under the lock so only one instance is ever created
                INSTANCE ?: run {
                    // The as-cast throws ClassCastException unless the context object is a
                    // NetgearUpApp.
                    val context = NetgearUpApp.getContext() as NetgearUpApp
                    PushNotificationRepositoryImpl(
                        with(PushNotificationRepositoryImpl) { context.pushRepositoryStore },
                        context.localStorageModel
                    ).also { INSTANCE = it }
                }
            }
        }
    }
}
