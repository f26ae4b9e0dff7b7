/*
 * Dagger-generated factory for a RouterStatusModel that needs no dependencies. create hands out
 * one shared factory, while get still builds a new model on each call.
 */
package com.torvilor.netgearup.core.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouterStatusModel_Factory implements Factory<RouterStatusModel> {
  @Override
  public RouterStatusModel get() {
    return newInstance();
  }

  public static RouterStatusModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouterStatusModel newInstance() {
    return new RouterStatusModel();
  }

  // Holder idiom: INSTANCE is built the first time create touches this class, and the JVM's class
  // initialization makes that thread-safe without locking.
  private static final class InstanceHolder {
    private static final RouterStatusModel_Factory INSTANCE = new RouterStatusModel_Factory();
  }
}
