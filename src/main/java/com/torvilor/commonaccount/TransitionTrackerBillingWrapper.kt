/*
 * Adapts the billing library's transition tracker interface to a TransitionTrackerCam by
 * forwarding each call unchanged. Only the typed begin and end overloads convert an argument,
 * mapping the billing enum to the camera enum by constant name.
 */
package com.torvilor.commonaccount

import com.torvilor.commonbillingsdk.TransitionTrackerBilling

internal class TransitionTrackerBillingWrapper(private val transitionTracker: TransitionTrackerCam) : TransitionTrackerBilling
{
    override fun begin()
    {
        transitionTracker.begin()
    }

    override fun begin(screen: String)
    {
        transitionTracker.begin(screen)
    }

    override fun begin(screen: String, type: TransitionTrackerBilling.TransitionTypeBilling)
    {
        // Billing and camera transition types share constant names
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

    override fun end(screen: String, type: TransitionTrackerBilling.TransitionTypeBilling)
    {
        // valueOf throws IllegalArgumentException if the billing constant's name has no camera
        // constant; for example, a constant named DSYNC maps to TransitionTypeCam.DSYNC.
        transitionTracker.end(screen, TransitionTrackerCam.TransitionTypeCam.valueOf(type.name))
    }
}
