// Stand-in for the Urban Airship SDK (not served on Maven Central): only the members this app calls. It keeps state and sends nothing.
package com.urbanairship.push;

import android.util.Log;

public class PushManager {
    private volatile boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
        Log.d("UAirship", "user notifications enabled: " + enabled);
    }
}
