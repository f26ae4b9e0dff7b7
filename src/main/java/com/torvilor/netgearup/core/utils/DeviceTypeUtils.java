package com.torvilor.netgearup.core.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Product line checks and small helpers of the admin login screen and the firmware service.
 */
public class DeviceTypeUtils {

    protected DeviceTypeUtils() {
        throw new UnsupportedOperationException();
    }

    public static boolean isOrbi() {
        return ProductTypeUtils.isOrbi();
    }

    public static boolean isRouter() {
        return ProductTypeUtils.isNighthawk();
    }

    /** Hides the keyboard while the login request runs. */
    public static void onLoginStarted(@NonNull Activity activity) {
        ActivityUtils.hideKeyboard(activity);
    }

    public static void openUrl(@NonNull Context context, @Nullable String url) {
        UtilityMethods.openUrl(context, url);
    }

    /** Text of the first &lt;tag&gt;...&lt;/tag&gt; element in raw XML, or "" when it is absent. */
    @NonNull
    public static String getTagValue(@Nullable String xml, @NonNull String tag) {
        if (xml == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("<(?:\\w+:)?" + Pattern.quote(tag) + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + Pattern.quote(tag) + ">",
                Pattern.DOTALL).matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : "";
    }
}
