package com.torvilor.netgearup.core.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.gcm.PushDismissalReceiver;
import com.torvilor.netgearup.core.utils.UtilityMethods;

/**
 * Shows a received push in the notification tray; tapping it starts the app as a push's tap (its
 * deep link, or the notifications screen for a push without one). Each push type has its own
 * channel, and each push its own notification (by its time).
 * The push is also kept in the app's database, where the notifications screen lists it. Dismissing
 * it in the tray is reported to {@link PushDismissalReceiver}.
 */
public final class PushNotifier {

    private static final String DEFAULT_CHANNEL = "General";

    @Nullable
    private static PushNotifier instance;
    @NonNull
    private final Context context;

    private PushNotifier(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static synchronized PushNotifier getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new PushNotifier(context);
        }
        return instance;
    }

    public void showNotification(@NonNull String title, @Nullable String text, @Nullable String deepLink,
                                 @NonNull String timestamp, @Nullable String pushType, @Nullable String deviceName) {
        String message = text == null ? "" : text;
        if (deviceName != null && !deviceName.isEmpty() && !message.contains(deviceName)) {
            message = deviceName + ": " + message;
        }
        int notificationId;
        try {
            notificationId = (int) (Long.parseLong(timestamp) % Integer.MAX_VALUE);
        } catch (NumberFormatException e) {
            notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        }
        String channel = pushType == null || pushType.isEmpty() ? DEFAULT_CHANNEL : pushType;
        // Dismissing the notification in the tray is reported to the app's push dismissal receiver.
        Intent dismissed = new Intent(context, PushDismissalReceiver.class).putExtra("PUSHTYPE", pushType).putExtra("DEEPLINK", deepLink)
                .putExtra("NOTIFICATION_ID", String.valueOf(notificationId));
        // Tapping it starts the app as a push's tap (PUSHID; the push's message, type and link), which the start reads.
        Bundle tapped = new Bundle();
        tapped.putString("PUSHID", String.valueOf(notificationId));
        tapped.putString("NOTIFICATION_ID", String.valueOf(notificationId));
        tapped.putString("MESSAGE", message);
        tapped.putString("PUSHTYPE", pushType);
        tapped.putString("DEEPLINK", deepLink);
        UtilityMethods.showNotification(context, deepLink == null ? "" : deepLink, channel, notificationId, title, message,
                PendingIntent.getBroadcast(context, notificationId, dismissed, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), tapped);
        DatabaseManager.getInstance(context).addNotification(title, text == null ? "" : text, deepLink == null ? "" : deepLink, timestamp,
                pushType == null ? "" : pushType, deviceName == null ? "" : deviceName, "", "", "", "", "");
    }
}
