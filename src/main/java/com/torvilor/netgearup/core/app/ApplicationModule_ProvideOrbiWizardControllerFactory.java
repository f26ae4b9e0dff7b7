/*
 * Assembles an OrbiWizardController from seventeen dependencies plus the module instance, the
 * widest set among these factories. The set covers navigation, the lifecycle handler, the device
 * API, the SSO, LTE and router SSO pieces, tracking, connectivity, the wizard, content, router and
 * storage models, the parent connection, EuDataHandler, MultipleWiFiHandler and the services API
 * controller. The constructor stores one provider per dependency without calling any of them.
 * get() resolves all seventeen in parameter order and passes them to the static
 * provideOrbiWizardController, which calls ApplicationModule and rejects a null result. Any one
 * unresolvable binding therefore prevents every OrbiWizardController from being built through this
 * factory.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded for Dagger. This class holds no instance, so repeated get()
 * calls each produce a new result from the module unless the component caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideOrbiWizardControllerFactory implements Factory<OrbiWizardController> {
  /**
   * Module whose provideOrbiWizardController receives all seventeen resolved values in the same
   * order as the fields below.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * ApplicationLifecycleHandler sits in this same package, which is why it has no import line.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  /**
   * This provider and the LTE wizard provider below come from other feature packages. A binding of
   * either that in turn needs OrbiWizardController would form a dependency cycle.
   */
  private final Provider<SSOWizardController> ssoWizardControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  /**
   * Note the order: the content model comes before the router status model here, but after it in
   * the NavController factory. The static method's parameter order has to match the module's own
   * signature, not the order in other factories.
   */
  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<LteWizardController> lteWizardControllerProvider;

  private final Provider<ParentConnectionController> parentConnectionControllerProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  private final Provider<EuDataHandler> euDataHandlerProvider;

  private final Provider<MultipleWiFiHandler> multipleWiFiHandlerProvider;

  /**
   * Last in the argument list, so it is resolved only after every other dependency succeeds.
   */
  private final Provider<ServicesCHPApiController> servicesCHPApiControllerProvider;

  /**
   * Stores the eighteen references in parameter order and calls no provider. Creating the factory
   * is therefore cheap and cannot fail because a dependency is broken.
   */
  public ApplicationModule_ProvideOrbiWizardControllerFactory(ApplicationModule module,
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
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider,
      Provider<MultipleWiFiHandler> multipleWiFiHandlerProvider,
      Provider<ServicesCHPApiController> servicesCHPApiControllerProvider) {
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
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
    this.euDataHandlerProvider = euDataHandlerProvider;
    this.multipleWiFiHandlerProvider = multipleWiFiHandlerProvider;
    this.servicesCHPApiControllerProvider = servicesCHPApiControllerProvider;
  }

  @Override
  public OrbiWizardController get() {
    // All seventeen providers are called on every get(), left to right, starting with the Context
    // and ending with the services API controller. A slow or failing binding anywhere in the list
    // affects every creation, and an exception stops the later providers from being reached.
    return provideOrbiWizardController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), ssoWizardControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), lteWizardControllerProvider.get(), parentConnectionControllerProvider.get(), routerSsoHandlerProvider.get(), euDataHandlerProvider.get(), multipleWiFiHandlerProvider.get(), servicesCHPApiControllerProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument, giving component code a static way to build the
   * factory.
   */
  public static ApplicationModule_ProvideOrbiWizardControllerFactory create(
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
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<EuDataHandler> euDataHandlerProvider,
      Provider<MultipleWiFiHandler> multipleWiFiHandlerProvider,
      Provider<ServicesCHPApiController> servicesCHPApiControllerProvider) {
    return new ApplicationModule_ProvideOrbiWizardControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, ssoWizardControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, lteWizardControllerProvider, parentConnectionControllerProvider, routerSsoHandlerProvider, euDataHandlerProvider, multipleWiFiHandlerProvider, servicesCHPApiControllerProvider);
  }

  /**
   * Does no provider lookups. It takes the module and already resolved values and only delegates
   * and checks, so callers holding the values can skip the factory instance.
   */
  public static OrbiWizardController provideOrbiWizardController(ApplicationModule instance,
      Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      DeviceAPIController deviceAPIController, SSOWizardController ssoWizardController,
      TrackingController trackingController, ConnectivityController connectivityController,
      WizardStatusModel wizardStatusModel, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      LteWizardController lteWizardController,
      ParentConnectionController parentConnectionController, RouterSsoHandler routerSsoHandler,
      EuDataHandler euDataHandler, MultipleWiFiHandler multipleWiFiHandler,
      ServicesCHPApiController servicesCHPApiController) {
    // Because the binding is not nullable, a null from the module method fails fast here with a
    // NullPointerException rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideOrbiWizardController(context, navController, applicationLifecycleHandler, deviceAPIController, ssoWizardController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, lteWizardController, parentConnectionController, routerSsoHandler, euDataHandler, multipleWiFiHandler, servicesCHPApiController));
  }
}
