/*
 * Supplies DeferWiFiResetController instances through Dagger's Factory interface. It holds fifteen
 * providers covering the app context, navigation, lifecycle handling, the SSO, LTE and Orbi wizard
 * controllers, device API, tracking, connectivity, the wizard status, content, router status and
 * local storage models, the parent connection controller and the router SSO handler. Nothing is
 * resolved when the factory is built; each get() resolves all fifteen providers and constructs one
 * new controller through newInstance.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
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
public final class DeferWiFiResetController_Factory implements Factory<DeferWiFiResetController> {
  // Storing providers instead of values means constructing the factory creates none of the
  // dependencies; they are created or fetched only when get() runs.
  private final Provider<Context> appContextProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<SSOWizardController> ssoWizardControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  // ConnectivityController_Factory in this package shows that building this type itself takes
  // eight dependencies, several of which, such as NavController and RouterSsoHandler, this factory
  // also requests directly.
  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  // The LTE, Orbi and SSO wizard controllers come from three different packages and are injected
  // side by side, so the reset controller receives all three at once.
  private final Provider<LteWizardController> lteWizardControllerProvider;

  private final Provider<ParentConnectionController> parentConnectionControllerProvider;

  private final Provider<OrbiWizardController> orbiWizardControllerProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  // The constructor only assigns fields and accepts any Provider values, including null; a null
  // provider surfaces as a NullPointerException when get() dereferences it.
  public DeferWiFiResetController_Factory(Provider<Context> appContextProvider,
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
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    this.appContextProvider = appContextProvider;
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
    this.parentConnectionControllerProvider = parentConnectionControllerProvider;
    this.orbiWizardControllerProvider = orbiWizardControllerProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
  }

  @Override
  public DeferWiFiResetController get() {
    // Resolves the fifteen providers left to right in parameter order and passes the results
    // straight through; a provider that throws aborts construction, so no controller is returned.
    return newInstance(appContextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), ssoWizardControllerProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), lteWizardControllerProvider.get(), parentConnectionControllerProvider.get(), orbiWizardControllerProvider.get(), routerSsoHandlerProvider.get());
  }

  // Static counterpart of the constructor, taking the same fifteen providers in the same order and
  // returning a new factory each call.
  public static DeferWiFiResetController_Factory create(Provider<Context> appContextProvider,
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
      Provider<ParentConnectionController> parentConnectionControllerProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider) {
    return new DeferWiFiResetController_Factory(appContextProvider, navControllerProvider, applicationLifecycleHandlerProvider, ssoWizardControllerProvider, deviceAPIControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, lteWizardControllerProvider, parentConnectionControllerProvider, orbiWizardControllerProvider, routerSsoHandlerProvider);
  }

  // Allows construction from already-built dependencies without any providers; the argument order
  // matches the DeferWiFiResetController constructor one to one.
  public static DeferWiFiResetController newInstance(Context appContext,
      NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      SSOWizardController ssoWizardController, DeviceAPIController deviceAPIController,
      TrackingController trackingController, ConnectivityController connectivityController,
      WizardStatusModel wizardStatusModel, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      LteWizardController lteWizardController,
      ParentConnectionController parentConnectionController,
      OrbiWizardController orbiWizardController, RouterSsoHandler routerSsoHandler) {
    return new DeferWiFiResetController(appContext, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, lteWizardController, parentConnectionController, orbiWizardController, routerSsoHandler);
  }
}
