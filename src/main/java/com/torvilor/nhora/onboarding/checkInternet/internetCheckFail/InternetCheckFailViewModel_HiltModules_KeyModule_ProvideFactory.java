/*
 * Supplies the String key that InternetCheckFailViewModel_HiltModules.KeyModule provides, bound
 * under Hilt's HiltViewModelMap.KeySet qualifier. Both get() and the static provide() delegate to
 * that module method, and create() hands out one shared, stateless instance.
 */
package com.torvilor.nhora.onboarding.checkInternet.internetCheckFail;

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
public final class InternetCheckFailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InternetCheckFailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method never hands a null key to its caller.
    return Preconditions.checkNotNullFromProvides(InternetCheckFailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InternetCheckFailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InternetCheckFailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
