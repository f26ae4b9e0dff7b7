/*
 * Declares a Hilt entry point installed in the fragment component. The component implements it,
 * and its one method injects dependencies into the LearnMoreDetailFragment instance passed to it.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LearnMoreDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LearnMoreDetailFragment_GeneratedInjector {
  void injectLearnMoreDetailFragment(LearnMoreDetailFragment learnMoreDetailFragment);
}
