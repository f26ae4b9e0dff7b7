/*
 * A Dagger factory for ExtendedTimeAppRetrofit. get and newInstance both return a new instance on
 * every call, so each injection builds its own Retrofit client. create returns a single factory
 * that InstanceHolder creates lazily.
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
public final class ExtendedTimeAppRetrofit_Factory implements Factory<ExtendedTimeAppRetrofit> {
  @Override
  public ExtendedTimeAppRetrofit get() {
    return newInstance();
  }

  public static ExtendedTimeAppRetrofit_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExtendedTimeAppRetrofit newInstance() {
    return new ExtendedTimeAppRetrofit();
  }

  private static final class InstanceHolder {
    /**
     * Created the first time create runs.
     */
    private static final ExtendedTimeAppRetrofit_Factory INSTANCE = new ExtendedTimeAppRetrofit_Factory();
  }
}
