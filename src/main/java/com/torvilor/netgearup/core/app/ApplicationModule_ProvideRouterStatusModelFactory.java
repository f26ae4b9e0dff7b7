/*
 * Supplies the RouterStatusModel binding by calling ApplicationModule.provideRouterStatusModel
 * with no arguments, so the factory holds only the module. RouterStatusModel is a parameter of
 * every other factory here except the RetrofitResponseHandler one.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideRouterStatusModelFactory implements Factory<RouterStatusModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRouterStatusModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RouterStatusModel get() {
    // Each call reaches the module again because get() keeps no instance. A null return throws in
    // the helper.
    return provideRouterStatusModel(module);
  }

  public static ApplicationModule_ProvideRouterStatusModelFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRouterStatusModelFactory(module);
  }

  public static RouterStatusModel provideRouterStatusModel(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouterStatusModel());
  }
}
