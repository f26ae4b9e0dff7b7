/*
 * Supplies a FirmwareUpdateHandler by resolving nine dependencies and passing them to
 * ApplicationModule.provideFirmwareUpdateHandler. The constructor and create() capture a module
 * and nine providers without calling any of them. get() resolves all providers in parameter order,
 * then the static provideFirmwareUpdateHandler forwards to the module and turns a null result into
 * an exception. The factory holds no built handler, so each get() invokes the module again.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Metadata naming the Singleton scope and Hilt's ApplicationContext qualifier for this binding. At
 * run time this class neither reads nor enforces it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideFirmwareUpdateHandlerFactory implements Factory<FirmwareUpdateHandler> {
  /**
   * Module whose provideFirmwareUpdateHandler builds the result. A null module makes get() throw a
   * NullPointerException.
   */
  private final ApplicationModule module;

  /**
   * Providers are kept uncalled until get(), so constructing the factory creates none of the
   * dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Stores each argument as given, without null checks.
   */
  public ApplicationModule_ProvideFirmwareUpdateHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.contentModelProvider = contentModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  /**
   * Produces a new handler per call, asking every provider again.
   */
  @Override
  public FirmwareUpdateHandler get() {
    // The factory-reset binding uses the same nine dependency types in a different order. Here
    // upControllerProvider comes third and connectivityControllerProvider sixth, matching
    // provideFirmwareUpdateHandler's parameters. Evaluation runs left to right, so a failing
    // provider stops the call before the module runs.
    return provideFirmwareUpdateHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), connectivityControllerProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Takes the constructor's arguments in the same order and returns a new, independent factory
   * each time.
   */
  public static ApplicationModule_ProvideFirmwareUpdateHandlerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_ProvideFirmwareUpdateHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, connectivityControllerProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * Builds the handler directly from instances the caller already has, bypassing the providers.
   */
  public static FirmwareUpdateHandler provideFirmwareUpdateHandler(ApplicationModule instance,
      Context context, ApplicationLifecycleHandler applicationLifecycleHandler,
      UpController upController, DeviceAPIController deviceAPIController,
      NavController navController, ConnectivityController connectivityController,
      ContentModel contentModel, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel) {
    // A null from the module triggers a NullPointerException, so the method only ever returns a
    // non-null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareUpdateHandler(context, applicationLifecycleHandler, upController, deviceAPIController, navController, connectivityController, contentModel, routerStatusModel, localStorageModel));
  }
}
