/*
 * Declares the hook Hilt uses to inject dependencies into a PhysicallySetupBaseFragment, installed
 * in the fragment-level component and tied to that class.
 */
package com.torvilor.nhora.onboarding.physicallysetup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PhysicallySetupBaseFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PhysicallySetupBaseFragment_GeneratedInjector {
  void injectPhysicallySetupBaseFragment(PhysicallySetupBaseFragment physicallySetupBaseFragment);
}
