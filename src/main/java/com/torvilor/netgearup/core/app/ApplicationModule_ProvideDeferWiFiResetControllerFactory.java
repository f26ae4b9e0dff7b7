/*
 * Supplies DeferWiFiResetController objects through the Factory interface by handing fifteen
 * dependencies to ApplicationModule.provideDeferWiFiResetController. The constructor and create
 * only record the module and the providers, so nothing is built until get() is called. Each get()
 * asks every provider for its current value and passes the results, in a fixed order, to the
 * static provideDeferWiFiResetController. That method calls the module and rejects a null result.
 * The class keeps no built controller, so two get() calls run the module method twice.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeferWiFiResetController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope and ApplicationContext qualifier exist here only as annotation metadata that
 * no code in this class reads; get() itself does no scoping and builds a new result on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideDeferWiFiResetControllerFactory implements Factory<DeferWiFiResetController> {
  /**
   * Module whose provideDeferWiFiResetController does the real construction; every get() call
   * reuses this one instance, so any state the module holds carries across calls.
   */
  private final ApplicationModule module;

  /**
   * This field and the ones below hold providers rather than values, so each dependency is fetched
   * when get() runs, not when the factory is created, and it is fetched again on every get() call.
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

  private final Provider<LteWizardController> lteWizardControllerProvider;

  private final Provider<ParentConnectionController> parentConnectionControllerProvider;

  private final Provider<OrbiWizardController> orbiWizardControllerProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  /**
   * Only stores its arguments and calls none of the providers, so creating the factory builds no
   * dependency.
   */
  public ApplicationModule_ProvideDeferWiFiResetControllerFactory(ApplicationModule module,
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
      Provider<LteWizardController> lteWizardControllerProvider,
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    // Every field is final, so a factory's module and providers cannot be replaced after
    // construction.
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
    this.lteWizardControllerProvider = lteWizardControllerProvider;
    this.parentConnectionControllerProvider = parentConnectionControllerProvider;
    this.orbiWizardControllerProvider = orbiWizardControllerProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the context provider is asked first and
   * routerSsoHandlerProvider last; if any provider throws, the later ones are not asked and the
   * module method is not reached.
   */
  @Override
  public DeferWiFiResetController get() {
    return provideDeferWiFiResetController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), ssoWizardControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), lteWizardControllerProvider.get(), parentConnectionControllerProvider.get(), orbiWizardControllerProvider.get(), routerSsoHandlerProvider.get());
  }

  /**
   * Static entry point that matches calling the constructor with the same arguments in the same
   * order; it returns a new factory on each call.
   */
  public static ApplicationModule_ProvideDeferWiFiResetControllerFactory create(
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
      Provider<LteWizardController> lteWizardControllerProvider,
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    // Arguments pass straight through with no null checks, so a null module or provider is
    // accepted here and surfaces as a NullPointerException only when get() dereferences it.
    return new ApplicationModule_ProvideDeferWiFiResetControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, ssoWizardControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, lteWizardControllerProvider, parentConnectionControllerProvider, orbiWizardControllerProvider, routerSsoHandlerProvider);
  }

  /**
   * Can be called directly by code that already holds resolved dependencies, which skips the
   * providers; its parameters follow the module method's parameter order exactly.
   */
  public static DeferWiFiResetController provideDeferWiFiResetController(
      ApplicationModule instance, Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      DeviceAPIController deviceAPIController, SSOWizardController ssoWizardController,
      TrackingController trackingController, ConnectivityController connectivityController,
      WizardStatusModel wizardStatusModel, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      LteWizardController lteWizardController,
      ParentConnectionController parentConnectionController,
      OrbiWizardController orbiWizardController, RouterSsoHandler routerSsoHandler) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws a
    // NullPointerException when the module method returns null, so get() never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeferWiFiResetController(context, navController, applicationLifecycleHandler, deviceAPIController, ssoWizardController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, lteWizardController, parentConnectionController, orbiWizardController, routerSsoHandler));
  }
}
