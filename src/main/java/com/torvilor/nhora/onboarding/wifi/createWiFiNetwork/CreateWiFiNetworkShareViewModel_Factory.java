/*
 * Builds CreateWiFiNetworkShareViewModel objects for dependency injection. The view model takes no
 * constructor arguments, so the factory needs no providers, and create() returns a single shared
 * instance of it.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateWiFiNetworkShareViewModel_Factory implements Factory<CreateWiFiNetworkShareViewModel> {
  @Override
  public CreateWiFiNetworkShareViewModel get() {
    // Each get() constructs a new view model; nothing is cached here.
    return newInstance();
  }

  public static CreateWiFiNetworkShareViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateWiFiNetworkShareViewModel newInstance() {
    return new CreateWiFiNetworkShareViewModel();
  }

  private static final class InstanceHolder {
    private static final CreateWiFiNetworkShareViewModel_Factory INSTANCE = new CreateWiFiNetworkShareViewModel_Factory();
  }
}
