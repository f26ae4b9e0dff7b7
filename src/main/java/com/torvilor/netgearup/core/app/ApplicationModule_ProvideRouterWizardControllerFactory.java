/*
 * Supplies the RouterWizardController binding by collecting fifteen dependencies from providers
 * and passing them, with the module, to ApplicationModule.provideRouterWizardController. Besides
 * navigation, lifecycle, connectivity, tracking, storage and status types, it takes
 * SSOWizardController, LteWizardController, RouterSsoHandler, EuDataHandler and
 * ServicesCHPApiController. The constructor and create() only keep references, and each get()
 * resolves every provider in argument order before calling the static helper. With the most inputs
 * of any factory here, a change to the module method's parameters means updating the fields,
 * constructor, create(), get() and the helper together.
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
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only, and get() builds a fresh controller through the
 * module every time. The Context it passes is the application-context qualified binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideRouterWizardControllerFactory implements Factory<RouterWizardController> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * ApplicationLifecycleHandler needs no import because it is in this package, while every other
   * dependency type is imported.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<SSOWizardController> ssoWizardControllerProvider;

  /**
   * DeviceAPIController and RouterStatusModel are the types supplied by the
   * ProvideRouterController and ProvideRouterStatusModel factories in this package.
   */
  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<LteWizardController> lteWizardControllerProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  private final Provider<EuDataHandler> euDataHandlerProvider;

  private final Provider<ServicesCHPApiController> servicesCHPApiControllerProvider;

  /**
   * The constructor takes sixteen parameters in a fixed order: the module, then fifteen providers
   * in the same order as the module method's arguments. create(), get() and
   * provideRouterWizardController all rely on that order.
   */
  public ApplicationModule_ProvideRouterWizardControllerFactory(ApplicationModule module,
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
      Provider<LteWizardController> lteWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider,
      Provider<ServicesCHPApiController> servicesCHPApiControllerProvider) {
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
    this.lteWizardControllerProvider = lteWizardControllerProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
    this.euDataHandlerProvider = euDataHandlerProvider;
    this.servicesCHPApiControllerProvider = servicesCHPApiControllerProvider;
  }

  @Override
  public RouterWizardController get() {
    // Each provider is called once per get(), left to right from Context to
    // ServicesCHPApiController. A provider that throws stops the call before the module runs, and
    // nothing resolved here is kept by this factory for a later call.
    return provideRouterWizardController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), ssoWizardControllerProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), lteWizardControllerProvider.get(), routerSsoHandlerProvider.get(), euDataHandlerProvider.get(), servicesCHPApiControllerProvider.get());
  }

  /**
   * create() is a static equivalent of the constructor with the same sixteen parameters, so a
   * factory can be obtained without naming the constructor.
   */
  public static ApplicationModule_ProvideRouterWizardControllerFactory create(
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
      Provider<LteWizardController> lteWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider,
      Provider<ServicesCHPApiController> servicesCHPApiControllerProvider) {
    return new ApplicationModule_ProvideRouterWizardControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, ssoWizardControllerProvider, deviceAPIControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, lteWizardControllerProvider, routerSsoHandlerProvider, euDataHandlerProvider, servicesCHPApiControllerProvider);
  }

  /**
   * A caller that already holds every dependency can call this helper directly and skip the
   * providers. It forwards the arguments unchanged and in the same order.
   */
  public static RouterWizardController provideRouterWizardController(ApplicationModule instance,
      Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      SSOWizardController ssoWizardController, DeviceAPIController deviceAPIController,
      TrackingController trackingController, ConnectivityController connectivityController,
      WizardStatusModel wizardStatusModel, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      LteWizardController lteWizardController, RouterSsoHandler routerSsoHandler,
      EuDataHandler euDataHandler, ServicesCHPApiController servicesCHPApiController) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // binding never injects a null controller.
    return Preconditions.checkNotNullFromProvides(instance.provideRouterWizardController(context, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, lteWizardController, routerSsoHandler, euDataHandler, servicesCHPApiController));
  }
}
