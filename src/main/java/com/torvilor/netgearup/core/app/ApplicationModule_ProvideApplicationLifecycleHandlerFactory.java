/*
 * Supplies the ApplicationLifecycleHandler by resolving a DeviceAPIController from its provider
 * and passing it to ApplicationModule.provideApplicationLifecycleHandler. The handler type lives
 * in this package, so it needs no import. The base handler and LTE firmware handler factories here
 * take it as a dependency.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.control.DeviceAPIController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideApplicationLifecycleHandlerFactory implements Factory<ApplicationLifecycleHandler> {
  private final ApplicationModule module;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  public ApplicationModule_ProvideApplicationLifecycleHandlerFactory(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider) {
    this.module = module;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
  }

  @Override
  public ApplicationLifecycleHandler get() {
    // The controller is fetched on every get, before the module method runs.
    return provideApplicationLifecycleHandler(module, deviceAPIControllerProvider.get());
  }

  public static ApplicationModule_ProvideApplicationLifecycleHandlerFactory create(
      ApplicationModule module, Provider<DeviceAPIController> deviceAPIControllerProvider) {
    return new ApplicationModule_ProvideApplicationLifecycleHandlerFactory(module, deviceAPIControllerProvider);
  }

  public static ApplicationLifecycleHandler provideApplicationLifecycleHandler(
      ApplicationModule instance, DeviceAPIController deviceAPIController) {
    // A null from the module method becomes a NullPointerException here rather than reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationLifecycleHandler(deviceAPIController));
  }
}
