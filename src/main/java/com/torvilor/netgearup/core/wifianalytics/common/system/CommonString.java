package com.torvilor.netgearup.core.wifianalytics.common.system;

import androidx.annotation.Nullable;

/**
 * String checks of the Wi-Fi analytics screens.
 */
public class CommonString {

    private CommonString() {
    }

    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Empty, blank or the text "null".
     */
    public static boolean isEmpty2(@Nullable String value) {
        return value == null || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }

    /**
     * Whether an SSID or BSSID names no real network: empty, the system's unknown SSID, or the
     * placeholder addresses the system gives without location permission.
     */
    public static boolean isNotWifiSSID(@Nullable String value) {
        return isEmpty2(value) || "<unknown ssid>".equalsIgnoreCase(value) || "0x".equalsIgnoreCase(value)
                || "02:00:00:00:00:00".equals(value) || "00:00:00:00:00:00".equals(value);
    }

    /**
     * The number the text holds; throws NumberFormatException when it holds none.
     */
    public static int stringToInt(@Nullable String value) {
        return Integer.parseInt(value == null ? "" : value.trim());
    }
}
