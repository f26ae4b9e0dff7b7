// Stand-in for the Login with Amazon SDK (not served on Maven Central): only the members this app calls. No Amazon account can be signed in here.
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

/** A named permission asked for at sign-in, with the data that goes with it. */
public final class Scope {
    private final String name;
    private final JSONObject scopeData;

    Scope(String name, JSONObject scopeData) {
        this.name = name;
        this.scopeData = scopeData;
    }

    @Override
    public String toString() {
        return name + " " + scopeData;
    }
}
