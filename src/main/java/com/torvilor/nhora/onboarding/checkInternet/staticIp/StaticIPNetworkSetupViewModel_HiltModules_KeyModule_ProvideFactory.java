/*
 * Factory for the String key that StaticIPNetworkSetupViewModel_HiltModules.KeyModule provides
 * under Hilt's HiltViewModelMap.KeySet qualifier. The instance get() simply calls the static
 * provide(), so callers can take the key through the Factory interface or directly, and both paths
 * run the same null check.
 */
package com.torvilor.nhora.onboarding.checkInternet.staticIp;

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
public final class StaticIPNetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StaticIPNetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same cached instance on every call, since the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StaticIPNetworkSetupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StaticIPNetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StaticIPNetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
