/*
 * Returns the String key under which DeviceInfoShareViewModel joins Hilt's view model key set.
 * get() and provide() both read it from DeviceInfoShareViewModel_HiltModules.KeyModule.provide().
 * The factory is stateless, so create() reuses one instance kept in a lazily loaded holder class.
 */
package com.torvilor.nhora.dashboard.deviceInfo;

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
public final class DeviceInfoShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceInfoShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key is checked for null before it is returned. A null result throws instead of being
    // registered.
    return Preconditions.checkNotNullFromProvides(DeviceInfoShareViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceInfoShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceInfoShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
