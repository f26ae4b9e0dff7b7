/*
 * Supplies WizardStatusModel to the injection graph. get resolves the single ContentModel provider
 * and passes its value to ApplicationModule.provideWizardStatusModel. A null result is rejected.
 */
package com.torvilor.netgearup.core.app;

import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier metadata means the one dependency, ContentModel, is matched by type alone,
 * unlike the Context-taking factories.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideWizardStatusModelFactory implements Factory<WizardStatusModel> {
  private final ApplicationModule module;

  private final Provider<ContentModel> contentModelProvider;

  public ApplicationModule_ProvideWizardStatusModelFactory(ApplicationModule module,
      Provider<ContentModel> contentModelProvider) {
    this.module = module;
    this.contentModelProvider = contentModelProvider;
  }

  @Override
  public WizardStatusModel get() {
    // The ContentModel provider is asked for a value on every get.
    return provideWizardStatusModel(module, contentModelProvider.get());
  }

  public static ApplicationModule_ProvideWizardStatusModelFactory create(ApplicationModule module,
      Provider<ContentModel> contentModelProvider) {
    return new ApplicationModule_ProvideWizardStatusModelFactory(module, contentModelProvider);
  }

  public static WizardStatusModel provideWizardStatusModel(ApplicationModule instance,
      ContentModel contentModel) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWizardStatusModel(contentModel));
  }
}
