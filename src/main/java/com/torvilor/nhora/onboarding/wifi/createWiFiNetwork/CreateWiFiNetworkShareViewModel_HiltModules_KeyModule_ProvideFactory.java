/*
 * Provides the String key from CreateWiFiNetworkShareViewModel_HiltModules.KeyModule under Hilt's
 * HiltViewModelMap.KeySet qualifier. The instance get() and the static provide() return the same
 * checked value, and create() always hands back the one lazily built instance.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork;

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
    "rawtypes"
})
public final class CreateWiFiNetworkShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateWiFiNetworkShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method triggers a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(CreateWiFiNetworkShareViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateWiFiNetworkShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateWiFiNetworkShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
