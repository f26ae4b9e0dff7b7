/*
 * Dagger-generated factory that builds a LocalStorageModel from an application Context. get asks
 * the provider for the Context at call time and passes it to newInstance, which returns a new
 * LocalStorageModel on each call.
 */
package com.torvilor.netgearup.core.model;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalStorageModel_Factory implements Factory<LocalStorageModel> {
  // Kept as a Provider so the Context is fetched when an instance is built, not when the factory
  // is created.
  private final Provider<Context> appContextProvider;

  public LocalStorageModel_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LocalStorageModel get() {
    return newInstance(appContextProvider.get());
  }

  public static LocalStorageModel_Factory create(Provider<Context> appContextProvider) {
    return new LocalStorageModel_Factory(appContextProvider);
  }

  public static LocalStorageModel newInstance(Context appContext) {
    return new LocalStorageModel(appContext);
  }
}
