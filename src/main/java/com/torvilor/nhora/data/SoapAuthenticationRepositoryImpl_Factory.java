/*
 * Assembles a SoapAuthenticationRepositoryImpl from three injected dependencies: an authentication
 * provider, an authentication data source and a coroutine dispatcher. The constructor only stores
 * providers, and each get() resolves all three and passes them in constructor order to
 * newInstance. The class metadata records the IoDispatcher qualifier among the bindings it asks
 * for.
 */
package com.torvilor.nhora.data;

import com.torvilor.nhora.data.local.auth.AuthenticationProvider;
import com.torvilor.nhora.data.network.soap.auth.AuthenticationDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.torvilor.nhora.di.IoDispatcher")
@DaggerGenerated
public final class SoapAuthenticationRepositoryImpl_Factory implements Factory<SoapAuthenticationRepositoryImpl> {
  /**
   * Supplies the AuthenticationProvider that becomes the repository's first constructor argument.
   */
  private final Provider<AuthenticationProvider> tokenProvider;

  private final Provider<AuthenticationDataSource> networkDataSourceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SoapAuthenticationRepositoryImpl_Factory(Provider<AuthenticationProvider> tokenProvider,
      Provider<AuthenticationDataSource> networkDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.tokenProvider = tokenProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SoapAuthenticationRepositoryImpl get() {
    // Providers are read at call time, not at construction, so each call builds a new repository,
    // and whether the dependencies are shared depends on how the providers are scoped.
    return newInstance(tokenProvider.get(), networkDataSourceProvider.get(), dispatcherProvider.get());
  }

  public static SoapAuthenticationRepositoryImpl_Factory create(
      Provider<AuthenticationProvider> tokenProvider,
      Provider<AuthenticationDataSource> networkDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SoapAuthenticationRepositoryImpl_Factory(tokenProvider, networkDataSourceProvider, dispatcherProvider);
  }

  public static SoapAuthenticationRepositoryImpl newInstance(AuthenticationProvider tokenProvider,
      AuthenticationDataSource networkDataSource, CoroutineDispatcher dispatcher) {
    return new SoapAuthenticationRepositoryImpl(tokenProvider, networkDataSource, dispatcher);
  }
}
