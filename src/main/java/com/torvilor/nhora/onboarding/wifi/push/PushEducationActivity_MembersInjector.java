/*
 * Fills the four injected fields of a PushEducationActivity from four providers. A caller builds
 * the injector once through create or the constructor, then calls injectMembers on each activity
 * instance. That call pulls one value from each provider every time it runs. The first two values
 * are handed to the injectors of V3BaseActivity and DetectProductActivity, and the last two are
 * written by this class's own static helpers, which can also be called alone to set a single
 * field.
 */
package com.torvilor.nhora.onboarding.wifi.push;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.nhora.core.V3BaseActivity_MembersInjector;
import com.torvilor.nhora.legacybridge.DetectProductActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PushEducationActivity_MembersInjector implements MembersInjector<PushEducationActivity> {
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  public PushEducationActivity_MembersInjector(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.upControllerProvider = upControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  public static MembersInjector<PushEducationActivity> create(
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new PushEducationActivity_MembersInjector(applicationLifecycleHandlerProvider, upControllerProvider, navControllerProvider, localStorageModelProvider);
  }

  @Override
  public void injectMembers(PushEducationActivity instance) {
    // The lifecycle handler and UpController are assigned through the V3BaseActivity and
    // DetectProductActivity injectors rather than here. Because get is called on every injection,
    // each activity instance may receive a new object unless the binding behind the provider
    // returns a shared one.
    V3BaseActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider.get());
    DetectProductActivity_MembersInjector.injectUpController(instance, upControllerProvider.get());
    injectNavController(instance, navControllerProvider.get());
    injectLocalStorageModel(instance, localStorageModelProvider.get());
  }

  /**
   * Writes the field directly, so PushEducationActivity.navController cannot be private; the
   * annotation names the exact field this helper targets.
   */
  @InjectedFieldSignature("com.torvilor.nhora.onboarding.wifi.push.PushEducationActivity.navController")
  public static void injectNavController(PushEducationActivity instance,
      NavController navController) {
    instance.navController = navController;
  }

  /**
   * Same direct assignment as for navController, and the same rule applies: localStorageModel must
   * stay visible to this package.
   */
  @InjectedFieldSignature("com.torvilor.nhora.onboarding.wifi.push.PushEducationActivity.localStorageModel")
  public static void injectLocalStorageModel(PushEducationActivity instance,
      LocalStorageModel localStorageModel) {
    instance.localStorageModel = localStorageModel;
  }
}
