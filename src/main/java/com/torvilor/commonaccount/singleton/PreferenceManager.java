/*
 * Wraps one private SharedPreferences file behind a lazily created singleton and exposes each
 * stored value through a typed getter and setter. Objects and lists are written through Gson as
 * JSON strings and read back the same way. Writes use apply, so they reach memory at once and disk
 * in the background. The explicit-logout flag ties the calls together: setToken raises it,
 * setIsExplicitLogout can lower it, and deleteAllPreferences keeps it through the wipe.
 */
package com.torvilor.commonaccount.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;

import java.util.ArrayList;

/**
 * The account SDK's stored values (session token, user, factors, service URLs and switches), kept
 * in one SharedPreferences file; objects are stored as JSON.
 */
public class PreferenceManager {
    private static final String PREF_NAME = "cam_preferences";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_EMAIL_VERIFIED = "email_verified";
    private static final String KEY_EMAIL_FACTOR_ID = "email_factor_id";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_MFA_FACTORS = "mfa_factors";
    private static final String KEY_MFA_FACTORS_LOGIN = "mfa_factors_login";
    private static final String KEY_MFA_GUI_ENABLED = "mfa_gui_enabled";
    private static final String KEY_PROFILE_PICTURE = "profile_picture";
    private static final String KEY_ARIA_ACCOUNT = "aria_account_created";
    private static final String KEY_SERVICES_DATA = "services_data";
    private static final String KEY_SERVICE_API_DATA = "service_api_data";
    private static final String KEY_SP_MAINTENANCE_URL = "sp_maintenance_url";
    private static final String KEY_CAM_MAINTENANCE_URL = "cam_maintenance_url";
    private static final String KEY_INSTA_REPORT = "insta_report";
    private static final String KEY_CURRENT_THEME = "current_theme";
    private static final String KEY_CURRENT_COUNTRY = "current_country";
    private static final String KEY_ALLOW_FINGERPRINT = "allow_fingerprint";
    private static final String KEY_EXPLICIT_LOGOUT = "explicit_logout";
    private static final String KEY_CREATE_ACCOUNT_DATA = "create_account_data";

    /**
     * Created once from the first caller's context; any context passed to later getInstance calls
     * is ignored.
     */
    private static PreferenceManager instance;
    private final SharedPreferences preferences;
    /**
     * One Gson instance serves every JSON read and write in this class.
     */
    private final Gson gson = new Gson();

    private PreferenceManager(Context context) {
        // Using the application context keeps the singleton from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public String getToken() {
        // Returns an empty string, not null, when no token was saved.
        return preferences.getString(KEY_TOKEN, "");
    }

    /** Saved at sign-in: a new session's logout counts as the user's until an expiry says otherwise. */
    public void setToken(String token) {
        // Both values go into one edit, so they are committed together.
        preferences.edit().putString(KEY_TOKEN, token).putBoolean(KEY_EXPLICIT_LOGOUT, true).apply();
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        preferences.edit().putString(KEY_EMAIL, email).apply();
    }

    public void setEmailVerified(Boolean emailVerified) {
        preferences.edit().putBoolean(KEY_EMAIL_VERIFIED, emailVerified).apply();
    }

    public void setEmailFactorId(String factorId) {
        preferences.edit().putString(KEY_EMAIL_FACTOR_ID, factorId).apply();
    }

    public Data getUserInfo() {
        // With nothing saved, Gson receives null and returns null, so callers must handle a
        // missing user.
        return gson.fromJson(preferences.getString(KEY_USER_INFO, null), Data.class);
    }

    public void saveUserInfo(Data data) {
        preferences.edit().putString(KEY_USER_INFO, gson.toJson(data)).apply();
    }

    public void saveMfaFactors(ArrayList<ArrayList<Item>> factors) {
        // In SharedPreferences, writing null for a key removes it, so passing null clears the
        // saved factors.
        preferences.edit().putString(KEY_MFA_FACTORS, factors == null ? null : gson.toJson(factors)).apply();
    }

    public ArrayList<ArrayList<Item>> getMfaFactors() {
        // The TypeToken keeps the nested list's element type, so the lists come back holding Item
        // objects rather than generic maps. The result is null when nothing was saved.
        return gson.fromJson(preferences.getString(KEY_MFA_FACTORS, null), new TypeToken<ArrayList<ArrayList<Item>>>() { }.getType());
    }

