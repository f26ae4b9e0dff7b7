/*
 * Dagger factory that builds ArmorARCancellationConfirmationViewModel from seven injected
 * dependencies. The constructor stores one Provider per dependency. Each get call asks every
 * provider for a value and hands the values to newInstance, which passes them to the view model
 * constructor in the same order. create makes a new factory on every call, because each factory
 * carries its own providers.
 */
package com.torvilor.nhora.arincentive;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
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
public final class ArmorARCancellationConfirmationViewModel_Factory implements Factory<ArmorARCancellationConfirmationViewModel> {
  /**
   * Providers are kept instead of their values so that each get fetches instances at that moment;
   * whether the same object comes back each time depends on how that binding is scoped.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<ARIncentiveUseCases> arIncentiveUseCasesProvider;

  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The argument order here matches create and newInstance, and the providers are stored just as
   * given, with no null checks.
   */
  public ArmorARCancellationConfirmationViewModel_Factory(
      Provider<ResourceProvider> resourceProvider, Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ARIncentiveUseCases> arIncentiveUseCasesProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resourceProvider = resourceProvider;
    this.navControllerProvider = navControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.arIncentiveUseCasesProvider = arIncentiveUseCasesProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ArmorARCancellationConfirmationViewModel get() {
    // All seven providers are called on each get, so every call builds a new view model from
    // whatever those providers return at that time.
    return newInstance(resourceProvider.get(), navControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), arIncentiveUseCasesProvider.get(), billingSdkHandlerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it allocates a new factory on each call.
   */
  public static ArmorARCancellationConfirmationViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ARIncentiveUseCases> arIncentiveUseCasesProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ArmorARCancellationConfirmationViewModel_Factory(resourceProvider, navControllerProvider, localStorageModelProvider, routerStatusModelProvider, arIncentiveUseCasesProvider, billingSdkHandlerProvider, savedStateHandleProvider);
  }

  /**
   * Calls the view model constructor with values that are already resolved, without going through
   * any provider; the parameter order must match that constructor.
   */
  public static ArmorARCancellationConfirmationViewModel newInstance(
      ResourceProvider resourceProvider, NavController navController,
      LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel,
      ARIncentiveUseCases arIncentiveUseCases, BillingSdkHandler billingSdkHandler,
      SavedStateHandle savedStateHandle) {
    return new ArmorARCancellationConfirmationViewModel(resourceProvider, navController, localStorageModel, routerStatusModel, arIncentiveUseCases, billingSdkHandler, savedStateHandle);
  }
}
