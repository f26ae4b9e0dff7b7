/*
 * Supplies an ExtenderWizardController by passing fourteen dependencies to
 * ApplicationModule.provideExtenderWizardController. Building the factory, through the constructor
 * or create(), only stores the module and the fourteen providers, and nothing is resolved yet.
 * Each get() call asks every provider for its value, left to right in parameter order, and hands
 * the values to the static provideExtenderWizardController. That static method forwards them to
 * the module and rejects a null result. The class keeps no built controller of its own, so every
 * get() runs the module method again.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records the Singleton scope of this binding. The qualifier metadata lists
 * Hilt's ApplicationContext qualifier as used among its dependencies. Neither annotation changes
 * what this class does at run time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideExtenderWizardControllerFactory implements Factory<ExtenderWizardController> {
  /**
   * Module whose provideExtenderWizardController builds the controller. The reference is held as
   * passed, and if it is null, get() fails with a NullPointerException when it calls the module
   * method.
   */
  private final ApplicationModule module;

  /**
   * Providers are stored without being called, so creating this factory never constructs any
   * dependency. Each one is resolved only inside get(), once per call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<SSOWizardController> ssoWizardControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterWizardController> routerWizardControllerProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  private final Provider<EuDataHandler> euDataHandlerProvider;

  /**
   * Only assigns fields and checks nothing. A null provider goes unnoticed until get() calls it
   * and throws a NullPointerException.
   */
  public ApplicationModule_ProvideExtenderWizardControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<SSOWizardController> ssoWizardControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navControllerProvider = navControllerProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.ssoWizardControllerProvider = ssoWizardControllerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerWizardControllerProvider = routerWizardControllerProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
    this.euDataHandlerProvider = euDataHandlerProvider;
  }

  /**
   * Resolves all fourteen providers on every call and builds a fresh controller through the
   * module. It reuses no earlier result.
   */
  @Override
  public ExtenderWizardController get() {
    // Arguments follow the module method's parameter order. Java evaluates them left to right, so
    // contextProvider is asked first and euDataHandlerProvider last. If, say, the ninth provider
    // throws, the first eight have already been resolved and the module method never runs.
    return provideExtenderWizardController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), ssoWizardControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), routerWizardControllerProvider.get(), routerSsoHandlerProvider.get(), euDataHandlerProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same fifteen arguments in the same order. Each
   * call returns a new factory that shares no state with others.
   */
  public static ApplicationModule_ProvideExtenderWizardControllerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<SSOWizardController> ssoWizardControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider) {
    return new ApplicationModule_ProvideExtenderWizardControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, ssoWizardControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, routerWizardControllerProvider, routerSsoHandlerProvider, euDataHandlerProvider);
  }

  /**
   * Lets a caller that already holds the fourteen instances build the controller without any
   * providers. Within this class it is the only place the module method is invoked, so get() and
   * direct callers go through the same null check.
   */
  public static ExtenderWizardController provideExtenderWizardController(ApplicationModule instance,
      Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      DeviceAPIController deviceAPIController, SSOWizardController ssoWizardController,
      TrackingController trackingController, ConnectivityController connectivityController,
      WizardStatusModel wizardStatusModel, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      RouterWizardController routerWizardController, RouterSsoHandler routerSsoHandler,
      EuDataHandler euDataHandler) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // caller never receives null. A non-null controller is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideExtenderWizardController(context, navController, applicationLifecycleHandler, deviceAPIController, ssoWizardController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, routerWizardController, routerSsoHandler, euDataHandler));
  }
}
