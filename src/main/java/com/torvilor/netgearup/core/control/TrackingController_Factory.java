/*
 * Supplies TrackingController objects through Dagger's Factory interface from a Context provider
 * and a RouterStatusModel provider, which are read only when get is called.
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
public final class TrackingController_Factory implements Factory<TrackingController> {
  private final Provider<Context> appContextProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public TrackingController_Factory(Provider<Context> appContextProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.appContextProvider = appContextProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public TrackingController get() {
    // Reads both providers in constructor order and builds a new TrackingController on every call.
    return newInstance(appContextProvider.get(), routerStatusModelProvider.get());
  }

  public static TrackingController_Factory create(Provider<Context> appContextProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new TrackingController_Factory(appContextProvider, routerStatusModelProvider);
  }

  public static TrackingController newInstance(Context appContext,
      RouterStatusModel routerStatusModel) {
    // Passes both arguments through unchanged, so callers can build a controller without
    // providers.
    return new TrackingController(appContext, routerStatusModel);
  }
}
