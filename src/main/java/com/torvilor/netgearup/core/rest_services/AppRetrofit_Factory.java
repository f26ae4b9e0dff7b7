/*
 * A Dagger factory for AppRetrofit. Because the binding has no scope, get and newInstance both
 * construct a fresh AppRetrofit on every call, while create returns one shared factory that
 * InstanceHolder creates lazily.
 */
package com.torvilor.netgearup.core.rest_services;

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
public final class AppRetrofit_Factory implements Factory<AppRetrofit> {
  @Override
  public AppRetrofit get() {
    return newInstance();
  }

  public static AppRetrofit_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppRetrofit newInstance() {
    return new AppRetrofit();
  }

  // The holder class defers creating the single factory until create first runs.
  private static final class InstanceHolder {
    private static final AppRetrofit_Factory INSTANCE = new AppRetrofit_Factory();
  }
}
