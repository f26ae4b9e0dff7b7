/*
 * Supplies the String key that places SpecialDiscountViewModel in Hilt's view model key set. It
 * takes that key from SpecialDiscountViewModel_HiltModules.KeyModule.provide(). The factory has no
 * fields, so create() hands out a single shared instance, made on first use through the holder
 * class.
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
public final class SpecialDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpecialDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises an exception here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(SpecialDiscountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SpecialDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
