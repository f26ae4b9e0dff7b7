/*
 * Builds PositionSatViewModel objects for Dagger's object graph from eight Providers that the
 * constructor or create() stores. Each get() reads every provider once, unboxes the two Boolean
 * flags, and calls newInstance. newInstance forwards all eight values to the view model
 * constructor in the same order. No other state is kept, so each get() returns a new view model
 * built from the providers' current values.
 */
package com.torvilor.nhora.onboarding.wifi.positionsatellites;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.nhora.core.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PositionSatViewModel_Factory implements Factory<PositionSatViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<OrbiWizardController> orbiWizardControllerProvider;

  private final Provider<NavController> navControllerProvider;

  // This field and the next share the type Provider<Boolean>, so only their position decides which
  // flag reaches which parameter. Swapping them in the constructor, create() or get() still
  // compiles but silently exchanges isFromDashboard and isNighthawkMeshSupported.
  private final Provider<Boolean> isFromDashboardProvider;

  private final Provider<Boolean> isNighthawkMeshSupportedProvider;

  public PositionSatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<NavController> navControllerProvider, Provider<Boolean> isFromDashboardProvider,
      Provider<Boolean> isNighthawkMeshSupportedProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.orbiWizardControllerProvider = orbiWizardControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.isFromDashboardProvider = isFromDashboardProvider;
    this.isNighthawkMeshSupportedProvider = isNighthawkMeshSupportedProvider;
  }

  @Override
  public PositionSatViewModel get() {
    // The two Boolean values are auto-unboxed into newInstance's primitive parameters. If either
    // provider returns null, this line throws NullPointerException before any view model is built.
    // For example, Boolean.TRUE from isFromDashboardProvider arrives as true.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), localStorageModelProvider.get(), routerStatusModelProvider.get(), orbiWizardControllerProvider.get(), navControllerProvider.get(), isFromDashboardProvider.get(), isNighthawkMeshSupportedProvider.get());
  }

  public static PositionSatViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<NavController> navControllerProvider, Provider<Boolean> isFromDashboardProvider,
      Provider<Boolean> isNighthawkMeshSupportedProvider) {
    return new PositionSatViewModel_Factory(savedStateHandleProvider, resourceProvider, localStorageModelProvider, routerStatusModelProvider, orbiWizardControllerProvider, navControllerProvider, isFromDashboardProvider, isNighthawkMeshSupportedProvider);
  }

  // The parameter order mirrors the PositionSatViewModel constructor exactly. The trailing
  // booleans are positional, so a caller passing (false, true) gets isFromDashboard false and
  // isNighthawkMeshSupported true.
  public static PositionSatViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider, LocalStorageModel localStorageModel,
      RouterStatusModel routerStatusModel, OrbiWizardController orbiWizardController,
      NavController navController, boolean isFromDashboard, boolean isNighthawkMeshSupported) {
    return new PositionSatViewModel(savedStateHandle, resourceProvider, localStorageModel, routerStatusModel, orbiWizardController, navController, isFromDashboard, isNighthawkMeshSupported);
  }
}
