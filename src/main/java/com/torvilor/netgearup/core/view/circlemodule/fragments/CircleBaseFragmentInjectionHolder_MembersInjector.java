/*
 * Fills the dependency fields of a CircleBaseFragmentInjectionHolder. The injector holds one
 * javax.inject Provider per dependency. injectMembers takes a value from each provider in a fixed
 * order and hands it to the matching static setter, which assigns the field directly. The static
 * setters can also be called on their own to set a single field.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.Validator;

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
public final class CircleBaseFragmentInjectionHolder_MembersInjector implements MembersInjector<CircleBaseFragmentInjectionHolder> {
  // There is one provider per injected field, and get() is called once per injectMembers call, so
  // whether instances are shared depends on how each provider is scoped.
  private final Provider<CircleWizardController> circleWizardControllerProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<CircleHelper> circleHelperProvider;

  private final Provider<Validator> validatorProvider;

  public CircleBaseFragmentInjectionHolder_MembersInjector(
      Provider<CircleWizardController> circleWizardControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<CircleHelper> circleHelperProvider, Provider<Validator> validatorProvider) {
    this.circleWizardControllerProvider = circleWizardControllerProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.navControllerProvider = navControllerProvider;
    this.circleHelperProvider = circleHelperProvider;
    this.validatorProvider = validatorProvider;
  }

  // A static factory that does the same as the constructor and keeps the provider order of the
  // constructor's parameters.
  public static MembersInjector<CircleBaseFragmentInjectionHolder> create(
      Provider<CircleWizardController> circleWizardControllerProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<NavController> navControllerProvider,
      Provider<CircleHelper> circleHelperProvider, Provider<Validator> validatorProvider) {
    return new CircleBaseFragmentInjectionHolder_MembersInjector(circleWizardControllerProvider, localStorageModelProvider, routerStatusModelProvider, navControllerProvider, circleHelperProvider, validatorProvider);
  }

  @Override
  public void injectMembers(CircleBaseFragmentInjectionHolder instance) {
    injectCircleWizardController(instance, circleWizardControllerProvider.get());
    injectLocalStorageModel(instance, localStorageModelProvider.get());
    injectRouterStatusModel(instance, routerStatusModelProvider.get());
    injectNavController(instance, navControllerProvider.get());
    injectCircleHelper(instance, circleHelperProvider.get());
    injectValidator(instance, validatorProvider.get());
  }

  // The annotation names the field being set. Each setter assigns the field directly with no null
  // check, so the field must be reachable from this package, and a null argument leaves it null.
  @InjectedFieldSignature("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleBaseFragmentInjectionHolder.circleWizardController")
  public static void injectCircleWizardController(CircleBaseFragmentInjectionHolder instance,
      CircleWizardController circleWizardController) {
    instance.circleWizardController = circleWizardController;
  }

  @InjectedFieldSignature("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleBaseFragmentInjectionHolder.localStorageModel")
  public static void injectLocalStorageModel(CircleBaseFragmentInjectionHolder instance,
      LocalStorageModel localStorageModel) {
    instance.localStorageModel = localStorageModel;
  }

  @InjectedFieldSignature("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleBaseFragmentInjectionHolder.routerStatusModel")
  public static void injectRouterStatusModel(CircleBaseFragmentInjectionHolder instance,
      RouterStatusModel routerStatusModel) {
    instance.routerStatusModel = routerStatusModel;
  }

  @InjectedFieldSignature("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleBaseFragmentInjectionHolder.navController")
  public static void injectNavController(CircleBaseFragmentInjectionHolder instance,
      NavController navController) {
    instance.navController = navController;
  }

  @InjectedFieldSignature("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleBaseFragmentInjectionHolder.circleHelper")
  public static void injectCircleHelper(CircleBaseFragmentInjectionHolder instance,
      CircleHelper circleHelper) {
    instance.circleHelper = circleHelper;
  }

  @InjectedFieldSignature("com.torvilor.netgearup.core.view.circlemodule.fragments.CircleBaseFragmentInjectionHolder.validator")
  public static void injectValidator(CircleBaseFragmentInjectionHolder instance,
      Validator validator) {
    instance.validator = validator;
  }
}
