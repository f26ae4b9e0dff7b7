/*
 * Builds analytics events and hands them to AnalyticsImpl. Nearly every event method makes a fresh
 * HashMap, fills it through putValue (which turns null into an empty string), and passes it to
 * track with a literal event name; track wraps it in an Event tagged ALL. The methods from
 * setArmorDeviceSecurityCTA through setSpcProfileCreate also store that same payload map in the
 * static USER_PROPERTIES map under the event name. getUserProp merges those stored maps with app,
 * mode, router and user values. sendSPCStatusAfterAppLaunch sends at most once until
 * resetIsSPCStatusSent clears its flag, and sendCHPEvents goes to NetgearAnalytics as JSON instead
 * of through track. All state is static, so it is shared by every caller in the process.
 */
package com.torvilor.netgearup.core.control;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.nhora.internet.InternetCheckResult;

import com.google.gson.Gson;
import com.torvilor.netgearup.BuildConfig;
import com.torvilor.netgearup.analytics.NetgearAnalytics;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.analytics.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics events. Each method builds one event, named after the method, whose payload
 * holds the method's arguments, and hands it to the registered analytics providers. The set*
 * methods also keep their values as user properties, which getUserProp adds to later events.
 */
public class NtgrEventManager {

    /**
     * Used only as the log tag for the local log line in sendCHPEvents.
     */
    private static final String TAG = "NtgrEventManager";

    /**
     * Which analytics providers an event goes to.
     */
    public enum EventType {
        /**
         * track tags every Event built in this class with ALL, so no method here picks one of the
         * single-provider values.
         */
        ALL,
        AIRSHIP,
        FIREBASE,
        GLASSBOX
    }

    /**
     * Days to expiry reported for an armor subscription that has already expired.
     */
    @NonNull
    public static final Integer DEFAULT_ARMOR_DAYS_TO_EXPIRY_FOR_EXPIRED = 0;

    /**
     * Set once the user has opted in to EU data collection; until then the session-recording
     * provider sends nothing.
     */
    public static boolean isEuDataOptEnabled = false;

    /**
     * Keys are "userID", written by setUserID, or an event name such as "SetNotificationCTA" whose
     * value is that call's whole payload map. A later call with the same name replaces the earlier
     * map and does not merge its keys. The synchronized wrapper makes a single put atomic, but
     * copying the map out iterates it, so getUserProp holds the map's own lock while it copies.
     */
    private static final Map<String, Object> USER_PROPERTIES = Collections.synchronizedMap(new HashMap<>());

    /**
     * Held only in this field: setting it sends no event and writes nothing to USER_PROPERTIES, so
     * no payload built in this class carries it.
     */
    @Nullable
    private static String armorBillingSource;

    /**
     * Mirrors the "userID" entry that setUserID writes to USER_PROPERTIES. getUserProp reads both,
     * and because the map is copied last, its entry replaces the value taken from this field.
     * sessionEvent takes its own argument and never reads this field.
     */
    @Nullable
    private static String userID;

    /**
     * Starts false, so the first sendSPCStatusAfterAppLaunch after the process starts does send.
     * Being static, the flag keeps its value across screens until resetIsSPCStatusSent changes it.
     */
    private static boolean isSPCStatusSent = false;

    /**
     * Casts the application context and reads the model from its component. If getContext returns
     * null, the cast yields null and calling getComponent throws NullPointerException, which is
     * why getUserProp checks the context first.
     */
    @NonNull
    public static RouterStatusModel getRouterStatusModel() {
        return ((NetgearUpApp) NetgearUpApp.getContext()).getComponent().getRouterStatusModel();
    }

    @NonNull
    public static LocalStorageModel getLocalStorageModel() {
        // Same lookup and the same failure on a null context as getRouterStatusModel.
        // sendSPCStatusAfterAppLaunch takes both models as arguments rather than calling these
        // getters.
        return ((NetgearUpApp) NetgearUpApp.getContext()).getComponent().getLocalStorageModel();
    }

    @Nullable
    public static String getArmorBillingSource() {
        return armorBillingSource;
    }

    public static void setArmorBillingSource(@Nullable String source) {
        armorBillingSource = source;
    }

    public static void setUserID(@Nullable String id) {
        userID = id;
        // Takes the same lock that getUserProp holds while copying. A null id is stored in the map
        // as "" by putValue while the field keeps null; getUserProp ends up sending "" in both
        // cases.
        synchronized (USER_PROPERTIES) {
            putValue(USER_PROPERTIES, "userID", id);
        }
    }

    /**
     * Sets the flag directly. Passing false lets the next sendSPCStatusAfterAppLaunch send;
     * passing true suppresses it until a later reset.
     */
    public static void resetIsSPCStatusSent(boolean sent) {
        isSPCStatusSent = sent;
    }

    /**
     * The user properties sent along with an event: the app version, the router being managed, the
     * signed-in user and the values the set* methods stored.
     */
    @NonNull
    public static HashMap<String, Object> getUserProp(@Nullable String eventName) {
        // A new map on each call, so callers may change the result without touching
        // USER_PROPERTIES. The nested payload maps copied in by putAll are the same objects held
        // in USER_PROPERTIES, though.
        HashMap<String, Object> properties = new HashMap<>();
        // Goes through putValue, so a null eventName is sent as "".
        putValue(properties, "eventName", eventName);
        putValue(properties, "appVersion", BuildConfig.VERSION_NAME);
        putValue(properties, "mode", GlobalModeSetting.getMode());
        // Without a context getRouterStatusModel would throw. In that case the model, serialNumber
        // and firmware keys are left out entirely rather than set to "".
        if (NetgearUpApp.getContext() != null) {
            RouterStatusModel routerStatusModel = getRouterStatusModel();
            putValue(properties, "model", routerStatusModel.getModel());
            putValue(properties, "serialNumber", routerStatusModel.getSerialNumber());
            putValue(properties, "firmware", routerStatusModel.getFirmware());
        }
        // Added even when no user is signed in, as "" because of putValue.
        putValue(properties, "userID", userID);
        // Copied last, so any entry in USER_PROPERTIES overrides a same-named key put above; a
        // stored "userID" replaces the value taken from the field. Iterating a synchronizedMap
        // needs its lock, hence the block.
        synchronized (USER_PROPERTIES) {
            properties.putAll(USER_PROPERTIES);
        }
        return properties;
    }

