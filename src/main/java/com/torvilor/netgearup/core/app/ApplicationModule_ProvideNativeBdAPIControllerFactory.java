/*
 * Supplies a BdAPIController by calling the ApplicationModule's provideNativeBdAPIController,
 * which takes no dependencies, so get() just forwards the stored module to the static helper. The
 * empty qualifier metadata records that no qualifier applies.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.armor.BdAPIController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideNativeBdAPIControllerFactory implements Factory<BdAPIController> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNativeBdAPIControllerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BdAPIController get() {
    return provideNativeBdAPIController(module);
  }

  public static ApplicationModule_ProvideNativeBdAPIControllerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideNativeBdAPIControllerFactory(module);
  }

  public static BdAPIController provideNativeBdAPIController(ApplicationModule instance) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // rather than returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideNativeBdAPIController());
  }
}
