/*
 * Supplies a LocalStorageModel built by ApplicationModule.provideLocalStorageModel from a single
 * Context. Each get() resolves the Context and asks the module for a new model without caching it,
 * and a null result throws.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.model.LocalStorageModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideLocalStorageModelFactory implements Factory<LocalStorageModel> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocalStorageModelFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorageModel get() {
    // The Context provider is resolved anew on each call, just before the module runs.
    return provideLocalStorageModel(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideLocalStorageModelFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLocalStorageModelFactory(module, contextProvider);
  }

  public static LocalStorageModel provideLocalStorageModel(ApplicationModule instance,
      Context context) {
    // checkNotNullFromProvides turns a null model into a NullPointerException rather than
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStorageModel(context));
  }
}
