/*
 * Supplies a ContentModel whose only dependency is the ApplicationContext-qualified Context,
 * passed to ApplicationModule.provideContentModel through a null-checked static helper. The cable
 * router wizard controller factory in this package takes a ContentModel as one of its inputs.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.model.ContentModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideContentModelFactory implements Factory<ContentModel> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideContentModelFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the context on each call and asks the module again, since no instance is cached here.
   */
  @Override
  public ContentModel get() {
    return provideContentModel(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideContentModelFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideContentModelFactory(module, contextProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static ContentModel provideContentModel(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentModel(context));
  }
}
