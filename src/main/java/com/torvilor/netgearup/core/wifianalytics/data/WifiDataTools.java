/*
 * Static helpers that turn scan-result data into display values: a frequency in MHz into a channel
 * number and a band code, a capabilities string into an Encryption value, and an RSSI in dBm into
 * a 0 to 100 signal percentage. The band tests is24GHz, is5GHz and is6GHz use inclusive ranges
 * from the constants and are shared by getWifiBand and analysisChannelByFrequency, which check the
 * bands in the same order. No state is kept, and the private constructor prevents instances.
 */
package com.torvilor.netgearup.core.wifianalytics.data;

import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.bo.NetworkstatusInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;

import java.util.Locale;

public final class WifiDataTools {

    /**
     * Band codes returned by getWifiBand; UNSPECIFIED marks a frequency or channel outside every
     * range.
     */
    public static final int WIFI_BAND_24_GHZ = 0;
    public static final int WIFI_BAND_5_GHZ = 1;
    public static final int WIFI_BAND_6_GHZ = 2;

    public static final int UNSPECIFIED = -1;

    /**
     * Inclusive frequency bounds in MHz used by the band tests; frequencies in the gaps between
     * them, such as 5900, belong to no band.
     */
    public static final int BAND_24_GHZ_START_FREQ_MHZ = 2412;
    public static final int BAND_24_GHZ_END_FREQ_MHZ = 2484;

    public static final int BAND_5_GHZ_START_FREQ_MHZ = 5160;
    public static final int BAND_5_GHZ_END_FREQ_MHZ = 5865;

    public static final int BAND_6_GHZ_START_FREQ_MHZ = 5945;
    public static final int BAND_6_GHZ_END_FREQ_MHZ = 7105;

    /**
     * First channel number of each band; the conversions add it to the count of 5 MHz steps from
     * the band's start frequency.
     */
    public static final int BAND_24_GHZ_FIRST_CH_NUM = 1;
    public static final int BAND_24_GHZ_LAST_CH_NUM  = 14;

    public static final int BAND_5_GHZ_FIRST_CH_NUM = 32;
    public static final int BAND_5_GHZ_LAST_CH_NUM = 173;

    public static final int BAND_6_GHZ_FIRST_CH_NUM = 1;
    public static final int BAND_6_GHZ_LAST_CH_NUM = 233;

    private WifiDataTools() {
    }

    /**
     * Uses its own frequency ranges rather than the band constants and returns 0, not UNSPECIFIED,
     * for anything outside them. Examples: 2437 gives (2437 - 2412) / 5 + 1 = 6, 2484 gives 14,
     * 4920 gives 1 + 183 = 184, and 5180 gives 29 + 7 = 36.
     */
    public static int analysisChannel(int frequency) {
        int ch = 0;

        if (frequency >= BAND_24_GHZ_START_FREQ_MHZ && frequency <= BAND_24_GHZ_END_FREQ_MHZ) {
            if (frequency < BAND_24_GHZ_END_FREQ_MHZ) {
                ch = (frequency - BAND_24_GHZ_START_FREQ_MHZ) / 5 + 1;
            } else {
                ch = BAND_24_GHZ_LAST_CH_NUM;
            }
        } else if (frequency >= 4915 && frequency <= 4980) {
            ch = (frequency - 4915) / 5 + 183;
        } else if (frequency >= 5035 && frequency <= 5825) {
            ch = (frequency - 5035) / 5 + 7;
        } else {
            NtgrLogger.ntgrLog("WifiDataTools", "No action required");
        }

        return ch;
    }

