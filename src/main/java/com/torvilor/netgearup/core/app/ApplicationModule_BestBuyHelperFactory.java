/*
 * Dagger-generated factory for the BestBuyHelper binding declared on ApplicationModule. It keeps
 * the module instance and four providers. get() resolves each provider in argument order and
 * passes the results to the module's BestBuyHelper method. The Singleton scope is recorded only as
 * metadata; this class itself builds a new object on every get(), so no caching happens here.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplicationModule_BestBuyHelperFactory implements Factory<BestBuyHelper> {
  private final ApplicationModule module;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  public ApplicationModule_BestBuyHelperFactory(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.module = module;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public BestBuyHelper get() {
    // Each provider is resolved once, before the module method runs, so every dependency is
    // created even if the module does not use it.
    return BestBuyHelper(module, deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
  }

  public static ApplicationModule_BestBuyHelperFactory create(ApplicationModule module,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_BestBuyHelperFactory(module, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, localStorageModelProvider);
  }

  // The arguments follow the module method's order, with router status before local storage.
  public static BestBuyHelper BestBuyHelper(ApplicationModule instance,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null result fails when the helper is created rather than later, when it is used.
    return Preconditions.checkNotNullFromProvides(instance.BestBuyHelper(deviceAPIController, navController, routerStatusModel, localStorageModel));
  }
}
