/*
 * Maps each data-source interface to its implementation so that Hilt hands out the implementation
 * wherever the interface is asked for. Hilt must be able to build each implementation on its own,
 * for example through an @Inject constructor. Every binding is @Singleton, so the app shares one
 * instance per interface.
 */
package com.torvilor.nhora.di

import com.torvilor.nhora.data.local.general.GeneralLocalDataSource
import com.torvilor.nhora.data.local.general.GeneralLocalDataSourceImpl
import com.torvilor.nhora.data.network.chp.GeneralNetworkChpDataSource
import com.torvilor.nhora.data.network.chp.GeneralNetworkChpDataSourceImpl
import com.torvilor.nhora.data.network.soap.auth.AuthenticationDataSource
import com.torvilor.nhora.data.network.soap.auth.AuthenticationDataSourceImpl
import com.torvilor.nhora.data.network.soap.checkInternet.InternetStatusDataSource
import com.torvilor.nhora.data.network.soap.checkInternet.InternetStatusDataSourceImpl
import com.torvilor.nhora.data.network.soap.general.GeneralNetworkDataSource
import com.torvilor.nhora.data.network.soap.general.GeneralNetworkDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataSourceModule {

    /**
     * Only objects obtained through Hilt are this shared instance; the
     * AuthenticationDataSourceImpl objects that InterceptorModule constructs by hand are separate
     * objects.
     */
    @Binds
    @Singleton
    abstract fun bindAuthenticateDataSource(dataSource: AuthenticationDataSourceImpl): AuthenticationDataSource

    @Binds
    @Singleton
    abstract fun bindInternetCheckDataSource(dataSource: InternetStatusDataSourceImpl): InternetStatusDataSource

    @Binds
    @Singleton
    abstract fun bindGeneralNetworkDataSource(dataSource: GeneralNetworkDataSourceImpl): GeneralNetworkDataSource

    @Binds
    @Singleton
    abstract fun bindGeneralNetworkChpDataSource(dataSource: GeneralNetworkChpDataSourceImpl): GeneralNetworkChpDataSource

    @Binds
    @Singleton
    abstract fun bindGeneralLocalDataSource(dataSource: GeneralLocalDataSourceImpl): GeneralLocalDataSource
}
