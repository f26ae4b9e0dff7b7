/*
 * Declares the router store, where each lookup and update is keyed by serial number, along with
 * one shared process-wide instance. On first use, getInstance builds a RouterRepositoryImpl over
 * the application context's routerStore.
 */
package com.torvilor.nhora.router.storage

import androidx.annotation.VisibleForTesting

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.repository.IRepository

interface RouterRepository: IRepository<RouterStorageModel> {
    suspend fun getRouterForSerial(serialNumber: String): RouterInfo?
    suspend fun setWasSetupFromCob(serialNumber: String, setupFromCob: Boolean)
    suspend fun setDeviceId(serialNumber: String, deviceId: Int)
    suspend fun setCapabilities(serialNumber: String, capabilities: List<String>)
    suspend fun setHasConnected(serialNumber: String, hasConnected: Boolean)
    suspend fun setModelNumber(serialNumber: String, modelNumber: String)

    suspend fun setCustomizationInfo(serialNumber: String, routerCustomizationInfo: RouterCustomizationInfo)

    suspend fun isWPSAvailable(serialNumber: String) : Boolean?

    companion object {

        // It is volatile so getInstance sees writes made on other threads, and publicly settable
        // so tests can install a replacement.
        @VisibleForTesting
        @Volatile
        var INSTANCE: RouterRepository? = null

        @JvmStatic
        fun getInstance(): RouterRepository {
            // Double-checked locking: the second null test inside the lock stops two racing
            // threads from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: RouterRepositoryImpl(with(RouterRepositoryImpl) { NetgearUpApp.getContext().routerStore })
                        .also { INSTANCE = it }
            }
        }
    }
}
