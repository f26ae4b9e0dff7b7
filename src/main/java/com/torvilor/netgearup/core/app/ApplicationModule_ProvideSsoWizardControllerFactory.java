/*
 * Produces the SSOWizardController binding and passes eleven dependencies to
 * ApplicationModule.provideSsoWizardController. They run from the application Context through
 * navigation, lifecycle, device API, tracking, connectivity, wizard status, content, router status
 * and local storage objects, plus one helper. The factory holds only the module and the providers.
 * Each time get() is invoked, it resolves every provider in the order the module method declares
 * its parameters and never stores the result. The static provideSsoWizardController method carries
 * the null check, so both get() and any direct caller of that method receive a non-null controller
 * or an exception.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded here only as metadata. Because get() builds a new controller on each
 * call, sharing one instance depends on the code that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideSsoWizardControllerFactory implements Factory<SSOWizardController> {
  /**
   * Receiver for provideSsoWizardController; it is fixed at construction and reused for every
   * get() call.
   */
  private final ApplicationModule module;

  /**
   * Context provider; the ApplicationContext qualifier listed in the metadata applies to this
   * dependency, since it is the only Context parameter.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<BestBuyHelper> bestBuyHelperProvider;

  /**
   * Only stores references, so no dependency is resolved until get(); create passes its arguments
   * to this constructor in the same order.
   */
  public ApplicationModule_ProvideSsoWizardControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navControllerProvider = navControllerProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.bestBuyHelperProvider = bestBuyHelperProvider;
  }

  @Override
  public SSOWizardController get() {
    // Each provider's get() is evaluated left to right before the module method is entered. An
    // exception from, for example, the tracking provider means the connectivity provider and every
    // provider after it are never resolved, and no controller is built.
    return provideSsoWizardController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), bestBuyHelperProvider.get());
  }

  public static ApplicationModule_ProvideSsoWizardControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    // Builds a fresh factory on each call; the returned object holds the same provider references
    // that were passed in.
    return new ApplicationModule_ProvideSsoWizardControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, bestBuyHelperProvider);
  }

  public static SSOWizardController provideSsoWizardController(ApplicationModule instance,
      Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      DeviceAPIController deviceAPIController, TrackingController trackingController,
      ConnectivityController connectivityController, WizardStatusModel wizardStatusModel,
      ContentModel contentModel, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel, BestBuyHelper bestBuyHelper) {
    // Wraps the module call so that a null controller surfaces at once as a NullPointerException
    // here, rather than later in code that depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideSsoWizardController(context, navController, applicationLifecycleHandler, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, bestBuyHelper));
  }
}
