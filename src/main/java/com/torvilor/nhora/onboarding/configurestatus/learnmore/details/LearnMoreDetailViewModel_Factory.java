/*
 * Builds LearnMoreDetailViewModel instances for Dagger from one SavedStateHandle provider, which
 * is held from construction. Each get() call takes a handle from that provider and passes it to
 * newInstance, so every call yields a new view model.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore.details;

import androidx.lifecycle.SavedStateHandle;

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
    "KotlinInternalInJava",
    "cast"
})
public final class LearnMoreDetailViewModel_Factory implements Factory<LearnMoreDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LearnMoreDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LearnMoreDetailViewModel get() {
    // The provider is consulted on every call. Whether the handle is shared between calls depends
    // on the provider.
    return newInstance(savedStateHandleProvider.get());
  }

  public static LearnMoreDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LearnMoreDetailViewModel_Factory(savedStateHandleProvider);
  }

  // Static path for callers that already hold a handle; it does not use the provider.
  public static LearnMoreDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new LearnMoreDetailViewModel(savedStateHandle);
  }
}
