/*
 * Hilt module installed in the singleton component that tells Dagger which implementations satisfy
 * the onboarding and router repository interfaces and where their DataStore instances come from.
 * The abstract @Binds methods map each interface to its implementation class. The companion's
 * @Provides methods return DataStores by reading extension properties from the implementations'
 * companions on the application object.
 */
package com.torvilor.nhora.repository.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.datastore.onboarding.OnboardingProtoModel
import com.torvilor.nhora.datastore.router.RouterStorageProtoModel
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.onboarding.OnboardingStoreRepositoryImpl
import com.torvilor.nhora.router.storage.RouterRepository
import com.torvilor.nhora.router.storage.RouterRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * Any injection point asking for OnboardingStoreRepository receives
     * OnboardingStoreRepositoryImpl.
     */
    @Binds
    abstract fun bindsOnboardingStoreRepository(
        repo: OnboardingStoreRepositoryImpl
    ): OnboardingStoreRepository

    @Binds
    abstract fun bindsRouterRepository(
        repo: RouterRepositoryImpl
    ): RouterRepository



    companion object {
        @Provides
        fun provideOnboardingDataStore(): DataStore<OnboardingProtoModel> {
            // Reaches the application through the static accessor rather than an injected Context,
            // then casts it.
            val context = NetgearUpApp.getContext() as NetgearUpApp
        return with(OnboardingStoreRepositoryImpl) { context.onboardingStore }
        }

        @Provides
        fun provideRouterDataStore(@ApplicationContext context: Context): DataStore<RouterStorageProtoModel> {
            // The injected application context only works here while the Application class is
            // NetgearUpApp; otherwise the cast throws.
            val appContext = context as NetgearUpApp
            return with(RouterRepositoryImpl) { appContext.routerStore }
        }
    }
}
