/*
 * Keeps one attached device as a mutable bean filled field by field through setters. Anything a
 * source doesn't supply stays at the Java default: null for strings, 0 for ints, false for
 * booleans. The copy constructor carries every field into a new object. Two getters derive values
 * instead of returning their own field: getType returns connectionType, and getAttachedDeviceType
 * falls back to deviceType. No setter validates or normalises its input.
 */
package com.torvilor.netgearup.core.model.vo;

import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotModel;

/**
 * A device attached to the router, from the router's list (name, addresses, connection, link
 * rate, signal, allow/block status, types, speeds, schedule, QoS) or from the cloud's connected
 * device list (id, profile, IP, model, brand, network info, online/tagged/blocked state, admin
 * device), with its new/expanded flags, vulnerability count and scan result in the app.
 */
public class AttachedDevice {

    /** Kinds of scan that can run on a connected device. */
    public enum DeviceScanType {
        SCAN, QSCAN, CLEAN
    }

    /**
     * The router-list values are stored as plain strings exactly as set. Nothing here turns link
     * rate, signal or speeds into numbers, so a caller that needs numbers must parse them itself.
     */
    private String name;
    private String macAddress;
    private String ipAddress;
    private String connectionType;
    private String ssid;
    private String linkRate;
    private String signalStrength;
    private String status;
    private String deviceType;
    private String deviceType2;
    /**
     * Stays null until set. getAttachedDeviceType treats only null as unset, so an empty string
     * stored here would be returned instead of deviceType.
     */
    private String attachedDeviceType;
    private String upload;
    private String download;
    private String connAPMAC;
    private String schedule;
    private String nameUserSet;
    private String deviceTypeUserSet;
    private String qosPriority;
    /**
     * The cloud-list fields. An object filled only from the router list keeps them null or 0, so a
     * cdStatus of 0 cannot tell the cloud's 0 apart from no cloud data.
     */
    private String deviceId;
    private String profileId;
    private String cdIp;
    private String cdModel;
    private String cdBrand;
    private String cdNetworkInfo;
    /**
     * These three int states are stored unchanged; no constants or checks here limit their values.
     */
    private int cdStatus;
    private int cdTaggedStatus;
    private int cdBlockedStatus;
    /**
     * Defaults to false, so a device whose source never sets it reads as not the admin device.
     */
    private boolean adminMac;
    /**
     * These two flags are ints, not booleans, and start at 0; this class does not fix which values
     * callers store.
     */
    private int isNewDevice;
    private int isExpanded;
    private int activeDevVulnerabilityCount;
    /**
     * Held by reference: neither the setter nor the copy constructor clones it.
     */
    private WeakSpotModel weakSpotModel;
    private boolean pinned;

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public AttachedDevice() {
    }

