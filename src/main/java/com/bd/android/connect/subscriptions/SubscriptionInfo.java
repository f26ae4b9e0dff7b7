/*
 * Holds subscription state read from a JSON string: update parses the text with Gson field names
 * and copies the result into this instance, and synchronized getters read the fields.
 * Integer.MIN_VALUE marks numeric fields the JSON did not supply. When subs_version is 4, expiry,
 * device count and active device count come from end_date, slots and active_slots. getDaysLeft
 * turns the expiry, in seconds, into whole days relative to the server time.
 */
package com.bd.android.connect.subscriptions;

import androidx.annotation.NonNull;

import com.bd.android.connect.JsonUtil;
import com.bd.android.shared.BDUtils;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeUtils;

class SubscriptionInfo {

    /**
     * Version 3 is the default when the JSON has no subs_version; only version 4 changes how
     * getters answer.
     */
    private static final int SUBS_VERSION_3 = 3;
    private static final int SUBS_VERSION_4 = 4;

    @SerializedName("app_id")
    private String mAppId = null;
    @SerializedName("type")
    private String mType = null;
    @SerializedName("bundle_id")
    private String mBundleId = null;
    @SerializedName("plan_name")
    private String mPlanName;
    @SerializedName("bundle_friendly_name")
    private String mBundleDisplayName = null;
    @SerializedName("commercial_id")
    private String mCommercialId = null;
    @SerializedName("validity")
    private long mValidity = Integer.MIN_VALUE;
    @SerializedName("app_params")
    private APP_PARAMS mAppParams = null;
    @SerializedName("metadata")
    private META_DATA mMetadata = null;

    @SerializedName("expiry")
    private long mExpiry = Integer.MIN_VALUE;
    @SerializedName("last_update")
    private long mLastUpdate = Integer.MIN_VALUE;
    @SerializedName("life_cycle")
    private String mLifeCycle = null;
    @SerializedName("devices")
    private int mDevices = Integer.MIN_VALUE;
    @SerializedName("active_devices")
    private int mActiveDevices = Integer.MIN_VALUE;

    @SerializedName("server_time")
    private long mServerTime = Integer.MIN_VALUE;
    @SerializedName("status")
    private int mStatus = Integer.MIN_VALUE;

    @SerializedName("service_id")
    private String mServiceId = null;
    @SerializedName("countable")
    private int mCountable = Integer.MIN_VALUE;
    @SerializedName("active_slots")
    private int mActiveSlots = Integer.MIN_VALUE;
    @SerializedName("slots")
    private int mSlots = Integer.MIN_VALUE;
    @SerializedName("end_date")
    private long mEndDate = Integer.MIN_VALUE;

    @SerializedName("subs_version")
    private int mSubsVersion = SUBS_VERSION_3;

    class APP_PARAMS {

        @SerializedName("level")
        String mLevel = null;
    }

    class META_DATA {

        /**
         * A Boolean rather than a boolean, so a missing key can be told apart from false.
         */
        @SerializedName("auto_renew")
        Boolean mAutoRenew;
        @SerializedName("billing_cycle")
        int mBillingCycle = Integer.MIN_VALUE;
        @SerializedName("billing_date")
        long mBillingDate = Integer.MIN_VALUE;
    }

    /**
     * Replaces the state rather than merging it: keys absent from licenseInfo reset to their
     * defaults. If parsing yields null, a fresh default instance is copied, which clears
     * everything. Parsing runs outside the lock; only the copy is synchronized. Returns this so
     * calls can be chained.
     */
    public SubscriptionInfo update(String licenseInfo) {
        SubscriptionInfo subscriptionInfo = JsonUtil.fromJsonToObj(licenseInfo,
                SubscriptionInfo.class);
        if (subscriptionInfo == null) {
            subscriptionInfo = new SubscriptionInfo();
        }

        copyFrom(subscriptionInfo);
        return this;
    }

    /**
     * Copies every field under this object's lock, so readers see either the old state or the new
     * one. The nested params and metadata objects are shared by reference, not cloned.
     */
    private synchronized void copyFrom(@NonNull SubscriptionInfo subscriptionInfo) {
        mBundleId = subscriptionInfo.mBundleId;
        mPlanName = subscriptionInfo.mPlanName;
        mBundleDisplayName = subscriptionInfo.mBundleDisplayName;
        mCommercialId = subscriptionInfo.mCommercialId;
        mDevices = subscriptionInfo.mDevices;
        mActiveDevices = subscriptionInfo.mActiveDevices;
        mExpiry = subscriptionInfo.mExpiry;
        mServerTime = subscriptionInfo.mServerTime;
        mLastUpdate = subscriptionInfo.mLastUpdate;
        mLifeCycle = subscriptionInfo.mLifeCycle;
        mStatus = subscriptionInfo.mStatus;
        mType = subscriptionInfo.mType;
        mAppParams = subscriptionInfo.mAppParams;
        mMetadata = subscriptionInfo.mMetadata;
        mAppId = subscriptionInfo.mAppId;
        mValidity = subscriptionInfo.mValidity;

        mServiceId = subscriptionInfo.mServiceId;
        mCountable = subscriptionInfo.mCountable;
        mActiveSlots = subscriptionInfo.mActiveSlots;
        mSlots = subscriptionInfo.mSlots;
        mEndDate = subscriptionInfo.mEndDate;
        mSubsVersion = subscriptionInfo.mSubsVersion;
    }

