package com.torvilor.netgearup.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

public class NetworkUtils {

    /**
     * used to handle multicast read (for UDP based discovery methods)
     * and handle any issues with the android OS
     * <p>
     * prevents loss of packets from being processed
     * <p>
     * <p>
     * NOTE: this is a static object!
     * therefore you must add a corresponding releaseMulticastLock()
     * BEFORE the app exits, in onDestroy or onStop
     */
    @Nullable
    private static WifiManager.MulticastLock multicastLock = null; //initialize to null

    protected NetworkUtils() {
        throw new UnsupportedOperationException();
    }

    public static final String NETWORK_5G = "-5G";
    public static final String NETWORK_5G1 = "-5G1";
    public static final String NETWORK_5G2 = "-5G2";
    public static final String NETWORK_5G_1 = "-5G-1";
    public static final String NETWORK_5G_2 = "-5G-2";
    public static final String NETWORK_6G = "-6G";

    public static void connectToWifi(@NonNull final String ssid, @NonNull final String preSharedKey, @NonNull final WifiConfiguration wifiConfig,
                                     @NonNull final WifiManager wifiManager) {
        try {
            // WifiConfiguration expects plain-text SSID and key values wrapped in double quotes.
            wifiConfig.SSID = String.format("\"%s\"", ssid);
            if (preSharedKey.length() > 0) {
                wifiConfig.preSharedKey = String.format("\"%s\"", preSharedKey);
            } else {
                //open network without a password
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            int networkId = wifiManager.addNetwork(wifiConfig);
            // An existing entry is reused when its quoted SSID matches, ignoring case.
            if (networkId == -1) { //adding failed, look up an existing configuration with the same SSID
                List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                if (list != null) {
                    for (WifiConfiguration i : list) {
                        if (String.format("\"%s\"", ssid).equalsIgnoreCase(i.SSID)) {
                            networkId = i.networkId;
                            break;
                        }
                    }
                }
            }
            // Disconnecting first lets enableNetwork, with disableOthers set to true, switch to
            // the chosen network on reconnect.
            wifiManager.disconnect();
            //Enable and then reconnect.
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("NetworkUtils", "Expection during AutoConnection", e);
        }
    }


    /**
     * @param appContext the context to use.
     * @return IP address of the gateway to which device is connected
     */
    @SuppressWarnings("deprecation")
    @NonNull
    public static String getIpAdress(@NonNull Context appContext) {
        final WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        String ipAddress = "";
        if (dhcpInfo != null) {
            ipAddress = Formatter.formatIpAddress(dhcpInfo.gateway);
        }
        return ipAddress;
    }


    /**
     * Gets the gateway IP reported by DHCP.
     *
     * @return the gateway IP, or "" if it is unknown or 0.0.0.0
     */
    @SuppressWarnings("deprecation")
    @NonNull
    public static String getGatewayAddr() {
        final WifiManager wifiManager = (WifiManager) NetgearUpApp.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String gatewayIp = "";
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            gatewayIp = Formatter.formatIpAddress(dhcpInfo.gateway);
        }
        NtgrLogger.ntgrLog("NetworkUtils", "getGatewayAddr -> Gateway IP from OS " + gatewayIp, NtgrLogger.LogType.V);
        if (!TextUtils.equals(gatewayIp, "0.0.0.0")) {
            return gatewayIp;
        }
        return "";
    }

    /**
     * Gets the host ip address.
     *
     * @param appContext the context to use.
     * @return the ip address.
     */
    @SuppressWarnings("deprecation")
    @NonNull
    public static String getHostIpAddress(@NonNull Context appContext) {
        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService((Context.WIFI_SERVICE));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        return Formatter.formatIpAddress(ip);
    }


