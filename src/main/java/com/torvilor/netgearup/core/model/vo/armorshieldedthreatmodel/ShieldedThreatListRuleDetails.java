package com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One exception rule of the threat rule list. allow is 1 for a threat that was unblocked. The
 * pinned state belongs to the list row and is not parsed.
 */
public class ShieldedThreatListRuleDetails {
    @SerializedName("exception_id")
    private String exceptionId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("threat_id")
    private String threatId;
    @SerializedName("threat_type")
    private String threatType;
    @SerializedName("allow")
    private int allow;
    @SerializedName("object")
    private ShieldedObject object;

    private transient boolean pinned;

    @Nullable
    public String getExceptionId() {
        return exceptionId;
    }

    @Nullable
    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    public String getThreatId() {
        return threatId;
    }

    @Nullable
    public String getThreatType() {
        return threatType;
    }

    public int getAllow() {
        return allow;
    }

    @Nullable
    public ShieldedObject getObject() {
        return object;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
