// Stand-in for the Login with Amazon SDK (not served on Maven Central): only the members this app calls. No Amazon account
// is signed in here: a request is cancelled unless a test approved it (AuthorizationManager.approveNextSignIn).
package com.amazon.identity.auth.device.api.workflow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

import java.util.ArrayList;
import java.util.List;

/** Holds the listeners of one screen that get the answers to its sign-in requests. */
public class RequestContext {
    private final List<AuthorizeListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestContext() {
    }

    public static RequestContext create(Activity activity) {
        return new RequestContext();
    }

    public synchronized void registerListener(AuthorizeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(AuthorizeListener listener) {
        listeners.remove(listener);
    }

    /** Answers are handed out as they come, so nothing waits for the screen to resume. */
    public void onResume() {
    }

    /** Tells every listener registered at the time of delivery that the request was cancelled. */
    public void deliverCancel(AuthCancellation cancellation) {
        mainHandler.post(() -> {
            for (AuthorizeListener listener : current()) {
                listener.onCancel(cancellation);
            }
        });
    }

    /** Tells every listener registered at the time of delivery that the request was approved. */
    public void deliverSuccess(AuthorizeResult result) {
        mainHandler.post(() -> {
            for (AuthorizeListener listener : current()) {
                listener.onSuccess(result);
            }
        });
    }

    private synchronized List<AuthorizeListener> current() {
        return new ArrayList<>(listeners);
    }
}
