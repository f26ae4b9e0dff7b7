/*
 * Dagger factory that builds ArmorSubscriptionDetailViewModel from eight injected dependencies.
 * The constructor keeps one Provider per dependency. Each get resolves all of them and passes the
 * values to newInstance, which calls the view model constructor in the same order. create returns
 * a new factory on each call, because each instance holds its own providers.
 */
package com.torvilor.nhora.arincentive;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.nhora.core.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArmorSubscriptionDetailViewModel_Factory implements Factory<ArmorSubscriptionDetailViewModel> {
  /**
   * Each field is a Provider rather than a value so that resolution happens on each get; whether
   * repeated calls yield the same object depends on the scope of that binding.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<ArmorHelper> armorHelperProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies ARIncentiveUseCases under this name; its value becomes the seventh constructor
   * argument, after the SavedStateHandle.
   */
  private final Provider<ARIncentiveUseCases> armorAutoRenewUseCaseProvider;

  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  /**
   * Providers are stored exactly as passed, with no null checks, so a missing provider only shows
   * up when get runs.
   */
  public ArmorSubscriptionDetailViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<ArmorHelper> armorHelperProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ARIncentiveUseCases> armorAutoRenewUseCaseProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider) {
    this.resourceProvider = resourceProvider;
    this.navControllerProvider = navControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.armorHelperProvider = armorHelperProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.armorAutoRenewUseCaseProvider = armorAutoRenewUseCaseProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
  }

  @Override
  public ArmorSubscriptionDetailViewModel get() {
    // The values are fetched in constructor order, ResourceProvider first and BillingSdkHandler
    // last, and a new view model is built on every call.
    return newInstance(resourceProvider.get(), navControllerProvider.get(), localStorageModelProvider.get(), armorHelperProvider.get(), routerStatusModelProvider.get(), savedStateHandleProvider.get(), armorAutoRenewUseCaseProvider.get(), billingSdkHandlerProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it allocates a new factory on each call
   * with the same eight providers.
   */
  public static ArmorSubscriptionDetailViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<ArmorHelper> armorHelperProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ARIncentiveUseCases> armorAutoRenewUseCaseProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider) {
    return new ArmorSubscriptionDetailViewModel_Factory(resourceProvider, navControllerProvider, localStorageModelProvider, armorHelperProvider, routerStatusModelProvider, savedStateHandleProvider, armorAutoRenewUseCaseProvider, billingSdkHandlerProvider);
  }

  /**
   * Builds the view model straight from resolved values, without any provider; the argument order
   * must stay in step with the view model constructor.
   */
  public static ArmorSubscriptionDetailViewModel newInstance(ResourceProvider resourceProvider,
      NavController navController, LocalStorageModel localStorageModel, ArmorHelper armorHelper,
      RouterStatusModel routerStatusModel, SavedStateHandle savedStateHandle,
      ARIncentiveUseCases armorAutoRenewUseCase, BillingSdkHandler billingSdkHandler) {
    return new ArmorSubscriptionDetailViewModel(resourceProvider, navController, localStorageModel, armorHelper, routerStatusModel, savedStateHandle, armorAutoRenewUseCase, billingSdkHandler);
  }
}
