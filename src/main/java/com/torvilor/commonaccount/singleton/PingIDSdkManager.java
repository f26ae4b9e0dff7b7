/*
 * Lazily created singleton that stores the sign-in factor SDK's set-up and tracks the activity in
 * front. init must run first: it keeps the context that removeNotification uses and registers this
 * object for activity lifecycle events. After that, onActivityResumed records each resumed
 * activity and onActivityDestroyed forgets it. Until init runs, getCurrentActivity returns null
 * and removeNotification does nothing.
 */
package com.torvilor.commonaccount.singleton;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the sign-in factor SDK's set-up (application id, push sender) and the activity in front,
 * which the factor prompts are shown over.
 */
public class PingIDSdkManager implements Application.ActivityLifecycleCallbacks {
    /** Id of the notification that asks the user to approve a sign-in. */
    public static final int NOTIFICATION_ID = 4711;

    private static PingIDSdkManager instance;
    private Context appContext;
    private String applicationId;
    private String pushSenderId;
    private Activity currentActivity;

    /**
     * Synchronized, so two threads asking at the same moment cannot each create an instance.
     */
    public static synchronized PingIDSdkManager getInstance() {
        if (instance == null) {
            instance = new PingIDSdkManager();
        }
        return instance;
    }

    public void init(Context context, Application baseApp, String applicationId, String pushSenderId) {
        this.appContext = context;
        this.applicationId = applicationId;
        this.pushSenderId = pushSenderId;
        if (baseApp != null) {
            baseApp.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Takes the sign-in approval notification off the screen.
     */
    public void removeNotification() {
        if (appContext != null) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(NOTIFICATION_ID);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pausing does not clear this, so between a pause and the next resume it still names the
        // last resumed activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is cleared; destroying any other activity leaves the reference
        // as it is.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
