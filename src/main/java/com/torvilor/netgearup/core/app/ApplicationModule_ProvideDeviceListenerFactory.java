/*
 * Supplies DeviceListener objects through the Factory interface by passing six resolved
 * dependencies to ApplicationModule.provideDeviceListener. The constructor only records the
 * providers. Each get() resolves them, calls the module, and refuses a null result. One of the
 * dependencies is the same DetectionController type that
 * ApplicationModule_ProvideDetectionControllerFactory produces.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.DeviceListener;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Annotation metadata only; get() does no caching despite the Singleton scope recorded here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideDeviceListenerFactory implements Factory<DeviceListener> {
  /**
   * Module instance shared by every get() call and doing the actual construction.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * Requested through a provider like the others, so no DetectionController is fetched until get()
   * runs.
   */
  private final Provider<DetectionController> detectionControllerProvider;

  /**
   * Saves its arguments without invoking any provider.
   */
  public ApplicationModule_ProvideDeviceListenerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<UpController> upControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<DetectionController> detectionControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.upControllerProvider = upControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.detectionControllerProvider = detectionControllerProvider;
  }

  /**
   * Providers are asked from left to right, context first and detectionControllerProvider last; an
   * exception from one skips the rest and the module call.
   */
  @Override
  public DeviceListener get() {
    return provideDeviceListener(module, contextProvider.get(), upControllerProvider.get(), routerStatusModelProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), detectionControllerProvider.get());
  }

  /**
   * Same as the constructor; returns a new factory on each call.
   */
  public static ApplicationModule_ProvideDeviceListenerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<UpController> upControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<DetectionController> detectionControllerProvider) {
    return new ApplicationModule_ProvideDeviceListenerFactory(module, contextProvider, upControllerProvider, routerStatusModelProvider, deviceAPIControllerProvider, navControllerProvider, detectionControllerProvider);
  }

  /**
   * Direct path for callers that hold resolved values; parameters follow the module method's
   * order.
   */
  public static DeviceListener provideDeviceListener(ApplicationModule instance, Context context,
      UpController upController, RouterStatusModel routerStatusModel,
      DeviceAPIController deviceAPIController, NavController navController,
      DetectionController detectionController) {
    // A null from the module method becomes a NullPointerException; otherwise the value is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceListener(context, upController, routerStatusModel, deviceAPIController, navController, detectionController));
  }
}
