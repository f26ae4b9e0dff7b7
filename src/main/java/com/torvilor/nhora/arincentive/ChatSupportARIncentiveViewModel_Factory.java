/*
 * Dagger factory that builds ChatSupportARIncentiveViewModel from five injected dependencies. The
 * constructor stores one Provider per dependency. Each get resolves all five and passes the values
 * to newInstance, which calls the view model constructor in the same order. create builds a new
 * factory for each call, because each factory keeps its own providers.
 */
package com.torvilor.nhora.arincentive;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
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
public final class ChatSupportARIncentiveViewModel_Factory implements Factory<ChatSupportARIncentiveViewModel> {
  /**
   * Providers are held instead of values so that every get resolves fresh instances, subject to
   * each binding's scope.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  /**
   * The providers are stored as given, with no null checks, in the same order that create and
   * newInstance use.
   */
  public ChatSupportARIncentiveViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider) {
    this.resourceProvider = resourceProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
  }

  @Override
  public ChatSupportARIncentiveViewModel get() {
    // All five providers are asked on every call, so each call yields a new view model.
    return newInstance(resourceProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), savedStateHandleProvider.get(), billingSdkHandlerProvider.get());
  }

  public static ChatSupportARIncentiveViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider) {
    return new ChatSupportARIncentiveViewModel_Factory(resourceProvider, navControllerProvider, routerStatusModelProvider, savedStateHandleProvider, billingSdkHandlerProvider);
  }

  /**
   * Creates the view model from values that are already resolved, skipping the providers; the
   * parameter order must match the view model constructor.
   */
  public static ChatSupportARIncentiveViewModel newInstance(ResourceProvider resourceProvider,
      NavController navController, RouterStatusModel routerStatusModel,
      SavedStateHandle savedStateHandle, BillingSdkHandler billingSdkHandler) {
    return new ChatSupportARIncentiveViewModel(resourceProvider, navController, routerStatusModel, savedStateHandle, billingSdkHandler);
  }
}
