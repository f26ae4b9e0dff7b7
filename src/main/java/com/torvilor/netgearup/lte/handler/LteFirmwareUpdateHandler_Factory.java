/*
 * Supplies LteFirmwareUpdateHandler instances to Dagger. The factory holds one Provider for each
 * constructor dependency. get() asks every Provider for its value at call time and passes the
 * values, in constructor order, to newInstance, which builds a new handler. The static create
 * method wraps a set of Providers in a factory, and newInstance also serves callers that already
 * hold the dependency values.
 */
package com.torvilor.netgearup.lte.handler;

import android.content.Context;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LteFirmwareUpdateHandler_Factory implements Factory<LteFirmwareUpdateHandler> {
  // One Provider per constructor argument of LteFirmwareUpdateHandler, listed in the same order.
  // None is asked for a value until get() runs.
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  // Only stores the Providers and calls none of them, so building the factory does not create any
  // dependency.
  public LteFirmwareUpdateHandler_Factory(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<Context> appContextProvider, Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.appContextProvider = appContextProvider;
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
    // Calls each Provider on every call, so each get builds a separate handler. Whether the
    // dependencies are shared depends on what each Provider returns.
    return newInstance(applicationLifecycleHandlerProvider.get(), appContextProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  // Static route to the constructor, taking the same Providers in the same order.
  public static LteFirmwareUpdateHandler_Factory create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<Context> appContextProvider, Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new LteFirmwareUpdateHandler_Factory(applicationLifecycleHandlerProvider, appContextProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, trackingControllerProvider, connectivityControllerProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  // Builds the handler from values that are already resolved. Argument order must match the
  // LteFirmwareUpdateHandler constructor exactly, trackingController included.
  public static LteFirmwareUpdateHandler newInstance(
      ApplicationLifecycleHandler applicationLifecycleHandler, Context appContext,
      UpController upController, DeviceAPIController deviceAPIController,
      NavController navController, TrackingController trackingController,
      ConnectivityController connectivityController, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    return new LteFirmwareUpdateHandler(applicationLifecycleHandler, appContext, upController, deviceAPIController, navController, trackingController, connectivityController, contentModel, routerStatusModel, localStorageModel);
  }
}
