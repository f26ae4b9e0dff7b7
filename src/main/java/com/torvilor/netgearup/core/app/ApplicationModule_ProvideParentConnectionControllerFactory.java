/*
 * Builds a ParentConnectionController for Dagger by handing the module a Context, a
 * DeviceAPIController and a RouterStatusModel. The constructor and create() only store the module
 * and the providers, so no dependency is resolved until get() runs. get() then pulls each value in
 * argument order and calls the static helper.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata marks the binding as singleton-scoped and the Context argument as the
 * application-context qualified one. get() itself keeps no instance and calls the module on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideParentConnectionControllerFactory implements Factory<ParentConnectionController> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ApplicationModule_ProvideParentConnectionControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public ParentConnectionController get() {
    return provideParentConnectionController(module, contextProvider.get(), deviceAPIControllerProvider.get(), routerStatusModelProvider.get());
  }

  public static ApplicationModule_ProvideParentConnectionControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new ApplicationModule_ProvideParentConnectionControllerFactory(module, contextProvider, deviceAPIControllerProvider, routerStatusModelProvider);
  }

  public static ParentConnectionController provideParentConnectionController(ApplicationModule instance,
      Context context, DeviceAPIController deviceAPIController,
      RouterStatusModel routerStatusModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null controller therefore fails here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideParentConnectionController(context, deviceAPIController, routerStatusModel));
  }
}
