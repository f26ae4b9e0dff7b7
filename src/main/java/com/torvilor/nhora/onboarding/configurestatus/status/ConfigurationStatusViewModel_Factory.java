/*
 * Builds ConfigurationStatusViewModel objects for Dagger. The factory holds one provider for each
 * constructor argument. Each get call asks every provider for a value and hands the values to the
 * constructor in declaration order, so every call yields a new ViewModel.
 */
package com.torvilor.nhora.onboarding.configurestatus.status;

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
public final class ConfigurationStatusViewModel_Factory implements Factory<ConfigurationStatusViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ConfigurationStatusViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ConfigurationStatusViewModel get() {
    // The arguments must stay in the constructor's order: the saved state handle first, then the
    // resource provider.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get());
  }

  /**
   * Returns a new factory on every call; no instance is cached.
   */
  public static ConfigurationStatusViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ConfigurationStatusViewModel_Factory(savedStateHandleProvider, resourceProvider);
  }

  /**
   * Builds the ViewModel straight from ready values and skips the providers; get delegates to it.
   */
  public static ConfigurationStatusViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider) {
    return new ConfigurationStatusViewModel(savedStateHandle, resourceProvider);
  }
}
