/*
 * Turns scheduled local-notification broadcasts into visible notifications. onReceive maps the
 * intent action to a notification id, a channel, a title, a message and a deep link, then hands
 * them to UtilityMethods.showNotification. Three of the four actions read the title and message
 * from the intent extras through parseBundle and fall back to string resources when those are
 * empty; create_profile_reminder always uses resources. An empty or unknown action shows nothing.
 * title and message are instance fields shared between onReceive and parseBundle.
 */
package com.torvilor.netgearup.core.circle.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;

import org.apache.commons.lang3.StringUtils;

public class RMLLocalNotificationBroadcastManager extends BroadcastReceiver {

    /**
     * parseBundle or onReceive overwrites this on each handled broadcast; an empty or null value
     * triggers the resource fallback.
     */
    private String message = "";
    private String title = "";

    @Override
    public void onReceive(@Nullable final Context context, @Nullable final Intent intent) {
        NtgrLogger.ntgrLog("RMLLocalNotificationBroadcastManager", "notification received");
        if (context == null || intent == null) {
            return;
        }

        final String action = intent.getAction();
        // A null or empty action skips all handling.
        if (!StringUtils.isEmpty(action)) {
            Bundle bundle = intent.getExtras();
            String channelName;
            int notificationId;
            String deepLink;
            switch (action) {
                case "activation_reminder":
                    NtgrLogger.ntgrLog("RMLLocalNotificationBroadcastManager", "remind me later notification shown");
                    notificationId = 777;
                    // parseBundle has to run before the empty checks. A bundle without "message"
                    // or "title" sets the field to null, which StringUtils.isEmpty treats as
                    // empty, so the resource string replaces it.
                    parseBundle(bundle);
                    channelName = "PC";
                    if (StringUtils.isEmpty(message)) {
                        message = context.getString(R.string.remind_me_later_local_notification_message);
                    }
                    if (StringUtils.isEmpty(title)) {
                        title = context.getString(R.string.remind_me_later_local_notification_title);
                    }
                    deepLink = UtilityMethods.getDeepLink("spcTrialReminder");
                    break;
                case "create_profile_reminder":
                    NtgrLogger.ntgrLog("CLASS_NAME  ", "create profile notification shown");
                    notificationId = 778;
                    channelName = "PC";
                    // This action ignores the extras: the resource strings always overwrite both
                    // fields.
                    title = context.getString(R.string.create_profile_local_notification_title);
                    message = context.getString(R.string.create_profile_local_notification_message);
                    deepLink = UtilityMethods.getDeepLink("spcCreateProfileReminder");
                    break;

                case "com.torvilor.netgearup.seal.services.action.ACTION_NS_TRIAL_RML":
                    NtgrLogger.ntgrLog("RMLLocalNotificationBroadcastManager", "Action: com.torvilor.netgearup.seal.services.action.ACTION_NS_TRIAL_RML");
                    notificationId = 781;
                    parseBundle(bundle);
                    channelName = "NETDUMA";
                    if (StringUtils.isEmpty(message)) {
                        message = context.getString(R.string.ns_trial_remind_me_later_local_notification_message);
                    }
                    if (StringUtils.isEmpty(title)) {
                        title = context.getString(R.string.ns_trial_remind_me_later_local_notification_title);
                    }
                    deepLink = UtilityMethods.getDeepLink("localPushNetduma");
                    break;
                case "com.torvilor.netgearup.seal.services.action.ACTION_NS_BSDK_RML":
                    NtgrLogger.ntgrLog("RMLLocalNotificationBroadcastManager", "Action: com.torvilor.netgearup.seal.services.action.ACTION_NS_BSDK_RML");
                    notificationId = 782;
                    parseBundle(bundle);
                    channelName = "NETDUMA";
                    if (StringUtils.isEmpty(message)) {
                        message = context.getString(R.string.ns_promo_remind_me_later_local_notification_message);
                    }
                    if (StringUtils.isEmpty(title)) {
                        title = context.getString(R.string.ns_promo_remind_me_later_local_notification_title);
                    }
                    deepLink = UtilityMethods.getDeepLink("localPushNetduma");
                    break;
                default:
                    // An unrecognized action ends here, so no notification is shown.
                    return;
            }
            UtilityMethods.showNotification(context, deepLink, channelName, notificationId, title, message);
        }
    }

    /**
     * When the bundle is null the fields keep their current values, which are empty on a fresh
     * instance, so the resource fallbacks apply.
     */
    private void parseBundle(@Nullable final Bundle bundle) {
        if (bundle != null) {
            NtgrLogger.ntgrLog("RMLLocalNotificationBroadcastManager", "stored data exist ");
            message = bundle.getString("message");
            title = bundle.getString("title");
        } else {
            NtgrLogger.ntgrLog("RMLLocalNotificationBroadcastManager", "stored data is null ");
        }
    }
}
