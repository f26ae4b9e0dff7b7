/*
 * Handles the broadcasts for push retries and re-registration. Each action reads its arguments
 * from intent extras, clears the matching retry flag in PushSettings, and passes the work to
 * PushManager. The Nimbus calls run on PushHttpRequest's worker thread, not inside onReceive. If a
 * required extra is missing, the action does nothing. PushManager must already be initialized,
 * because getInstance throws otherwise.
 */
package com.bd.android.connect.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bd.android.shared.BDUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject connectDestinationFCMJSON = null;
        String senderProject;
        String pushAlarmTopic, googleToken;
        String connectDestinationFCMStr = null;
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        BDUtils.logDebugDebug(TAG, "connect.push.PushReceiver onReceive action: " + action);
        // All actions read the sender from this one extra, and every action does nothing when it
        // is null.
        senderProject = intent.getStringExtra("INTENT_EXTRAS_SENDER");
        PushSettings settings = PushSettings.getInstance(context);

        switch (action) {
            case "com.lantavia.fcm.intent.REGISTRATION":
                // The listener and activity are null, so nothing reports back from this
                // re-registration.
                if(senderProject != null) {
                    //stop the pending registration retry before registering again
                    settings.setPrefFcmRetryRegisterStatus(senderProject, false);
                    PushManager.getInstance().registerToPush(senderProject, null, null);
                }
                break;
            case "com.lantavia.fcm.intent.SEND":
                googleToken = intent.getStringExtra("google_token");
                pushAlarmTopic = intent.getStringExtra("push_topic");
                String ssotToken = intent.getStringExtra("app_id");
                connectDestinationFCMStr = intent.getStringExtra("connect_destination");
                // If the JSON can't be parsed, the destination stays null, which drops its
                // device_id and app_id from the key.
                if (connectDestinationFCMStr != null) {
                    try {
                        connectDestinationFCMJSON = new JSONObject(connectDestinationFCMStr);
                    } catch (JSONException e) {
                        //ignore it
                    }
                }
                if (senderProject != null && googleToken != null && pushAlarmTopic != null && ssotToken != null) {
                    //we disable retry before we try again
                    String cloudSenderId = PushHttpRequest.getSharedPrefsCloudSenderId(senderProject, ssotToken, pushAlarmTopic, connectDestinationFCMJSON);

                    // RegisterNimbusTask does nothing while this flag is set, so without clearing
                    // it the retry would be skipped.
                    settings.setPrefRetryRegisterNimbusStatus(cloudSenderId, false);
                    PushManager.getInstance().registerToNimbusAsync(senderProject, googleToken, ssotToken, pushAlarmTopic, connectDestinationFCMJSON, null);
                }
                break;
            case "com.lantavia.push.intent.UNREGISTER":
                ssotToken = intent.getStringExtra("app_id");
                pushAlarmTopic = intent.getStringExtra("push_topic");


                connectDestinationFCMStr = intent.getStringExtra("connect_destination");
                if (connectDestinationFCMStr != null) {
                    try {
                        connectDestinationFCMJSON = new JSONObject(connectDestinationFCMStr);
                    } catch (JSONException e) {
                        //ignore it
                    }
                }
                if (senderProject != null && pushAlarmTopic != null && ssotToken != null) {
                    //we disable retry before we try again
                    String cloudSenderId = PushHttpRequest.getSharedPrefsCloudSenderId(senderProject, ssotToken, pushAlarmTopic, connectDestinationFCMJSON);
                    // unregisterSync returns early while this flag is set, so it must be cleared
                    // before the call.
                    settings.setPrefRetryUnregisterNimbusStatus(cloudSenderId,false);
                    PushManager.getInstance().unregisterToNimbusAsync(senderProject, ssotToken, pushAlarmTopic, connectDestinationFCMJSON, null);
                }
                break;
            // Unknown actions are ignored.
            default:
                break;
        }
    }
}
