/*
 * Builds the SecurityHandler binding for the dependency graph by taking one instance from each of
 * nine dependency providers and passing them, in a fixed order, to
 * ApplicationModule.provideSecurityHandler. The constructor and create only store the module and
 * the providers, and no dependency is resolved until get() runs. Each get() call resolves all nine
 * providers again and calls the module method again, with no caching in this class. The static
 * provideSecurityHandler rejects a null result from the module.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.SecurityHandler;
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
 * These annotations are metadata only. They record that the binding is singleton-scoped and that a
 * dependency carries the ApplicationContext qualifier, but get() caches nothing, so keeping a
 * single instance is left to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideSecurityHandlerFactory implements Factory<SecurityHandler> {
  /**
   * Module instance whose provideSecurityHandler method creates the object; it is passed as the
   * receiver on every call.
   */
  private final ApplicationModule module;

  /**
   * Supplies the Context that the ApplicationContext qualifier metadata refers to, since it is the
   * only Context dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Stores the module and the providers without calling any of them, so dependencies are resolved
   * only later, in get().
   */
  public ApplicationModule_ProvideSecurityHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public SecurityHandler get() {
    // Java evaluates the providers left to right, in the same order as the module method's
    // parameters. A provider that throws aborts the call before the module method runs, and the
    // providers after it are never called.
    return provideSecurityHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), contentModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so callers can build the factory without
   * naming the constructor.
   */
  public static ApplicationModule_ProvideSecurityHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_ProvideSecurityHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, contentModelProvider, localStorageModelProvider);
  }

  public static SecurityHandler provideSecurityHandler(ApplicationModule instance, Context context,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, UpController upController,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, ContentModel contentModel,
      LocalStorageModel localStorageModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a SecurityHandler obtained this way is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityHandler(context, applicationLifecycleHandler, connectivityController, upController, deviceAPIController, navController, routerStatusModel, contentModel, localStorageModel));
  }
}
