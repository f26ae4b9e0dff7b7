// Stand-in for the Login with Amazon SDK (not served on Maven Central): only the members this app calls. No Amazon
// account is signed in here: a request is cancelled unless a test approved it (approveNextSignIn).
package com.amazon.identity.auth.device.api.authorization;

public final class AuthorizationManager {

    private static AuthorizeResult approved;

    private AuthorizationManager() {
    }

    /**
     * A test's own sign-in: the next request ends as approved with these values (what the sign-in page gives after the
     * user agreed), instead of cancelled. Only a test calls this.
     */
    public static synchronized void approveNextSignIn(String authorizationCode, String redirectUri, String clientId) {
        approved = new AuthorizeResult(authorizationCode, redirectUri, clientId);
    }

    /**
     * There is no Amazon sign-in page to open here, so a request ends as cancelled unless a test approved it; the
     * answer reaches the request context's listeners after the current call returns.
     */
    public static void authorize(AuthorizeRequest request) {
        AuthorizeResult result;
        synchronized (AuthorizationManager.class) {
            result = approved;
            approved = null;
        }
        if (result != null) {
            request.getRequestContext().deliverSuccess(result);
        } else {
            request.getRequestContext().deliverCancel(new AuthCancellation("Login with Amazon is not available in this build"));
        }
    }
}
