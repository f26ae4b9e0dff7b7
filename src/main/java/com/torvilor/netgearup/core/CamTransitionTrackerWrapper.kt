/*
 * Adapts a TransitionTracker to the TransitionTrackerCam interface by forwarding each call. The
 * overloads that take a type, and both cancel calls, pass TransitionType.Screen, while untyped
 * begin and end forward the screen unchanged.
 */
package com.torvilor.netgearup.core

import com.torvilor.commonaccount.TransitionTrackerCam
import com.torvilor.nhora.core.TransitionTracker

class CamTransitionTrackerWrapper(private val transitionTracker: TransitionTracker): TransitionTrackerCam {

    override fun begin() {
        transitionTracker.begin()
    }

    override fun begin(screen: String) {
        transitionTracker.begin(screen)
    }

    override fun begin(screen: String, type: TransitionTrackerCam.TransitionTypeCam) {
        // The camera type is matched to DataState by constant name through valueOf, which throws
        // IllegalArgumentException if DataState has no constant of that name; typed end relies on
        // the same mapping.
        transitionTracker.begin(screen, TransitionTracker.TransitionType.Screen, TransitionTracker.DataState.valueOf(type.name))
    }

    override fun cancelPendingTransition() {
        transitionTracker.cancelPendingTransition(TransitionTracker.TransitionType.Screen)
    }

    override fun cancelPendingTransition(screen: String?) {
        transitionTracker.cancelPendingTransition(TransitionTracker.TransitionType.Screen, screen)
    }

    override fun end(screen: String) {
        transitionTracker.end(screen)
    }

    override fun end(screen: String, type: TransitionTrackerCam.TransitionTypeCam) {
        transitionTracker.end(screen, TransitionTracker.TransitionType.Screen, TransitionTracker.DataState.valueOf(type.name))
    }
}
