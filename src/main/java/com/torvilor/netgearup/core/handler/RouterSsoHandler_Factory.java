/*
 * Builds RouterSsoHandler instances for Dagger from five injected providers. get pulls one value
 * from each provider and passes them to the RouterSsoHandler constructor through newInstance. A
 * new handler object is created on every call. create and newInstance are the static entry points
 * for wiring the factory and for direct construction.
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

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RouterSsoHandler_Factory implements Factory<RouterSsoHandler> {
  /**
   * Providers are held rather than values, so each value is resolved only when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  public RouterSsoHandler_Factory(Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public RouterSsoHandler get() {
    // Each call asks every provider once and always constructs a new RouterSsoHandler; no instance
    // is cached here.
    return newInstance(contextProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Argument order must match the constructor: Context, DeviceAPIController, NavController,
   * RouterStatusModel, LocalStorageModel.
   */
  public static RouterSsoHandler_Factory create(Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new RouterSsoHandler_Factory(contextProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * Calls the RouterSsoHandler constructor directly, in the same argument order as get.
   */
  public static RouterSsoHandler newInstance(Context context,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    return new RouterSsoHandler(context, deviceAPIController, navController, routerStatusModel, localStorageModel);
  }
}
