/*
 * Holds one static Optimizely client for feature flags, variables, experiments and events. init
 * builds the manager with the application id as SDK key and an event handler that only logs,
 * starts the client from the bundled datafile and hands it to OptimizelyViewModelHelper;
 * reInitIfNotInitialized repeats this when the client is missing or invalid. Flag checks go
 * through enabled, which first honours true overrides loaded by initDebugMenuDataModel and then
 * asks the client, for the user from getUserId or a router serial number, with the attributes from
 * getAttributes. While the client is null, reads give false, -1 or null and tracking only logs,
 * but a debug override can still switch a flag on.
 */
package com.torvilor.netgearup.core.utils.optimizely;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.optimizely.ab.android.sdk.OptimizelyManager;
import com.optimizely.ab.config.Variation;
import com.optimizely.ab.event.EventHandler;
import com.optimizely.ab.optimizelyjson.OptimizelyJSON;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.BuildConfig;
import com.torvilor.netgearup.core.model.vo.optimizely.BannerLocalizationModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static access to the feature flags and experiments. The Optimizely client is built from the
 * datafile bundled in the app's assets (DATAFILE_ASSET) and never downloads one; events are
 * written to the log instead of being sent. Flags switched on in the debug menu win over the
 * datafile.
 */
public class OptimizelyHelper {

    private static final String TAG = "OptimizelyHelper";
    /**
     * Read from the assets on every init; when it cannot be opened the client is started with a
     * null datafile.
     */
    private static final String DATAFILE_ASSET = "optimizely_datafile.json";
    private static final String SDK_KEY = BuildConfig.APPLICATION_ID;

    /** The user the flags are decided for; the signed-in account, else the device. */
    @NonNull
    public static String userId = "";

    /**
     * Assigned only in init, so it stays null until the first init and every decision checks it.
     */
    @Nullable
    private static OptimizelyClient optimizelyClient;
    /**
     * Empty until initDebugMenuDataModel delivers a value; it is then replaced as a whole, and
     * only entries that are true change a decision.
     */
    @NonNull
    private static Map<String, Boolean> debugOverrides = new HashMap<>();

    /**
     * Throwing here means no instance can be made, including through a subclass constructor.
     */
    protected OptimizelyHelper() {
        throw new UnsupportedOperationException();
    }

    // region client

    public static synchronized void init(@NonNull Context context) {
        // Events built by track and activate end at this log line and are not sent anywhere.
        EventHandler logOnlyEventHandler = logEvent -> NtgrLog.log(TAG, "event: " + logEvent.getBody());
        OptimizelyManager manager = OptimizelyManager.builder()
                .withSDKKey(SDK_KEY)
                .withEventHandler(logOnlyEventHandler)
                .build(context);
        // init is synchronized, so concurrent calls build clients one after another and the last
        // one stays in optimizelyClient; isValid in the log line shows whether the datafile gave a
        // usable config.
        optimizelyClient = manager.initialize(context, readDatafile(context), false, false);
        NtgrLog.log(TAG, "init: client valid = " + optimizelyClient.isValid());
        // The view model helper gets the same client, so both make their decisions from one
        // instance.
        OptimizelyViewModelHelper.getInstance().setOptimizelyClient(optimizelyClient);
    }

    public static void reInitIfNotInitialized(@NonNull Context context) {
        if (optimizelyClient == null || !optimizelyClient.isValid()) {
            // The application context is used so that the manager and client keep no reference to
            // an activity.
            init(context.getApplicationContext());
        }
    }

    @Nullable
    private static String readDatafile(@NonNull Context context) {
        try (InputStream input = context.getAssets().open(DATAFILE_ASSET)) {
            // available() sets the buffer size and one read fills it. Only the bytes actually read
            // are decoded, and Math.max turns the -1 of an ended stream into 0, giving an empty
            // string.
            byte[] buffer = new byte[input.available()];
            int read = input.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            NtgrLog.log(TAG, "readDatafile: no datafile, every flag is off", e);
            return null;
        }
    }

