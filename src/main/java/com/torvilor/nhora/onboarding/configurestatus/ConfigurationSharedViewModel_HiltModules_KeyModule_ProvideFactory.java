/*
 * Supplies, through Dagger's Factory interface, the String key under which
 * ConfigurationSharedViewModel joins the HiltViewModelMap key set named by the qualifier. get()
 * only forwards to the static provide(), and create() returns one shared instance.
 */
package com.torvilor.nhora.onboarding.configurestatus;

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
    "KotlinInternalInJava",
    "cast"
})
public final class ConfigurationSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfigurationSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide() returns null, checkNotNullFromProvides throws instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(ConfigurationSharedViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class builds the single instance lazily, when create() first reads it.
  private static final class InstanceHolder {
    private static final ConfigurationSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfigurationSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
