/*
 * Gives Hilt the String key from PPOENetworkSetupViewModel_HiltModules.KeyModule for the
 * HiltViewModelMap.KeySet qualifier, and checks it for null on each call. The factory holds no
 * state, so one instance serves all callers.
 */
package com.torvilor.nhora.onboarding.checkInternet.ppoe;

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
public final class PPOENetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PPOENetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PPOENetworkSetupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class delays building the singleton until create() first runs, and JVM
     * class initialization makes that one-time construction thread-safe without locks.
     */
    private static final PPOENetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PPOENetworkSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
