/*
 * Exposes the onboarding DataStore that RepositoryModule.Companion.provideOnboardingDataStore
 * returns, typed to OnboardingProtoModel. create always returns one shared factory, and get
 * forwards to the static method, so both paths end in the same companion call.
 */
package com.torvilor.nhora.repository.di;

import androidx.datastore.core.DataStore;

import com.torvilor.nhora.datastore.onboarding.OnboardingProtoModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideOnboardingDataStoreFactory implements Factory<DataStore<OnboardingProtoModel>> {
  @Override
  public DataStore<OnboardingProtoModel> get() {
    return provideOnboardingDataStore();
  }

  public static RepositoryModule_Companion_ProvideOnboardingDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call invokes the companion method again; whether the same DataStore comes back depends on
   * that method or on the scope that caches this factory's result. A null result throws instead of
   * being returned.
   */
  public static DataStore<OnboardingProtoModel> provideOnboardingDataStore() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.provideOnboardingDataStore());
  }

  /**
   * INSTANCE is built when create first runs, and the JVM's once-only class initialization keeps
   * it a single object.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvideOnboardingDataStoreFactory INSTANCE = new RepositoryModule_Companion_ProvideOnboardingDataStoreFactory();
  }
}
