/*
 * Declares a Hilt entry point installed in the activity component. The component implements it,
 * and its one method injects dependencies into the ConfigurationStatusActivity instance passed to
 * it.
 */
package com.torvilor.nhora.onboarding.configurestatus;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfigurationStatusActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConfigurationStatusActivity_GeneratedInjector {
  void injectConfigurationStatusActivity(
      ConfigurationStatusActivity configurationStatusActivity);
}
