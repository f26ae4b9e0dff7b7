// Stand-in for the Urban Airship SDK (not served on Maven Central): only the members this app calls. It keeps state and sends nothing.
package com.urbanairship;

import android.content.Context;

/** Subclassed by the app to configure the SDK and to act once it is ready. */
public abstract class Autopilot {

    public void onAirshipReady(UAirship airship) {
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }
}
