package com.torvilor.netgearup.core.wifianalytics.common.system;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.common.wifi.WifiConnectivityChangeReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Objects;

/**
 * Description: Some system information or phone device related methods
 */
public final class CommonSystem {

    /**
     * constructor
     */
    private CommonSystem() {
        super();
    }

    /**
     * transform for dp device dip to px
     *
     * @param context
     *            used to access application-specific resources and classes, as well as up-calls for application-level operations such as launching activities, broadcasting and receiving intents, etc.
     * @param dipValue
     *            values for dp
     * @return transformed px value
     */
    public static int dipTopx(@NonNull final Context context, final int dipValue) {
        // Starts as the raw dp value, so if density cannot be read the unscaled number is returned
        // instead of 0.
        int pxValue = dipValue;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input.
            // For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
            pxValue = (int) (dipValue * scale + 0.5f);
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonSystem","dipTopx -> Exception" + e.getMessage(), e);
        }

        return pxValue;
    }

    /**
     * Float overload for fractional dp. For example, 0.5 dp at density 3 gives 1.5 + 0.5 = 2.0, so
     * 2 px. If density cannot be read, the dp value is only truncated, so 2.7 gives 2.
     */
    public static int dipTopx(@NonNull final Context context, final float dipValue) {
        float pxValue = dipValue;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            pxValue = dipValue * scale + 0.5f;
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonSystem","dipTopx -> Exception" + e.getMessage(), e);
        }

        return (int) pxValue;
    }

    /**
     * get simple language string
     *
     * @return language string
     */
    @NonNull
    public static String getLanguageCode() {
        final String language = Locale.getDefault().getLanguage();
        // An empty default-locale language falls back to "en", so callers always get a non-empty
        // code.
        return CommonString.isEmpty(language) ? "en" : language;
    }

    /**
     * get IPV4 address
     *
     * @return InetAddress
     */
    @Nullable
    public static InetAddress getWifiInetAddress() {
        try {
            // Interfaces are taken in the order the platform lists them, and the first
            // non-loopback IPv4 address wins, whatever interface it belongs to. Any failure is
            // logged and gives null.
            final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                final NetworkInterface networkInterface = en.nextElement();
                final Enumeration<InetAddress> inetAddress = networkInterface.getInetAddresses();
                while (inetAddress.hasMoreElements()) {
                    final InetAddress inetAddr = inetAddress.nextElement();
                    if (!inetAddr.isLoopbackAddress() && inetAddr instanceof Inet4Address) {
                        return inetAddr;
                    }
                }
            }
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonSystem","getWifiInetAddress -> Exception" + e.getMessage(), e);
            return null;
        }

        return null;
    }

    /**
     * incorporated a file MD5 value
     *
     * @param filepath
     *            file path
     * @return MD5 value of file
     */
    @Nullable
    public static String getFileMD5(@NonNull final String filepath) {
        // Three outcomes: "" when the file does not exist, null when opening, reading or digesting
        // fails, otherwise the lower-case hex digest.
        byte[] buffer = new byte[1024];
        MessageDigest digest;
        int numRead = 0;
        String calculatemd5 = "";

        try {
            final File updateFile = new File(filepath);
            if (!updateFile.exists()) {
                return calculatemd5;
            }

            try {
                digest = MessageDigest.getInstance("MD5");
                try (InputStream is = new FileInputStream(updateFile)) {

                while (true) {
                    numRead = is.read(buffer, 0, 1024);
                    if (numRead == -1) {
                        break;
                    }

                    digest.update(buffer, 0, numRead);
                }

                is.close();
                }
            } catch (final Exception e) {
                NtgrLogger.ntgrLog("CommonSystem","getFileMD5 -> Exception" + e.getMessage(), e);
                return null;
            }

            // Signum 1 makes the digest read as unsigned. %032x keeps leading zero digits,
            // so the result is always 32 characters long.
            final BigInteger bi = new BigInteger(1, digest.digest());
            calculatemd5 = String.format(Locale.US, "%032x", bi);
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonSystem","getFileMD5 -> Exception" + e.getMessage(), e);
        }

        return calculatemd5;

    }

    /**
     * get BSSID of current device access point.
     *
     * @return BSSID of access point
     */
    @NonNull
    public static String getWifiBSSID() {
        try {
            // All three conditions must hold; otherwise the BSSID is reported as an empty string,
            // never null.
            if (WifiConnectivityChangeReceiver.createInstance().getWifitype() == WifiConnectivityChangeReceiver.WifiType.WIFI && WifiConnectivityChangeReceiver.createInstance().getWifiManager() != null && WifiConnectivityChangeReceiver.createInstance().getWifiInfo() != null) {
                final WifiInfo info = WifiConnectivityChangeReceiver.createInstance().getWifiInfo();
                // getWifiInfo is called again after the check. If it comes back null,
                // requireNonNull throws and the catch below returns "".
                return Objects.requireNonNull(info).getBSSID();
            } else {
                return "";
            }
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonSystem","getWifiBSSID -> Exception" + e.getMessage(), e);
            return "";
        }
    }

    /**
     * Get SSID of current device access point,
     * "None" means this device is not connected in any access point.
     *
     * @return SSID of access point
     */
    @NonNull
    public static String getWifiSSID() {
        // "None" is what remains when Wi-Fi is active but the manager or info is missing, and also
        // after any exception.
        String ssid = "None";
        try {
            if (WifiConnectivityChangeReceiver.createInstance().getWifitype() != WifiConnectivityChangeReceiver.WifiType.WIFI) {
                if (CommonContext.getInstance() != null) {
                    // Off Wi-Fi the result is the localized "not enabled" text, but only when
                    // CommonContext is available; without it the result stays "None".
                    ssid = CommonContext.getInstance().getResources().getString(R.string.common_wifi_notenable);
                }
            } else if (WifiConnectivityChangeReceiver.createInstance().getWifiManager() != null && WifiConnectivityChangeReceiver.createInstance().getWifiInfo() != null) {
                final WifiInfo info = WifiConnectivityChangeReceiver.createInstance().getWifiInfo();
                ssid = Objects.requireNonNull(info).getSSID();
                // WifiInfo wraps UTF-8 SSIDs in double quotes. replace removes every quote
                // character, not just the outer pair, so "\"Home\"" becomes Home.
                if (ssid.startsWith("\"")) {
                    ssid = ssid.replace("\"", "");
                }
                // Names that CommonString.isNotWifiSSID rejects are reported as "None", the same
                // as having no access point.
                if (CommonString.isNotWifiSSID(ssid)) {
                    ssid = "None";
                }
            }
        } catch (final Exception e) {
            NtgrLogger.ntgrLog("CommonSystem","getWifiSSID -> Exception" + e.getMessage(), e);
        }

        return ssid;
    }

    /**
     * get information for current device access point. may be null.
     *
     * @return WifiInfo
     */
    @Nullable
    public static WifiInfo getWifiInfo() {
        return WifiConnectivityChangeReceiver.createInstance().getWifiInfo();
    }

    /**
     * get wifi manager
     *
     * @return WifiManager
     */
    @Nullable
    public static WifiManager getWifiManager() {
        return WifiConnectivityChangeReceiver.createInstance().getWifiManager();
    }

}
