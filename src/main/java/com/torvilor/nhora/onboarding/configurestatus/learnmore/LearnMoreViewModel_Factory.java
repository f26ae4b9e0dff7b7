/*
 * Builds LearnMoreViewModel instances for Dagger from two providers: one for a SavedStateHandle
 * and one for a RouterStatusModel, both stored at construction. Every get() call reads a value
 * from each provider and passes the pair to newInstance, so each call makes a new view model.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.model.RouterStatusModel;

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
public final class LearnMoreViewModel_Factory implements Factory<LearnMoreViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public LearnMoreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public LearnMoreViewModel get() {
    // The providers are read in argument order, handle then model. If either provider throws, no
    // view model is made.
    return newInstance(savedStateHandleProvider.get(), routerStatusModelProvider.get());
  }

  public static LearnMoreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new LearnMoreViewModel_Factory(savedStateHandleProvider, routerStatusModelProvider);
  }

  // Static path for callers that already hold both values; it bypasses the providers.
  public static LearnMoreViewModel newInstance(SavedStateHandle savedStateHandle,
      RouterStatusModel routerStatusModel) {
    return new LearnMoreViewModel(savedStateHandle, routerStatusModel);
  }
}
