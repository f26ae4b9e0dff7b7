/*
 * Supplies SoapLocalAnalyticsInterceptor objects to Dagger. get hands off to newInstance, which
 * calls the no-argument constructor, so each get returns a new interceptor while the factory
 * itself is shared through create.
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
public final class SoapLocalAnalyticsInterceptor_Factory implements Factory<SoapLocalAnalyticsInterceptor> {
  @Override
  public SoapLocalAnalyticsInterceptor get() {
    return newInstance();
  }

  public static SoapLocalAnalyticsInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SoapLocalAnalyticsInterceptor newInstance() {
    return new SoapLocalAnalyticsInterceptor();
  }

  // Class initialization runs once, so concurrent first calls to create still receive the same
  // factory without any locking.
  private static final class InstanceHolder {
    private static final SoapLocalAnalyticsInterceptor_Factory INSTANCE = new SoapLocalAnalyticsInterceptor_Factory();
  }
}
