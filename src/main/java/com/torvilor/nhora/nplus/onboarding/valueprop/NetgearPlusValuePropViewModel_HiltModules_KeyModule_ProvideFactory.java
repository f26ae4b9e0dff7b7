/*
 * Provides the String key that the HiltViewModelMap.KeySet qualifier assigns to the
 * value-proposition view model. get calls the static provide, which reads KeyModule.provide from
 * the matching HiltModules class, and create hands out one shared, stateless factory.
 */
package com.torvilor.nhora.nplus.onboarding.valueprop;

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
public final class NetgearPlusValuePropViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetgearPlusValuePropViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws when KeyModule.provide yields null, stopping a null key before
  // it enters the key set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NetgearPlusValuePropViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NetgearPlusValuePropViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetgearPlusValuePropViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
