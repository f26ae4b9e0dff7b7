package com.torvilor.commonbillingsdk

/**
 * Screen-transition timing the billing screens report to the host app's tracker.
 */
interface TransitionTrackerBilling {
    enum class TransitionTypeBilling(val asString: String) {
        INITIAL("initial"),
        CACHED("cached"),
        DSYNC("dsync")
    }

    fun begin()
    fun begin(screen: String)
    fun begin(screen: String, type: TransitionTypeBilling)

    fun end(screen: String)
    fun end(screen: String, type: TransitionTypeBilling)

    fun cancelPendingTransition()
    fun cancelPendingTransition(screen: String?)
}
