/*
 * Defines the calls that read and change stored onboarding state (terms acceptance, QR code,
 * router customization and setup IDs), and hands out one shared instance. getInstance builds the
 * implementation on first use from the app context's onboarding data store and local storage
 * model, then returns that same object.
 */
package com.torvilor.nhora.onboarding

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.repository.IRepository
import kotlin.jvm.JvmStatic

interface OnboardingStoreRepository : IRepository<OnboardingModel> {
    suspend fun updateTermsAccepted(accepted: Boolean)
    suspend fun updateTermsSent(sent: Boolean)
    suspend fun updateQrCode(qrCodeInfo: QRCodeInfo?)
    suspend fun updateCustomizeInfo(customizeInfo: RouterCustomizationInfo)
    suspend fun updateSetupID()
    suspend fun updateCompletedSetupID()
    suspend fun resetOnboarding()
    fun resetOnboardingJava()

    companion object {

        @Volatile
        var INSTANCE: OnboardingStoreRepository? = null

        @JvmStatic
        fun getInstance(): OnboardingStoreRepository {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside the lock stops two threads that both saw null from each creating an
            // instance.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        val app = NetgearUpApp.getContext() as NetgearUpApp
                        // The data store is an extension on Context declared in the implementation's companion
                        INSTANCE = OnboardingStoreRepositoryImpl(
                            with(OnboardingStoreRepositoryImpl) { app.onboardingStore }, app.localStorageModel
                        )
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
