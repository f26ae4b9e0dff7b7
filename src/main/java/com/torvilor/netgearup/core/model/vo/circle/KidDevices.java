/*
 * Gson maps one entry of the kid device list, its "physicalMacAddress" and "pairingStatus"
 * strings, as sent. No format check is made, and both can be null when the keys are absent or when
 * null is set through the setters.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A kid device paired with the parental control app.
 */
public class KidDevices {

    @SerializedName("physicalMacAddress")
    private @Nullable String physicalMacAddress;

    @SerializedName("pairingStatus")
    private @Nullable String pairingStatus;

    public @Nullable String getPhysicalMacAddress() {
        return physicalMacAddress;
    }

    public void setPhysicalMacAddress(@Nullable String physicalMacAddress) {
        this.physicalMacAddress = physicalMacAddress;
    }

    public @Nullable String getPairingStatus() {
        return pairingStatus;
    }

    public void setPairingStatus(@Nullable String pairingStatus) {
        this.pairingStatus = pairingStatus;
    }
}
