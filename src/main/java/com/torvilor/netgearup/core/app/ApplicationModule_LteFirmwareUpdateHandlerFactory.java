/*
 * Supplies LteFirmwareUpdateHandler instances by collecting ten dependencies from providers and
 * passing them, with the module, to ApplicationModule.lteFirmwareUpdateHandler. create and the
 * constructor only store the module and providers. get resolves each provider in turn and
 * delegates to the static lteFirmwareUpdateHandler method, which rejects a null result. Nothing is
 * cached here, so each get call runs the module method again and yields whatever it returns.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.lte.handler.LteFirmwareUpdateHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope metadata describes the binding, not this class: repeated get calls still
 * construct again unless the holder of this factory caches the result. The ApplicationContext
 * qualifier applies to the Context argument.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_LteFirmwareUpdateHandlerFactory implements Factory<LteFirmwareUpdateHandler> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * ApplicationModule also has a provideApplicationLifecycleHandler method taking a
   * DeviceAPIController, served by ApplicationModule_ProvideApplicationLifecycleHandlerFactory in
   * this package. Resolving this provider can therefore also require that controller.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * All ten provider types differ, so an argument placed in the wrong slot fails to compile rather
   * than silently mixing up dependencies; create mirrors this exact order.
   */
  public ApplicationModule_LteFirmwareUpdateHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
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
    this.trackingControllerProvider = trackingControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.contentModelProvider = contentModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public LteFirmwareUpdateHandler get() {
    // Each provider is called exactly once per get, in the parameter order of
    // lteFirmwareUpdateHandler. A provider that throws stops the call before the module method
    // runs, and any provider that creates new objects will do so on every get.
    return lteFirmwareUpdateHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  public static ApplicationModule_LteFirmwareUpdateHandlerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_LteFirmwareUpdateHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, trackingControllerProvider, connectivityControllerProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * Public static entry point for callers that already hold the ten values. It forwards them
   * unchanged and uses checkNotNullFromProvides, so a null from the module method surfaces as a
   * NullPointerException instead of a null handler.
   */
  public static LteFirmwareUpdateHandler lteFirmwareUpdateHandler(ApplicationModule instance,
      Context context, ApplicationLifecycleHandler applicationLifecycleHandler,
      UpController upController, DeviceAPIController deviceAPIController,
      NavController navController, TrackingController trackingController,
      ConnectivityController connectivityController, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    return Preconditions.checkNotNullFromProvides(instance.lteFirmwareUpdateHandler(context, applicationLifecycleHandler, upController, deviceAPIController, navController, trackingController, connectivityController, contentModel, routerStatusModel, localStorageModel));
  }
}
