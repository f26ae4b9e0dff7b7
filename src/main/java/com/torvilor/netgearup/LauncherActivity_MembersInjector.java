/*
 * Dagger-generated member injector for the launcher activity. It keeps a provider of
 * LocalStorageModel, and on each injectMembers call it asks the provider for an instance and
 * assigns it to the activity's public field.
 */
package com.torvilor.netgearup;

import com.torvilor.netgearup.core.model.LocalStorageModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<LocalStorageModel> localStorageModelProvider;

  public LauncherActivity_MembersInjector(Provider<LocalStorageModel> localStorageModelProvider) {
    this.localStorageModelProvider = localStorageModelProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<LocalStorageModel> localStorageModelProvider) {
    return new LauncherActivity_MembersInjector(localStorageModelProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // A fresh get() runs on every injection; whether it yields a new or a shared instance depends
    // on the provider's scope.
    injectLocalStorageModel(instance, localStorageModelProvider.get());
  }

  /**
   * The annotation ties this method to the injected field, whose assignment it performs directly
   * because the field is public.
   */
  @InjectedFieldSignature("com.torvilor.netgearup.LauncherActivity.localStorageModel")
  public static void injectLocalStorageModel(LauncherActivity instance,
      LocalStorageModel localStorageModel) {
    instance.localStorageModel = localStorageModel;
  }
}
