/*
 * Builds an SSOViewModel from a SavedStateHandle, a LocalStorageModel and the Application, each
 * pulled from its own Provider. The providers are stored at construction, and every get() asks
 * each one for a value and passes the three to newInstance. Each call therefore constructs a new
 * view model. newInstance also lets a caller build one directly from ready-made arguments.
 */
package com.torvilor.nhora.sso;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.model.LocalStorageModel;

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
public final class SSOViewModel_Factory implements Factory<SSOViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LocalStorageModel> localStorageModelProvider;

  private final Provider<Application> appProvider;

  public SSOViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LocalStorageModel> localStorageModelProvider, Provider<Application> appProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.localStorageModelProvider = localStorageModelProvider;
    this.appProvider = appProvider;
  }

  @Override
  public SSOViewModel get() {
    // Providers are queried in constructor-parameter order: saved state, local storage, then the
    // Application. Whether each returns a fresh or a shared object depends on that provider's
    // binding.
    return newInstance(savedStateHandleProvider.get(), localStorageModelProvider.get(), appProvider.get());
  }

  public static SSOViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LocalStorageModel> localStorageModelProvider, Provider<Application> appProvider) {
    return new SSOViewModel_Factory(savedStateHandleProvider, localStorageModelProvider, appProvider);
  }

  public static SSOViewModel newInstance(SavedStateHandle savedStateHandle,
      LocalStorageModel localStorageModel, Application app) {
    return new SSOViewModel(savedStateHandle, localStorageModel, app);
  }
}
