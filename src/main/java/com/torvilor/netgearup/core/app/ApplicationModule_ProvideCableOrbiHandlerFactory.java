/*
 * Supplies the cable handler created by the module's provideCableOrbiHandler method. The
 * wizard-controller factory further down takes this handler as one of its own inputs. Eleven
 * providers are stored at construction and read only inside get. get then forwards their values,
 * with the module, to a static method that checks the result is not null. Nothing is resolved or
 * cached outside a get call.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.handler.CableOrbiHandler;
import com.torvilor.netgearup.router.control.RouterWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded for the binding. The listed application-context qualifier applies to
 * the single Context parameter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideCableOrbiHandlerFactory implements Factory<CableOrbiHandler> {
  /**
   * Module whose provideCableOrbiHandler instance method does the construction. The static entry
   * point receives it explicitly as the instance argument.
   */
  private final ApplicationModule module;

  /**
   * Context provider, resolved first in get. The class metadata qualifies it as the application
   * context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  /**
   * Router status model provider. This dependency is shared with the other factories shown here,
   * each of which reads it independently on its own get.
   */
  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<RouterWizardController> routerWizardControllerProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Provider resolved last in get. It supplies the wizard controller dependency, so creating this
   * handler requires that controller to be obtainable first.
   */
  private final Provider<OrbiWizardController> orbiWizardControllerProvider;

  /**
   * Stores the references without calling them, so building the factory has no side effects on any
   * dependency.
   */
  public ApplicationModule_ProvideCableOrbiHandlerFactory(ApplicationModule module,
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
      Provider<OrbiWizardController> orbiWizardControllerProvider) {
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
  }

  /**
   * Calls the eleven providers left to right, starting with the context and ending with the wizard
   * controller. A failure in any one of them stops the sequence before the module is reached. Each
   * call produces a fresh module invocation.
   */
  @Override
  public CableOrbiHandler get() {
    return provideCableOrbiHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), routerWizardControllerProvider.get(), contentModelProvider.get(), localStorageModelProvider.get(), orbiWizardControllerProvider.get());
  }

  /**
   * Same wiring as the constructor. The twelve arguments must arrive in this exact order.
   */
  public static ApplicationModule_ProvideCableOrbiHandlerFactory create(ApplicationModule module,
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
      Provider<OrbiWizardController> orbiWizardControllerProvider) {
    return new ApplicationModule_ProvideCableOrbiHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, routerWizardControllerProvider, contentModelProvider, localStorageModelProvider, orbiWizardControllerProvider);
  }

  /**
   * Usable directly when the caller already holds all eleven dependencies.
   */
  public static CableOrbiHandler provideCableOrbiHandler(ApplicationModule instance, Context context,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, UpController upController,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, RouterWizardController routerWizardController,
      ContentModel contentModel, LocalStorageModel localStorageModel,
      OrbiWizardController orbiWizardController) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCableOrbiHandler(context, applicationLifecycleHandler, connectivityController, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel, orbiWizardController));
  }
}
