/*
 * Supplies the String key that registers the step 2 view model in Hilt's view-model map, under the
 * HiltViewModelMap.KeySet qualifier. get() forwards to the static provide(). provide() returns
 * KeyModule.provide() and throws through Preconditions.checkNotNullFromProvides if that key is
 * null. The class has no fields, so create() returns one shared instance.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup.step2;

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
public final class WiFiPhysicalSetupStep2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WiFiPhysicalSetupStep2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WiFiPhysicalSetupStep2ViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM creates INSTANCE once, when create() first touches this class, with no
  // explicit locking.
  private static final class InstanceHolder {
    private static final WiFiPhysicalSetupStep2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WiFiPhysicalSetupStep2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
