/*
 * Builds WiFiPhysicalSetupStep3ViewModel objects for Dagger's object graph. Unlike steps 1 and 2,
 * this view model also needs a RouterStatusModel. The constructor or create() stores three
 * Providers. Each get() pulls one value from each provider and passes them to newInstance in the
 * order handle, resources, router status. newInstance calls the view model constructor directly,
 * and every get() yields a new view model.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step3;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.model.RouterStatusModel;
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
public final class WiFiPhysicalSetupStep3ViewModel_Factory implements Factory<WiFiPhysicalSetupStep3ViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  // This third dependency is the only difference from the step 1 and step 2 factories. Adding or
  // removing a view model constructor parameter means changing this field, both constructors,
  // get() and newInstance together.
  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public WiFiPhysicalSetupStep3ViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public WiFiPhysicalSetupStep3ViewModel get() {
    // Argument order must match newInstance exactly. All three parameter types differ, so the
    // compiler rejects any misplaced argument.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), routerStatusModelProvider.get());
  }

  public static WiFiPhysicalSetupStep3ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new WiFiPhysicalSetupStep3ViewModel_Factory(savedStateHandleProvider, resourceProvider, routerStatusModelProvider);
  }

  public static WiFiPhysicalSetupStep3ViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider, RouterStatusModel routerStatusModel) {
    return new WiFiPhysicalSetupStep3ViewModel(savedStateHandle, resourceProvider, routerStatusModel);
  }
}
