/*
 * Obtains a Firebase Cloud Messaging token for a sender id and reports it to a listener, retrying
 * through a broadcast alarm when the fetch fails. register checks Google Play services, then
 * queues a ResolveFCMTokenTask on a single-thread executor. The task reuses the token cached in
 * PushSettings when its stored app version matches the running one, and otherwise asks
 * FirebaseMessaging. Failures go to registerDelayed, which schedules a broadcast to PushReceiver
 * five minutes later and sets a retry flag on the sender's entry; restoreAlarms re-arms an alarm
 * for every entry still flagged.
 */
package com.bd.android.connect.push;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bd.android.shared.BDUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import org.joda.time.DateTimeUtils;

class PushResolver
{
	public static final String TAG = PushResolver.class.getSimpleName();

	static final String INTENT_EXTRAS_SENDER = "INTENT_EXTRAS_SENDER";
	static final String EXTRA_GOOGLE_TOKEN = "google_token";
	static final String EXTRA_SENDER_ID = "sender_id";
	static final String EXTRA_APP_ID = "app_id";
	static final String EXTRA_PUSH_TOPIC = "push_topic";
	static final String EXTRA_CONNECT_DESTINATION = "connect_destination";
	private Context mContext = null;
	private PushSettings mSettings;

	private ExecutorService mExecutor;

	private FirebaseMessaging mFCMInstance = null;

	/**
	 * Retry delay in milliseconds: 5 × 60 × 1000 = 300000.
	 */
	private static final long FIVE_MINUTES = 300000;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	PushResolver(Context cont)
	{
		mContext = cont;
		mSettings = PushSettings.getInstance(cont);
		// One worker thread, so tasks from repeated register calls run one after another, never in
		// parallel.
		mExecutor = Executors.newSingleThreadExecutor();
	}

    /**
     * An empty or null sender id throws before anything is queued. Without Play services the
     * listener gets a null token at once on the calling thread.
     */
    void register(String senderId, IPushRegisterListener listener, Activity activity)
    {
        if (TextUtils.isEmpty(senderId))
        {
            throw new RuntimeException("senderID is null or empty");
        }
        if(checkPlayServices(activity))
            mExecutor.execute(new ResolveFCMTokenTask(senderId, listener));
		else if(listener != null)
			listener.onPushGoogleRegister(senderId, null);
    }


	/**
	 * Folds the CRC-32 of the name's default-charset bytes into a non-negative int for use as a
	 * PendingIntent request code. getValue lies in 0..4294967295, and the remainder by 2147483647
	 * lands in 0..2147483646; for example 4294967295 - 2 × 2147483647 = 1.
	 */
	static int getCRC32Value(String destName)
	{
		CRC32 crc = new CRC32();
		crc.reset();
		byte[] strBytes = destName.getBytes();
		crc.update(strBytes);
		return (int) (crc.getValue() % Integer.MAX_VALUE);
	}


	void clearData()
	{
		mSettings.clear();
	}

