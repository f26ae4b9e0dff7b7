/*
 * Gives Hilt the String key that adds AttachedDevicesCdilViewModel to its view model key set. It
 * reads the key from AttachedDevicesCdilViewModel_HiltModules.KeyModule.provide() on each call.
 * Because the factory carries no fields, create() always returns one shared instance, held in a
 * holder class that loads on first use.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil;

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
public final class AttachedDevicesCdilViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttachedDevicesCdilViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check makes a missing key throw at this point, so no null value enters the key set.
    return Preconditions.checkNotNullFromProvides(AttachedDevicesCdilViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AttachedDevicesCdilViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachedDevicesCdilViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
