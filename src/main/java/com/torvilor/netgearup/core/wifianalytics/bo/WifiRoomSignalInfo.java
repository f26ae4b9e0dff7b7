package com.torvilor.netgearup.core.wifianalytics.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.UUID;

/**
 * One room of the home Wi-Fi test: the network it belongs to, the signal level (percent) and link
 * speed measured in it now and at the test before. -1 marks a value not measured yet. A new room
 * gets its own id; rows read back from the database take theirs.
 */
public class WifiRoomSignalInfo {

    @NonNull
    private String id = UUID.randomUUID().toString();
    @NonNull
    private String SSID = "";
    @NonNull
    private String roomName = "";
    private int signalLevel = -1;
    private int signalLinkSpeed = -1;
    private int lastSignalLevel = -1;
    private int lastSignalLinkSpeed = -1;
    @Nullable
    private Date createDateTime;
    @Nullable
    private Date lastModifyDateTime;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id == null ? "" : id;
    }

    @NonNull
    public String getSSID() {
        return SSID;
    }

    public void setSSID(@Nullable String SSID) {
        this.SSID = SSID == null ? "" : SSID;
    }

    @NonNull
    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(@Nullable String roomName) {
        this.roomName = roomName == null ? "" : roomName;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public int getSignalLinkSpeed() {
        return signalLinkSpeed;
    }

    public void setSignalLinkSpeed(int signalLinkSpeed) {
        this.signalLinkSpeed = signalLinkSpeed;
    }

    public int getLastSignalLevel() {
        return lastSignalLevel;
    }

    public void setLastSignalLevel(int lastSignalLevel) {
        this.lastSignalLevel = lastSignalLevel;
    }

    public int getLastSignalLinkSpeed() {
        return lastSignalLinkSpeed;
    }

    public void setLastSignalLinkSpeed(int lastSignalLinkSpeed) {
        this.lastSignalLinkSpeed = lastSignalLinkSpeed;
    }

    @Nullable
    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(@Nullable Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    @Nullable
    public Date getLastModifyDateTime() {
        return lastModifyDateTime;
    }

    public void setLastModifyDateTime(@Nullable Date lastModifyDateTime) {
        this.lastModifyDateTime = lastModifyDateTime;
    }
}
