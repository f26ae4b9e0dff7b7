/*
 * Dagger Factory for DeepLinkStatus: get() delegates to newInstance(), so each call builds a new,
 * separate object, while create() returns one shared factory.
 */
package com.torvilor.netgearup.core.model.vo;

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
public final class DeepLinkStatus_Factory implements Factory<DeepLinkStatus> {
  @Override
  public DeepLinkStatus get() {
    return newInstance();
  }

  public static DeepLinkStatus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkStatus newInstance() {
    return new DeepLinkStatus();
  }

  // Loaded on first use of create(), so class initialization builds the single factory once.
  private static final class InstanceHolder {
    private static final DeepLinkStatus_Factory INSTANCE = new DeepLinkStatus_Factory();
  }
}
