/*
 * Adapts the support library's transition tracker interface to a TransitionTrackerCam by
 * forwarding each call unchanged. Only the typed begin and end overloads convert an argument,
 * mapping the support enum to the camera enum by constant name.
 */
package com.torvilor.commonaccount

import netgear.support.com.support_sdk.TransitionTrackerSupport

internal class TransitionTrackerSupportWrapper(private val transitionTracker: TransitionTrackerCam) : TransitionTrackerSupport
{
    override fun begin()
    {
        transitionTracker.begin()
    }

    override fun begin(screen: String)
    {
        transitionTracker.begin(screen)
    }

    override fun begin(screen: String, type: TransitionTrackerSupport.TransitionTypeSupport)
    {
        // Support and camera transition types share constant names
        transitionTracker.begin(screen, TransitionTrackerCam.TransitionTypeCam.valueOf(type.name))
    }

    override fun cancelPendingTransition()
    {
        transitionTracker.cancelPendingTransition()
    }

    override fun cancelPendingTransition(screen: String?)
    {
        // A null screen is passed through as is.
        transitionTracker.cancelPendingTransition(screen)
    }

    override fun end(screen: String)
    {
        transitionTracker.end(screen)
    }

    override fun end(screen: String, type: TransitionTrackerSupport.TransitionTypeSupport)
    {
        // valueOf throws IllegalArgumentException if the support constant's name has no camera
        // constant; for example, a constant named INITIAL maps to TransitionTypeCam.INITIAL.
        transitionTracker.end(screen, TransitionTrackerCam.TransitionTypeCam.valueOf(type.name))
    }
}
