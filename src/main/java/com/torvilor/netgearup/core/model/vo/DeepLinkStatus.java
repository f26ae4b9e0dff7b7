/*
 * Plain mutable holder of link-related values: a target screen, id, promo code, event id, push
 * type, notification id, source, raw link text, message, model number and two boolean flags.
 * Dependency injection can build it through the @Inject constructor, and the getters and setters
 * store and return values with no checks, so the caller keeps the fields consistent with one
 * another.
 */
package com.torvilor.netgearup.core.model.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

public class DeepLinkStatus {

    /**
     * The only nullable string here: it starts empty, but the setter accepts null, so readers of
     * getDeepLinkCurrentScreen must handle both null and "".
     */
    @Nullable
    private String deepLinkCurrentScreen = "";
    /**
     * This flag and openNotification start false, Java's default for unset booleans; only their
     * setters change them.
     */
    private boolean deepLinkStatus;
    private boolean openNotification;
    public static final String DEEPLINK_TYPEKEY = "goto";
    public static final String DEEPLINK_IDKEY = "id";
    public static final String DEEPLINK_PROMOKEY = "promo";
    public static final String DEEPLINK_EVENT_ID_KEY = "eventID";
    @NonNull
    private String modelNo = "";

    @NonNull
    private String msg = "";

    @NonNull
    private String deepLinkCurrentId = "";
    @NonNull
    private String deepLinkPromoCode = "";
    @NonNull
    private  String eventId = "";
    @NonNull
    private  String pushType  = "";

    @NonNull
    private  String notificationId  = "";

    /**
     * The one string with a non-empty default: a fresh instance reports "System" until setFrom is
     * called.
     */
    @NonNull
    private  String from  = "System";
    @NonNull
    private  String deepLink  = "";

    /**
     * Sets nothing itself, so the field defaults above are what an injected instance starts with.
     */
    @Inject
    public DeepLinkStatus() {
    }

    @Nullable
    public String getDeepLinkCurrentScreen() {
        return deepLinkCurrentScreen;
    }

    public void setDeepLinkCurrentScreen(@Nullable String deepLinkCurrentScreen) {
        this.deepLinkCurrentScreen = deepLinkCurrentScreen;
    }

    public boolean getDeepLinkStatus() {
        return deepLinkStatus;
    }

    public void setDeepLinkStatus(boolean deepLinkStatus) {
        this.deepLinkStatus = deepLinkStatus;
    }

    public boolean getOpenNotification() {
        return openNotification;
    }

    public void setOpenNotification(boolean openNotification) {
        this.openNotification = openNotification;
    }

    @NonNull
    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(@NonNull String modelNo) {
        this.modelNo = modelNo;
    }

    @NonNull
    public String getMsg() {
        return msg;
    }

    public void setMsg(@NonNull String msg) {
        this.msg = msg;
    }

    @NonNull
    public String getDeepLinkCurrentId() {
        return deepLinkCurrentId;
    }

    public void setDeepLinkCurrentId(@NonNull String deepLinkCurrentId) {
        this.deepLinkCurrentId = deepLinkCurrentId;
    }

    @NonNull
    public String getDeepLinkPromoCode() {
        return deepLinkPromoCode;
    }

    public void setDeepLinkPromoCode(@NonNull String deepLinkPromoCode) {
        this.deepLinkPromoCode = deepLinkPromoCode;
    }

    @NonNull
    public String getEventId() {
        return eventId;
    }

    public void setEventId(@NonNull String eventId) {
        this.eventId = eventId;
    }
    @NonNull
    public String getPushType() {
        return pushType;
    }

    public void setPushType(@NonNull String pushType) {
        this.pushType = pushType;
    }

    @NonNull
    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(@NonNull String notificationId) {
        this.notificationId = notificationId;
    }
    @NonNull
    public String getFrom() {
        return from;
    }

    public void setFrom(@NonNull String from) {
        this.from = from;
    }

    @NonNull
    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(@NonNull String deepLink) {
        this.deepLink = deepLink;
    }

}
