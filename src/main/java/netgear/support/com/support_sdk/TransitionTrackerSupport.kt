package netgear.support.com.support_sdk

/**
 * Screen-transition timing the support screens report to the host app's tracker.
 */
interface TransitionTrackerSupport {
    enum class TransitionTypeSupport(val asString: String) {
        INITIAL("initial"),
        CACHED("cached"),
        DSYNC("dsync")
    }

    fun begin()
    fun begin(screen: String)
    fun begin(screen: String, type: TransitionTypeSupport)

    fun end(screen: String)
    fun end(screen: String, type: TransitionTypeSupport)

    fun cancelPendingTransition()
    fun cancelPendingTransition(screen: String?)
}
