/*
 * Builds a NavController on demand by resolving eight dependencies from their providers and
 * passing them, with the module instance, to ApplicationModule.provideNavController. The
 * constructor and create only store the providers, so no dependency is looked up until get() runs,
 * and the object graph can be wired before any of them exist. get() forwards the resolved values
 * to the static provideNavController. Component code that already holds those values can call that
 * static method directly, and it rejects a null result from the module.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here only as metadata for Dagger. This class keeps no instance,
 * so each get() runs the module method again and returns whatever it builds.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideNavControllerFactory implements Factory<NavController> {
  /**
   * Held because provideNavController is an instance method of the module, not a static one; every
   * build goes through this one module object.
   */
  private final ApplicationModule module;

  /**
   * Resolved only inside get(). The qualifier metadata on the class marks the Context requested
   * here as the Hilt application-context binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<DeepLinkStatus> deepLinkStatusProvider;

  public ApplicationModule_ProvideNavControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeepLinkStatus> deepLinkStatusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.deepLinkStatusProvider = deepLinkStatusProvider;
  }

  @Override
  public NavController get() {
    // Providers are called left to right in parameter order, once each per get(). If one throws,
    // the ones after it are never called and no NavController is returned.
    return provideNavController(module, contextProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), wizardStatusModelProvider.get(), routerStatusModelProvider.get(), contentModelProvider.get(), localStorageModelProvider.get(), deepLinkStatusProvider.get());
  }

  public static ApplicationModule_ProvideNavControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<DeepLinkStatus> deepLinkStatusProvider) {
    return new ApplicationModule_ProvideNavControllerFactory(module, contextProvider, deviceAPIControllerProvider, trackingControllerProvider, wizardStatusModelProvider, routerStatusModelProvider, contentModelProvider, localStorageModelProvider, deepLinkStatusProvider);
  }

  /**
   * Takes values that are already resolved, so it does no lookups of its own and needs no factory
   * instance.
   */
  public static NavController provideNavController(ApplicationModule instance, Context context,
      DeviceAPIController deviceAPIController, TrackingController trackingController,
      WizardStatusModel wizardStatusModel, RouterStatusModel routerStatusModel,
      ContentModel contentModel, LocalStorageModel localStorageModel,
      DeepLinkStatus deepLinkStatus) {
    // The binding is not marked nullable, so a null from the module method becomes a
    // NullPointerException here instead of reaching the code being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNavController(context, deviceAPIController, trackingController, wizardStatusModel, routerStatusModel, contentModel, localStorageModel, deepLinkStatus));
  }
}
