/*
 * Produces the TrafficMeterDataHandler binding by resolving eight dependencies and passing them to
 * ApplicationModule.provideTrafficMeterDataHandler. The dependencies are the application Context,
 * lifecycle handler, up controller, device API controller, navigation controller, connectivity
 * controller, router status model and local storage model. Construction and create only store the
 * module and the providers, while every get() call resolves all eight providers again and calls
 * the module method again. The static method applies the null check, so direct callers and get()
 * share the same non-null guarantee.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.TrafficMeterDataHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This class does not apply the singleton scope recorded here itself; get() has no field in which
 * to keep a built handler.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideTrafficMeterDataHandlerFactory implements Factory<TrafficMeterDataHandler> {
  /**
   * Module whose provideTrafficMeterDataHandler creates the handler; it is held for the life of
   * the factory.
   */
  private final ApplicationModule module;

  /**
   * Provider of the Context that the ApplicationContext qualifier metadata refers to.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Stores the nine references unchanged, with nothing resolved or checked at this point, so a
   * problem with a dependency shows up only when get() runs.
   */
  public ApplicationModule_ProvideTrafficMeterDataHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public TrafficMeterDataHandler get() {
    // Providers are resolved left to right, Context first and LocalStorageModel last, in the same
    // order as the module method's parameters. An exception from any provider stops the call
    // before the module method runs.
    return provideTrafficMeterDataHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), connectivityControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  public static ApplicationModule_ProvideTrafficMeterDataHandlerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_ProvideTrafficMeterDataHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, connectivityControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  public static TrafficMeterDataHandler provideTrafficMeterDataHandler(ApplicationModule instance,
      Context context, ApplicationLifecycleHandler applicationLifecycleHandler,
      UpController upController, DeviceAPIController deviceAPIController,
      NavController navController, ConnectivityController connectivityController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, rather
    // than passing a null handler on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficMeterDataHandler(context, applicationLifecycleHandler, upController, deviceAPIController, navController, connectivityController, routerStatusModel, localStorageModel));
  }
}
