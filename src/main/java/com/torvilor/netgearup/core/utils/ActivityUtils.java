package com.torvilor.netgearup.core.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;
import com.torvilor.netgearup.core.model.vo.notification.Notification;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers around activities: starting the router services, the keyboard and screen, and opening
 * the screen a deep link ("goto") asks for.
 */
public class ActivityUtils {

    private static final String TAG = "ActivityUtils";
    private static final String UTM_KEY = "utm";
    private static final String PUSH_TYPE_ARMOR = "BD";

    private static final List<String> SECURITY_SCREENS = Arrays.asList(
            "security", "threatList", "vulnList", "deviceDetails", "armorReport", "armorReportForTrial");
    private static final List<String> PARENTAL_CONTROL_SCREENS = Arrays.asList(
            "spcTrialReminder", "spcCreateProfile", "spcCreateProfileReminder", "profileDefault", "profileUsage", "billingSPC");

    /** Campaign data of the link or push that opened the app, for analytics. */
    @NonNull
    private static String utmData = "";

    protected ActivityUtils() {
        throw new UnsupportedOperationException();
    }

    // region services, keyboard, screen

    /**
     * Starts a router service; its answer comes back as a broadcast to the receiver the caller
     * registered. A start refused while the app is in the background is logged.
     */
    public static void startService(@NonNull Context caller, @NonNull BroadcastReceiver receiver, @NonNull Intent intent) {
        try {
            caller.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            NtgrLog.log(TAG, "startService: " + intent.getAction() + " not started for " + receiver.getClass().getSimpleName(), e);
        }
    }

