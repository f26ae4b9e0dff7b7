/*
 * Builds PhysicalSetupHelpTroubleshootingViewModel objects from a SavedStateHandle and a
 * ResourceProvider. The two providers are kept from construction, and each get call asks both for
 * a value and passes them to newInstance, which runs the constructor. Unlike the key factories,
 * create makes a new factory object each time.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting.wifiPhysicalSetupHelp;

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
public final class PhysicalSetupHelpTroubleshootingViewModel_Factory implements Factory<PhysicalSetupHelpTroubleshootingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public PhysicalSetupHelpTroubleshootingViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PhysicalSetupHelpTroubleshootingViewModel get() {
    // Reads the saved-state handle first and then the resource provider, so a provider with side
    // effects sees that order; each call builds a new view model.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get());
  }

  public static PhysicalSetupHelpTroubleshootingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new PhysicalSetupHelpTroubleshootingViewModel_Factory(savedStateHandleProvider, resourceProvider);
  }

  /**
   * Callers that already hold both dependencies can use this directly without any providers.
   */
  public static PhysicalSetupHelpTroubleshootingViewModel newInstance(
      SavedStateHandle savedStateHandle, ResourceProvider resourceProvider) {
    return new PhysicalSetupHelpTroubleshootingViewModel(savedStateHandle, resourceProvider);
  }
}
