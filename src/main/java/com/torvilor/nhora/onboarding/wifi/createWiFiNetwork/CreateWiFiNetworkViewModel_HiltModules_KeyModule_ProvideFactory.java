/*
 * Returns the String key that CreateWiFiNetworkViewModel_HiltModules.KeyModule provides, qualified
 * for Hilt's HiltViewModelMap.KeySet. A stateless singleton wraps the module call so it can serve
 * as a Factory<String>.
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
public final class CreateWiFiNetworkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateWiFiNetworkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateWiFiNetworkViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first touches InstanceHolder; the JVM ensures this happens only
     * once, even across threads.
     */
    private static final CreateWiFiNetworkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateWiFiNetworkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
