/*
 * Produces the non-null view-model key String for SSOViewModel, read from
 * SSOViewModel_HiltModules.KeyModule.provide() and tagged for Hilt's key set. create() always
 * returns the same holder-initialized factory, and get() delegates to the static provide().
 */
package com.torvilor.nhora.sso;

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
public final class SSOViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SSOViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module fails here with a NullPointerException instead of reaching the key
    // set.
    return Preconditions.checkNotNullFromProvides(SSOViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SSOViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SSOViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
