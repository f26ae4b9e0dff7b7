package com.torvilor.netgearup.core.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One device of the remote-access device list, as the relay's JSON gives it: its type, id,
 * hardware id (the router's serial number), model and online state ("true" or "false").
 */
public class RemoteDeviceInfo {

    @Nullable
    private String type;
    @Nullable
    private String id;
    @Nullable
    private String hardwareID;
    @Nullable
    private String model;
    @Nullable
    private String online;

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getHardwareID() {
        return hardwareID;
    }

    public void setHardwareID(@Nullable String hardwareID) {
        this.hardwareID = hardwareID;
    }

    @Nullable
    public String getModel() {
        return model;
    }

    public void setModel(@Nullable String model) {
        this.model = model;
    }

    @Nullable
    public String getOnline() {
        return online;
    }

    public void setOnline(@Nullable String online) {
        this.online = online;
    }

    /**
     * True when the given device's online state is the text "true".
     */
    public boolean isOnline(@NonNull RemoteDeviceInfo remoteDeviceInfo) {
        return "true".equals(remoteDeviceInfo.getOnline());
    }
}
