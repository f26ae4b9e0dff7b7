// Stand-in for the Urban Airship SDK (not served on Maven Central): only the members this app calls. It keeps state and sends nothing.
package com.urbanairship.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Collects the events in memory; nothing is uploaded. */
public class Analytics {
    private final List<CustomEvent> events = new ArrayList<>();

    public synchronized void addEvent(CustomEvent event) {
        events.add(event);
        Log.d("UAirship", "event recorded: " + event);
    }
}
