/*
 * Fills the injected fields of an AutoConnectWifiActivity from four providers held by this
 * injector. injectMembers calls each provider once per activity and passes the first two values to
 * the V3BaseActivity and DetectProductActivity injector helpers, which take this activity, then
 * sets this class's navController and connectivityController fields. The static inject methods set
 * one field apart from the others, and each InjectedFieldSignature string names the field that its
 * method writes.
 */
package com.torvilor.nhora.onboarding.autoconnect;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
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
public final class AutoConnectWifiActivity_MembersInjector implements MembersInjector<AutoConnectWifiActivity> {
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  // The providers are only stored here; none is called until injectMembers runs, so building the
  // injector does not create any dependency.
  public AutoConnectWifiActivity_MembersInjector(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
  }

  // Behaves exactly like the constructor but returns the injector typed as MembersInjector.
  public static MembersInjector<AutoConnectWifiActivity> create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider) {
    return new AutoConnectWifiActivity_MembersInjector(applicationLifecycleHandlerProvider, upControllerProvider, navControllerProvider, connectivityControllerProvider);
  }

  @Override
  public void injectMembers(AutoConnectWifiActivity instance) {
    // The helper-class fields are set before this class's own two fields; each get runs once per
    // call, so injecting two activities calls every provider twice.
    V3BaseActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider.get());
    DetectProductActivity_MembersInjector.injectUpController(instance, upControllerProvider.get());
    injectNavController(instance, navControllerProvider.get());
    injectConnectivityController(instance, connectivityControllerProvider.get());
  }

  // Assigns straight to the activity's field, so that field cannot be private; the value is stored
  // as given, with no null check.
  @InjectedFieldSignature("com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiActivity.navController")
  public static void injectNavController(AutoConnectWifiActivity instance,
      NavController navController) {
    instance.navController = navController;
  }

  // Like injectNavController, this writes the connectivityController field directly and stores
  // whatever value it receives.
  @InjectedFieldSignature("com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiActivity.connectivityController")
  public static void injectConnectivityController(AutoConnectWifiActivity instance,
      ConnectivityController connectivityController) {
    instance.connectivityController = connectivityController;
  }
}
