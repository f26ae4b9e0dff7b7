/*
 * Supplies the AppRetrofit instance by calling ApplicationModule.provideAppRetrofitInstance, which
 * takes no dependencies, so the factory stores only the module.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.rest_services.AppRetrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideAppRetrofitInstanceFactory implements Factory<AppRetrofit> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppRetrofitInstanceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppRetrofit get() {
    return provideAppRetrofitInstance(module);
  }

  public static ApplicationModule_ProvideAppRetrofitInstanceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideAppRetrofitInstanceFactory(module);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if the module returns null.
   * Each call invokes the module method again, so a single shared instance relies on the Singleton
   * scope being applied by the holder of this factory.
   */
  public static AppRetrofit provideAppRetrofitInstance(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRetrofitInstance());
  }
}