    public synchronized String getAppId() {
        return mAppId;
    }

    public synchronized String getServiceId() {
        return mServiceId;
    }

    synchronized int getCountable() {
        return mCountable;
    }

    synchronized int getActiveSlots() {
        return mActiveSlots;
    }

    public synchronized int getSlots() {
        return mSlots;
    }

    public synchronized long getEndDate() {
        // A recurrent subscription with no end date is treated as never ending. MAX_VALUE is
        // stored back into the field, and getDaysLeft returns it unchanged.
        if (mEndDate == Integer.MIN_VALUE && "recurrent".equals(getLifeCycle())) {
            mEndDate = Integer.MAX_VALUE;
        }
        return mEndDate;
    }

    public synchronized int getSubsVersion() {
        return mSubsVersion;
    }

    synchronized APP_PARAMS getAppParams() {
        return mAppParams;
    }

    synchronized META_DATA getMetadata() {
        return mMetadata;
    }

    public synchronized String getType() {
        return mType;
    }

    synchronized String getBundleId() {
        return mBundleId;
    }

    synchronized String getPlanName() {
        return mPlanName;
    }

    synchronized String getBundleDisplayName() {
        return mBundleDisplayName;
    }

    synchronized String getCommercialId() {
        return mCommercialId;
    }

    synchronized long getExpiry() {
        // Version 4 takes its expiry from end_date, including the recurrent MAX_VALUE rule there.
        if (getSubsVersion() == SUBS_VERSION_4) {
            return getEndDate();
        }
        if (mExpiry == Integer.MIN_VALUE && "recurrent".equals(getLifeCycle())) {
            mExpiry = Integer.MAX_VALUE;
        }
        return mExpiry;
    }

    public synchronized long getValidity() {
        return mValidity;
    }

    synchronized long getLastUpdate() {
        return mLastUpdate;
    }

    public synchronized int getDevices() {
        // Version 4 counts slots in place of devices; getActiveDevices follows the same rule.
        if (getSubsVersion() == SUBS_VERSION_4) {
            return getSlots();
        }
        return mDevices;
    }

    public synchronized int getActiveDevices() {
        if (getSubsVersion() == SUBS_VERSION_4) {
            return getActiveSlots();
        }
        return mActiveDevices;
    }

    public synchronized String getLifeCycle() {
        return mLifeCycle;
    }

    synchronized long getServerTime() {
        return mServerTime;
    }

    public synchronized int getStatus() {
        return mStatus;
    }

    public synchronized int getDaysLeft() {
        // Both sentinels are passed through as the day count, so callers get MIN_VALUE for
        // "unknown" and MAX_VALUE for "unlimited". The nested getExpiry calls re-enter the lock
        // this method already holds.
        if (getExpiry() != Integer.MIN_VALUE && getExpiry() != Integer.MAX_VALUE) {
            long expiry = TimeUnit.SECONDS.toMillis(getExpiry());
            // with verbose logging the device clock is used instead of the server time
            long server_time =
                    BDUtils.isVerboseLoggingEnabled() ? DateTimeUtils.currentTimeMillis() :
                            TimeUnit.SECONDS.toMillis(getServerTime());
            // A zero timestamp cannot give a meaningful difference, so "unknown" is returned.
            if (expiry == 0 || server_time == 0) {
                return Integer.MIN_VALUE;
            } else {
                // Partial days round up. For example, expiry 1,090,000 s and server time 1,000,000
                // s differ by 90,000,000 ms, which is 1.04 days and gives 2. A subscription half a
                // day past expiry gives -0.5, which ceils to 0.
                return (int) Math.ceil((expiry - server_time) / (float) TimeUnit.DAYS.toMillis(1));
            }
        } else {
            return (int) getExpiry();
        }

    }

    /**
     * Validity in seconds becomes whole days, rounded up: 2,592,000 s gives 30. The MIN_VALUE
     * sentinel is not filtered here, so an unset validity yields a large negative count.
     */
    synchronized int getDaysTotal() {
        return (int) Math.ceil(
                TimeUnit.SECONDS.toMillis(getValidity()) / (float) TimeUnit.DAYS.toMillis(1));

    }
}
