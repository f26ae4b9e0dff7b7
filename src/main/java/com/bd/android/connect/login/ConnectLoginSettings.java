/*
 * Keeps the signed-in account's data in a private SharedPreferences file named "bd.connect":
 * token, device ID, mail, name, account type, organization, profile image, referral, traits,
 * newsletter flags and commercial contract contacts. initialize(Context) creates the one shared
 * instance and getInstance() returns it, but getInstance() yields null until initialize has run,
 * so initialize must come first. Every setter writes through apply(), which updates the in-memory
 * preferences at once and writes to disk in the background. Every String setter removes its key
 * when given null, either explicitly or because putString(key, null) acts as remove, so the
 * matching getter then returns its default again.
 */
package com.bd.android.connect.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bd.android.shared.BDUtils;

import java.util.Locale;

class ConnectLoginSettings {

    /**
     * Shared instance handed out by getInstance; it stays null until initialize runs.
     */
    private static ConnectLoginSettings mInstance = null;
    private Context mContext;
    private SharedPreferences mPrefs = null;

    private static final String PREF_CLOUD_COMM_FILE = "bd.connect";
    private static final String PREF_USER_TOKEN = "user.token";
    private static final String PREF_DEVICE_ID = "user.device.id";
    private static final String PREF_USER_MAIL = "PREF_CONNECT_USER_MAIL";
    private static final String PREF_USER_NAME = "PREF_CONNECT_USER_NAME";
    private static final String PREF_CONNECT_ACCOUNT_TYPE = "PREF_CONNECT_ACCOUNT_TYPE";
    private static final String PREF_DEVICE_NAME = "PREF_CONNECT_DEVICE_NAME";
    private static final String PREF_USER_FINGERPRINT = "PREF_USER_FINGERPRINT";
    private static final String OLD_PREF_PROVIDER_ID = "PREF_PROVIDER_ID"; // legacy
    private static final String PREF_ORGANIZATION_LEVEL = "PREF_ORGANIZATION_LEVEL";
    private static final String PREF_PROFILE_IMAGE_URL = "PREF_PROFILE_IMAGE_URL";
    private static final String PREF_REFERRAL_TOKEN = "PREF_REFERRAL_TOKEN";
    private static final String PREF_USER_TRAITS = "PREF_USER_TRAITS";
    private static final String PREF_NEWSLETTER_OFFERS_ENABLED = "PREF_NEWSLETTER_OFFERS_ENABLED";
    private static final String PREF_NEWSLETTER_THREATS_INSIGHTS_ENABLED = "PREF_NEWSLETTER_THREATS_INSIGHTS_ENABLED";
    private static final String PREF_NEWSLETTER_NEWS_ENABLED = "PREF_NEWSLETTER_NEWS_ENABLED";
    private static final String PREF_COMMERCIAL_CONTRACT_WEBSITE = "PREF_COMMERCIAL_CONTRACT_WEBSITE";
    private static final String PREF_COMMERCIAL_CONTRACT_PHONE = "PREF_COMMERCIAL_CONTRACT_PHONE";
    private static final String PREF_COMMERCIAL_CONTRACT_EMAIL = "PREF_COMMERCIAL_CONTRACT_EMAIL";
    private static final String PREF_ORGANIZATION_NAME = "PREF_ORGANIZATION_NAME";

    static void initialize(Context context) {
        // Only the first call creates the instance; later calls do nothing, whatever context they
        // pass.
        if (mInstance == null) {
            mInstance = new ConnectLoginSettings(context);
        }
    }

    static synchronized ConnectLoginSettings getInstance() {
        return mInstance;
    }

    private ConnectLoginSettings(Context context) {
        mContext = context;
        mPrefs = mContext.getSharedPreferences(PREF_CLOUD_COMM_FILE, Context.MODE_PRIVATE);
    }

    void setConnectDeviceID(String value) {
        if (value == null) {
            mPrefs.edit().remove(PREF_DEVICE_ID).apply();
        } else {
            mPrefs.edit().putString(PREF_DEVICE_ID, value).apply();
        }
    }

