/*
 * Supplies DeviceAPIController instances through Dagger's Factory interface from seven providers:
 * the app context, tracking controller, router status and local storage models, two Retrofit
 * wrappers and a response handler. The constructor and create() just store the providers; get()
 * resolves each one and passes the values to newInstance, which calls the DeviceAPIController
 * constructor, so every get() returns a new controller.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.core.rest_services.ExtendedTimeAppRetrofit;
import com.torvilor.netgearup.core.rest_services.RetrofitResponseHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceAPIController_Factory implements Factory<DeviceAPIController> {
  private final Provider<Context> appContextProvider;

  private final Provider<TrackingController> trackingControllerProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  // Two distinct wrapper types are injected, AppRetrofit and ExtendedTimeAppRetrofit; they come
  // from separate providers, so each is resolved independently in get().
  private final Provider<AppRetrofit> appRetrofitProvider;

  private final Provider<ExtendedTimeAppRetrofit> extendedRetrofitProvider;

  // Its type is RetrofitResponseHandler; the value is passed unchanged to the constructor's
  // retrofitResponseParser parameter.
  private final Provider<RetrofitResponseHandler> retrofitResponseParserProvider;

  public DeviceAPIController_Factory(Provider<Context> appContextProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<AppRetrofit> appRetrofitProvider,
      Provider<ExtendedTimeAppRetrofit> extendedRetrofitProvider,
      Provider<RetrofitResponseHandler> retrofitResponseParserProvider) {
    this.appContextProvider = appContextProvider;
    this.trackingControllerProvider = trackingControllerProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.appRetrofitProvider = appRetrofitProvider;
    this.extendedRetrofitProvider = extendedRetrofitProvider;
    this.retrofitResponseParserProvider = retrofitResponseParserProvider;
  }

  @Override
  public DeviceAPIController get() {
    // Resolves all seven providers in order; TrackingController is also requested by
    // DeferWiFiResetController_Factory, so whether both receive the same tracker depends solely on
    // how that provider is bound.
    return newInstance(appContextProvider.get(), trackingControllerProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get(), appRetrofitProvider.get(), extendedRetrofitProvider.get(), retrofitResponseParserProvider.get());
  }

  // Static counterpart of the constructor, taking the same seven providers in the same order.
  public static DeviceAPIController_Factory create(Provider<Context> appContextProvider,
      Provider<TrackingController> trackingControllerProvider,
      Provider<RouterStatusModel> routerStatusModelProvider,
      Provider<LocalStorageModel> localStorageModelProvider,
      Provider<AppRetrofit> appRetrofitProvider,
      Provider<ExtendedTimeAppRetrofit> extendedRetrofitProvider,
      Provider<RetrofitResponseHandler> retrofitResponseParserProvider) {
    return new DeviceAPIController_Factory(appContextProvider, trackingControllerProvider, routerStatusModelProvider, localStorageModelProvider, appRetrofitProvider, extendedRetrofitProvider, retrofitResponseParserProvider);
  }

  // Builds the controller from ready values without providers; parameter order matches the
  // DeviceAPIController constructor.
  public static DeviceAPIController newInstance(Context appContext,
      TrackingController trackingController, RouterStatusModel routerStatusModel,
      LocalStorageModel localStorageModel, AppRetrofit appRetrofit,
      ExtendedTimeAppRetrofit extendedRetrofit, RetrofitResponseHandler retrofitResponseParser) {
    return new DeviceAPIController(appContext, trackingController, routerStatusModel, localStorageModel, appRetrofit, extendedRetrofit, retrofitResponseParser);
  }
}
