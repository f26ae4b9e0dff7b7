/*
 * Supplies a CircleHelper by pulling seven dependencies from providers and passing them, with the
 * module, to ApplicationModule.provideCircleHelper. get resolves the providers on each call and
 * delegates to the static provideCircleHelper, which adds a non-null check on the module's result.
 * CircleHelper is in turn an input of the circle wizard controller factory in this package, so it
 * sits one step below that controller in the chain.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No instance is cached here despite the Singleton metadata, so every get call reaches the module
 * again. The Context passed in is the binding qualified with ApplicationContext.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideCircleHelperFactory implements Factory<CircleHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  private final Provider<CIFEngine> cifEngineProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * Only stores the providers, and nothing is resolved until get. The order in which factories are
   * constructed therefore forces no object creation.
   */
  public ApplicationModule_ProvideCircleHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<CIFEngine> cifEngineProvider, Provider<NavController> navControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
    this.cifEngineProvider = cifEngineProvider;
    this.navControllerProvider = navControllerProvider;
  }

  /**
   * Resolves providers left to right, with contextProvider first and navControllerProvider last.
   * An exception from billingSdkHandlerProvider, for example, stops the call before
   * cifEngineProvider and navControllerProvider are asked.
   */
  @Override
  public CircleHelper get() {
    return provideCircleHelper(module, contextProvider.get(), deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), billingSdkHandlerProvider.get(), cifEngineProvider.get(), navControllerProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments and order.
   */
  public static ApplicationModule_ProvideCircleHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<CIFEngine> cifEngineProvider, Provider<NavController> navControllerProvider) {
    return new ApplicationModule_ProvideCircleHelperFactory(module, contextProvider, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider, billingSdkHandlerProvider, cifEngineProvider, navControllerProvider);
  }

  /**
   * Callable with dependencies already in hand; a null from the module method raises a
   * NullPointerException instead of being returned.
   */
  public static CircleHelper provideCircleHelper(ApplicationModule instance, Context context,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler,
      CIFEngine cifEngine, NavController navController) {
    return Preconditions.checkNotNullFromProvides(instance.provideCircleHelper(context, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler, cifEngine, navController));
  }
}
