/*
 * Immutable record of one GetInfo reply: the single constructor takes all fifteen values by
 * position and the getters hand them back unchanged. The fromUpdateTask flag lets a receiver tell
 * a reply asked for by the update task from one asked for elsewhere, and success travels alongside
 * the text values rather than replacing them.
 */
package com.torvilor.netgearup.core.model.vo;

/**
 * A device's answer to the GetInfo request: whether it succeeded, whether it was asked by the
 * update task, and the model, serial number, versions, first use date, name and mode it gave.
 */
public class RouterInfoResult {

    /**
     * All fields are final and there are no setters, so a changed value needs a new object built
     * with the constructor.
     */
    private final boolean success;
    private final boolean fromUpdateTask;
    private final String modelName;
    private final String description;
    private final String serialNumber;
    private final String firmwareVersion;
    private final String smartAgentVersion;
    private final String firewallVersion;
    private final String vpnVersion;
    private final String otherSoftwareVersion;
    private final String hardwareVersion;
    private final String otherHardwareVersion;
    /**
     * Dates and versions stay in the device's text form; nothing here parses or checks them, so
     * comparing versions needs parsing by the caller.
     */
    private final String firstUseDate;
    private final String deviceName;
    private final String deviceMode;

    /**
     * Two booleans come first, then thirteen Strings in a row, so swapped String arguments compile
     * without any error; callers must keep this exact order, for example firmware, then smart
     * agent, then firewall, then VPN version. Null values are stored as given.
     */
    public RouterInfoResult(boolean success, boolean fromUpdateTask, String modelName, String description, String serialNumber, String firmwareVersion,
                            String smartAgentVersion, String firewallVersion, String vpnVersion, String otherSoftwareVersion, String hardwareVersion,
                            String otherHardwareVersion, String firstUseDate, String deviceName, String deviceMode) {
        this.success = success;
        this.fromUpdateTask = fromUpdateTask;
        this.modelName = modelName;
        this.description = description;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.smartAgentVersion = smartAgentVersion;
        this.firewallVersion = firewallVersion;
        this.vpnVersion = vpnVersion;
        this.otherSoftwareVersion = otherSoftwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.otherHardwareVersion = otherHardwareVersion;
        this.firstUseDate = firstUseDate;
        this.deviceName = deviceName;
        this.deviceMode = deviceMode;
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean getFromUpdateTask() {
        return fromUpdateTask;
    }

    public String getModelName() {
        return modelName;
    }

    public String getDescription() {
        return description;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSmartAgentVersion() {
        return smartAgentVersion;
    }

    public String getFirewallVersion() {
        return firewallVersion;
    }

    public String getVpnVersion() {
        return vpnVersion;
    }

    public String getOtherSoftwareVersion() {
        return otherSoftwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getOtherHardwareVersion() {
        return otherHardwareVersion;
    }

    public String getFirstUseDate() {
        return firstUseDate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMode() {
        return deviceMode;
    }
}
