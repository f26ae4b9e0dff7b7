/*
 * Creates the TermsConditionsHelper binding from a single application-qualified Context by calling
 * ApplicationModule.provideTermsConditionsHelper. On every invocation, get() resolves the Context
 * and calls the module method. The static helper turns a null result into a NullPointerException.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.utils.TermsConditionsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideTermsConditionsHelperFactory implements Factory<TermsConditionsHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideTermsConditionsHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TermsConditionsHelper get() {
    // No instance is cached here, so two get() calls on this factory alone lead to two calls of
    // the module method.
    return provideTermsConditionsHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideTermsConditionsHelperFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideTermsConditionsHelperFactory(module, contextProvider);
  }

  public static TermsConditionsHelper provideTermsConditionsHelper(ApplicationModule instance,
      Context context) {
    // A null helper from the module is rejected here, before any caller receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideTermsConditionsHelper(context));
  }
}
