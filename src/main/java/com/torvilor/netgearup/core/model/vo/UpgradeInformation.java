package com.torvilor.netgearup.core.model.vo;

/**
 * Result of a firmware check: whether an update is offered, for which device serial number it
 * was checked, and the current and new versions (router firmware, or the LTE modem's).
 */
public class UpgradeInformation {

    private boolean updateAvailable;
    /** Set when the check found the firmware up to date. */
    private boolean upToDate;
    private String lastCheckedDeviceSerialNumber;
    private String currentVersion;
    private String newVersion;
    private String currentLteVersion;
    private String newLteVersion;

    public UpgradeInformation(boolean updateAvailable, boolean upToDate, String lastCheckedDeviceSerialNumber,
                              String currentVersion, String newVersion) {
        this.updateAvailable = updateAvailable;
        this.upToDate = upToDate;
        this.lastCheckedDeviceSerialNumber = lastCheckedDeviceSerialNumber;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    public UpgradeInformation(boolean updateAvailable, String lastCheckedDeviceSerialNumber,
                              String currentLteVersion, String newLteVersion) {
        this.updateAvailable = updateAvailable;
        this.lastCheckedDeviceSerialNumber = lastCheckedDeviceSerialNumber;
        this.currentLteVersion = currentLteVersion;
        this.newLteVersion = newLteVersion;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public String getLastCheckedDeviceSerialNumber() {
        return lastCheckedDeviceSerialNumber;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getCurrentLteVersion() {
        return currentLteVersion;
    }

    public String getNewLteVersion() {
        return newLteVersion;
    }
}
