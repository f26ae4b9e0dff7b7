// Stand-in for the Google Cloud Messaging receiver of play-services-gcm (not served on Maven Central): only the members this app calls.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** GCM has been shut down, so a message handed to the default receiver is dropped. */
public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
