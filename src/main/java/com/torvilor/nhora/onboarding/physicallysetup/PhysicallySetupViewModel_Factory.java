/*
 * Builds PhysicallySetupViewModel objects for Dagger from three providers: saved state, resources
 * and permissions. Each get call asks every provider for a value and passes the values to the
 * constructor, so each call yields a new ViewModel.
 */
package com.torvilor.nhora.onboarding.physicallysetup;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.nhora.core.ResourceProvider;
import com.torvilor.nhora.permission.PermissionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhysicallySetupViewModel_Factory implements Factory<PhysicallySetupViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<PermissionProvider> permissionProvider;

  public PhysicallySetupViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PermissionProvider> permissionProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public PhysicallySetupViewModel get() {
    // The arguments follow the constructor's order: handle, resource provider, permission
    // provider. This line must change whenever the constructor does.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), permissionProvider.get());
  }

  public static PhysicallySetupViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PermissionProvider> permissionProvider) {
    // Returns a new factory on every call; the given providers are stored as they are.
    return new PhysicallySetupViewModel_Factory(savedStateHandleProvider, resourceProvider, permissionProvider);
  }

  /**
   * Builds the ViewModel from values that are already resolved and skips the providers; get
   * delegates here, so this is the only call to the constructor.
   */
  public static PhysicallySetupViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider, PermissionProvider permissionProvider) {
    return new PhysicallySetupViewModel(savedStateHandle, resourceProvider, permissionProvider);
  }
}
