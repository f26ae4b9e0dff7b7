/*
 * Builds the VoiceOrbiHandler from ten dependencies, including an UpController, the type that
 * ApplicationModule_ProvideUPControllerFactory produces in this document. The constructor or
 * create stores the module and the providers. Each get() call resolves all ten in argument order
 * and passes them to the static provideVoiceOrbiHandler, which calls the module and rejects a null
 * result. The UpController is requested only when get() runs, not when this factory is created, so
 * its own dependencies are resolved at that time too.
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
import com.torvilor.netgearup.orbi.handler.VoiceOrbiHandler;
import com.torvilor.netgearup.router.control.RouterWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Metadata only: a Singleton scope for the binding and the ApplicationContext qualifier on the
 * Context input. Neither adds caching to get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideVoiceOrbiHandlerFactory implements Factory<VoiceOrbiHandler> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the ApplicationLifecycleHandler, passed second to the module, right after the
   * Context.
   */
  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  /**
   * Supplies the UpController. Whether this yields a shared controller or a new one on each call
   * depends on the provider passed in, not on this class.
   */
  private final Provider<UpController> upControllerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  /**
   * Supplies the RouterWizardController. It and several other inputs here (NavController,
   * DeviceAPIController, the three models) are also inputs of the UpController factory.
   */
  private final Provider<RouterWizardController> routerWizardControllerProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Stores references only. Because every provider has a distinct element type, a reordered
   * argument here fails to compile.
   */
  public ApplicationModule_ProvideVoiceOrbiHandlerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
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
  }

  @Override
  public VoiceOrbiHandler get() {
    // Arguments are evaluated left to right, so the UpController is resolved fourth, after the
    // Context, lifecycle handler and connectivity controller. An exception from any provider stops
    // the later ones and skips the module call.
    return provideVoiceOrbiHandler(module, contextProvider.get(), applicationLifecycleHandlerProvider.get(), connectivityControllerProvider.get(), upControllerProvider.get(), deviceAPIControllerProvider.get(), navControllerProvider.get(), routerStatusModelProvider.get(), routerWizardControllerProvider.get(), contentModelProvider.get(), localStorageModelProvider.get());
  }

  public static ApplicationModule_ProvideVoiceOrbiHandlerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<UpController> upControllerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<NavController> navControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider) {
    // Same as the constructor with the same arguments; nothing is resolved here.
    return new ApplicationModule_ProvideVoiceOrbiHandlerFactory(module, contextProvider, applicationLifecycleHandlerProvider, connectivityControllerProvider, upControllerProvider, deviceAPIControllerProvider, navControllerProvider, routerStatusModelProvider, routerWizardControllerProvider, contentModelProvider, localStorageModelProvider);
  }

  /**
   * Static entry that accepts already-resolved objects and needs no factory instance. The
   * arguments reach the module in exactly this order.
   */
  public static VoiceOrbiHandler provideVoiceOrbiHandler(ApplicationModule instance, Context context,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      ConnectivityController connectivityController, UpController upController,
      DeviceAPIController deviceAPIController, NavController navController,
      RouterStatusModel routerStatusModel, RouterWizardController routerWizardController,
      ContentModel contentModel, LocalStorageModel localStorageModel) {
    // A non-null handler is returned as is. A null from the module is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVoiceOrbiHandler(context, applicationLifecycleHandler, connectivityController, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel));
  }
}
