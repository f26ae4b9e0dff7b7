// Stand-in for the Glassbox session-recording SDK (not served on Maven Central): only the members this app calls. It records events in memory and sends nothing.
package com.clarisite.mobile;

import java.util.Map;

public interface SessionCallback {
    void onSessionInitialized();

    void onSessionStopped();

    void onSessionStarted(Map<String, Object> sessionInfo);

    void onConfigurationUpdated(Map<String, Object> configuration);

    void onSessionFailed(Throwable throwable);

    void onSessionWarning(String warning);

    void onSessionExcluded(String reason, Map<String, Object> context);
}
