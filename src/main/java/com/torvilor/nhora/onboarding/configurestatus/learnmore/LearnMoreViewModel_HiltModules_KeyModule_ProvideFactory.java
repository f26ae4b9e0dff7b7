/*
 * Supplies, through Dagger's Factory interface, the String key under which LearnMoreViewModel
 * joins the HiltViewModelMap key set named by the qualifier. get() only forwards to the static
 * provide(), and create() returns one shared instance.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore;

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
    "KotlinInternalInJava",
    "cast"
})
public final class LearnMoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LearnMoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null from KeyModule.provide(), so no null key is ever
    // returned.
    return Preconditions.checkNotNullFromProvides(LearnMoreViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class defers building the single instance until create() first reads it.
  private static final class InstanceHolder {
    private static final LearnMoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearnMoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
