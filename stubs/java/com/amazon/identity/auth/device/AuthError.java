// Stand-in for the Login with Amazon SDK (not served on Maven Central): only the members this app calls. No Amazon account can be signed in here.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
