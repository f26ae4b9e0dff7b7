/*
 * Supplies the String key returned by KeyModule.provide for
 * PhysicalSetupHelpTroubleshootingViewModel, and the qualifier adds it to the Hilt view-model key
 * set. create returns a single shared factory, and get simply calls provide, so the key is the
 * same whichever path is used.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting.wifiPhysicalSetupHelp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PhysicalSetupHelpTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhysicalSetupHelpTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returns null, checkNotNullFromProvides throws here, so no null key can
    // reach the key set.
    return Preconditions.checkNotNullFromProvides(PhysicalSetupHelpTroubleshootingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder keeps INSTANCE unbuilt until create first needs it, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final PhysicalSetupHelpTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhysicalSetupHelpTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
