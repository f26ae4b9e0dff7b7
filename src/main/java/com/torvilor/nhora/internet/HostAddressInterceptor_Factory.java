/*
 * Builds a new HostAddressInterceptor on every get through its no-argument constructor; because
 * nothing is passed in, the factory keeps no providers and one instance serves all callers.
 */
package com.torvilor.nhora.internet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HostAddressInterceptor_Factory implements Factory<HostAddressInterceptor> {
  @Override
  public HostAddressInterceptor get() {
    return newInstance();
  }

  public static HostAddressInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HostAddressInterceptor newInstance() {
    return new HostAddressInterceptor();
  }

  /**
   * Loaded on the first call to create, which makes the singleton lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final HostAddressInterceptor_Factory INSTANCE = new HostAddressInterceptor_Factory();
  }
}
