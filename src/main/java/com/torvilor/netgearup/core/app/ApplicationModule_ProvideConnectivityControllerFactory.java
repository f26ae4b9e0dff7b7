/*
 * Supplies a ConnectivityController by gathering eight dependencies and passing them, with the
 * module, to ApplicationModule.provideConnectivityController. get resolves each provider per call
 * in parameter order and goes through the static provideConnectivityController, which rejects a
 * null result. The produced type is itself an input to the cable router wizard controller factory
 * in this package, so this factory can run as one step of building that controller. Both lists
 * also include RouterSsoHandler, RouterStatusModel, LocalStorageModel, DeviceAPIController and
 * NavController.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Metadata only: this class caches nothing, and its Context is the one bound under the
 * ApplicationContext qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideConnectivityControllerFactory implements Factory<ConnectivityController> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * ParentConnectionController and RouterConnectedListener are inputs that no other factory in
   * this package takes; like the rest, they are resolved only inside get.
   */
  private final Provider<ParentConnectionController> parentConnectionControllerProvider;

  private final Provider<RouterConnectedListener> routerConnectedListenerProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  /**
   * Stores the module and all eight providers untouched, so no dependency is created during
   * construction.
   */
  public ApplicationModule_ProvideConnectivityControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<RouterConnectedListener> routerConnectedListenerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.navControllerProvider = navControllerProvider;
    this.parentConnectionControllerProvider = parentConnectionControllerProvider;
    this.routerConnectedListenerProvider = routerConnectedListenerProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
  }

  /**
   * Left-to-right evaluation means contextProvider is asked first and routerSsoHandlerProvider
   * last, and each get repeats all eight calls. A throw from parentConnectionControllerProvider,
   * for example, leaves routerConnectedListenerProvider and routerSsoHandlerProvider uncalled.
   */
  @Override
  public ConnectivityController get() {
    return provideConnectivityController(module, contextProvider.get(), localStorageModelProvider.get(), deviceAPIControllerProvider.get(), routerStatusModelProvider.get(), navControllerProvider.get(), parentConnectionControllerProvider.get(), routerConnectedListenerProvider.get(), routerSsoHandlerProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments and order.
   */
  public static ApplicationModule_ProvideConnectivityControllerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<RouterConnectedListener> routerConnectedListenerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    return new ApplicationModule_ProvideConnectivityControllerFactory(module, contextProvider, localStorageModelProvider, deviceAPIControllerProvider, routerStatusModelProvider, navControllerProvider, parentConnectionControllerProvider, routerConnectedListenerProvider, routerSsoHandlerProvider);
  }

  /**
   * Accepts resolved values directly; checkNotNullFromProvides turns a null from the module into a
   * NullPointerException.
   */
  public static ConnectivityController provideConnectivityController(ApplicationModule instance,
      Context context, LocalStorageModel localStorageModel,
      DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel,
      NavController navController, ParentConnectionController parentConnectionController,
      RouterConnectedListener routerConnectedListener, RouterSsoHandler routerSsoHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityController(context, localStorageModel, deviceAPIController, routerStatusModel, navController, parentConnectionController, routerConnectedListener, routerSsoHandler));
  }
}
