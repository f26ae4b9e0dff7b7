/*
 * Supplies the String returned by KeyModule.provide for OfferAcceptedViewModel under Hilt's
 * view-model key-set qualifier. get forwards to provide, and
 * Preconditions.checkNotNullFromProvides makes a null value fail immediately. create always
 * returns the single instance kept in a lazily initialized nested holder class.
 */
package com.torvilor.nhora.arincentive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OfferAcceptedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfferAcceptedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfferAcceptedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OfferAcceptedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferAcceptedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
