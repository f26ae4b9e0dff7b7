/*
 * Builds SpecialDiscountViewModel objects for Dagger from six dependencies: resources, router
 * status, navigation, AR incentive use cases, billing handler and saved state. The factory stores
 * one Provider per dependency. Each get() asks every Provider for a value and hands all six to
 * newInstance, which calls the view model constructor. No view model is kept, so each get()
 * returns a new one. create() and the public constructor build equal factories.
 */
package com.torvilor.nhora.arincentive.cancelSubscription;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.nhora.arincentive.ARIncentiveUseCases;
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
public final class SpecialDiscountViewModel_Factory implements Factory<SpecialDiscountViewModel> {
  // The Providers are kept as they are rather than resolved. Dependencies are therefore fetched
  // only when get() runs, not when the factory is built.
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ARIncentiveUseCases> arIncentiveUseCasesProvider;

  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Only stores the six Providers. It neither checks them for null nor calls any of them.
  public SpecialDiscountViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<ARIncentiveUseCases> arIncentiveUseCasesProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resourceProvider = resourceProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.navControllerProvider = navControllerProvider;
    this.arIncentiveUseCasesProvider = arIncentiveUseCasesProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SpecialDiscountViewModel get() {
    // The six values are fetched left to right. newInstance receives them in the same order as the
    // view model constructor's parameters.
    return newInstance(resourceProvider.get(), routerStatusModelProvider.get(), navControllerProvider.get(), arIncentiveUseCasesProvider.get(), billingSdkHandlerProvider.get(), savedStateHandleProvider.get());
  }

  public static SpecialDiscountViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<ARIncentiveUseCases> arIncentiveUseCasesProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SpecialDiscountViewModel_Factory(resourceProvider, routerStatusModelProvider, navControllerProvider, arIncentiveUseCasesProvider, billingSdkHandlerProvider, savedStateHandleProvider);
  }

  // Lets a caller that already holds the six dependencies build the view model without any
  // Providers. The arguments go straight to the constructor, with no null checks here.
  public static SpecialDiscountViewModel newInstance(ResourceProvider resourceProvider,
      RouterStatusModel routerStatusModel, NavController navController,
      ARIncentiveUseCases arIncentiveUseCases, BillingSdkHandler billingSdkHandler,
      SavedStateHandle savedStateHandle) {
    return new SpecialDiscountViewModel(resourceProvider, routerStatusModel, navController, arIncentiveUseCases, billingSdkHandler, savedStateHandle);
  }
}
