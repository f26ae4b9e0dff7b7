/*
 * One threat, parsed by Gson, together with row state kept only on the client: label, pinned and
 * timestamp. The row state is transient, so neither Gson nor Java serialization carries it. A
 * parsed or deserialized threat therefore starts with false, false and 0. The copy constructor
 * gives each row its own copy of the top-level fields.
 */
package com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shielded threat as parsed by Gson, from the threat list result or from the threat detail
 * asset (whose entries add the data texts). The label, pinned and timestamp state belongs to the
 * list rows and is not parsed.
 */
public class ShieldedThreatDetail implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("threat_id")
    private String threatId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("date")
    private String date;
    @SerializedName("threat_type")
    private String threatType;
    @SerializedName("threat_sub_type")
    private String threatSubType;
    @SerializedName("object_type")
    private String objectType;
    @SerializedName("object")
    private ShieldedObject object;
    /**
     * Null when the JSON has no "data" key.
     */
    @SerializedName("data")
    private ThreatDetailOptimizely data;

    private transient boolean shouldShowLabel;
    private transient boolean pinned;
    private transient long timestamp;

    /**
     * Gson builds instances through this no-argument constructor, so every field keeps its default
     * until the JSON sets it.
     */
    public ShieldedThreatDetail() {
    }

    /**
     * Copies every field of the given threat. The object and data are shared, not copied.
     */
    public ShieldedThreatDetail(@NonNull ShieldedThreatDetail other) {
        // Copies field by field, including the transient row state. The copy can then be pinned,
        // labelled or given a new id on its own. A change inside the shared object or data shows
        // in both threats.
        id = other.id;
        threatId = other.threatId;
        deviceId = other.deviceId;
        appId = other.appId;
        date = other.date;
        threatType = other.threatType;
        threatSubType = other.threatSubType;
        objectType = other.objectType;
        object = other.object;
        data = other.data;
        shouldShowLabel = other.shouldShowLabel;
        pinned = other.pinned;
        timestamp = other.timestamp;
    }

    @Nullable
    public String getId() {
        return id;
    }

    /**
     * The only parsed field with a setter. On a copy it changes that copy's id alone.
     */
    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getThreatId() {
        return threatId;
    }

    @Nullable
    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public String getThreatType() {
        return threatType;
    }

    @Nullable
    public String getThreatSubType() {
        return threatSubType;
    }

    @Nullable
    public String getObjectType() {
        return objectType;
    }

    @Nullable
    public ShieldedObject getObject() {
        return object;
    }

    @Nullable
    public ThreatDetailOptimizely getData() {
        return data;
    }

    public boolean isShouldShowLabel() {
        return shouldShowLabel;
    }

    public void setShouldShowLabel(boolean shouldShowLabel) {
        this.shouldShowLabel = shouldShowLabel;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Has no getter. The copy constructor carries the value over to new copies.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
