/*
 * Supplies a CableRouterWizardController to a Dagger component by collecting thirteen dependencies
 * from their providers and handing them to ApplicationModule.provideCableRouterWizardController.
 * The constructor or create only stores the module and the providers. get resolves every provider
 * at call time and passes the values on in the module method's parameter order. The static
 * provideCableRouterWizardController does that delegation plus a null check, so a caller that
 * already holds the dependencies can skip the factory. Two inputs, ConnectivityController and
 * ContentModel, are types that sibling factories in this package also produce, so one request here
 * can fan out into building those first.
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
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope and ApplicationContext qualifier annotations only record metadata, and this
 * class keeps no cached result. Each get call asks the module for an object again, so any reuse
 * has to come from whatever wraps the factory. The qualifier means the Context it receives is the
 * one bound under ApplicationContext.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideCableRouterWizardControllerFactory implements Factory<CableRouterWizardController> {
  /**
   * Module instance whose provideCableRouterWizardController method does the actual construction;
   * it is kept as a field because that method is called on an instance, and get fails with a
   * NullPointerException if it is null.
   */
  private final ApplicationModule module;

  /**
   * Each provider field is resolved only inside get, never in the constructor. Building the
   * factory therefore creates no dependency, and the wiring can be set up before those objects
   * exist.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<SSOWizardController> ssoWizardControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  private final Provider<EuDataHandler> euDataHandlerProvider;

  /**
   * Stores the module and the thirteen providers without touching them. The parameter order
   * matches the fields and create, and every provider type is distinct, so swapping two of them
   * fails to compile rather than miswiring.
   */
  public ApplicationModule_ProvideCableRouterWizardControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<SSOWizardController> ssoWizardControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navControllerProvider = navControllerProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.ssoWizardControllerProvider = ssoWizardControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
    this.euDataHandlerProvider = euDataHandlerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the listed order on
   * every call. If navControllerProvider throws, for example, the eleven providers after it are
   * never called and no controller is built.
   */
  @Override
  public CableRouterWizardController get() {
    return provideCableRouterWizardController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), ssoWizardControllerProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), routerSsoHandlerProvider.get(), euDataHandlerProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments and order; it adds no checks of
   * its own.
   */
  public static ApplicationModule_ProvideCableRouterWizardControllerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<SSOWizardController> ssoWizardControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider) {
    return new ApplicationModule_ProvideCableRouterWizardControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, ssoWizardControllerProvider, deviceAPIControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, routerSsoHandlerProvider, euDataHandlerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can be called without a factory instance.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null controller never leaves this method.
   */
  public static CableRouterWizardController provideCableRouterWizardController(
      ApplicationModule instance, Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler, SSOWizardController ssoWizardController,
      DeviceAPIController deviceAPIController, TrackingController trackingController,
      ConnectivityController connectivityController, WizardStatusModel wizardStatusModel,
      ContentModel contentModel, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel, RouterSsoHandler routerSsoHandler,
      EuDataHandler euDataHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideCableRouterWizardController(context, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, routerSsoHandler, euDataHandler));
  }
}