    /**
     * Gets the SSID of the currently connected Wi-Fi network.
     *
     * @return current network SSID <br>
     * "" - Wi-Fi is not connected or scanning for networks
     * SSID - SSID of the connected router
     */
    @NonNull
    public static String getCurrentSsid() {
        final WifiInfo wifiConnectInfo = ((WifiManager) NetgearUpApp.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

        NtgrLogger.ntgrLog("NetworkUtils", "connectionInfo.getSSID(): " + (wifiConnectInfo != null ? wifiConnectInfo.getSSID() : "connectionInfo is Null"));

        // Android reports "<unknown ssid>" when there is no connection or the app lacks location
        // access, and both cases yield "". A returned SSID keeps the quotes Android puts around
        // it.
        if (wifiConnectInfo != null && !TextUtils.isEmpty(wifiConnectInfo.getSSID()) && !"<unknown ssid>".equalsIgnoreCase(wifiConnectInfo.getSSID())) {
            return wifiConnectInfo.getSSID();
        }
        return "";
    }

    /**
     * @param scannedSSID the SSID that was scanned via QR code
     * @return true - if the SSID of the scanned QR code is NOT the WiFi SSID that the device is connected to
     */
    public static boolean isNotEqualCurrentSsid(@Nullable String scannedSSID) {
        String currentSsid = getCurrentSsid();
        // A null scanned SSID gives false. The current SSID is compared as returned, including any
        // surrounding quotes.
        return scannedSSID != null && !currentSsid.equals(scannedSSID);
    }


    /**
     * Gets the network state.
     *
     * @param appContext the context to use.
     * @return whether the network is active and connected or not.
     */
    public static boolean getNetworkState(@NonNull Context appContext) {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A connection being established counts as connected.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Gets Internet availability status.
     *
     * @param appContext the context to use.
     * @return whether the Internet is active and connected or not.
     */
    public static boolean isInternetAvailable(@NonNull Context appContext) {
        NtgrLogger.ntgrLog("NetworkUtils", "isInternetAvailable");
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // This is stricter than getNetworkState: a network that is still connecting does not
        // count.
        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }

    /**
     * Adds ":" every 2 characters to a MAC address of up to 12 characters
     *
     * @param macAddress MAC address to be validated and formatted
     * @return mac address with added ":"
     */
    @NonNull
    public static String getFormattedMacAddress(@NonNull String macAddress) {

        // Only even lengths from 2 to 12 are formatted. For example, "A1B2C3D4E5F6" becomes
        // "A1:B2:C3:D4:E5:F6", and anything else is returned unchanged.
        if (macAddress.length() <= 12 && macAddress.length() > 0 && (macAddress.length() % 2) == 0) {
            StringBuilder formatMacString = new StringBuilder(macAddress.substring(0, 2));
            int i = 2;
            while (i < macAddress.length()) {
                formatMacString.append(":");
                formatMacString.append(macAddress.substring(i, i + 2));
                i = i + 2;
            }
            macAddress = formatMacString.toString();
        }
        return macAddress;
    }

    @NonNull
    public static String getGuestWiFiString(@NonNull String guestWiFiString, @NonNull String guestWiFi2String, @NonNull RouterStatusModel routerStatusModel) {
        String localizedGuestWiFiString = guestWiFiString;
        // Only the SRR60 model, matched ignoring case, uses the second string.
        if (routerStatusModel.modelName.equalsIgnoreCase("SRR60")) {
            localizedGuestWiFiString = guestWiFi2String;
        }
        return localizedGuestWiFiString;
    }

    /**
     * Determine if the connected access point's BSSID has a NETGEAR vendor prefix
     *
     * @param appContext the context to use.
     * @return true - if the BSSID prefix is in the NETGEAR MAC address list
     */
    private static boolean isNetgearMAC(@NonNull Context appContext) {
        final WifiManager wifiManager  = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        String macOUI = "";
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final String bssid = wifiInfo.getBSSID();
        if (bssid != null && !bssid.isEmpty()) {
            if (bssid.length() >= 17) {
                // A 17-character BSSID such as "aa:bb:cc:dd:ee:ff" yields the prefix "AABBCC",
                // upper-cased to match the vendor list. Shorter or missing values leave the prefix
                // empty.
                macOUI = bssid.replace(":", "").substring(0, 6).toUpperCase(Locale.US);
            }
        }
        return RouterDetectionService.getNTGR_MAC_AddrList().contains(macOUI);
    }


    /**
     * @param appContext the context to use.
     * @return true if the active network uses a cellular transport.
     */
    public static boolean isLteBackhaul(@NonNull Context appContext) {
        ConnectivityManager cm =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network nw = cm.getActiveNetwork();
            // With no active network there is no cellular transport to report.
            if (nw == null) return false;
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);

            // Only the transport is checked, so a cellular network without Internet access still
            // counts.
            return actNw != null && actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        return false;
    }


    /**
     * @param appContext the context to use.
     * @return true if VPN network is enabled or in progress.
     */
    public static boolean isVpnActive(@NonNull Context appContext) {
        ConnectivityManager cm =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // A VPN that is still connecting counts as active.
            return cm.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null &&
                   cm.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
        }
        return false;
    }

