/*
 * Binds the three repository interfaces to their implementations as @Singleton, so every injection
 * within the singleton component receives the same object for each interface.
 */
package com.torvilor.nhora.di

import com.torvilor.nhora.data.GeneralRepository
import com.torvilor.nhora.data.GeneralRepositoryImpl
import com.torvilor.nhora.data.InternetStatusRepository
import com.torvilor.nhora.data.InternetStatusRepositoryImpl
import com.torvilor.nhora.data.SoapAuthenticationRepository
import com.torvilor.nhora.data.SoapAuthenticationRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * This Hilt-built instance is shared, but the copies InterceptorModule constructs by hand are
     * separate objects.
     */
    @Binds
    @Singleton
    abstract fun bindAuthenticateRepository(repository: SoapAuthenticationRepositoryImpl): SoapAuthenticationRepository

    @Binds
    @Singleton
    abstract fun bindCheckInternetRepository(repository: InternetStatusRepositoryImpl): InternetStatusRepository

    @Binds
    @Singleton
    abstract fun bindGeneralRepository(repository: GeneralRepositoryImpl): GeneralRepository
}
