/*
 * Declares a Hilt entry point installed in the fragment component. The component implements it,
 * and its one method injects dependencies into the ConfigurationNotifyFragment instance passed to
 * it.
 */
package com.torvilor.nhora.onboarding.configure.notify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfigurationNotifyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConfigurationNotifyFragment_GeneratedInjector {
  void injectConfigurationNotifyFragment(ConfigurationNotifyFragment configurationNotifyFragment);
}
