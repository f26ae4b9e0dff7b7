/*
 * Supplies RouterSsoHandler to the injection graph. create stores the module and five providers.
 * get resolves them in declaration order and calls the static RouterSsoHandler, which delegates to
 * the module method of the same name and rejects a null result. Compared with the WAN and Wifi
 * handler factories, it takes no lifecycle handler, connectivity controller or UpController.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata leaves reuse to the wrapping component; the application-context
 * qualifier covers the Context dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_RouterSsoHandlerFactory implements Factory<RouterSsoHandler> {
  /**
   * Module whose RouterSsoHandler method builds the handler.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Only stores the five providers; nothing is resolved until get.
   */
  public ApplicationModule_RouterSsoHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public RouterSsoHandler get() {
    // The call target is the static method below, named exactly like the type it returns, not a
    // constructor. Every provider is resolved again on each call.
    return RouterSsoHandler(module, contextProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Wraps the constructor without checking arguments, so a null provider fails later inside get.
   */
  public static ApplicationModule_RouterSsoHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_RouterSsoHandlerFactory(module, contextProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * The static method, the module method it calls, and the return type all share one name.
   * Renaming the module method therefore means changing this call as well. The module's result
   * passes through checkNotNullFromProvides, which throws NullPointerException on null.
   */
  public static RouterSsoHandler RouterSsoHandler(ApplicationModule instance, Context context,
      DeviceAPIController deviceAPIController, NavController navController, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel) {
    return Preconditions.checkNotNullFromProvides(instance.RouterSsoHandler(context, deviceAPIController, navController, routerStatusModel, localStorageModel));
  }
}
