/*
 * Handles the broadcast sent when a push notification is dismissed. It reads four string extras
 * from the intent, logs them, and records a dismissal event. The lifecycle handler's two flags
 * choose where the event goes. If either flag is true, the event goes straight to the event
 * manager with "System" as its source. Otherwise it is saved through LocalStorageModel.
 */
package com.torvilor.netgearup.core.gcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.Constants
import com.torvilor.netgearup.core.utils.NtgrLogger

/**
 * Receives notification dismissal events and records Push Notification Dismiss event.
 */
class PushDismissalReceiver : BroadcastReceiver() {
    private val CLASS_NAME: String = "PushDismissalReceiver"

    override fun onReceive(context: Context, intent: Intent?) {
        NtgrLogger.ntgrLog(CLASS_NAME, "push deleted")
        if (intent != null) {
            val extras = intent.extras
            // Each extra can be null, either because its key is absent or because the intent has
            // no extras bundle. Nulls are passed on unchanged to both recording paths.
            val pushType = extras?.getString("PUSHTYPE")
            val deepLink = extras?.getString("DEEPLINK")
            val eventId = extras?.getString("EVENT_ID")
            val notificationId = extras?.getString("NOTIFICATION_ID")
            NtgrLogger.ntgrLog(CLASS_NAME, "pushType is :" + pushType + ": deepLink is ::" + deepLink + ":eventId is :" + eventId + ":notificationId is:" + notificationId)
            if (ApplicationLifecycleHandler.isInBackground || ApplicationLifecycleHandler.isInForeground) {
                NtgrEventManager.setNotificationDismissed(pushType, deepLink, eventId, notificationId, "System")
            } else {
                val lwa = LocalStorageModel(context)
                // The stored event uses the dismiss event type and empty strings in the second and
                // fifth argument slots; the other values are the extras read above.
                lwa.savePushNotificationEvent(Constants.NotiEventType.NOTI_DISMISS_EVENT, "", pushType, deepLink, "", eventId, notificationId)
            }
        } else {
            NtgrLogger.ntgrLog(CLASS_NAME, "intent is null")
        }
    }
}
