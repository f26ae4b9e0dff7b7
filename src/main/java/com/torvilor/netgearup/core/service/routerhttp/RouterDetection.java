/*
 * Handles one detection request at a time through start(), which picks the address, runs one or
 * more HTTP probes of the device page in detect() and broadcasts the outcome with the caller's
 * src. detect() looks up each Key= entry of the page into a DetectionResponse, counts it a success
 * only when Model and Firmware are both present, and on success records the current Wi-Fi OUI. The
 * mock address and OUI list are static and shared by every instance and thread; setContext must be
 * called before start or nothing is broadcast, and setWifiManager enables the Wi-Fi-off check.
 */
package com.torvilor.netgearup.core.service.routerhttp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.nhora.internet.NtgrWifiManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Does the work of RouterDetectionService: reads the device's /currentsetting.htm page and
 * broadcasts what it tells (model, firmware, login method...) as a DetectionResponse, for the
 * router (FindRouter), for extenders (FindExtender, FindExtenderForSingleIP) or for the internet
 * status alone (ACTION_INTERNET_CONN). The reply carries the caller's src back.
 * The page is read from the mock web server address when one is set, else from the host address
 * given, else from the router address setting (GlobalModeSetting).
 */
public class RouterDetection {

    /**
     * start() switches on these exact strings; any other action is only logged.
     */
    public static final String ACTION_INTERNET_CONN = "com.torvilor.netgearup.core.service.action.ACTION_INTERNET_CONN";
    public static final String ACTION_FIND_ROUTER = "com.torvilor.netgearup.core.service.action.FindRouter";
    public static final String ACTION_FIND_EXTENDER = "com.torvilor.netgearup.core.service.action.FindExtender";
    public static final String ACTION_FIND_EXTENDER_FOR_SINGLE_IP = "com.torvilor.netgearup.core.service.action.FindExtenderForSingleIP";

    public static final String RESPONSE_INTERNET_CONNECTION = "com.torvilor.netgearup.core.service.RESPONSE_INTERNET_CONNECTION";
    public static final String RESPONSE_ROUTER_FOUND = "com.torvilor.netgearup.core.service.RESPONSE_FIND_ROUTER";
    public static final String RESPONSE_EXTENDER_FOUND = "com.torvilor.netgearup.core.service.RESPONSE_FIND_EXTENDER";

    /**
     * Holds a String address for most actions, but a Map whose values are Extender objects for
     * ACTION_FIND_EXTENDER; the extender reply carries the probed address back under the same key.
     */
    public static final String EXTRA_HOST_ADDR = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_HOST_ADDR";
    public static final String EXTRA_SILENT = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SILENT";
    public static final String EXTRA_SRC = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SRC";
    public static final String EXTRA_SAVE_LOGIN_METHOD = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_SAVE_LOGIN_METHOD";
    public static final String EXTRA_DETECTION_RESPONSE = "com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService.EXTRA_DETECTION_RESPONSE";

    private static final String TAG = "RouterDetection";

    /**
     * Upper-case OUIs (first six hex digits of a BSSID) of the Wi-Fi networks on which a router
     * was found; NetworkUtils checks the current BSSID against it.
     */
    private static final List<String> NTG_MAC_ADDR_LIST = new CopyOnWriteArrayList<>();

    /**
     * Empty means unused; when set it overrides every address start() would choose except those
     * from the Extender map, and volatile makes a value set on one thread visible to the detection
     * thread.
     */
    @NonNull
    private static volatile String mockWebServerAddress = "";

    /**
     * When null, ACTION_FIND_ROUTER skips the Wi-Fi-off check and probes directly.
     */
    @Nullable
    private NtgrWifiManager wifiManager;
    /**
     * When null, broadcasts are dropped and no OUI is recorded.
     */
    @Nullable
    private Context context;

    @NonNull
    public static List<String> getNTG_MAC_ADDR_LIST() {
        // The shared list itself is returned, so callers see later additions.
        return NTG_MAC_ADDR_LIST;
    }

    @NonNull
    public static String getMockWebServerAddress() {
        return mockWebServerAddress;
    }

    public static void setMockWebServerAddress(@NonNull String mockWebServerAddress) {
        RouterDetection.mockWebServerAddress = mockWebServerAddress;
    }

