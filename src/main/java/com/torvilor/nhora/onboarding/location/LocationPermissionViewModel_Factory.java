/*
 * Builds LocationPermissionViewModel objects for Dagger from four providers: saved state,
 * resources, permissions and the Application. Each get call asks every provider for a value and
 * passes the values to the constructor, so each call yields a new ViewModel. The static create and
 * newInstance methods offer the same construction without an existing factory object.
 */
package com.torvilor.nhora.onboarding.location;

import android.app.Application;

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
public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<PermissionProvider> permissionProvider;

  /**
   * This provider supplies the Application, so the ViewModel receives the application object
   * rather than an activity.
   */
  private final Provider<Application> appProvider;

  public LocationPermissionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PermissionProvider> permissionProvider, Provider<Application> appProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
    this.permissionProvider = permissionProvider;
    this.appProvider = appProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // The order must match the constructor exactly: handle, resource provider, permission
    // provider, application. Swapping two arguments of different types would not compile, but the
    // order still has to be kept when parameters change.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), permissionProvider.get(), appProvider.get());
  }

  /**
   * Returns a new factory on every call, wrapping the four given providers unchanged.
   */
  public static LocationPermissionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PermissionProvider> permissionProvider, Provider<Application> appProvider) {
    return new LocationPermissionViewModel_Factory(savedStateHandleProvider, resourceProvider, permissionProvider, appProvider);
  }

  /**
   * Builds the ViewModel directly from resolved values and skips the providers; get routes through
   * here, so this is the only place the constructor is called.
   */
  public static LocationPermissionViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider, PermissionProvider permissionProvider, Application app) {
    return new LocationPermissionViewModel(savedStateHandle, resourceProvider, permissionProvider, app);
  }
}
