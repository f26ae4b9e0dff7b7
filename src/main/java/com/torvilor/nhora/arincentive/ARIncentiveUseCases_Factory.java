/*
 * Dagger factory for ARIncentiveUseCases, which needs no dependencies. Both get and newInstance
 * build a new instance on every call, while create returns one shared factory held in a nested
 * class that is initialized only when it is first used.
 */
package com.torvilor.nhora.arincentive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ARIncentiveUseCases_Factory implements Factory<ARIncentiveUseCases> {
  @Override
  public ARIncentiveUseCases get() {
    return newInstance();
  }

  public static ARIncentiveUseCases_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ARIncentiveUseCases newInstance() {
    return new ARIncentiveUseCases();
  }

  private static final class InstanceHolder {
    private static final ARIncentiveUseCases_Factory INSTANCE = new ARIncentiveUseCases_Factory();
  }
}
