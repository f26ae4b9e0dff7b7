/*
 * Supplies the handler from the module's provideBstHandler method using three dependencies: device
 * API controller, local storage model and router status model. get resolves them and hands them to
 * the static method, which calls the module and refuses a null result.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.BstHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata is empty because none of the three dependencies carries a qualifier. Only
 * the singleton scope is recorded.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideBstHandlerFactory implements Factory<BstHandler> {
  /**
   * Receiver for the module call. It is stored rather than created, so every get uses this same
   * module object.
   */
  private final ApplicationModule module;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ApplicationModule_ProvideBstHandlerFactory(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.module = module;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public BstHandler get() {
    // Resolves the device API controller, then local storage, then router status, in that order,
    // and delegates. This factory keeps no reference to the result.
    return provideBstHandler(module, deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get());
  }

  public static ApplicationModule_ProvideBstHandlerFactory create(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    // Builds a new factory with the same four arguments as the constructor, in the same order.
    return new ApplicationModule_ProvideBstHandlerFactory(module, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider);
  }

  public static BstHandler provideBstHandler(ApplicationModule instance,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel) {
    // A null return from the module's provideBstHandler raises a NullPointerException here instead
    // of being handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideBstHandler(deviceAPIController, localStorageModel, routerStatusModel));
  }
}
