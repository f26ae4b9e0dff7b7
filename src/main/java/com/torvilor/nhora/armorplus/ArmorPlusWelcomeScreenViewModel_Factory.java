/*
 * Supplies ArmorPlusWelcomeScreenViewModel objects to dependency injection. It keeps one
 * javax.inject Provider for each of the view model's eight constructor arguments, and asks them
 * for values only when get() runs. get() passes those values to newInstance, so the view model's
 * constructor is called in one place. create builds the factory from providers, and newInstance
 * builds a view model from values that are already resolved. The argument order must match the
 * view model's constructor in all three of get, create and newInstance.
 */
package com.torvilor.nhora.armorplus;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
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
public final class ArmorPlusWelcomeScreenViewModel_Factory implements Factory<ArmorPlusWelcomeScreenViewModel> {
  /**
   * Each provider is stored for the factory's whole lifetime and is consulted again on every get()
   * call, not once at construction.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  private final Provider<LantaViaHandler> lantaViaHandlerProvider;

  private final Provider<CIFEngine> cifEngineProvider;

  /**
   * The constructor only stores the providers and calls none of them, so nothing is resolved here.
   * A null provider goes unnoticed until get() dereferences it and throws a NullPointerException.
   */
  public ArmorPlusWelcomeScreenViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<LantaViaHandler> lantaViaHandlerProvider,
      Provider<CIFEngine> cifEngineProvider) {
    this.resourceProvider = resourceProvider;
    this.navControllerProvider = navControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
    this.lantaViaHandlerProvider = lantaViaHandlerProvider;
    this.cifEngineProvider = cifEngineProvider;
  }

  @Override
  public ArmorPlusWelcomeScreenViewModel get() {
    // The providers are queried left to right in constructor-parameter order, and each call ends
    // in a new view model. For example, two get() calls yield two distinct instances even if every
    // provider returns the same objects both times.
    return newInstance(resourceProvider.get(), navControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), savedStateHandleProvider.get(), billingSdkHandlerProvider.get(), lantaViaHandlerProvider.get(), cifEngineProvider.get());
  }

  public static ArmorPlusWelcomeScreenViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<LantaViaHandler> lantaViaHandlerProvider,
      Provider<CIFEngine> cifEngineProvider) {
    // This does the same as the public constructor. It lets callers obtain the factory through a
    // static method.
    return new ArmorPlusWelcomeScreenViewModel_Factory(resourceProvider, navControllerProvider, localStorageModelProvider, routerStatusModelProvider, savedStateHandleProvider, billingSdkHandlerProvider, lantaViaHandlerProvider, cifEngineProvider);
  }

  public static ArmorPlusWelcomeScreenViewModel newInstance(ResourceProvider resourceProvider,
      NavController navController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel, SavedStateHandle savedStateHandle,
      BillingSdkHandler billingSdkHandler, LantaViaHandler lantaViaHandler,
      CIFEngine cifEngine) {
    // Here the values are used as given and no provider is involved. Callers that already hold the
    // dependencies can build the view model directly through this method.
    return new ArmorPlusWelcomeScreenViewModel(resourceProvider, navController, localStorageModel, routerStatusModel, savedStateHandle, billingSdkHandler, lantaViaHandler, cifEngine);
  }
}
