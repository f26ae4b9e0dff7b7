/*
 * Supplies an LteWizardController by gathering eleven dependencies from their providers and
 * passing them, with the ApplicationModule instance, to the module's
 * provideLteOrbiWizardController method. The constructor or create records the module and the
 * providers without resolving them. Each get() call then asks every provider for a value in the
 * module method's parameter order and forwards the values to the static
 * provideLteOrbiWizardController. That static method null-checks the module's result and can also
 * be called directly by code that already has all eleven values. This factory has the most inputs
 * of the module's factories, and several of its dependencies, such as the SSO wizard controller
 * and the tracking controller, are themselves bindings resolved through their own providers.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The annotations record the singleton scope and the ApplicationContext qualifier for the Context
 * input; the class stores no controller instance itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideLteOrbiWizardControllerFactory implements Factory<LteWizardController> {
  /**
   * Module whose provideLteOrbiWizardController method constructs the controller each time get()
   * runs.
   */
  private final ApplicationModule module;

  /**
   * Provider for the application-qualified Context named in the qualifier metadata.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  /**
   * Provider for the SSOWizardController dependency, resolved afresh on each get() like every
   * other provider here.
   */
  private final Provider<SSOWizardController> ssoWizardControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  /**
   * Provider for the WizardStatusModel passed to the module method; what the controller does with
   * it lies in the module's code.
   */
  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Assigns the twelve arguments to their fields as given; no provider is invoked until get().
   */
  public ApplicationModule_ProvideLteOrbiWizardControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<SSOWizardController> ssoWizardControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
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
  }

  @Override
  public LteWizardController get() {
    // The eleven providers are called left to right in the module method's parameter order, so a
    // dependency further along is not resolved if an earlier provider throws.
    return provideLteOrbiWizardController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), ssoWizardControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Static factory method matching the constructor's parameter list and order exactly.
   */
  public static ApplicationModule_ProvideLteOrbiWizardControllerFactory create(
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
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_ProvideLteOrbiWizardControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, ssoWizardControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  /**
   * Lets a caller that already holds all eleven dependencies build the controller without any
   * providers.
   */
  public static LteWizardController provideLteOrbiWizardController(ApplicationModule instance,
      Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      DeviceAPIController deviceAPIController, SSOWizardController ssoWizardController,
      TrackingController trackingController, ConnectivityController connectivityController,
      WizardStatusModel wizardStatusModel, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null, so
    // get() either yields a controller or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideLteOrbiWizardController(context, navController, applicationLifecycleHandler, deviceAPIController, ssoWizardController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel));
  }
}
