/*
 * Builds WiFiPhysicalSetupStep1ViewModel objects for Dagger's object graph. The constructor or
 * create() stores two Providers. Each get() pulls a SavedStateHandle and a ResourceProvider from
 * them and passes both to newInstance, which calls the view model constructor directly. The
 * factory keeps no other state, and every get() constructs a new view model.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step1;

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
    "KotlinInternalInJava"
})
public final class WiFiPhysicalSetupStep1ViewModel_Factory implements Factory<WiFiPhysicalSetupStep1ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public WiFiPhysicalSetupStep1ViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WiFiPhysicalSetupStep1ViewModel get() {
    // Both providers are read on each call rather than once in the constructor, so each view model
    // gets whatever the providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get());
  }

  public static WiFiPhysicalSetupStep1ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new WiFiPhysicalSetupStep1ViewModel_Factory(savedStateHandleProvider, resourceProvider);
  }

  // Callers that already hold both dependencies can call this directly, without building a
  // factory.
  public static WiFiPhysicalSetupStep1ViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider) {
    return new WiFiPhysicalSetupStep1ViewModel(savedStateHandle, resourceProvider);
  }
}
