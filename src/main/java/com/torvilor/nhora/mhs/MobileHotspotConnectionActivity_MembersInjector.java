/*
 * Injects five dependencies into a MobileHotspotConnectionActivity after it has been constructed.
 * Each dependency arrives as a javax.inject Provider stored at construction; injectMembers calls
 * every provider's get once and assigns the result, the first two through the static injectors of
 * V3BaseActivity and DetectProductActivity and the other three through this class's own static
 * setters. Whether repeated injections share objects depends on the bindings behind the providers,
 * not on this class.
 */
package com.torvilor.nhora.mhs;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.DeviceAPIController;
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
public final class MobileHotspotConnectionActivity_MembersInjector implements MembersInjector<MobileHotspotConnectionActivity> {
  /**
   * Providers are only stored here; none is queried until injectMembers runs, so building the
   * injector creates none of the dependencies.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  /**
   * All five providers are required in this fixed order, and create forwards its arguments
   * unchanged.
   */
  public MobileHotspotConnectionActivity_MembersInjector(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  /**
   * Static entry point that returns a new injector on each call, bound to the given providers.
   */
  public static MembersInjector<MobileHotspotConnectionActivity> create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new MobileHotspotConnectionActivity_MembersInjector(applicationLifecycleHandlerProvider, upControllerProvider, navControllerProvider, deviceAPIControllerProvider, routerStatusModelProvider);
  }

  @Override
  public void injectMembers(MobileHotspotConnectionActivity instance) {
    V3BaseActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider.get());
    DetectProductActivity_MembersInjector.injectUpController(instance, upControllerProvider.get());
    injectNavController(instance, navControllerProvider.get());
    injectDeviceAPIController(instance, deviceAPIControllerProvider.get());
    injectRouterStatusModel(instance, routerStatusModelProvider.get());
  }

  /**
   * Assigns the field directly, so navController must be at least package-visible; the annotation
   * records which field this setter targets.
   */
  @InjectedFieldSignature("com.torvilor.nhora.mhs.MobileHotspotConnectionActivity.navController")
  public static void injectNavController(MobileHotspotConnectionActivity instance,
      NavController navController) {
    instance.navController = navController;
  }

  /**
   * Stores the value exactly as the provider gave it, with no check or conversion.
   */
  @InjectedFieldSignature("com.torvilor.nhora.mhs.MobileHotspotConnectionActivity.deviceAPIController")
  public static void injectDeviceAPIController(MobileHotspotConnectionActivity instance,
      DeviceAPIController deviceAPIController) {
    instance.deviceAPIController = deviceAPIController;
  }

  /**
   * Public and static, so it can be called without an injector instance, just like the two setters
   * above.
   */
  @InjectedFieldSignature("com.torvilor.nhora.mhs.MobileHotspotConnectionActivity.routerStatusModel")
  public static void injectRouterStatusModel(MobileHotspotConnectionActivity instance,
      RouterStatusModel routerStatusModel) {
    instance.routerStatusModel = routerStatusModel;
  }
}
