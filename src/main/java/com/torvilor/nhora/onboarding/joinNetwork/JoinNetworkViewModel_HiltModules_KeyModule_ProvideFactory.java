/*
 * Yields the String key from JoinNetworkViewModel_HiltModules.KeyModule, tagged for Hilt's
 * HiltViewModelMap.KeySet, through a stateless singleton factory whose get() delegates to the
 * static provide().
 */
package com.torvilor.nhora.onboarding.joinNetwork;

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
public final class JoinNetworkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JoinNetworkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Each call goes back to the module method instead of caching, and a null result makes
    // checkNotNullFromProvides throw rather than return.
    return Preconditions.checkNotNullFromProvides(JoinNetworkViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final JoinNetworkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JoinNetworkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