    String getConnectDeviceID() {
        // The default is computed on every call, even when an ID is stored, because Java evaluates
        // arguments before getString runs. It is upper-cased with Locale.ENGLISH so the result
        // does not depend on the device language, and it is returned without being saved.
        return mPrefs.getString(PREF_DEVICE_ID, BDUtils.getDeviceIDmd5(mContext).toUpperCase(Locale.ENGLISH));
    }

    void setConnectUserToken(String value) {
        if (value == null) {
            mPrefs.edit().remove(PREF_USER_TOKEN).apply();
        } else {
            mPrefs.edit().putString(PREF_USER_TOKEN, value).apply();
        }
    }

    String getConnectUserToken() {
        return mPrefs.getString(PREF_USER_TOKEN, null);
    }

    void setUserMail(String value) {
        if (value == null) {
            mPrefs.edit().remove(PREF_USER_MAIL).apply();
        } else {
            mPrefs.edit().putString(PREF_USER_MAIL, value).apply();
        }
    }

    public String getUserMail() {
        // Returns an empty string when no mail is stored, whereas the token and name getters
        // return null.
        return mPrefs.getString(PREF_USER_MAIL, "");
    }

    void setUserName(String value) {
        // Blank input such as "  " removes the key, so getUserName returns null. Non-blank values
        // are stored untrimmed, so " abc " stays " abc ".
        if (value == null || TextUtils.isEmpty(value.trim())) {
            mPrefs.edit().remove(PREF_USER_NAME).apply();
        } else {
            mPrefs.edit().putString(PREF_USER_NAME, value).apply();
        }
    }

    String getUserName() {
        return mPrefs.getString(PREF_USER_NAME, null);
    }

    void setAccountType(String value) {
        // Same rule as setUserName: a null or whitespace-only type clears the key, and anything
        // else is stored as given.
        if (value == null || TextUtils.isEmpty(value.trim())) {
            mPrefs.edit().remove(PREF_CONNECT_ACCOUNT_TYPE).apply();
        } else {
            mPrefs.edit().putString(PREF_CONNECT_ACCOUNT_TYPE, value).apply();
        }
    }

    String getAccountType() {
        return mPrefs.getString(PREF_CONNECT_ACCOUNT_TYPE, null);
    }

    void setOrganizationLevel(int value) {
        // Setting a level drops the legacy provider key, because getOrganizationLevel lets that
        // key override the stored level.
        if (mPrefs.contains(OLD_PREF_PROVIDER_ID)) {
            mPrefs.edit().remove(OLD_PREF_PROVIDER_ID).apply();
        }
        mPrefs.edit().putInt(PREF_ORGANIZATION_LEVEL, value).apply();
    }

    int getOrganizationLevel() {
        // While a legacy provider ID string is still stored, the level reads as 1 regardless of
        // PREF_ORGANIZATION_LEVEL. Otherwise the stored int is returned, or 0 when none was set.
        if (mPrefs.contains(OLD_PREF_PROVIDER_ID)) {
            String oldProviderId = mPrefs.getString(OLD_PREF_PROVIDER_ID, null);
            if (oldProviderId != null) {
                return 1;
            }
        }
        return mPrefs.getInt(PREF_ORGANIZATION_LEVEL, 0);
    }

    void setUserFingerprint(String value) {
        if (value == null) {
            mPrefs.edit().remove(PREF_USER_FINGERPRINT).apply();
        } else {
            mPrefs.edit().putString(PREF_USER_FINGERPRINT, value).apply();
        }
    }

    String getUserFingerprint() {
        return mPrefs.getString(PREF_USER_FINGERPRINT, null);
    }

    void setDeviceName(String value) {
        // Surrounding whitespace is trimmed, so " Phone " is stored as "Phone". A null value
        // reaches putString and removes the key.
        if (value != null) {
            value = value.trim();
        }
        mPrefs.edit().putString(PREF_DEVICE_NAME, value).apply();
    }

    String getDeviceName() {
        String devName = mPrefs.getString(PREF_DEVICE_NAME, null);
        // A missing or empty name falls back to the hardware model string in Build.MODEL.
        if (devName == null || devName.length() == 0) {
            devName = Build.MODEL;
        }

        // Writes the name back on every call, which persists the Build.MODEL fallback. The stored
        // copy is trimmed but the returned one is not: a model "X " is returned as "X " the first
        // time and as "X" on later reads.
        setDeviceName(devName);
        return devName;
    }