    public static void hideKeyboard(@NonNull Activity activity) {
        View focused = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused != null && manager != null) {
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** True when the phone can authenticate with a fingerprint the user has enrolled. */
    public static boolean isFingerPrintAvailable(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static int getDisplayScreenHeight(@NonNull Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Width of a swipe-to-delete button: a quarter of the screen width. */
    public static int getDeleteButtonScreenRatio(@NonNull Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels / 4;
    }

    /** Applies the theme of the product line this app is built for. */
    public static void setTheme(@NonNull Activity activity) {
        activity.setTheme(ProductTypeUtils.isOrbi() ? R.style.OrbiAppTheme_NoTitle : R.style.NighthawkAppTheme_NoTitle);
    }

    // endregion

    // region notifications, surveys, campaign data

    /** A notification that leads somewhere gets a "view" button; one without a link gets none. */
    public static void setButtonText(@NonNull Notification notification, @NonNull TextView cta) {
        if (TextUtils.isEmpty(notification.getNavDetail())) {
            cta.setVisibility(View.GONE);
        } else {
            cta.setVisibility(View.VISIBLE);
            cta.setText(R.string.view);
        }
    }

    /** The survey follows an Armor push that the user has not been surveyed for yet. */
    public static boolean checkIfArmorSurveyNeeded(@NonNull String deepLink, @Nullable String pushType, boolean isSurveyShown) {
        return !isSurveyShown && !deepLink.isEmpty() && PUSH_TYPE_ARMOR.equalsIgnoreCase(pushType);
    }

    /** Keeps the (URL-encoded) campaign data the app was opened with. */
    public static void updateUtmData(@Nullable String utm) {
        if (TextUtils.isEmpty(utm)) {
            return;
        }
        try {
            utmData = URLDecoder.decode(utm, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            utmData = utm;
        }
        NtgrLog.log(TAG, "updateUtmData: " + utmData);
    }

    /** Keeps the campaign data of a notification's link, if it carries any. */
    public static void checkUtmData(@Nullable String navDetail) {
        if (!TextUtils.isEmpty(navDetail)) {
            updateUtmData(Uri.parse(navDetail).getQueryParameter(UTM_KEY));
        }
    }

    /** Opens the two-factor approval of a sign-in push that arrived before the dashboard. */
    public static void show2faAuthenticationScreen(@NonNull RouterStatusModel routerStatusModel) {
        if (routerStatusModel.twoFANotiBundle != null) {
            CommonAccountManager.getInstance().launchAuthenticationActivity(routerStatusModel.twoFANotiBundle);
            routerStatusModel.twoFANotiBundle = null;
        }
    }

    // endregion

    // region deep links

    /**
     * On a screen shown when the router could not be reached: a pending deep link to a claimed
     * router is followed remotely; otherwise it is dropped.
     */
    public static void checkDeepLink(@NonNull Activity activity, @NonNull DeepLinkStatus deepLinkStatus, @NonNull NavController navController,
                                     @NonNull RouterStatusModel routerStatusModel, @NonNull LantaViaHandler lantaViaHandler) {
        if (!deepLinkStatus.getDeepLinkStatus()) {
            return;
        }
        NtgrLog.log(TAG, "checkDeepLink: " + deepLinkStatus.getDeepLinkCurrentScreen() + " on " + activity.getClass().getSimpleName());
        if (routerStatusModel.isClaimed) {
            navController.showRemoteDeviceListActivity(false);
        } else {
            deepLinkStatus.setDeepLinkStatus(false);
        }
    }

    /** From the dashboard, opens the screen the pending deep link asks for. */
    public static void openDeepLinkDashboard(@NonNull Activity activity, @NonNull Context context, @NonNull DeepLinkStatus deepLinkStatus,
                                             @NonNull NavController navController, @NonNull LantaViaHandler lantaViaHandler,
                                             @NonNull RouterStatusModel routerStatusModel, @NonNull CIFEngine cifEngine,
                                             @NonNull LocalStorageModel localStorageModel) {
        openScreen(deepLinkStatus.getDeepLinkCurrentScreen(), navController);
    }

    /** Follows the link of a notification opened from the notification list. */
    public static void handleDeepLinkNotificationView(@Nullable String navDetail, @NonNull NavController navController,
                                                      @NonNull RouterStatusModel routerStatusModel, @NonNull Activity activity,
                                                      @NonNull DeepLinkStatus deepLinkStatus, @NonNull LocalStorageModel localStorageModel) {
        if (TextUtils.isEmpty(navDetail)) {
            return;
        }
        Uri uri = Uri.parse(navDetail);
        String screen = uri.getQueryParameter(DeepLinkStatus.DEEPLINK_TYPEKEY);
        String id = uri.getQueryParameter(DeepLinkStatus.DEEPLINK_IDKEY);
        deepLinkStatus.setDeepLinkStatus(true);
        deepLinkStatus.setDeepLinkCurrentScreen(screen);
        deepLinkStatus.setDeepLinkCurrentId(id != null ? id : "");
        deepLinkStatus.setDeepLink(navDetail);
        deepLinkStatus.setFrom("Notification");
        openScreen(screen, navController);
    }

    private static void openScreen(@Nullable String screen, @NonNull NavController navController) {
        NtgrLog.log(TAG, "openScreen: " + screen);
        if (screen == null || screen.isEmpty()) {
            return;
        }
        if (SECURITY_SCREENS.contains(screen)) {
            navController.showArmorSecurity("");
        } else if (PARENTAL_CONTROL_SCREENS.contains(screen)) {
            navController.showCircleProfileListActivity("deeplink");
        } else {
            switch (screen) {
                case "wifi":
                    navController.openWiFiSettingsScreen("2.4 GHz Details");
                    break;
                case "guestWifi":
                    navController.openGuestWiFiSettingsScreen("Guest 2.4 GHz Details");
                    break;
                case "notification":
                case "notifications":
                    navController.openNotificationActivity();
                    break;
                case "localPushNetduma":
                case "netduma":
                    navController.showSeALWebApp("netduma");
                    break;
                case "topology":
                    navController.showTopologyActivity();
                    break;
                case "addSatellite":
                    navController.openAddSatellite();
                    break;
                case "trafficMeter":
                    navController.showTrafficMeterScreen();
                    break;
                case "RMCFG":
                case "settings":
                    navController.openRouterSettings();
                    break;
                default:
                    NtgrLog.log(TAG, "openScreen: no screen for " + screen + ", staying on the dashboard");
                    break;
            }
        }
    }

    // endregion
}
