/*
 * Keeps one web view in static state and hands out the same view while the region, serial number
 * and locale match the last request. Any change to them builds a new view with JavaScript turned
 * on. The view is built on the application context, so it can outlive the screen that asked for
 * it.
 */
package com.torvilor.commonaccount.customwebview;

import android.content.Context;
import android.webkit.WebView;

/**
 * Prepares, ahead of time, the web view the subscription pages are shown in, for one region,
 * device and language.
 */
public class WebViewManagers {
    private static WebView preparedWebView;
    private static String region;
    private static String deviceSerialNo;
    private static String locale;

    public WebView getInstance(Context context, String region, String deviceSerialNo, String locale) {
        if (preparedWebView == null || !same(region, deviceSerialNo, locale)) {
            preparedWebView = new WebView(context.getApplicationContext());
            preparedWebView.getSettings().setJavaScriptEnabled(true);
            WebViewManagers.region = region;
            WebViewManagers.deviceSerialNo = deviceSerialNo;
            WebViewManagers.locale = locale;
        }
        return preparedWebView;
    }

    private static boolean same(String region, String deviceSerialNo, String locale) {
        // String.valueOf turns null into the same text on both sides, so a null argument matches a
        // stored null.
        return String.valueOf(region).equals(String.valueOf(WebViewManagers.region))
                && String.valueOf(deviceSerialNo).equals(String.valueOf(WebViewManagers.deviceSerialNo))
                && String.valueOf(locale).equals(String.valueOf(WebViewManagers.locale));
    }
}
