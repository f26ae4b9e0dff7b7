/*
 * Dagger-generated factory that builds ApplicationLifecycleHandler through its package-private
 * @Inject constructor. get() asks the provider for a DeviceAPIController and constructs a new
 * handler on every call. The empty scope metadata marks the binding as unscoped.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.control.DeviceAPIController;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplicationLifecycleHandler_Factory implements Factory<ApplicationLifecycleHandler> {
  private final Provider<DeviceAPIController> deviceAPIControllerProvider;

  public ApplicationLifecycleHandler_Factory(
      Provider<DeviceAPIController> deviceAPIControllerProvider) {
    this.deviceAPIControllerProvider = deviceAPIControllerProvider;
  }

  @Override
  public ApplicationLifecycleHandler get() {
    return newInstance(deviceAPIControllerProvider.get());
  }

  public static ApplicationLifecycleHandler_Factory create(
      Provider<DeviceAPIController> deviceAPIControllerProvider) {
    return new ApplicationLifecycleHandler_Factory(deviceAPIControllerProvider);
  }

  // Lets a caller that already holds a controller build a handler without going through a
  // provider.
  public static ApplicationLifecycleHandler newInstance(
      DeviceAPIController deviceAPIController) {
    return new ApplicationLifecycleHandler(deviceAPIController);
  }
}
