/*
 * Supplies the String key that registers ChooseReasonViewModel in Hilt's view model key set. It
 * reads that key from ChooseReasonViewModel_HiltModules.KeyModule.provide(). The factory holds no
 * state, so create() always returns one shared instance, held in a lazily loaded holder class.
 */
package com.torvilor.nhora.arincentive.cancelSubscription;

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
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseReasonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseReasonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of letting a null key from the module reach the key set.
    return Preconditions.checkNotNullFromProvides(ChooseReasonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChooseReasonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseReasonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
