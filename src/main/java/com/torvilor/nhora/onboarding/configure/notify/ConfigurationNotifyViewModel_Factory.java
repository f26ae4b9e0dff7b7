/*
 * Builds ConfigurationNotifyViewModel instances for Dagger from two providers: one for a
 * SavedStateHandle and one for a ResourceProvider. Both providers are stored once, at
 * construction. Each get() call asks both providers for a value and passes the pair to
 * newInstance, so every call makes a new view model.
 */
package com.torvilor.nhora.onboarding.configure.notify;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.nhora.core.ResourceProvider;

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
    "KotlinInternalInJava",
    "cast"
})
public final class ConfigurationNotifyViewModel_Factory implements Factory<ConfigurationNotifyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ConfigurationNotifyViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ConfigurationNotifyViewModel get() {
    // Both providers are queried on every call, the handle first. Whether values are shared
    // between calls is decided by the providers, not here.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get());
  }

  public static ConfigurationNotifyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ConfigurationNotifyViewModel_Factory(savedStateHandleProvider, resourceProvider);
  }

  // This is the static path for callers that already hold both values, and it skips the providers
  // entirely.
  public static ConfigurationNotifyViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider) {
    return new ConfigurationNotifyViewModel(savedStateHandle, resourceProvider);
  }
}
