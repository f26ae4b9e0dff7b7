/*
 * Repository contract for UserDataModel with one lazily built shared instance backed by the app
 * context's userDataStore.
 */
package com.torvilor.nhora.user

import androidx.annotation.VisibleForTesting

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.network.chp.AccessId
import com.torvilor.nhora.repository.IRepository

interface UserDataRepository: IRepository<UserDataModel> {

    companion object {
        @Volatile
        @VisibleForTesting
        var INSTANCE: UserDataRepository? = null

        @JvmStatic
        fun getInstance(): UserDataRepository {
            return INSTANCE ?:
            synchronized(this) {
                // The second check under the lock stops two racing threads from each building an
                // implementation.
                INSTANCE ?: UserDataRepositoryImpl(
                    with(UserDataRepositoryImpl) { NetgearUpApp.getContext().userDataStore }
                )
                    .also { INSTANCE = it }
            }
        }
    }

    suspend fun setAccessId(accessId: AccessId)
}
