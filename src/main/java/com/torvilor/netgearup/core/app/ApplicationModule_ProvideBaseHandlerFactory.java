/*
 * Supplies the BaseHandler by gathering eight dependencies, including the application Context and
 * ApplicationLifecycleHandler, and passing them to ApplicationModule.provideBaseHandler. create
 * builds the factory from the module and providers. get resolves every provider and hands the
 * values to the static provideBaseHandler, which rejects a null result. The only state is the
 * final module and provider references fixed at construction, and no handler instance is kept
 * between get calls.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Context provider must supply the ApplicationContext-qualified binding named in this
 * metadata. The Singleton scope describes how the binding is meant to be shared, and this factory
 * does not enforce it itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideBaseHandlerFactory implements Factory<BaseHandler> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * ApplicationLifecycleHandler has its own factory in this package, which depends on
   * DeviceAPIController. That controller can therefore be requested both directly here and
   * indirectly through this provider.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<UpController> upControllerProvider;

  /**
   * All eight provider types are distinct, so an argument placed in the wrong slot fails to
   * compile.
   */
  public ApplicationModule_ProvideBaseHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<UpController> upControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.upControllerProvider = upControllerProvider;
  }

  @Override
  public BaseHandler get() {
    // Each get calls all eight providers once, in parameter order, before building. An exception
    // from any provider aborts without calling the module.
    return provideBaseHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), localStorageModelProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), upControllerProvider.get());
  }

  public static ApplicationModule_ProvideBaseHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<UpController> upControllerProvider) {
    return new ApplicationModule_ProvideBaseHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, localStorageModelProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, upControllerProvider);
  }

  /**
   * Usable directly with already-resolved values. A null returned by the module method is turned
   * into a NullPointerException by checkNotNullFromProvides.
   */
  public static BaseHandler provideBaseHandler(ApplicationModule instance, Context context,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, LocalStorageModel localStorageModel,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, UpController upController) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseHandler(context, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController));
  }
}
