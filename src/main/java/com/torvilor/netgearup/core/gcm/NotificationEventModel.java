/*
 * A plain holder for one push notification's body: the constructor stores the event type, message
 * text, push type, deep link, serial number, event id and notification id. Each getter returns its
 * stored value unchanged. Fields are set only in the constructor, since there are no setters.
 */
package com.torvilor.netgearup.core.gcm;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.utils.Constants;

/**
 * This class contains the external notification body.
 *
 */
public class NotificationEventModel {
    private Constants.NotiEventType notiEventType;
	private String pushType, deeplink, serialNumber, eventId, notificationId, msg;

    /**
     * The argument order differs from the field declarations: msg comes second, right after the
     * event type, so a caller that swaps it with pushType still compiles, because both are
     * Strings.
     */
    public NotificationEventModel(@NonNull Constants.NotiEventType notiEventType, @NonNull String msg, @NonNull String pushType, @NonNull String deeplink, @NonNull String serialNumber, @NonNull String eventId, @NonNull String notificationId) {
        this.notiEventType = notiEventType;
        this.msg = msg;
        this.pushType = pushType;
        this.deeplink = deeplink;
        this.serialNumber = serialNumber;
        this.eventId = eventId;
        this.notificationId = notificationId;
    }

    public @NonNull
    Constants.NotiEventType getNotiEventType() {
        return notiEventType;
    }

    public @NonNull
    String getPushType() {
        return pushType;
    }

	@NonNull
    public String getDeeplink() {
        return deeplink;
    }

    public @NonNull
    String getSerialNumber() {
        return serialNumber;
    }

    public @NonNull
    String getEventId() {
		return eventId;
	}

    public @NonNull
    String getNotificationId() {
		return notificationId;
	}

    public @NonNull
    String getMsg() {
		return msg;
	}
}
