/*
 * Supplies, through Dagger's Factory interface, the String key under which
 * ConfigurationNotifyViewModel joins the HiltViewModelMap key set named by the qualifier. get()
 * only forwards to the static provide(). create() hands every caller the same stateless instance.
 */
package com.torvilor.nhora.onboarding.configure.notify;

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
public final class ConfigurationNotifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfigurationNotifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null, so this method never
    // yields null.
    return Preconditions.checkNotNullFromProvides(ConfigurationNotifyViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays building the single instance until create() first reads it.
  private static final class InstanceHolder {
    private static final ConfigurationNotifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfigurationNotifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
