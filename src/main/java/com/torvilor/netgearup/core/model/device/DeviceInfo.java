package com.torvilor.netgearup.core.model.device;

/**
 * What the device screen shows about one attached device, as handed over in its bundle.
 */
public class DeviceInfo {

    public String name;
    public String ip;
    public String linkRate;
    public String mac;
    public String signalStrength;
    public String status;
    public String connectionType;
    public String deviceType;
    public String upload;
    public String download;
    public String qosPriority;
}
