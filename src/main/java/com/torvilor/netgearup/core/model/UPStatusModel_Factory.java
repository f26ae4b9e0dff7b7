/*
 * Dagger-generated factory for UPStatusModel. get asks its provider for a ContentModel at call
 * time and passes it to newInstance, which builds a new UPStatusModel on each call.
 */
package com.torvilor.netgearup.core.model;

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
public final class UPStatusModel_Factory implements Factory<UPStatusModel> {
  // Resolved lazily, so the ContentModel's own scope decides whether each model gets a shared or a
  // new instance.
  private final Provider<ContentModel> contentModelProvider;

  public UPStatusModel_Factory(Provider<ContentModel> contentModelProvider) {
    this.contentModelProvider = contentModelProvider;
  }

  @Override
  public UPStatusModel get() {
    return newInstance(contentModelProvider.get());
  }

  public static UPStatusModel_Factory create(Provider<ContentModel> contentModelProvider) {
    return new UPStatusModel_Factory(contentModelProvider);
  }

  public static UPStatusModel newInstance(ContentModel contentModel) {
    return new UPStatusModel(contentModel);
  }
}
