/*
 * Supplies ParentConnectionController objects through Dagger's Factory interface from three
 * providers: the application Context, DeviceAPIController and RouterStatusModel. The providers are
 * stored when the factory is made and read only when get is called.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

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
public final class ParentConnectionController_Factory implements Factory<ParentConnectionController> {
  private final Provider<Context> appContextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ParentConnectionController_Factory(Provider<Context> appContextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.appContextProvider = appContextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public ParentConnectionController get() {
    // Reads the three providers in constructor-parameter order and builds a new controller on each
    // call.
    return newInstance(appContextProvider.get(), deviceAPIControllerProvider.get(), routerStatusModelProvider.get());
  }

  public static ParentConnectionController_Factory create(Provider<Context> appContextProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new ParentConnectionController_Factory(appContextProvider, deviceAPIControllerProvider, routerStatusModelProvider);
  }

  public static ParentConnectionController newInstance(Context appContext,
      DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel) {
    // Passes the arguments through unchanged, so callers can build a controller without providers.
    return new ParentConnectionController(appContext, deviceAPIController, routerStatusModel);
  }
}
