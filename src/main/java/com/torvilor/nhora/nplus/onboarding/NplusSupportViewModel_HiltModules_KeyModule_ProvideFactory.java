/*
 * Provides the String key that the HiltViewModelMap.KeySet qualifier assigns to
 * NplusSupportViewModel. get and the static provide both return KeyModule.provide from
 * NplusSupportViewModel_HiltModules, and create hands out one shared factory.
 */
package com.torvilor.nhora.nplus.onboarding;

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
    "cast"
})
public final class NplusSupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NplusSupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null from KeyModule.provide is rejected by checkNotNullFromProvides with an exception, so
  // the key set never holds null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NplusSupportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NplusSupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NplusSupportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
