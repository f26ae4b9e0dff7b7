package com.torvilor.nhora.di

import javax.inject.Qualifier

/**
 * Qualifiers of the coroutine dispatchers and the application-wide scope that CoroutinesModule
 * provides.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
