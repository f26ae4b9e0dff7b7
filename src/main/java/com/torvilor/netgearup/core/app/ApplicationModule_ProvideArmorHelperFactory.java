/*
 * Supplies the ArmorHelper by passing a DeviceAPIController, LocalStorageModel, RouterStatusModel
 * and BillingSdkHandler to ApplicationModule.provideArmorHelper. The constructor, reached through
 * create, stores the module and four providers. get resolves the providers and calls the static
 * provideArmorHelper, which null-checks the module's result. No instance is kept here between
 * calls.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded here as metadata only; this class builds anew on each get. The empty
 * QualifierMetadata means none of the inputs carries a qualifier, unlike the factories that take
 * an ApplicationContext.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideArmorHelperFactory implements Factory<ArmorHelper> {
  private final ApplicationModule module;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<BillingSdkHandler> billingSdkHandlerProvider;

  public ApplicationModule_ProvideArmorHelperFactory(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider) {
    this.module = module;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.billingSdkHandlerProvider = billingSdkHandlerProvider;
  }

  @Override
  public ArmorHelper get() {
    // Providers are read in the same order as provideArmorHelper's parameters. If one throws, the
    // helper is not built.
    return provideArmorHelper(module, deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), billingSdkHandlerProvider.get());
  }

  public static ApplicationModule_ProvideArmorHelperFactory create(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<BillingSdkHandler> billingSdkHandlerProvider) {
    return new ApplicationModule_ProvideArmorHelperFactory(module, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider, billingSdkHandlerProvider);
  }

  /**
   * Static form for direct use with already-resolved values. checkNotNullFromProvides turns a null
   * module result into a NullPointerException.
   */
  public static ArmorHelper provideArmorHelper(ApplicationModule instance,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideArmorHelper(deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler));
  }
}
