/*
 * Supplies the RouterConnectedListener binding from a DeviceAPIController and a RouterStatusModel.
 * Both are pulled from their providers on each get() and handed to
 * ApplicationModule.provideRouterConnectedListener. It takes no Context, and its qualifier
 * metadata is empty. The constructor and create() only store references, so no dependency is
 * resolved until get() is called.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideRouterConnectedListenerFactory implements Factory<RouterConnectedListener> {
  private final ApplicationModule module;

  /**
   * DeviceAPIController is the same type that the ProvideRouterController factory in this package
   * supplies.
   */
  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ApplicationModule_ProvideRouterConnectedListenerFactory(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.module = module;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public RouterConnectedListener get() {
    // The DeviceAPIController provider is called before the RouterStatusModel one. If either
    // throws, the module method is never reached.
    return provideRouterConnectedListener(module, deviceAPIControllerProvider.get(), routerStatusModelProvider.get());
  }

  public static ApplicationModule_ProvideRouterConnectedListenerFactory create(
      ApplicationModule module, Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new ApplicationModule_ProvideRouterConnectedListenerFactory(module, deviceAPIControllerProvider, routerStatusModelProvider);
  }

  public static RouterConnectedListener provideRouterConnectedListener(ApplicationModule instance,
      DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel) {
    // The null check means the module method must return a listener. A null fails here rather than
    // later at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideRouterConnectedListener(deviceAPIController, routerStatusModel));
  }
}
