/*
 * Declares the hook Hilt uses to inject dependencies into a ConfigurationStatusFragment, installed
 * in the fragment-level component and tied back to that fragment class.
 */
package com.torvilor.nhora.onboarding.configurestatus.status;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ConfigurationStatusFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ConfigurationStatusFragment_GeneratedInjector {
  void injectConfigurationStatusFragment(ConfigurationStatusFragment configurationStatusFragment);
}
