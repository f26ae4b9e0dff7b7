/*
 * Builds the two SOAP interceptors, each on top of an authentication repository wired by hand
 * instead of one taken from the graph.
 */
package com.torvilor.nhora.di

import com.torvilor.nhora.data.SoapAuthenticationRepositoryImpl
import com.torvilor.nhora.data.local.auth.AuthenticationProvider
import com.torvilor.nhora.data.network.soap.auth.AuthenticationDataSourceImpl
import com.torvilor.nhora.network.soap.SoapAuthenticateInterceptor
import com.torvilor.nhora.network.soap.SoapLocalHeaderInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object InterceptorModule {

    @Provides
    fun provideSoapAuthenticateInterceptor() = SoapAuthenticateInterceptor(
        SoapAuthenticationRepositoryImpl(
            AuthenticationProvider(),
            AuthenticationDataSourceImpl(
                CoroutinesModule.providesIODispatcher()
            ),
            CoroutinesModule.providesIODispatcher()
        )
    )

    @Provides
    fun provideSoapLocalHeaderInterceptor() = SoapLocalHeaderInterceptor(
        SoapAuthenticationRepositoryImpl(
            AuthenticationProvider(),
            AuthenticationDataSourceImpl(
                CoroutinesModule.providesIODispatcher()
            ),
            CoroutinesModule.providesIODispatcher()
        )
    )
}
