/*
 * Supplies BestBuyHelper instances through Dagger's Factory interface. It holds one Provider per
 * constructor dependency, and each get() pulls a value from all four providers and passes them to
 * newInstance, which calls the BestBuyHelper constructor. create() builds the factory from
 * providers, while newInstance() builds a helper directly from ready values.
 */
package com.torvilor.netgearup.core.handler;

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
 * The scope metadata names no scope, so nothing is cached here and every get() returns a distinct
 * BestBuyHelper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BestBuyHelper_Factory implements Factory<BestBuyHelper> {
  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  public BestBuyHelper_Factory(Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public BestBuyHelper get() {
    // The providers are asked afresh on each call, in constructor-parameter order: controller,
    // navigation, router status, storage.
    return newInstance(deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  public static BestBuyHelper_Factory create(
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new BestBuyHelper_Factory(deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  // This is static so callers that already hold the four dependencies can build a helper without
  // any providers; its argument order must track the BestBuyHelper constructor exactly.
  public static BestBuyHelper newInstance(DeviceAPIController deviceAPIController,
      NavController navController, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel) {
    return new BestBuyHelper(deviceAPIController, navController, routerStatusModel, localStorageModel);
  }
}
