package com.torvilor.netgearup.core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.BuildConfig;
import com.torvilor.netgearup.LauncherActivity;
import com.torvilor.netgearup.OnboardingImages;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.circle.util.AlarmHelper;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.ProviderList;
import com.torvilor.netgearup.core.model.vo.tnc.CheckBoxClickableObj;
import com.torvilor.netgearup.core.model.vo.tnc.CheckBoxContentSubString;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers used all over the app: URLs and intents, notifications, languages, units.
 */
public class UtilityMethods {

    private static final String TAG = "UtilityMethods";
    private static final int PUSH_EDU_MAX_RESURFACE = 3;
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("(?:\\\\[uU]([0-9A-Fa-f]{4})|(?:\\\\[uU]\\+|[uU]\\+|&#x)([0-9A-Fa-f]{4,6}));?");

    /** Whether periodic router polling should be restarted when a screen resumes. */
    private static boolean needToStartPooling = true;
    private static boolean debuggingEnabled = false;

    protected UtilityMethods() {
        throw new UnsupportedOperationException();
    }

    // region state flags

    public static boolean isNeedToStartPooling() {
        return needToStartPooling;
    }

    public static void setNeedToStartPooling(boolean needToStartPooling) {
        UtilityMethods.needToStartPooling = needToStartPooling;
    }

    /** Turned on by the hidden tap sequence of the about screen. */
    public static void setIsDebuggingEnable(boolean enabled) {
        debuggingEnabled = enabled;
        NtgrLog.log(TAG, "setIsDebuggingEnable: " + enabled);
    }

