/*
 * An immutable record of one notification, built through the constructor; the only exception is
 * the pinned flag, which can be toggled afterwards. Every string may be null.
 */
package com.torvilor.netgearup.core.model.vo.notification;

import androidx.annotation.Nullable;

/**
 * One stored push notification, built from a row of the notification table. The deeplink is kept
 * as the navigation detail and the metadata as its JSON text. The pinned state belongs to the list
 * row.
 */
public class Notification {
    private final String title;
    private final String description;
    private final String time;
    private final String navDetail;
    private final boolean read;
    private final String type;
    private final String deviceName;
    private final String modelNumber;
    private final String macAddress;
    /**
     * deviceName, modelNumber and macAddress are stored but have no getters here.
     */
    private final String eventId;
    private final String notificationId;
    private final String metaData;
    /**
     * The only mutable field; it is not a constructor argument and starts as false.
     */
    private boolean pinned;

    /**
     * Stores every argument as given, with no defaults or checks. Only read is primitive, so it
     * cannot be null.
     */
    public Notification(@Nullable String title, @Nullable String description, @Nullable String time,
                        @Nullable String navDetail, boolean read, @Nullable String type,
                        @Nullable String deviceName, @Nullable String modelNumber,
                        @Nullable String macAddress, @Nullable String eventId,
                        @Nullable String notificationId, @Nullable String metaData) {
        this.title = title;
        this.description = description;
        this.time = time;
        this.navDetail = navDetail;
        this.read = read;
        this.type = type;
        this.deviceName = deviceName;
        this.modelNumber = modelNumber;
        this.macAddress = macAddress;
        this.eventId = eventId;
        this.notificationId = notificationId;
        this.metaData = metaData;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public String getNavDetail() {
        return navDetail;
    }

    public boolean isRead() {
        return read;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getEventId() {
        return eventId;
    }

    @Nullable
    public String getNotificationId() {
        return notificationId;
    }

    @Nullable
    public String getMetaData() {
        return metaData;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Changes only this object; it has no effect on any stored row.
     */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
