/*
 * Supplies the RetrofitResponseHandler binding by calling
 * ApplicationModule.provideRetrofitResponseHandler, which takes no dependencies, so the factory
 * holds only the module.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.rest_services.RetrofitResponseHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty QualifierMetadata means there are no qualified inputs. Singleton scope is noted, yet
 * each get() still calls the module anew.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideRetrofitResponseHandlerFactory implements Factory<RetrofitResponseHandler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRetrofitResponseHandlerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RetrofitResponseHandler get() {
    return provideRetrofitResponseHandler(module);
  }

  public static ApplicationModule_ProvideRetrofitResponseHandlerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideRetrofitResponseHandlerFactory(module);
  }

  public static RetrofitResponseHandler provideRetrofitResponseHandler(ApplicationModule instance) {
    // A null return from the module becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitResponseHandler());
  }
}
