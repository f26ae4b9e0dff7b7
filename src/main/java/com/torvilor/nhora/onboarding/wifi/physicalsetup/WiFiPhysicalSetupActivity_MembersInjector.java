/*
 * Injects four dependencies into a WiFiPhysicalSetupActivity. The constructor stores one provider
 * per dependency, and injectMembers reads each provider once per call and writes the result. The
 * lifecycle handler and UpController go through the V3BaseActivity and DetectProductActivity
 * injectors' static helpers, then NavController and RouterStatusModel go through this class's own
 * setters. Those two setters assign plainly, so a null from their providers lands in the field
 * unchanged.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.RouterStatusModel;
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
public final class WiFiPhysicalSetupActivity_MembersInjector implements MembersInjector<WiFiPhysicalSetupActivity> {
  // Each provider is held rather than its value, so later injectMembers calls ask it again;
  // whether the returned object is shared is up to the provider's own scope.
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public WiFiPhysicalSetupActivity_MembersInjector(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  public static MembersInjector<WiFiPhysicalSetupActivity> create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    // A static entry point that only wraps the constructor; each call returns a new injector
    // holding the given providers.
    return new WiFiPhysicalSetupActivity_MembersInjector(applicationLifecycleHandlerProvider, upControllerProvider, navControllerProvider, routerStatusModelProvider);
  }

  @Override
  public void injectMembers(WiFiPhysicalSetupActivity instance) {
    // Fields handled by the other injectors' helpers are written before the two that this injector
    // owns.
    V3BaseActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider.get());
    DetectProductActivity_MembersInjector.injectUpController(instance, upControllerProvider.get());
    injectNavController(instance, navControllerProvider.get());
    injectRouterStatusModel(instance, routerStatusModelProvider.get());
  }

  @InjectedFieldSignature("com.torvilor.nhora.onboarding.wifi.physicalsetup.WiFiPhysicalSetupActivity.navController")
  public static void injectNavController(WiFiPhysicalSetupActivity instance,
      NavController navController) {
    instance.navController = navController;
  }

  // Same pattern as injectNavController: public, static and free of checks, so it can be called
  // without an injector.
  @InjectedFieldSignature("com.torvilor.nhora.onboarding.wifi.physicalsetup.WiFiPhysicalSetupActivity.routerStatusModel")
  public static void injectRouterStatusModel(WiFiPhysicalSetupActivity instance,
      RouterStatusModel routerStatusModel) {
    instance.routerStatusModel = routerStatusModel;
  }
}
