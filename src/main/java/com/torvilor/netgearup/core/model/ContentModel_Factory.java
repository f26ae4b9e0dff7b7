/*
 * Dagger-generated factory that builds a ContentModel from an application Context. get pulls the
 * Context from its provider on each call and hands it to newInstance, so each get call creates a
 * new ContentModel.
 */
package com.torvilor.netgearup.core.model;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentModel_Factory implements Factory<ContentModel> {
  // The provider is resolved only inside get, not when the factory is constructed.
  private final Provider<Context> appContextProvider;

  public ContentModel_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ContentModel get() {
    return newInstance(appContextProvider.get());
  }

  public static ContentModel_Factory create(Provider<Context> appContextProvider) {
    return new ContentModel_Factory(appContextProvider);
  }

  public static ContentModel newInstance(Context appContext) {
    return new ContentModel(appContext);
  }
}
