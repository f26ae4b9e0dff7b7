/*
 * Supplies the network-map view model's String key under the HiltViewModelMap.KeySet qualifier,
 * reading it from NetworkMapViewModel_HiltModules.KeyModule.provide() and null-checking it before
 * returning.
 */
package com.torvilor.nhora.dashboard.topology;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NetworkMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetworkMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call, since the factory has no fields to vary between
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NetworkMapViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NetworkMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
