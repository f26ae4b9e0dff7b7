/*
 * Fills the injectable fields of a CreateWiFiNetworkActivity from three providers captured at
 * construction. injectMembers reads each provider once per call and writes the result. The
 * lifecycle handler and UpController go through static helpers of the V3BaseActivity and
 * DetectProductActivity injectors, and the NavController goes through this class's own setter.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.nhora.core.V3BaseActivity_MembersInjector;
import com.torvilor.nhora.legacybridge.DetectProductActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateWiFiNetworkActivity_MembersInjector implements MembersInjector<CreateWiFiNetworkActivity> {
  // The providers are stored rather than their values, so each injectMembers call asks them again;
  // whether the result is shared depends on the provider's scope.
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<NavController> navControllerProvider;

  public CreateWiFiNetworkActivity_MembersInjector(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.navControllerProvider = navControllerProvider;
  }

  public static MembersInjector<CreateWiFiNetworkActivity> create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider) {
    // No caching: every call builds a new injector around the given providers.
    return new CreateWiFiNetworkActivity_MembersInjector(applicationLifecycleHandlerProvider, upControllerProvider, navControllerProvider);
  }

  @Override
  public void injectMembers(CreateWiFiNetworkActivity instance) {
    V3BaseActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider.get());
    DetectProductActivity_MembersInjector.injectUpController(instance, upControllerProvider.get());
    // navController is the only field this injector sets itself.
    injectNavController(instance, navControllerProvider.get());
  }

  @InjectedFieldSignature("com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkActivity.navController")
  public static void injectNavController(CreateWiFiNetworkActivity instance,
      NavController navController) {
    // Plain assignment with no null check, so a null value is stored as is.
    instance.navController = navController;
  }
}
