/*
 * Registers and unregisters a push topic with a cloud endpoint, and keeps the state of each
 * registration in PushSettings under one composite key. The async calls run on a single-thread
 * executor, so register and unregister tasks run one at a time in the order they were submitted.
 * unregisterAllPushSync runs on the caller's thread instead. When a request fails or the device is
 * offline, the code stores a retry flag and sets an AlarmManager alarm whose broadcast goes to
 * PushReceiver about five minutes later. Register and unregister alarms for one key use different
 * request codes, and a new registration cancels a pending unregister retry.
 */
package com.bd.android.connect.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bd.android.connect.login.BdPdi;
import com.bd.android.shared.BDUtils;
import com.bd.android.shared.cloudcom.BdCloudComm;
import com.bd.android.shared.cloudcom.BdCloudCommResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

class PushHttpRequest {
    private static final String CONNECT_SERVICE_PUSH = "connect/push";
    /**
     * 300000 ms. Every retry alarm here uses this fixed delay, with no backoff.
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000L;
    private static final String CONNECT_METHOD_REGISTER = "register";
    private static final String CONNECT_METHOD_UNREGISTER = "unregister";
    private static final String FIELD_CONNECT_DESTINATION = "connect_destination";
    private static final String FIELD_TOPIC = "topic";
    private static final String FIELD_PLATFORM = "platform";
    private static final String FIELD_GOOGLE = "google";
    private static final String FIELD_GOOGLE_ID = "google_id";
    private static final String FIELD_PROJECT_NUMBER = "project_number";
    /**
     * Only these exact status strings in an HTTP 200 response count as success; any other status
     * leads to a retry.
     */
    private static final String STATUS_REGISTER_COMPLETED = "registration completed";
    private static final String STATUS_UNREGISTER_COMPLETED = "unregister completed";


    /**
     * Shared store for each key's status, push id and retry flags, plus the fields needed to
     * rebuild a request.
     */
    private PushSettings mSettings;
    private Context mContext;

    /**
     * Single worker thread, so two async tasks never run at once, and a later task sees the
     * settings an earlier one wrote.
     */
    private Executor mExecutor;

