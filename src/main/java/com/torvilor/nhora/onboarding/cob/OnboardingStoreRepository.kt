/*
 * Declares the onboarding store operations over OnboardingModel and a lazily built, process-wide
 * instance for Java callers. On first use, getInstance builds the implementation from the
 * application's onboarding store and local storage model, then caches it.
 */
package com.torvilor.nhora.onboarding.cob

import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.onboarding.OnboardingStoreRepositoryImpl
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.repository.IRepository

/**
 * An interface responsible for reading and updating the onboarding data
 * in application live time.
 * **/
interface OnboardingStoreRepository : IRepository<OnboardingModel> {
    suspend fun updateTermsAccepted(accepted : Boolean)
    suspend fun updateTermsSent(sent : Boolean)
    suspend fun updateQrCode(qrCodeInfo: QRCodeInfo?)
    suspend fun updateCustomizeInfo(customizeInfo: RouterCustomizationInfo)
    suspend fun updateSetupID()
    suspend fun updateCompletedSetupID()

    suspend fun resetOnboarding()
    fun resetOnboardingJava()

    companion object {
        //region Get instance In Java application
        @Volatile
        var INSTANCE: OnboardingStoreRepository? = null

        @JvmStatic
        fun getInstance(): OnboardingStoreRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    // Throws ClassCastException if the application context is not a NetgearUpApp.
                    val application = NetgearUpApp.getContext() as NetgearUpApp
                    OnboardingStoreRepositoryImpl(
                        with(OnboardingStoreRepositoryImpl) { application.onboardingStore },
                        application.getLocalStorageModel()
                    )
                }.also {
                    INSTANCE = it
                }
            }
        }
        //endregion
    }
}
