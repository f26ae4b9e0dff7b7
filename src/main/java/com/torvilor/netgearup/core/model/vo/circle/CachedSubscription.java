/*
 * Holds a router's last known parental control subscription as mutable fields that callers set and
 * read back. The class does no checks of its own. Whether timeStamp is too old, and what
 * cacheValid should be, is decided outside it.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

/**
 * The last known parental control subscription of a router, kept locally with the time it was
 * stored and whether it may still be used.
 */
public class CachedSubscription {

    private @Nullable String serialNumber;
    /**
     * The activation and subscription statuses are plain ints that this class does not interpret.
     * They are 0 until set.
     */
    private int activationStatus;
    private @Nullable String plan;
    private @Nullable String expiryDate;
    private int subscriptionStatus;
    /**
     * Kept as a string, and this class fixes no format for it.
     */
    private @Nullable String timeStamp;
    /**
     * False on a new object, so a fresh instance counts as not usable until setCacheValid(true) is
     * called.
     */
    private boolean cacheValid;
    /**
     * False on a new object until it is set.
     */
    private boolean circlev2Enabled;

    public @Nullable String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(@Nullable String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public @Nullable String getPlan() {
        return plan;
    }

    public void setPlan(@Nullable String plan) {
        this.plan = plan;
    }

    public @Nullable String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(@Nullable String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public @Nullable String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(@Nullable String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isCacheValid() {
        return cacheValid;
    }

    public void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
    }

    public boolean isCirclev2Enabled() {
        return circlev2Enabled;
    }

    public void setCirclev2Enabled(boolean circlev2Enabled) {
        this.circlev2Enabled = circlev2Enabled;
    }
}
