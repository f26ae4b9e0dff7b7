/*
 * Declares the hook Hilt uses to inject dependencies into a LocationPermissionActivity, installed
 * in the activity-level component and tied back to that activity class.
 */
package com.torvilor.nhora.onboarding.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LocationPermissionActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LocationPermissionActivity_GeneratedInjector {
  void injectLocationPermissionActivity(LocationPermissionActivity locationPermissionActivity);
}
