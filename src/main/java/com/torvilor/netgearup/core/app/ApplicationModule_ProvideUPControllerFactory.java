/*
 * Builds the app's UpController by fetching nineteen dependencies from their providers and handing
 * them, in a fixed order, to ApplicationModule.provideUPController. The constructor or the static
 * create method stores the module and the providers without resolving anything. Each get() call
 * resolves every provider and passes the results to the static provideUPController, which calls
 * the module method and rejects a null result. This class keeps no instance, so every get() call
 * resolves all providers again and asks the module once more. Callers that already hold the
 * objects can call the static provideUPController directly and skip the providers.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.UPStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.lte.controller.LteWizardController;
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
 * The annotations only record metadata for the dependency-injection framework: a Singleton scope
 * for this binding, and the ApplicationContext qualifier on the Context input. Neither one adds
 * caching to get(), which holds no result between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideUPControllerFactory implements Factory<UpController> {
  /**
   * Module whose provideUPController method does the actual construction. It is set once in the
   * constructor and only read afterwards.
   */
  private final ApplicationModule module;

  /**
   * Supplies the Context. The qualifier metadata marks it as the application-level context, which
   * on Android lives as long as the process rather than a single screen.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<RouterWizardController> routerWizardControllerProvider;

  private final Provider<OrbiWizardController> orbiWizardControllerProvider;

  /**
   * Supplies the LteWizardController that becomes the ninth argument of the module call, between
   * the Orbi and cable router wizard controllers.
   */
  private final Provider<LteWizardController> lteOrbiWizardControllerProvider;

  private final Provider<CableRouterWizardController> cableRouterWizardControllerProvider;

  /**
   * First of the four model providers (UPStatusModel, ContentModel, RouterStatusModel,
   * LocalStorageModel). They are fetched consecutively in get().
   */
  private final Provider<UPStatusModel> upStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<CIFEngine> cifEngineProvider;

  private final Provider<ExtenderWizardController> extenderWizardControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  /**
   * Supplies the DeepLinkStatus value object, passed as the seventeenth argument of the module
   * call.
   */
  private final Provider<DeepLinkStatus> deepLinkStatusProvider;

  private final Provider<RouterSsoHandler> routerSsoHandlerProvider;

  private final Provider<DetectionController> detectionControllerProvider;

  /**
   * Only stores references; no provider is called here, so construction order among dependencies
   * does not matter until get() runs. Every parameter has a distinct type, so swapping two
   * arguments here or in create fails to compile instead of silently miswiring a dependency.
   */
  public ApplicationModule_ProvideUPControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<LteWizardController> lteOrbiWizardControllerProvider,
      Provider<CableRouterWizardController> cableRouterWizardControllerProvider,
      Provider<UPStatusModel> upStatusModelProvider, Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<CIFEngine> cifEngineProvider,
      Provider<ExtenderWizardController> extenderWizardControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<DeepLinkStatus> deepLinkStatusProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<DetectionController> detectionControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navControllerProvider = navControllerProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.routerWizardControllerProvider = routerWizardControllerProvider;
    this.orbiWizardControllerProvider = orbiWizardControllerProvider;
    this.lteOrbiWizardControllerProvider = lteOrbiWizardControllerProvider;
    this.cableRouterWizardControllerProvider = cableRouterWizardControllerProvider;
    this.upStatusModelProvider = upStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.cifEngineProvider = cifEngineProvider;
    this.extenderWizardControllerProvider = extenderWizardControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.deepLinkStatusProvider = deepLinkStatusProvider;
    this.routerSsoHandlerProvider = routerSsoHandlerProvider;
    this.detectionControllerProvider = detectionControllerProvider;
  }

  /**
   * Each call yields whatever the module returns for this set of resolved inputs. Two calls mean
   * two resolutions of every provider and two module calls.
   */
  @Override
  public UpController get() {
    // Java evaluates these arguments left to right, so providers are asked in declaration order,
    // from Context through DetectionController. If one throws, the later providers are never asked
    // and the module method is not reached.
    return provideUPController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), routerWizardControllerProvider.get(), orbiWizardControllerProvider.get(), lteOrbiWizardControllerProvider.get(), cableRouterWizardControllerProvider.get(), upStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), cifEngineProvider.get(), extenderWizardControllerProvider.get(), connectivityControllerProvider.get(), deepLinkStatusProvider.get(), routerSsoHandlerProvider.get(), detectionControllerProvider.get());
  }

  /**
   * Same result as calling the constructor with the same arguments; it adds no checks and resolves
   * nothing.
   */
  public static ApplicationModule_ProvideUPControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<RouterWizardController> routerWizardControllerProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<LteWizardController> lteOrbiWizardControllerProvider,
      Provider<CableRouterWizardController> cableRouterWizardControllerProvider,
      Provider<UPStatusModel> upStatusModelProvider, Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<CIFEngine> cifEngineProvider,
      Provider<ExtenderWizardController> extenderWizardControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<DeepLinkStatus> deepLinkStatusProvider,
      Provider<RouterSsoHandler> routerSsoHandlerProvider,
      Provider<DetectionController> detectionControllerProvider) {
    return new ApplicationModule_ProvideUPControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, trackingControllerProvider, routerWizardControllerProvider, orbiWizardControllerProvider, lteOrbiWizardControllerProvider, cableRouterWizardControllerProvider, upStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, cifEngineProvider, extenderWizardControllerProvider, connectivityControllerProvider, deepLinkStatusProvider, routerSsoHandlerProvider, detectionControllerProvider);
  }

  /**
   * Static path that needs no factory instance. It takes already-resolved objects and forwards
   * them to instance.provideUPController unchanged and in the same order. The module instance must
   * be non-null, or the call fails before any check runs.
   */
  public static UpController provideUPController(ApplicationModule instance, Context context,
      NavController navController, ApplicationLifecycleHandler applicationLifecycleHandler,
      DeviceAPIController deviceAPIController, TrackingController trackingController,
      RouterWizardController routerWizardController, OrbiWizardController orbiWizardController,
      LteWizardController lteOrbiWizardController,
      CableRouterWizardController cableRouterWizardController, UPStatusModel upStatusModel,
      ContentModel contentModel, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel, CIFEngine cifEngine,
      ExtenderWizardController extenderWizardController,
      ConnectivityController connectivityController, DeepLinkStatus deepLinkStatus,
      RouterSsoHandler routerSsoHandler, DetectionController detectionController) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws a
    // NullPointerException when the module returns null. As a result, get() never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideUPController(context, navController, applicationLifecycleHandler, deviceAPIController, trackingController, routerWizardController, orbiWizardController, lteOrbiWizardController, cableRouterWizardController, upStatusModel, contentModel, routerStatusModel, localStorageModel, cifEngine, extenderWizardController, connectivityController, deepLinkStatus, routerSsoHandler, detectionController));
  }
}
