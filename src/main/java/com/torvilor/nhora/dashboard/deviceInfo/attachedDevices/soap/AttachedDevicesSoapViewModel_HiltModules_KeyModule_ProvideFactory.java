/*
 * Hands Hilt the String key for AttachedDevicesSoapViewModel in its view model key set. The key is
 * read from AttachedDevicesSoapViewModel_HiltModules.KeyModule.provide() every time get() or
 * provide() runs. The factory keeps no state, so create() returns the single instance built lazily
 * by the holder class.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap;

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
public final class AttachedDevicesSoapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttachedDevicesSoapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null, so that a null key is never placed in the key set.
    return Preconditions.checkNotNullFromProvides(AttachedDevicesSoapViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AttachedDevicesSoapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachedDevicesSoapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