    public void setProfileImageUrl(String value) {
        if (value == null) {
            mPrefs.edit().remove(PREF_PROFILE_IMAGE_URL).apply();
        } else {
            mPrefs.edit().putString(PREF_PROFILE_IMAGE_URL, value).apply();
        }
    }

    String getProfileImageUrl() {
        return mPrefs.getString(PREF_PROFILE_IMAGE_URL, null);
    }

    //region Referral
    void setReferralToken(String value) {
        // A null value removes the key, since SharedPreferences treats putString(key, null) as
        // remove; hasReferralToken depends on that to report false after a consume.
        mPrefs.edit().putString(PREF_REFERRAL_TOKEN, value).apply();
    }

    String consumeReferralToken() {
        // Reads and then clears, so each stored token is handed out once; a second call returns
        // null and hasReferralToken turns false.
        String token = mPrefs.getString(PREF_REFERRAL_TOKEN, null);
        setReferralToken(null);
        return token;
    }

    boolean hasReferralToken() {
        return mPrefs.contains(PREF_REFERRAL_TOKEN);
    }
    //endregion

    //region Traits
    String getUserTraits() {
        return mPrefs.getString(PREF_USER_TRAITS, null);
    }

    void setUserTraits(@Nullable String value) {
        if (value == null) {
            mPrefs.edit().remove(PREF_USER_TRAITS).apply();
        } else {
            mPrefs.edit().putString(PREF_USER_TRAITS, value).apply();
        }
    }

    boolean getNewsletterOffersEnabled() {
        // All three newsletter flags default to true until they are explicitly set to false.
        return mPrefs.getBoolean(PREF_NEWSLETTER_OFFERS_ENABLED, true);
    }

    void setNewsletterOffersEnabled(boolean value) {
        mPrefs.edit().putBoolean(PREF_NEWSLETTER_OFFERS_ENABLED, value).apply();
    }

    boolean getNewsletterThreatsInsightsEnabled() {
        return mPrefs.getBoolean(PREF_NEWSLETTER_THREATS_INSIGHTS_ENABLED, true);
    }

    void setNewsletterThreatsInsightsEnabled(boolean value) {
        mPrefs.edit().putBoolean(PREF_NEWSLETTER_THREATS_INSIGHTS_ENABLED, value).apply();
    }

    boolean getNewsletterNewsEnabled() {
        return mPrefs.getBoolean(PREF_NEWSLETTER_NEWS_ENABLED, true);
    }

    void setNewsletterNewsEnabled(boolean value) {
        mPrefs.edit().putBoolean(PREF_NEWSLETTER_NEWS_ENABLED, value).apply();
    }

    void setCommercialContractWebsite(@Nullable String value) {
        // A null value clears the key through putString, as in the other contract and
        // organization-name setters below.
        mPrefs.edit().putString(PREF_COMMERCIAL_CONTRACT_WEBSITE, value).apply();
    }

    String getCommercialContractWebsite() {
        return mPrefs.getString(PREF_COMMERCIAL_CONTRACT_WEBSITE, null);
    }

    void setCommercialContractPhone(@Nullable String value) {
        mPrefs.edit().putString(PREF_COMMERCIAL_CONTRACT_PHONE, value).apply();
    }

    String getCommercialContractPhone() {
        return mPrefs.getString(PREF_COMMERCIAL_CONTRACT_PHONE, null);
    }

    void setCommercialContractEmail(@Nullable String value) {
        mPrefs.edit().putString(PREF_COMMERCIAL_CONTRACT_EMAIL, value).apply();
    }

    String getCommercialContractEmail() {
        return mPrefs.getString(PREF_COMMERCIAL_CONTRACT_EMAIL, null);
    }

    void setOrganizationName(@Nullable String value) {
        mPrefs.edit().putString(PREF_ORGANIZATION_NAME, value).apply();
    }

    String getOrganizationName() {
        return mPrefs.getString(PREF_ORGANIZATION_NAME, null);
    }
    //endregion
}
