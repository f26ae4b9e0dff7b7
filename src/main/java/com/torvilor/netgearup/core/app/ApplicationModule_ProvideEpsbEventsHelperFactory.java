/*
 * Supplies EpsbEventsHelper objects through the Factory interface by delegating to
 * ApplicationModule.provideEpsbEventsHelper with seven dependencies. The factory stores the module
 * and providers when it is built. Each get() resolves all seven providers in argument order, and
 * then the static helper calls the module and rejects a null result. Because nothing is cached
 * here, every get() produces a separate call to the module method.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.EpsbEventsHelper;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier are recorded only as annotation metadata; this class does not enforce the
 * Singleton scope.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideEpsbEventsHelperFactory implements Factory<EpsbEventsHelper> {
  /**
   * Module that performs the construction; every get() goes through this one instance.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  /**
   * Resolved on each get() like the other providers, so billing and engine objects are fetched
   * only when a helper is requested.
   */
  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  private final Provider<CIFEngine> cifEngineProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * Only assigns fields, so constructing the factory obtains no dependency.
   */
  public ApplicationModule_ProvideEpsbEventsHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<CIFEngine> cifEngineProvider, Provider<NavController> navControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
    this.cifEngineProvider = cifEngineProvider;
    this.navControllerProvider = navControllerProvider;
  }

  /**
   * Resolution runs left to right, from the context provider to navControllerProvider; if one
   * throws, the remaining providers and the module method are not called.
   */
  @Override
  public EpsbEventsHelper get() {
    return provideEpsbEventsHelper(module, contextProvider.get(), deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), billingSdkHandlerProvider.get(), cifEngineProvider.get(), navControllerProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument and returns a new factory every time.
   */
  public static ApplicationModule_ProvideEpsbEventsHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<CIFEngine> cifEngineProvider, Provider<NavController> navControllerProvider) {
    return new ApplicationModule_ProvideEpsbEventsHelperFactory(module, contextProvider, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider, billingSdkHandlerProvider, cifEngineProvider, navControllerProvider);
  }

  /**
   * Accepts already resolved values so a caller can bypass the providers; parameter order matches
   * the module method.
   */
  public static EpsbEventsHelper provideEpsbEventsHelper(ApplicationModule instance, Context context,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler, CIFEngine cifEngine,
      NavController navController) {
    // Returns the module's result unchanged unless it is null, in which case a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideEpsbEventsHelper(context, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler, cifEngine, navController));
  }
}
