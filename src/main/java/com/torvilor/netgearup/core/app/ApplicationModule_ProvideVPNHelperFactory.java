/*
 * Builds the VPNHelper by resolving seven providers and passing their values, with the stored
 * ApplicationModule, to the module's provideVPNHelper method. Each get() call fetches every
 * dependency and hands it to the static provideVPNHelper, which rejects a null result. No instance
 * is kept between calls. Six of its inputs are also taken by the UpController factory in this
 * document, and BillingSdkHandler is the one addition.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.vpn.utils.VPNHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier metadata only: the binding is marked Singleton and the Context input carries
 * the ApplicationContext qualifier. The class itself does no caching.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideVPNHelperFactory implements Factory<VPNHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  /**
   * Supplies the BillingSdkHandler, the only input here that the UpController factory does not
   * also take. It is passed fifth to the module.
   */
  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  private final Provider<CIFEngine> cifEngineProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * Stores references only; nothing is resolved until get().
   */
  public ApplicationModule_ProvideVPNHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DeviceAPIController> deviceAPIControllerProvider,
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

  @Override
  public VPNHelper get() {
    // Providers are asked left to right, Context first and NavController last. A provider that
    // throws stops the remaining ones and the module call.
    return provideVPNHelper(module, contextProvider.get(), deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), billingSdkHandlerProvider.get(), cifEngineProvider.get(), navControllerProvider.get());
  }

  public static ApplicationModule_ProvideVPNHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider,
      Provider<CIFEngine> cifEngineProvider, Provider<NavController> navControllerProvider) {
    // Equivalent to the constructor with identical arguments.
    return new ApplicationModule_ProvideVPNHelperFactory(module, contextProvider, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider, billingSdkHandlerProvider, cifEngineProvider, navControllerProvider);
  }

  public static VPNHelper provideVPNHelper(ApplicationModule instance, Context context,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler,
      CIFEngine cifEngine, NavController navController) {
    // Forwards the resolved objects unchanged to the module. A null return becomes a
    // NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNHelper(context, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler, cifEngine, navController));
  }
}
