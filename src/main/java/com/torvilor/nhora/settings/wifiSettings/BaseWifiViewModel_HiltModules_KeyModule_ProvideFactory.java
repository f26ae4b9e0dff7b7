/*
 * Supplies a non-null String tagged for Hilt's view-model key set, taken from
 * BaseWifiViewModel_HiltModules.KeyModule.provide(). create() hands out one shared factory
 * instance, and both get() and the static provide() yield the same checked value.
 */
package com.torvilor.nhora.settings.wifiSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseWifiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseWifiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(BaseWifiViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BaseWifiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseWifiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
