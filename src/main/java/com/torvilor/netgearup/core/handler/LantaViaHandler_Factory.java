/*
 * Wires a LantaViaHandler from six providers, one of which supplies a BestBuyHelper, so each
 * handler obtained here also requests a BestBuyHelper from that provider. Building the factory
 * only stores the providers; no dependency is fetched until get() runs. The public constructor and
 * create() are equivalent ways to build the factory, and newInstance() bypasses the providers
 * entirely.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for LantaViaHandler. The scope metadata carries no scope, so this factory
 * caches nothing.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LantaViaHandler_Factory implements Factory<LantaViaHandler> {
  // Context is the only Android framework dependency; the other five are app types that are also
  // injected into the other handler factories.
  private final Provider<Context> appContextProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  // This is the link to BestBuyHelper: every get() asks this provider for a helper, whatever
  // lifetime that provider gives it.
  private final Provider<BestBuyHelper> bestBuyHelperProvider;

  // The providers are stored without being called, so constructing the factory builds no
  // dependencies; a null provider would surface only later, as an exception inside get().
  public LantaViaHandler_Factory(Provider<Context> appContextProvider,
      Provider<NavController> navControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    this.appContextProvider = appContextProvider;
    this.navControllerProvider = navControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.bestBuyHelperProvider = bestBuyHelperProvider;
  }

  @Override
  public LantaViaHandler get() {
    // Creates a new LantaViaHandler per call, with all six dependencies fetched from their
    // providers at this moment.
    return newInstance(appContextProvider.get(), navControllerProvider.get(), deviceAPIControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), bestBuyHelperProvider.get());
  }

  public static LantaViaHandler_Factory create(Provider<Context> appContextProvider,
      Provider<NavController> navControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    // This does nothing beyond the constructor, so factories made either way behave the same.
    return new LantaViaHandler_Factory(appContextProvider, navControllerProvider, deviceAPIControllerProvider, routerStatusModelProvider, localStorageModelProvider, bestBuyHelperProvider);
  }

  public static LantaViaHandler newInstance(Context appContext, NavController navController,
      DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel, BestBuyHelper bestBuyHelper) {
    // The argument order mirrors the LantaViaHandler constructor: context, nav, device API,
    // router status, storage, BestBuy helper.
    return new LantaViaHandler(appContext, navController, deviceAPIController, routerStatusModel, localStorageModel, bestBuyHelper);
  }
}
