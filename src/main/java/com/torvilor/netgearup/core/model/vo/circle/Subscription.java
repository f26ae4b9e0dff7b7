/*
 * Gson maps the subscription fields of one router, each with a getter and a setter. None is
 * checked or converted here, so expiryDate stays the string as sent.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The parental control subscription of a router as the cloud reports it.
 */
public class Subscription {

    @SerializedName("deviceId")
    private @Nullable String deviceId;

    /**
     * A code held as a plain int whose values are not defined here; a missing key reads as 0, the
     * same as a sent 0.
     */
    @SerializedName("activationStatus")
    private int activationStatus;

    @SerializedName("plan")
    private @Nullable String plan;

    @SerializedName("expiryDate")
    private @Nullable String expiryDate;

    /**
     * Kept apart from activationStatus, so the two codes are read and set separately.
     */
    @SerializedName("subscriptionStatus")
    private int subscriptionStatus;

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("circlev2Enabled")
    private boolean circlev2Enabled;

    public @Nullable String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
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

    public boolean isCirclev2Enabled() {
        return circlev2Enabled;
    }

    public void setCirclev2Enabled(boolean circlev2Enabled) {
        this.circlev2Enabled = circlev2Enabled;
    }
}
