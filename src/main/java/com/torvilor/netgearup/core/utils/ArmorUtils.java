/*
 * Gathers static helpers for the armor security feature: subscription status and expiry checks,
 * recommendation ordering and suppression, matching armor SDK devices to the router's attached
 * devices, threat and push-notification lookups, share-link flows and a few dialogs. Its own state
 * lives only in static fields shared by the whole process. These are the device maps rebuilt by
 * createArmorActiveDeviceMap and read by getActiveDevices and getArmorDevice, the event-id map
 * filled by createNotificationMap, the router device id set by getRouterDevice, the box app id,
 * the total threat count used for pagination, and the sent-status map for recommendation events.
 * Those readers give empty or stale results until the matching builder has run for the current
 * data. Several methods also write to the database or to the passed RouterStatusModel, such as
 * notification purging and the armor status set when an updating alert is shown.
 */
package com.torvilor.netgearup.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.ThreatRequests;
import com.google.gson.Gson;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.analytics.storage.AnalyticsItem;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.DeleteRecommedationModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.anti_theft.SecurityOptions;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedObject;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.notification.ArmorPushMetaData;
import com.torvilor.netgearup.core.model.vo.notification.Notification;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.NetworkScanResult;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.NetworkScanSummary;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.NwScanVulnerabilitiesModel;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity;
import com.torvilor.netgearup.core.view.OverviewActivity;
import com.torvilor.netgearup.core.view.SettingsSelectionActivity;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDKInterface;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.nhora.armor.ArmorContract;
import com.torvilor.nhora.armor.ArmorContractKt;
import com.torvilor.nhora.armor.ArmorCostcoBundleExp;
import com.torvilor.nhora.armor.ArmorUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONObject;

/**
 * All members are static, so every caller in the process shares the same maps and flags, and the
 * class is never instantiated.
 */
public class ArmorUtils {
    private static final String TAG = "ArmorUtils";

    /**
     * Throws even when called through a subclass constructor, so no instance can exist.
     */
    protected ArmorUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Status and auto-renew string values kept for callers; none of these five is read inside this
     * class.
     */
    public static final String ARMOR_STATUS_EXPIRED = "expired";
    public static final String ARMOR_AUTO_RENEW_FALSE = "False";
    public static final String ARMOR_AUTO_RENEW_TRUE = "True";
    public static final String ARMOR_AUTO_RENEW_ON = "on";
    public static final String ARMOR_AUTO_RENEW_OFF = "off";

    /**
     * Service names compared with the router's service name: ARMOR_PRO and ARMOR_BASIC choose the
     * portal URL in getBDPortalUrl, and ARMOR_LIGHT chooses the light app id in
     * getBoxAppId(RouterStatusModel).
     */
    public static final String ARMOR_PRO = "armor-pro";
    public static final String ARMOR_BASIC = "armor-basic";
    public static final String ARMOR_LIGHT = "armor-light";
    public static final int DEFAULT_ARMOR_EXPIRY_DAYS = -1111111;

    // number of days for which threat is to be considered valid
    public static final int NOTIFICATION_CUTOFF_DAYS_THREATS = 60;
    // number of days for which vul is to be considered valid
    public static final int NOTIFICATION_CUTOFF_DAYS_VUL = 7;

    public static final int THREAT_DETAILS_REQUEST = 101;

    /**
     * Tracks which armor recommendation shown events were already sent
     */
    private static final Map<String, Boolean> ARMOR_RECOMMENDATION_SHOWN_MAP = new HashMap<>();


    /**
     * This method checks armor expiration with 30 days from current date
     *
     * @return true if expire in 30 days otherwise false
     */
    public static boolean isArmorExpirationWithIn30Days(long armorExpiryInMilliSec) {
        // The window is [now, now + 30 days), and 2592000000 ms is 30 × 86,400,000. With now at T,
        // an expiry at T + 10 days gives true. One at T − 1 day fails the second test because it
        // has already passed, and one at T + 31 days fails the first. The two log lines evaluate
        // each half separately for tracing.
        long currentTime = System.currentTimeMillis();
        // 30 days in milliseconds
        long timeForSafePeriod = currentTime + 2592000000L;
        NtgrLogger.ntgrLog(TAG, "Before condition added in isArmorExpirationWithIn30Days:" + (armorExpiryInMilliSec < timeForSafePeriod));
        NtgrLogger.ntgrLog(TAG, "After condition added in isArmorExpirationWithIn30Days:" + (armorExpiryInMilliSec >= currentTime));
        // Adding condition to check armor is still not expired if true than only it will be in safe period
        return (armorExpiryInMilliSec < timeForSafePeriod) && (armorExpiryInMilliSec >= currentTime);

    }

    /**
     * This method checks whether router supports armor or not
     *
     * @param deviceMode router device mode
     * @return true if supports otherwise false
     */
    public static boolean isNativeArmorEnable(double lantaVia, @Nullable String deviceMode) {
        // Delegates entirely to the feature-list helper with the router's lantaVia value and
        // device mode; nothing armor-specific is checked here.
        return FeatureListHelper.isLantaViaSupported(lantaVia, deviceMode);
    }

