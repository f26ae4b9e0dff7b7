package com.torvilor.netgearup.core.control;

/**
 * Sends the app's analytics events. Each event names the analytics providers it goes to.
 */
public class NtgrEventManager {

    /**
     * The analytics providers an event goes to: all of them, or a single one.
     */
    public enum EventType {
        ALL,
        GLASSBOX,
        FIREBASE,
        AIRSHIP
    }
}
