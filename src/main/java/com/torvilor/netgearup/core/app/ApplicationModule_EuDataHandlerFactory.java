/*
 * Builds an EuDataHandler for injection by handing five dependencies to
 * ApplicationModule.euDataHandler. Callers get an instance through create. Each get call pulls a
 * value from every stored provider, passes them with the module to the static euDataHandler
 * method, and null-checks the result. The class holds only final references set once in the
 * constructor, so it keeps no state between calls.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata marks the binding as Singleton-scoped and the Context argument as qualified with
 * ApplicationContext. This factory never caches, so one shared handler per component depends on
 * whatever holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_EuDataHandlerFactory implements Factory<EuDataHandler> {
  /**
   * Module whose euDataHandler method does the actual construction; the factory only gathers its
   * arguments.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  public ApplicationModule_EuDataHandlerFactory(ApplicationModule module,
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
  public EuDataHandler get() {
    // Providers are resolved left to right in the module method's parameter order. If any one
    // throws, the module method is never called.
    return euDataHandler(module, contextProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  public static ApplicationModule_EuDataHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_EuDataHandlerFactory(module, contextProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * Static so callers already holding the five values can build a handler without going through
   * providers. checkNotNullFromProvides throws a NullPointerException if the module method returns
   * null, so injection sites never receive a null handler.
   */
  public static EuDataHandler euDataHandler(ApplicationModule instance, Context context,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    return Preconditions.checkNotNullFromProvides(instance.euDataHandler(context, deviceAPIController, navController, routerStatusModel, localStorageModel));
  }
}
