/*
 * Builds the Validator from the ApplicationModule and the application Context. Each get() call
 * resolves the Context and passes it to the static provideValidator, which calls the module and
 * throws if the module returns null.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.utils.Validator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideValidatorFactory implements Factory<Validator> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideValidatorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Validator get() {
    // No Validator is stored here, so each call resolves the Context again and asks the module for
    // a result.
    return provideValidator(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideValidatorFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideValidatorFactory(module, contextProvider);
  }

  public static Validator provideValidator(ApplicationModule instance, Context context) {
    // A null from the module turns into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideValidator(context));
  }
}
