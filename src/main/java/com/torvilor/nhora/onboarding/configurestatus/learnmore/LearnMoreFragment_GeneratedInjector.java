/*
 * Declares a Hilt entry point installed in the fragment component. Its one method injects
 * dependencies into the LearnMoreFragment instance passed to it.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LearnMoreFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LearnMoreFragment_GeneratedInjector {
  void injectLearnMoreFragment(LearnMoreFragment learnMoreFragment);
}
