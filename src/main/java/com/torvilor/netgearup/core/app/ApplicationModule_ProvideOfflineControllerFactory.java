/*
 * Builds the LantaViaHandler on request from six dependencies drawn from providers. One of them is
 * the NavController binding, so that binding must be resolvable before this handler can be
 * created. The constructor stores the providers. get() resolves all of them and hands them, with
 * the module, to the static provideOfflineController, which forwards to ApplicationModule and
 * rejects a null result.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies the LantaViaHandler binding through the module method provideOfflineController. The
 * factory's name follows the method, not the type, so renaming either side must keep the two in
 * step. Nothing is cached here; one instance per component comes only from the scoped wrapper.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideOfflineControllerFactory implements Factory<LantaViaHandler> {
  /**
   * Module whose instance method provideOfflineController does the actual construction.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * If this provider is the plain NavController factory, each get() here builds a new
   * NavController together with its own eight dependencies. Sharing one NavController depends on
   * what the component passes in.
   */
  private final Provider<NavController> navControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Requested last in get(), after the router status and local storage models.
   */
  private final Provider<BestBuyHelper> bestBuyHelperProvider;

  public ApplicationModule_ProvideOfflineControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navControllerProvider = navControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.bestBuyHelperProvider = bestBuyHelperProvider;
  }

  @Override
  public LantaViaHandler get() {
    // NavController is requested second, right after the Context. A failure while building it ends
    // this call before the device API, router status, local storage and BestBuyHelper providers
    // are touched.
    return provideOfflineController(module, contextProvider.get(), navControllerProvider.get(), deviceAPIControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), bestBuyHelperProvider.get());
  }

  public static ApplicationModule_ProvideOfflineControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    return new ApplicationModule_ProvideOfflineControllerFactory(module, contextProvider, navControllerProvider, deviceAPIControllerProvider, routerStatusModelProvider, localStorageModelProvider, bestBuyHelperProvider);
  }

  /**
   * Works on resolved values only, so callers that hold the module and all six dependencies can
   * use it without creating the factory.
   */
  public static LantaViaHandler provideOfflineController(ApplicationModule instance,
      Context context, NavController navController, DeviceAPIController deviceAPIController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      BestBuyHelper bestBuyHelper) {
    // A null handler from the module becomes an immediate NullPointerException at this point
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineController(context, navController, deviceAPIController, routerStatusModel, localStorageModel, bestBuyHelper));
  }
}
