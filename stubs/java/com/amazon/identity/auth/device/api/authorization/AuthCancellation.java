// Stand-in for the Login with Amazon SDK (not served on Maven Central): only the members this app calls. No Amazon account can be signed in here.
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {
    private final String description;

    public AuthCancellation(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
