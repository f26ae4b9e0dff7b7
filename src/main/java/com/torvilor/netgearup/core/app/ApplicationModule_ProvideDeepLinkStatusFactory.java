/*
 * Supplies a DeepLinkStatus straight from ApplicationModule.provideDeepLinkStatus with no
 * dependencies, so get needs nothing but the stored module.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty qualifier metadata means the binding carries no qualifier, and the Singleton metadata
 * does not make this class cache anything.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideDeepLinkStatusFactory implements Factory<DeepLinkStatus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeepLinkStatusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkStatus get() {
    return provideDeepLinkStatus(module);
  }

  public static ApplicationModule_ProvideDeepLinkStatusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDeepLinkStatusFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException.
   */
  public static DeepLinkStatus provideDeepLinkStatus(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkStatus());
  }
}
