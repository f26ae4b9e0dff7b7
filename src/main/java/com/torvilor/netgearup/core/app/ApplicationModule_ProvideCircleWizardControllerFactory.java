/*
 * Supplies a CircleWizardController from nine dependencies plus the module, delegating to
 * ApplicationModule.provideCircleWizardController. The factory holds providers only. get resolves
 * them in parameter order on each call and hands the values to the static
 * provideCircleWizardController, which null-checks the module's result. One input is CircleHelper,
 * a type that the CircleHelper factory in this package produces from its own seven dependencies,
 * so requesting this controller can first trigger that helper's construction. The two dependency
 * lists overlap in Context, DeviceAPIController, LocalStorageModel, RouterStatusModel and
 * NavController.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier annotations are metadata only. This class calls the module afresh on
 * each get, and its Context is the one qualified with ApplicationContext.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideCircleWizardControllerFactory implements Factory<CircleWizardController> {
  /**
   * Module whose instance method builds the controller; it must be non-null by the time get runs,
   * or the call fails with a NullPointerException.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  /**
   * Resolved last in get, after the eight other providers, so any failure earlier leaves the
   * helper unrequested.
   */
  private final Provider<CircleHelper> circleHelperProvider;

  /**
   * Stores the module and the nine providers without calling any of them.
   */
  public ApplicationModule_ProvideCircleWizardControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<CircleHelper> circleHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.circleHelperProvider = circleHelperProvider;
  }

  /**
   * Provider calls happen on every invocation in the listed order, contextProvider first and
   * circleHelperProvider last. Whether repeated calls yield the same dependency objects depends on
   * those providers, not on this class.
   */
  @Override
  public CircleWizardController get() {
    return provideCircleWizardController(module, contextProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), trackingControllerProvider.get(), localStorageModelProvider.get(), wizardStatusModelProvider.get(), routerStatusModelProvider.get(), circleHelperProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments and order.
   */
  public static ApplicationModule_ProvideCircleWizardControllerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<CircleHelper> circleHelperProvider) {
    return new ApplicationModule_ProvideCircleWizardControllerFactory(module, contextProvider, deviceAPIControllerProvider, navControllerProvider, applicationLifecycleHandlerProvider, trackingControllerProvider, localStorageModelProvider, wizardStatusModelProvider, routerStatusModelProvider, circleHelperProvider);
  }

  /**
   * Usable without a factory when the dependencies are already resolved; a null returned by the
   * module method is turned into a NullPointerException here.
   */
  public static CircleWizardController provideCircleWizardController(ApplicationModule instance,
      Context context, DeviceAPIController deviceAPIController, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      TrackingController trackingController, LocalStorageModel localStorageModel,
      WizardStatusModel wizardStatusModel, RouterStatusModel routerStatusModel,
      CircleHelper circleHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCircleWizardController(context, deviceAPIController, navController, applicationLifecycleHandler, trackingController, localStorageModel, wizardStatusModel, routerStatusModel, circleHelper));
  }
}
