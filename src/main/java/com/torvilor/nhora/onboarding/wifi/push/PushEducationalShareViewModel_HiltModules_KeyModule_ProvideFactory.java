/*
 * Provides the String key that KeyModule.provide returns for PushEducationalShareViewModel, and
 * the qualifier adds it to the Hilt view-model key set. create hands out one shared factory, and
 * get delegates to provide, so both paths return the same key.
 */
package com.torvilor.nhora.onboarding.wifi.push;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PushEducationalShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PushEducationalShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide makes checkNotNullFromProvides throw at this point, so
    // the key set never holds null.
    return Preconditions.checkNotNullFromProvides(PushEducationalShareViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building INSTANCE until create first runs, and class initialization
   * guarantees it is created once.
   */
  private static final class InstanceHolder {
    private static final PushEducationalShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushEducationalShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
