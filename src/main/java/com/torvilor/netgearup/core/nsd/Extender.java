/*
 * Holds one device found by service discovery: its advertised service name, numeric IP address,
 * port, MAC, model and device name, plus firmware, region, connection status and SOAP fields that
 * start out empty. Instances are Serializable, and all string fields except model default to empty
 * rather than null.
 */
package com.torvilor.netgearup.core.nsd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Extender implements Serializable
{
    @NonNull
    public String name ="";
    @NonNull
    public String hostAddress ="";
    public int hostPort;
    @NonNull
    public String macAddress ="";
    @NonNull
    public String fwVersion = "";
    @NonNull
    public String regionTag = "";
    @NonNull
    public String region = "";
    @NonNull
    public String internetConnectionStatus = "";
    /**
     * Model is the only nullable field; the discovery helper passes an empty string, not null,
     * when the TXT record has no model name.
     */
    @Nullable
    public String model;
    @NonNull
    public String soapVersion = "";
    @NonNull
    private String deviceName = "";
    @NonNull
    private String deviceType = "";
    private boolean isNetgearRouter = false;

    public Extender()
    {

    }

    /**
     * Fills only the discovery fields; firmware, region, connection status, SOAP version and
     * device type keep their empty defaults and isNetgearRouter stays false.
     */
    public Extender(@NonNull String name, @NonNull String hostAddress, int hostPort, @NonNull String mac, @Nullable String modelName, @NonNull String deviceName)
    {
        this.name = name;
        this.hostAddress = hostAddress;
        this.hostPort = hostPort;
        this.macAddress = mac;
        this.model = modelName;
        this.deviceName = deviceName;
    }

    @NonNull
    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(@NonNull String deviceType)
    {
        this.deviceType = deviceType;
    }

    public boolean isNetgearRouter()
    {
        return isNetgearRouter;
    }

    public void setNetgearRouter(boolean netgearRouter)
    {
        isNetgearRouter = netgearRouter;
    }

    @NonNull
    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName(@NonNull String deviceName)
    {
        this.deviceName = deviceName;
    }

    @NonNull
    public String getMacAddress() {
        return macAddress;
    }

}
