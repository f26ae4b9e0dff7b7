/*
 * Supplies the string key that registers ConfigurationStatusViewModel in Hilt's ViewModel key set,
 * as the qualifier marks. Both get and provide read the key from KeyModule, and a null key throws
 * instead of being returned.
 */
package com.torvilor.nhora.onboarding.configurestatus.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConfigurationStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfigurationStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so every caller shares one instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfigurationStatusViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this nested class only on first access, so the single instance is created
   * lazily.
   */
  private static final class InstanceHolder {
    private static final ConfigurationStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfigurationStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