    public static boolean isGuestSSID(@NonNull Context appContext) {
        // Both conditions must hold: "guest" appears anywhere in the SSID, ignoring case, and the
        // BSSID has a NETGEAR prefix.
        return getCurrentSsid().toLowerCase(Locale.US).contains("guest") && isNetgearMAC(appContext);
    }

    public static boolean isWiFiConnected(@NonNull Context appContext) {
        final ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Looks at the Wi-Fi network even when another network is the active one.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void acquireMulticastLock(@NonNull Context context) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null == multicastLock) {
            multicastLock = wifiManager.createMulticastLock("multicastLock");
        }
        // The lock is not reference counted, so a single release() drops it no matter how often
        // acquire() ran.
        multicastLock.setReferenceCounted(false); //default value is true

        // Skips acquiring again when the lock is already held.
        if (!multicastLock.isHeld()) { // just being very safe and avoid double initialization of the lock
            multicastLock.acquire();
        }
    }

    public static void releaseMulticastLock() {
        if (null != multicastLock) {
            multicastLock.release();
            // Nulled so the next acquire creates a fresh lock.
            multicastLock = null;
        }
    }


    /**
     * @param ipAddress the address to check
     * @return true if the address is a valid IP outside the private ranges
     */
    @NonNull
    public static Boolean isValidPublicIp(@NonNull String ipAddress) {
        // The IPv4 pattern check ensures isPrivateIp receives a dotted address with at least two
        // octets.
        if (!TextUtils.isEmpty(ipAddress) && android.util.Patterns.IP_ADDRESS.matcher(ipAddress).matches()) {
            return !isPrivateIp(ipAddress);
        }
        return false;
    }

    /**
     * IP address:
     * <p>
     *  private network ranges:
     *  10.0.0.0 - 10.255.255.255
     *  172.16.0.0 - 172.31.255.255
     *  192.168.0.0 - 192.168.255.255
     *
     * @param ipAddress the address to check
     * @return true if the address is in one of the private ranges
     */
    @NonNull
    public static Boolean isPrivateIp(@NonNull String ipAddress) {
        // Expects a dotted IPv4 string, which isValidPublicIp checks before calling. Octets that
        // cannot be parsed count as 0.
        String[] split = ipAddress.split("\\.");
        int firstOctet = StringUtils.parseInt(split[0], 0);
        int secondOctet = StringUtils.parseInt(split[1], 0);
        if (firstOctet == 10) {
            return true;
        }
        if (firstOctet == 192 && secondOctet == 168) {
            return true;
        }
        return firstOctet == 172 && secondOctet > 15 && secondOctet < 32;
    }

    /**
     * Enables the phone's Wi-Fi if it is currently disabled.
     */
    public static void enableWifiIfDisabled(@NonNull Context appContext) {
        final WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            // On Android 10 and later this call has no effect for regular apps and returns false.
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * To determine if the user is connected to the scanned SSID
     *
     * @return true if the scanned SSID equals the current, unquoted SSID.
     */
    public static boolean isScannedSsidMatched(@Nullable String scannedSsid) {
        NtgrLogger.ntgrLog("NetworkUtils", "SSID " + scannedSsid);
        // The current SSID comes back quoted, so the quotes are stripped before comparing with the
        // scanned value.
        String currentSsid = trimSsid(getCurrentSsid());
        return !TextUtils.isEmpty(scannedSsid) && currentSsid.equals(scannedSsid);
    }


    /**
     * @param ssid the SSID to trim
     * @return - the trimmed SSID
     */
    @NonNull
    public static String trimSsid(@NonNull String ssid) {
        if (!TextUtils.isEmpty(ssid) && ssid.length() >= 2 && String.valueOf(ssid.charAt(0)).equals("\"")) {
            // For example, "\"MyNet\"" becomes "MyNet". Anything after the last quote is dropped.
            ssid = ssid.substring(1, ssid.lastIndexOf("\""));
        }
        return ssid;
    }


    /**
     * Resolves the host of the given URL to an IP address.
     *
     * @param deviceUDNName the URL to resolve
     * @return the resolved IP, or the input if it could not be resolved
     */
    @SuppressWarnings("deprecation")
    @NonNull
    public static String getResolvedIP(@NonNull String deviceUDNName) {
        NtgrLogger.ntgrLog("NetworkUtils", "getResolvedIP -> " + deviceUDNName, NtgrLogger.LogType.V);
        String ipAddress = "";
        try {
            final URL serverURL = new URL(deviceUDNName);
            final String deviceIP = InetAddress.getByName(serverURL.getHost()).toString();
            if (!deviceIP.isEmpty()) {
                // InetAddress.toString() gives "hostname/literal", so everything up to the slash
                // is dropped to keep only the address.
                ipAddress = deviceIP.substring(deviceIP.indexOf("/") + 1);
            }
        } catch (UnknownHostException e) {
            NtgrLogger.ntgrLog("NetworkUtils", "getResolvedIP -> UnknownHostException " + e.getLocalizedMessage(), e);
        } catch (MalformedURLException e) {
            final String errorMsg = "getResolvedIP -> MalformedURLException " + e.getLocalizedMessage();
            NtgrLogger.ntgrLog("NetworkUtils", errorMsg, NtgrLogger.LogType.V);
        }
        if (!ipAddress.isEmpty()) {
            return ipAddress;
        }
        // Returns the input unchanged when the host did not resolve or the URL was malformed.
        return deviceUDNName;
    }


    public static boolean isLocationPermGranted(@NonNull Context appContext) {
        // Each check returns 0 (PERMISSION_GRANTED) when granted and -1 when denied, so the sum is
        // 0 only when both permissions are granted.
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION
        ) + ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Method to check the status of Location services on the device.<br>
     * (e.g. For some Samsung devices if GPS is off completely,
     * then it is not possible to scan for Wi-Fi network SSIDs.)
     *
     * @param context the context to use.
     * @return status of the device location services
     */
    public static boolean isLocationEnabled(@NonNull Context context) {
        // LocationManager.isLocationEnabled exists from API 28. Older releases read the
        // LOCATION_MODE setting and treat a missing value as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            return android.provider.Settings.Secure.getInt(context.getContentResolver(),
                    android.provider.Settings.Secure.LOCATION_MODE,
                    android.provider.Settings.Secure.LOCATION_MODE_OFF) != android.provider.Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    /**
     * Check whether device WiFi is enabled or not
     *
     * @param context the context to use.
     * @return true if device WiFi is enabled
     */

    public static boolean isWiFiEnabled(@NonNull Context context) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null ? wifiManager.isWifiEnabled() : false;
    }

    /**
     * Check device backhaul is cellular or wifi
     *
     * @param context the context to use.
     * @return "mobile" if cellular enabled or "wifi" if WiFi enabled or "none" if both are disabled
     */
    @NonNull
    public static String getBackhaulString(@NonNull Context context) {
        String backhaulString;
        // Cellular is checked first, so an active mobile network gives "mobile" even with Wi-Fi
        // switched on. "wifi" only means the radio is on, not that it is connected.
        if (isLteBackhaul(context)) {
            backhaulString = "mobile";
        } else {
            if (isWiFiEnabled(context)) {
                backhaulString = "wifi";
            } else {
                backhaulString = "none";
            }
        }
        return backhaulString;
    }

    /**
     * To check ip conflict when default subnet is already in used.
     *
     * @param host host address
     * @return true if host address conflicts with default subnet otherwise false
     */
    public static boolean isIpConflict(@Nullable String host) {
        // String.matches requires the whole host to match, and null gives false.
        return host != null && ((host.matches("192.168.1.[0-9]+")));
    }
}
