/*
 * Supplies Validator instances to the Dagger graph; each get() pulls a Context from the provider
 * and builds a new Validator, with no caching here.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Validator_Factory implements Factory<Validator> {
  private final Provider<Context> contextProvider;

  public Validator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Validator get() {
    return newInstance(contextProvider.get());
  }

  public static Validator_Factory create(Provider<Context> contextProvider) {
    return new Validator_Factory(contextProvider);
  }

  /**
   * Calls the injected constructor directly, so callers outside the graph get the same setup.
   */
  public static Validator newInstance(Context context) {
    return new Validator(context);
  }
}
