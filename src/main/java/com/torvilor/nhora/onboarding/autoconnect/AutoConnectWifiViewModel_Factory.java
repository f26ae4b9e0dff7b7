/*
 * Builds AutoConnectWifiViewModel instances for Dagger from seven providers. get reads each
 * provider once, in constructor-argument order, and passes the values to newInstance, which calls
 * the constructor directly. Nothing is cached, so every get call yields a new view model. create
 * and the constructor only store the providers, and newInstance lets callers that already hold the
 * values skip the providers.
 */
package com.torvilor.nhora.onboarding.autoconnect;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.RouterStatusModel;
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
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AutoConnectWifiViewModel_Factory implements Factory<AutoConnectWifiViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  // Provides a boxed Boolean; get unboxes it into newInstance's boolean parameter, so a null from
  // this provider would throw NullPointerException.
  private final Provider<Boolean> forTroubleshootingTipsProvider;

  // Also unboxed in get: for example, a provider yielding Boolean.TRUE reaches the constructor as
  // the primitive true, while null throws before any view model is made.
  private final Provider<Boolean> isDetectionErrorNotFoundLTEProvider;

  // Only stores the providers; no dependency is resolved until get is called.
  public AutoConnectWifiViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<Boolean> forTroubleshootingTipsProvider,
      Provider<Boolean> isDetectionErrorNotFoundLTEProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourceProvider = resourceProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.forTroubleshootingTipsProvider = forTroubleshootingTipsProvider;
    this.isDetectionErrorNotFoundLTEProvider = isDetectionErrorNotFoundLTEProvider;
  }

  @Override
  public AutoConnectWifiViewModel get() {
    // Argument order must match newInstance's parameters exactly. The savedStateHandle,
    // resourceProvider, connectivityController, navController and routerStatusModel providers are
    // called first, then the two Boolean providers. Any exception from a provider aborts the call
    // before the constructor runs.
    return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), connectivityControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), forTroubleshootingTipsProvider.get(), isDetectionErrorNotFoundLTEProvider.get());
  }

  // Same as the constructor, kept as a static entry point so callers build the factory without
  // naming the constructor.
  public static AutoConnectWifiViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<Boolean> forTroubleshootingTipsProvider,
      Provider<Boolean> isDetectionErrorNotFoundLTEProvider) {
    return new AutoConnectWifiViewModel_Factory(savedStateHandleProvider, resourceProvider, connectivityControllerProvider, navControllerProvider, routerStatusModelProvider, forTroubleshootingTipsProvider, isDetectionErrorNotFoundLTEProvider);
  }

  // Calls the constructor with values the caller already holds. For example, passing true and
  // false for the last two arguments builds a view model with forTroubleshootingTips true and
  // isDetectionErrorNotFoundLTE false, with no providers involved.
  public static AutoConnectWifiViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceProvider, ConnectivityController connectivityController,
      NavController navController, RouterStatusModel routerStatusModel,
      boolean forTroubleshootingTips, boolean isDetectionErrorNotFoundLTE) {
    return new AutoConnectWifiViewModel(savedStateHandle, resourceProvider, connectivityController, navController, routerStatusModel, forTroubleshootingTips, isDetectionErrorNotFoundLTE);
  }
}
