/*
 * Supplies an LteHandler by resolving eight dependencies from their providers and passing them,
 * with the ApplicationModule instance, to the module's provideLteHandler method. Construction only
 * stores the module and providers, and each get() call resolves all of them afresh before
 * delegating to the static provideLteHandler. The dependency order here follows that module
 * method's own signature, so it differs from the order used by the lockout-listener factory even
 * though the types overlap. The module's result is null-checked before it is handed back.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.lte.handler.LteHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope and ApplicationContext qualifier are recorded only as annotation metadata;
 * the factory itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideLteHandlerFactory implements Factory<LteHandler> {
  /**
   * Module instance whose provideLteHandler method builds the handler on each get() call.
   */
  private final ApplicationModule module;

  /**
   * Provider for the application-qualified Context named in the qualifier metadata.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<UpController> upControllerProvider;

  /**
   * Keeps each provider unresolved until get() is called, so creating the factory has no side
   * effects on the dependencies.
   */
  public ApplicationModule_ProvideLteHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<UpController> upControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.navControllerProvider = navControllerProvider;
    this.upControllerProvider = upControllerProvider;
  }

  @Override
  public LteHandler get() {
    // Each call asks every provider for a value again in parameter order; whether those values are
    // shared instances depends on the providers passed in, not on this class.
    return provideLteHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), navControllerProvider.get(), upControllerProvider.get());
  }

  /**
   * Static constructor wrapper taking the same arguments in the same order as the constructor.
   */
  public static ApplicationModule_ProvideLteHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<UpController> upControllerProvider) {
    return new ApplicationModule_ProvideLteHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider, navControllerProvider, upControllerProvider);
  }

  /**
   * Builds the handler from dependencies the caller already holds, skipping the providers
   * entirely.
   */
  public static LteHandler provideLteHandler(ApplicationModule instance, Context context,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel, NavController navController,
      UpController upController) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideLteHandler(context, applicationLifecycleHandler, connectivityController, deviceAPIController, localStorageModel, routerStatusModel, navController, upController));
  }
}
