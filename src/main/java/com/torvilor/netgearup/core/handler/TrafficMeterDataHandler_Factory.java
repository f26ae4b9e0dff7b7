/*
 * Builds TrafficMeterDataHandler instances for Dagger from eight providers held in final fields.
 * create wraps the providers in a factory, and get asks every provider for a value on each call
 * and passes the results to newInstance, which calls the handler's constructor directly. The
 * argument order in all three methods follows the handler's constructor. Because the eight types
 * differ, a mismatch in order fails to compile rather than silently swapping values.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficMeterDataHandler_Factory implements Factory<TrafficMeterDataHandler> {
  /**
   * Each provider field is set once in the constructor and only read in get; the other seven
   * fields follow the same pattern.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public TrafficMeterDataHandler_Factory(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<Context> appContextProvider, Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.appContextProvider = appContextProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public TrafficMeterDataHandler get() {
    // Builds a new handler on every call; whether the dependencies inside are shared between
    // handlers depends on what each provider returns.
    return newInstance(applicationLifecycleHandlerProvider.get(), appContextProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), connectivityControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so callers need not use new.
   */
  public static TrafficMeterDataHandler_Factory create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<Context> appContextProvider, Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new TrafficMeterDataHandler_Factory(applicationLifecycleHandlerProvider, appContextProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, connectivityControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the eight dependency instances.
   */
  public static TrafficMeterDataHandler newInstance(
      ApplicationLifecycleHandler applicationLifecycleHandler, Context appContext,
      UpController upController, DeviceAPIController deviceAPIController,
      NavController navController, ConnectivityController connectivityController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    return new TrafficMeterDataHandler(applicationLifecycleHandler, appContext, upController, deviceAPIController, navController, connectivityController, routerStatusModel, localStorageModel);
  }
}
