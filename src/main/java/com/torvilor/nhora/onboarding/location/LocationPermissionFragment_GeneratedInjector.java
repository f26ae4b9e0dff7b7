/*
 * Declares the hook Hilt uses to inject dependencies into a LocationPermissionFragment, installed
 * in the fragment-level component and tied back to that fragment class.
 */
package com.torvilor.nhora.onboarding.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LocationPermissionFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LocationPermissionFragment_GeneratedInjector {
  void injectLocationPermissionFragment(LocationPermissionFragment locationPermissionFragment);
}