    /**
     * Sends an event to the CHP cloud log: stored by the app's analytics and uploaded as an app event.
     */
    public static void sendCHPEvents(@NonNull String eventName, @Nullable Object userProperties) {
        // eventName appears only in this local log line; the JSON passed on below is built from
        // userProperties alone.
        NtgrLogger.ntgrLog(TAG, "CHP event " + eventName + " " + userProperties);
        // Goes straight to NetgearAnalytics instead of through track, so the AnalyticsImpl
        // providers never see this event. Gson writes a Map as a JSON object and a null
        // userProperties as the text null.
        NetgearAnalytics.Companion.getInstance(NetgearUpApp.getContext()).logEvent(new Gson().toJson(userProperties));
    }

    public static void loadMobileConfigEvent(@NonNull LoadMobileConfigEvent event) {
        // The event name and both keys come from LoadMobileConfigEvent's constants rather than
        // literals written here, so changing those constants changes what receivers see.
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, LoadMobileConfigEvent.KEY_SOURCE, event.getSource());
        putValue(payload, LoadMobileConfigEvent.KEY_RESULT, event.getResult());
        track(LoadMobileConfigEvent.EVENT_NAME, payload);
    }

    public static void sendSPCStatusAfterAppLaunch(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        // Sent once per router set-up; resetIsSPCStatusSent(false) allows the next one.
        if (isSPCStatusSent) {
            return;
        }
        // The flag is set before the models are read. If a getter throws, the event is not tried
        // again until resetIsSPCStatusSent(false).
        isSPCStatusSent = true;
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serialNumber", routerStatusModel.getSerialNumber());
        // The registration value goes in as returned, boxed if it is a primitive, with null
        // becoming "".
        putValue(payload, "routerRegistered", localStorageModel.getRouterRegistered());
        track("SPCStatusAfterAppLaunch", payload);
    }

    public static void accountManagementEvent() {
        // An empty payload still goes through track, so providers receive the event name with no
        // properties of its own.
        Map<String, Object> payload = new HashMap<>();
        track("AccountManagement", payload);
    }

    public static void appEventRouterOnboarded() {
        Map<String, Object> payload = new HashMap<>();
        track("AppEventRouterOnboarded", payload);
    }

    /**
     * appReviewEvent(null) sends {"score": ""}; a score such as "5" arrives as text, not as a
     * number.
     */
    public static void appReviewEvent(@Nullable String score) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "score", score);
        track("AppReview", payload);
    }

    /**
     * Three overloads share the event name ArmorActivationDuringDashboard and differ only in which
     * keys exist. This one sends no "reason" key at all, whereas the four-argument form called
     * with a null reason sends "reason": "".
     */
    public static void armorActivationDuringDashboardEvent(@Nullable String status, @Nullable String serialNumber, @Nullable String device) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "device", device);
        track("ArmorActivationDuringDashboard", payload);
    }

    /**
     * reason comes second, ahead of serialNumber. All four parameters are Strings, so swapping two
     * arguments still compiles and puts the values under the wrong keys.
     */
    public static void armorActivationDuringDashboardEvent(@Nullable String status, @Nullable String reason, @Nullable String serialNumber, @Nullable String device) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "reason", reason);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "device", device);
        track("ArmorActivationDuringDashboard", payload);
    }

    /**
     * The CIFResponseModel object itself goes into the payload, not a string form of it; a null
     * model becomes "".
     */
    public static void armorActivationDuringDashboardEvent(@Nullable CIFResponseModel cifResponseModel, @Nullable String status, @Nullable String reason, @Nullable String serialNumber, @Nullable String device) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "cifResponseModel", cifResponseModel);
        putValue(payload, "status", status);
        putValue(payload, "reason", reason);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "device", device);
        track("ArmorActivationDuringDashboard", payload);
    }

    /**
     * Matches the dashboard overloads key for key but is sent as ArmorActivationDuringOnboarding.
     * The three-argument form has no "reason" key.
     */
    public static void armorActivationDuringOnboardingEvent(@Nullable String status, @Nullable String serialNumber, @Nullable String device) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "device", device);
        track("ArmorActivationDuringOnboarding", payload);
    }

    public static void armorActivationDuringOnboardingEvent(@Nullable String status, @Nullable String reason, @Nullable String serialNumber, @Nullable String device) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "reason", reason);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "device", device);
        track("ArmorActivationDuringOnboarding", payload);
    }

    /**
     * As in the dashboard variant, the model object is stored unconverted under
     * "cifResponseModel".
     */
    public static void armorActivationDuringOnboardingEvent(@Nullable CIFResponseModel cifResponseModel, @Nullable String status, @Nullable String reason, @Nullable String serialNumber, @Nullable String device) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "cifResponseModel", cifResponseModel);
        putValue(payload, "status", status);
        putValue(payload, "reason", reason);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "device", device);
        track("ArmorActivationDuringOnboarding", payload);
    }

    /**
     * Uses the key "serialNo" rather than "serialNumber", so a lookup by serialNumber will not
     * match this event. The order here is status, serialNo, value, reason.
     */
    public static void armorActivationFromDashboardEvent(@Nullable String status, @Nullable String serialNo, @Nullable String value, @Nullable String reason) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "serialNo", serialNo);
        putValue(payload, "value", value);
        putValue(payload, "reason", reason);
        track("ArmorActivationFromDashboard", payload);
    }

    /**
     * Same event name as the four-argument overload, but reason moves to second place and a device
     * key is added. A call with four Strings always resolves to the other overload.
     */
    public static void armorActivationFromDashboardEvent(@Nullable String status, @Nullable String reason, @Nullable String serialNo, @Nullable String value, @Nullable String device) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "reason", reason);
        putValue(payload, "serialNo", serialNo);
        putValue(payload, "value", value);
        putValue(payload, "device", device);
        track("ArmorActivationFromDashboard", payload);
    }

    public static void armorBillingEvent(@Nullable String value, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "serialNumber", serialNumber);
        track("ArmorBilling", payload);
    }

    /**
     * Adds a "value2" key; the two-argument form leaves that key out entirely instead of sending
     * it blank.
     */
    public static void armorBillingEvent(@Nullable String value, @Nullable String serialNumber, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "value2", value2);
        track("ArmorBilling", payload);
    }

    public static void armorCostcoCreditCard(@Nullable String screen, @Nullable String action) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "screen", screen);
        putValue(payload, "action", action);
        track("ArmorCostcoCreditCard", payload);
    }

    /**
     * The event is sent as "ArmorDemoTourEvent", keeping the word Event, while most methods here
     * drop their Event suffix from the name they send.
     */
    public static void armorDemoTourEventEvent(@Nullable String action, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "action", action);
        putValue(payload, "serialNumber", serialNumber);
        track("ArmorDemoTourEvent", payload);
    }

    public static void armorEnableEvent(@Nullable String model, @Nullable String status) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "model", model);
        putValue(payload, "status", status);
        track("ArmorEnable", payload);
    }

    public static void armorExpiredUserConversionEvent(@Nullable String action) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "action", action);
        track("ArmorExpiredUserConversion", payload);
    }

    public static void armorLandingCTAEvent(@Nullable String screen, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "screen", screen);
        putValue(payload, "serialNumber", serialNumber);
        track("ArmorLandingCTA", payload);
    }

    /**
     * value and value2 come first and serialNumber last, unlike most armor events here, which take
     * serialNumber second.
     */
    public static void armorRecommendationCTAEvent(@Nullable String value, @Nullable String value2, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "serialNumber", serialNumber);
        track("ArmorRecommendationCTA", payload);
    }

    public static void armorRecommendationDeleteEvent(@Nullable String gbString, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "gbString", gbString);
        putValue(payload, "serialNumber", serialNumber);
        track("ArmorRecommendationDelete", payload);
    }

    /**
     * The payload key "eventName" holds the caller's argument; the event itself is sent under
     * ArmorRecommendationShown.
     */
    public static void armorRecommendationShownEvent(@Nullable String eventName, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "eventName", eventName);
        putValue(payload, "serialNumber", serialNumber);
        track("ArmorRecommendationShown", payload);
    }

    public static void armorToggleSetting(@Nullable String bdStatus, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "bdStatus", bdStatus);
        putValue(payload, "serialNumber", serialNumber);
        track("ArmorToggleSetting", payload);
    }

    public static void autoEnableRemoteFromDashboardEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("AutoEnableRemoteFromDashboard", payload);
    }

    /**
     * cloudErrorId is autoboxed to Integer, so providers receive a number such as 503 rather than
     * the text "503".
     */
    public static void bdSDKAPIErrorEvent(@Nullable String api, int cloudErrorId) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "api", api);
        putValue(payload, "cloudErrorId", cloudErrorId);
        track("BdSDKAPIError", payload);
    }

    public static void billingClosedAppseeEvent(@Nullable String errorCode) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "errorCode", errorCode);
        track("BillingClosedAppsee", payload);
    }

    public static void billingDuringOnBoardingEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("BillingDuringOnBoarding", payload);
    }

    public static void circleEnableEvent(@Nullable String model, @Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "model", model);
        putValue(payload, "value", value);
        track("CircleEnable", payload);
    }

    /**
     * timeDiff is boxed to Long and sent as given; this method neither computes nor checks it.
     */
    public static void dashboardEvent(@Nullable String serialNumber, @Nullable String fromWhere, long timeDiff) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "fromWhere", fromWhere);
        putValue(payload, "timeDiff", timeDiff);
        track("Dashboard", payload);
    }

    /**
     * csTime is stored as the object passed: a Long stays a Long, and null becomes "".
     */
    public static void deviceDetectedEvent(@Nullable String result, @Nullable Object csTime) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "result", result);
        putValue(payload, "csTime", csTime);
        track("DeviceDetected", payload);
    }

    public static void deviceInfoEvent(@Nullable String model, @Nullable String firmwareVersion, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "model", model);
        putValue(payload, "firmwareVersion", firmwareVersion);
        putValue(payload, "serialNumber", serialNumber);
        track("DeviceInfo", payload);
    }

    /**
     * Sends the name alone with an empty payload.
     */
    public static void deviceListEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("DeviceList", payload);
    }

    public static void deviceMACEvent(@Nullable String macAddress) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "macAddress", macAddress);
        track("DeviceMAC", payload);
    }

    public static void enterBestBuyEvent(@Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serialNumber", serialNumber);
        track("EnterBestBuy", payload);
    }

    public static void enterDeviceArmorSecurity(@Nullable String type, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "type", type);
        putValue(payload, "serialNumber", serialNumber);
        track("EnterDeviceArmorSecurity", payload);
    }

    public static void enterOrbiMusic() {
        Map<String, Object> payload = new HashMap<>();
        track("EnterOrbiMusic", payload);
    }

    public static void enterOutdoorEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("EnterOutdoor", payload);
    }

    public static void enterVoiceEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("EnterVoice", payload);
    }

    public static void enterWifiAnalytics() {
        Map<String, Object> payload = new HashMap<>();
        track("EnterWifiAnalytics", payload);
    }

    public static void fwUpdateCheckEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("FwUpdateCheck", payload);
    }

    /**
     * value2 is a float boxed to Float, so 0.5f arrives as a number.
     */
    public static void fwUpdateCheckingScreenEvent(@Nullable String value, float value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("FwUpdateCheckingScreen", payload);
    }

    public static void fwUpdatePromptEvent(@Nullable String value, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "serialNumber", serialNumber);
        track("FwUpdatePrompt", payload);
    }

    public static void fwUpdateResultEvent(@Nullable String value, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "serialNumber", serialNumber);
        track("FwUpdateResult", payload);
    }

    /**
     * Empty payload, like the other screen-entry events in this class.
     */
    public static void guestWiFiSettingsEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("GuestWiFiSettings", payload);
    }

    public static void indoorModeDisableFailEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("IndoorModeDisableFail", payload);
    }

    public static void indoorModeEnableFailEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("IndoorModeEnableFail", payload);
    }

    public static void indoorModeFromControlsEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("IndoorModeFromControls", payload);
    }

    public static void indoorModeFromPopupEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("IndoorModeFromPopup", payload);
    }

    /**
     * isBestBuy is a String, so providers get text such as "true" rather than the Boolean that
     * sendIpConflictEvent sends.
     */
    public static void isRouterBestBuyEvent(@Nullable String isBestBuy, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "isBestBuy", isBestBuy);
        putValue(payload, "serialNumber", serialNumber);
        track("IsRouterBestBuy", payload);
    }

    public static void learnMoreArmorTrialEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("LearnMoreArmorTrial", payload);
    }

    public static void mySubscriptionEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("MySubscription", payload);
    }

    public static void networkMapEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("NetworkMap", payload);
    }

    public static void newSetupEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("NewSetup", payload);
    }

    public static void parentalControlEvent(@Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serialNumber", serialNumber);
        track("ParentalControl", payload);
    }

    /**
     * Sent under its own name, ParentalControlV2, with an extra "source" key, so it is counted
     * apart from ParentalControl.
     */
    public static void parentalControlV2Event(@Nullable String serialNumber, @Nullable String source) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "source", source);
        track("ParentalControlV2", payload);
    }

    public static void proSuportDuringOnboardingEvent(@Nullable String model, @Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "model", model);
        putValue(payload, "value", value);
        track("ProSuportDuringOnboarding", payload);
    }

    /**
     * Overloaded on the second parameter's type. A String goes under "meta", and an int goes under
     * "errorCode" as an Integer. registerProductEvent(x, null) can only match this form, so it
     * sends "meta": "".
     */
    public static void registerProductEvent(@Nullable String value, @Nullable String meta) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "meta", meta);
        track("RegisterProduct", payload);
    }

    public static void registerProductEvent(@Nullable String value, int errorCode) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "errorCode", errorCode);
        track("RegisterProduct", payload);
    }

    /**
     * The enum constant itself is stored, not its name as a string; null becomes "".
     */
    public static void reportConnectionType(@Nullable GlobalModeSetting.MODE mode) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "mode", mode);
        track("ReportConnectionType", payload);
    }

    /**
     * responseTime is a String parameter, so it arrives as text rather than as a number.
     */
    public static void rmMgmtApiEvent(@Nullable String value, @Nullable String responseTime) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "responseTime", responseTime);
        track("RmMgmtApi", payload);
    }

    public static void satelliteDetectionResultEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("SatelliteDetectionResult", payload);
    }

    public static void sendAAASkippedDebugLog(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("AAASkippedDebugLog", payload);
    }

    public static void sendARPopupInteractionArmorEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("ARPopupInteractionArmor", payload);
    }

    public static void sendARPopupShownArmorEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("ARPopupShownArmor", payload);
    }

    public static void sendARToggleButtonArmorEvent(@Nullable String bdStatus) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "bdStatus", bdStatus);
        track("ARToggleButtonArmor", payload);
    }

    public static void sendAppSessionEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("AppSession", payload);
    }

    /**
     * Adds appTerminatedTime boxed to Long; the one-argument form has no such key.
     */
    public static void sendAppSessionEvent(@Nullable String value, long appTerminatedTime) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "appTerminatedTime", appTerminatedTime);
        track("AppSession", payload);
    }

    /**
     * The order is action, screen, armorPlanType, serialNumber, eventId, deepLink, notificationId.
     * All are Strings, so a swapped pair compiles and lands under the wrong keys.
     */
    public static void sendArmorPushSurveyEvent(@Nullable String action, @Nullable String screen, @Nullable String armorPlanType, @Nullable String serialNumber, @Nullable String eventId, @Nullable String deepLink, @Nullable String notificationId) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "action", action);
        putValue(payload, "screen", screen);
        putValue(payload, "armorPlanType", armorPlanType);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "eventId", eventId);
        putValue(payload, "deepLink", deepLink);
        putValue(payload, "notificationId", notificationId);
        track("ArmorPushSurvey", payload);
    }

    public static void sendArmorReportNotificationEvent(@Nullable String value, @Nullable String hardwareBundle, @Nullable String value2, @Nullable String value3) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "hardwareBundle", hardwareBundle);
        putValue(payload, "value2", value2);
        putValue(payload, "value3", value3);
        track("ArmorReportNotification", payload);
    }

    /**
     * wifiInfo is stored as the object passed, with no conversion, so its form on arrival depends
     * on the caller's type.
     */
    public static void sendAutoConnectWatchDog(@Nullable String step, @Nullable String modelSsid, @Nullable String currentSsid, @Nullable Object wifiInfo) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "step", step);
        putValue(payload, "modelSsid", modelSsid);
        putValue(payload, "currentSsid", currentSsid);
        putValue(payload, "wifiInfo", wifiInfo);
        track("AutoConnectWatchDog", payload);
    }

    public static void sendBDScanEvent(@Nullable String type, @Nullable String result, @Nullable String task, @Nullable String deviceId, @Nullable String scanStatus) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "type", type);
        putValue(payload, "result", result);
        putValue(payload, "task", task);
        putValue(payload, "deviceId", deviceId);
        putValue(payload, "scanStatus", scanStatus);
        track("BDScan", payload);
    }

    /**
     * properties is nested as a single value under "properties" rather than merged into the top
     * level. A null map becomes "" rather than an empty map.
     */
    public static void sendCamGlassBoxEvent(@Nullable String event, @Nullable Map<String,Object> properties) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "event", event);
        putValue(payload, "properties", properties);
        track("CamGlassBox", payload);
    }

    public static void sendDataOptOutUserEvent(@Nullable String model, @Nullable String firmware, @Nullable String pushToken) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "model", model);
        putValue(payload, "firmware", firmware);
        putValue(payload, "pushToken", pushToken);
        track("DataOptOutUser", payload);
    }

    /**
     * Three overloads share DebugLog. The second argument means "value2" here and in the int form,
     * but "loggedQrCodeText" in the three-String form.
     */
    public static void sendDebugLog(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("DebugLog", payload);
    }

    /**
     * value2 moves to third place here, so sendDebugLog("a", "b", "c") sends loggedQrCodeText "b"
     * and value2 "c".
     */
    public static void sendDebugLog(@Nullable String value, @Nullable String loggedQrCodeText, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "loggedQrCodeText", loggedQrCodeText);
        putValue(payload, "value2", value2);
        track("DebugLog", payload);
    }

    /**
     * errorCode is an int boxed to Integer here, while sendGetFwUpgradeRequired carries errorCode
     * as a String.
     */
    public static void sendDebugLog(@Nullable String value, @Nullable String value2, int errorCode) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "errorCode", errorCode);
        track("DebugLog", payload);
    }

    public static void sendFWCheckEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("FWCheck", payload);
    }

    public static void sendGetFwUpgradeRequired(@Nullable String upgradeRequired, @Nullable String errorCode, @Nullable String status, @Nullable String message) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "upgradeRequired", upgradeRequired);
        putValue(payload, "errorCode", errorCode);
        putValue(payload, "status", status);
        putValue(payload, "message", message);
        track("GetFwUpgradeRequired", payload);
    }

    public static void sendHelpCTAEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("HelpCTA", payload);
    }

    /**
     * Empty payload; the event name alone records the tap.
     */
    public static void sendInactiveBlockedThreatPushTapped() {
        Map<String, Object> payload = new HashMap<>();
        track("InactiveBlockedThreatPushTapped", payload);
    }

    /**
     * success is a long boxed to Long, while result stays text.
     */
    public static void sendInternetCheckEvent(@Nullable String value, @Nullable String result, long success) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "result", result);
        putValue(payload, "success", success);
        track("InternetCheck", payload);
    }

    /**
     * The boolean is boxed to Boolean, so false is still sent rather than blanked.
     */
    public static void sendIpConflictEvent(boolean orbiIpConflict) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "orbiIpConflict", orbiIpConflict);
        track("IpConflict", payload);
    }

    public static void sendOnBoardingParentConnectionEvent(@Nullable String connApMac, @Nullable String nodeType) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "connApMac", connApMac);
        putValue(payload, "nodeType", nodeType);
        track("OnBoardingParentConnection", payload);
    }

    public static void sendOnBoardingScreenEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("OnBoardingScreen", payload);
    }

    /**
     * Adds scannedSerialNumber; both forms send OnBoardingScreen.
     */
    public static void sendOnBoardingScreenEvent(@Nullable String value, @Nullable String value2, @Nullable String scannedSerialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "scannedSerialNumber", scannedSerialNumber);
        track("OnBoardingScreen", payload);
    }

    /**
     * Sent under its own name, OnBoardingScreenWithSource, not OnBoardingScreen, with launcherName
     * as the third key.
     */
    public static void sendOnBoardingScreenWithSourceEvent(@Nullable String value, @Nullable String value2, @Nullable String launcherName) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "launcherName", launcherName);
        track("OnBoardingScreenWithSource", payload);
    }

    /**
     * lineNum is boxed to Integer and value3 to Boolean; only the two Strings can be blanked by
     * putValue, since primitives are never null.
     */
    public static void sendPollingDebug(@Nullable String value, @Nullable String value2, int lineNum, boolean value3) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "lineNum", lineNum);
        putValue(payload, "value3", value3);
        track("PollingDebug", payload);
    }

    public static void sendPowerUpDelay(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("PowerUpDelay", payload);
    }

    /**
     * resurfaceCount is boxed to Integer, so a count of 0 is still sent as 0.
     */
    public static void sendPushScreenEvent(@Nullable String cta, int resurfaceCount) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "cta", cta);
        putValue(payload, "resurfaceCount", resurfaceCount);
        track("PushScreen", payload);
    }

    public static void sendSPCBillingEvent(@Nullable String serialNumber, @Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("SPCBilling", payload);
    }

    public static void sendSPCKidsAndAlwaysOnEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("SPCKidsAndAlwaysOn", payload);
    }

    public static void sendSPCStartTrialFailedEvent(@Nullable String error) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "error", error);
        track("SPCStartTrialFailed", payload);
    }

    /**
     * deviceMode is any object, stored exactly as passed.
     */
    public static void sendSPCSupportAPModelDebug(@Nullable Object deviceMode) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "deviceMode", deviceMode);
        track("SPCSupportAPModelDebug", payload);
    }

    public static void sendSPCSupportDeviceRegDebug(boolean value, @Nullable String value2, @Nullable String errorCode) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "errorCode", errorCode);
        track("SPCSupportDeviceRegDebug", payload);
    }

    public static void sendSPCSupportGSFLXMLDebug(@Nullable Object cdil, @Nullable Object circle, @Nullable Object circleV2Support, @Nullable String firmware) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "cdil", cdil);
        putValue(payload, "circle", circle);
        putValue(payload, "circleV2Support", circleV2Support);
        putValue(payload, "firmware", firmware);
        track("SPCSupportGSFLXMLDebug", payload);
    }

    public static void sendSPCSupportNoSSODebug(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("SPCSupportNoSSODebug", payload);
    }

    /**
     * Both booleans and the int are boxed; screen is the only value that putValue can turn into
     * "".
     */
    public static void sendSPCSupportSSOMismatchDebug(boolean routerRegistered, boolean ssoMatched, @Nullable String screen, int lineNum) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "routerRegistered", routerRegistered);
        putValue(payload, "ssoMatched", ssoMatched);
        putValue(payload, "screen", screen);
        putValue(payload, "lineNum", lineNum);
        track("SPCSupportSSOMismatchDebug", payload);
    }

    public static void sendSSIDBroadcastDebug(@Nullable String value, boolean value2, boolean value3) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "value3", value3);
        track("SSIDBroadcastDebug", payload);
    }

    public static void sendSSIDDebug(@Nullable String value, @Nullable String value2, int lineNum, @Nullable String value3) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "lineNum", lineNum);
        putValue(payload, "value3", value3);
        track("SSIDDebug", payload);
    }

    /**
     * numSatellites is a String, so "3" arrives as text.
     */
    public static void sendSatDefExpEvent(@Nullable String status, @Nullable String serialNumber, @Nullable String numSatellites) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "numSatellites", numSatellites);
        track("SatDefExp", payload);
    }

    public static void sendScreenEventWithResult(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("ScreenEventWithResult", payload);
    }

    public static void sendScreenEventWithSource(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("ScreenEventWithSource", payload);
    }

    public static void sendSerialMatchFailEvent(@Nullable String expectedSerialNumber, @Nullable String foundSerialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "expectedSerialNumber", expectedSerialNumber);
        putValue(payload, "foundSerialNumber", foundSerialNumber);
        track("SerialMatchFail", payload);
    }

    public static void sendSerialMatchPassEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("SerialMatchPass", payload);
    }

    public static void sendServiceQuestionnaireEvent(@Nullable String serialNumber, @Nullable String value, @Nullable String value2, @Nullable String model, @Nullable String value3) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "model", model);
        putValue(payload, "value3", value3);
        track("ServiceQuestionnaire", payload);
    }

    /**
     * The payload's "eventName" is the caller's value, carried inside the ServicesWebApp event.
     */
    public static void sendServicesWebAppEvent(@Nullable String eventName, @Nullable String eventValue) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "eventName", eventName);
        putValue(payload, "eventValue", eventValue);
        track("ServicesWebApp", payload);
    }

    public static void sendUserCountryDebug(@Nullable String accessToken) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "accessToken", accessToken);
        track("UserCountryDebug", payload);
    }

    /**
     * The last key is sent as vuln_count_diff, with underscores, and holds a String.
     */
    public static void sendVulnerabilityCompEvent(@Nullable String value, @Nullable String value2, @Nullable String value3, @Nullable String vuln_count_diff) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "value3", value3);
        putValue(payload, "vuln_count_diff", vuln_count_diff);
        track("VulnerabilityComp", payload);
    }

    public static void sendVulnerabilityScanEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("VulnerabilityScan", payload);
    }

    public static void sendWebAppDownloadUnzipEvents(@Nullable String result, @Nullable String serviceName, @Nullable String newVersion, @Nullable String oldVersion, @Nullable String error) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "result", result);
        putValue(payload, "serviceName", serviceName);
        putValue(payload, "newVersion", newVersion);
        putValue(payload, "oldVersion", oldVersion);
        putValue(payload, "error", error);
        track("WebAppDownloadUnzip", payload);
    }

    public static void sendWiFiPersonalizationEvent(@Nullable String result) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "result", result);
        track("WiFiPersonalization", payload);
    }

    /**
     * Nine keys. The six Object parameters are put as passed, so their types on arrival depend on
     * the caller; an Integer delayTime, for example, stays numeric.
     */
    public static void sendWifiAutoConnectEvent(@Nullable String model, @Nullable String status, @Nullable String modelSsid, @Nullable Object autoConnectSource, @Nullable Object reason, @Nullable Object delayTime, @Nullable Object sameSsid, @Nullable Object wifiInfo, @Nullable Object eventCount) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "model", model);
        putValue(payload, "status", status);
        putValue(payload, "modelSsid", modelSsid);
        putValue(payload, "autoConnectSource", autoConnectSource);
        putValue(payload, "reason", reason);
        putValue(payload, "delayTime", delayTime);
        putValue(payload, "sameSsid", sameSsid);
        putValue(payload, "wifiInfo", wifiInfo);
        putValue(payload, "eventCount", eventCount);
        track("WifiAutoConnect", payload);
    }

    /**
     * updatedNetworkId is boxed to Integer and sent whatever its value.
     */
    public static void sendWifiCreateProfileEvent(int updatedNetworkId, @Nullable String ssid) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "updatedNetworkId", updatedNetworkId);
        putValue(payload, "ssid", ssid);
        track("WifiCreateProfile", payload);
    }

    public static void sendWifiValidateSSIDFailEvent(@Nullable String band2GStatus, @Nullable String currentSsid, @Nullable String sameSSIDAttribute) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "band2GStatus", band2GStatus);
        putValue(payload, "currentSsid", currentSsid);
        putValue(payload, "sameSSIDAttribute", sameSSIDAttribute);
        track("WifiValidateSSIDFail", payload);
    }

    public static void sendWifiValidateSSIDPassEvent(@Nullable String sameSSIDAttribute) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "sameSSIDAttribute", sameSSIDAttribute);
        track("WifiValidateSSIDPass", payload);
    }

    public static void sendWifiWaitEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("WifiWait", payload);
    }

    public static void sendXfinityEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("Xfinity", payload);
    }

    /**
     * serviceTrialActivationEvent takes the same five keys in the same order; only the event name
     * differs.
     */
    public static void serviceActivationEvent(@Nullable String serviceName, @Nullable String status, @Nullable String error, @Nullable String source, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serviceName", serviceName);
        putValue(payload, "status", status);
        putValue(payload, "error", error);
        putValue(payload, "source", source);
        putValue(payload, "serialNumber", serialNumber);
        track("ServiceActivation", payload);
    }

    public static void serviceBillingEvent(@Nullable String value, @Nullable String value2, @Nullable String value3, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "value3", value3);
        putValue(payload, "serialNumber", serialNumber);
        track("ServiceBilling", payload);
    }

    public static void serviceModelSupportEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("ServiceModelSupport", payload);
    }

    public static void serviceSupportDebugLogEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("ServiceSupportDebugLog", payload);
    }

    public static void serviceTrialActivationEvent(@Nullable String serviceName, @Nullable String status, @Nullable String error, @Nullable String source, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "serviceName", serviceName);
        putValue(payload, "status", status);
        putValue(payload, "error", error);
        putValue(payload, "source", source);
        putValue(payload, "serialNumber", serialNumber);
        track("ServiceTrialActivation", payload);
    }

    /**
     * The parameter shadows the static userID field. The argument is what gets sent, and neither
     * the field nor USER_PROPERTIES is updated.
     */
    public static void sessionEvent(@Nullable String userID) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "userID", userID);
        track("Session", payload);
    }

    /**
     * The payload is stored in USER_PROPERTIES under the event name, and that same map object is
     * passed to track. A later call replaces the entry rather than merging keys.
     */
    public static void setArmorDeviceSecurityCTA(@Nullable String screen, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "screen", screen);
        putValue(payload, "serialNumber", serialNumber);
        USER_PROPERTIES.put("SetArmorDeviceSecurityCTA", payload);
        track("SetArmorDeviceSecurityCTA", payload);
    }

    /**
     * Each call replaces the whole SetArmorSharedLocalProtection entry, so a call for another
     * serialNumber drops the earlier one.
     */
    public static void setArmorSharedLocalProtection(@Nullable String status, @Nullable String serialNumber, @Nullable String deviceType) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "status", status);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "deviceType", deviceType);
        USER_PROPERTIES.put("SetArmorSharedLocalProtection", payload);
        track("SetArmorSharedLocalProtection", payload);
    }

    /**
     * A one-key payload; USER_PROPERTIES then holds {"value": ...} under
     * SetDeviceTypeBeingOnboarded.
     */
    public static void setDeviceTypeBeingOnboarded(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        USER_PROPERTIES.put("SetDeviceTypeBeingOnboarded", payload);
        track("SetDeviceTypeBeingOnboarded", payload);
    }

    public static void setEthernetCheckDuringOnboarding(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        USER_PROPERTIES.put("SetEthernetCheckDuringOnboarding", payload);
        track("SetEthernetCheckDuringOnboarding", payload);
    }

    /** The onboarding internet check's outcome: "yes" when it reached the internet, "no" otherwise. */
    public static void setInternetCheckDuringOnboarding(@NonNull InternetCheckResult result) {
        // Delegates so that both overloads write the same USER_PROPERTIES key and event; a
        // successful result is identical to calling the String form with "yes".
        setInternetCheckDuringOnboarding(result.getSuccess() ? "yes" : "no");
    }

    public static void setInternetCheckDuringOnboarding(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        USER_PROPERTIES.put("SetInternetCheckDuringOnboarding", payload);
        track("SetInternetCheckDuringOnboarding", payload);
    }

    /**
     * Kept under its own key, separate from SetInternetCheckDuringOnboarding, so both results can
     * sit in USER_PROPERTIES together.
     */
    public static void setInternetCheckForSSO(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        USER_PROPERTIES.put("SetInternetCheckForSSO", payload);
        track("SetInternetCheckForSSO", payload);
    }

    /**
     * Each notification method keeps its own USER_PROPERTIES entry, so the latest received, read,
     * CTA and dismissed payloads exist side by side rather than replacing one another.
     */
    public static void setNotificationCTA(@Nullable String pushType, @Nullable String deepLink, @Nullable String eventId, @Nullable String notificationId, @Nullable String appState) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "pushType", pushType);
        putValue(payload, "deepLink", deepLink);
        putValue(payload, "eventId", eventId);
        putValue(payload, "notificationId", notificationId);
        putValue(payload, "appState", appState);
        USER_PROPERTIES.put("SetNotificationCTA", payload);
        track("SetNotificationCTA", payload);
    }

    public static void setNotificationDismissed(@Nullable String pushType, @Nullable String deepLink, @Nullable String eventId, @Nullable String notificationId, @Nullable String appState) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "pushType", pushType);
        putValue(payload, "deepLink", deepLink);
        putValue(payload, "eventId", eventId);
        putValue(payload, "notificationId", notificationId);
        putValue(payload, "appState", appState);
        USER_PROPERTIES.put("SetNotificationDismissed", payload);
        track("SetNotificationDismissed", payload);
    }

    /**
     * Keys on screen and from; unlike the other notification events it has no pushType or
     * notificationId.
     */
    public static void setNotificationLanding(@Nullable String screen, @Nullable String deepLink, @Nullable String eventId, @Nullable String from) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "screen", screen);
        putValue(payload, "deepLink", deepLink);
        putValue(payload, "eventId", eventId);
        putValue(payload, "from", from);
        USER_PROPERTIES.put("SetNotificationLanding", payload);
        track("SetNotificationLanding", payload);
    }

    /**
     * Uses "source" where the received, CTA and dismissed events use "appState".
     */
    public static void setNotificationRead(@Nullable String pushType, @Nullable String deepLink, @Nullable String eventId, @Nullable String notificationId, @Nullable String source) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "pushType", pushType);
        putValue(payload, "deepLink", deepLink);
        putValue(payload, "eventId", eventId);
        putValue(payload, "notificationId", notificationId);
        putValue(payload, "source", source);
        USER_PROPERTIES.put("SetNotificationRead", payload);
        track("SetNotificationRead", payload);
    }

    public static void setNotificationReceived(@Nullable String pushType, @Nullable String deepLink, @Nullable String eventId, @Nullable String notificationId, @Nullable String appState) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "pushType", pushType);
        putValue(payload, "deepLink", deepLink);
        putValue(payload, "eventId", eventId);
        putValue(payload, "notificationId", notificationId);
        putValue(payload, "appState", appState);
        USER_PROPERTIES.put("SetNotificationReceived", payload);
        track("SetNotificationReceived", payload);
    }

    /**
     * isPushSettingEnabled is a String, so the stored value is text such as "true", not a Boolean.
     */
    public static void setNotificationSettingStatus(@Nullable String isPushSettingEnabled) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "isPushSettingEnabled", isPushSettingEnabled);
        USER_PROPERTIES.put("SetNotificationSettingStatus", payload);
        track("SetNotificationSettingStatus", payload);
    }

    /**
     * The payload key is autoConnectSourceVal, not the autoConnectSource key that
     * sendWifiAutoConnectEvent uses.
     */
    public static void setPostDetectionSource(@Nullable String autoConnectSourceVal) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "autoConnectSourceVal", autoConnectSourceVal);
        USER_PROPERTIES.put("SetPostDetectionSource", payload);
        track("SetPostDetectionSource", payload);
    }

    public static void setSpcDashBoardCtaEvent(@Nullable String value, @Nullable String serialNumber, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "value2", value2);
        // The stored key and the event name drop the method's trailing Event: SetSpcDashBoardCta.
        USER_PROPERTIES.put("SetSpcDashBoardCta", payload);
        track("SetSpcDashBoardCta", payload);
    }

    public static void setSpcLaunchActivation(@Nullable String source, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "source", source);
        putValue(payload, "serialNumber", serialNumber);
        USER_PROPERTIES.put("SetSpcLaunchActivation", payload);
        track("SetSpcLaunchActivation", payload);
    }

    public static void setSpcLaunchActivationTrial(@Nullable String activationSource, @Nullable String serialNumber, @Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "activationSource", activationSource);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        USER_PROPERTIES.put("SetSpcLaunchActivationTrial", payload);
        track("SetSpcLaunchActivationTrial", payload);
    }

    public static void setSpcNavigationOrCtaEvent(@Nullable String value, @Nullable String serialNumber, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "value2", value2);
        // As with the dashboard method, the stored key and the event name are
        // SetSpcNavigationOrCta, without Event.
        USER_PROPERTIES.put("SetSpcNavigationOrCta", payload);
        track("SetSpcNavigationOrCta", payload);
    }

    /**
     * Both overloads store under SetSpcProfileCreate, so the later call wins. A one-argument call
     * after a three-argument one leaves an entry with only "value", without appSeeProfileErrorList
     * or serialNumber.
     */
    public static void setSpcProfileCreate(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        USER_PROPERTIES.put("SetSpcProfileCreate", payload);
        track("SetSpcProfileCreate", payload);
    }

    public static void setSpcProfileCreate(@Nullable String value, @Nullable ArrayList<String> appSeeProfileErrorList, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        // putValue stores the list reference itself, so later changes the caller makes to that
        // list show through the entry kept in USER_PROPERTIES.
        putValue(payload, "appSeeProfileErrorList", appSeeProfileErrorList);
        putValue(payload, "serialNumber", serialNumber);
        USER_PROPERTIES.put("SetSpcProfileCreate", payload);
        track("SetSpcProfileCreate", payload);
    }

    /**
     * Although the event name starts with Set, this method does not store anything in
     * USER_PROPERTIES.
     */
    public static void setupComplete(@Nullable String model, @Nullable String firmwareVersion, @Nullable String serialNumber) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "model", model);
        putValue(payload, "firmwareVersion", firmwareVersion);
        putValue(payload, "serialNumber", serialNumber);
        track("SetupComplete", payload);
    }

    public static void soapExceptionEvent(@Nullable String value, @Nullable String simpleName, @Nullable String message) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "simpleName", simpleName);
        putValue(payload, "message", message);
        track("SoapException", payload);
    }

    public static void spcActivationEvent(@Nullable String value, @Nullable String value2, @Nullable String serialNumber, @Nullable String activationSource) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        putValue(payload, "serialNumber", serialNumber);
        putValue(payload, "activationSource", activationSource);
        track("SpcActivation", payload);
    }

    /**
     * SpeedTest and StartSpeedTest are separate events, both sent with empty payloads.
     */
    public static void speedTestEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("SpeedTest", payload);
    }

    public static void ssoPromptEvent(@Nullable String value) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        track("SsoPrompt", payload);
    }

    /**
     * Same SsoPrompt event name; this form adds value2, which the one-argument form omits.
     */
    public static void ssoPromptEvent(@Nullable String value, @Nullable String value2) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "value2", value2);
        track("SsoPrompt", payload);
    }

    public static void startSpeedTestEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("StartSpeedTest", payload);
    }

    public static void supportEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("Support", payload);
    }

    public static void termsAccepted() {
        Map<String, Object> payload = new HashMap<>();
        track("TermsAccepted", payload);
    }

    /**
     * mode goes in as the caller's enum object and diff as a Long. getUserProp reads mode
     * separately from GlobalModeSetting.getMode.
     */
    public static void timeToDashEvent(@Nullable String tagBuilder, @Nullable GlobalModeSetting.MODE mode, long diff) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "tagBuilder", tagBuilder);
        putValue(payload, "mode", mode);
        putValue(payload, "diff", diff);
        track("TimeToDash", payload);
    }

    public static void timeToDashSuccessEvent(@Nullable String internetStatus, long diff) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "internetStatus", internetStatus);
        putValue(payload, "diff", diff);
        track("TimeToDashSuccess", payload);
    }

    public static void trafficMeterEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("TrafficMeter", payload);
    }

    public static void upCloudApiEvent(@Nullable String strTag) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "strTag", strTag);
        track("UpCloudApi", payload);
    }

    public static void webViewAnimationEvent(@Nullable String value, @Nullable String description) {
        Map<String, Object> payload = new HashMap<>();
        putValue(payload, "value", value);
        putValue(payload, "description", description);
        track("WebViewAnimation", payload);
    }

    public static void wifiSettingsEvent() {
        Map<String, Object> payload = new HashMap<>();
        track("WifiSettings", payload);
    }

    /**
     * Because of this, receivers cannot tell a null argument from an empty string. Primitives
     * reach this method autoboxed, so 0 or false is sent as Integer 0 or Boolean false and never
     * blanked.
     */
    private static void putValue(@NonNull Map<String, Object> payload, @NonNull String key, @Nullable Object value) {
        // Providers take non-null values only; a missing value is sent as an empty string.
        payload.put(key, value == null ? "" : value);
    }

    private static void track(@NonNull String eventName, @NonNull Map<String, Object> payload) {
        // Every Event is tagged EventType.ALL with the flag true. The payload map passed in is
        // handed over as is, so for the events stored in USER_PROPERTIES it is the same object
        // held there.
        AnalyticsImpl.getInstance().track(new Event(eventName, payload, EventType.ALL, true));
    }
}