    /** A copy of another device's values. */
    public AttachedDevice(AttachedDevice other) {
        // Copies field by field, so a field added to the class must be added here too, or copies
        // silently get its default instead. Strings are immutable and primitives are copied by
        // value, so only weakSpotModel ends up shared between the two objects.
        name = other.name;
        macAddress = other.macAddress;
        ipAddress = other.ipAddress;
        connectionType = other.connectionType;
        ssid = other.ssid;
        linkRate = other.linkRate;
        signalStrength = other.signalStrength;
        status = other.status;
        deviceType = other.deviceType;
        deviceType2 = other.deviceType2;
        attachedDeviceType = other.attachedDeviceType;
        upload = other.upload;
        download = other.download;
        connAPMAC = other.connAPMAC;
        schedule = other.schedule;
        nameUserSet = other.nameUserSet;
        deviceTypeUserSet = other.deviceTypeUserSet;
        qosPriority = other.qosPriority;
        deviceId = other.deviceId;
        profileId = other.profileId;
        cdIp = other.cdIp;
        cdModel = other.cdModel;
        cdBrand = other.cdBrand;
        cdNetworkInfo = other.cdNetworkInfo;
        cdStatus = other.cdStatus;
        cdTaggedStatus = other.cdTaggedStatus;
        cdBlockedStatus = other.cdBlockedStatus;
        adminMac = other.adminMac;
        isNewDevice = other.isNewDevice;
        isExpanded = other.isExpanded;
        activeDevVulnerabilityCount = other.activeDevVulnerabilityCount;
        // Both objects now point at the same WeakSpotModel, so a change made inside it through the
        // copy also shows in the original.
        weakSpotModel = other.weakSpotModel;
        pinned = other.pinned;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    /** The kind of connection, e.g. "wired"; the same as the connection type. */
    public String getType() {
        return connectionType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getLinkRate() {
        return linkRate;
    }

    public void setLinkRate(String linkRate) {
        this.linkRate = linkRate;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType2() {
        return deviceType2;
    }

    public void setDeviceType2(String deviceType2) {
        this.deviceType2 = deviceType2;
    }

    /** The type the device's icon shows: the one picked on the customize screen, else the router's DeviceType. */
    public String getAttachedDeviceType() {
        return attachedDeviceType != null ? attachedDeviceType : deviceType;
    }

    /**
     * Passing null brings back the fallback to deviceType.
     */
    public void setAttachedDeviceType(String attachedDeviceType) {
        this.attachedDeviceType = attachedDeviceType;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getConnAPMAC() {
        return connAPMAC;
    }

    public void setConnAPMAC(String connAPMAC) {
        this.connAPMAC = connAPMAC;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getNameUserSet() {
        return nameUserSet;
    }

    public void setNameUserSet(String nameUserSet) {
        this.nameUserSet = nameUserSet;
    }

    public String getDeviceTypeUserSet() {
        return deviceTypeUserSet;
    }

    public void setDeviceTypeUserSet(String deviceTypeUserSet) {
        this.deviceTypeUserSet = deviceTypeUserSet;
    }

    public String getQosPriority() {
        return qosPriority;
    }

    public void setQosPriority(String qosPriority) {
        this.qosPriority = qosPriority;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getCdIp() {
        return cdIp;
    }

    public void setCdIp(String cdIp) {
        this.cdIp = cdIp;
    }

    public String getCdModel() {
        return cdModel;
    }

    public void setCdModel(String cdModel) {
        this.cdModel = cdModel;
    }

    public String getCdBrand() {
        return cdBrand;
    }

    public void setCdBrand(String cdBrand) {
        this.cdBrand = cdBrand;
    }

    public String getCdNetworkInfo() {
        return cdNetworkInfo;
    }

    public void setCdNetworkInfo(String cdNetworkInfo) {
        this.cdNetworkInfo = cdNetworkInfo;
    }

    public int getCdStatus() {
        return cdStatus;
    }

    public void setCdStatus(int cdStatus) {
        this.cdStatus = cdStatus;
    }

    public int getCdTaggedStatus() {
        return cdTaggedStatus;
    }

    public void setCdTaggedStatus(int cdTaggedStatus) {
        this.cdTaggedStatus = cdTaggedStatus;
    }

    public int getCdBlockedStatus() {
        return cdBlockedStatus;
    }

    public void setCdBlockedStatus(int cdBlockedStatus) {
        this.cdBlockedStatus = cdBlockedStatus;
    }

    public boolean isAdminMac() {
        return adminMac;
    }

    public void setAdminMac(boolean adminMac) {
        this.adminMac = adminMac;
    }

    public void setIsNewDevice(int isNewDevice) {
        this.isNewDevice = isNewDevice;
    }

    public int getIsExpanded() {
        return isExpanded;
    }

    /**
     * The class neither checks nor clamps the int stored here.
     */
    public void setIsExpanded(int isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setActiveDevVulnerabilityCount(int activeDevVulnerabilityCount) {
        this.activeDevVulnerabilityCount = activeDevVulnerabilityCount;
    }

    public WeakSpotModel getWeakSpotModel() {
        return weakSpotModel;
    }

    /**
     * Stores the reference as given, so later changes to that object show through this device and
     * any copy made from it.
     */
    public void setWeakSpotModel(WeakSpotModel weakSpotModel) {
        this.weakSpotModel = weakSpotModel;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * pinned starts false and is carried over by the copy constructor like every other field.
     */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
