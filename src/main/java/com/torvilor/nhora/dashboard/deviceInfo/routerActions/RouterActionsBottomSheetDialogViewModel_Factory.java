/*
 * Builds RouterActionsBottomSheetDialogViewModel instances for the dependency graph; the view
 * model takes no constructor arguments, so the factory needs no providers and is shared as one
 * stateless instance.
 */
package com.torvilor.nhora.dashboard.deviceInfo.routerActions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouterActionsBottomSheetDialogViewModel_Factory implements Factory<RouterActionsBottomSheetDialogViewModel> {
  @Override
  public RouterActionsBottomSheetDialogViewModel get() {
    // Each get() returns a new view model object; the factory itself does no caching.
    return newInstance();
  }

  public static RouterActionsBottomSheetDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouterActionsBottomSheetDialogViewModel newInstance() {
    return new RouterActionsBottomSheetDialogViewModel();
  }

  private static final class InstanceHolder {
    private static final RouterActionsBottomSheetDialogViewModel_Factory INSTANCE = new RouterActionsBottomSheetDialogViewModel_Factory();
  }
}
