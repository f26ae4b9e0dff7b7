/*
 * Supplies NavController objects through Dagger's Factory interface, using eight javax.inject
 * providers that are held for the factory's lifetime. create and the constructor only store the
 * providers. Each get call then reads every provider once and passes the values to newInstance,
 * which runs the NavController constructor. newInstance can also be called directly with ready
 * objects, skipping the providers.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;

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
    "rawtypes"
})
public final class NavController_Factory implements Factory<NavController> {
  // Providers are kept instead of resolved values, so no dependency is looked up until get runs.
  private final Provider<Context> appContextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<DeepLinkStatus> deepLinkStatusProvider;

  // Only assigns the eight providers and calls none of them, so creating the factory creates no
  // dependencies.
  public NavController_Factory(Provider<Context> appContextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeepLinkStatus> deepLinkStatusProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.deepLinkStatusProvider = deepLinkStatusProvider;
  }

  @Override
  public NavController get() {
    // The providers are read left to right in constructor-parameter order, and a new NavController
    // is built on every call. Whether the dependencies are shared between calls depends on what
    // each provider returns.
    return newInstance(appContextProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), wizardStatusModelProvider.get(), routerStatusModelProvider.get(), contentModelProvider.get(), localStorageModelProvider.get(), deepLinkStatusProvider.get());
  }

  public static NavController_Factory create(Provider<Context> appContextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeepLinkStatus> deepLinkStatusProvider) {
    // Same as the public constructor, with the same eight providers in the same order.
    return new NavController_Factory(appContextProvider, deviceAPIControllerProvider, trackingControllerProvider, wizardStatusModelProvider, routerStatusModelProvider, contentModelProvider, localStorageModelProvider, deepLinkStatusProvider);
  }

  public static NavController newInstance(Context appContext,
      DeviceAPIController deviceAPIController, TrackingController trackingController,
      WizardStatusModel wizardStatusModel, RouterStatusModel routerStatusModel,
      ContentModel contentModel, LocalStorageModel localStorageModel,
      DeepLinkStatus deepLinkStatus) {
    // Passes the arguments through unchanged, so a null argument reaches the NavController
    // constructor as is.
    return new NavController(appContext, deviceAPIController, trackingController, wizardStatusModel, routerStatusModel, contentModel, localStorageModel, deepLinkStatus);
  }
}
