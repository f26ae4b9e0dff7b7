/*
 * Dagger-generated factory for the CIFEngine binding on ApplicationModule. It stores the module
 * and four providers. get() resolves them and calls the module's cifEngine method, which receives
 * a Context along with the device controller and both models. The qualifier metadata marks that
 * Context as the one bound with @ApplicationContext, so the engine gets the application context
 * rather than an activity. The Singleton scope is recorded only as metadata; this class constructs
 * a new engine on every get().
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplicationModule_CifEngineFactory implements Factory<CIFEngine> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ApplicationModule_CifEngineFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public CIFEngine get() {
    // The order here is context, controller, local storage, then router status. This differs from
    // the BestBuyHelper factory, because each factory follows its own module method's signature.
    return cifEngine(module, contextProvider.get(), deviceAPIControllerProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get());
  }

  public static ApplicationModule_CifEngineFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new ApplicationModule_CifEngineFactory(module, contextProvider, deviceAPIControllerProvider, localStorageModelProvider, routerStatusModelProvider);
  }

  public static CIFEngine cifEngine(ApplicationModule instance, Context context,
      DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel) {
    // If the module method returns null, this throws a NullPointerException instead of handing a
    // null CIFEngine to callers.
    return Preconditions.checkNotNullFromProvides(instance.cifEngine(context, deviceAPIController, localStorageModel, routerStatusModel));
  }
}
