/*
 * Supplies the DeviceAPIController binding, built by the module method named
 * provideRouterController, from seven dependencies. These include the application Context, two
 * Retrofit wrapper types and a RetrofitResponseHandler. The constructor and create() only keep the
 * providers, and each get() resolves all seven in argument order before calling the static helper.
 * DeviceAPIController is a parameter of the ParentConnectionController, RebootHandler,
 * RouterConnectedListener and RouterWizardController factories in this package.
 * RetrofitResponseHandler is the type the ProvideRetrofitResponseHandler factory supplies.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.core.rest_services.ExtendedTimeAppRetrofit;
import com.torvilor.netgearup.core.rest_services.RetrofitResponseHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The provided type is DeviceAPIController even though this class and the module method speak of a
 * router controller, so lookups of this binding go by DeviceAPIController. The qualifier entry
 * marks the Context input as the application-context one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideRouterControllerFactory implements Factory<DeviceAPIController> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  /**
   * AppRetrofit and ExtendedTimeAppRetrofit are distinct types, so each resolves through its own
   * binding and the module receives both.
   */
  private final Provider<AppRetrofit> appRetrofitProvider;

  /**
   * The name extendedRetrofittProvider is used as it stands across the field, constructor,
   * create() and get(), so renaming it means touching all four.
   */
  private final Provider<ExtendedTimeAppRetrofit> extendedRetrofittProvider;

  private final Provider<RetrofitResponseHandler> retrofitResponseHandlerProvider;

  public ApplicationModule_ProvideRouterControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<AppRetrofit> appRetrofitProvider,
      Provider<ExtendedTimeAppRetrofit> extendedRetrofittProvider,
      Provider<RetrofitResponseHandler> retrofitResponseHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.appRetrofitProvider = appRetrofitProvider;
    this.extendedRetrofittProvider = extendedRetrofittProvider;
    this.retrofitResponseHandlerProvider = retrofitResponseHandlerProvider;
  }

  @Override
  public DeviceAPIController get() {
    // Resolution follows the argument list, from the Context first to the RetrofitResponseHandler
    // last. If any provider throws, the module method is not called.
    return provideRouterController(module, contextProvider.get(), trackingControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), appRetrofitProvider.get(), extendedRetrofittProvider.get(), retrofitResponseHandlerProvider.get());
  }

  public static ApplicationModule_ProvideRouterControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<AppRetrofit> appRetrofitProvider,
      Provider<ExtendedTimeAppRetrofit> extendedRetrofittProvider,
      Provider<RetrofitResponseHandler> retrofitResponseHandlerProvider) {
    return new ApplicationModule_ProvideRouterControllerFactory(module, contextProvider, trackingControllerProvider, routerStatusModelProvider, localStorageModelProvider, appRetrofitProvider, extendedRetrofittProvider, retrofitResponseHandlerProvider);
  }

  public static DeviceAPIController provideRouterController(ApplicationModule instance,
      Context context, TrackingController trackingController,
      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel,
      AppRetrofit appRetrofit, ExtendedTimeAppRetrofit extendedRetrofitt,
      RetrofitResponseHandler retrofitResponseHandler) {
    // A null DeviceAPIController from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouterController(context, trackingController, routerStatusModel, localStorageModel, appRetrofit, extendedRetrofitt, retrofitResponseHandler));
  }
}
