/*
 * Supplies a MultipleWiFiHandler by resolving seven dependencies from their providers and passing
 * them, with the ApplicationModule instance, to the module's provideMultipleWifiHandler method.
 * The constructor or create only stores the module and providers. Each get() call resolves all
 * seven providers again and forwards the values to the static provideMultipleWifiHandler, which
 * null-checks the result. The dependency set matches the LTE handler factory's except that there
 * is no UpController.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier annotations are metadata only; the singleton scope is not enforced by
 * any code in this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideMultipleWifiHandlerFactory implements Factory<MultipleWiFiHandler> {
  /**
   * Module whose provideMultipleWifiHandler method builds the handler each time get() is called.
   */
  private final ApplicationModule module;

  /**
   * Provider for the application-qualified Context described by the qualifier metadata.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * Stores the providers unresolved, so no dependency is created when the factory is built.
   */
  public ApplicationModule_ProvideMultipleWifiHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<NavController> navControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public MultipleWiFiHandler get() {
    // Resolves the seven providers in the module method's parameter order on every call; nothing
    // here remembers an earlier result.
    return provideMultipleWifiHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), deviceAPIControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), navControllerProvider.get());
  }

  /**
   * Static constructor wrapper with the same parameters in the same order as the constructor.
   */
  public static ApplicationModule_ProvideMultipleWifiHandlerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<NavController> navControllerProvider) {
    return new ApplicationModule_ProvideMultipleWifiHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, deviceAPIControllerProvider, routerStatusModelProvider, localStorageModelProvider, navControllerProvider);
  }

  /**
   * Builds the handler from values the caller already holds, without using the providers.
   */
  public static MultipleWiFiHandler provideMultipleWifiHandler(ApplicationModule instance,
      Context context, ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, DeviceAPIController deviceAPIController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      NavController navController) {
    // Throws a NullPointerException through checkNotNullFromProvides if the module method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleWifiHandler(context, applicationLifecycleHandler, connectivityController, deviceAPIController, routerStatusModel, localStorageModel, navController));
  }
}
