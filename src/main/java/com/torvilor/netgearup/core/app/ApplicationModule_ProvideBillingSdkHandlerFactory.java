/*
 * Supplies the billing SDK handler for dependency injection by delegating to the application
 * module's provideBillingSdkHandler method. The constructor and create only store the module and
 * fifteen providers. Each get call then pulls one value from every provider and passes them, in a
 * fixed order, to the static provideBillingSdkHandler. That static method calls the module and
 * rejects a null result. No dependency is resolved until get is called, and the factory keeps
 * nothing between calls.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records that the binding is singleton-scoped. The qualifier metadata lists
 * the application-context qualifier, which here can only belong to the Context dependency, since
 * no other parameter is a Context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideBillingSdkHandlerFactory implements Factory<BillingSdkHandler> {
  /**
   * Module object whose instance method actually builds the handler. It is kept so that get can
   * pass it on to the static provideBillingSdkHandler as the receiver.
   */
  private final ApplicationModule module;

  /**
   * Source of the Context passed first to the module. Per the class qualifier metadata, this is
   * the application context rather than an activity context.
   */
  private final Provider<Context> contextProvider;

  /**
   * Its value goes second to the module, right after the context. The argument order in get must
   * match the module method's parameter order.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * Router status model provider. It is read on every get, so each new handler receives whatever
   * instance this provider returns at that moment.
   */
  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<RouterWizardController> routerWizardControllerProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<OrbiWizardController> orbiWizardControllerProvider;

  private final Provider<ExtenderWizardController> extenderWizardControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<CableRouterWizardController> cableRouterWizardControllerProvider;

  /**
   * Provider for the final module argument. Because it is resolved last in get, it is still
   * untouched if an earlier provider throws.
   */
  private final Provider<BestBuyHelper> bestBuyHelperProvider;

  /**
   * Only assigns fields and performs no null checks. A null provider therefore goes unnoticed here
   * and fails later with a NullPointerException on the first get.
   */
  public ApplicationModule_ProvideBillingSdkHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<ExtenderWizardController> extenderWizardControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<CableRouterWizardController> cableRouterWizardControllerProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.routerWizardControllerProvider = routerWizardControllerProvider;
    this.contentModelProvider = contentModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.orbiWizardControllerProvider = orbiWizardControllerProvider;
    this.extenderWizardControllerProvider = extenderWizardControllerProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.cableRouterWizardControllerProvider = cableRouterWizardControllerProvider;
    this.bestBuyHelperProvider = bestBuyHelperProvider;
  }

  /**
   * Java evaluates arguments left to right, so the fifteen providers are queried in parameter
   * order, from context through the last helper, before the module runs. If, say, the fourth
   * provider throws, the remaining eleven are never called and no handler is built. No result is
   * cached here, so two get calls mean two module calls.
   */
  @Override
  public BillingSdkHandler get() {
    return provideBillingSdkHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), routerWizardControllerProvider.get(), contentModelProvider.get(), localStorageModelProvider.get(), orbiWizardControllerProvider.get(), extenderWizardControllerProvider.get(), wizardStatusModelProvider.get(), cableRouterWizardControllerProvider.get(), bestBuyHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same sixteen arguments in the same order and
   * returning a new factory each time.
   */
  public static ApplicationModule_ProvideBillingSdkHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<ExtenderWizardController> extenderWizardControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<CableRouterWizardController> cableRouterWizardControllerProvider,
      Provider<BestBuyHelper> bestBuyHelperProvider) {
    return new ApplicationModule_ProvideBillingSdkHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, routerWizardControllerProvider, contentModelProvider, localStorageModelProvider, orbiWizardControllerProvider, extenderWizardControllerProvider, wizardStatusModelProvider, cableRouterWizardControllerProvider, bestBuyHelperProvider);
  }

  /**
   * Callers that already hold concrete instances can use this to skip the providers.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
   * handler never reaches an injection site.
   */
  public static BillingSdkHandler provideBillingSdkHandler(ApplicationModule instance,
      Context context, ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, UpController upController,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, RouterWizardController routerWizardController,
      ContentModel contentModel, LocalStorageModel localStorageModel,
      OrbiWizardController orbiWizardController, ExtenderWizardController extenderWizardController,
      WizardStatusModel wizardStatusModel, CableRouterWizardController cableRouterWizardController,
      BestBuyHelper bestBuyHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingSdkHandler(context, applicationLifecycleHandler, connectivityController, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel, orbiWizardController, extenderWizardController, wizardStatusModel, cableRouterWizardController, bestBuyHelper));
  }
}
