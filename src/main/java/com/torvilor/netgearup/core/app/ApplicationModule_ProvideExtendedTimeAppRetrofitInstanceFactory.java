/*
 * Supplies ExtendedTimeAppRetrofit objects by calling
 * ApplicationModule.provideExtendedTimeAppRetrofitInstance, which takes no dependencies, so get()
 * consists of one module call and a null check.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.rest_services.ExtendedTimeAppRetrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty QualifierMetadata fits a binding with no dependencies at all, and the Singleton scope
 * is only recorded, never applied by get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideExtendedTimeAppRetrofitInstanceFactory implements Factory<ExtendedTimeAppRetrofit> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideExtendedTimeAppRetrofitInstanceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ExtendedTimeAppRetrofit get() {
    // Runs the module method on each call, with no provider to resolve first.
    return provideExtendedTimeAppRetrofitInstance(module);
  }

  public static ApplicationModule_ProvideExtendedTimeAppRetrofitInstanceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideExtendedTimeAppRetrofitInstanceFactory(module);
  }

  public static ExtendedTimeAppRetrofit provideExtendedTimeAppRetrofitInstance(
      ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null and otherwise returns that value.
    return Preconditions.checkNotNullFromProvides(instance.provideExtendedTimeAppRetrofitInstance());
  }
}
