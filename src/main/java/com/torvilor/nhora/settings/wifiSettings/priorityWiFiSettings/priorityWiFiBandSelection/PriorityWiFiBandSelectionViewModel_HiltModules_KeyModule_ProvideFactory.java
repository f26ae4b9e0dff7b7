/*
 * Hands Hilt the view-model key String from
 * PriorityWiFiBandSelectionViewModel_HiltModules.KeyModule.provide(), tagged with the KeySet
 * qualifier. A request goes from get() to provide() to the module, with a null check on the way
 * back. create() returns the one shared factory, which holds no state.
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PriorityWiFiBandSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // The instance and static paths share provide(), so the non-null check runs on every request
    // and nothing is cached here.
    return provide();
  }

  public static PriorityWiFiBandSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PriorityWiFiBandSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PriorityWiFiBandSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PriorityWiFiBandSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
