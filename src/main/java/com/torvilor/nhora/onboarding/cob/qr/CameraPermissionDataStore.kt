/*
 * Binds the inherited deny counter of PermissionDataStore to one fixed preferences key. The
 * increment and the observed count both use that key. One instance is kept for the process and
 * created on the first getInstance call.
 */
package com.torvilor.nhora.onboarding.cob.qr

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.torvilor.nhora.permission.PermissionDataStore
import kotlinx.coroutines.flow.Flow

/**
 * Counts how often the camera permission was denied on the mobile hotspot QR scan.
 */
class CameraPermissionDataStore(dataStore: DataStore<Preferences>) :
    PermissionDataStore(dataStore) {

    suspend fun addCameraDenyCountForMHS() {
        addDenyCountForMHS(CAMERA_DENY_COUNT_MHS_KEY)
    }

    fun getCameraDenyCountFlowForMHS(): Flow<Int> = getDenyCountFlowForMHS(CAMERA_DENY_COUNT_MHS_KEY)

    companion object {
        val CAMERA_DENY_COUNT_MHS_KEY =
            intPreferencesKey("camera_permission_deny_count_mhs")

        // Volatile makes a stored instance visible across threads; creation itself happens under
        // synchronized.
        @Volatile
        private var INSTANCE: CameraPermissionDataStore? = null

        // The first call's dataStore is the one kept. Later calls return that instance and ignore
        // their argument.
        fun getInstance(
            dataStore: DataStore<Preferences>
        ): CameraPermissionDataStore {
            return synchronized(this) {
                INSTANCE ?: CameraPermissionDataStore(dataStore).also {
                    INSTANCE = it
                }
            }
        }
    }
}
