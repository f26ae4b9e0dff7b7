package com.torvilor.netgearup.core.model.vo;

/**
 * Result of a firmware check: whether an update is offered, for which device serial number it
 * was checked, and the current and new versions (router firmware, or the LTE modem's).
 */
public class UpgradeInformation {

    private boolean updateAvailable;
    /** Set once the offer needs no more showing: nothing new, or the user passed it. */
    private boolean dismissed;
    private String lastCheckedDeviceSerialNumber;
    private String currentVersion;
    private String newVersion;
    private String currentLteVersion;
    private String newLteVersion;
    private String responseCode;
    /** The per-device version list of a mesh system's check, as JSON. */
    private String versionInfoString;
    private boolean success;

    public UpgradeInformation(boolean updateAvailable, boolean dismissed, String lastCheckedDeviceSerialNumber,
                              String currentVersion, String newVersion) {
        this.updateAvailable = updateAvailable;
        this.dismissed = dismissed;
        this.lastCheckedDeviceSerialNumber = lastCheckedDeviceSerialNumber;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    public UpgradeInformation(boolean updateAvailable, boolean dismissed, String lastCheckedDeviceSerialNumber,
                              String currentVersion, String newVersion, String responseCode,
                              String versionInfoString, boolean success) {
        this(updateAvailable, dismissed, lastCheckedDeviceSerialNumber, currentVersion, newVersion);
        this.responseCode = responseCode;
        this.versionInfoString = versionInfoString;
        this.success = success;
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

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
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

    public String getResponseCode() {
        return responseCode;
    }

    public String getVersionInfoString() {
        return versionInfoString;
    }

    public boolean isSuccess() {
        return success;
    }
}
