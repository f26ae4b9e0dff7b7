/*
 * Gson fills the annotated fields from a device list result, and the app then attaches its own
 * data through the setters. getDeviceId and getMacs turn null into empty values, so callers get
 * non-null results for those two. compareTo sorts devices by display name without regard to case.
 * Through Java serialization the nested ProtectionStatus goes along, but attachedDevice is
 * dropped.
 */
package com.torvilor.netgearup.core.model.vo.armordevicelist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One device of the armor device list, as parsed by Gson from the SDK's device list result. The
 * weak spot report, shielded threats and pinned state are filled in by the app. The attached
 * device is transient, so it is not carried when the device is passed as Serializable.
 * The natural order is by display name, ignoring case.
 */
public class DeviceList implements Serializable, Comparable<DeviceList> {
    @SerializedName("device_id")
    private String deviceId;
    /**
     * Starts as an empty list. getMacs still guards against null, because the field can be
     * reassigned.
     */
    @SerializedName("macs")
    private List<String> macs = new ArrayList<>();
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("device_os")
    private String deviceOs;
    @SerializedName("created")
    private long created;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("box_device_id")
    private String boxDeviceId;
    @SerializedName("onbox")
    private int onBox;
    @SerializedName("device_category")
    private String deviceCategory;
    @SerializedName("device_state")
    private String deviceState;
    @SerializedName("device_icon")
    private String deviceIcon;
    @SerializedName("protection_status")
    private ProtectionStatus protectionStatus;

    /**
     * Transient fields are skipped by Java serialization and, by default, by Gson. So a device
     * read back from a Serializable stream has this field as null and must be given its attached
     * device again.
     */
    private transient AttachedDevice attachedDevice;
    /**
     * Fields without SerializedName are matched by Gson under their Java names. Here they are
     * meant to be set by the app through the setters.
     */
    private WeakSpotModel weakSpotModel;
    /**
     * Starts empty, but setShieldedThreatDetails accepts null. Callers of the getter must
     * therefore allow for null.
     */
    private List<ShieldedThreatDetail> shieldedThreatDetails = new ArrayList<>();
    private boolean pinned;
    private int activeDevVulnerabilityCount;

    @NonNull
    public String getDeviceId() {
        // Returns "" for null, so callers get a string without checking. A missing id and an empty
        // id look the same to them.
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Never null: a result without macs gives an empty list.
     */
    @NonNull
    public List<String> getMacs() {
        // Returns a new list on each call when the field is null, and that list is not stored.
        // Adding to it does not change this device.
        return macs == null ? new ArrayList<>() : macs;
    }

    @Nullable
    public String getDeviceType() {
        return deviceType;
    }

    @Nullable
    public String getDeviceOs() {
        return deviceOs;
    }

    public long getCreated() {
        return created;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getBoxDeviceId() {
        return boxDeviceId;
    }

    public int getOnBox() {
        return onBox;
    }

    @Nullable
    public String getDeviceCategory() {
        return deviceCategory;
    }

    @Nullable
    public String getDeviceState() {
        return deviceState;
    }

    @Nullable
    public String getDeviceIcon() {
        return deviceIcon;
    }

    @Nullable
    public ProtectionStatus getProtectionStatus() {
        return protectionStatus;
    }

    @Nullable
    public AttachedDevice getAttachedDevice() {
        return attachedDevice;
    }

    public void setAttachedDevice(@Nullable AttachedDevice attachedDevice) {
        this.attachedDevice = attachedDevice;
    }

    @Nullable
    public WeakSpotModel getWeakSpotModel() {
        return weakSpotModel;
    }

    public void setWeakSpotModel(@Nullable WeakSpotModel weakSpotModel) {
        this.weakSpotModel = weakSpotModel;
    }

    @Nullable
    public List<ShieldedThreatDetail> getShieldedThreatDetails() {
        return shieldedThreatDetails;
    }

    public void setShieldedThreatDetails(@Nullable List<ShieldedThreatDetail> shieldedThreatDetails) {
        this.shieldedThreatDetails = shieldedThreatDetails;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setActiveDevVulnerabilityCount(int activeDevVulnerabilityCount) {
        this.activeDevVulnerabilityCount = activeDevVulnerabilityCount;
    }

    /**
     * Two devices whose names differ only in case, or whose names are both null, compare as 0. A
     * TreeSet using this order would keep only one of them.
     */
    @Override
    public int compareTo(@NonNull DeviceList other) {
        String name = displayName == null ? "" : displayName;
        String otherName = other.displayName == null ? "" : other.displayName;
        // Null names count as "" and so sort first. For example, "alpha" against "Beta" gives a
        // negative result, so alpha comes first. Plain compareTo would put "Beta" first, since 'B'
        // (66) is below 'a' (97).
        return name.compareToIgnoreCase(otherName);
    }

    /**
     * Protection state of a device. The JSON key "protected" is a Java keyword, hence the field name.
     */
    public static class ProtectionStatus implements Serializable {
        @SerializedName("protected")
        private int jsonMemberProtected;
        @SerializedName("protection_app")
        private String protectionApp;
        /**
         * Gson leaves a primitive field at 0 when its key is absent.
         */
        @SerializedName("vulnerabilities")
        private int vulnerabilities;

        public int getJsonMemberProtected() {
            return jsonMemberProtected;
        }

        @Nullable
        public String getProtectionApp() {
            return protectionApp;
        }

        public int getVulnerabilities() {
            return vulnerabilities;
        }
    }
}