    public void setWifiManager(@NonNull NtgrWifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Runs one action. attempt is how many times the router page is tried before FindRouter
     * reports it not found; extras are the start intent's extras.
     */
    public void start(@NonNull String action, int timeOutMilliseconds, int attempt, @NonNull String src, @NonNull Map<String, Object> extras) {
        NtgrLogger.ntgrLog(TAG, "start: " + action + " src " + src + " attempt " + attempt);
        Object hostAddr = extras.get(EXTRA_HOST_ADDR);
        switch (action) {
            case ACTION_INTERNET_CONN: {
                // One probe only, and no login method is saved; receivers get the status text and
                // the success flag.
                DetectionResponse response = detect(address(hostAddr), timeOutMilliseconds);
                Intent intent = new Intent(RESPONSE_INTERNET_CONNECTION);
                intent.putExtra(NetworkScanService.EXTRA_INTERNET_CONNECTION_STATUS, response.internetConnectionStatus);
                intent.putExtra(NetworkScanService.EXTRA_ROUTER_DETECTION_SUCCESS, response.success);
                broadcast(intent, src);
                break;
            }
            case ACTION_FIND_ROUTER: {
                DetectionResponse response = null;
                // With Wi-Fi off no probe is made and the reply carries PD_WIFI_OFF.
                if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                    response = new DetectionResponse();
                    response.detectionError = DetectionResponse.DetectionError.PD_WIFI_OFF;
                } else {
                    // At least one probe even for attempt 0 or below; with attempt 3 and no
                    // answer, three probes run and the last failure is sent.
                    for (int i = 0; i < Math.max(attempt, 1); i++) {
                        response = detect(address(hostAddr), timeOutMilliseconds);
                        if (response.success) {
                            // The login method is saved only from a successful probe.
                            GlobalModeSetting.setLoginMethod(response.loginMethod);
                            break;
                        }
                    }
                }
                Intent intent = new Intent(RESPONSE_ROUTER_FOUND);
                // True only when the extra is Boolean.TRUE; a missing extra or another type
                // forwards false.
                intent.putExtra(EXTRA_SILENT, Boolean.TRUE.equals(extras.get(EXTRA_SILENT)));
                intent.putExtra(EXTRA_DETECTION_RESPONSE, response);
                broadcast(intent, src);
                break;
            }
            case ACTION_FIND_EXTENDER: {
                // Each Extender value gets its own probe and broadcast, one after another; other
                // values are skipped, and a missing or non-Map address sends nothing. These
                // addresses bypass address().
                if (hostAddr instanceof Map) {
                    for (Object extender : ((Map<?, ?>) hostAddr).values()) {
                        if (extender instanceof Extender) {
                            findExtender(((Extender) extender).hostAddress, timeOutMilliseconds, false, src);
                        }
                    }
                }
                break;
            }
            case ACTION_FIND_EXTENDER_FOR_SINGLE_IP: {
                // Saving the login method is opt-in here, through EXTRA_SAVE_LOGIN_METHOD set to
                // Boolean.TRUE.
                findExtender(address(hostAddr), timeOutMilliseconds, Boolean.TRUE.equals(extras.get(EXTRA_SAVE_LOGIN_METHOD)), src);
                break;
            }
            default:
                NtgrLogger.ntgrLog(TAG, "start: unknown action " + action);
        }
    }

    private void findExtender(@NonNull String addr, int timeOutMilliseconds, boolean saveLoginMethod, @NonNull String src) {
        DetectionResponse response = detect(addr, timeOutMilliseconds);
        if (response.success && saveLoginMethod) {
            GlobalModeSetting.setLoginMethod(response.loginMethod);
        }
        Intent intent = new Intent(RESPONSE_EXTENDER_FOUND);
        intent.putExtra(EXTRA_HOST_ADDR, addr);
        intent.putExtra(EXTRA_DETECTION_RESPONSE, response);
        broadcast(intent, src);
    }

    @NonNull
    private static String address(@Nullable Object hostAddr) {
        // Precedence is a non-empty mock address, then a non-empty String host address, then the
        // stored router address; an empty string or a non-String extra falls through to the
        // setting.
        if (!TextUtils.isEmpty(mockWebServerAddress)) {
            return mockWebServerAddress;
        }
        if (hostAddr instanceof String && !TextUtils.isEmpty((String) hostAddr)) {
            return (String) hostAddr;
        }
        return GlobalModeSetting.getAddress();
    }

