/*
 * Builds PushEducationalShareViewModel objects, which take no constructor arguments. create always
 * returns the same factory object, while get and newInstance create a new view model on every
 * call.
 */
package com.torvilor.nhora.onboarding.wifi.push;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushEducationalShareViewModel_Factory implements Factory<PushEducationalShareViewModel> {
  @Override
  public PushEducationalShareViewModel get() {
    return newInstance();
  }

  public static PushEducationalShareViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Makes a new object each time; nothing is cached, so any sharing must come from the scope that
   * calls this.
   */
  public static PushEducationalShareViewModel newInstance() {
    return new PushEducationalShareViewModel();
  }

  private static final class InstanceHolder {
    private static final PushEducationalShareViewModel_Factory INSTANCE = new PushEducationalShareViewModel_Factory();
  }
}
