/*
 * Hilt module in the singleton component that binds ResourceProvider to AndroidResourceProvider
 * and PermissionProvider to AndroidPermissionProvider, so classes that inject either interface
 * receive these Android implementations.
 */
package com.torvilor.nhora.core.di

import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AndroidWrapperModule {

    @Binds
    abstract fun bindResourceProvider(
        androidImpl: AndroidResourceProvider
    ): ResourceProvider

    @Binds
    abstract fun bindPermissionProvider(
        androidImpl: AndroidPermissionProvider
    ): PermissionProvider

}
