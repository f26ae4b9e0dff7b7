/*
 * Exposes the internet API interfaces through their implementations, and builds the provider
 * implementation from the application Context.
 */
package com.torvilor.nhora.di

import android.content.Context
import com.torvilor.nhora.internet.InternetAPI
import com.torvilor.nhora.internet.InternetAPIImpl
import com.torvilor.nhora.internet.InternetAPIProvider
import com.torvilor.nhora.internet.InternetAPIProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class InternetModules {

    @Binds
    abstract fun bindInternetAPI(internetAPIImpl: InternetAPIImpl): InternetAPI

    @Binds
    abstract fun bindInternetAPIProvider(internetAPIProviderImpl: InternetAPIProviderImpl): InternetAPIProvider

    companion object {
        @Reusable
        @Provides
        fun provideInternetAPIProvider(@ApplicationContext context: Context): InternetAPIProviderImpl {
            return InternetAPIProviderImpl(context)
        }
    }
}
