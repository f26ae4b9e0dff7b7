// Stand-in for the Urban Airship SDK (not served on Maven Central): only the members this app calls. It keeps state and sends nothing.
package com.urbanairship.actions;

import java.util.HashMap;
import java.util.Map;

/** Keeps which action class answers to which name. */
public class ActionRegistry {
    private final Map<String, Class<? extends Action>> actions = new HashMap<>();

    public synchronized void registerAction(Class<? extends Action> actionClass, String... names) {
        for (String name : names) {
            actions.put(name, actionClass);
        }
    }
}