	/**
	 * Returns true only for SUCCESS. A resolvable error shows a dialog only when an activity is
	 * given, and the method still returns false without waiting for the user.
	 */
	boolean checkPlayServices(Activity act)
	{
		GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
		if (instance == null)
			return false;

		int resultCode = instance.isGooglePlayServicesAvailable(mContext);
		if (resultCode != ConnectionResult.SUCCESS)
		{
			if (instance.isUserResolvableError(resultCode))
			{
				if(act != null)
					instance.getErrorDialog(act, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}
			return false;
		}
		return true;
	}



	/**
	 * AlarmManager alarms are lost when the device restarts, so the persisted alarm_register flag
	 * is what lets them be re-armed. Keys without the flag read false and are skipped.
	 */
	void restoreAlarms() {
		Set<String> allKeys = mSettings.getAllKeys();
		for (String key : allKeys) {
			String valueStr = mSettings.getPrefKeyValue(key);
			PushSettings.JsonTuple value = mSettings.new JsonTuple(valueStr);
			boolean isAlarmStarted = value.getAlarmRegisterStatus();
			if (isAlarmStarted) {
				registerDelayed(mContext, FIVE_MINUTES, key);
			}
		}
	}

	private class ResolveFCMTokenTask implements Runnable
	{
		private final String mSenderId;
		private final IPushRegisterListener mCallback;

		ResolveFCMTokenTask(String senderId, @Nullable IPushRegisterListener callback)
		{
			mSenderId = senderId;
			mCallback = callback;
		}

		boolean isAlarmUp(String senderId) {
			return mSettings.getPrefFcmRetryRegisterStatus(senderId);
		}

		private boolean hasLocalUpToDate(String senderId, String runningAppVersion)
		{
			String localToken = mSettings.getPrefFcmToken(senderId);
			if (localToken == null)
			{
				return false;
			}
			String prefVersion = mSettings.getPrefFcmAppVersion(senderId);
			return prefVersion != null && prefVersion.equals(runningAppVersion);
		}

		@Override
		public void run()
		{
			String token = null;
			// While a retry alarm is pending, no fetch starts and the callback below receives
			// null.
			if (mSenderId == null || mSenderId.length() == 0 || isAlarmUp(mSenderId))
			{
				// no token
			}
			else
			{
				long runningAppVersion =  BDUtils.getRunningAppVersionCode(mContext);
				String version = String.valueOf(runningAppVersion);

				if(hasLocalUpToDate(mSenderId, version)) {
					token = mSettings.getPrefFcmToken(mSenderId);
				}
				else {
					// Created lazily; only the executor thread reads this field.
					if(mFCMInstance == null)
						mFCMInstance = FirebaseMessaging.getInstance();

					// getToken is asynchronous: this listener runs after run has already called
					// mCallback below with a null token, so a successful fetch reaches mCallback a
					// second time.
					mFCMInstance.getToken()
							.addOnCompleteListener(new OnCompleteListener<String>() {
						@Override
						public void onComplete(@NonNull Task<String> task) {
							// Both failure paths schedule a retry and set the flag that makes
							// later runs skip fetching.
							if (!task.isSuccessful()) {
								BDUtils.logDebugError(TAG, "getInstanceId failed: " + task.getException().getMessage());
								registerDelayed(mContext, FIVE_MINUTES, mSenderId);
							}
							else {
								if(task.getResult() == null) {
									BDUtils.logDebugError(TAG, "FCM register -- FAIL token is null");
									registerDelayed(mContext, FIVE_MINUTES, mSenderId);
								}
								else {
									String t = task.getResult();
									BDUtils.logDebugDebug(TAG, "FCM register -- token received");
									// Replaces the whole entry, which also drops the
									// alarm_register flag set by registerDelayed.
									mSettings.setPrefFcmData(mSenderId, t, version);
									if (mCallback != null) {
										mCallback.onPushGoogleRegister(mSenderId, t);
									}
								}
							}
						}
					});
				}
			}



			if (mCallback != null)
			{
				mCallback.onPushGoogleRegister(mSenderId, token);
			}
		}
	}



	/**
	 * All alarms for one sender share the request code from getCRC32Value, so FLAG_CANCEL_CURRENT
	 * replaces a pending retry rather than adding another. RTC does not wake the device.
	 */
	private void registerDelayed(Context context, long timeInMillis, String senderId)
	{
		Intent alarmIntent = new Intent(context, PushReceiver.class);
		alarmIntent.setAction("com.lantavia.fcm.intent.REGISTRATION");
		alarmIntent.putExtra(INTENT_EXTRAS_SENDER, senderId);

		PendingIntent pi = PendingIntent.getBroadcast(context, getCRC32Value(senderId), alarmIntent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, DateTimeUtils.currentTimeMillis() + timeInMillis, pi);
		// setPrefFcmRetryRegisterStatus edits only an existing entry, so one is written first; for
		// a new sender the token and version read as empty strings.
		if (!mSettings.getAllKeys().contains(senderId))
			mSettings.setPrefFcmData(senderId, mSettings.getPrefFcmToken(senderId), mSettings.getPrefFcmAppVersion(senderId));
		mSettings.setPrefFcmRetryRegisterStatus(senderId, true);
	}
}
