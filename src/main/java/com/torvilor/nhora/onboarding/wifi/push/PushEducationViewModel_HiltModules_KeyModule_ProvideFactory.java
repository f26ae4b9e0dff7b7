/*
 * Supplies the String returned by KeyModule.provide for PushEducationViewModel, and the qualifier
 * adds it to the Hilt view-model key set. Every create call returns one shared instance, and get
 * just delegates to provide.
 */
package com.torvilor.nhora.onboarding.wifi.push;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PushEducationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PushEducationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if KeyModule.provide returns null, so a missing key fails here
   * when it is provided instead of entering the set as null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PushEducationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create first touches this holder class, and the JVM initializes
   * the class once even when calls run concurrently.
   */
  private static final class InstanceHolder {
    private static final PushEducationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushEducationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
