/*
 * Provides to Dagger the string key that CameraPermissionQRCodeViewModel's key module contributes
 * to the Hilt ViewModel key set named by the qualifier; get simply forwards to the static provide.
 */
package com.torvilor.nhora.mhs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CameraPermissionQRCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CameraPermissionQRCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CameraPermissionQRCodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when create is first called; the JVM's class-initialization rules make this
     * thread-safe without locking.
     */
    private static final CameraPermissionQRCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraPermissionQRCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
