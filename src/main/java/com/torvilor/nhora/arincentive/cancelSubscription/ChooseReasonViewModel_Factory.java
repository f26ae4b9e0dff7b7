/*
 * Builds ChooseReasonViewModel objects for Dagger. The factory keeps three Providers, for
 * resources, saved state and router status. Each get() call pulls one value from every Provider
 * and passes them to newInstance, which calls the view model constructor. Nothing is cached, so
 * every get() yields a new view model. create() is a static equal of the constructor.
 */
package com.torvilor.nhora.arincentive.cancelSubscription;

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
public final class ChooseReasonViewModel_Factory implements Factory<ChooseReasonViewModel> {
  // Stays unresolved until get() runs, so building the factory fetches no dependency.
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ChooseReasonViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.resourceProvider = resourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public ChooseReasonViewModel get() {
    // Values are fetched in constructor order: resource, saved state, then router status. Whether
    // a Provider returns a shared or a new object depends on how it is bound, not on this factory.
    return newInstance(resourceProvider.get(), savedStateHandleProvider.get(), routerStatusModelProvider.get());
  }

  public static ChooseReasonViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new ChooseReasonViewModel_Factory(resourceProvider, savedStateHandleProvider, routerStatusModelProvider);
  }

  public static ChooseReasonViewModel newInstance(ResourceProvider resourceProvider,
      SavedStateHandle savedStateHandle, RouterStatusModel routerStatusModel) {
    return new ChooseReasonViewModel(resourceProvider, savedStateHandle, routerStatusModel);
  }
}
