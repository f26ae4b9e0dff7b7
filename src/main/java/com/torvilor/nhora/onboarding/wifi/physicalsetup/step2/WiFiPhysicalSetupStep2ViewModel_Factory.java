/*
 * Builds WiFiPhysicalSetupStep2ViewModel objects for Dagger's object graph. The constructor or
 * create() stores two Providers. Each get() pulls a SavedStateHandle and a ResourceProvider from
 * them and hands both to newInstance, which calls the view model constructor directly. Nothing
 * else is stored, and every get() constructs a new view model.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step2;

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
public final class WiFiPhysicalSetupStep2ViewModel_Factory implements Factory<WiFiPhysicalSetupStep2ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public WiFiPhysicalSetupStep2ViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WiFiPhysicalSetupStep2ViewModel get() {
    // The providers are read on every call, not cached, so two get() calls can receive different
    // handle or resource instances if the providers return different objects.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get());
  }

  public static WiFiPhysicalSetupStep2ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new WiFiPhysicalSetupStep2ViewModel_Factory(savedStateHandleProvider, resourceProvider);
  }

  // This is a static shortcut for callers that already have both dependencies, and it takes them
  // in the constructor's order.
  public static WiFiPhysicalSetupStep2ViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider) {
    return new WiFiPhysicalSetupStep2ViewModel(savedStateHandle, resourceProvider);
  }
}
