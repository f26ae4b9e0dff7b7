/*
 * Fills injectable fields on a PositionSatActivity after the activity object already exists,
 * instead of passing them through a constructor. create() or the constructor stores three
 * Providers. injectMembers reads each provider once and assigns the results. The lifecycle handler
 * and up controller go through static helpers on V3BaseActivity_MembersInjector and
 * DetectProductActivity_MembersInjector, and navController is set here through
 * injectNavController. Until injectMembers has run, those fields hold whatever the activity itself
 * initialises them to.
 */
package com.torvilor.nhora.onboarding.wifi.positionsatellites;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PositionSatActivity_MembersInjector implements MembersInjector<PositionSatActivity> {
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<NavController> navControllerProvider;

  public PositionSatActivity_MembersInjector(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.navControllerProvider = navControllerProvider;
  }

  public static MembersInjector<PositionSatActivity> create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider) {
    return new PositionSatActivity_MembersInjector(applicationLifecycleHandlerProvider, upControllerProvider, navControllerProvider);
  }

  @Override
  public void injectMembers(PositionSatActivity instance) {
    // PositionSatActivity is passed to helpers declared on other injector classes. It must
    // therefore stay assignable to the parameter types those helpers expect, or this call stops
    // compiling.
    V3BaseActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider.get());
    // Each provider is queried exactly once per injectMembers call. Injecting the same activity
    // twice would overwrite the fields with fresh provider results.
    DetectProductActivity_MembersInjector.injectUpController(instance, upControllerProvider.get());
    injectNavController(instance, navControllerProvider.get());
  }

  // The annotation records the exact field this method writes. That field is assigned directly
  // from this class, so it must stay visible to code in this package.
  @InjectedFieldSignature("com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatActivity.navController")
  public static void injectNavController(PositionSatActivity instance, NavController navController) {
    instance.navController = navController;
  }
}