    /** Loads the flags set in the debug menu, so that the synchronous checks honour them. */
    public static void initDebugMenuDataModel() {
        LiveDataExtensionsKt.observeOnce(DebugMenuRepository.getInstance().firstAsLiveData(), model -> {
            // A null model clears the overrides. The pairs are copied, so later changes to the
            // model's own map do not alter decisions.
            debugOverrides = model == null ? new HashMap<>() : new HashMap<>(model.getOptimizelyPairs());
        });
    }

    @NonNull
    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            String accountId = CamWrapper.get().getXID();
            // The account id wins when it is not empty, otherwise the Android ID is used. The
            // value is cached, so signing in after the first call keeps the device id until
            // resetUserID clears it.
            userId = TextUtils.isEmpty(accountId) ? GlobalModeSetting.getAndroidID() : accountId;
        }
        return userId;
    }

    /** Forgets the user, e.g. after sign-out; the next decision picks the current one. */
    public static void resetUserID() {
        // An empty id makes the next getUserId call choose again.
        userId = "";
    }

    /** Audience attributes sent with every decision. */
    @NonNull
    public static Map<String, Object> getAttributes() {
        // A new map is built on each call, so callers such as isArmorSurveyEnabled can add entries
        // without affecting other decisions; the country is whatever the default locale holds,
        // which can be empty.
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("appVersion", BuildConfig.VERSION_NAME);
        attributes.put("platform", "android");
        attributes.put("language", UtilityMethods.getDeviceLanguageForCam());
        attributes.put("country", Locale.getDefault().getCountry());
        return attributes;
    }

    // endregion

    // region decisions

    @Nullable
    public static Variation getVariation(@NonNull String expKey, @NonNull String userId) {
        // activate both chooses the variation and builds an impression event, and with this client
        // that event only reaches the log.
        return optimizelyClient == null ? null : optimizelyClient.activate(expKey, userId, getAttributes());
    }

    private static boolean enabled(@NonNull String featureKey, @NonNull String userId, @NonNull Map<String, Object> attributes) {
        Boolean override = debugOverrides.get(featureKey);
        // Only a true override forces a flag on; a false override falls through to the client's
        // decision.
        if (Boolean.TRUE.equals(override)) {
            return true;
        }
        // Boolean.TRUE.equals makes a null answer from the client count as off.
        return optimizelyClient != null && Boolean.TRUE.equals(optimizelyClient.isFeatureEnabled(featureKey, userId, attributes));
    }

    private static boolean enabled(@NonNull String featureKey) {
        return enabled(featureKey, getUserId(), getAttributes());
    }

    private static boolean enabledFor(@NonNull String featureKey, @Nullable String serialNumber) {
        // With a serial number, every user of the same router gets the same decision; a null or
        // empty serial number falls back to the current user.
        return enabled(featureKey, TextUtils.isEmpty(serialNumber) ? getUserId() : serialNumber, getAttributes());
    }

    /** Whether the feature is on for the current user; the reason only goes to the log. */
    public static boolean isFeatureEnabled(@NonNull String reason, @NonNull String featureKey) {
        boolean enabled = enabled(featureKey);
        // The caller's reason only labels the log line and has no effect on the result.
        NtgrLog.log(TAG, reason + ": " + featureKey + " = " + enabled);
        return enabled;
    }

    public static boolean getFeatureVarBool(@NonNull String featureKey, @NonNull String variableKey, @NonNull String userId) {
        // False when there is no client or the variable gives no value.
        return optimizelyClient != null
                && Boolean.TRUE.equals(optimizelyClient.getFeatureVariableBoolean(featureKey, variableKey, userId, getAttributes()));
    }

    /** The integer variable, or -1 when it is not defined. */
    public static int getFeatureVarInt(@NonNull String featureKey, @NonNull String variableKey, @NonNull String userId) {
        Integer value = optimizelyClient == null ? null : optimizelyClient.getFeatureVariableInteger(featureKey, variableKey, userId, getAttributes());
        // Example: an undefined variable or a missing client gives -1, while a defined 0 is
        // returned as 0.
        return value == null ? -1 : value;
    }

    @Nullable
    public static String getFeatureVarStr(@NonNull String featureKey, @NonNull String variableKey, @NonNull String userId) {
        // Unlike getFeatureVarStrBasedOnAttr, no attributes are passed, so audience conditions
        // that need them cannot match here.
        return optimizelyClient == null ? null : optimizelyClient.getFeatureVariableString(featureKey, variableKey, userId);
    }

    @Nullable
    public static String getFeatureVarStrBasedOnAttr(@NonNull String featureKey, @NonNull String variableKey, @NonNull String userId) {
        return optimizelyClient == null ? null : optimizelyClient.getFeatureVariableString(featureKey, variableKey, userId, getAttributes());
    }

    @Nullable
    public static OptimizelyJSON getFeatureVarFromJson(@NonNull String featureKey, @NonNull String variableKey, @NonNull String userId) {
        return optimizelyClient == null ? null : optimizelyClient.getFeatureVariableJSON(featureKey, variableKey, userId, getAttributes());
    }

    /** The JSON variable as text, or null when it is not defined. */
    @Nullable
    public static String getFeatureVarJSON(@NonNull String featureKey, @NonNull String variableKey, @NonNull String userId) {
        OptimizelyJSON json = getFeatureVarFromJson(featureKey, variableKey, userId);
        // Gives null for a missing client or an undefined variable, and the variable's JSON text
        // otherwise.
        return json == null ? null : json.toString();
    }

    /**
     * A text variable may hold one text per language as JSON ({"en": ..., "de": ...}): the text of
     * the device language is returned, else the English one. Plain text is returned as it is.
     */
    @NonNull
    public static String getFeatureVarStrJson(@Nullable String value) {
        if (value == null) {
            return "";
        }
        try {
            JSONObject texts = new JSONObject(value);
            // Example: {"en":"Hi","de":"Hallo"} gives "Hallo" for a German device and "Hi" for a
            // French one; with no "en" member the result is "".
            String text = texts.optString(UtilityMethods.getDeviceLanguageForCam());
            return TextUtils.isEmpty(text) ? texts.optString("en") : text;
        } catch (JSONException e) {
            // Text that does not parse as a JSON object, such as "Hi" or a JSON array, is returned
            // unchanged.
            return value;
        }
    }

    /** The member of a JSON text variable, or "" when the variable is not JSON or lacks it. */
    @NonNull
    public static String getFeatureVarStrJson(@Nullable String value, @NonNull String member) {
        if (value == null) {
            return "";
        }
        try {
            // optString gives "" when the member is missing.
            return new JSONObject(value).optString(member);
        } catch (JSONException e) {
            return "";
        }
    }

    /** The per-language banner texts of a JSON variable. */
    @Nullable
    public static BannerLocalizationModel getExpiryBannerFeatureJsonModel(@Nullable OptimizelyJSON json) {
        // Gson maps the variable's JSON text onto the model's fields by name; a null JSON gives
        // null.
        return json == null ? null : new Gson().fromJson(json.toString(), BannerLocalizationModel.class);
    }

    /** The promo code of the ProSupport offer in the device language, else the English one. */
    @NonNull
    public static String getPSHomePromoCode(@Nullable OptimizelyJSON json) {
        // Picks the language the same way getFeatureVarStrJson does, including the English
        // fallback and returning non-object text unchanged.
        return json == null ? "" : getFeatureVarStrJson(json.toString());
    }

    // endregion

    // region events

    public static void trackEvent(@NonNull String eventName) {
        track(eventName, getUserId());
    }

    /** Tracks the event for the router rather than for the user. */
    public static void trackEvent(@NonNull String eventName, @Nullable String serialNumber) {
        // A null or empty serial number counts the event for the current user instead.
        track(eventName, TextUtils.isEmpty(serialNumber) ? getUserId() : serialNumber);
    }

    /** Tracks the event for this phone. */
    public static void trackEventDeviceId(@NonNull String eventName) {
        // The Android ID is used even when an account is signed in, unlike trackEvent.
        track(eventName, GlobalModeSetting.getAndroidID());
    }

    private static void track(@NonNull String eventName, @NonNull String userId) {
        // The log line is written even when there is no client and nothing is tracked.
        NtgrLog.log(TAG, "track " + eventName + " for " + userId);
        if (optimizelyClient != null) {
            optimizelyClient.track(eventName, userId);
        }
    }

    // endregion

    // region features

    public static boolean isAPACRegionListEnabled() {
        // Each plain check below is on when a true debug override exists for its key or the client
        // enables it for the current user and attributes.
        return enabled("app_apac_region_list");
    }

    public static boolean isAnalyticsScreenEnabled() {
        return enabled("app_allowanalyticstrackingscreen");
    }

    public static boolean isAppAgendaScreenFeatureEnabled() {
        return enabled("app_agendascreen");
    }

    public static boolean isAppAndroidWiFiEnhancementsEnabled() {
        return enabled("app_androidwifienhancements");
    }

    public static boolean isAppCreateWiFiNetworkEnabled() {
        return enabled("app_create_wifinetworkscreen");
    }

    public static boolean isAppLegalDocURLEnabled() {
        return enabled("app_legaldocurl_v2");
    }

    public static boolean isAppPowerUpDelayEnabled() {
        return enabled("app_powerupdelay_v2");
    }

    public static boolean isAppQRAutoConnectFeatureEnabled() {
        return enabled("app_qrautoconnect");
    }

    public static boolean isArmorExpiredUserConversionEnabled() {
        return enabled("app_armor_expireduserconversion");
    }

    public static boolean isArmorInternationalEnabled() {
        return enabled("app_armorinternational");
    }

    /** The survey is shown for a push that opened the app with a deep link. */
    public static boolean isArmorSurveyEnabled(@Nullable String deepLink) {
        Map<String, Object> attributes = getAttributes();
        attributes.put("deepLink", deepLink == null ? "" : deepLink);
        // An empty or null deep link gives false before anything else is checked, so a debug
        // override cannot turn the survey on without a link.
        return !TextUtils.isEmpty(deepLink) && enabled("app_armor_pushnotificationsurvey", getUserId(), attributes);
    }

    public static boolean isAutoConnectExpEnabled() {
        return enabled("app_androidautoconnectprompt_v2");
    }

    public static boolean isBdsharelinkInstructionsEnabled() {
        return enabled("app_install_bdapp_instructions");
    }

    /**
     * Checks built on enabledFor decide per router when a serial number is given, and per user
     * otherwise.
     */
    public static boolean isBgFwUpdateCheckEnabled(@Nullable String serialNumber) {
        return enabledFor("app_bgfwupdatecheck", serialNumber);
    }

    public static boolean isByPassFWUpdateCheckEnabled() {
        return enabled("app_bypassfwupdatecheck");
    }

    public static boolean isCheckBoxFeatureEnabled() {
        return enabled("app_t_cs_checkboxcontent");
    }

    public static boolean isConnectRouterFeatureEnabled() {
        return enabled("app_connectrouter");
    }

    public static boolean isCostcoCreditCardV2Enabled(@Nullable String serialNumber) {
        return enabledFor("app_armor_costcocreditcard_v2", serialNumber);
    }

    public static boolean isCreateBasicProfileFeatureEnabled() {
        return enabled("app_spcbasicprofileintro_v2");
    }

    public static boolean isCreatePremiumProfileFeatureEnabled() {
        return enabled("app_spcpremiumprofileintro_v2");
    }

    public static boolean isDeferWiFIResetEnabled(@Nullable String serialNumber) {
        return enabledFor("app_deferwifireset", serialNumber);
    }

    public static boolean isDumaOsEnabled(@Nullable String serialNumber) {
        return enabledFor("app_dumaos", serialNumber);
    }

    public static boolean isEducationalSlidersFeatureEnabled() {
        return enabled("app_educationalsliders");
    }

    public static boolean isFwDeferFeatureEnabled() {
        return enabled("app_fwdefer");
    }

    public static boolean isInactiveArmorDeviceEnabled() {
        return enabled("app_inactivedevicethreatblocked");
    }

    public static boolean isIot6GhzEducationalSlidersFeatureEnabled() {
        return enabled("app_educationalsliders_iot_and_6ghz");
    }

    public static boolean isKidsAddSpcFeatureEnabled() {
        return enabled("app_addspc");
    }

    public static boolean isKidsCongratulationsFeatureEnabled() {
        return enabled("app_kidscongratulations");
    }

    public static boolean isKidsSetUpMyTimeFeatureEnabled() {
        return enabled("app_setupmytime");
    }

    public static boolean isLocPermissionAutoConnectEnabled() {
        return enabled("app_locpermissionautoconnect");
    }

    public static boolean isLteFwUpdateSupportedEnabled() {
        return enabled("app_isltefwupdatedsupported");
    }

    public static boolean isNativeArmorBillingEnabled(@Nullable String serialNumber) {
        return enabledFor("app_nativearmorbilling", serialNumber);
    }

    public static boolean isProSupportFeatureEnabledInCountry() {
        return enabled("app_pshomediscount");
    }

    public static boolean isProductRegOnboardingEnabled() {
        return enabled("app_productregonboarding");
    }

    /**
     * The flag key comes from the caller, so one method serves several education screens.
     */
    public static boolean isPushEduScreenFeatureEnabled(@NonNull String featureKey) {
        return enabled(featureKey);
    }

    public static boolean isRebootModemFeatureEnabled() {
        return enabled("app_rebootmodem");
    }

    /**
     * The caller supplies the flag key here too, and the same override rule applies.
     */
    public static boolean isRemindMeLaterLnFeatureEnabled(@NonNull String featureKey) {
        return enabled(featureKey);
    }

    public static boolean isRouterPowerOnSSOEnabled() {
        return enabled("app_routerpoweronsso");
    }

    public static boolean isSPCDiscountFeatureEnabled() {
        return enabled("app_spcdiscount");
    }

    public static boolean isSPCInstallMyTimeFeatureEnabled() {
        return enabled("app_installmytime_v1");
    }

    public static boolean isSPCTrialConfirmationFeatureEnabled() {
        return enabled("app_spctrialconfirmationpopup_v3");
    }

    public static boolean isSPCUpdateAclWorkaroundEnabled() {
        return enabled("app_spcupdateaclworkaround");
    }

    public static boolean isSPCWelPremiumExistingProfilesFeatureEnabled() {
        return enabled("app_spcwelcometopremium_existingprofiles");
    }

    public static boolean isSPCWelPremiumNoProfilesFeatureEnabled() {
        return enabled("app_spcwelcometopremium_noprofiles_v2");
    }

    public static boolean isSatelliteDeferralEnabled() {
        return enabled("app_defer_sat");
    }

    public static boolean isSkipDetectExpEnabled() {
        return enabled("app_skipdetectingproductscreen_v1");
    }

    public static boolean isSpcActPendingPaidPlanFeatureEnabled() {
        return enabled("app_spcactivationpending");
    }

    public static boolean isSpcBasicProfileCreatedFeatureEnabled() {
        return enabled("app_spcbasicprofilecreated_v2");
    }

    /**
     * Uses the same per-router decision as the other checks that take a serial number.
     */
    public static boolean isUserEligibleForNetgearPlus(@Nullable String serialNumber) {
        return enabledFor("app_netgearplus", serialNumber);
    }

    public static boolean isVAScanDisabled() {
        return enabled("app_vascandisabled");
    }

    public static boolean isWiFiRestartWaitTimeEnabled() {
        return enabled("app_wifirestartwaittime");
    }

    // endregion
}
