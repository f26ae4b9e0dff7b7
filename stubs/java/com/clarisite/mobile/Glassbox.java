// Stand-in for the Glassbox session-recording SDK (not served on Maven Central): only the members this app calls. It records events in memory and sends nothing.
package com.clarisite.mobile;

import android.text.TextUtils;
import android.webkit.WebView;

import com.clarisite.mobile.exceptions.GlassboxRecordingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Session recording: start() opens a session and tells the session callback; custom events are
 * kept in memory until flushed. No report is ever sent, so a flush only empties the list.
 */
public final class Glassbox {

    public interface ActionCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    private static volatile boolean started;
    private static SessionCallback sessionCallback;
    private static final List<String> pendingEvents = Collections.synchronizedList(new ArrayList<>());
    private static final Set<WebView> trackedViews = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private Glassbox() {
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setSessionCallback(SessionCallback callback) {
        sessionCallback = callback;
    }

    public static synchronized void start(StartupSettings settings) throws GlassboxRecordingException {
        if (settings.applicationContext == null || TextUtils.isEmpty(settings.appId)) {
            throw new GlassboxRecordingException("An application context and an app id are needed to start");
        }
        if (started) {
            return;
        }
        started = true;
        SessionCallback callback = sessionCallback;
        if (callback != null) {
            callback.onSessionInitialized();
            Map<String, Object> sessionInfo = new HashMap<>();
            sessionInfo.put("appId", settings.appId);
            callback.onSessionStarted(sessionInfo);
        }
    }

    public static void reportCustomEvent(String eventName, String value) {
        if (started) {
            pendingEvents.add(eventName + "=" + value);
        }
    }

    public static void reportCustomEvent(String eventName, Map<String, Object> values) {
        if (started) {
            pendingEvents.add(eventName + "=" + values);
        }
    }

    public static void flushEvents(ActionCallback callback) {
        pendingEvents.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void trackView(WebView webView) throws GlassboxRecordingException {
        if (!started) {
            throw new GlassboxRecordingException("No session is recording");
        }
        trackedViews.add(webView);
    }
}
