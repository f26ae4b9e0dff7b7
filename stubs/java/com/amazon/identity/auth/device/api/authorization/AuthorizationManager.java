// Stand-in for the Login with Amazon SDK (not served on Maven Central): only the members this app calls. No Amazon account can be signed in here.
package com.amazon.identity.auth.device.api.authorization;

public final class AuthorizationManager {

    private AuthorizationManager() {
    }

    /**
     * There is no Amazon sign-in page to open here, so every request ends as cancelled; the
     * answer reaches the request context's listeners after the current call returns.
     */
    public static void authorize(AuthorizeRequest request) {
        request.getRequestContext().deliverCancel(new AuthCancellation("Login with Amazon is not available in this build"));
    }
}
