/*
 * Mutable holder for one satellite, filled through setters and read through getters. Some fields
 * have two accessor pairs sharing one field, for example getBHConnStatus and getbHConnStatus, so
 * writing through either name changes what both return. Router values are kept in mixed forms:
 * signal, hop and attached-device count as Strings, backhaul status and lighting flags as ints,
 * voice support as doubles. Outdoor schedules sit in a map from Integer index to
 * OutdoorSatelliteSchedule.
 */
package com.torvilor.netgearup.core.model.vo;

import java.util.Map;

/**
 * A satellite of a mesh system as the router lists it: address, name, serial and model, signal,
 * hop and parent, backhaul status and type, state, attached device count, voice and LED
 * (lighting) support and settings, outdoor lighting schedules by index, indoor mode, and whether
 * its row is swiped open in a list.
 */
public class Satellite {

    /** Kinds of satellite that need their own setup step. */
    public enum SatelliteType {
        VOICE,
        OUTDOOR
    }

    private String ipAddress;
    private String macAddress;
    private String deviceName;
    private boolean deviceNameUserSet;
    private String serialNumber;
    private String modelName;
    private String deviceType;
    private String firmwareVersion;
    /**
     * Kept as Strings exactly as received; a caller comparing them as numbers must parse them and
     * handle text that is not a number.
     */
    private String signalStrength;
    private String hop;
    private String parentMac;
    /**
     * Reached through two getter/setter pairs that differ only in capitalisation; both read and
     * write this same int, so there is one value, not two.
     */
    private int bHConnStatus;
    private String bHConnType;
    /**
     * Null until setSatelliteStatus is called, and a switch on a null enum throws a
     * NullPointerException, so check it first.
     */
    private SatelliteStatusEnum satelliteStatus;
    private String countAttachedDevice;
    /**
     * Held as doubles; comparing with == works for whole values like 1.0, but turning one into
     * text gives "1.0", not "1".
     */
    private double avsSupport;
    private double kkboxSupport;
    /**
     * Like the backhaul fields, this int has two accessor pairs, getLightingLEDSupported and
     * getIsLightingLEDSupported with their matching setters, all writing one value.
     */
    private int lightingLEDSupported;
    private int currentLightingLEDOnOffStatus;
    private String lightingLEDBrightnessStatus;
    private int lightingLEDConfigureOnBySchedule;
    /**
     * Keys are Integers, so a lookup with the String index that OutdoorSatelliteSchedule holds
     * finds nothing; convert it first, for example "2" to 2. The map is null until set, and the
     * setter keeps the caller's map itself, so later changes to that map show here.
     */
    private Map<Integer, OutdoorSatelliteSchedule> outdoorSatelliteSchedules;
    /**
     * Defaults to false; nothing here ties it to deviceType or modelName, so callers set it
     * themselves.
     */
    private boolean indoorMode;
    /**
     * Null until setVoiceControl is called.
     */
    private VoiceControl voiceControl;
    /**
     * List row state only, false until set.
     */
    private boolean pinned;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isDeviceNameUserSet() {
        return deviceNameUserSet;
    }

    public void setDeviceNameUserSet(boolean deviceNameUserSet) {
        this.deviceNameUserSet = deviceNameUserSet;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getHop() {
        return hop;
    }

    public void setHop(String hop) {
        this.hop = hop;
    }

    public String getParentMac() {
        return parentMac;
    }

    public void setParentMac(String parentMac) {
        this.parentMac = parentMac;
    }

    public int getBHConnStatus() {
        return bHConnStatus;
    }

    public int getbHConnStatus() {
        return bHConnStatus;
    }

    public void setBHConnStatus(int bHConnStatus) {
        this.bHConnStatus = bHConnStatus;
    }

    public void setbHConnStatus(int bHConnStatus) {
        this.bHConnStatus = bHConnStatus;
    }

    public String getBHConnType() {
        return bHConnType;
    }

    public String getbHConnType() {
        return bHConnType;
    }

    public void setBHConnType(String bHConnType) {
        this.bHConnType = bHConnType;
    }

    public void setbHConnType(String bHConnType) {
        this.bHConnType = bHConnType;
    }

    public SatelliteStatusEnum getSatelliteStatus() {
        return satelliteStatus;
    }

    public void setSatelliteStatus(SatelliteStatusEnum satelliteStatus) {
        this.satelliteStatus = satelliteStatus;
    }

    public String getCountAttachedDevice() {
        return countAttachedDevice;
    }

    public void setCountAttachedDevice(String countAttachedDevice) {
        this.countAttachedDevice = countAttachedDevice;
    }

    public double getAvsSupport() {
        return avsSupport;
    }

    public void setAvsSupport(double avsSupport) {
        this.avsSupport = avsSupport;
    }

    public double getKkboxSupport() {
        return kkboxSupport;
    }

    public void setKkboxSupport(double kkboxSupport) {
        this.kkboxSupport = kkboxSupport;
    }

    public int getLightingLEDSupported() {
        return lightingLEDSupported;
    }

    public int getIsLightingLEDSupported() {
        return lightingLEDSupported;
    }

    public void setLightingLEDSupported(int lightingLEDSupported) {
        this.lightingLEDSupported = lightingLEDSupported;
    }

    public void setIsLightingLEDSupported(int lightingLEDSupported) {
        this.lightingLEDSupported = lightingLEDSupported;
    }

    public int getCurrentLightingLEDOnOffStatus() {
        return currentLightingLEDOnOffStatus;
    }

    public void setCurrentLightingLEDOnOffStatus(int currentLightingLEDOnOffStatus) {
        this.currentLightingLEDOnOffStatus = currentLightingLEDOnOffStatus;
    }

    public String getLightingLEDBrightnessStatus() {
        return lightingLEDBrightnessStatus;
    }

    public void setLightingLEDBrightnessStatus(String lightingLEDBrightnessStatus) {
        this.lightingLEDBrightnessStatus = lightingLEDBrightnessStatus;
    }

    public int getLightingLEDConfigureOnBySchedule() {
        return lightingLEDConfigureOnBySchedule;
    }

    public void setLightingLEDConfigureOnBySchedule(int lightingLEDConfigureOnBySchedule) {
        this.lightingLEDConfigureOnBySchedule = lightingLEDConfigureOnBySchedule;
    }

    public Map<Integer, OutdoorSatelliteSchedule> getOutdoorSatelliteSchedules() {
        return outdoorSatelliteSchedules;
    }

    public void setOutdoorSatelliteSchedules(Map<Integer, OutdoorSatelliteSchedule> outdoorSatelliteSchedules) {
        this.outdoorSatelliteSchedules = outdoorSatelliteSchedules;
    }

    public boolean isIndoorMode() {
        return indoorMode;
    }

    public void setIndoorMode(boolean indoorMode) {
        this.indoorMode = indoorMode;
    }

    public VoiceControl getVoiceControl() {
        return voiceControl;
    }

    public void setVoiceControl(VoiceControl voiceControl) {
        this.voiceControl = voiceControl;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
