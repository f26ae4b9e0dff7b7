/*
 * Supplies WifiHandler objects to the injection graph. create stores the module and ten dependency
 * providers. Each get call resolves every provider in declaration order and passes the values to
 * the static provideWifiHandler, which calls ApplicationModule and rejects a null result. The
 * dependency list is the same as in the WAN handler factory, plus ContentModel and
 * WizardStatusModel.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.WifiHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata means single-instance reuse is handled by the component around this
 * factory. The application-context qualifier applies to the Context dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideWifiHandlerFactory implements Factory<WifiHandler> {
  /**
   * Module instance whose provideWifiHandler builds the handler; it is passed on unchanged on
   * every get.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  /**
   * Also an input to the wizard status factory, where ApplicationModule turns a ContentModel into
   * a WizardStatusModel; here both are handed to the Wifi handler separately.
   */
  private final Provider<ContentModel> contentModelProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Keeps the ten providers unresolved, which allows the factory to exist before any of its
   * dependencies have been built.
   */
  public ApplicationModule_ProvideWifiHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.upControllerProvider = upControllerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.navControllerProvider = navControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
  }

  @Override
  public WifiHandler get() {
    // Each call fetches all ten values again, in the same order as provideWifiHandler's
    // parameters. A provider that throws stops construction before the module method is reached.
    return provideWifiHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), contentModelProvider.get(), wizardStatusModelProvider.get(), localStorageModelProvider.get());
  }

  /**
   * Static constructor wrapper with no argument checks; a null provider fails only later, inside
   * get.
   */
  public static ApplicationModule_ProvideWifiHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new ApplicationModule_ProvideWifiHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, contentModelProvider, wizardStatusModelProvider, localStorageModelProvider);
  }

  /**
   * The module's result passes through checkNotNullFromProvides, which throws NullPointerException
   * if provideWifiHandler returns null. Callers of get therefore always receive a non-null handler
   * or an exception.
   */
  public static WifiHandler provideWifiHandler(ApplicationModule instance, Context context,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, UpController upController,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, ContentModel contentModel,
      WizardStatusModel wizardStatusModel, LocalStorageModel localStorageModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideWifiHandler(context, applicationLifecycleHandler, connectivityController, upController, deviceAPIController, navController, routerStatusModel, contentModel, wizardStatusModel, localStorageModel));
  }
}
