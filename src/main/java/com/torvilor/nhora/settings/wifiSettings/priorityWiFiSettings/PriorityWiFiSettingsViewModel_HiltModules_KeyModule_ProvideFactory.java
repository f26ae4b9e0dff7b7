/*
 * Exposes the String returned by PriorityWiFiSettingsViewModel_HiltModules.KeyModule.provide() as
 * an injectable value in Hilt's view-model key set. The factory holds no state, so create() reuses
 * one lazily built instance and get() just forwards to the static provide().
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings;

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
public final class PriorityWiFiSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PriorityWiFiSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PriorityWiFiSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the JVM builds INSTANCE only on the first create() call, and class
     * initialization makes that thread-safe without locking.
     */
    private static final PriorityWiFiSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PriorityWiFiSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
