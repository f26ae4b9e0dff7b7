// Stand-in for the Urban Airship SDK (not served on Maven Central): only the members this app calls. It keeps state and sends nothing.
package com.urbanairship.automation;

public class InAppAutomation {
    private static InAppAutomation shared;
    private volatile boolean paused;

    public static synchronized InAppAutomation shared() {
        if (shared == null) {
            shared = new InAppAutomation();
        }
        return shared;
    }

    /** While paused no in-app message would be shown; this stand-in holds no messages. */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
