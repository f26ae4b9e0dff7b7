/*
 * Provides the String key that KeyModule.provide returns for CreateWiFiTroubleshootingViewModel,
 * and the qualifier adds it to the Hilt view-model key set. create always returns one factory
 * object, and both get and the static provide go through the same null-checked call.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting.createWiFiNetworkTroubleShoot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CreateWiFiTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateWiFiTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null key by throwing, so a broken KeyModule fails at
    // provision time instead of later in the map.
    return Preconditions.checkNotNullFromProvides(CreateWiFiTroubleshootingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on first use of create, and only once.
   */
  private static final class InstanceHolder {
    private static final CreateWiFiTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateWiFiTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
