/*
 * Builds GeneralLocalDataSourceImpl from a single RouterStatusModel dependency, held as a provider
 * and resolved on every get() call before being passed to newInstance.
 */
package com.torvilor.nhora.data.local.general;

import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeneralLocalDataSourceImpl_Factory implements Factory<GeneralLocalDataSourceImpl> {
  /**
   * Resolved lazily, so the RouterStatusModel is looked up only when a data source is built.
   */
  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public GeneralLocalDataSourceImpl_Factory(Provider<RouterStatusModel> routerStatusModelProvider) {
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public GeneralLocalDataSourceImpl get() {
    return newInstance(routerStatusModelProvider.get());
  }

  public static GeneralLocalDataSourceImpl_Factory create(
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new GeneralLocalDataSourceImpl_Factory(routerStatusModelProvider);
  }

  /**
   * Static entry point that bypasses the provider, for callers that already hold a
   * RouterStatusModel.
   */
  public static GeneralLocalDataSourceImpl newInstance(RouterStatusModel routerStatusModel) {
    return new GeneralLocalDataSourceImpl(routerStatusModel);
  }
}
