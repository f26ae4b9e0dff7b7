/*
 * Declares calls that begin, end or cancel a pending transition, each optionally tied to a screen
 * name and a transition type.
 */
package com.torvilor.commonaccount

public interface TransitionTrackerCam {
    /**
     * asString holds a lower-case label for each constant, such as "cached" for CACHED.
     */
    enum class TransitionTypeCam(val asString: String) {
        INITIAL("initial"),
        CACHED("cached"),
        DSYNC("dsync")
    }

    public fun begin()
    public fun begin(screen: String)
    public fun begin(screen: String, type: TransitionTypeCam)

    public fun end(screen: String)
    public fun end(screen: String, type: TransitionTypeCam)

    public fun cancelPendingTransition()
    public fun cancelPendingTransition(screen: String?)
}
