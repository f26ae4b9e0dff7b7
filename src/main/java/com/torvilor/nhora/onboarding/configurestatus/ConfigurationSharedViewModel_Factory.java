/*
 * Builds ConfigurationSharedViewModel instances for Dagger from one SavedStateHandle provider,
 * which is held from construction. Each get() call pulls a handle from that provider and hands it
 * to newInstance, so every call yields a new view model.
 */
package com.torvilor.nhora.onboarding.configurestatus;

import androidx.lifecycle.SavedStateHandle;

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
public final class ConfigurationSharedViewModel_Factory implements Factory<ConfigurationSharedViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ConfigurationSharedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ConfigurationSharedViewModel get() {
    // The provider is asked on every call. Whether the same handle comes back each time is up to
    // the provider.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ConfigurationSharedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ConfigurationSharedViewModel_Factory(savedStateHandleProvider);
  }

  // Static constructor path for callers that already hold a handle; it does not touch the
  // provider.
  public static ConfigurationSharedViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ConfigurationSharedViewModel(savedStateHandle);
  }
}
