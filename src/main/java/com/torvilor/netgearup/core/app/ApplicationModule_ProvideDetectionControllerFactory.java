/*
 * Supplies DetectionController objects through the Factory interface by delegating to
 * ApplicationModule.provideDetectionController. Construction only stores the module and nine
 * providers. Each get() fetches all nine values, and then the static helper calls the module
 * method and rejects a null result. The class caches no controller, so each get() asks the module
 * for a new one.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.nhora.router.storage.RouterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier appear only as annotation metadata; nothing in get() enforces the Singleton
 * scope.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideDetectionControllerFactory implements Factory<DetectionController> {
  /**
   * Module instance that actually builds the controller; all get() calls share it.
   */
  private final ApplicationModule module;

  /**
   * Providers are resolved at get() time and again on each call, never during construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  private final Provider<EuDataHandler> euDataHandlerProvider;

  private final Provider<RouterRepository> routerRepositoryProvider;

  private final Provider<MultipleWiFiHandler> multipleWiFiHandlerProvider;

  /**
   * Stores its arguments without calling any provider, so no dependency exists yet when the
   * factory is made.
   */
  public ApplicationModule_ProvideDetectionControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider,
      Provider<RouterRepository> routerRepositoryProvider,
      Provider<MultipleWiFiHandler> multipleWiFiHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
    this.euDataHandlerProvider = euDataHandlerProvider;
    this.routerRepositoryProvider = routerRepositoryProvider;
    this.multipleWiFiHandlerProvider = multipleWiFiHandlerProvider;
  }

  /**
   * Arguments are evaluated left to right, starting with the context provider and ending with
   * multipleWiFiHandlerProvider; a throwing provider stops the remaining lookups and the module
   * call.
   */
  @Override
  public DetectionController get() {
    return provideDetectionController(module, contextProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), routerSsoHandlerProvider.get(), euDataHandlerProvider.get(), routerRepositoryProvider.get(), multipleWiFiHandlerProvider.get());
  }

  /**
   * Equivalent to the constructor with identical argument order; each call yields a new factory.
   */
  public static ApplicationModule_ProvideDetectionControllerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider,
      Provider<RouterRepository> routerRepositoryProvider,
      Provider<MultipleWiFiHandler> multipleWiFiHandlerProvider) {
    return new ApplicationModule_ProvideDetectionControllerFactory(module, contextProvider, deviceAPIControllerProvider, navControllerProvider, localStorageModelProvider, routerStatusModelProvider, routerSsoHandlerProvider, euDataHandlerProvider, routerRepositoryProvider, multipleWiFiHandlerProvider);
  }

  /**
   * Lets a caller that already has resolved values skip the providers; its parameter order mirrors
   * the module method.
   */
  public static DetectionController provideDetectionController(ApplicationModule instance,
      Context context, DeviceAPIController deviceAPIController, NavController navController,
      LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel,
      RouterSsoHandler routerSsoHandler, EuDataHandler euDataHandler,
      RouterRepository routerRepository, MultipleWiFiHandler multipleWiFiHandler) {
    // Throws a NullPointerException if the module method returns null and otherwise returns its
    // value as is.
    return Preconditions.checkNotNullFromProvides(instance.provideDetectionController(context, deviceAPIController, navController, localStorageModel, routerStatusModel, routerSsoHandler, euDataHandler, routerRepository, multipleWiFiHandler));
  }
}
