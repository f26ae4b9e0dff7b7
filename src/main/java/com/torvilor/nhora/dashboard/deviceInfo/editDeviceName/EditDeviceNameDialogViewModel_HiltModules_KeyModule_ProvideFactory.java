/*
 * Supplies the String key for the edit-device-name dialog view model under the
 * HiltViewModelMap.KeySet qualifier, read from
 * EditDeviceNameDialogViewModel_HiltModules.KeyModule; the factory holds no state, so one lazily
 * created instance serves every create() call.
 */
package com.torvilor.nhora.dashboard.deviceInfo.editDeviceName;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditDeviceNameDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditDeviceNameDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditDeviceNameDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this nested class, and so INSTANCE, once on the first create() call, with
   * no explicit locking.
   */
  private static final class InstanceHolder {
    private static final EditDeviceNameDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditDeviceNameDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