    /**
     * This method navigate to respective screen for different types of scoreType type
     *
     * @param scoreType   ScoreType Enum to form the recommendation navigation
     * @param rootMainBdV3 current {@link BaseActivity}
     */
    public static void armorRecommendationNav(@NonNull String scoreType, @Nullable BaseActivity rootMainBdV3) {
        // A null activity is ignored before any event or navigation, since every branch below
        // reads its router model and nav controller.
        if (rootMainBdV3 == null) {
            return;
        }
        // Each branch compares the string with a ScoreType constant's name, sends a CTA analytics
        // event with a short label and the router serial, then opens the screen that handles it.
        // The labels match those produced by getRecommendationTypeForGBEvent.
        if (scoreType.equals(SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("unprotecteddevices", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.navigateToUnprotectedList();
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_LATEST_FW.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("fwupdt", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            // The firmware branch hands the activity to the firmware handler, which decides
            // whether an update screen appears.
            rootMainBdV3.firmwareUpdateHandler.checkFWThenShowUpdate(rootMainBdV3);
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_2_4_G_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("wifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            // When newSmartConnectEnable is "1" the combined smart-connect WiFi screen opens; any
            // other value opens the band-specific 2.4 GHz screen by its title.
            if (rootMainBdV3.routerStatusModel.newSmartConnectEnable.equals("1")) {
                rootMainBdV3.navController.openWifiSettingActivityWithSmartCondition();
            } else {
                rootMainBdV3.navController.openWiFiSettingsScreen("2.4 GHz Details");
            }
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_5G_1_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("wifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            // A getSupports5G() value of 1 selects the screen titled "5 GHz Details"; any other
            // value selects "5 GHz 1 Details".
            if (rootMainBdV3.routerStatusModel.getSupports5G() == 1) {
                rootMainBdV3.navController.openWiFiSettingsScreen("5 GHz Details");
            } else {
                rootMainBdV3.navController.openWiFiSettingsScreen("5 GHz 1 Details");
            }
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_5G_2_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("wifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openWiFiSettingsScreen("5 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_6G_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("wifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());

            rootMainBdV3.navController.openWiFiSettingsScreen("6 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_2_4_G_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("guestwifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 2.4 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_5G_1_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("guestwifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            // Same choice as the main 5 GHz case, driven by getSupports5GGuest() and the guest
            // screen titles.
            if (rootMainBdV3.routerStatusModel.getSupports5GGuest() == 1) {
                rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 5 GHz Details");
            } else {
                rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 5 GHz 1 Details");
            }
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_5G_2_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("guestwifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 5 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_6G_ENCR.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("guestwifiunprotected", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 6 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_2_4_G_PWD.name())) {
            // The password branches mirror the encryption branches above band for band, with the
            // weakwifipwd or weakguestwifipwd label instead.
            NtgrEventManager.armorRecommendationCTAEvent("weakwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            if (rootMainBdV3.routerStatusModel.newSmartConnectEnable.equals("1")) {
                rootMainBdV3.navController.openWifiSettingActivityWithSmartCondition();
            } else {
                rootMainBdV3.navController.openWiFiSettingsScreen("2.4 GHz Details");
            }
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_5G_1_PWD.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("weakwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            if (rootMainBdV3.routerStatusModel.getSupports5G() == 1) {
                rootMainBdV3.navController.openWiFiSettingsScreen("5 GHz Details");
            } else {
                rootMainBdV3.navController.openWiFiSettingsScreen("5 GHz 1 Details");
            }
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_5G_2_PWD.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("weakwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openWiFiSettingsScreen("5 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_WIFI_6G_PWD.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("weakwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openWiFiSettingsScreen("6 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_2_4_G_PWD.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("weakguestwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 2.4 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_5G_1_PWD.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("weakguestwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            if (rootMainBdV3.routerStatusModel.getSupports5GGuest() == 1) {
                rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 5 GHz Details");
            } else {
                rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 5 GHz 1 Details");
            }
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_5G_2_PWD.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("weakguestwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 5 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_6G_PWD.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("weakguestwifipwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 6 GHz Details");
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_ADMIN_PWD.name())) {
            // The admin password, 2FA, armor-enabled, blocked-threat and vulnerable-device types
            // only send the CTA event; nothing is opened for them here.
            NtgrEventManager.armorRecommendationCTAEvent("weakadminpwd", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_2FA_ENABLED.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("2faoff", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_PUSH_ENABLED.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("notificationsoff", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            // The push type opens the notification settings for this activity.
            rootMainBdV3.navController.showNotificationSetting(rootMainBdV3);
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_REMOTE_MANAGEMENT.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("remoteoff", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.showRemoteActivity();
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_ENABLED.name())
                || scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_1_ENABLED.name())
                || scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_2_ENABLED.name())
                || scoreType.equals(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_6G_ENABLED.name())) {

            // The four guest-enabled types send no CTA event. The target depends on product type:
            // the guest 2.4 GHz screen when isOrbi() is true or the router is in mesh mode, the
            // WiFi type selection screen when isNighthawk() is true, and only a log otherwise.
            if (ProductTypeUtils.isOrbi() || ProductTypeUtils.isRouterInMeshMode(rootMainBdV3.routerStatusModel)) {
                rootMainBdV3.navController.openGuestWiFiSettingsScreen("Guest 2.4 GHz Details");
            } else if (ProductTypeUtils.isNighthawk()) {
                rootMainBdV3.navController.openWiFiTypeSelectionScreen(true);
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }

        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_CIRCLE_ENABLED.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("parentaloff", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
            rootMainBdV3.navController.showParentalControlSettingsScreen();
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("armoroff", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("threats", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
        } else if (scoreType.equals(SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES.name())) {
            NtgrEventManager.armorRecommendationCTAEvent("vulernabilties", "card", rootMainBdV3.routerStatusModel.getSerialNumber());
        } else {
            // Any string that matches none of the names above, including a misspelt one, only
            // produces a log line.
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
    }

    /**
     * A null response counts as disabled; only a BDStatus of exactly 1 counts as enabled.
     */
    public static boolean isArmorEnabled(@Nullable BaseResponseModel baseResponse) {
        return baseResponse != null && baseResponse.getBDStatus() == 1;
    }

    /**
     * this method is used to convert incoming DP value into pixels regardless of devices
     *
     * @param context active context
     * @param dp      value for which this issue occur i.e IN DPs
     * @return calculated pixel for incoming dp value
     */
    public static float getPixelFromDp(@NonNull Context context, float dp) {

        // convert into pixel as per device dimensions
        return dp * (context).getResources().getDisplayMetrics().density;

    }

    public static int getRoundedScore(float nativeArmorScore) {
        // Math.round on a float rounds half toward positive infinity: 72.5 becomes 73, 72.49
        // becomes 72, and -2.5 becomes -2.
        return Math.round(nativeArmorScore);
    }

    public static void saveLocallyLastUploadedScore(@NonNull LocalStorageModel localStorageModel, int score) {
        // The current time is saved before the score, so the stored date marks when this score was
        // recorded locally.
        localStorageModel.saveLastNativeScoreDate(System.currentTimeMillis());
        localStorageModel.saveLastNativeScore(score);
    }

    /**
     * this method is used to return correct portal url as per armor service: armor pro, armor basic or armor light
     *
     * @param baseResponseModel instance of {@link RouterStatusModel}
     * @return correct url for WebView
     */
    @NonNull
    public static String getBDPortalUrl(@Nullable String model, @Nullable RouterStatusModel baseResponseModel) {
        // The model string is only logged. Pro is tested first, then basic; everything else,
        // including a null router model, falls to the light URL. Each URL comes from ValHelper and
        // passes through escapePipelineChar before it is returned.
        NtgrLogger.ntgrLog(TAG, "getBDPortalUrl:: Router is " + model);
        String url;
        if (isArmorPro(baseResponseModel)) {
            NtgrLogger.ntgrLog(TAG, "getBDPortalUrl:: getBDPortalUrl: ArmorPro Returning Armor pro UrL");
            url = ValHelper.getInstance().escapePipelineChar(ValHelper.getInstance().valGetAUP());
            return url;

        } else if (isProdBoxBasic(baseResponseModel)) {
            NtgrLogger.ntgrLog(TAG, "getBDPortalUrl:: getBDPortalUrl: BoxBasic Returning armor basic URL");
            url = ValHelper.getInstance().escapePipelineChar(ValHelper.getInstance().valGetAUB());
            return url;
        } else {
            NtgrLogger.ntgrLog(TAG, "getBDPortalUrl:: BoxLight Returning armor light URL");
            url = ValHelper.getInstance().escapePipelineChar(ValHelper.getInstance().valGetAUL());
            return url;
        }

    }

    /**
     * True when the router's service name is exactly armor-basic. Failing that, it is true when
     * the process-wide box app id last stored through setBoxAppId is APP_ID_BOXSE. Since that
     * field starts as APP_ID_BOXLIGHT, the second route needs an earlier setBoxAppId call.
     */
    private static boolean isProdBoxBasic(@Nullable RouterStatusModel baseResponseModel) {
        NtgrLogger.ntgrLog(TAG, "isProdBoxBasic ");
        boolean isBoxBasic = false;
        if ((baseResponseModel != null && baseResponseModel.getBaseResponseModel() != null) && (!TextUtils.isEmpty(baseResponseModel.getBaseResponseModel().getServiceName())) && (baseResponseModel.getBaseResponseModel().getServiceName() != null)
                && baseResponseModel.getBaseResponseModel().getServiceName().equals(ARMOR_BASIC)) {
            isBoxBasic = true;
        } else if (getBoxAppId() == ThreatRequests.BOXAPPIDS.APP_ID_BOXSE) {
            isBoxBasic = true;
        }
        return isBoxBasic;
    }

    /**
     * Only an exact, case-sensitive match of the service name with armor-pro counts. A name with
     * surrounding spaces or different case gives false, unlike getBoxAppId(RouterStatusModel),
     * which trims before comparing.
     */
    private static boolean isArmorPro(@Nullable RouterStatusModel baseResponseModel) {
        NtgrLogger.ntgrLog(TAG, "isArmorPro");
        boolean isArmorPro = false;
        if ((baseResponseModel != null && baseResponseModel.getBaseResponseModel() != null) && (!TextUtils.isEmpty(baseResponseModel.getBaseResponseModel().getServiceName())) && (baseResponseModel.getBaseResponseModel().getServiceName() != null)) {
            if (baseResponseModel.getBaseResponseModel().getServiceName().equals(ARMOR_PRO)) {
                isArmorPro = true;
            }
        }
        return isArmorPro;
    }

    @NonNull
    public static ThreatRequests.BOXAPPIDS getBoxAppId() {
        // Returns the stored process-wide value, not one derived from a router; the overload that
        // takes a RouterStatusModel computes one without storing it.
        return boxAppId;
    }

    public static void setBoxAppId(@NonNull ThreatRequests.BOXAPPIDS boxAppId) {
        // Changes the value read by getBoxAppId() and therefore the second test in isProdBoxBasic.
        ArmorUtils.boxAppId = boxAppId;
    }

    /**
     * Starts as APP_ID_BOXLIGHT and changes only through setBoxAppId.
     */
    @NonNull
    private static ThreatRequests.BOXAPPIDS boxAppId = ThreatRequests.BOXAPPIDS.APP_ID_BOXLIGHT;

    /**
     * This method is used to show updating armor subscription alert if required else return false
     *
     * @param activity      instanceof {@link Activity}
     * @param model         instanceof {@link RouterStatusModel}
     * @param navController navigation controller
     * @return show alert if required else return false
     */
    public static boolean updatingArmorAlertIfReq(@NonNull Activity activity, @NonNull RouterStatusModel model, @NonNull NavController navController) {
        // Two paths set the router's armor status to 7, send a billing event and show an alert.
        // The first is a purchase dated today; the second is one accepted by
        // DateUtils.isPastPurchaseDate whose expiry is not within the next 30 days. Bought today
        // gives the day-one text, and bought earlier with expiry a year out gives the
        // support-number text. Bought earlier but expiring in 10 days gives no alert and false.
        // The purchase date string must be non-null because isEmpty is called on it.
        String purchasedDate = BillingSdkHandler.getArmorPaidPlanPurchasedDate(model);
        String expiryDate = BillingSdkHandler.getArmorExpiryDate(model);
        NtgrLogger.ntgrLog(TAG, "updatingArmorAlertIfReq() purchasedDate " + purchasedDate);

        if ((!purchasedDate.isEmpty() && DateUtils.isToday(DateUtils.getDateFromString(purchasedDate)))) {
            model.setArmorCurrentStatus(7);
            NtgrEventManager.armorBillingEvent("UpdatingStatus", model.getSerialNumber());
            showUpdatingArmorAlert(activity, activity.getString(R.string.armor_purchsed_day_one), navController);
            return true;
        } else if (!purchasedDate.isEmpty() && DateUtils.isPastPurchaseDate(DateUtils.getDateFromString(purchasedDate)) && !ArmorUtils.isArmorGoingToExpiry(expiryDate)) {
            model.setArmorCurrentStatus(7);
            NtgrEventManager.armorBillingEvent("UpdatingStatus24+", model.getSerialNumber());

            // The message for this path carries a support number, swapped for the experiment's
            // number when one is configured.
            String infoMsg = getPhoneNoFromOptimizely(activity);

            showUpdatingArmorAlert(activity, infoMsg, navController);
            return true;
        }
        // Reached with an empty purchase date or when neither case applies; the armor status is
        // then left unchanged.
        return false;
    }

    private static String getPhoneNoFromOptimizely(@NonNull Activity activity) {
        String infoNumber;

        NtgrLogger.ntgrLog(TAG, " isArmorInternationalEnabled " + OptimizelyHelper.isArmorInternationalEnabled() + " phoneNumber " + getArmorInterNationalPhoneExp().phoneNumber);
        // Both branches format the same string resource with the payment-expired status text. When
        // the experiment supplies a non-empty phone number, every occurrence of
        // getSupportPhoneNo() in the formatted text is replaced by it. If the text holds no such
        // number, replace leaves it as it is.
        if (!getArmorInterNationalPhoneExp().phoneNumber.isEmpty()) {
            String updatingMsg = activity.getString(R.string.armor_status_arm_pymt_exp);
            infoNumber = activity.getString(R.string.armor_purchsed_days_2orMore, updatingMsg);
            infoNumber = infoNumber.replace(ArmorUtils.getSupportPhoneNo(), getArmorInterNationalPhoneExp().phoneNumber);
        } else {
            String updatingMsg = activity.getString(R.string.armor_status_arm_pymt_exp);
            infoNumber = activity.getString(R.string.armor_purchsed_days_2orMore, updatingMsg);
        }
        return infoNumber;
    }

    private static void showUpdatingArmorAlert(final Activity activity, @NonNull final String message, @NonNull final NavController navController) {
        // The behaviour depends on the caller's screen. Overview and device-detail screens get the
        // alert after 500 ms. The settings selection screen instead closes the BD loader and opens
        // the BD settings screen at index 0, without showing the message. Any other activity gets
        // only a log.
        if (activity instanceof OverviewActivity) {
            NtgrLogger.ntgrLog(TAG, "showUpdatingArmorAlert() OverviewActivity() instance then show updating alert");
            // new Handler() with no looper argument binds to the calling thread's Looper, so this
            // must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(() -> navController.showAlertDialog(activity, message), 500);
        } else if (activity instanceof ConnectedDeviceDetailActivity) {
            NtgrLogger.ntgrLog(TAG, "showUpdatingArmorAlert() OverviewActivity() instance then show updating alert");
            new Handler().postDelayed(() -> navController.showAlertDialog(activity, message), 500);
        } else if (activity instanceof SettingsSelectionActivity) {
            NtgrLogger.ntgrLog(TAG, "showUpdatingArmorAlert() SettingsSelectionActivity() instance then goto BD setting screen");
            navController.finishBdLoaderActivity();
            navController.showBdSettingActivity(0);
        } else {
            NtgrLogger.ntgrLog(TAG, "showUpdatingArmorAlert() Ananoymous Activity");
        }
    }


    /**
     * This method checks the armor purchased date and current status of armor then decides whether state is updating armor or not
     *
     * @param purchasedDate date on which armor is purchased
     * @param model         instanceof {@link RouterStatusModel}
     * @return true if updating armor otherwise false
     */
    public static boolean isUpdatingArmor(@Nullable String purchasedDate, @NonNull RouterStatusModel model, @Nullable String expiryDate) {
        // All four must hold: a non-empty purchase date, and that date either today or accepted by
        // isPastPurchaseDate. The current status must be 2 or 7, and the expiry must not be within
        // the next 30 days. Status 7 set by updatingArmorAlertIfReq with expiry a year away gives
        // true; the same state with expiry in 5 days gives false.
        return ((purchasedDate != null && !purchasedDate.isEmpty()) && (DateUtils.isPastPurchaseDate(DateUtils.getDateFromString(purchasedDate)) || DateUtils.isToday(DateUtils.getDateFromString(purchasedDate))) && (model.getArmorCurrentStatus() == 2 || model.getArmorCurrentStatus() == 7) && !ArmorUtils.isArmorGoingToExpiry(expiryDate));
    }

    /**
     * This method is used to check whether armor billing is enabled
     *
     * @return true if enabled by Optimizely otherwise false
     */
    public static boolean isArmorBillingEnabled(@NonNull String serialNo) {
        // The result is only the remote feature flag for this serial; the build-config wording in
        // the log is not tested in this method.
        NtgrLogger.ntgrLog(TAG, "isArmorBillingEnabled buildConfig flag true Optimizely flag " + OptimizelyHelper.isNativeArmorBillingEnabled(serialNo));
        return OptimizelyHelper.isNativeArmorBillingEnabled(serialNo);
    }

    public static boolean isArmorGoingToExpiry(@Nullable String expiryDate) {
        // A null or empty expiry gives false. Otherwise the string is parsed by DateUtils and
        // tested with isArmorExpirationWithIn30Days, so an expiry already past also gives false.
        return (expiryDate != null && !expiryDate.isEmpty()) && isArmorExpirationWithIn30Days(DateUtils.getDateFromString(expiryDate).getTime());
    }

    /**
     * Plain process-wide flag with a getter and setter; nothing in this class reads it, so its
     * meaning is set by its callers.
     */
    private static boolean isAllowUpdatingList = false;

    public static boolean isAllowUpdatingList() {
        return isAllowUpdatingList;
    }

    public static void setAllowUpdatingList(boolean allowUpdatingList) {
        ArmorUtils.isAllowUpdatingList = allowUpdatingList;
    }

    /**
     * This structure is used for feature flip
     */
    private static class ArmorInterNationalPhoneExp extends OptimizelyExp {
        protected String phoneNumber = "";
        private boolean isFeatureEnabled = false;

        public ArmorInterNationalPhoneExp(String experimentKey) {
            super(experimentKey);
            isFeatureEnabled = OptimizelyHelper.isArmorInternationalEnabled();
            if (isFeatureEnabled) {
                // updateValue receives the variable and the current empty default, and its result
                // becomes the number.
                phoneNumber = updateValue(this.getFeatureVariableString("Phone_Number"), phoneNumber);
            }
        }
    }

    /**
     * Created lazily by the getter below and never reset in this class, so the flag and number
     * read at the first call hold for the rest of the process.
     */
    private static ArmorInterNationalPhoneExp armorInterNationalPhoneExp;

    @NonNull
    public static ArmorInterNationalPhoneExp getArmorInterNationalPhoneExp() {
        // The first call builds the experiment with its key; later calls reuse that instance.
        if (armorInterNationalPhoneExp == null) {
            armorInterNationalPhoneExp = new ArmorInterNationalPhoneExp("app_armorinternational");
        }
        return armorInterNationalPhoneExp;
    }

    public static void resetArmorStatusAndClearDeviceId(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        // Resets the armor status on the passed router model first, then clears the stored device
        // id in local storage; both are in-place changes on the passed objects.
        NtgrLogger.ntgrLog(TAG, "resetArmorStatusAndClearDeviceId");
        routerStatusModel.setArmorStatusToDefault();
        localStorageModel.clearDeviceId();
    }

    /**
     * This method return correct armor status based on current armor status of SDK and CHP
     *
     * @param subStatus  incoming armor status
     * @param expiryDate incoming expiry data
     * @return corrected armor status
     */
    public static int getCorrectArmorStatus(int subStatus, long expiryDate) {
        // Status 0 is trusted only while the expiry has not passed. A 0 with a past expiry becomes
        // 2, and a 0 with no expiry (0 or less) stays 0. Status 2 becomes 0 when LantaViaHandler
        // reports a purchase after expiry. Any other status, such as 1 or 7, is returned as given.
        // So (0, yesterday in ms) gives 2, and (2, any) with such a purchase gives 0.
        NtgrLogger.ntgrLog(TAG, "getCorrectArmorStatus subStatus :" + subStatus + ": expiryDate :" + expiryDate);
        if (subStatus == 0) {

            if (isArmorActuallyExpired(expiryDate))
                return 2;
            else return 0;
        } else if ((subStatus == 2 && LantaViaHandler.isArmorPurchasedAfterExpired())) {
            return 0;
        }
        return subStatus;
    }

    /**
     * This method is used to check whether armor is actually expired in reality or not
     *
     * @param expiryDate incoming expiry date in milliseconds
     * @return true if armor is actually expired otherwise false
     */
    public static boolean isArmorActuallyExpired(long expiryDate) {
        // Zero or a negative value means no expiry is known and counts as not expired. A positive
        // value strictly before the current time counts as expired, so an expiry equal to now is
        // not yet expired.
        if (expiryDate <= 0) {
            NtgrLogger.ntgrLog(TAG, "isArmorActuallyExpired expiry date not available expiryDate <= 0");
            return false;
        } else if (expiryDate < System.currentTimeMillis()) {
            NtgrLogger.ntgrLog(TAG, "isArmorActuallyExpired -> yes: expiry date is " + new Date(expiryDate));
            return true;
        } else {
            NtgrLogger.ntgrLog(TAG, "isArmorActuallyExpired -> No than return false");
            return false;
        }
    }

    @NonNull
    public static ThreatRequests.BOXAPPIDS getBoxAppId(@Nullable RouterStatusModel routerStatusModel) {
        // Defaults to APP_ID_BOXSE. A non-empty service name decides first: trimmed and equal to
        // armor-light gives APP_ID_BOXLIGHT, any other name APP_ID_BOXSE. Without one, the armor
        // config is compared with boxlight ignoring case. A service name of " armor-light " gives
        // BOXLIGHT, and a null model gives BOXSE. The result is not written to the static
        // boxAppId.
        ThreatRequests.BOXAPPIDS boxAppId = ThreatRequests.BOXAPPIDS.APP_ID_BOXSE;
        if (routerStatusModel != null && routerStatusModel.getBaseResponseModel() != null && !TextUtils.isEmpty(routerStatusModel.getBaseResponseModel().getServiceName())) {
            NtgrLogger.ntgrLog(TAG, "getBoxAppId -> service name is : " + routerStatusModel.getBaseResponseModel().getServiceName());
            boxAppId = routerStatusModel.getBaseResponseModel().getServiceName().trim().equals(ARMOR_LIGHT) ? ThreatRequests.BOXAPPIDS.APP_ID_BOXLIGHT : ThreatRequests.BOXAPPIDS.APP_ID_BOXSE;
        } else if (routerStatusModel != null && routerStatusModel.getArmorCfg() != null) {
            NtgrLogger.ntgrLog(TAG, "getBoxAppId -> : ArmorCgf = " + routerStatusModel.getArmorCfg());
            boxAppId = routerStatusModel.getArmorCfg().equalsIgnoreCase("boxlight") ? ThreatRequests.BOXAPPIDS.APP_ID_BOXLIGHT : ThreatRequests.BOXAPPIDS.APP_ID_BOXSE;
        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
        return boxAppId;
    }

    /**
     * this method is used to send the GB event
     *
     * @param securityScoreType   recommendation name
     * @param rootMainBdV3        current {@link BaseActivity}
     */
    public static void sendArmorRecommendationShownEvent(@Nullable String securityScoreType, @NonNull BaseActivity rootMainBdV3) {
        // Maps the type to its analytics label and sends the shown event only when a label exists.
        // It neither reads nor writes the sent-status map; that check is left to the two methods
        // below.
        NtgrLogger.ntgrLog(TAG, "sendArmorRecommendationShownEvent: type is :" + securityScoreType);
        String eventName = getRecommendationTypeForGBEvent(securityScoreType);
        if (!TextUtils.isEmpty(eventName)) {
            NtgrEventManager.armorRecommendationShownEvent(eventName, rootMainBdV3.routerStatusModel.getSerialNumber());
        }
    }

    /**
     * this method is used to set status of sent event
     *
     * @param recommendationType type of recommendation
     * @param status             true or false
     */
    public static void setArmorRecommendationShownEventSent(@NonNull String recommendationType, boolean status) {
        // Stores the status per type; a later call for the same type overwrites the earlier one.
        ARMOR_RECOMMENDATION_SHOWN_MAP.put(recommendationType, status);
    }

    /**
     * this method returns the status of recommendation sent or not
     *
     * @param recommendationType type of recommendation
     * @return true is sent otherwise false
     */
    public static boolean isArmorRecommendationShownEventSent(@Nullable String recommendationType) {
        Boolean status = ARMOR_RECOMMENDATION_SHOWN_MAP.get(recommendationType);
        NtgrLogger.ntgrLog(TAG, "isArmorRecommendationShownEventSent :" + recommendationType + " : value :" + status);
        // A type never stored, or stored as false, reads as not sent; Boolean.TRUE.equals also
        // turns a missing null status into false.
        return Boolean.TRUE.equals(status);
    }

    /**
     * this method is used to get recommendation after filtering unwanted recommendation on the basis of Local storage and DB state
     *
     * @param routerStatusModel instance of {@link RouterStatusModel}
     * @param db                instance of {@link DatabaseManager}
     * @return recommendation after filtering unwanted recommendation
     */
    @NonNull
    public static List<SecurityScoreModel> getRecommendationList(@NonNull RouterStatusModel routerStatusModel, @NonNull DatabaseManager db) {
        // The list is assembled in a fixed order before the push item is moved to the front:
        // remote-management item, then guest-WiFi item, then the DB query results.
        NtgrLogger.ntgrLog(TAG, "getRecommendationList");
        List<SecurityScoreModel> riskSecurityData = new ArrayList<>();

        // Remote management is recommended only for an unclaimed router while the app is not in
        // remote mode, and only if the DB holds a row for that type.
        if (!routerStatusModel.isClaimed() && !GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
            SecurityScoreModel model = db.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_REMOTE_MANAGEMENT.name());
            if (model != null) {
                riskSecurityData.add(model);
            }
        }

        // The guest bands are checked in turn, stopping at the first enabled one, and a null band
        // status counts as disabled. The guest-WiFi recommendation is added only when no band is
        // enabled, so one enabled band suppresses it.
        boolean isGuest9Point = (routerStatusModel.getGuestStatus() != null && routerStatusModel.getGuestStatus().getEnabled());

        if (!isGuest9Point) {
            isGuest9Point = (routerStatusModel.getGuest5GStatus() != null && routerStatusModel.getGuest5GStatus().getEnabled());
        }

        if (!isGuest9Point) {
            isGuest9Point = (routerStatusModel.getGuest5G1Status() != null && routerStatusModel.getGuest5G1Status().getEnabled());
        }

        if (!isGuest9Point) {
            isGuest9Point = (routerStatusModel.getGuest6GStatus() != null && routerStatusModel.getGuest6GStatus().getEnabled());
        }

        if (!isGuest9Point) {
            SecurityScoreModel model = db.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_ENABLED.name());
            if (model != null) {
                riskSecurityData.add(model);
            }
        }

        // Rows from this DB query are appended in the order returned; a null result adds nothing.
        List<SecurityScoreModel> recommendationList = db.getDataWhereInclueZeroAndProrityNEZero();

        if (recommendationList != null) {
            riskSecurityData.addAll(recommendationList);
        }
        // The finished list always goes through movePushEnableRecomToTop, so a push
        // recommendation, if present, is shown first.
        return movePushEnableRecomToTop(riskSecurityData);

    }

    /**
     * this method makes sure that push recommendation is shown at the top
     *
     * @param riskSecurityData : recommendation list
     * @return if push is found not at 0th position it will move it and return it else return original list
     */
    @Nullable
    public static List<SecurityScoreModel> movePushEnableRecomToTop(@Nullable List<SecurityScoreModel> riskSecurityData) {
        // Only the first push entry is looked for. If it is already at index 0 the same list
        // object is returned untouched. Otherwise it is removed from the passed list, which the
        // caller therefore sees shortened, and a new list is built with it in front. [A, PUSH, B]
        // gives a new [PUSH, A, B] and leaves the input as [A, B]. A list without push is copied
        // unchanged, and null input gives a new empty list.
        NtgrLogger.ntgrLog(TAG, "movePushEnableRecomToTop");
        if (riskSecurityData == null) {
            NtgrLogger.ntgrLog(TAG, "movePushEnableRecomToTop received data is null");
            return new ArrayList<>();
        }
        List<SecurityScoreModel> modelList = new ArrayList<>();
        SecurityScoreModel modelForPush = null;
        for (int cnt = 0; cnt < riskSecurityData.size(); cnt++) {
            NtgrLogger.ntgrLog(TAG, " movePushEnableRecomToTop-> " + riskSecurityData.get(cnt).getType() + " size is: " + riskSecurityData.size());
            if (cnt == 0 && riskSecurityData.get(cnt).getType().equals(SecurityScoreInit.ScoreType.ST_PUSH_ENABLED.name())) {
                NtgrLogger.ntgrLog(TAG, " movePushEnableRecomToTop-> push type found at 0 position");
                return riskSecurityData;
            } else if (riskSecurityData.get(cnt).getType().equals(SecurityScoreInit.ScoreType.ST_PUSH_ENABLED.name())) {
                NtgrLogger.ntgrLog(TAG, " movePushEnableRecomToTop-> push type found at position" + cnt);
                modelForPush = riskSecurityData.get(cnt);
                // Removing inside the indexed loop works only because the loop breaks immediately
                // afterwards.
                riskSecurityData.remove(cnt);
                break;
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        }
        if (modelForPush != null) {
            modelList.add(modelForPush);
        }
        modelList.addAll(riskSecurityData);
        return modelList;
    }

    /**
     * this is a generic function which is used by different screen to get Magic Link and depending on response screen proceed with error handling
     *
     * @param macAddress        alert for which request is generated
     * @param rootMainBdV3      is the instance of current activity
     * @param nativeArmorSDK    is the native sdk instance
     * @param navigationControl to navigate to next screen
     */
    public static void getLinkToShareAndProceed(@Nullable final String macAddress,
                                                @NonNull BaseActivity rootMainBdV3,
                                                @NonNull NativeArmorSDK nativeArmorSDK,
                                                @NonNull NavController navigationControl) {
        // Asks the SDK for a share link while a please-wait message shows. Both outcomes open the
        // share-instructions screen for the same MAC: the parsed SDK link on success, the fixed
        // link from getBdAppUrl on error. The user always gets a link. Each outcome also sends a
        // debug log of whether the link was available, with the cloud error id on failure.
        NtgrLogger.ntgrLog(TAG, "getLinkToShare");
        nativeArmorSDK.getLinkFromBDSDK(rootMainBdV3, true,
                rootMainBdV3.getString(R.string.please_wait), new NativeArmorSDKInterface() {
                    @Override
                    public void onSuccess(@NonNull Object object) {
                        NtgrLogger.ntgrLog(TAG, "getLinkToShare -> onSuccess");
                        NtgrEventManager.sendDebugLog("IsMagicLinkAvailable", String.valueOf(true));
                        // The SDK result object is turned to text and parsed by CDManagmentHelper
                        // to extract the link.
                        navigationControl.showShareBDAppLinkInstructions(macAddress, CDManagmentHelper.parseAndReturnLink(object.toString()));
                    }

                    @Override
                    public void onError(@NonNull DataError dataError) {
                        NtgrLogger.ntgrLog(TAG, "getLinkToShare -> onError");
                        NtgrEventManager.sendDebugLog("IsMagicLinkAvailable", String.valueOf(false), dataError.getCloudErrorId());
                        navigationControl.showShareBDAppLinkInstructions(macAddress, getBdAppUrl());
                    }
                });
    }

    @NonNull
    public static ShieldedThreatDetail findAndReturnThreatObject(@Nullable List<ShieldedThreatDetail> threatDetails, @Nullable ShieldedThreatDetail incomingObj) {
        // Matches on threat type, object type and subtype, each compared ignoring case; the app id
        // is logged but not compared. The first match in list order is returned as the list's own
        // instance. A null argument or no match gives a fresh empty ShieldedThreatDetail, so
        // callers never get null.
        NtgrLogger.ntgrLog(TAG, "findAndReturnThreatObject ");
        ShieldedThreatDetail matchedObj = new ShieldedThreatDetail();
        if (incomingObj == null || threatDetails == null) {
            NtgrLogger.ntgrLog(TAG, "findAndReturnThreatObject data passed is null ");
            return matchedObj;
        }
        NtgrLogger.ntgrLog(TAG, "findAndReturnThreatObject :appId:" + incomingObj.getAppId() + " :type:" + incomingObj.getThreatType() + " :objectType:" + incomingObj.getObjectType() + " :subType:" + incomingObj.getThreatSubType());
        // find a threat in list with same type, object type and sub type as the incoming object
        for (ShieldedThreatDetail obj : threatDetails) {
            if (obj.getThreatType().equalsIgnoreCase(incomingObj.getThreatType()) && obj.getObjectType().equalsIgnoreCase(incomingObj.getObjectType()) && obj.getThreatSubType().equalsIgnoreCase(incomingObj.getThreatSubType())) {
                NtgrLogger.ntgrLog(TAG, "findAndReturnThreatObject data matched ");
                return obj;
            }
        }
        NtgrLogger.ntgrLog(TAG, "findAndReturnThreatObject data not matched ");
        return matchedObj;
    }

    public static void deleteRecommendation(@Nullable List<SecurityScoreModel> securityScoreModels, @Nullable SecurityScoreModel securityScoreModel, @Nullable DatabaseManager db, @NonNull String serialNumber) {
        // Records the removal of one recommendation for one router, then re-filters the whole
        // list. With no stored record, or an invalid one, a delete event is sent when the type has
        // a label and a new record is stored with the current time. An existing valid record at
        // most 90 days old is left alone. An older one is deleted so the recommendation can appear
        // again.
        NtgrLogger.ntgrLog(TAG, "deleteRecommendation");
        if (securityScoreModels != null && securityScoreModel != null && db != null && !TextUtils.isEmpty(serialNumber)) {
            DeleteRecommedationModel deleteRecommedation = db.getRecommendationDataFromQuery(securityScoreModel.getType(), serialNumber);
            if (deleteRecommedation == null || !deleteRecommedation.isValidData()) {
                String gbString = getRecommendationTypeForGBEvent(securityScoreModel.getType());
                if (!TextUtils.isEmpty(gbString)) {
                    NtgrEventManager.armorRecommendationDeleteEvent(gbString, serialNumber);
                }
                deleteRecommedation = new DeleteRecommedationModel(securityScoreModel.getType(), serialNumber, DateTime.now().toString());
                db.insertDataInDeleteRecommendationTable(deleteRecommedation);
            } else {
                // Whole days between the stored timestamp and now, in local time. A record stored
                // on day 1 and checked on day 91 gives 90, still inside the window; checked on day
                // 92 it gives 91 and the record is removed.
                int diffBtwBothTime = Days.daysBetween(DateTime.parse(deleteRecommedation.getDatetime()).toLocalDateTime(), DateTime.now().toLocalDateTime()).getDays();
                if (diffBtwBothTime <= 90) {
                    NtgrLogger.ntgrLog(TAG, " deleteRecommendation -> Issue this data should not exists Criteria:" + deleteRecommedation.getType());
                } else {
                    db.deleteDeleteRecommendationData(deleteRecommedation);
                }
            }
        }

        if (securityScoreModels != null) {
            // Filtering runs even when the record step above was skipped for a null model or
            // database; checkDataForDeleteRecommendation does its own null checks.
            checkDataForDeleteRecommendation(securityScoreModels, db, serialNumber);
        } else {
            NtgrLogger.ntgrLog(TAG, "deleteRecommendation -> securityScoreModelList is null");
        }
    }

    /**
     * this method is used to filter recommadation list on the basis of days past after deleting recommendation
     *
     * @param securityScoreModels security list
     * @param db                  database
     * @param serialNumber        router serial
     */
    public static void checkDataForDeleteRecommendation(@Nullable List<SecurityScoreModel> securityScoreModels, @Nullable DatabaseManager db, @Nullable String serialNumber) {
        // Removes in place each recommendation whose type has a valid delete record for this
        // serial at most 90 days old. A record older than that is dropped from the table and its
        // recommendation stays. With records 10 and 120 days old for two types, the first item
        // goes and the second stays. Removing through the iterator avoids the
        // concurrent-modification error a direct list removal would raise inside this loop.
        NtgrLogger.ntgrLog(TAG, "checkDataForDeleteRecommendation");
        if (securityScoreModels != null && db != null && !TextUtils.isEmpty(serialNumber)) {
            Iterator<SecurityScoreModel> itr = securityScoreModels.iterator();
            while (itr.hasNext()) {
                String securityItem = itr.next().getType();
                DeleteRecommedationModel deleteRecommedation = db.getRecommendationDataFromQuery(securityItem, serialNumber);
                if (deleteRecommedation != null && deleteRecommedation.isValidData()) {
                    int diffBtwBothTime = Days.daysBetween(DateTime.parse(deleteRecommedation.getDatetime()).toLocalDateTime(), DateTime.now().toLocalDateTime()).getDays();
                    if (diffBtwBothTime <= 90) {
                        itr.remove();
                    } else {
                        db.deleteDeleteRecommendationData(deleteRecommedation);
                    }
                }
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "checkDataForDeleteRecommendation-> some data is null");
        }
    }

    @NonNull
    private static String getRecommendationTypeForGBEvent(@Nullable String securityItem) {
        // Turns a score type name into the short label sent with analytics events. Each group of
        // bands shares one label, and the four guest-enabled types share guestwifioff. A type with
        // no case gives an empty string, which both callers in this class treat as sending no
        // event.
        String type = "";
        switch (SecurityScoreInit.ScoreType.valueOfScoreType(securityItem)) {
            case ST_VULNERABLE_DEVICES:
                type = "vulernabilties";
                break;
            case ST_BLOCKED_THREATS:
                type = "threats";
                break;
            case ST_ARMOR_ENABLED:
                type = "armoroff";
                break;
            case ST_GUEST_WIFI_ENABLED:
            case ST_GUEST_WIFI_5G_1_ENABLED:
            case ST_GUEST_WIFI_5G_2_ENABLED:
            case ST_GUEST_WIFI_6G_ENABLED:
                type = "guestwifioff";
                break;
            case ST_CIRCLE_ENABLED:
                type = "parentaloff";
                break;
            case ST_REMOTE_MANAGEMENT:
                type = "remoteoff";
                break;
            case ST_PUSH_ENABLED:
                type = "notificationsoff";
                break;
            case ST_2FA_ENABLED:
                type = "2faoff";
                break;
            case ST_ADMIN_PWD:
                type = "weakadminpwd";
                break;
            case ST_GUEST_6G_PWD:
            case ST_GUEST_5G_2_PWD:
            case ST_GUEST_5G_1_PWD:
            case ST_GUEST_2_4_G_PWD:
                type = "weakguestwifipwd";
                break;
            case ST_WIFI_6G_PWD:
            case ST_WIFI_5G_2_PWD:
            case ST_WIFI_5G_1_PWD:
            case ST_WIFI_2_4_G_PWD:
                type = "weakwifipwd";
                break;
            case ST_GUEST_6G_ENCR:
            case ST_GUEST_5G_2_ENCR:
            case ST_GUEST_5G_1_ENCR:
            case ST_GUEST_2_4_G_ENCR:
                type = "guestwifiunprotected";
                break;
            case ST_WIFI_6G_ENCR:
            case ST_WIFI_5G_2_ENCR:
            case ST_WIFI_5G_1_ENCR:
            case ST_WIFI_2_4_G_ENCR:
                type = "wifiunprotected";
                break;
            case ST_LATEST_FW:
                type = "fwupdt";
                break;
            case ST_LOCAL_PROTECTION:
                type = "unprotecteddevices";
                break;
            default:
                break;
        }
        NtgrLogger.ntgrLog(TAG, "getRecommendationTypeForGBEvent -> Recommendation Type found for GB event is:" + type);
        return type;
    }

    /**
     * Tells if uploading score to chp cloud is in progress
     */
    public enum UploadScoreType {
        /**
         * No member of this class reads or sets these states.
         */
        UPLOAD_SCORE_INITIALISE,
        UPLOAD_SCORE_DISABLED,
        UPLOAD_SCORE_ENABLED,
    }

    /**
     * Map of armor device id to mac address for armor devices which are attached to the router
     */
    @NonNull
    private static Map<String, String> armorActiveDeviceMacMap = new HashMap<>();
    /**
     * Upper-cased MAC addresses of devices attached to the router, used as a set: every value is
     * an empty string. Both createArmorActiveDeviceMap and getArmorActiveDevices clear and refill
     * it, and getActiveMac reads it, so it reflects whichever of the two ran last.
     */
    @NonNull
    private static Map<String, String> attachedDeviceMap = new HashMap<>();

    /**
     *
     * @param routerMacAddress router mac address
     * @param bdDeviceList     armor devices
     * @param attachedDevices  router attached devices
     */
    public static void createArmorActiveDeviceMap(@NonNull List<AttachedDevice> attachedDevices, @NonNull List<DeviceList> bdDeviceList, @Nullable String routerMacAddress) {
        // Rebuilds three shared maps from scratch: the attached MAC set, device id to MAC for
        // armor devices present on the network, and device id to full armor device. All three are
        // cleared first, so an empty input list leaves them empty. A device counts as present when
        // its first MAC, upper-cased, is attached, or when it equals the router MAC ignoring case.
        // Its other MACs are not checked here.
        NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap:  attachedDevices.size " + attachedDevices.size() + "   armorDeviceList : " + bdDeviceList.size());
        attachedDeviceMap.clear();
        armorActiveDeviceMacMap.clear();
        armorDevicesMap.clear();
        if (!attachedDevices.isEmpty() && !bdDeviceList.isEmpty()) {

            for (AttachedDevice attachedDevice : attachedDevices) {
                NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap: attachedDevice " + attachedDevice);
                if (!attachedDeviceMap.containsKey(attachedDevice.getMacAddress())) {
                    attachedDeviceMap.put(attachedDevice.getMacAddress().toUpperCase(Locale.ROOT), "");
                }
            }
            NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap: after update attachedDeviceMap keys " + attachedDeviceMap.keySet());
            NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap: attachedDeviceMap values " + attachedDeviceMap.values());

            for (DeviceList deviceList : bdDeviceList) {

                if (deviceList != null && isValidMac(deviceList)) {
                    NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap: deviceList mac " + deviceList.getMacs().get(0) + " device id " + deviceList.getDeviceId());
                    NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap: deviceList macs size  " + deviceList.getMacs().size() + " device name " + deviceList.getDisplayName());
                    if (attachedDeviceMap.containsKey(deviceList.getMacs().get(0).toUpperCase(Locale.ROOT))) {
                        // Stored MACs are upper-cased with Locale.ROOT so that lookups do not
                        // depend on the phone's locale.
                        armorActiveDeviceMacMap.put(deviceList.getDeviceId(), deviceList.getMacs().get(0).toUpperCase(Locale.ROOT));
                        NtgrLogger.ntgrLog("createArmorActiveDeviceMap", "device added with mac " + deviceList.getMacs().get(0) + "" + ":: and deviceId:" + deviceList.getDeviceId());
                    } else if (!TextUtils.isEmpty(routerMacAddress) && routerMacAddress.equalsIgnoreCase(deviceList.getMacs().get(0))) {
                        NtgrLogger.ntgrLog("createArmorActiveDeviceMap", "router added ");
                        armorActiveDeviceMacMap.put(deviceList.getDeviceId(), deviceList.getMacs().get(0).toUpperCase(Locale.ROOT));
                    } else {
                        NtgrLogger.ntgrLog(TAG, "No action required device mac " + deviceList.getMacs());
                    }
                } else {
                    NtgrLogger.ntgrLog(TAG, "mac is not valid for : " + deviceList);
                }

                // to get device name and save the details
                if (deviceList != null && deviceList.getDeviceId() != null) {
                    // Every non-null device with an id is stored here, even one whose MAC is
                    // invalid or not attached, so details stay available through getArmorDevice
                    // for devices that are not present.
                    armorDevicesMap.put(deviceList.getDeviceId(), deviceList);
                }
            }
        }

        NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap armor Active Device Mac Map size: " + armorActiveDeviceMacMap.size() + " armor Active Device Mac Map key = " + armorActiveDeviceMacMap.keySet());
        NtgrLogger.ntgrLog(TAG, "createArmorActiveDeviceMap  armor Devices Map size : " + armorDevicesMap.size() + "  armor Devices Map key " + armorDevicesMap.keySet());
    }

    @NonNull
    public static List<DeviceList> getArmorActiveDevices(@NonNull List<AttachedDevice> attachedDevices, @NonNull List<DeviceList> bdDeviceList, @Nullable String routerMacAddress) {
        // Returns a new list of armor devices present on the network without touching
        // armorActiveDeviceMacMap or armorDevicesMap. Unlike createArmorActiveDeviceMap, any of a
        // device's MACs can match an attached device through getActiveMac, but only the first MAC
        // is compared with the router MAC. A device with MACs [x, y] where only y is attached is
        // included here but not in the active map.
        NtgrLogger.ntgrLog(TAG, "getArmorActiveDevices: attachedDevices: " + attachedDevices.size() + ", bdDevices: " + bdDeviceList.size());
        // The shared attached set must be cleared and refilled before the device loop, because
        // getActiveMac reads it.
        attachedDeviceMap.clear();
        List<DeviceList> activeDevices = new ArrayList<>();
        if (!attachedDevices.isEmpty() && !bdDeviceList.isEmpty()) {

            for (AttachedDevice attachedDevice : attachedDevices) {
                NtgrLogger.ntgrLog(TAG, "getArmorActiveDevices: attachedDevice " + attachedDevice);
                if (!attachedDeviceMap.containsKey(attachedDevice.getMacAddress().toUpperCase(Locale.ROOT))) {
                    attachedDeviceMap.put(attachedDevice.getMacAddress().toUpperCase(Locale.ROOT), "");
                }
            }

            for (DeviceList deviceList : bdDeviceList) {

                if (deviceList != null && isValidMac(deviceList)) {
                    String attachedDevice = getActiveMac(deviceList);
                    if (!TextUtils.isEmpty(attachedDevice)) {
                        activeDevices.add(deviceList);
                        NtgrLogger.ntgrLog("getArmorActiveDevices", "device added with mac " + attachedDevice + "" + ":: and deviceId:" + deviceList.getDeviceId());
                    } else if (!TextUtils.isEmpty(routerMacAddress) && routerMacAddress.toUpperCase(Locale.ROOT).equals(deviceList.getMacs().get(0).toUpperCase(Locale.ROOT))) {
                        NtgrLogger.ntgrLog("getArmorActiveDevices", "router added ");
                        activeDevices.add(deviceList);
                    } else {
                        NtgrLogger.ntgrLog(TAG, "No action required");
                    }
                } else {
                    String deviceName = "devicle is null";
                    if (deviceList != null && deviceList.getDisplayName() != null) {
                        deviceName = deviceList.getDisplayName();
                    }
                    NtgrLogger.ntgrLog(TAG, "mac is not valid for :" + deviceName);
                }
            }
        }
        return activeDevices;
    }

    @NonNull
    private static String getActiveMac(@NonNull DeviceList deviceList) {
        // Returns the first of the device's MACs, in its original case, whose upper-cased form is
        // in attachedDeviceMap; an empty string means none is attached.
        for (String mac : deviceList.getMacs()) {
            if (attachedDeviceMap.containsKey(mac.toUpperCase(Locale.ROOT))) {
                return mac;
            }
        }
        return "";
    }

    private static boolean isValidMac(@NonNull DeviceList deviceList) {
        // Only the first entry decides: a null or empty list, or an empty first MAC, makes the
        // device invalid even when later entries are set.
        List<String> macs = deviceList.getMacs();
        NtgrLogger.ntgrLog(TAG, "isValidMac: macs =  " + macs);
        return macs != null && !macs.isEmpty() && !org.apache.commons.lang3.StringUtils.isEmpty(macs.get(0));
    }

    @NonNull
    public static Map<String, String> getArmorActiveDeviceMacMap() {
        // Returns the live shared map rather than a copy, so callers see later rebuilds and any
        // change they make affects every other reader.
        return armorActiveDeviceMacMap;
    }

    @NonNull
    public static NwScanVulnerabilitiesModel getNwScanVulnerabilitiesModel(@NonNull String nwScanVulnerabilitiesResponse) {
        // Accepts two JSON shapes. An object with a result key is taken as the full envelope and
        // parsed directly. Any other object is parsed as the result itself and wrapped with id 1
        // and jsonrpc 2.0. Text that is not a JSON object, or any other parse failure, is logged
        // and leaves the empty model, so null is never returned.
        NtgrLogger.ntgrLog(TAG, "NwScanVulnerabilitiesModel: response is: " + nwScanVulnerabilitiesResponse);
        NwScanVulnerabilitiesModel nwScanVulnerabilitiesModel = new NwScanVulnerabilitiesModel();
        try {
            JSONObject jsonObject = new JSONObject(nwScanVulnerabilitiesResponse);
            if (jsonObject.has("result")) {
                // json has the result this json is having the id and jsonrpc
                nwScanVulnerabilitiesModel = new Gson().fromJson(nwScanVulnerabilitiesResponse, NwScanVulnerabilitiesModel.class);
            } else {
                // if only result than here we need to add values manually
                NetworkScanResult networkScanResult = new Gson().fromJson(nwScanVulnerabilitiesResponse, NetworkScanResult.class);
                nwScanVulnerabilitiesModel.setId(1);
                nwScanVulnerabilitiesModel.setJsonrpc("2.0");
                nwScanVulnerabilitiesModel.setResult(networkScanResult);

            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "NwScanVulnerabilitiesModel -> exception in parsing", e);
        }
        return nwScanVulnerabilitiesModel;
    }

    @NonNull
    public static DeviceList getRouterDevice(@NonNull RouterStatusModel routerStatusModel) {
        // Finds the router in the SDK device list by comparing each device's first MAC, colons
        // removed, with lanMacAddress ignoring case, so "AA:BB:CC:DD:EE:FF" matches
        // "aabbccddeeff". On a match it also stores that device id in routerDeviceId. With no LAN
        // MAC, no list or no match, an empty DeviceList is returned and routerDeviceId keeps its
        // old value.
        NtgrLogger.ntgrLog(TAG, "getRouterDevice called " + "routerStatusModel.lanMacAddress = " + routerStatusModel.lanMacAddress);

        if (routerStatusModel.lanMacAddress != null) {
            NtgrLogger.ntgrLog(TAG, "getRouterDevice  routerStatusModel.lanMacAddress " + routerStatusModel.lanMacAddress);
        }
        if (routerStatusModel.getNativeArmorSdkDeviceList() != null) {
            NtgrLogger.ntgrLog(TAG, "getRouterDevice routerStatusModel.getNativeArmorSdkDeviceList() size " + routerStatusModel.getNativeArmorSdkDeviceList().size());
        }

        if (routerStatusModel.lanMacAddress != null && !routerStatusModel.lanMacAddress.equals("") && routerStatusModel.getNativeArmorSdkDeviceList() != null) {
            NtgrLogger.ntgrLog(TAG, "getRouterDevice getNativeArmorSdkDeviceList " + routerStatusModel.getNativeArmorSdkDeviceList() + "\n routerStatusModel.lanMacAddress  = " + routerStatusModel.lanMacAddress);

            for (DeviceList device : routerStatusModel.getNativeArmorSdkDeviceList()) {

                if (device.getMacs() != null && !device.getMacs().isEmpty()) {
                    String mac = device.getMacs().get(0);

                    NtgrLogger.ntgrLog(TAG, "macAddress.replace(\":\", \"\") " + mac.replace(":", "") + "   and routerStatusModel.lanMacAddress " + routerStatusModel.lanMacAddress);
                    if (mac.replace(":", "").equalsIgnoreCase(routerStatusModel.lanMacAddress)) {
                        NtgrLogger.ntgrLog(TAG, "getRouterDevice : " + "Returning device id = " + device.getDeviceId() + " macAddress " + mac + " device type  " + device.getDeviceType());
                        routerDeviceId = device.getDeviceId();
                        return device;
                    } else {
                        NtgrLogger.ntgrLog(TAG, "getRouterDevice : " + "macAddress " + mac + " device type  " + device.getDeviceType());
                    }
                }
            }
        }
        NtgrLogger.ntgrLog(TAG, "getRouterDevice : " + "Either device is list is empty or no MAC address matched.");
        return new DeviceList();
    }

    public static void checkRouterIdInitialized(@NonNull RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog(TAG, "checkRouterIdInitialized  before update routerDeviceId =  " + routerDeviceId);
        // getRouterDevice is called only while routerDeviceId is still empty. The returned device
        // serves only the log, since the id itself is written inside getRouterDevice on a match.
        if (TextUtils.isEmpty(routerDeviceId)) {
            DeviceList routerDevelist = getRouterDevice(routerStatusModel);
            NtgrLogger.ntgrLog(TAG, "checkRouterIdInitialized  routerDeviceId =  " + routerDevelist.getDeviceId());
        }
    }

    public static boolean isEnableArmorWhitelisting() {
        // Returns true with no condition.
        return true;
    }

    private static boolean isArmorThreatPaginationEnable() {
        // Returns true, so the pagination checks below depend only on their other conditions.
        return true;
    }

    /**
     * Public and mutable; written by getRouterDevice on a match, and its emptiness decides whether
     * checkRouterIdInitialized searches again.
     */
    @NonNull
    public static String routerDeviceId = "";

    /**
     * Total threat count set from outside through setTotalThreats; the pagination checks read it.
     */
    private static int totalThreats = 0;

    /**
     * This method sets scanned devices and vulnerability count from network scan result for active devices
     *
     * @param routerStatusModel instance of {@link RouterStatusModel}
     * @param armorActiveDeviceMacMap active armor devices
     */
    public static void setDeviceScannedAndVulnerabilityCount(@NonNull RouterStatusModel routerStatusModel, @NonNull Map<String, String> armorActiveDeviceMacMap) {
        // Walks the scan summaries and keeps those whose device id is a key of the passed active
        // map. For each, it adds the matching SDK device, or an empty DeviceList when the id is
        // absent from the SDK list. It also adds the size of that device's summary to the count.
        // Two active devices with 3 and 2 entries plus an inactive one with 4 give a count of 5.
        // With no scan result or summary, the model's previous values stay.
        NtgrLogger.ntgrLog(TAG, "setDeviceScannedAndVulnerabilityCount");
        List<DeviceList> scannedList  = new ArrayList<>();
        if (routerStatusModel.getNwScanVulnerabilitisModel() != null && routerStatusModel.getNwScanVulnerabilitisModel().getResult() != null && routerStatusModel.getNwScanVulnerabilitisModel().getResult().getSummary() != null && !routerStatusModel.getNwScanVulnerabilitisModel().getResult().getSummary().isEmpty()) {
            int vulCnt = 0;
            for (NetworkScanSummary obj : routerStatusModel.getNwScanVulnerabilitisModel().getResult().getSummary()) {
                if (armorActiveDeviceMacMap.containsKey(obj.getDeviceId())) {
                    NtgrLogger.ntgrLog(TAG, "setDeviceScannedAndVulnerabilityCount scanned device found in active devices: for mac: " + armorActiveDeviceMacMap.get(obj.getDeviceId()));
                    scannedList .add(getBDSDKDevice(obj.getDeviceId(), routerStatusModel.getNativeArmorSdkDeviceList()));
                    // in this calculate vulnerability count
                    if (obj.getDeviceSummary() != null) {
                        vulCnt = vulCnt + obj.getDeviceSummary().size();
                    }
                }
            }
            // update security score for devices and vulnerability
            routerStatusModel.setScannedDevices(scannedList);
            routerStatusModel.setVulnerabilityCount(vulCnt);
        }
        NtgrLogger.ntgrLog(TAG, "setDeviceScannedAndVulnerabilityCount: count is:" + routerStatusModel.getScannedDevices().size() + ": total vulnerability count is: " + routerStatusModel.getVulnerabilityCount());
    }

    /**
     * Sums positive vulnerability counts from each device's protection status; devices with no
     * status, or a count of zero or less, add nothing. Counts of 2, 0 and 5 give 7, and a null or
     * empty list gives 0.
     */
    public static int getVulnerabilityCount(@Nullable List<DeviceList> activeDevices) {
        int finalVulCnt = 0;
        if (activeDevices != null && !activeDevices.isEmpty()) {
            NtgrLogger.ntgrLog(TAG, "getVulnerabilityCount : activeDeviceList size is: " + activeDevices.size());
            for (DeviceList deviceList : activeDevices) {
                if (deviceList.getProtectionStatus() != null && deviceList.getProtectionStatus().getVulnerabilities() > 0) {
                    finalVulCnt += deviceList.getProtectionStatus().getVulnerabilities();
                }
            }
            NtgrLogger.ntgrLog(TAG, "getVulnerabilityCount : vulnerabilityCount size is: " + finalVulCnt);
            return finalVulCnt;
        }
        NtgrLogger.ntgrLog(TAG, "getVulnerabilityCount : activeDeviceList is either null or empty");
        return finalVulCnt;
    }

    @NonNull
    public static DeviceList getBDSDKDevice(@Nullable String deviceId, @Nullable List<DeviceList> bdDevices) {
        // Compares ids ignoring case and returns the first matching device from the list itself. A
        // null argument or no match gives a fresh empty DeviceList, never null.
        NtgrLogger.ntgrLog(TAG, "DeviceList");
        DeviceList matchedDevice = new DeviceList();
        if (deviceId == null || bdDevices == null) {
            NtgrLogger.ntgrLog(TAG, "DeviceList -> passed data is null");
            return matchedDevice;
        }
        for (DeviceList device : bdDevices) {
            if (device.getDeviceId().equalsIgnoreCase(deviceId)) {
                matchedDevice = device;
                break;
            }
        }
        return matchedDevice;
    }

    @NonNull
    public static List<DeviceList> getActiveDevices(@Nullable List<DeviceList> deviceLists, @NonNull RouterStatusModel routerStatusModel) {
        // Keeps the devices whose id is a key of the shared armorActiveDeviceMacMap, so
        // createArmorActiveDeviceMap must have run for the current data; before that the map and
        // the result are empty. Each kept device is changed in place: its attached flag is set
        // from whether its MACs appear in the router's attached list.
        List<DeviceList> activeDevicesList = new ArrayList<>();
        if (deviceLists == null) {
            NtgrLogger.ntgrLog(TAG, "getActiveDevices passed data is null");
            return activeDevicesList;
        }
        NtgrLogger.ntgrLog(TAG, "getActiveDevices" + armorActiveDeviceMacMap.size());
        for (DeviceList deviceList : deviceLists) {
            NtgrLogger.ntgrLog(TAG, "getActiveDevices passed data is" + deviceList.getDisplayName() + ":" + ":" + armorActiveDeviceMacMap.get(deviceList.getDeviceId()) + ":   deviceId :" + deviceList.getDeviceId());
            if (armorActiveDeviceMacMap.containsKey(deviceList.getDeviceId())) {
                NtgrLogger.ntgrLog(TAG, "getActiveDevices device found in active devices");
                deviceList.setAttachedDevice(CDManagmentHelper.isPresentInCDIL(deviceList.getMacs(), routerStatusModel));
                activeDevicesList.add(deviceList);
            }
        }
        return activeDevicesList;
    }

    public static void saveDataAndSendEvent(@NonNull String type, @NonNull String result, @NonNull String task, @NonNull String deviceId, @NonNull String timeStamp, @NonNull String scanStatus, @Nullable Boolean addInDB, @NonNull DatabaseManager db) {
        // A null addInDB skips the database step entirely. The scan event is sent in every case,
        // after any database change.
        NtgrLogger.ntgrLog(TAG, "sendBDScanEvent: deviceId : " + deviceId + ": addInDB : " + addInDB + " : task : " + task + " : type : " + type);
        if (addInDB != null) {
            // true saves the scan data, false removes it
            if (Boolean.TRUE.equals(addInDB)) {
                db.saveBDScanData(type, deviceId, timeStamp);
            } else {
                db.removeBDScanData(type, deviceId);
            }
        }
        NtgrEventManager.sendBDScanEvent(type, result, task, deviceId, scanStatus);
    }

    /**
     * This armorDevicesMap will have map of device id to armor device
     */
    @NonNull
    private static Map<String, DeviceList> armorDevicesMap = new HashMap<>();

    /**
     * This method will return device object from @param deviceId
     *
     * @param deviceId device id
     * @return the object else null
     */
    @Nullable
    public static DeviceList getArmorDevice(@Nullable String deviceId) {
        // The map is filled only by createArmorActiveDeviceMap. An empty id, or one not seen in
        // the last rebuild, gives null.
        DeviceList deviceList = null;
        if (!TextUtils.isEmpty(deviceId) && armorDevicesMap.containsKey(deviceId)) {
            deviceList = armorDevicesMap.get(deviceId);
        }
        NtgrLogger.ntgrLog(TAG, "getArmorDevice is: " + deviceList + " from " + armorDevicesMap.size());
        return deviceList;
    }

    @NonNull
    public static Map<String, DeviceList> getArmorDevicesMap() {
        // Returns the live shared map, not a copy.
        return armorDevicesMap;
    }

    /**
     * Notification hash map keyed by event id
     */
    @NonNull
    private static Map<String, Notification> notificationHashMap = new HashMap<>();

    public static void createNotificationMap(@Nullable List<Notification> notificationList) {
        // Replaces the whole map on each call, and a null or empty list leaves it empty.
        // Notifications sharing an event id overwrite one another, so the last one in list order
        // is kept.
        notificationHashMap.clear();
        if (notificationList != null && !notificationList.isEmpty()) {
            for (Notification notification : notificationList) {
                notificationHashMap.put(notification.getEventId(), notification);
            }
        }
        NtgrLogger.ntgrLog(TAG, "createNotificationMap  " + notificationHashMap);
    }

    @Nullable
    public static Notification getNotificationForEventId(@Nullable String eventId) {
        NtgrLogger.ntgrLog(TAG, "getNotificationForEventId " + eventId + " " + notificationHashMap.size());
        // Reads the map built by the last createNotificationMap call; an unknown or null event id
        // gives null.
        return notificationHashMap.get(eventId);
    }

    /**
     * This method returns the deeplink notification threat id for a given {@code eventId}
     * @param notification object
     * @param eventId event id of the notification
     * @return threatId
     */
    @Nullable
    public static String getDeepLinkThreatId(@Nullable Notification notification, @NonNull String eventId){
        // The notification's event id must equal the given one ignoring case. Otherwise, or when
        // the metadata has no data part, an empty string is returned. A null can still come back
        // if the metadata's threat id is itself null.
        NtgrLogger.ntgrLog(TAG, "getDeepLinkThreatId");
        String threatId = "";
        if (notification != null && !org.apache.commons.lang3.StringUtils.isEmpty(eventId) && eventId.equalsIgnoreCase(notification.getEventId())) {
            ArmorPushMetaData armorPushMetaData = getArmorPushMetaData(notification);
            if (armorPushMetaData != null && armorPushMetaData.getData() != null) {
                threatId = armorPushMetaData.getData().getThreatId();
            }
        }
        NtgrLogger.ntgrLog(TAG, "getDeepLinkThreatId : eventId " + eventId + " threatId " + threatId);
        return threatId;
    }

    /**
     * This method returns the deeplink notification threat group id for a given {@code eventId}
     * @param notification object
     * @param eventId event id of the notification
     * @return threatGroupId
     */
    @Nullable
    public static String getDeepLinkThreatGroupId(@Nullable Notification notification, @NonNull String eventId){
        // Follows the same rules as getDeepLinkThreatId but reads the threat group id.
        NtgrLogger.ntgrLog(TAG, "getDeepLinkThreatGroupId");
        String threatGroupId = "";
        if (notification != null && !org.apache.commons.lang3.StringUtils.isEmpty(eventId) && eventId.equalsIgnoreCase(notification.getEventId())) {
            ArmorPushMetaData armorPushMetaData = getArmorPushMetaData(notification);
            if (armorPushMetaData != null && armorPushMetaData.getData() != null) {
                threatGroupId = armorPushMetaData.getData().getThreatGroupId();
            }
        }
        NtgrLogger.ntgrLog(TAG, "getDeepLinkThreatGroupId : eventId " + eventId + " threatGroupId " + threatGroupId);
        return threatGroupId;
    }

    /**
     * This method is used to get meta data object
     * @param notification object
     * @return {@link ArmorPushMetaData}
     */
    @Nullable
    public static ArmorPushMetaData getArmorPushMetaData(@Nullable Notification notification) {
        // Parses the notification's metadata JSON with Gson on every call and returns it only when
        // its data part is present; otherwise null. Malformed JSON makes Gson throw, and this
        // method does not catch it.
        NtgrLogger.ntgrLog(TAG, "getArmorPushMetaData");
        if (notification != null && !org.apache.commons.lang3.StringUtils.isEmpty(notification.getMetaData())) {
            String metaData = notification.getMetaData();
            NtgrLogger.ntgrLog(TAG, "getArmorPushMetaData->Meta data is:" + metaData);
            if (!TextUtils.isEmpty(metaData)) {
                ArmorPushMetaData armorPushMetaData = new Gson().fromJson(metaData, ArmorPushMetaData.class);
                if (armorPushMetaData.getData() != null) {
                    return armorPushMetaData;
                }
            }
        }
        return null;
    }

    @Nullable
    public static String getDeviceIdForPush(@Nullable Notification notification, @Nullable String eventId) {
        // Same matching rules as getDeepLinkThreatId, reading the device id; a null or empty
        // eventId gives an empty string.
        NtgrLogger.ntgrLog(TAG, "getDeviceIdForPush");
        String deviceId = "";
        if (notification != null && !org.apache.commons.lang3.StringUtils.isEmpty(eventId) && eventId.equalsIgnoreCase(notification.getEventId())) {
            ArmorPushMetaData armorPushMetaData = getArmorPushMetaData(notification);
            if (armorPushMetaData != null && armorPushMetaData.getData() != null) {
                deviceId = armorPushMetaData.getData().getDeviceId();
            }
        }
        NtgrLogger.ntgrLog(TAG, "getDeviceIdForPush : eventId " + eventId + " deviceId " + deviceId);
        return deviceId;
    }

    /**
     * This method return key and value which will passed to same for local data in case of dynamic param
     *
     * @param argParamStr        dynamic param requested
     * @param threatDetail       details of threat
     * @param deviceDetailName nickname of device
     * @return hash map with key and value
     */
    @NonNull
    public static Map<String, String> getDynamicParamValueMap(@NonNull String argParamStr, @Nullable ShieldedThreatDetail threatDetail, @Nullable String deviceDetailName) {
        // Scans the text for four placeholders and maps each one present to its value:
        // @blocked_url, @src_ip and @dst_ip from the threat's shielded object, @device_id from the
        // passed device name. "Blocked @blocked_url on @device_id" gives two entries. An empty
        // text or null threat gives an empty map. A missing object is replaced by an empty one,
        // whose getters then supply the values.
        NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap " + argParamStr);
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(argParamStr) || threatDetail == null) {
            NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap params are not valid");
            return map;
        }
        NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap ");
        ShieldedObject object = threatDetail.getObject();
        if (object == null) {
            object = new ShieldedObject();
            NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap: shieldedObject is null");
        }

        if (argParamStr.contains("@blocked_url")) {
            map.put("@blocked_url", object.getBlockedUrl());
            NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap: blockerURL key found");
        }
        if (argParamStr.contains("@device_id")) {
            NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap: deviceIdKey key found");
            map.put("@device_id", deviceDetailName);
        }
        if (argParamStr.contains("@src_ip")) {
            NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap: srcIPKey key found");
            map.put("@src_ip", object.getSrcIp());
        }
        if (argParamStr.contains("@dst_ip")) {
            NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap: dstIPKey key found");
            map.put("@dst_ip", object.getDstIp());
        }
        NtgrLogger.ntgrLog(TAG, "getDynamicParamValueMap: map size is:" + map.size());
        return map;

    }

    @NonNull
    public static ArmorContract getArmorContractForOptimizely(@Nullable RouterStatusModel routerStatusModel) {
        // Prefers the contract from ArmorUtilsKt.getArmorContract. With a null router or no
        // contract it falls back to checkChpForArmorStatus, which builds a not-found contract from
        // the router's base response, so the result is never null.
        if (routerStatusModel == null) {
            NtgrLogger.ntgrLog(TAG, "getArmorStatusForOptimizely() customerGetContractMFAResponse API fail, so check armor status from CHP cloud");
            return checkChpForArmorStatus(null);
        }

        ArmorContract armorContract = ArmorUtilsKt.getArmorContract(routerStatusModel);
        if (armorContract != null) {
            NtgrLogger.ntgrLog(TAG, "getArmorStatusForOptimizely() customerGetContractMFAResponse contract found status" + armorContract.getPlanType());
            return armorContract;
        } else {
            NtgrLogger.ntgrLog(TAG, "getArmorStatusForOptimizely() customerGetContractMFAResponse No armor contract found, so check armor status from CHP cloud");
            return checkChpForArmorStatus(routerStatusModel);
        }
    }

    @NonNull
    private static ArmorContract checkChpForArmorStatus(@Nullable RouterStatusModel routerStatusModel) {

        try {
            // A null router or base response gives the plain not-found contract with no plan or
            // day count.
            if (routerStatusModel == null || routerStatusModel.getBaseResponseModel() == null) {
                NtgrLogger.ntgrLog(TAG, "checkChpForArmorStatus() CHP cloud data is null or expiry date is greater than current date");
                return ArmorContractKt.getNotFoundArmorContract();
            }

            // Days left are expiry minus now, converted with TimeUnit, which truncates toward
            // zero: 36 hours ahead gives 1, 12 hours ago gives 0, and 36 hours ago gives -1. The
            // plan type comes from the ArmorHandlerImpl mapping of the subscription status.
            int daysLeft = (int) TimeUnit.DAYS.convert((routerStatusModel.getBaseResponseModel().getExpiryDate() - new Date().getTime()), TimeUnit.MILLISECONDS);
            ArmorContract.PlanType planType = ArmorHandlerImpl.getInstance().getBDSubscriptionStatus(routerStatusModel.getBaseResponseModel().getSubscriptionStatus());
            NtgrLogger.ntgrLog(TAG, "checkChpForArmorStatus() getBaseResponseModel: " + new Gson().toJson(routerStatusModel.getBaseResponseModel()));
            NtgrLogger.ntgrLog(TAG, "checkChpForArmorStatus() CHP cloud date " + routerStatusModel.getBaseResponseModel().getExpiryDate() + " current date milli: " + new Date().getTime() + " daysLeft: " + daysLeft + "plantType: " + planType);

            return ArmorContractKt.getNotFoundArmorContract(planType, daysLeft);

        } catch (Exception ex) {
            // Any exception thrown above falls through to the plain not-found contract below.
            NtgrLogger.ntgrLog(TAG, "checkChpForArmorStatus() inside catch " + ex.getMessage(), ex);
        }

        return ArmorContractKt.getNotFoundArmorContract();

    }

    /**
     * This method returns the name of the device on which the threat was found
     *
     * @param deviceLists          incoming device list
     * @param shieldedThreatDetail threat details
     * @param routerStatusModel    RouterStatusModel
     * @return device name
     */
    @NonNull
    public static String getThreatDeviceName(@Nullable List<DeviceList> deviceLists, @Nullable ShieldedThreatDetail shieldedThreatDetail, @NonNull RouterStatusModel routerStatusModel) {
        // Finds the armor device whose id matches the threat's, ignoring case. It prefers the name
        // of the router's attached device with that device's first MAC, then the armor display
        // name, then an empty string. When the attached name is empty but the display name is set,
        // the display name is returned.
        AttachedDevice attachedDevice = null;
        if (deviceLists == null || shieldedThreatDetail == null) {
            return "";
        }
        DeviceList deviceList = null;

        for (int i = 0; i < deviceLists.size(); i++) {
            if (shieldedThreatDetail.getDeviceId().equalsIgnoreCase(deviceLists.get(i).getDeviceId())) {
                deviceList = deviceLists.get(i);
                NtgrLogger.ntgrLog(TAG, "deviceId " + deviceLists.get(i).getDeviceId());
                break;
            }
        }
        if (deviceList != null && deviceList.getMacs() != null && !deviceList.getMacs().isEmpty() && deviceList.getMacs().get(0) != null) {
            NtgrLogger.ntgrLog(TAG, "mac " + deviceList.getMacs().get(0));
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(deviceList.getMacs().get(0), routerStatusModel);
        }

        if (attachedDevice != null && !TextUtils.isEmpty(attachedDevice.getName())) {
            return attachedDevice.getName();
        } else if (deviceList != null && !TextUtils.isEmpty(deviceList.getDisplayName())) {
            return deviceList.getDisplayName();
        }
        return "";
    }

    /**
     * this method returns the threat object on the basis of threat id passed to function
     *
     * @param threatDetailList : list from get threat API
     * @param threatId         : id passed in push
     * @return threat object on basis of sent threatId
     */
    @Nullable
    public static ShieldedThreatDetail getThreatAvailable(@Nullable List<ShieldedThreatDetail> threatDetailList, @Nullable String threatId) {
        // A null or empty list, or an empty id, gives null. The first threat whose id equals the
        // given one ignoring case is returned after its id field is set to threatId, so the list
        // element itself is changed.
        if (threatDetailList == null || threatDetailList.isEmpty() || TextUtils.isEmpty(threatId)) {
            NtgrLogger.ntgrLog(TAG, "getThreatAvailable: no list available from getThreatsInfo BD api or threat id is empty");
            return null;
        } else {
         NtgrLogger.ntgrLog(TAG, "getThreatAvailable: list = " + threatDetailList + " threatId = " + threatId);
        }
        for (ShieldedThreatDetail threatDetail : threatDetailList) {
            if (!TextUtils.isEmpty(threatDetail.getThreatId()) && threatDetail.getThreatId().equalsIgnoreCase(threatId)) {
                threatDetail.setId(threatId);
                return threatDetail;
            }
        }
        return null;
    }

    /**
     * This method will purge notifications of type threat list and VUL list which are older than cutoff days
     *
     * @param context
     * @param allNotifications - list of all notifications
     * @return list of only valid and purged notifications
     */
    @NonNull
    public static List<Notification> purgeNotifications(@NonNull Context context, @Nullable List<Notification> allNotifications) {
        // Keeps notifications whose deep link is neither a threat nor a vulnerability link. Those
        // two kinds stay only while younger than their cutoff: 60 days for threat lists, 7 for
        // vulnerability lists. Each purged notification is also deleted from the database by its
        // time value, so this call changes storage. A vulnerability notification 8 days old is
        // deleted, while a threat one of the same age is kept. The result is a new list.
        List<Notification> list = new ArrayList<>();
        if (allNotifications == null || allNotifications.isEmpty()) {
            NtgrLogger.ntgrLog(TAG, "purgeNotifications: notification list is empty or null");
            return list;
        }
        NtgrLogger.ntgrLog(TAG, "purgeNotifications: notification list size before purge = " + allNotifications.size());
        for (Notification notification : allNotifications) {
            long noOfDays = 0;
            if (isThreatNotification(notification.getNavDetail())) {
                noOfDays = NOTIFICATION_CUTOFF_DAYS_THREATS;
            } else if (isVulnerabilityNotification(notification.getNavDetail())) {
                noOfDays = NOTIFICATION_CUTOFF_DAYS_VUL;
            }
            // A noOfDays of 0 marks every other kind of notification, which is always kept.
            if (noOfDays == 0 || shouldAddToList(notification, noOfDays)) {
                list.add(notification);
            } else {
                DatabaseManager.getInstance(context).deleteNotification(notification.getTime());
            }
        }
        NtgrLogger.ntgrLog(TAG, "purgeNotifications: notification list size after purge = " + list.size());
        return list;
    }

    private static boolean isThreatNotification(String deepLink) {
        // A link counts as a threat link only when its goto query parameter is exactly threatList,
        // case-sensitive.
        NtgrLogger.ntgrLog(TAG, "isThreatNotification: deepLink = " + deepLink);
        String goTo = getNotificationType(deepLink);
        if(TextUtils.isEmpty(goTo)){
            NtgrLogger.ntgrLog(TAG, "isThreatNotification: goTo is null");
            return false;
        }
        return "threatList".equals(goTo);
    }

    private static boolean isVulnerabilityNotification(String deepLink) {
        // A link counts as a vulnerability link only when its goto query parameter is exactly
        // vulnList, case-sensitive.
        NtgrLogger.ntgrLog(TAG, "isVulnerabilityNotification: deepLink = " + deepLink);
        String goTo = getNotificationType(deepLink);
        if(TextUtils.isEmpty(goTo)){
            NtgrLogger.ntgrLog(TAG, "isVulnerabilityNotification: goTo is null");
            return false;
        }
        return "vulnList".equals(goTo);
    }

    private static String getNotificationType(String deepLink) {
        // Returns the goto query parameter of the link parsed with Android's Uri. An empty link
        // gives an empty string, and a missing parameter gives null; both callers test the result
        // with TextUtils.isEmpty.
        NtgrLogger.ntgrLog(TAG, "getNotificationType: deepLink = " + deepLink);
        if(TextUtils.isEmpty(deepLink)){
            return "";
        }
        Uri uri = Uri.parse(deepLink);
        String goTo = uri.getQueryParameter("goto");
        NtgrLogger.ntgrLog(TAG, "getNotificationType: goTo = " + goTo);
        return goTo;
    }

    /**
     * Return true or false based on cutOff duration of notification entries
     * @param notification notification object
     * @param noOfDays cutOff number of days
     * @return true only if notification is within cutOff period
     */
    private static boolean shouldAddToList(@NonNull Notification notification, long noOfDays) {
        // Only adds logging around isNotificationLessThanDays; true keeps the notification, false
        // purges it.
        if (isNotificationLessThanDays(notification.getTime(), noOfDays)) {
            NtgrLogger.ntgrLog(TAG, "shouldAddToList: valid notification = " + notification.getNavDetail());
            return true;
        }
        NtgrLogger.ntgrLog(TAG, "shouldAddToList: purged notification = " + notification.getNavDetail());
        return false;
    }

    /**
     * Returns true only if notification is valid
     * @param actualTimeInMilliSec epoch time of notification in milliseconds
     * @param noOfDays cut-off days remaining for a notification
     * @return true if notification is within cutoff period
     */
    private static boolean isNotificationLessThanDays(String actualTimeInMilliSec, long noOfDays) {
        // The time text is parsed as epoch milliseconds with 0 given as the fallback. Because
        // noOfDays is a long, the span is computed in long arithmetic: 7 days is 604,800,000 ms
        // and 60 days 5,184,000,000 ms, beyond int range. A notification stays valid while now is
        // strictly before its time plus that span. A time that parses to 0 gives a cutoff just
        // after the epoch, so it is purged.
        long timeInMilliSec = StringUtils.parseLong(actualTimeInMilliSec, 0);
        long timeToCompare = System.currentTimeMillis();
        long notificationPurgeTime = timeInMilliSec + (noOfDays * 24 * 60 * 60 * 1000);
        return timeToCompare < notificationPurgeTime;
    }

    public static int getTotalThreats() {
        return totalThreats;
    }

    public static void setTotalThreats(int totalThreats) {
        ArmorUtils.totalThreats = totalThreats;
    }

    /**
     * True only for a positive multiple of 100: 100 and 300 give true, while 0, 99 and 150 do not.
     * A count on a page boundary means the last page fetched was full, so another request may
     * return more.
     */
    public static boolean shouldCallGetThreatAPI() {
        // threats are fetched in pages of 100
        return totalThreats >= 100 && totalThreats % 100 == 0;
    }

    /**
     * This method is used to call get threat on the basis of minimum count issue and display
     * it can happen in case of if total count of threats = 100 and all 100 threat deleted
     * now if we open device list it will have list size as 100 which is not correct
     *  it will retrigger get threat api if corrected data (i.e not actually 100 but less than 100 records) and
     *  corrected data found  in
     * @param threatList current threat list
     * @return true if get threat api should be called again
     */
    public static boolean shouldCallGetThreatAPIForMinCount(@Nullable List<ShieldedThreatDetail> threatList){
        // Adds one condition to shouldCallGetThreatAPI: the current list holds fewer than 10
        // threats. A total of 100 with only 3 left in the list gives true, 100 with 40 in the list
        // gives false, and a null list gives false.
        return isArmorThreatPaginationEnable() && shouldCallGetThreatAPI() && threatList != null && threatList.size() < 10;
    }

    public static boolean isArmorPurchaseRecently(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel) {
        // Defaults to recent. Only a known purchase date at least 60 days back (5,184,000,000 ms,
        // 60 × 86,400,000) turns it false. With no contract date, getArmorPurchaseDate returns 0
        // and the result stays true. Bought 59 days ago gives true, and exactly 60 days ago gives
        // false.
        boolean isArmorPurchasedRecently = true;
        long armorPurchaseDate = getArmorPurchaseDate(context, routerStatusModel);
        // 60 days in milliseconds
        if (armorPurchaseDate != 0 && DateUtils.getTimeStamp() >=  armorPurchaseDate + 5184000000L) {
            isArmorPurchasedRecently = false;
        }
        NtgrLogger.ntgrLog(TAG, "isArmorPurchaseRecently: " + isArmorPurchasedRecently);
        return isArmorPurchasedRecently;
    }

    private static long getArmorPurchaseDate(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel) {
        // Scans every contract and takes the purchase date of those whose registration id equals
        // the router serial ignoring case and whose type reads Armor. With several matches, the
        // last in list order wins, and entries with a null id or type are skipped. The date is
        // converted by DateUtils with the date-format resource; 0 means none was found.
        long purchaseDate = 0L;
        if(routerStatusModel.getCustomerGetContractMFAResponse() == null
                || routerStatusModel.getCustomerGetContractMFAResponse().getData() == null
                || routerStatusModel.getCustomerGetContractMFAResponse().getData().getContracts() == null
                || routerStatusModel.getCustomerGetContractMFAResponse().getData().getContracts().isEmpty()){
            NtgrLogger.ntgrLog(TAG, "getArmorPurchaseDate: purchaseDate = " + purchaseDate);
            return purchaseDate;
        }
        NtgrLogger.ntgrLog(TAG, "getArmorPurchaseDate: customerGetContractMFAResponse data available");
        List<CustomerGetContractMFAResponse.DataBean.ContractsBean> contractsBeanList = routerStatusModel.getCustomerGetContractMFAResponse().getData().getContracts();
        for (int i = 0; i < contractsBeanList.size(); i++) {
            if (contractsBeanList.get(i).getRegistration_ID() == null
                    || contractsBeanList.get(i).getType() == null) {
                continue;
            }
            if (contractsBeanList.get(i).getRegistration_ID().equalsIgnoreCase(routerStatusModel.serialNumber)
                    && contractsBeanList.get(i).getType().toString().equalsIgnoreCase("Armor")) {
                purchaseDate = DateUtils.getDateFormattedToLocale(contractsBeanList.get(i).getPurchaseDate(), context.getString(R.string.date_format_yyyy_mm_dd));
            }
        }
        NtgrLogger.ntgrLog(TAG, "getArmorPurchaseDate: purchaseDate = " + purchaseDate);
        return purchaseDate;
    }

    /**
     * This method will check whether device list is eligible for load more functionality or not.
     * @param device selected device, null for the full list
     * @param threatLoading true if more threats are already loading
     * @param newState scroll state of the list
     * @return true if more threats can be loaded
     */
    public static boolean isEligibleForThreatPagination(@Nullable DeviceList device, boolean threatLoading, int newState) {
        // 0 is the idle scroll state
        return isArmorThreatPaginationEnable() && shouldCallGetThreatAPI() && device == null && !threatLoading && newState == 0;
    }

    public static void showArmorThreatVulErrorPopup(@NonNull final BaseActivity rootMainBdV3, @Nullable String title, @Nullable String message, @Nullable String actionMessage, boolean isFromList) {
        // Builds a custom-layout dialog with the given texts; null texts leave the views empty.
        // The single CTA first opens the shielded devices list unless the popup came from that
        // list, then dismisses. The dialog cannot be cancelled by back or an outside touch, so the
        // CTA is the only way to close it.
        NtgrLogger.ntgrLog(TAG, "showArmorThreatVulErrorPopup");

        final AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(rootMainBdV3);
        // The view is inflated with a null root because it is handed to the builder, which
        // attaches it to the dialog.
        final View alertDialogView = rootMainBdV3.getLayoutInflater().inflate(R.layout.dialog_armor_threat_vul_layout, null);
        myAlertDialogBuilder.setTitle("");
        myAlertDialogBuilder.setView(alertDialogView);

        TextView titleStr = alertDialogView.findViewById(R.id.tv_title);
        TextView messageStr = alertDialogView.findViewById(R.id.tv_message);
        TextView cta = alertDialogView.findViewById(R.id.tv_ok_cta);

        titleStr.setText(title);
        messageStr.setText(message);
        cta.setText(actionMessage);

        AlertDialog alert = myAlertDialogBuilder.create();

        cta.setOnClickListener(v -> {
            if (!isFromList) {
                rootMainBdV3.navController.showShieldedDevicesListAct("armor_security", "", null);
            }
            if (alert != null && alert.isShowing() && !rootMainBdV3.isFinishing()) {
                alert.dismiss();
            }
        });
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        Objects.requireNonNull(alert.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Showing is skipped while the activity is finishing, since showing a dialog on a
        // finishing activity can fail with a bad window token.
        if (alert != null && !alert.isShowing() && !rootMainBdV3.isFinishing()) {
            alert.show();
        }
    }

    /**
     * To set option name list
     *
     * @return list of {@link SecurityOptions}
     */
    @NonNull
    public static List<SecurityOptions> getSecurityOptionsList(@Nullable Context context, boolean shouldShowLock) {
        // A null context gives an empty list. Otherwise options are added in a fixed order:
        // location, sound, lock only when shouldShowLock, erase, then message, giving 5 or 4
        // entries. Each drawable passes through requireNonNull, so a missing resource throws
        // NullPointerException rather than adding an option without an icon.
        List<SecurityOptions> optionsList = new ArrayList<>();
        if (context == null) {
            NtgrLogger.ntgrLog(TAG, "getSecurityOptionsList context is null");
            return optionsList;
        }
        String optionName = context.getString(R.string.current_location);
        Drawable bdLocationIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_location, context.getTheme());
        Objects.requireNonNull(bdLocationIcon);
        optionsList.add(getSecurityOption(optionName, bdLocationIcon, SecurityOptionsType.LOCATION));

        optionName = context.getString(R.string.play_sound);
        Drawable bdPlaySoundIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_play_sound, context.getTheme());
        Objects.requireNonNull(bdPlaySoundIcon);
        optionsList.add(getSecurityOption(optionName, bdPlaySoundIcon, SecurityOptionsType.SOUND));

        if (shouldShowLock) {
            optionName = context.getString(R.string.lock);
            Drawable bdLockIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_lock, context.getTheme());
            Objects.requireNonNull(bdLockIcon);
            optionsList.add(getSecurityOption(optionName, bdLockIcon, SecurityOptionsType.LOCK));
        }
        
        optionName = context.getString(R.string.erase);
        Drawable bdEraseIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_erase, context.getTheme());
        Objects.requireNonNull(bdEraseIcon);
        optionsList.add(getSecurityOption(optionName, bdEraseIcon, SecurityOptionsType.ERASE));

        optionName = context.getString(R.string.message);
        Drawable bdMessageIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_message, context.getTheme());
        Objects.requireNonNull(bdMessageIcon);
        optionsList.add(getSecurityOption(optionName, bdMessageIcon, SecurityOptionsType.MESSAGE));

        return optionsList;
    }

    public static boolean isThreatBlockedByBDAgent(@Nullable String resourceId) {
        // True only for an exact match with one of the two agent package ids; different case or
        // extra text gives false.
        return !TextUtils.isEmpty(resourceId) && ("com.torvilor.boxlight".equals(resourceId) || "com.torvilor.boxse".equals(resourceId));
    }

    @NonNull
    private static SecurityOptions getSecurityOption(@NonNull String name, @NonNull Drawable image, @NonNull SecurityOptionsType type) {
        return new SecurityOptions(name, image, type);
    }

    /**
     * Enum for security options type
     */
    public enum SecurityOptionsType {
        LOCATION,
        SOUND,
        LOCK,
        ERASE,
        MESSAGE
    }

    /**
     * This method is used to update local flag for router onboarding CHP App event
     * @param analyticsItemList analytics items to check
     */
    public static void updateCHPAppEventsForRouterOnboard(@Nullable List<AnalyticsItem> analyticsItemList) {
        // If any item's data contains ROUTER_ONBOARD, the local flag for sending the
        // router-onboard CHP event is set to false and the scan stops; otherwise the flag is left
        // alone. The application context is cast to the app's own application class to reach local
        // storage.
        if (analyticsItemList == null || analyticsItemList.isEmpty()) {
            NtgrLogger.ntgrLog(TAG, "updateCHPAppEventsForRouterOnboard: analyticsItemList is null or empty");
            return;
        }
        for (AnalyticsItem analyticsItem : analyticsItemList) {
            if (!TextUtils.isEmpty(analyticsItem.getData()) && analyticsItem.getData().contains("ROUTER_ONBOARD")) {
                NtgrLogger.ntgrLog(TAG, "updateCHPAppEventsForRouterOnboard: analyticsItem = " + analyticsItem);
                ((NetgearUpApp) NetgearUpApp.getContext()).getComponent().getLocalStorageModel().saveShouldCallRouterOnboardCHPAppEvent(false);
                break;
            }
        }
    }

    /**
     * this is a utility method to be used by any function who wants to call share link function
     *
     * @param isAdminMac     passed on to the share function
     * @param instance       instanceOfActivity so tht we can perform funcinality
     * @param nativeArmorSDK instance of nativeSDK
     * @param navController  controller to navigate across screens
     */
    public static void getLinkToShareForUnprotectedDevices(boolean isAdminMac,
                                                           @NonNull BaseActivity instance,
                                                           @NonNull NativeArmorSDK nativeArmorSDK,
                                                           @NonNull NavController navController) {
        // Uses the same SDK link flow as getLinkToShareAndProceed, but hands the result to the
        // share action with isAdminMac passed through. On error the fixed link from getBdAppUrl is
        // shared instead, so sharing always proceeds.
        NtgrLogger.ntgrLog(TAG, "getLinkToShareForUnprotectedDevices");
        nativeArmorSDK.getLinkFromBDSDK(instance, true, instance.getString(R.string.please_wait), new NativeArmorSDKInterface() {
            @Override
            public void onSuccess(@NonNull Object object) {
                NtgrLogger.ntgrLog(TAG, "getLinkToShareForUnprotectedDevices -> onSuccess");
                NtgrEventManager.sendDebugLog("IsMagicLinkAvailable", String.valueOf(true));
                String appStoreUrl = CDManagmentHelper.parseAndReturnLink(object.toString());
                navController.shareInformation(instance, appStoreUrl, isAdminMac);
            }

            @Override
            public void onError(@NonNull DataError dataError) {
                NtgrLogger.ntgrLog(TAG, "getLinkToShareForUnprotectedDevices -> onError");
                NtgrEventManager.sendDebugLog("IsMagicLinkAvailable", String.valueOf(false), dataError.getCloudErrorId());
                navController.shareInformation(instance, getBdAppUrl(), isAdminMac);
            }
        });
    }

    /**
     * this method is used to check whether current deepLink is equal to armor report deep link or not
     *
     * @param deepLink deeplink which is to be checked
     * @return true if deepLink is equal to armor report deep pick link otherwise false
     */
    public static boolean isArmorReportDeepLink(@Nullable String deepLink) {
        // A substring test: any link containing armorReport matches, which already covers links
        // containing armorReportForTrial. A null or empty link gives false.
        NtgrLog.log(TAG, "isArmorReportDeepLink deepLink = " + deepLink);
        boolean isArmorReport = false;
        if (!org.apache.commons.lang3.StringUtils.isEmpty(deepLink) && (deepLink.contains("armorReport")
                || deepLink.contains("armorReportForTrial"))) {
            isArmorReport = true;
        }
        NtgrLog.log(TAG, "isArmorReportDeepLink isArmorReport = " + isArmorReport);
        return isArmorReport;
    }

    /**
     * this method is used to check deepLink notification list contains deepLink of Armor Report or not
     *
     * @param notificationList deeplink notification list
     * @return true if notification list contains armor report deep link otherwise false
     */
    public static boolean isArmorReportDeepLinkNotification(@Nullable List<Notification> notificationList) {
        // True at the first notification whose nav detail passes isArmorReportDeepLink; a null or
        // empty list gives false.
        NtgrLogger.ntgrLog(TAG, "isArmorReportDeepLinkNotification notificationList = " + notificationList);
        boolean isArmorReport = false;
        if (notificationList != null && !notificationList.isEmpty()) {
            for (Notification notification : notificationList) {
                if (isArmorReportDeepLink(notification.getNavDetail())) {
                    isArmorReport = true;
                    break;
                }
            }
        }
        NtgrLogger.ntgrLog(TAG, "isArmorReportDeepLinkNotification isArmorReportNotification = " + isArmorReport);
        return isArmorReport;
    }

    /**
     * this method is used to get the armor report deep link from the notification list.
     *
     * @param routerStatusModel primary model of app
     * @return armor report deep link if found otherwise empty string
     */
    @NonNull
    public static String getArmorReportDeepLinkNotification(@NonNull RouterStatusModel routerStatusModel) {
        // Uses the router's current list only for the log. It reloads notifications from the
        // database and purges stale ones, deleting them from storage. It then replaces the router
        // model's list with the result and returns the first armor-report link's nav detail, or an
        // empty string if none.
        NtgrLogger.ntgrLog(TAG, "getArmorReportDeepLinkNotification notificationList = " + routerStatusModel.getNotificationList());
        String armorReportDeepLink = "";
        List<Notification> notificationListFromDB = getNotificationListFromDB(routerStatusModel);
        if (!notificationListFromDB.isEmpty()) {
            for (Notification notification : notificationListFromDB) {
                if (isArmorReportDeepLink(notification.getNavDetail())) {
                    armorReportDeepLink = notification.getNavDetail();
                    break;
                }
            }
        }
        NtgrLogger.ntgrLog(TAG, "getArmorReportDeepLinkNotification armorReportDeepLink = " + armorReportDeepLink);
        return armorReportDeepLink;
    }

    /**
     * Get armor hardware bundle
     * @return hardware bundle
     */
    @NonNull
    public static String getHardwareBundle(){
        NtgrLogger.ntgrLog(TAG, "getHardwareBundle");
        // Returns hwbundle when the bundle experiment's feature is enabled and nonhwbundle
        // otherwise; a new experiment object is created on each call.
        boolean isFeatureEnabled = new ArmorCostcoBundleExp().isFeatureEnabled();
        String hwBundle = "";
        if(isFeatureEnabled){
            hwBundle = "hwbundle";
        }else {
            hwBundle = "nonhwbundle";
        }
        NtgrLogger.ntgrLog(TAG, "getHardwareBundle: isFeatureEnabled = " + isFeatureEnabled + " hwBundle = " + hwBundle);
        return hwBundle;
    }

    /**
     * Get all push notification from DB, purge them and update list in router status model
     * @param routerStatusModel {@link RouterStatusModel}
     * @return all valid push notification list in router status model
     */
    private static List<Notification> getNotificationListFromDB(@NonNull RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog(TAG, "getNotificationListFromDB");
        // Reads all notifications through the DatabaseManager singleton with the app context and
        // purges them. It then clears and refills the router model's own list in place, returning
        // that same list object rather than a copy.
        List<Notification> notificationListFromDB = DatabaseManager.getInstance(NetgearUpApp.getContext()).getNotifications();
        notificationListFromDB = purgeNotifications(NetgearUpApp.getContext(), notificationListFromDB);
        routerStatusModel.getNotificationList().clear();
        routerStatusModel.getNotificationList().addAll(notificationListFromDB);
        NtgrLogger.ntgrLog(TAG, "getNotificationListFromDB: routerStatusModel.getNotificationList() = " + routerStatusModel.getNotificationList());
        return routerStatusModel.getNotificationList();
    }

    @NonNull
    public static String getArmorPortalWebViewModeForOrbi() {
        // Returns a fixed mode string; no state or input affects it.
        return "webvieworbi";
    }

    @NonNull
    public static String getBdAppUrl() {
        // Fixed fallback link that both share flows use when the SDK cannot supply one.
        return "https://setup-portal.example";
    }

    @NonNull
    public static String getSupportPhoneNo() {
        // The default number that getPhoneNoFromOptimizely searches for in the formatted message
        // and swaps for the experiment's number. The string resource must contain exactly this
        // text for the swap to happen.
        return "+1(555)010-0100";
    }
}
