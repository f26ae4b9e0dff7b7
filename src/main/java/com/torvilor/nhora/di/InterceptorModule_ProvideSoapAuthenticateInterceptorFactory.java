/*
 * Exposes the interceptor module's SOAP authenticate interceptor to Dagger as a Factory; get and
 * the static method both call the module's INSTANCE, so each request receives whatever that method
 * returns, with no caching in this class.
 */
package com.torvilor.nhora.di;

import com.torvilor.nhora.network.soap.SoapAuthenticateInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InterceptorModule_ProvideSoapAuthenticateInterceptorFactory implements Factory<SoapAuthenticateInterceptor> {
  @Override
  public SoapAuthenticateInterceptor get() {
    return provideSoapAuthenticateInterceptor();
  }

  public static InterceptorModule_ProvideSoapAuthenticateInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SoapAuthenticateInterceptor provideSoapAuthenticateInterceptor() {
    // A null from the module raises NullPointerException here instead of reaching the injected
    // consumer.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideSoapAuthenticateInterceptor());
  }

  private static final class InstanceHolder {
    private static final InterceptorModule_ProvideSoapAuthenticateInterceptorFactory INSTANCE = new InterceptorModule_ProvideSoapAuthenticateInterceptorFactory();
  }
}