    PushHttpRequest(Context context) {
        mContext = context;
        mSettings = PushSettings.getInstance(context);
        mExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns at once. The result reaches callBack on the worker thread, and the push id is null
     * when none was obtained.
     */
    void registerPushToNimbusAsync(@Nullable IPushRegisterListener callBack, @NonNull String senderId, @NonNull String fcmToken, @NonNull String appID, @NonNull String topic, @Nullable JSONObject connectDestination) {
        mExecutor.execute(new RegisterNimbusTask(callBack, senderId, fcmToken, appID, topic, connectDestination));
    }

    /**
     * Returns at once; unregisterSync then runs on the worker thread.
     */
    void unregisterPushToNimbusAsync(@Nullable IPushUnregisterListener callback, @NonNull String senderId, @NonNull String topic, @NonNull String appID, @Nullable JSONObject connectDestinationFCMJSON) {
        mExecutor.execute(new UnregisterNimbusTask(callback, senderId, topic, appID, connectDestinationFCMJSON));
    }

    /**
     * Works on the caller's thread and waits for each network request in turn, one per qualifying
     * key.
     */
    void unregisterAllPushSync() {
        for (String key : mSettings.getAllKeys()) {
            if(key != null) {
                // Only keys whose status is "sent" and that have a stored push id are
                // unregistered; all other keys are skipped.
                if (hasLocalPushId(key)) {
                    String data = mSettings.getPrefKeyValue(key);
                    // JsonTuple parses the value stored for this key to recover the original
                    // request arguments.
                    PushSettings.JsonTuple jsonTuple = mSettings.new JsonTuple(data);
                    String sender = jsonTuple.getSender();
                    String topic = jsonTuple.getTopic();
                    String appId = jsonTuple.getAppId();

                    JSONObject connectDestinationFCM = null;
                    String connectDestinationFCMStr = jsonTuple.getConnectDestination();
                    // If the destination is missing or can't be parsed, connectDestinationFCM
                    // stays null and the request leaves out connect_destination.
                    if (connectDestinationFCMStr != null) {
                        try {
                            connectDestinationFCM = new JSONObject(connectDestinationFCMStr);
                        } catch (JSONException e) {
                            //ignore it
                        }
                    }
                    // No callback is passed. unregisterSync rebuilds the key itself from these
                    // fields.
                    unregisterSync(null, sender, topic, appId, connectDestinationFCM);
                }
            }
        }
    }
    /*
     * Reschedules the register retry alarms that were pending
     */
    void restoreAlarms() {
        String sender = null;
        String appId;
        // Only entries whose register retry flag is set are rescheduled. Each one gets a fresh
        // five-minute delay from now, not its original fire time.
        for (String key : mSettings.getAllKeys()) {
            String data = mSettings.getPrefKeyValue(key);
            PushSettings.JsonTuple jsonTuple = mSettings.new JsonTuple(data);
            boolean alarmRetryRegisterNimbusStatus = jsonTuple.getAlarmRetryRegisterNimbusStatus();
            if (alarmRetryRegisterNimbusStatus) {
                sender = jsonTuple.getSender();
                // Any missing field skips the entry and leaves its stored retry flag unchanged.
                if (sender == null) {
                    continue;
                }
                // The token is stored per sender, not per composite key, so it is looked up by
                // sender.
                String token = mSettings.getPrefFcmToken(sender);
                if (token == null) {
                    continue;
                }
                appId = jsonTuple.getAppId();
                if (appId == null) {
                    continue;
                }
                String topic = jsonTuple.getTopic();
                if (topic == null) {
                    continue;
                }
                JSONObject connectDestination = null;
                String connectDestinationStr = jsonTuple.getConnectDestination();
                if (connectDestinationStr != null) {
                    try {
                        connectDestination = new JSONObject(connectDestinationStr);
                    } catch (JSONException e) {
                        //ignore it
                    }
                }
                // This replaces any existing alarm with the same request code, because
                // AlarmManager.set cancels an earlier alarm for a matching PendingIntent.
                postDelayedRegisterNimbus(mContext, FIVE_MINUTES, sender, token, topic, appId, connectDestination);
            }
        }
    }

    /**
     * True only when the key's status is exactly "sent" and a non-empty push id is stored.
     */
    private boolean hasLocalPushId(@NonNull String sharedPrefsCloudSenderId) {
        String statusCloud = mSettings.getPrefFcmTokenStatus(sharedPrefsCloudSenderId);
        if (!statusCloud.equals("sent")) {
            return false;
        }
        String pushIdLocal = mSettings.getPrefFcmPushId(sharedPrefsCloudSenderId);
        if (pushIdLocal == null) {
            return false;
        }
        return !pushIdLocal.isEmpty();
    }

    /**
     * Worker-thread body of registerPushToNimbusAsync. Its arguments make up both the storage key
     * and the retry intent.
     */
    private class RegisterNimbusTask implements Runnable {
        private final IPushRegisterListener mCallback;
        private final String mSenderId;
        private final String mTopic;
        private final String mFcmToken;
        private final String mAppID;
        private final JSONObject mConnectDestination;

        RegisterNimbusTask(@Nullable IPushRegisterListener callback, @NonNull String senderId, @NonNull String fcmToken, @NonNull String appID, @NonNull String topic, @Nullable JSONObject connectDestination) {
            mCallback = callback;
            mSenderId = senderId;
            mFcmToken = fcmToken;
            mAppID = appID;
            mTopic = topic;
            mConnectDestination = connectDestination;
        }

        /**
         * Reads the register retry flag. postDelayedRegisterNimbus sets it, and PushReceiver
         * clears it before retrying.
         */
        boolean isAlarmUp(String sharedPrefsCloudSenderId) {
            return mSettings.getPrefAlarmRetryRegisterNimbusStatus(sharedPrefsCloudSenderId);
        }

        @Override
        public void run() {
            String pushId = null;
            // Example: sender "123", app id "A", topic "news" and destination
            // {"device_id":"d","app_id":"x"} give the key "123Anewsdx".
            String sharedPrefsCloudSenderId = getSharedPrefsCloudSenderId(mSenderId, mAppID, mTopic, mConnectDestination);
            // A pending unregister retry is cancelled first, so it cannot fire after this
            // registration and remove its stored data.
            boolean alarmUpUnreg = isRetryUnregisterAlarmUp(sharedPrefsCloudSenderId);
            if (alarmUpUnreg) {
                // Extras are not part of PendingIntent matching. So this unregister-type intent,
                // built with a token, still matches the pending unregister alarm by action, target
                // and request code.
                cancelAlarm(mContext, getPendingIntent(mContext, mSenderId, mTopic, mAppID, mFcmToken, mConnectDestination, false));
                mSettings.setPrefRetryUnregisterNimbusStatus(sharedPrefsCloudSenderId, false);
            }
            boolean alarmUp = isAlarmUp(sharedPrefsCloudSenderId);
            // If a register retry is already pending, no request is made and the callback gets
            // null; the alarm will retry later.
            if (!alarmUp) {
                // A registration that was already confirmed is reused without a network call.
                if (hasLocalPushId(sharedPrefsCloudSenderId)) {
                    pushId = mSettings.getPrefFcmPushId(sharedPrefsCloudSenderId);
                } else {
                    BdCloudComm cloudCommHandler = new BdCloudComm();
                    try {
                        JSONObject pdi = BdPdi.getSpecificPdi(mAppID);
                        // No PDI for this app id: report null and stop, without scheduling a
                        // retry.
                        if (pdi == null) {
                            if (mCallback != null) {
                                mCallback.onPushNimbusRegister(null);
                            }
                            return;
                        }
                        JSONObject json = new JSONObject();
                        json.put(FIELD_TOPIC, mTopic);
                        json.put(FIELD_PLATFORM, FIELD_GOOGLE);
                        json.put(FIELD_GOOGLE_ID, mFcmToken);
                        json.put(FIELD_PROJECT_NUMBER, mSenderId);
                        if(mConnectDestination != null) {
                            json.put(FIELD_CONNECT_DESTINATION, mConnectDestination);
                        }
                        // Offline: schedule a retry and report null at once; the prepared body is
                        // not sent.
                        if (!BDUtils.isInternetOn(mContext)) {
                            postDelayedRegisterNimbus(mContext, FIVE_MINUTES, mSenderId, mFcmToken, mTopic, mAppID, mConnectDestination);
                            if (mCallback != null) {
                                mCallback.onPushNimbusRegister(null);
                            }
                            return;
                        }

                        // Blocking request on the worker thread.
                        BdCloudCommResponse response = cloudCommHandler.request(CONNECT_SERVICE_PUSH,
                                CONNECT_METHOD_REGISTER, json, pdi);
                        JSONObject result = null;
                        boolean statusOk = false;
                        // Success needs a response, HTTP 200, a result object and a status equal
                        // to STATUS_REGISTER_COMPLETED. If the result has no status, getString
                        // throws a JSONException, which is caught below and falls through to the
                        // callback with pushId null.
                        if (response != null) {
                            if (response.getHttpResponseCode() == 200) {
                                result = response.getResultResponse();
                                if (result != null) {
                                    String status = result.getString("status");
                                    if (status.equals(STATUS_REGISTER_COMPLETED)) {
                                        statusOk = true;
                                    }
                                }
                            }
                        }
                        if (!statusOk) {
                            // On failure the status is stored as "register_delay" with no push id,
                            // so hasLocalPushId is false and the retry makes a fresh request.
                            mSettings.setPrefCloudData(sharedPrefsCloudSenderId, mSenderId, mAppID, mTopic, "register_delay", null, mConnectDestination != null ? mConnectDestination.toString() : null);
                            postDelayedRegisterNimbus(mContext, FIVE_MINUTES, mSenderId, mFcmToken, mTopic, mAppID, mConnectDestination);
                        } else {
                            pushId = result.getString("push_id");
                            // On success the status is stored as "sent" with the push id, and
                            // later register calls for this key reuse it.
                            mSettings.setPrefCloudData(sharedPrefsCloudSenderId, mSenderId, mAppID, mTopic, "sent", pushId, mConnectDestination != null ? mConnectDestination.toString() : null);
                        }
                    } catch (JSONException e) {
                        //ignore it
                    }

                }
            }
            // Reached when a retry is pending, an id was reused, the request finished, or a
            // JSONException was caught. The early returns above have already reported null.
            if(mCallback != null) {
                mCallback.onPushNimbusRegister(pushId);
            }
        }
    }

    /**
     * callBack receives the composite key, not a push id, on every path except a caught
     * JSONException. The key is built with the same formula as getSharedPrefsCloudSenderId.
     */
    void unregisterSync(@Nullable IPushUnregisterListener callBack, @NonNull String senderId, @NonNull String topic, @NonNull String appID, @Nullable JSONObject connectDestinationFCM) {
        String sharedPrefsCloudSenderId = senderId + appID + topic+getDeviceIdPlusAppId(connectDestinationFCM);
        // If an unregister retry is already pending, no request is made and the alarm will retry.
        boolean alarmUp = isRetryUnregisterAlarmUp(sharedPrefsCloudSenderId);
        if(alarmUp) {
            if(callBack != null) {
                callBack.onPushUnregister(sharedPrefsCloudSenderId);
            }
            return;
        }
        BdCloudComm cloudCommHandler = new BdCloudComm();
        try {
            JSONObject pdi = BdPdi.getSpecificPdi(appID);
            if (pdi == null) {
                if (callBack != null) {
                    callBack.onPushUnregister(sharedPrefsCloudSenderId);
                }
                return;
            }
            // Unlike registration, the body has no google_id or project_number.
            JSONObject json = new JSONObject();
            json.put(FIELD_TOPIC, topic);
            json.put(FIELD_PLATFORM, FIELD_GOOGLE);
            if(connectDestinationFCM != null) {
                json.put(FIELD_CONNECT_DESTINATION, connectDestinationFCM);
            }
            if (!BDUtils.isInternetOn(mContext)) {
                postDelayedUnregisterNimbus(mContext, FIVE_MINUTES, senderId, topic, appID, connectDestinationFCM);
                if (callBack != null) {
                    callBack.onPushUnregister(sharedPrefsCloudSenderId);
                }
                return;
            }

            BdCloudCommResponse response = cloudCommHandler.request(CONNECT_SERVICE_PUSH,
                    CONNECT_METHOD_UNREGISTER, json, pdi);

            boolean unregOk = false;
            if (response != null) {
                if (response.getHttpResponseCode() == 200) {
                    JSONObject result = response.getResultResponse();
                    if (result != null) {
                        String status = result.getString("status");
                        if (status.equals(STATUS_UNREGISTER_COMPLETED)) {
                            unregOk = true;
                        }
                    }
                }
            }

            // Only a confirmed unregister clears the key's stored data. Any other outcome
            // schedules a retry and keeps the data, so the "sent" status stays, and
            // unregisterAllPushSync would select the key again.
            if (!unregOk) {
                postDelayedUnregisterNimbus(mContext, FIVE_MINUTES, senderId, topic, appID, connectDestinationFCM);
            } else {
                mSettings.clearSenderId(sharedPrefsCloudSenderId);
            }
            if (callBack != null) {
                callBack.onPushUnregister(sharedPrefsCloudSenderId);
            }
        } catch (JSONException e) {
            //ignore it
        }
    }

    /**
     * Worker-thread wrapper that runs unregisterSync with the captured arguments.
     */
    private class UnregisterNimbusTask implements Runnable {
        private final String mSender;
        private final String mTopic;
        private final String mAppId;
        private final IPushUnregisterListener mCallback;
        private final JSONObject mConnectDestinationFCM;

        public UnregisterNimbusTask(@Nullable IPushUnregisterListener callBack, @NonNull String senderId, @NonNull String topic, @NonNull String appID, @Nullable JSONObject connectDestinationFCMJSON){
            mSender = senderId;
            mTopic = topic;
            mAppId = appID;
            mConnectDestinationFCM = connectDestinationFCMJSON;
            mCallback = callBack;
        }
        @Override
        public void run() {
            unregisterSync(mCallback, mSender, mTopic, mAppId, mConnectDestinationFCM);
        }
    }

    /**
     * Reads the flag that postDelayedUnregisterNimbus sets. PushReceiver clears it before
     * retrying, and RegisterNimbusTask clears it when it cancels the alarm.
     */
    boolean isRetryUnregisterAlarmUp(String sharedPrefsCloudSenderId) {
        return mSettings.getPrefAlarmRetryUnregisterNimbusStatus(sharedPrefsCloudSenderId);
    }

    /**
     * The composite storage key joins sender, app id and topic with no separators, followed by the
     * destination's device_id and app_id when a destination is given. PushReceiver rebuilds this
     * key from intent extras, so both sides must keep the formula identical.
     */
    @NonNull
    static String getSharedPrefsCloudSenderId(@NonNull String senderId, @NonNull String appId, @NonNull String topic, @Nullable JSONObject connectDestinationFCM) {
        return senderId + appId + topic + getDeviceIdPlusAppId(connectDestinationFCM);
    }

    /**
     * Sets the alarm first, then the flag that makes RegisterNimbusTask skip work until
     * PushReceiver clears it.
     */
    private void postDelayedRegisterNimbus(@NonNull Context context, long delay, String senderId, String token,
                                          String topic, String appId, @Nullable JSONObject connectDestinationFCM) {
        String sharedPrefsCloudSenderId = getSharedPrefsCloudSenderId(senderId, appId, topic, connectDestinationFCM);

        PendingIntent pendingRegisterNimbus = getPendingIntent(context, senderId, topic, appId, token, connectDestinationFCM, true);
        setAlarm(context, delay, pendingRegisterNimbus);
        mSettings.setPrefRetryRegisterNimbusStatus(sharedPrefsCloudSenderId, true);
    }

    /**
     * Same as postDelayedRegisterNimbus but for unregister; no token goes into the intent.
     */
    private void postDelayedUnregisterNimbus(@NonNull Context context, long delay, String senderId,
                                            String topic, String appId, @Nullable JSONObject connectDestinationFCMJSON) {
        String sharedPrefsCloudSenderId = getSharedPrefsCloudSenderId(senderId, appId, topic, connectDestinationFCMJSON);

        PendingIntent pendingUnregisterNimbus = getPendingIntent(context, senderId, topic, appId, null, connectDestinationFCMJSON, false);
        setAlarm(context, delay, pendingUnregisterNimbus);
        mSettings.setPrefRetryUnregisterNimbusStatus(sharedPrefsCloudSenderId, true);
    }

    /**
     * The action and the request code together identify the alarm, so each key has at most one
     * pending register alarm and one pending unregister alarm.
     */
    @NonNull
    private PendingIntent getPendingIntent(@NonNull Context context, String senderId, String topic, String appId, @Nullable String fcmToken, @Nullable JSONObject connectDestinationFCMJSON, boolean isRegister) {
        String cloudSenderId;
        Intent intent = new Intent(context, PushReceiver.class);
        intent.setAction(isRegister ? "com.lantavia.fcm.intent.SEND"
                : "com.lantavia.push.intent.UNREGISTER");
        intent.putExtra("push_topic", topic);
        intent.putExtra("sender_id", senderId);
        intent.putExtra("app_id", appId);

        if (fcmToken != null) {
            intent.putExtra("google_token", fcmToken);
        }
        if (connectDestinationFCMJSON != null) {
            intent.putExtra("connect_destination", connectDestinationFCMJSON.toString());
        }
        cloudSenderId = getSharedPrefsCloudSenderId(senderId, appId, topic, connectDestinationFCMJSON);
        //register and unregister alarms are kept apart with an "unregister" suffix on the request code
        int alarmUid = PushResolver.getCRC32Value(isRegister ? cloudSenderId : cloudSenderId + "unregister");
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so a
        // rescheduled retry carries the latest token. FLAG_IMMUTABLE stops the receiver from
        // changing it.
        return PendingIntent.getBroadcast(context, alarmUid, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * RTC alarms use wall-clock time and do not wake the device, so a retry can fire later than
     * the delay if the device is asleep.
     */
    private void setAlarm(@NonNull Context context, Long delay, @NonNull PendingIntent pendingIntent) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.set(AlarmManager.RTC, DateTimeUtils.currentTimeMillis() + delay, pendingIntent);
    }

    /**
     * Cancels the alarm that matches this PendingIntent's action, target component and request
     * code.
     */
    private void cancelAlarm(@NonNull Context context, @NonNull PendingIntent pendingIntent) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmMgr.cancel(pendingIntent);
    }

    /**
     * Returns "" for a null destination. optString returns "" for a missing field, so
     * {"device_id":"d"} gives "d".
     */
    @NonNull
    private static String getDeviceIdPlusAppId(@Nullable JSONObject connectDestinationFCMJSON) {
        return connectDestinationFCMJSON != null ?connectDestinationFCMJSON.optString("device_id")+connectDestinationFCMJSON.optString("app_id"):"";
    }
}
