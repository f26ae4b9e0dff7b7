/*
 * Supplies ConnectivityController instances through Dagger's Factory interface from eight
 * providers. create() and the constructor only store the providers; nothing is resolved until
 * get(), which asks every provider for a value in field order and passes the results to
 * newInstance, which invokes the ConnectivityController constructor. Because no result is kept,
 * each get() yields a distinct controller object.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import com.torvilor.netgearup.core.handler.RouterSsoHandler;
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
    "rawtypes"
})
public final class ConnectivityController_Factory implements Factory<ConnectivityController> {
  // Each provider field is final and read only inside get(), so one factory can serve many get()
  // calls with whatever the providers return at that moment.
  private final Provider<Context> appContextProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ParentConnectionController> parentConnectionControllerProvider;

  private final Provider<RouterConnectedListener> routerConnectedListenerProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  public ConnectivityController_Factory(Provider<Context> appContextProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<RouterConnectedListener> routerConnectedListenerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.navControllerProvider = navControllerProvider;
    this.parentConnectionControllerProvider = parentConnectionControllerProvider;
    this.routerConnectedListenerProvider = routerConnectedListenerProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
  }

  @Override
  public ConnectivityController get() {
    // The eight get() calls run in declaration order, so any work a provider does when asked
    // happens in this order; local storage comes before the device API controller here, unlike
    // CIFEngine_Factory.
    return newInstance(appContextProvider.get(), localStorageModelProvider.get(), deviceAPIControllerProvider.get(), routerStatusModelProvider.get(), navControllerProvider.get(), parentConnectionControllerProvider.get(), routerConnectedListenerProvider.get(), routerSsoHandlerProvider.get());
  }

  // Static entry point equivalent to the public constructor, taking the same eight providers in
  // the same order.
  public static ConnectivityController_Factory create(Provider<Context> appContextProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<RouterConnectedListener> routerConnectedListenerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    return new ConnectivityController_Factory(appContextProvider, localStorageModelProvider, deviceAPIControllerProvider, routerStatusModelProvider, navControllerProvider, parentConnectionControllerProvider, routerConnectedListenerProvider, routerSsoHandlerProvider);
  }

  // Used by get() and callable directly with already-built dependencies; it performs no checks, so
  // null arguments go straight to the ConnectivityController constructor.
  public static ConnectivityController newInstance(Context appContext,
      LocalStorageModel localStorageModel, DeviceAPIController deviceAPIController,
      RouterStatusModel routerStatusModel, NavController navController,
      ParentConnectionController parentConnectionController,
      RouterConnectedListener routerConnectedListener, RouterSsoHandler routerSsoHandler) {
    return new ConnectivityController(appContext, localStorageModel, deviceAPIController, routerStatusModel, navController, parentConnectionController, routerConnectedListener, routerSsoHandler);
  }
}
