/*
 * Provides the String key that the HiltViewModelMap.KeySet qualifier assigns to this onboarding
 * view model. get and the static provide both read KeyModule.provide from the matching HiltModules
 * class, and create returns one shared, stateless factory.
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
public final class NetgearPlusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetgearPlusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws if KeyModule.provide returns null, so a missing key fails here
  // instead of entering the key set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NetgearPlusOnboardingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NetgearPlusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetgearPlusOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
