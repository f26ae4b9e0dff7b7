/*
 * Holds a fixed lookup from Wi-Fi centre frequency in MHz, written as a decimal string, to a label
 * giving the band and a two-digit channel number; the map is filled once when the class loads.
 */
package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class WiFiChannelList {
    /**
     * Constructor to hide implicit one
     */
    protected WiFiChannelList() {
        // Throwing here stops instantiation, even through a subclass constructor, so the class is
        // used only through its static members.
        throw new UnsupportedOperationException();
    }

    private static final Map<String, String> WIFI_CHANNEL = new HashMap<>();

    static
    {
        // Keys must match exactly: "2437" finds "2.4G Channel 06", while a padded string such as
        // "02437" finds nothing, and Map.get then returns null.
        WIFI_CHANNEL.put("2412", "2.4G Channel 01");
        WIFI_CHANNEL.put("2417", "2.4G Channel 02");
        WIFI_CHANNEL.put("2422", "2.4G Channel 03");
        WIFI_CHANNEL.put("2427", "2.4G Channel 04");
        WIFI_CHANNEL.put("2432", "2.4G Channel 05");
        WIFI_CHANNEL.put("2437", "2.4G Channel 06");
        WIFI_CHANNEL.put("2442", "2.4G Channel 07");
        WIFI_CHANNEL.put("2447", "2.4G Channel 08");
        WIFI_CHANNEL.put("2452", "2.4G Channel 09");
        WIFI_CHANNEL.put("2457", "2.4G Channel 10");
        WIFI_CHANNEL.put("2462", "2.4G Channel 11");
        WIFI_CHANNEL.put("2467", "2.4G Channel 12");
        WIFI_CHANNEL.put("2472", "2.4G Channel 13");
        // Channel 14 sits 12 MHz above channel 13 rather than the 5 MHz step of the lines above.
        WIFI_CHANNEL.put("2484", "2.4G Channel 14");
        WIFI_CHANNEL.put("5035", "5G Channel 07");
        WIFI_CHANNEL.put("5040", "5G Channel 08");
        WIFI_CHANNEL.put("5045", "5G Channel 09");
        WIFI_CHANNEL.put("5055", "5G Channel 11");
        WIFI_CHANNEL.put("5060", "5G Channel 12");
        WIFI_CHANNEL.put("5080", "5G Channel 16");
        WIFI_CHANNEL.put("5170", "5G Channel 34");
        WIFI_CHANNEL.put("5180", "5G Channel 36");
        WIFI_CHANNEL.put("5190", "5G Channel 38");
        WIFI_CHANNEL.put("5200", "5G Channel 40");
        WIFI_CHANNEL.put("5210", "5G Channel 42");
        WIFI_CHANNEL.put("5220", "5G Channel 44");
        WIFI_CHANNEL.put("5230", "5G Channel 46");
        WIFI_CHANNEL.put("5240", "5G Channel 48");
        WIFI_CHANNEL.put("5250", "5G Channel 50");
        WIFI_CHANNEL.put("5260", "5G Channel 52");
        WIFI_CHANNEL.put("5270", "5G Channel 54");
        WIFI_CHANNEL.put("5280", "5G Channel 56");
        WIFI_CHANNEL.put("5290", "5G Channel 58");
        WIFI_CHANNEL.put("5300", "5G Channel 60");
        WIFI_CHANNEL.put("5310", "5G Channel 62");
        WIFI_CHANNEL.put("5320", "5G Channel 64");
    }

    @NonNull
    public static Map<String, String> getWifiChannel() {
        // The shared map itself is returned, so a caller's put or remove changes the table for
        // every other caller.
        return WIFI_CHANNEL;
    }
}
