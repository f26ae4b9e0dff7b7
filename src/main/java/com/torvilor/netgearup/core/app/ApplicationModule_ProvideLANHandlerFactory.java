/*
 * Supplies a LANHandler by handing eight resolved dependencies to
 * ApplicationModule.provideLANHandler. The factory stores the module and eight providers when
 * built and calls none of them until get(). Each get() resolves every provider in parameter order
 * and passes the values through the static provideLANHandler, which delegates to the module and
 * rejects null. It takes no ContentModel, unlike the factory-reset and firmware-update bindings,
 * and it keeps no handler between calls.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.LANHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Describes the binding as Singleton-scoped, with Hilt's ApplicationContext qualifier among its
 * dependencies. Nothing here acts on that.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideLANHandlerFactory implements Factory<LANHandler> {
  /**
   * Module that constructs the LANHandler. It must be set before get() or the delegate call
   * throws.
   */
  private final ApplicationModule module;

  /**
   * Each provider is resolved only inside get(), so creating this factory builds none of the eight
   * dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Assigns fields with no validation. A null provider fails later, at get().
   */
  public ApplicationModule_ProvideLANHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  /**
   * Returns a newly built handler for every call.
   */
  @Override
  public LANHandler get() {
    // Providers run left to right, from contextProvider to localStorageModelProvider. An exception
    // from one skips the rest and the module call.
    return provideLANHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Static counterpart to the constructor. It returns a separate factory per call.
   */
  public static ApplicationModule_ProvideLANHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_ProvideLANHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * Usable with plain instances when no providers are at hand.
   */
  public static LANHandler provideLANHandler(ApplicationModule instance, Context context,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, UpController upController,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    // Converts a null module result into a NullPointerException, so callers never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideLANHandler(context, applicationLifecycleHandler, connectivityController, upController, deviceAPIController, navController, routerStatusModel, localStorageModel));
  }
}
