/*
 * Persists push registration state in one private SharedPreferences file, one JSON string per key,
 * and exposes typed reads and writes over it. Entries keyed by a sender id hold an FCM token, an
 * app version and a retry-alarm flag. Entries keyed by a push id hold the sender, app id, topic,
 * status, push id, an optional destination and two retry flags. Every read parses the stored
 * string into a JsonTuple and pulls out one field, and every partial write reads, changes and
 * writes back the whole string. The one shared instance comes from getInstance.
 */
package com.bd.android.connect.push;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push settings are stored to preferences
 * pushSettings stores registration tokens from google server with it's app version name for each senderID
 * 
 */
class PushSettings
{
	/**
	 * Created once by getInstance and kept for the life of the process.
	 */
	private static PushSettings mInstance;

	private static final String PREF_CONNECT_FILE = "PREF_CONNECT_GCM_SETTINGS";

	private SharedPreferences mPrefs = null;

	/**
	 * Wraps one stored entry as a JSONObject. If parsing fails, jsonObj stays null: setters then
	 * do nothing, getters return null, false or "unknown", and makeString returns null. All string
	 * getters except getConnectDestination use optString, which gives an empty string, not null,
	 * for an absent key.
	 */
	class JsonTuple
	{
		private final String _token = "token";

		private final String _status = "status";

		private final String _version = "app_version";
		private final String _sender = "sender_id";
		private final String _app_id = "app_id";
		private final String _topic = "topic";
		private final String _push_id = "push_id";
		private final String _connect_destination = "connect_destination";

		private final String _alarm_delay_fcm_register = "alarm_register";
		private final String _alarm_delay_register_nimbus = "alarm_send";
		private final String _alarm_delay_unregister_nimbus = "alarm_delay_unregister_nimbus";

		private JSONObject jsonObj = null;

		/**
		 * A null string starts an empty object, which is what every getPref method sees for a key
		 * never written: booleans read false and strings read empty.
		 */
		JsonTuple(String jsonString)
		{
			try
			{
				if (jsonString == null)
				{
					jsonObj = new JSONObject();
				}
				else
				{
					jsonObj = new JSONObject( jsonString);
				}
			}
			catch (JSONException e)
			{
			}
		}

		/**
		 * Android's JSONObject.put with a null value removes the key, so setPrefFcmData, which
		 * passes a null status, stores no status field at all.
		 */
		JsonTuple(String token, String version, String status) {
			try {
				jsonObj = new JSONObject();
				jsonObj.put(_token, token);
				jsonObj.put(_version, version);
				jsonObj.put(_status, status);
			} catch (JSONException e) {
			}
		}

		JsonTuple(String sender_id, String app_id, String topic, String status, String push_id, @Nullable String connect_destination)
		{
			try
			{
				jsonObj = new JSONObject();
				jsonObj.put(_sender, sender_id);
				jsonObj.put(_app_id, app_id);
				jsonObj.put(_topic, topic);
				jsonObj.put(_status, status);
				jsonObj.put(_push_id, push_id);
				// putOpt skips a null destination and leaves the key absent.
				jsonObj.putOpt(_connect_destination, connect_destination);
			}
			catch (JSONException e)
			{
			}
		}

		void setToken(String token) {
			try
			{
				if (jsonObj != null)
				{
					jsonObj.put(_token, token);
				}
			}
			catch(JSONException e)
			{
			}
		}

		String getToken() {
			return jsonObj != null ? jsonObj.optString(_token) : null;
		}

		void setVersion(String version) {
			try
			{
				if (jsonObj != null)
				{
					jsonObj.put(_version, version);
				}
			}
			catch(JSONException e)
			{

			}
		}

		String getVersion() {
			return jsonObj != null ? jsonObj.optString(_version) : null;
		}

		void setStatus(String status)
		{
			try
			{
				if (jsonObj != null)
				{
					jsonObj.put(_status, status);
				}
			}
			catch(JSONException e)
			{

			}
		}
		String getStatus()
		{
			return jsonObj != null ? jsonObj.optString(_status) : "unknown";
		}

		void setAlarmRegisterStatus(boolean status){
			try
			{
				if (jsonObj != null)
				{
					jsonObj.put(_alarm_delay_fcm_register, status);
				}
			}
			catch(JSONException e)
			{
			}
		}

		boolean getAlarmRegisterStatus(){
			return jsonObj != null ? jsonObj.optBoolean(_alarm_delay_fcm_register) : false;
		}

		void setAlarmRetryRegisterNimbusStatus(boolean status){
			try {
				if (jsonObj != null) {
					jsonObj.put(_alarm_delay_register_nimbus, status);
				}
			} catch (JSONException e) {
			}
		}

		boolean getAlarmRetryRegisterNimbusStatus(){
			return jsonObj != null ? jsonObj.optBoolean(_alarm_delay_register_nimbus) : false;
		}

		void setAlarmRetryUnregisterNimbusStatus(boolean status){
			try {
				if (jsonObj != null) {
					jsonObj.put(_alarm_delay_unregister_nimbus, status);
				}
			} catch (JSONException e) {
			}
		}

		boolean getAlarmRetryUnregisterNimbusStatus(){
			return jsonObj != null ? jsonObj.optBoolean(_alarm_delay_unregister_nimbus) : false;
		}

		String getSender()
		{
			return jsonObj != null ? jsonObj.optString(_sender) : null;
		}

		String getAppId()
		{
			return jsonObj != null ? jsonObj.optString(_app_id) : null;
		}

		String getTopic()
		{
			return jsonObj != null ? jsonObj.optString(_topic) : null;
		}

		String getConnectDestination()
		{
			// The fallback is null, so an absent destination comes back as null, unlike the other
			// string getters.
			return jsonObj != null ? jsonObj.optString(_connect_destination, null) : null;
		}

