/*
 * Handles incoming GCM broadcasts: for RECEIVE intents with extras, it copies known keys into
 * instance fields and shows a notification through PushNotifier when the user allows notifications
 * and the push lacks a "pingidsdk" key. It then decides the routing. A push carrying a non-empty
 * "_p" value is redirected to the Swrve GCM intent service. Every other intent, including other
 * actions and intents without extras, falls through to the default GcmReceiver handling.
 * parseExtras must run before showNotification, because the notification reads the fields that
 * parseExtras fills.
 */
package com.torvilor.netgearup.core.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GcmReceiver;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.notification.PushNotifier;
import com.torvilor.netgearup.core.utils.AppLogger;
import com.swrve.sdk.SwrveHelper;

/**
 * Receives GCM pushes, shows a notification for them and hands Swrve pushes
 * to the Swrve GCM service.
 */
public class NtgGcmReceiver extends GcmReceiver {

    /**
     * A field is only overwritten when its key is present, so an absent key keeps the value from
     * construction or from an earlier parse; timestamp is the exception and is always reset.
     */
    private String title = "";
    private String text = "";
    private String deepLink = "";
    private String pushType = "";
    private String deviceName = "";
    private String timestamp = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Decides at the end whether the base receiver still runs; it stays false on every path
        // that does not reach the Swrve branch.
        boolean isSwrvePush = false;

        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                parseExtras(extras);
                NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                boolean areNotificationsEnabled = manager.areNotificationsEnabled();
                // Pushes carrying a "pingidsdk" key get no notification here but still go through
                // the Swrve check and the base receiver.
                if (areNotificationsEnabled && !extras.containsKey("pingidsdk")) {
                    showNotification(context, title, text, deepLink, pushType, deviceName, timestamp);
                }
                Object swrvePushId = extras.get("_p");
                // A null "_p", or one equal to the empty string, is mapped to null, so only a
                // non-empty value marks a Swrve push.
                if (!SwrveHelper.isNullOrEmpty(swrvePushId != null && !swrvePushId.equals("") ? swrvePushId.toString() : null)) {
                    isSwrvePush = true;
                    AppLogger.log("SWRVE PUSH RECEIVED");
                    // The push is from Swrve. Starts the SwrveGcmIntentService component to process the GCM notification.
                    intent.setComponent(new ComponentName(context.getPackageName(), "com.swrve.sdk.gcm.SwrveGcmIntentService"));
                    // The same intent object is reused with only its component replaced, so the
                    // Swrve service receives all the original extras.
                    context.startService(intent);
                }
            }
        }
        // Swrve pushes skip the base receiver, so only the Swrve service handles them.
        if (!isSwrvePush) {
            // The push isn't from Swrve, so the default GCM receiver handles it.
            super.onReceive(context, intent);
        }
    }

    /**
     * Parses the GCM Intent Bundle.
     */
    private void parseExtras(Bundle extras) {
        Object titleValue = extras.get("title");
        Object textValue = extras.get("text");
        Object deepLinkValue = extras.get("_sd");
        Object deepLinkMessageValue = extras.get("deepLink");
        Object pushTypeValue = extras.get("pushType");
        Object deviceNameValue = extras.get("deviceName");
        Object timestampValue = extras.get("timestamp");

        if (titleValue != null) {
            title = titleValue.toString().trim();
        }
        if (textValue != null) {
            text = textValue.toString().trim();
        }
        if (deepLinkValue != null) {
            deepLink = deepLinkValue.toString().trim();
        }
        // This check runs after the "_sd" check, so when both keys are present the "deepLink"
        // value wins.
        if (deepLinkMessageValue != null) {
            deepLink = deepLinkMessageValue.toString().trim();
        }
        if (pushTypeValue != null) {
            pushType = pushTypeValue.toString().trim().trim();
        }

        if (deviceNameValue != null) {
            deviceName = deviceNameValue.toString().trim();
        }
        if (timestampValue != null) {
            timestamp = timestampValue.toString().trim();
            // Appending three zeros scales the value by 1000, e.g. "1700" becomes "1700000",
            // matching the millisecond clock used as the fallback. A value that trims to empty
            // also falls back to the current time.
            if (timestamp != null && !timestamp.isEmpty()) {
                timestamp = timestamp + "000";
            } else {
                timestamp = Long.toString(System.currentTimeMillis());
            }
        } else {
            timestamp = Long.toString(System.currentTimeMillis());
        }
    }

    /**
     * Logs the received push, shows it as a notification and tells the app that a push arrived.
     * Without a title, a default title is chosen by the push type.
     */
    private void showNotification(Context context, String title, String text, String deepLink, String pushType, String deviceName, String timestamp) {
        AppLogger.log("*****Notification Received --> Title   : " + title);
        AppLogger.log("*****Notification Received --> Message : " + text);
        AppLogger.log("*****Notification Received --> Deeplink: " + deepLink);

        String notificationTitle = "";
        if (title != null && !title.isEmpty()) {
            notificationTitle = title;
        } else {
            // A pushType other than "BD", including the empty default, selects the Swrve default
            // title.
            if (pushType.equals("BD")) {
                notificationTitle = context.getString(R.string.default_bd_title);
            } else {
                notificationTitle = context.getString(R.string.default_swurve_title);
            }
        }
        PushNotifier.getInstance(context).showNotification(notificationTitle, text, deepLink, timestamp, pushType, deviceName);
        // The app broadcast is sent only after PushNotifier has been asked to show the
        // notification, so it never fires for pushes that were not shown.
        sendPushReceivedBroadcast(context);
    }

    /**
     * Send Notification received broadcast to the app, to let them know that a new push notification is received.
     */
    private void sendPushReceivedBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.dragonflow.android.orbi.RESPONSE_ACTION_PUSH_RECEIVED");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("NEW_PUSH_RECEIVED", true);
        context.sendBroadcast(intent);
    }
}
