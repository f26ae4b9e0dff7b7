/*
 * Lets Dagger obtain the SOAP local-header interceptor from the interceptor module; the factory
 * holds no state, so create returns one shared instance and every get calls the module method
 * again.
 */
package com.torvilor.nhora.di;

import com.torvilor.nhora.network.soap.SoapLocalHeaderInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InterceptorModule_ProvideSoapLocalHeaderInterceptorFactory implements Factory<SoapLocalHeaderInterceptor> {
  @Override
  public SoapLocalHeaderInterceptor get() {
    return provideSoapLocalHeaderInterceptor();
  }

  public static InterceptorModule_ProvideSoapLocalHeaderInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SoapLocalHeaderInterceptor provideSoapLocalHeaderInterceptor() {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException at
    // the point of provision.
    return Preconditions.checkNotNullFromProvides(InterceptorModule.INSTANCE.provideSoapLocalHeaderInterceptor());
  }

  private static final class InstanceHolder {
    private static final InterceptorModule_ProvideSoapLocalHeaderInterceptorFactory INSTANCE = new InterceptorModule_ProvideSoapLocalHeaderInterceptorFactory();
  }
}
