/*
 * Builds CIFEngine instances for Dagger from four providers. The constructor or create() stores
 * the providers, and each get() pulls one value from every provider and hands them to newInstance,
 * which calls the CIFEngine constructor. No instance is cached here, so every get() call
 * constructs a new engine; whether the dependencies are shared depends on what each provider
 * returns.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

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
public final class CIFEngine_Factory implements Factory<CIFEngine> {
  private final Provider<Context> appContextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public CIFEngine_Factory(Provider<Context> appContextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public CIFEngine get() {
    // Providers are queried in the constructor's parameter order: context, device API controller,
    // local storage model, router status model.
    return newInstance(appContextProvider.get(), deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get());
  }

  public static CIFEngine_Factory create(Provider<Context> appContextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new CIFEngine_Factory(appContextProvider, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider);
  }

  // Static, so callers holding ready-made dependencies can build an engine without providers; its
  // parameter order matches the CIFEngine constructor.
  public static CIFEngine newInstance(Context appContext,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel) {
    return new CIFEngine(appContext, deviceAPIController, localStorageModel, routerStatusModel);
  }
}
