package com.torvilor.netgearup.core.wifianalytics.bo;

import androidx.annotation.NonNull;

/**
 * The palette the graphs draw networks in, one colour per access point in the order first seen.
 */
public final class WifiColor {

    private static final int[] COLORS = {
            0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1,
            0xFFFDD835, 0xFF6D4C41, 0xFFD81B60, 0xFF3949AB, 0xFF7CB342, 0xFF546E7A
    };

    private WifiColor() {
    }

    @NonNull
    public static int[] getColor() {
        return COLORS;
    }
}
