/*
 * Supplies WiFiPhysicalSetupStep5ViewModel objects to dependency injection. It stores two
 * providers and resolves both on each get(), then passes the results through newInstance to the
 * view model's constructor.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step5;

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
public final class WiFiPhysicalSetupStep5ViewModel_Factory implements Factory<WiFiPhysicalSetupStep5ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public WiFiPhysicalSetupStep5ViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WiFiPhysicalSetupStep5ViewModel get() {
    // Every call asks both providers again and creates a new view model. The SavedStateHandle is
    // resolved before the ResourceProvider.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get());
  }

  public static WiFiPhysicalSetupStep5ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new WiFiPhysicalSetupStep5ViewModel_Factory(savedStateHandleProvider, resourceProvider);
  }

  public static WiFiPhysicalSetupStep5ViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider) {
    // The parameter order here must stay in step with the view model's constructor.
    return new WiFiPhysicalSetupStep5ViewModel(savedStateHandle, resourceProvider);
  }
}