    /** Line number of the caller, for debug events. */
    public static int getLineNum() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > 3 ? stack[3].getLineNumber() : -1;
    }

    // endregion

    // region languages and countries

    /** The device language as the terms and banner texts are keyed: "zh-Hans" / "zh-Hant" for Chinese, else the ISO code. */
    @NonNull
    public static String getCurrentLanguage() {
        return getDeviceLanguageForCam();
    }

    /** Language code the account services take: "zh-Hans" / "zh-Hant" for Chinese, else the ISO code. */
    @NonNull
    public static String getDeviceLanguageForCam() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            String script = locale.getScript();
            boolean traditional = "Hant".equals(script)
                    || (TextUtils.isEmpty(script) && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())));
            return traditional ? "zh-Hant" : "zh-Hans";
        }
        return locale.getLanguage();
    }

    /** Country of the user for product registration: the SIM's, else the network's, else the locale's. */
    @NonNull
    public static String getCountryForProductRegistration(@NonNull Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(country) && telephony != null) {
            country = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }

    public static boolean isSupportRTL(@NonNull Context context) {
        return BuildConfig.RTL_SUPPORT
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // endregion

    // region text, units, resources

    /**
     * Turns escaped code points ("\\u2764", "U+1F600", "&#x1F600;") into the characters they
     * name; other text is kept. Null stays null.
     */
    @Nullable
    public static String getUniCode(@Nullable String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String hex = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
            String character = new String(Character.toChars(Integer.parseInt(hex, 16)));
            matcher.appendReplacement(result, Matcher.quoteReplacement(character));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /** Pixels of the given dp value. */
    public static int getDimension(@NonNull Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Whole minutes of a duration in milliseconds, at least 1; the default when there is no duration. */
    public static int getRoundedOffMinutes(long durationMillis, int defaultMinutes) {
        if (durationMillis <= 0) {
            return defaultMinutes;
        }
        return (int) Math.max(1, Math.round(durationMillis / 60000.0));
    }

    @StringRes
    public static int returnConnectWiFiDelayMsgResId(int minutes) {
        return minutes == 1 ? R.string.connecting_wifi_delay_message_minute : R.string.connecting_wifi_delay_message;
    }

    /** Text of a backend error code: the string "up_backend_error_&lt;code&gt;" if the app has one, else the generic error. */
    @NonNull
    public static String getLocalizedUpBackendError(int errorCode, @NonNull Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("up_backend_error_" + errorCode, "string", context.getPackageName());
        return context.getString(id != 0 ? id : R.string.generic_error_desc);
    }

    /**
     * Cuts the content into pieces around each clickable text, in order: plain text is not
     * clickable, a clickable text carries its selection state. A clickable text that is not found
     * is skipped.
     */
    @NonNull
    public static List<CheckBoxContentSubString> splitStringAndReturn(@Nullable String content, @NonNull List<CheckBoxClickableObj> clickables) {
        List<CheckBoxContentSubString> pieces = new ArrayList<>();
        String rest = content == null ? "" : content;
        for (CheckBoxClickableObj clickable : clickables) {
            String word = clickable.getClickableStr();
            int index = TextUtils.isEmpty(word) ? -1 : rest.indexOf(word);
            if (index < 0) {
                continue;
            }
            String before = rest.substring(0, index).trim();
            if (!before.isEmpty()) {
                pieces.add(new CheckBoxContentSubString(before, false, TermsConditionsHelper.TermsConditionSelectionState.NONE));
            }
            pieces.add(new CheckBoxContentSubString(word, true, clickable.getSelectionState()));
            rest = rest.substring(index + word.length());
        }
        String tail = rest.trim();
        if (!tail.isEmpty()) {
            pieces.add(new CheckBoxContentSubString(tail, false, TermsConditionsHelper.TermsConditionSelectionState.NONE));
        }
        return pieces;
    }

    /** Passphrase to share for a network; "" for an open one. */
    @NonNull
    public static String getPassphraseToShare(@Nullable Vap vap) {
        return vap == null || vap.getPassphrase() == null || "None".equalsIgnoreCase(vap.getCurrentSecurityMode()) ? "" : vap.getPassphrase();
    }

    @NonNull
    public static String getPassphraseToShare(@Nullable BandStatus bandStatus) {
        return bandStatus == null || bandStatus.getPassphrase() == null ? "" : bandStatus.getPassphrase();
    }

    /** Cable providers listed in the app's resources: names, phone numbers, logo names, self activation. */
    @NonNull
    public static ArrayList<ProviderList> generateProviderList(@NonNull Context context) {
        String[] names = context.getResources().getStringArray(R.array.cable_provider_names);
        String[] numbers = context.getResources().getStringArray(R.array.cable_provider_numbers);
        String[] images = context.getResources().getStringArray(R.array.cable_provider_images);
        String[] selfActivation = context.getResources().getStringArray(R.array.cable_provider_self_activation);
        ArrayList<ProviderList> providers = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            providers.add(new ProviderList(names[i], i < numbers.length ? numbers[i] : "", i < images.length ? images[i] : "",
                    i < selfActivation.length && Boolean.parseBoolean(selfActivation[i])));
        }
        return providers;
    }

    @Nullable
    public static CircleHelper.RemindMeLaterOption getRemindMeLaterOption(@Nullable String value) {
        for (CircleHelper.RemindMeLaterOption option : CircleHelper.RemindMeLaterOption.values()) {
            if (option.getREMIND_ME_LATER_OPTION() != null && option.getREMIND_ME_LATER_OPTION().equalsIgnoreCase(value)) {
                return option;
            }
        }
        return null;
    }

    // endregion

    // region URLs, assets, connectivity

    @NonNull
    public static String addParameterByURLEncoder(@NonNull String url, @NonNull String parameter, @Nullable String value) {
        try {
            return url + parameter + URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            NtgrLog.log(TAG, "addParameterByURLEncoder", e);
            return url;
        }
    }

    /** Support-offers page of the router's model and serial number. */
    @NonNull
    public static String generateSupportURL(@NonNull RouterStatusModel routerStatusModel) {
        String url = "https://my.vendor.example/prosupport/?src=" + ProductTypeUtils.getXSource();
        url = addParameterByURLEncoder(url, "&model=", routerStatusModel.model);
        return addParameterByURLEncoder(url, "&sn=", routerStatusModel.serialNumber);
    }

    /** The app's own deep link that opens the given screen ("goto" parameter). */
    @NonNull
    public static String getDeepLink(@NonNull String screen) {
        return BuildConfig.APPLICATION_ID + "://open?goto=" + Uri.encode(screen);
    }

    public static boolean isAssetExists(@NonNull String path) {
        try (InputStream ignored = NetgearUpApp.getContext().getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isConnectedToInternet(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static void openUrl(@NonNull Context context, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NtgrLog.log(TAG, "openUrl: no app for " + url, e);
        }
    }

    /** Opens the store page of a package, in the store app if there is one, else in the browser. */
    public static void openPlayStore(@NonNull Context context, @NonNull String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    // endregion

    // region router helpers

    /** True when the MAC belongs to the extender in hand: its LAN MAC or one of its radios. */
    public static boolean isMacAddressMatchedForExt(@NonNull RouterStatusModel routerStatusModel, @Nullable String macAddress) {
        String mac = normalizeMac(macAddress);
        if (mac.isEmpty()) {
            return false;
        }
        if (mac.equals(normalizeMac(routerStatusModel.lanMacAddress))) {
            return true;
        }
        for (BandStatus band : new BandStatus[]{routerStatusModel.band2GStatus, routerStatusModel.band5GStatus, routerStatusModel.band5G1Status}) {
            if (band != null && mac.equals(normalizeMac(band.getWlanMACAddress()))) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private static String normalizeMac(@Nullable String macAddress) {
        return macAddress == null ? "" : macAddress.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
    }

    /** The satellites' source connections are logged for mesh systems, outside onboarding. */
    public static boolean isSourceConnLoggingReq(boolean onBoarding, @NonNull RouterStatusModel routerStatusModel) {
        return !onBoarding && ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel);
    }

    /** Shows the router's own image in the first view and the satellite image in the others (no second satellite view for one satellite). */
    public static void setCorrectRouterImages(@NonNull ImageView router, @NonNull ImageView satellite1, @Nullable ImageView satellite2,
                                              @NonNull RouterStatusModel routerStatusModel) {
        router.setImageResource(routerStatusModel.getOnboardingRouterHeroImage());
        satellite1.setImageResource(OnboardingImages.getSatelliteImage());
        if (satellite2 != null) {
            satellite2.setImageResource(OnboardingImages.getSatelliteImage());
        }
    }

    /**
     * Ends the onboarding session of the router: its setup id. The satellite choices made during setup stay for the
     * dashboard, which reads them after the setup.
     */
    public static void clearCacheOnboarding(@NonNull LocalStorageModel localStorageModel, @Nullable String serialNumber,
                                            @NonNull NavController navController) {
        localStorageModel.setSetupID("");
        NtgrLog.log(TAG, "clearCacheOnboarding: " + serialNumber);
    }

    // endregion

    // region notifications and reminders

    /**
     * The notification education screen comes back after the reminder days, at most three times;
     * it shows at once when it was never shown.
     */
    public static boolean canShowPushEduScreen(@NonNull LocalStorageModel localStorageModel, int reminderDays) {
        String shownAt = localStorageModel.getShowPushEduScreenTimeStamp();
        if (TextUtils.isEmpty(shownAt)) {
            return true;
        }
        long elapsed = System.currentTimeMillis() - StringUtils.parseLong(shownAt);
        return localStorageModel.getPushEduScreenResurfaceCount() < PUSH_EDU_MAX_RESURFACE
                && elapsed >= TimeUnit.DAYS.toMillis(reminderDays);
    }

    /** The "create a profile" reminder: the next day at 17:00 and the next Saturday at 14:30 (CircleHelper's times and alarm ids). */
    public static void setCreateProfileAlarmForLocalNotification(@NonNull Context context) {
        Calendar nextDay = Calendar.getInstance();
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        AlarmHelper.setAlarmManagerForLocalNotification(context, CircleHelper.SPC_POST_ACTIVATION_NO_PROFIL_REMINDER,
                at(nextDay, CircleHelper.CREATE_PROFILE_REMINDER_NEXT_DAY_HOUR, 0), CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_DAY_ALARM_ID, new Bundle());
        Calendar saturday = Calendar.getInstance();
        do {
            saturday.add(Calendar.DAY_OF_YEAR, 1);
        } while (saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY);
        AlarmHelper.setAlarmManagerForLocalNotification(context, CircleHelper.SPC_POST_ACTIVATION_NO_PROFIL_REMINDER,
                at(saturday, CircleHelper.CREATE_PROFILE_REMINDER_NEXT_SATURDAY_HOUR, CircleHelper.CREATE_PROFILE_REMINDER_NEXT_SATURDAY_MIN),
                CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID, new Bundle());
    }

    private static long at(@NonNull Calendar day, int hour, int minute) {
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public static void cancelCreateProfileReminderAlarm(@NonNull Context context, @NonNull String reason) {
        NtgrLog.log(TAG, "cancelCreateProfileReminderAlarm: " + reason);
        AlarmHelper.cancelAlarm(context, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_DAY_ALARM_ID);
        AlarmHelper.cancelAlarm(context, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID);
        removeNotificationFromTray(context, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_REMINDER_NOTIFICATION_ID);
    }

    public static void removeNotificationFromTray(@NonNull Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /** Posts a notification that opens the app at the deep link when tapped. */
    public static void showNotification(@NonNull Context context, @NonNull String deepLink, @NonNull String channelName,
                                        int notificationId, @Nullable String title, @Nullable String message) {
        showNotification(context, deepLink, channelName, notificationId, title, message, null, null);
    }

    /**
     * As above; deleteIntent, if given, is sent when the user dismisses the notification; tapExtras, if given, go
     * with the app's start (a push's PUSHID, MESSAGE, PUSHTYPE... that the start's push handling reads).
     */
    public static void showNotification(@NonNull Context context, @NonNull String deepLink, @NonNull String channelName,
                                        int notificationId, @Nullable String title, @Nullable String message,
                                        @Nullable PendingIntent deleteIntent, @Nullable Bundle tapExtras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, LauncherActivity.class)
                .setData(Uri.parse(deepLink))
                .putExtra("DEEPLINK", deepLink)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (tapExtras != null) {
            intent.putExtras(tapExtras);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelName)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deleteIntent);
        manager.notify(notificationId, builder.build());
    }

    // endregion
}
