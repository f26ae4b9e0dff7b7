/*
 * Supplies the ServicesCHPApiController binding by resolving an AppRetrofit, a LocalStorageModel
 * and a RouterStatusModel from their providers and handing them to
 * ApplicationModule.provideServicesCHPApiHandler. Each get() call resolves the three providers
 * anew and invokes the module method again. Single-instance behaviour for the singleton scope is
 * not enforced in this class.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier metadata means none of the three dependencies carries a qualifier, unlike
 * the other factories here that take the application Context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideServicesCHPApiHandlerFactory implements Factory<ServicesCHPApiController> {
  private final ApplicationModule module;

  private final Provider<AppRetrofit> appRetrofitProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ApplicationModule_ProvideServicesCHPApiHandlerFactory(ApplicationModule module,
      Provider<AppRetrofit> appRetrofitProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.module = module;
    this.appRetrofitProvider = appRetrofitProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public ServicesCHPApiController get() {
    // Arguments are resolved in declaration order, matching the module method's parameter list. If
    // the first provider throws, the later two are never called.
    return provideServicesCHPApiHandler(module, appRetrofitProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get());
  }

  public static ApplicationModule_ProvideServicesCHPApiHandlerFactory create(
      ApplicationModule module, Provider<AppRetrofit> appRetrofitProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new ApplicationModule_ProvideServicesCHPApiHandlerFactory(module, appRetrofitProvider, localStorageModelProvider, routerStatusModelProvider);
  }

  public static ServicesCHPApiController provideServicesCHPApiHandler(ApplicationModule instance,
      AppRetrofit appRetrofit, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel) {
    // A null return from the module method becomes a NullPointerException here instead of being
    // handed on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideServicesCHPApiHandler(appRetrofit, localStorageModel, routerStatusModel));
  }
}
