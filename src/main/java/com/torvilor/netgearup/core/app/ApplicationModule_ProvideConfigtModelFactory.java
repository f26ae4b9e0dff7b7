/*
 * Supplies the ConfigModel binding to Dagger by calling ApplicationModule.provideConfigtModel.
 * Both get() and the static provideConfigtModel take that path, so the module's result is never
 * returned unchecked.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.config.model.ConfigModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideConfigtModelFactory implements Factory<ConfigModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConfigtModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConfigModel get() {
    return provideConfigtModel(module);
  }

  public static ApplicationModule_ProvideConfigtModelFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideConfigtModelFactory(module);
  }

  public static ConfigModel provideConfigtModel(ApplicationModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigtModel());
  }
}
