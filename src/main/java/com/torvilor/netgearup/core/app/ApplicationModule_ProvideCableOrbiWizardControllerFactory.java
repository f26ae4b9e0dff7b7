/*
 * Supplies the cable wizard controller from the module's provideCableOrbiWizardController method.
 * It combines fifteen dependencies, including the cable handler provided by the factory above and
 * the LAN and WAN handlers. The constructor and create only store providers. Each get resolves all
 * fifteen in parameter order and passes them to a static method that calls the module and rejects
 * null. Because one of its inputs is another provided handler, each get here also triggers that
 * handler's provider.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.handler.LANHandler;
import com.torvilor.netgearup.core.handler.WANHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.orbi.control.CableOrbiWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.handler.CableOrbiHandler;
import com.torvilor.netgearup.sso.control.SSOWizardController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The binding carries singleton scope metadata. The application-context qualifier applies to the
 * Context parameter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideCableOrbiWizardControllerFactory implements Factory<CableOrbiWizardController> {
  /**
   * Module instance that performs the final construction through provideCableOrbiWizardController.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Navigation controller provider. Unlike the other factories here, it is passed second, right
   * after the context, matching this module method's own parameter order.
   */
  private final Provider<NavController> navControllerProvider;

  private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  /**
   * Provider for the single-sign-on wizard controller, a dependency none of the other factories
   * here take.
   */
  private final Provider<SSOWizardController> ssoWizardControllerProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<ConnectivityController> connectivityControllerProvider;

  private final Provider<WizardStatusModel> wizardStatusModelProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * Provider for the general wizard controller. That same controller is also an input to the cable
   * handler, so one get here can reach it both directly and through the handler provider.
   */
  private final Provider<OrbiWizardController> orbiWizardControllerProvider;

  /**
   * Provider of the cable handler. Calling it runs whatever binding backs that handler, such as
   * the handler factory above, before this module method is reached.
   */
  private final Provider<CableOrbiHandler> cableOrbiHandlerProvider;

  private final Provider<LANHandler> lanHandlerProvider;

  /**
   * Resolved last in get. If an earlier provider throws, this WAN handler is never requested.
   */
  private final Provider<WANHandler> wanHandlerProvider;

  /**
   * Only stores the sixteen references. No provider is called, so constructing this factory does
   * not create the handler or any other dependency.
   */
  public ApplicationModule_ProvideCableOrbiWizardControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<SSOWizardController> ssoWizardControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<CableOrbiHandler> cableOrbiHandlerProvider, Provider<LANHandler> lanHandlerProvider,
      Provider<WANHandler> wanHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navControllerProvider = navControllerProvider;
    this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
    this.ssoWizardControllerProvider = ssoWizardControllerProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.connectivityControllerProvider = connectivityControllerProvider;
    this.wizardStatusModelProvider = wizardStatusModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.orbiWizardControllerProvider = orbiWizardControllerProvider;
    this.cableOrbiHandlerProvider = cableOrbiHandlerProvider;
    this.lanHandlerProvider = lanHandlerProvider;
    this.wanHandlerProvider = wanHandlerProvider;
  }

  /**
   * Arguments are evaluated left to right, so providers run from context to WAN handler, with the
   * cable handler third from the end. Each call reaches the module again, because this class keeps
   * no result.
   */
  @Override
  public CableOrbiWizardController get() {
    return provideCableOrbiWizardController(module, contextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), ssoWizardControllerProvider.get(), trackingControllerProvider.get(), connectivityControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), orbiWizardControllerProvider.get(), cableOrbiHandlerProvider.get(), lanHandlerProvider.get(), wanHandlerProvider.get());
  }

  /**
   * Returns a new factory and takes the same sixteen arguments in the same order as the
   * constructor.
   */
  public static ApplicationModule_ProvideCableOrbiWizardControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NavController> navControllerProvider,
      Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
      Provider<DeviceAPIController> deviceAPIControllerProvider,
      Provider<SSOWizardController> ssoWizardControllerProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<ConnectivityController> connectivityControllerProvider,
      Provider<WizardStatusModel> wizardStatusModelProvider,
      Provider<ContentModel> contentModelProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<OrbiWizardController> orbiWizardControllerProvider,
      Provider<CableOrbiHandler> cableOrbiHandlerProvider, Provider<LANHandler> lanHandlerProvider,
      Provider<WANHandler> wanHandlerProvider) {
    return new ApplicationModule_ProvideCableOrbiWizardControllerFactory(module, contextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, ssoWizardControllerProvider, trackingControllerProvider, connectivityControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider, orbiWizardControllerProvider, cableOrbiHandlerProvider, lanHandlerProvider, wanHandlerProvider);
  }

  /**
   * Lets a caller that already holds the fifteen dependencies build the controller without going
   * through providers.
   */
  public static CableOrbiWizardController provideCableOrbiWizardController(ApplicationModule instance,
      Context context, NavController navController,
      ApplicationLifecycleHandler applicationLifecycleHandler,
      DeviceAPIController deviceAPIController, SSOWizardController ssoWizardController,
      TrackingController trackingController, ConnectivityController connectivityController,
      WizardStatusModel wizardStatusModel, ContentModel contentModel,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      OrbiWizardController orbiWizardController, CableOrbiHandler cableOrbiHandler,
      LANHandler lanHandler, WANHandler wanHandler) {
    // Rejects a null return from the module with a NullPointerException, so consumers always
    // receive a controller object.
    return Preconditions.checkNotNullFromProvides(instance.provideCableOrbiWizardController(context, navController, applicationLifecycleHandler, deviceAPIController, ssoWizardController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, orbiWizardController, cableOrbiHandler, lanHandler, wanHandler));
  }
}
