/*
 * Supplies SoapRemoteAnalyticsInterceptor objects to Dagger. get hands off to newInstance, which
 * calls the no-argument constructor, so each get returns a new interceptor while one factory
 * object is shared through create.
 */
package com.torvilor.nhora.network.soap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SoapRemoteAnalyticsInterceptor_Factory implements Factory<SoapRemoteAnalyticsInterceptor> {
  @Override
  public SoapRemoteAnalyticsInterceptor get() {
    return newInstance();
  }

  public static SoapRemoteAnalyticsInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SoapRemoteAnalyticsInterceptor newInstance() {
    return new SoapRemoteAnalyticsInterceptor();
  }

  // This holder is initialized only when create first reads INSTANCE, and only once, so every
  // caller shares one factory.
  private static final class InstanceHolder {
    private static final SoapRemoteAnalyticsInterceptor_Factory INSTANCE = new SoapRemoteAnalyticsInterceptor_Factory();
  }
}