    public void saveMfaFactorsOfLogin(ArrayList<ArrayList<Item>> factors) {
        preferences.edit().putString(KEY_MFA_FACTORS_LOGIN, factors == null ? null : gson.toJson(factors)).apply();
    }

    public boolean getMFAGUIEnabled() {
        // Stays false until setMFAGUIEnabled is called.
        return preferences.getBoolean(KEY_MFA_GUI_ENABLED, false);
    }

    public void setMFAGUIEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_MFA_GUI_ENABLED, enabled).apply();
    }

    public void setProfilePicture(String path) {
        preferences.edit().putString(KEY_PROFILE_PICTURE, path).apply();
    }

    public boolean isAriaAccountCreated() {
        return preferences.getBoolean(KEY_ARIA_ACCOUNT, false);
    }

    public void setAriaAccountStatus(boolean created) {
        preferences.edit().putBoolean(KEY_ARIA_ACCOUNT, created).apply();
    }

    public String getServicesData() {
        // Returns the raw JSON text as it was stored, or an empty string when unset.
        return preferences.getString(KEY_SERVICES_DATA, "");
    }

    public void saveServicesData(String json) {
        preferences.edit().putString(KEY_SERVICES_DATA, json).apply();
    }

    public RedisCacheValuesModel.Data getServiceApiData() {
        RedisCacheValuesModel.Data data = gson.fromJson(preferences.getString(KEY_SERVICE_API_DATA, null), RedisCacheValuesModel.Data.class);
        // Never returns null: with nothing saved, an empty Data is handed back, so callers can
        // read its fields directly.
        return data != null ? data : new RedisCacheValuesModel.Data();
    }

    public void saveServiceApiData(RedisCacheValuesModel.Data data) {
        preferences.edit().putString(KEY_SERVICE_API_DATA, gson.toJson(data)).apply();
    }

    public String getSpMaintenanceUrl() {
        return preferences.getString(KEY_SP_MAINTENANCE_URL, "");
    }

    public void setSpMaintenanceUrl(String url) {
        preferences.edit().putString(KEY_SP_MAINTENANCE_URL, url).apply();
    }

    public void setCamMaintenanceUrl(String url) {
        preferences.edit().putString(KEY_CAM_MAINTENANCE_URL, url).apply();
    }

    public Integer getInstaReportStatus() {
        // Defaults to 1 when no status was ever set.
        return preferences.getInt(KEY_INSTA_REPORT, 1);
    }

    public void setInstaReportStatus(Integer status) {
        // A null status is stored as 1, matching the default, because putInt takes a primitive.
        preferences.edit().putInt(KEY_INSTA_REPORT, status == null ? 1 : status).apply();
    }

    public void setCurrentTheme(String appContextId) {
        preferences.edit().putString(KEY_CURRENT_THEME, appContextId).apply();
    }

    public void setCurrentCountry(String country) {
        preferences.edit().putString(KEY_CURRENT_COUNTRY, country).apply();
    }

    public boolean getAllowFingerprint() {
        // Defaults to false; the fingerprint dialog sets it to true after it recognises a
        // fingerprint.
        return preferences.getBoolean(KEY_ALLOW_FINGERPRINT, false);
    }

    public void setAllowFingerprint(boolean allow) {
        preferences.edit().putBoolean(KEY_ALLOW_FINGERPRINT, allow).apply();
    }

    public boolean getIsExplicitLogout() {
        // Defaults to true, so a device that never stored the flag reads as explicitly logged out.
        return preferences.getBoolean(KEY_EXPLICIT_LOGOUT, true);
    }

    public void setIsExplicitLogout(boolean explicitLogout) {
        preferences.edit().putBoolean(KEY_EXPLICIT_LOGOUT, explicitLogout).apply();
    }

    /**
     * Drops what an interrupted account creation left behind.
     */
    public void clearCreateAccountSavedData() {
        // Removing a key that is not there does nothing, so this can run whether or not account
        // creation was interrupted.
        preferences.edit().remove(KEY_CREATE_ACCOUNT_DATA).apply();
    }

    /**
     * Signs out on this device: everything but the explicit-logout flag is removed.
     */
    public void deleteAllPreferences() {
        // Read before the wipe, because clear would remove it along with everything else.
        boolean explicitLogout = getIsExplicitLogout();
        // Within one editor, clear takes effect before the puts, so the flag written here survives
        // the clear in the same apply.
        preferences.edit().clear().putBoolean(KEY_EXPLICIT_LOGOUT, explicitLogout).apply();
    }
}
