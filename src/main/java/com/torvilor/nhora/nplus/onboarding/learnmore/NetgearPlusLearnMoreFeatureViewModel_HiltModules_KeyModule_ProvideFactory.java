/*
 * Provides the String key that the HiltViewModelMap.KeySet qualifier assigns to the learn-more
 * feature view model. get calls the static provide, which reads KeyModule.provide from the
 * matching HiltModules class, and create returns a single shared factory instance.
 */
package com.torvilor.nhora.nplus.onboarding.learnmore;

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
public final class NetgearPlusLearnMoreFeatureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetgearPlusLearnMoreFeatureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // If KeyModule.provide returns null, checkNotNullFromProvides throws, so a null key cannot reach
  // the key set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NetgearPlusLearnMoreFeatureViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NetgearPlusLearnMoreFeatureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetgearPlusLearnMoreFeatureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
