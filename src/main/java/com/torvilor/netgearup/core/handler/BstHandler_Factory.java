/*
 * Supplies BstHandler instances through Dagger. get() reads the controller, storage and
 * router-status providers in that order and passes the values to newInstance, which runs the
 * BstHandler constructor, so every call yields a new handler. create() wraps the three providers,
 * and newInstance() is the direct path for callers that already hold the dependencies.
 */
package com.torvilor.netgearup.core.handler;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so no instance is cached at this level.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BstHandler_Factory implements Factory<BstHandler> {
  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public BstHandler_Factory(Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public BstHandler get() {
    return newInstance(deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get());
  }

  public static BstHandler_Factory create(Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new BstHandler_Factory(deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider);
  }

  // The parameter order here is controller, storage, router status, which differs from the
  // BestBuyHelper factory; it must match the BstHandler constructor exactly.
  public static BstHandler newInstance(DeviceAPIController deviceAPIController,
      LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel) {
    return new BstHandler(deviceAPIController, localStorageModel, routerStatusModel);
  }
}