    /**
     * Get wifi band.
     *
     * @param frequencyMHz the frequency in MHz
     * @return the wifi band
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static int getWifiBand(int frequencyMHz) {
        // Example: 5500 fails the 2.4 GHz test and passes is5GHz, giving WIFI_BAND_5_GHZ; 5900
        // passes no test and gives UNSPECIFIED.
        if (frequencyMHz == BAND_24_GHZ_END_FREQ_MHZ      /* special case for channel 14 */
                || WifiDataTools.is24GHz(frequencyMHz)   /* 2.4 Ghz band */)    return WIFI_BAND_24_GHZ;
        if (WifiDataTools.is5GHz(frequencyMHz))            return WIFI_BAND_5_GHZ;      /* 5 Ghz band */
        if (WifiDataTools.is6GHz(frequencyMHz))            return WIFI_BAND_6_GHZ;     /* 6 Ghz band */

        NtgrLogger.ntgrLog("WifiDataTools", "No action required");
        return UNSPECIFIED;
    }

    /**
     * Analysis channel.
     *
     * @param frequencyMHz the frequency in MHz
     * @return the channel number
     */
    public static int analysisChannelByFrequency(int frequencyMHz) {
        // Integer division truncates frequencies that are off the 5 MHz grid. Example: 5180 gives
        // (5180 - 5160) / 5 + 32 = 36, and 2414 gives 0 + 1 = 1.
        if (frequencyMHz == BAND_24_GHZ_END_FREQ_MHZ) return BAND_24_GHZ_LAST_CH_NUM;    /* special case for channel 14 */
        if (WifiDataTools.is24GHz(frequencyMHz))        return (frequencyMHz - BAND_24_GHZ_START_FREQ_MHZ) / 5 + BAND_24_GHZ_FIRST_CH_NUM; /* 2.4 Ghz band */
        if (WifiDataTools.is5GHz(frequencyMHz))         return (frequencyMHz - BAND_5_GHZ_START_FREQ_MHZ) / 5 + BAND_5_GHZ_FIRST_CH_NUM;   /* 5 Ghz band */
        if (WifiDataTools.is6GHz(frequencyMHz))         return (frequencyMHz - BAND_6_GHZ_START_FREQ_MHZ) / 5 + BAND_6_GHZ_FIRST_CH_NUM;    /* 6 Ghz band */

        NtgrLogger.ntgrLog("WifiDataTools", "No action required");
        return UNSPECIFIED;
    }

    public static boolean is24GHz(int freqMHz) {
        return (freqMHz >= BAND_24_GHZ_START_FREQ_MHZ && freqMHz <= BAND_24_GHZ_END_FREQ_MHZ);
    }

    public static boolean is5GHz(int freqMHz) {
        return (freqMHz >= BAND_5_GHZ_START_FREQ_MHZ && freqMHz <= BAND_5_GHZ_END_FREQ_MHZ);
    }

    public static boolean is6GHz(int freqMHz) {
        return (freqMHz >= BAND_6_GHZ_START_FREQ_MHZ && freqMHz <= BAND_6_GHZ_END_FREQ_MHZ);
    }

    /**
     * Gets encryption method.
     *
     * @param capabilities the capabilities
     * @return the encryption method
     */
    @NonNull
    public static NetworkstatusInfo.Encryption getEncryptionMethod(@NonNull String capabilities) {
        // defaults to NONE
        NetworkstatusInfo.Encryption encryption = NetworkstatusInfo.Encryption.NONE;
        if (CommonString.isEmpty2(capabilities)) {
            return encryption;
        }

        // Lower-casing with a fixed locale makes the substring tests case-insensitive regardless
        // of the device language.
        String encryption_method = capabilities.trim().toLowerCase(Locale.US);
        // The earliest matching test wins, so a string listing several schemes reports the first
        // one checked: "[WPA-PSK-TKIP][WPA2-PSK-CCMP]" matches wpa2 before the plain wpa test and
        // yields WPA2.
        boolean is_wpa3 = encryption_method.contains("wpa3") || encryption_method.contains("rsn-sae-ccmp");
        if (is_wpa3) {
            encryption = NetworkstatusInfo.Encryption.WPA3;
        } else if (encryption_method.contains("wpa2")) {
            encryption = NetworkstatusInfo.Encryption.WPA2;
        } else if (encryption_method.contains("wpa") && !encryption_method.contains("wpa2")) {
            encryption = NetworkstatusInfo.Encryption.WPA;
        } else if (encryption_method.contains("wep")) {
            encryption = NetworkstatusInfo.Encryption.WEP;
        } else {
            NtgrLogger.ntgrLog("WifiDataTools", "No action required");
        }

        return encryption;
    }

    /**
     * Gets the signal level.
     *
     * @param dbm the rssi value
     * @return the signal level
     */
    public static int getSignalLevel(int dbm) {
        // calculateSignalLevel with 101 levels maps the RSSI onto 0 to 100; if it throws, a linear
        // formula on the dBm value is used instead.
        int sign = 0;
        try {
            sign = WifiManager.calculateSignalLevel(dbm, 101);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("WifiDataTools","getWifilist -> Exception" + e.getMessage(), e);
            sign = Math.abs((dbm + 100) / 80 * 100);
        }

        // Clamps the result to 0..100 whichever path produced it: values at or below 0 become 0
        // and values from 100 up become 100.
        if (sign < 100) {
            if (sign <= 0) {
                sign = 0;
            } else {
                NtgrLogger.ntgrLog("WifiDataTools", "No action required");
            }
        } else {
            sign = 100;
        }
        return sign;
    }
}
