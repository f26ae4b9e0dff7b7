/*
 * Produces an OutdoorSatelliteHandler from ten dependencies, including both the NavController and
 * a RouterWizardController. Building it therefore also builds or fetches whatever those two
 * bindings need. The constructor only stores the providers. get() resolves every one of them and
 * hands the values, with the module, to the static provideOutdoorSatelliteHandler, which forwards
 * to ApplicationModule and turns a null result into an exception. Unless the component caches the
 * result, each get() returns the output of a new module call.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.orbi.handler.OutdoorSatelliteHandler;
import com.torvilor.netgearup.router.control.RouterWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata marks the Context provider as the Hilt application-context binding. The
 * scope entry is informational, and nothing in this class keeps the built handler.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideOutdoorSatelliteHandlerFactory implements Factory<OutdoorSatelliteHandler> {
  /**
   * Module whose instance method provideOutdoorSatelliteHandler creates the handler from the ten
   * resolved values.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * ApplicationLifecycleHandler is declared in this same package, so it needs no import.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  /**
   * Requested sixth in get(). Any failure in the NavController binding shows up here, after the
   * earlier five providers have already been called.
   */
  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  /**
   * Comes from the router control package, so constructing an outdoor satellite handler also
   * depends on the router wizard binding being available.
   */
  private final Provider<RouterWizardController> routerWizardControllerProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  public ApplicationModule_ProvideOutdoorSatelliteHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    // Assignments only; no provider is invoked, so a broken dependency surfaces at the first get()
    // and not when the factory is built.
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.routerWizardControllerProvider = routerWizardControllerProvider;
    this.contentModelProvider = contentModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public OutdoorSatelliteHandler get() {
    // Resolution order is the Context, lifecycle handler, connectivity, UpController, device API,
    // NavController, router status, router wizard, content and storage. An exception at any step
    // leaves the later providers uncalled.
    return provideOutdoorSatelliteHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), routerWizardControllerProvider.get(), contentModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Same arguments and order as the constructor; it simply wraps it in a static call for component
   * code.
   */
  public static ApplicationModule_ProvideOutdoorSatelliteHandlerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_ProvideOutdoorSatelliteHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, routerWizardControllerProvider, contentModelProvider, localStorageModelProvider);
  }

  /**
   * Takes values that are already resolved, so it performs no lookups and can be called without a
   * factory instance.
   */
  public static OutdoorSatelliteHandler provideOutdoorSatelliteHandler(ApplicationModule instance,
      Context context, ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, UpController upController,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, RouterWizardController routerWizardController,
      ContentModel contentModel, LocalStorageModel localStorageModel) {
    // A null from the module method becomes a NullPointerException here, since the binding is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideOutdoorSatelliteHandler(context, applicationLifecycleHandler, connectivityController, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel));
  }
}