    /**
     * Reads http://addr/currentsetting.htm. A page without Model and Firmware is a parse failure;
     * no answer at all is a socket failure.
     */
    @NonNull
    private DetectionResponse detect(@NonNull String addr, int timeOutMilliseconds) {
        DetectionResponse response = new DetectionResponse();
        response.addr = addr;
        String body;
        try {
            // A new client per probe; the connect and each read may each wait up to
            // timeOutMilliseconds.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(timeOutMilliseconds, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOutMilliseconds, TimeUnit.MILLISECONDS);
            SSLCertificateUtils.addNetgearCertificateHandling(builder);
            Request request = new Request.Builder().url("http://" + addr + "/currentsetting.htm").build();
            // The response is closed by try-with-resources; its HTTP status is not checked, so any
            // body returned goes on to parsing.
            try (Response httpResponse = builder.build().newCall(request).execute()) {
                ResponseBody responseBody = httpResponse.body();
                // A missing body becomes empty text, which then fails as a parse error.
                body = responseBody != null ? responseBody.string() : "";
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "detect " + addr + " -> " + e.getMessage(), e);
            response.detectionError = DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_CURRENTSETTING_SOCKET;
            return response;
        }
        response.model = StringUtils.IgnoreCaseIndex(body, "Model=");
        response.firmware = StringUtils.IgnoreCaseIndex(body, "Firmware=");
        response.blankState = StringUtils.IgnoreCaseIndex(body, "isBlankState=");
        response.loginMethod = StringUtils.IgnoreCaseIndex(body, "LoginMethod=");
        response.customization = StringUtils.IgnoreCaseIndex(body, "Customization=");
        response.installSessionId = StringUtils.IgnoreCaseIndex(body, "InstallSessionId=");
        response.hashSN = StringUtils.IgnoreCaseIndex(body, "HashSN=");
        response.soapVersion = StringUtils.IgnoreCaseIndex(body, "SOAPVersion=");
        response.soapHttpsPort = StringUtils.IgnoreCaseIndex(body, "SOAP_HTTPs_Port=");
        response.xCloudSupported = StringUtils.IgnoreCaseIndex(body, "XCloudSupported=");
        response.parentalControlSupported = StringUtils.IgnoreCaseIndex(body, "ParentalControlSupported=");
        response.readyShareSupportedLevel = StringUtils.IgnoreCaseIndex(body, "ReadyShareSupportedLevel=");
        response.internetConnectionStatus = StringUtils.IgnoreCaseIndex(body, "InternetConnectionStatus=");
        response.region = StringUtils.IgnoreCaseIndex(body, "Region=");
        response.regionTag = StringUtils.IgnoreCaseIndex(body, "RegionTag=");
        // True only for the exact value 1.
        response.lteSupport = "1".equals(StringUtils.IgnoreCaseIndex(body, "LTESupport="));
        // Only Model and Firmware decide success; the other fields may stay empty.
        response.success = !(TextUtils.isEmpty(response.model) || TextUtils.isEmpty(response.firmware));
        response.detectionError = response.success ? DetectionResponse.DetectionError.PD_SUCCESS
                : DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_CURRENTSETTING_PARSE;
        if (response.success) {
            rememberWifiOui();
        }
        return response;
    }

    /** Adds the OUI of the Wi-Fi network in use to NTG_MAC_ADDR_LIST once a router answered on it. */
    private void rememberWifiOui() {
        if (context == null) {
            return;
        }
        android.net.wifi.WifiManager manager = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String bssid = manager != null && manager.getConnectionInfo() != null ? manager.getConnectionInfo().getBSSID() : null;
        // Seventeen characters is the colon-separated form of a BSSID; removing the colons and
        // keeping six characters gives the first three octets, upper-cased. A null BSSID, when
        // Wi-Fi is not connected, adds nothing.
        if (bssid != null && bssid.length() >= 17) {
            String oui = bssid.replace(":", "").substring(0, 6).toUpperCase(Locale.US);
            // The contains check keeps each OUI in the list once.
            if (!NTG_MAC_ADDR_LIST.contains(oui)) {
                NTG_MAC_ADDR_LIST.add(oui);
            }
        }
    }

    private void broadcast(@NonNull Intent intent, @NonNull String src) {
        // src is echoed from the request unchanged.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_SRC, src);
        // Without a context the reply is silently dropped.
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }
}
