/*
 * Supplies the router-actions bottom-sheet view model's String key under the
 * HiltViewModelMap.KeySet qualifier, taken from
 * RouterActionsBottomSheetDialogViewModel_HiltModules.KeyModule; create() returns one shared
 * factory and get() forwards to the static provide().
 */
package com.torvilor.nhora.dashboard.deviceInfo.routerActions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RouterActionsBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RouterActionsBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module raises a NullPointerException here instead of being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(RouterActionsBottomSheetDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RouterActionsBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouterActionsBottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
