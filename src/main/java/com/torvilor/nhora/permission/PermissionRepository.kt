/*
 * Defines a PermissionData repository with location and camera deny-count increments, plus one
 * lazily created shared instance built from the app context's permissionStore.
 */
package com.torvilor.nhora.permission

import androidx.annotation.VisibleForTesting
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.repository.IRepository

interface PermissionRepository : IRepository<PermissionData> {
    suspend fun addLocationDenyCount()
    suspend fun addCameraDenyCount()

    companion object {
        @Volatile
        @VisibleForTesting
        var INSTANCE: PermissionRepository? = null

        @JvmStatic
        fun getInstance(): PermissionRepository {
            // The volatile field is read again inside the lock, so concurrent first callers create
            // only one instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PermissionRepositoryImpl(
                    with(PermissionRepositoryImpl) {
                        NetgearUpApp.getContext().permissionStore
                    }
                ).also { INSTANCE = it }
            }
        }
    }
}