		String getPushId()
		{
			return jsonObj != null ? jsonObj.optString(_push_id) : null;
		}

		String makeString()
		{
			return jsonObj != null ? jsonObj.toString() : null;
		}
	}

	private PushSettings(Context cont)
	{
		mPrefs = cont.getSharedPreferences(PREF_CONNECT_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that concurrent first calls still create one instance. Later calls ignore
	 * their Context and return the object whose preferences came from the first Context.
	 */
	static synchronized PushSettings getInstance(Context cont)
	{
		if (mInstance == null)
			mInstance = new PushSettings(cont);
		return mInstance;
	}

	public String getPrefKeyValue(String key){
		return mPrefs.getString(key, null);
	}

	/**
	 * Overwrites the entire entry for the sender, so a retry flag or any other field stored under
	 * it is lost.
	 */
	public void setPrefFcmData(String senderId, String token, String appVersion)
	{
		JsonTuple json = new JsonTuple(token, appVersion, null);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(senderId, json.makeString());
		// apply updates the in-memory map at once and writes to disk in the background, so an
		// immediate read already sees the new value.
		editor.apply();
	}

	/**
	 * The entry is stored under pushId, not under sender_id; push_id is kept as a separate field
	 * inside the JSON.
	 */
	void setPrefCloudData(@NonNull String pushId, @NonNull String sender_id, @NonNull String app_id, @NonNull String topic, @NonNull String status, @NonNull String push_id, @Nullable String connect_destination)
	{
		JsonTuple json = new JsonTuple(sender_id, app_id, topic, status, push_id, connect_destination);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(pushId, json.makeString());
		editor.apply();
	}

	/**
	 * Only changes an existing entry; for an unknown push id the call does nothing.
	 */
	void setPrefRetryRegisterNimbusStatus(@NonNull String pushId, boolean status) {
		String stringVal = mPrefs.getString(pushId, null);
		if (stringVal != null) {
			JsonTuple json = new JsonTuple(stringVal);
			json.setAlarmRetryRegisterNimbusStatus(status);
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString(pushId, json.makeString());
			editor.apply();

		}
	}

	void setPrefRetryUnregisterNimbusStatus(@NonNull String pushId, boolean status) {
		String stringVal = mPrefs.getString(pushId, null);
		if (stringVal != null) {
			JsonTuple json = new JsonTuple(stringVal);
			json.setAlarmRetryUnregisterNimbusStatus(status);
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString(pushId, json.makeString());
			editor.apply();
		}
	}

	/**
	 * Does nothing when the sender has no entry, which is why PushResolver.registerDelayed writes
	 * one first.
	 */
	void setPrefFcmRetryRegisterStatus(@NonNull String senderId, boolean status) {
		String stringVal = mPrefs.getString(senderId, null);
		if (stringVal != null) {
			JsonTuple json = new JsonTuple(stringVal);
			json.setAlarmRegisterStatus(status);
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString(senderId, json.makeString());
			editor.apply();
		}
	}

	void clearSenderId(@NonNull String senderId)
	{
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.remove(senderId);
		editor.apply();
	}

	/**
	 * Reads a plain boolean stored under the push id. If the key holds a JSON string instead,
	 * SharedPreferences throws ClassCastException and this returns false.
	 */
	boolean getPrefUnregisterIdStatus(String pushId)
	{
		try
		{
			return mPrefs.getBoolean(pushId, false);
		}
		catch (ClassCastException ex) {}

		return false;
	}

	/**
	 * Returns null only when the stored string fails to parse; a missing entry or field gives an
	 * empty string.
	 */
	String getPrefFcmToken(@NonNull String senderId)
	{
		String stringVal = mPrefs.getString(senderId, null);
		JsonTuple json = new JsonTuple(stringVal);
		return json.getToken();
	}

	String getPrefFcmAppVersion(String senderId)
	{
		String stringVal = mPrefs.getString(senderId, null);
		JsonTuple json = new JsonTuple(stringVal);
		return json.getVersion();
	}

	/**
	 * FCM entries carry no status field, so they read as an empty string here; "unknown" appears
	 * only for unparseable values.
	 */
	String getPrefFcmTokenStatus(String pushId) {
		String stringVal = mPrefs.getString(pushId, null);
		JsonTuple json = new JsonTuple(stringVal);
		return json.getStatus();
	}

	String getPrefFcmPushId(String pushId) {
		String stringVal = mPrefs.getString(pushId, null);
		JsonTuple json = new JsonTuple(stringVal);
		return json.getPushId();
	}

	boolean getPrefAlarmRetryRegisterNimbusStatus(String pushId){
		String stringVal = mPrefs.getString(pushId, null);
		JsonTuple json = new JsonTuple(stringVal);
		return json.getAlarmRetryRegisterNimbusStatus();
	}

	boolean getPrefAlarmRetryUnregisterNimbusStatus(String pushId){
		String stringVal = mPrefs.getString(pushId, null);
		JsonTuple json = new JsonTuple(stringVal);
		return json.getAlarmRetryUnregisterNimbusStatus();
	}

	boolean getPrefFcmRetryRegisterStatus(String senderId) {
		String stringVal = mPrefs.getString(senderId, null);
		JsonTuple json = new JsonTuple(stringVal);
		return json.getAlarmRegisterStatus();
	}

	/**
	 * Includes sender-id keys, push-id keys and any plain boolean keys read by
	 * getPrefUnregisterIdStatus.
	 */
	Set<String> getAllKeys()
	{
		return mPrefs.getAll().keySet();

	}

	/**
	 * Removes every key in the file, FCM and push-id entries alike.
	 */
	public void clear()
	{
		SharedPreferences.Editor edit = mPrefs.edit();
		edit.clear().apply();
	}

}
