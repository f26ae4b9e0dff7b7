/*
 * Runs the flow that gets the phone onto a router's or extender's Wi-Fi and confirms it is the
 * expected device. A start call checks location permission, waits a type-dependent delay, then
 * shows the join screen; once the current SSID matches the expected names, detection is sent
 * through DeviceAPIController, and its results come back through the callback methods here in a
 * fixed order: detection, login, router info or 2G info, then feature list. The flow ends in
 * callSuccess or callFailure, which post the outcome to the main thread and drop the listeners.
 * Progress is held in mutable fields: a step label read by a periodic watchdog, an event counter,
 * the active callback, a timeout runnable, and a static Network that getConnection uses to open
 * URL connections over Wi-Fi.
 */
package com.torvilor.netgearup.core.control;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError;
import com.torvilor.netgearup.core.model.vo.FeatureList;
import com.torvilor.netgearup.core.model.vo.RouterInfoResult;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.WatchDog;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.nhora.glassbox.GlassboxWrapper;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import static android.text.TextUtils.isEmpty;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_CURRENTSETTING_PARSE;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_CURRENTSETTING_SOCKET;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_GSFLXML_FAIL;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_LTE;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_NO_EXT_MAC;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_NO_EXT_MDNS;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_WIFI_ERROR_AUTH;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_WRONG_SERIAL_NUM;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_ERROR_NOT_FOUND_WRONG_SSID;
import static com.torvilor.netgearup.core.model.vo.DetectionResponse.DetectionError.PD_WRONG_PRODUCT;
import static com.torvilor.netgearup.core.utils.GlobalModeSetting.MODE.LOCAL;
import static com.torvilor.netgearup.core.utils.NetworkUtils.getCurrentSsid;
import static com.torvilor.netgearup.core.utils.PowerUpHelper.sendCSEvent;
import static com.torvilor.netgearup.core.utils.ProductTypeUtils.isMDNSCallNeeded;
import static com.torvilor.netgearup.core.utils.RouterDetectionHelper.populateModel;
import static com.torvilor.netgearup.core.utils.RouterVersionHelper.isVersionStringEqualOrGreater;
import static com.torvilor.netgearup.core.utils.RouterVersionHelper.removeFWRegion;
import static com.torvilor.netgearup.core.utils.UtilityMethods.isSourceConnLoggingReq;

/**
 * This class provides methods to control network connection and switching
 */
public class ConnectivityController implements Observer, DeviceAPIController.WifiConnectionListener, DeviceAPIController.DetectRouterCallBackHandler {
    private static final String TAG = "ConnectivityController";
    /**
     * Time the runnable posted by autoConnectTimeout waits before it rechecks the SSID: 40 * 1000
     * = 40000 ms.
     */
    private static final int MAX_WAIT_TIME_BEFORE_TIMEOUT = 40 * 1000;

    /**
     * getConfigModel casts this to NetgearUpApp, so the injected context must be that application
     * object or the cast throws.
     */
    @NonNull
    protected final Context appContext;
    protected final RouterStatusModel routerStatusModel;
    private final LocalStorageModel localStorageModel;
    private final DeviceAPIController deviceAPIController;
    private final ParentConnectionController parentConnectionController;
    private final RouterConnectedListener routerConnectedListener;
    private final RouterSsoHandler routerSsoHandler;
    /**
     * Set only by the three-argument startAutoConnect and used only in the mobile hotspot flow to
     * pass router info back. unregisterCallbacks(true) clears it.
     */
    protected @Nullable RouterCallBackHandler routerCallBackHandler;
    private ConnectivityManager connectivityManager;
    private final NavController navController;
    /**
     * Receives the flow's outcome. callFailure keeps it, so a manual retry can reuse it.
     * callSuccess clears it, and so does onAccessDenied unless the source is a mobile hotspot.
     */
    @Nullable protected AutoConnectCallback currentAutoConnectCallback;
    /**
     * Copy of the last non-null current callback, taken in checkDeviceForManualAutoConnect so a
     * manual retry still has a target after the current callback was cleared.
     */
    @Nullable protected AutoConnectCallback tempAutoConnectCallback;
    /**
     * Working copy of the mDNS extender map for MAC matching. Entries are removed as they are
     * tried, so repeated calls to detectExtFromMacAddrIfPresent walk through the candidates.
     */
    private final @NonNull HashMap<String, Extender> tempExtHashMap = new HashMap<>();
    /**
     * Created by autoConnectTimeout on the main looper. checkDevice, detectRouterOnDelay and
     * unregisterCallbacks cancel the pending runnable; each checks for null because the handler
     * exists only after the first timeout was armed.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    /**
     * Name of the step last entered. Nearly every method overwrites it, and update() sends it each
     * time the watchdog notifies, so a stalled flow can be traced from its last label.
     */
    protected @NonNull String watchDogTracker = "";
    /**
     * Gate for the network callback's onAvailable and onUnavailable. Only suggestionComplete sets
     * it true; connectAfterWifiDelay and showManualAutoConnectScreen set it false, so Wi-Fi
     * changes at other times do not drive the flow.
     */
    protected boolean enableListener = false;
    private WifiManager wifiManager;
    private WatchDog watchDog;
    /**
     * Set to true by connectBasedOnType for the two extender network types and false otherwise. In
     * this class it is only logged.
     */
    boolean search5gFirst = false;
    /**
     * Last Wi-Fi state reported by the listener callbacks, sent as the "status" entry of
     * getWifiInfo.
     */
    private @NonNull String networkStatus = "";
    private @NonNull AutoConnectType autoConnectType = AutoConnectType.STANDARD;
    /**
     * Starts as UNKNOWN on each start call. The first terminal result fixes it: callSuccess sets
     * AUTO and callFailure sets MANUAL. A value already set is left unchanged, so later events
     * keep the first label.
     */
    private WifiAutoConnectReason currentWifiAutoConnectReason = WifiAutoConnectReason.UNKNOWN;
    /**
     * One-shot receiver. When the post-connection broadcast for a network suggestion arrives, it
     * logs and unregisters itself from the context it was called with.
     */
    protected final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                NtgrLog.log(TAG, "AutoConnect: BroadcastReceiver -> ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION");
                context.unregisterReceiver(this); // unregister the BroadcastReceiver
            }
        }
    };

    /**
     * Registered by configureNetworkForWifiBackhaul with a Wi-Fi transport request. Every callback
     * that receives a Network stores it in the static appNetwork, so getConnection always uses the
     * most recent Wi-Fi network reported.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        // Called when the requested network comes up.
        @Override
        public void onAvailable(Network network) {
            NtgrLog.log(TAG, "networkCallback -> onAvailable : network = " + network);
            watchDogTracker = "onAvailable";
            // Stored before the gate check, so appNetwork is updated even when no auto connect is
            // waiting.
            appNetwork = network;
            if (currentAutoConnectCallback != null && enableListener) {
                // The relaxed check accepts a null, empty or "<unknown ssid>" SSID, so a phone
                // that cannot read the SSID still goes on to router detection.
                if (checkValidWiFiRelaxed(getCurrentSsid())) {
                    handleCorrectSSID();
                } else {
                    NtgrLog.log(TAG, "AutoConnect: Incorrect SSID found");
                    // The expected SSID sent in the event is the pending new 2G SSID when it is
                    // non-empty, else the current 2G SSID, else "". It is reported next to the
                    // SSID actually joined.
                    NtgrEventManager.sendWifiValidateSSIDFailEvent(routerStatusModel.getBand2GStatus().getPendingNewSsid() != null && !TextUtils.isEmpty(routerStatusModel.getBand2GStatus().getPendingNewSsid()) ? routerStatusModel.getBand2GStatus().getPendingNewSsid() : routerStatusModel.getBand2GStatus().getSsid() != null ? routerStatusModel.getBand2GStatus().getSsid() : "", getCurrentSsid(), getSameSSIDAttribute());
                    callFailure(PD_ERROR_NOT_FOUND_WRONG_SSID);
                }
            }
        }

        // Called when the requested network could not be found.
        @Override
        public void onUnavailable() {
            // The requested network could not be provided. If the current SSID still passes the
            // relaxed check, detection goes ahead anyway; otherwise the flow fails with
            // PD_ERROR_NOT_FOUND, not the wrong-SSID error.
            super.onUnavailable();
            NtgrLog.log(TAG, "networkCallback -> onUnavailable, currentAutoConnectCallback: " + currentAutoConnectCallback + ", enableListener: " + enableListener);
            watchDogTracker = "onUnavailable";
            if (currentAutoConnectCallback != null && enableListener) {
                if (checkValidWiFiRelaxed(getCurrentSsid())) {
                    handleCorrectSSID();
                } else {
                    callFailure(PD_ERROR_NOT_FOUND);
                }
            }
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            NtgrLog.log(TAG, "networkCallback -> onLosing : network = " + network + " maxMsToLive = " + maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            NtgrLog.log(TAG, "networkCallback -> onLost : network = " + network);
        }

        @Override
        // Called when a network significantly changes one or more of its properties.
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            // Also updates appNetwork so that, after a change of capabilities, getConnection binds
            // to the network that reported it.
            appNetwork = network;
            super.onCapabilitiesChanged(network, networkCapabilities);
            NtgrLog.log(TAG, "networkCallback -> onCapabilitiesChanged : network = " + network);
        }

        @Override
        // Called when the properties of a network change.
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            // Same update as above, made on link property changes.
            appNetwork = network;
            super.onLinkPropertiesChanged(network, linkProperties);
            NtgrLog.log(TAG, "networkCallback -> onLinkPropertiesChanged : network = " + network);
        }
    };
    private ManualConnectScreenState currentManualConnectScreenState = ManualConnectScreenState.IDLE;
    /**
     * Static, so it is shared by every instance and read by the static getConnection and
     * getAppNetwork. It stays null until the network callback first reports a network, and this
     * class never resets it.
     */
    @Nullable protected static Network appNetwork = null;
    /**
     * Read by event reporting, by getSameSSIDAttribute and by getAutoConnectDetectionSource. It
     * keeps its value between runs until setAutoConnectSource changes it.
     */
    private @NonNull AutoConnectSource autoConnectSource = AutoConnectSource.ONBOARDING_CONFIG;
    /**
     * -1 means unset; getDelayTime then reports "". unregisterCallbacks sets it back to -1 after
     * each run.
     */
    private int delayTime = -1;
    /**
     * Raised by one for each auto connect event sent, and set back to 0 in unregisterCallbacks, so
     * event numbers restart with each attempt.
     */
    private int wifiAutoConnectEventCount = 0;
    /**
     * SSID recorded before the reboot instructions. getSameSSIDAttribute compares it with the
     * quoted pending 2G SSID, so it only matches if stored in the same quoted form.
     */
    private @NonNull String ssidBeforeRebootInstr = "";
    /**
     * Delay before the join screen for EXT_NTW_CONFIG. It defaults to 30000 and is replaced by the
     * extender form of startAutoConnect.
     */
    private int responseTime = 30000;
    /**
     * MAC from the extender flow; colons are stripped before it is compared with mDNS MACs. Empty
     * means MAC matching is skipped and fails.
     */
    private @NonNull String wlanMACAddress = "";
    /**
     * One-shot request to report a firmware update result. checkFWStatusForAppSeeMethod reads it
     * after the next router info and then clears it.
     */
    private boolean checkFWStatusForAppSee = false;
    /**
     * When set and isSourceConnLoggingReq agrees, the next successful router check calls
     * checkAndCallAllSatellites, then clears the flag so this happens once.
     */
    private boolean onBoarding = false;
    /**
     * Prevents a second requestNetwork on this instance. This class never sets it back to false.
     */
    private boolean networkCallbackRegistered = false;
    /**
     * Handles a Wi-Fi scan broadcast. Fresh results go to analyzeResults; otherwise scanFailure
     * reports a failed scan. Both paths unregister the receiver.
     */
    protected final BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            // The system sets this extra to false when the scan did not produce new results, for
            // example when scans are throttled; the old list is then not analysed.
            boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (success) {
                scanSuccess();
            } else {
                scanFailure();
            }
        }

        private void scanSuccess() {
            NtgrLog.log(TAG, "scanSuccess");
            List<ScanResult> results = getWifiManager().getScanResults();
            analyzeResults(results);
            try {
                // Guarded, since unregistering a receiver that is no longer registered throws; the
                // exception is only logged.
                appContext.unregisterReceiver(this);
            } catch (Exception e) {
                NtgrLog.log(TAG, "scanSuccess -> already unregister", e);
            }
        }
    };
    /**
     * Flow tag given by the three-argument startAutoConnect. "Mobile_Hotspot" changes several
     * branches through isMobileHotspot. callSuccess clears it.
     */
    @NonNull private String source = "";

    /**
     * Only stores the injected collaborators. The Wi-Fi and connectivity managers are looked up
     * later, when first needed.
     */
    @SuppressWarnings("checkstyle:ParameterNumber")
    @Inject
    public ConnectivityController(@NonNull Context appContext, @NonNull LocalStorageModel localStorageModel, @NonNull DeviceAPIController deviceAPIController, @NonNull RouterStatusModel routerStatusModel, @NonNull NavController navController, @NonNull ParentConnectionController parentConnectionController, @NonNull RouterConnectedListener routerConnectedListener, @NonNull RouterSsoHandler routerSsoHandler) {
        this.appContext = appContext;
        this.deviceAPIController = deviceAPIController;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
        this.navController = navController;
        this.parentConnectionController = parentConnectionController;
        this.routerConnectedListener = routerConnectedListener;
        this.routerSsoHandler = routerSsoHandler;
    }

    /**
     * Opens a connection for the given URL over the network found by the network callback.
     *
     * @return the connection, or null when no network is known or opening fails
     */
    @Nullable
    public static URLConnection getConnection(@NonNull String url) {
        // Uses Network.openConnection so the request goes over the Wi-Fi network found by the
        // callback rather than the default route. Returns null before any network is known or when
        // opening throws IOException.
        NtgrLog.log(TAG, "getConnection on SDK V" + Build.VERSION.SDK_INT + ", for URL: " + url);
        URLConnection urlConnection = null;
        try {
            if (appNetwork != null) {
                urlConnection = appNetwork.openConnection(new URL(url));
            }
        } catch (IOException e) {
            NtgrLog.log("NTGR Network", "getConnection -> IOException: " + e.getCause() + " Msg: " + e.getMessage(), e);
        }
        return urlConnection;
    }

    @Nullable
    public static Network getAppNetwork() {
        // Logged under the getConnection label, yet it only reports whether appNetwork is set
        // before returning it.
        NtgrLog.log("NTGR Network", "getConnection -> " + (appNetwork != null ? "VALID" : "NULL"));
        return appNetwork;
    }

    public @NonNull ManualConnectScreenState getCurrentManualConnectScreenState() {
        return currentManualConnectScreenState;
    }

    public void setCurrentManualConnectScreenState(@NonNull ManualConnectScreenState currentManualConnectScreenState) {
        this.currentManualConnectScreenState = currentManualConnectScreenState;
    }

    /**
     * @return configModel model
     */
    public @NonNull ConfigModel getConfigModel() {
        // Fails with ClassCastException if appContext is not the NetgearUpApp instance.
        return ((NetgearUpApp) appContext).getConfigModel();
    }

    /**
     * Ends a run: resets the event counter and delay time, cancels the pending timeout, and
     * detaches from DeviceAPIController. Passing false keeps the auto connect callback and router
     * handler so a manual retry can still deliver to them; callSuccess passes true.
     */
    private void unregisterCallbacks(boolean unregisterCurrentAutoConnectCallback) {
        NtgrLog.log(TAG, "AutoConnect: unRegisterCallbacks, unregisterCurrentAutoConnectCallback: " + unregisterCurrentAutoConnectCallback + " source = " + source);
        watchDogTracker = "unRegisterCallbacks";
        delayTime = -1;
        wifiAutoConnectEventCount = 0;
        if (timeoutHandler != null) {
            // removeCallbacks with the runnable from the last autoConnectTimeout; if no timeout
            // was armed, timeoutHandler is null and this is skipped.
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        if (unregisterCurrentAutoConnectCallback) {
            currentAutoConnectCallback = null;
            routerCallBackHandler = null;
        }
        deviceAPIController.unRegisterWifiListener();
        deviceAPIController.unRegisterDetectRouterCallbackHandler("com.torvilor.netgearup.core.control.ConnectivityController");
    }

    /**
     * Manual Auto Connect Flow
     *
     * @param autoConnectCallback : call back handler
     */
    public void startAutoConnect(@NonNull AutoConnectCallback autoConnectCallback) {
        // Form with no source or router handler: an earlier source stays in place, so
        // isMobileHotspot keeps its earlier answer.
        NtgrLog.log(TAG, "AutoConnect: startAutoConnect, autoConnectCallback: " + autoConnectCallback);
        watchDogTracker = "startAutoConnect";
        currentAutoConnectCallback = autoConnectCallback;
        currentWifiAutoConnectReason = WifiAutoConnectReason.UNKNOWN;
        showPermissionsOrConnect();
    }

    /**
     * Form for flows that tag a source, such as "Mobile_Hotspot", and need router info returned
     * through routerCallBackHandler.
     */
    public void startAutoConnect(@NonNull String source, @NonNull AutoConnectCallback autoConnectCallback, @NonNull RouterCallBackHandler routerCallBackHandler) {
        NtgrLog.log(TAG, "AutoConnect: startAutoConnect, autoConnectCallback: " + autoConnectCallback + " source = " + source);
        watchDogTracker = "startAutoConnect";
        this.source = source;
        currentAutoConnectCallback = autoConnectCallback;
        this.routerCallBackHandler = routerCallBackHandler;
        currentWifiAutoConnectReason = WifiAutoConnectReason.UNKNOWN;
        showPermissionsOrConnect();
    }


    /**
     * Manual Auto Connect used for EXT Flow
     *
     * @param autoConnectCallback : call back handler
     */
    public void startAutoConnect(@NonNull AutoConnectCallback autoConnectCallback, int responseTime, @NonNull String wlanMACAddress) {
        // Extender form: responseTime becomes the wait before the join screen for EXT_NTW_CONFIG,
        // and wlanMACAddress is used to pick the extender found by mDNS.
        NtgrLog.log(TAG, "AutoConnect: startAutoConnect: responseTime:" + responseTime + ", wlanMACAddress" + wlanMACAddress + ", autoConnectCallback: " + autoConnectCallback);
        watchDogTracker = "startAutoConnect1";
        currentAutoConnectCallback = autoConnectCallback;
        this.responseTime = responseTime;
        this.wlanMACAddress = wlanMACAddress;
        currentWifiAutoConnectReason = WifiAutoConnectReason.UNKNOWN;
        showPermissionsOrConnect();
    }

    /**
     * Common step for all start calls. It reads the Wi-Fi enhancements flag once and stores it in
     * routerStatusModel, then either shows the permission screen or goes on to the delayed
     * connect.
     */
    private void showPermissionsOrConnect() {
        NtgrLog.log(TAG, "showPermissionsOrConnect");
        NtgrLog.log(TAG, "showPermissionsOrConnect getAppAndroidWiFiEnhancementsCalled: " + routerStatusModel.isAppAndroidWiFiEnhancementsEnabledCalled());
        watchDogTracker = "showPermissionsOrConnect";
        // The Optimizely flag is read only the first time; later runs reuse the stored result,
        // which isManualAutoConnectEnabled also reads.
        if (!routerStatusModel.isAppAndroidWiFiEnhancementsEnabledCalled()) {
            routerStatusModel.setAppAndroidWiFiEnhancementsEnabledResult(OptimizelyHelper.isAppAndroidWiFiEnhancementsEnabled());
            routerStatusModel.setAppAndroidWiFiEnhancementsEnabledCalled(true);
        }
        NtgrLog.log(TAG, "showPermissionsOrConnect getAppAndroidWiFiEnhancementsResult: " + routerStatusModel.isAppAndroidWiFiEnhancementsEnabledResult());
        // The permission screen appears only if it has never been shown, location permission is
        // missing, and the feature flag is on. If any of these fails, the flow continues without
        // asking.
        if (!localStorageModel.getPermissionsShown() && !NetworkUtils.isLocationPermGranted(appContext) && OptimizelyHelper.isLocPermissionAutoConnectEnabled()
        ) {
            navController.showPermissionsScreen(true);
        } else {
            connectAfterWifiDelay();
        }
    }

    /**
     * Continues after the permission screen. Saving the shown flag means showPermissionsOrConnect
     * will not show the screen again on later runs.
     */
    public void permissionComplete() {
        NtgrLog.log(TAG, "permissionComplete");
        watchDogTracker = "permissionComplete";
        localStorageModel.savePermissionsShown(true);
        connectAfterWifiDelay();
    }

    /**
     * Retry entry: prefers the current callback and falls back to the saved temporary one. If both
     * are null nothing happens.
     */
    public void checkDeviceForManualAutoConnect() {
        NtgrLog.log(TAG, "checkDeviceForManualAutoConnect, currentAutoConnectCallback: " + currentAutoConnectCallback + ", tempAutoConnectCallback: " + tempAutoConnectCallback);
        if (currentAutoConnectCallback != null) {
            tempAutoConnectCallback = currentAutoConnectCallback;
        }
        if (tempAutoConnectCallback != null) {
            // All detection handlers are dropped before re-detection so results from an earlier
            // attempt cannot reach this retry.
            deviceAPIController.unRegisterAllCallbackHandlers();
            checkDevice(tempAutoConnectCallback);
        }
    }

    /**
     * Checks the SSID now instead of waiting for a Wi-Fi event. A mismatch is reported straight to
     * the given callback, with an event, without going through callFailure, so listeners are not
     * unregistered on this path.
     */
    public void checkDevice(@NonNull AutoConnectCallback autoConnectCallback) {
        NtgrLog.log(TAG, "AutoConnect: checkDevice, autoConnectCallback: " + autoConnectCallback);
        watchDogTracker = "checkDevice";
        // A pending 40 s timeout would show the manual screen in the middle of detection, so it is
        // cancelled first.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        currentAutoConnectCallback = autoConnectCallback;
        if (checkValidWiFiRelaxed(getCurrentSsid())) {
            detectRouterOnDelay();
        } else {
            DetectionError e = PD_ERROR_NOT_FOUND_WRONG_SSID;
            sendFailureGBEvent(e);
            autoConnectCallback.onFailure(e);
        }
    }

    /**
     * Stops the router-connected listener and network gating, starts the watchdog, and sends the
     * "started" event. It then waits a type-dependent delay before the join screen.
     */
    private void connectAfterWifiDelay() {
        NtgrLog.log(TAG, "AutoConnect: connectAfterWifiDelay TYPE: " + autoConnectType);
        watchDogTracker = "connectAfterWifiDelay";
        routerConnectedListener.unRegisterListener();
        enableListener = false;
        int delay = 0;
        startWatchDog();
        NtgrEventManager.sendWifiAutoConnectEvent(routerStatusModel.getModel(), "started", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getAutoConnectSource(), getReasonForGBEvent(), getDelayTime(), getSameSSIDAttribute(), getWifiInfo(), getWifiAutoConnectEventCount());
        // STANDARD and EXT_CONFIG_5G_BAND wait the router's Wi-Fi restart delay; EXT_NTW_CONFIG
        // waits responseTime, 30000 ms by default. QR_CODE, PROVIDER_SETUP, EXT_DEFAULT_SSID and
        // NO_DELAY keep delay 0 and go on at the next loop pass.
        switch (autoConnectType) {
            case STANDARD:
            case EXT_CONFIG_5G_BAND:
                delay = routerStatusModel.getRestartWifiDelay();
                break;
            case EXT_NTW_CONFIG:
                delay = responseTime;
                break;
            default:
        }
        NtgrLog.log(TAG, "AutoConnect: connectAfterWifiDelay: Delay is set to " + delay);
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        NtgrEventManager.sendWifiWaitEvent(String.valueOf(delay));
        // onDelayComplete runs before connectBasedOnType, so the callback learns the wait ended
        // before the join screen opens.
        handler.postDelayed(() -> {
            onDelayComplete();
            connectBasedOnType();
        }, delay);
    }

    /**
     * Pre-increments, so the first event of a run carries 1. Example: "started" gets 1, "connect"
     * 2, "success" 3.
     */
    private int getWifiAutoConnectEventCount() {
        // Increment every time we Connect
        return ++wifiAutoConnectEventCount;
    }

    /**
     * Sets search5gFirst for the extender types, flushes the Glassbox state, and opens the join
     * network screen.
     */
    private void connectBasedOnType() {
        NtgrLog.log(TAG, "AutoConnect: connectBasedOnType: " + autoConnectType);
        watchDogTracker = "connectBasedOnType";
        search5gFirst = false;
        switch (autoConnectType) {
            case EXT_CONFIG_5G_BAND:
            case EXT_NTW_CONFIG:
                search5gFirst = true;
        }
        GlassboxWrapper.get().checkOptimizelyExpAndGlassboxFlush();
        navController.showJoinNetworkScreen();
    }

    /**
     * Notifies the callback, then checks the current SSID. A match starts detection. A mismatch
     * fails at once with the wrong-SSID error for a mobile hotspot; any other source gets the
     * manual connect screen. The "connect" event is sent after that branch.
     */
    public void goForAutoConnect() {
        NtgrLog.log(TAG, "goForAutoConnect: search5gFirst = " + search5gFirst);
        onJoinNetwork();
        if (checkValidWiFiRelaxed(getCurrentSsid())) {
            handleCorrectSSID();
        } else {
            if (isMobileHotspot()) {
                callFailure(PD_ERROR_NOT_FOUND_WRONG_SSID);
            } else {
                showManualAutoConnectScreen(false);
            }
        }
        NtgrEventManager.sendWifiAutoConnectEvent(routerStatusModel.getModel(), "connect", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getAutoConnectSource(), getReasonForGBEvent(), getDelayTime(), getSameSSIDAttribute(), getWifiInfo(), getWifiAutoConnectEventCount());
    }

    /**
     * Clears enableListener so Wi-Fi changes while the manual screen is open do not start
     * detection on their own.
     */
    private void showManualAutoConnectScreen(boolean isErrorNotFoundLTE) {
        enableListener = false;
        navController.showManualAutoConnectScreen(this, isErrorNotFoundLTE);
    }

    /** The user went to the system's Wi-Fi settings to join the suggested network: the join is awaited. */
    public void suggestionComplete() {
        watchDogTracker = "suggestionComplete";
        // From here on, onAvailable and onUnavailable of the network callback drive the flow.
        enableListener = true;
    }

    /** The user says the phone joined the network: the router is looked for on it. */
    public void suggestionContinue() {
        watchDogTracker = "suggestionContinue";
        checkDeviceForManualAutoConnect();
    }

    /**
     * Skips the SSID check and goes straight to delayed detection.
     */
    public void manualConnectionComplete() {
        detectRouterOnDelay();
    }

    /**
     * After 40000 ms the runnable checks the SSID again: a match starts detection, otherwise
     * onTimeOut shows the manual screen. detectRouterOnDelay and checkDevice cancel it, so it only
     * fires if neither ran in time.
     */
    public void autoConnectTimeout() {
        watchDogTracker = "autoConnectTimeout";
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> {
            NtgrLog.log(TAG, "AutoConnect: autoConnectTimeout: " + MAX_WAIT_TIME_BEFORE_TIMEOUT);
            if (!checkValidWiFiRelaxed(getCurrentSsid())) {
                onTimeOut();
            } else {
                handleCorrectSSID();
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, MAX_WAIT_TIME_BEFORE_TIMEOUT);
    }

    /**
     * Creates or updates a saved Wi-Fi profile on API levels below Q and returns its network id.
     * On Q and above nothing is done and -1 is returned. WifiManager also gives -1 when adding or
     * updating fails.
     */
    public int addCredentials(@NonNull String ssid, @NonNull String password) {
        NtgrLog.log(TAG, "AutoConnect: addCredentials: " + ssid);
        watchDogTracker = "addCredentials";
        int addOrUpdatedNetworkId = -1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WifiConfiguration wifiConfig = new WifiConfiguration();
            // WifiConfiguration keeps SSIDs in double quotes, so "Home" is stored as "\"Home\""
            // and compared in that form below.
            wifiConfig.SSID = "\"" + ssid + "\"";
            boolean systemDefinedProfileExists = false;
            // An empty password makes an open network with key management NONE; any other value
            // becomes a quoted WPA pre-shared key.
            if (password.equals("")) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                wifiConfig.preSharedKey = "\"" + password + "\"";
            }
            List<WifiConfiguration> configuredNetworks = getWifiManager().getConfiguredNetworks();
            if (configuredNetworks != null) {
                for (WifiConfiguration existingConfig : configuredNetworks) {
                    // Whether a profile belongs to this app is decided by the package name
                    // appearing in the configuration's toString text. The first such profile is
                    // updated rather than duplicated.
                    if ((existingConfig.SSID != null && existingConfig.SSID.equals("\"" + ssid + "\"") && existingConfig.toString().contains(appContext.getPackageName()))) {
                        NtgrLog.log(TAG, "AutoConnect: Duplicate Profile created by this app. Updating instead of creating a new one");
                        NtgrLog.log(TAG, "AutoConnect: WifiConfiguration = " + existingConfig);
                        if (password.equals("")) {
                            existingConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        } else {
                            existingConfig.preSharedKey = "\"" + password + "\"";
                        }
                        NtgrLog.log(TAG, "AutoConnect: Updating instead of creating a new one updatedNetworkId = " + existingConfig.networkId);
                        int updatedNetworkId = getWifiManager().updateNetwork(existingConfig);
                        addOrUpdatedNetworkId = updatedNetworkId;
                        NtgrLog.log(TAG, "AutoConnect: After updatedNetworkId = " + updatedNetworkId);
                        NtgrEventManager.sendWifiCreateProfileEvent(updatedNetworkId, ssid);
                        // Returns at once with the updated id, so the new wifiConfig built above
                        // is not added.
                        return addOrUpdatedNetworkId;
                    } else if (existingConfig.SSID != null && existingConfig.SSID.equals("\"" + ssid + "\"") && !existingConfig.toString().contains(appContext.getPackageName())) {
                        // a profile for this SSID exists that was created by another app
                        systemDefinedProfileExists = true;
                    } else {
                        NtgrLog.log(TAG, "No action required");
                    }
                }
            }
            // Reached when no profile of this app matched, including when getConfiguredNetworks
            // returned null.
            addOrUpdatedNetworkId = getWifiManager().addNetwork(wifiConfig);
            NtgrLog.log(TAG, "AutoConnect: addedNetworkId : " + addOrUpdatedNetworkId);
            NtgrEventManager.sendWifiCreateProfileEvent(addOrUpdatedNetworkId, systemDefinedProfileExists ? "systemProfileExists" : ssid);
        }
        return addOrUpdatedNetworkId;
    }

    /**
     * Builds at most one suggestion, for the first band whose SSID (pending new SSID first) is
     * non-empty, in this order: 2G, 5G, 5G1, 6G. Below API R the list is returned empty.
     */
    public @NonNull ArrayList<WifiNetworkSuggestion> addSuggestion() {
        watchDogTracker = "addSuggestion";
        ArrayList<WifiNetworkSuggestion> networkSuggestions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            NtgrLog.log(TAG, "AutoConnect: pendingSSid: " + getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()) + " pending5GSSid: " + getModelSSIDNoQuote(routerStatusModel.getBand5GStatus()) + " pending5G1SSid: " + getModelSSIDNoQuote(routerStatusModel.getBand5G1Status()) + " pending6GSSid: " + getModelSSIDNoQuote(routerStatusModel.getBand6GStatus()));
            // Because of the else-if chain, a non-empty 2G SSID means no 5G or 6G suggestion is
            // ever added in the same call.
            if (!TextUtils.isEmpty(getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()))) {
                final WifiNetworkSuggestion suggestion2G;
                NtgrLog.log(TAG, "addSuggestion() encryption values= " + routerStatusModel.getBand2GStatus().getEncryptionValues() + ", encryption pos= " + routerStatusModel.getBand2GStatus().getPendingEncryptionPosition());
                // Apply WPA3 only if selected encryption is of Type WPA3_Personal(SAE)(Transition mode is not supported )
                if (routerStatusModel.getBand2GStatus().getPendingEncryptionPosition() < routerStatusModel.getBand2GStatus().getEncryptionValues().size() && routerStatusModel.getBand2GStatus().getEncryptionValues().get(routerStatusModel.getBand2GStatus().getPendingEncryptionPosition()) != null && appContext.getString(R.string.encryption_key_WPA3_Personal).equals(routerStatusModel.getBand2GStatus().getEncryptionValues().get(routerStatusModel.getBand2GStatus().getPendingEncryptionPosition()).getValue())) {
                    // WPA3 is used only when the pending encryption entry equals the WPA3 Personal
                    // key string; every other choice, including a position beyond the list, gets a
                    // WPA2 passphrase.
                    NtgrLog.log(TAG, "addSuggestion() encryption value at given pos= " + ((routerStatusModel.getBand2GStatus().getEncryptionValues().get(routerStatusModel.getBand2GStatus().getPendingEncryptionPosition()))));

                    suggestion2G = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()))
                            .setWpa3Passphrase(getModelPwd(routerStatusModel.getBand2GStatus()))
                            .build();
                } else {
                    suggestion2G = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()))
                            .setWpa2Passphrase(getModelPwd(routerStatusModel.getBand2GStatus()))
                            .build();
                }
                NtgrLog.log(TAG, "addSuggestion -> suggestion2G = " + suggestion2G);
                networkSuggestions.add(suggestion2G);
            } else if (!TextUtils.isEmpty(getModelSSIDNoQuote(routerStatusModel.getBand5GStatus())) && routerStatusModel.getBand5GStatus() != null) {
                final WifiNetworkSuggestion suggestion5G;
                // Apply WPA3 only if selected encryption is of Type WPA3_Personal(SAE)(Transition mode is not supported )
                if (appContext.getString(R.string.encryption_key_WPA3_Personal).equals(routerStatusModel.getBand5GStatus().getEncryptionValues().get(routerStatusModel.getBand5GStatus().getPendingEncryptionPosition()).getValue())) {
                    suggestion5G = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand5GStatus()))
                            .setWpa3Passphrase(getModelPwd(routerStatusModel.getBand5GStatus()))
                            .build();
                } else {
                    suggestion5G = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand5GStatus()))
                            .setWpa2Passphrase(getModelPwd(routerStatusModel.getBand5GStatus()))
                            .build();
                }
                NtgrLog.log(TAG, "addSuggestion -> suggestion5G = " + suggestion5G);
                networkSuggestions.add(suggestion5G);
            } else if (!TextUtils.isEmpty(getModelSSIDNoQuote(routerStatusModel.getBand5G1Status())) && routerStatusModel.getBand5G1Status() != null) {
                final WifiNetworkSuggestion suggestion5G1;
                // Apply WPA3 only if selected encryption is of Type WPA3_Personal(SAE)(Transition mode is not supported )
                if (appContext.getString(R.string.encryption_key_WPA3_Personal).equals(routerStatusModel.getBand5G1Status().getEncryptionValues().get(routerStatusModel.getBand5G1Status().getPendingEncryptionPosition()).getValue())) {
                    suggestion5G1 = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand5G1Status()))
                            .setWpa3Passphrase(getModelPwd(routerStatusModel.getBand5G1Status()))
                            .build();
                } else {
                    suggestion5G1 = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand5G1Status()))
                            .setWpa2Passphrase(getModelPwd(routerStatusModel.getBand5G1Status()))
                            .build();
                }
                NtgrLog.log(TAG, "addSuggestion -> suggestion5G1 = " + suggestion5G1);
                networkSuggestions.add(suggestion5G1);
            } else if (!TextUtils.isEmpty(getModelSSIDNoQuote(routerStatusModel.getBand6GStatus())) && routerStatusModel.getBand6GStatus() != null) {
                final WifiNetworkSuggestion suggestion6G;
                // Apply WPA3 only if selected encryption is of Type WPA3_Personal(SAE)(Transition mode is not supported )
                if (appContext.getString(R.string.encryption_key_WPA3_Personal).equals(routerStatusModel.getBand6GStatus().getEncryptionValues().get(routerStatusModel.getBand6GStatus().getPendingEncryptionPosition()).getValue())) {
                    suggestion6G = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand6GStatus()))
                            .setWpa3Passphrase(getModelPwd(routerStatusModel.getBand6GStatus()))
                            .build();
                } else {
                    suggestion6G = new WifiNetworkSuggestion.Builder()
                            .setSsid(getModelSSIDNoQuote(routerStatusModel.getBand6GStatus()))
                            .setWpa2Passphrase(getModelPwd(routerStatusModel.getBand6GStatus()))
                            .build();
                }
                NtgrLog.log(TAG, "addSuggestion -> suggestion6G = " + suggestion6G);
                networkSuggestions.add(suggestion6G);
            } else {
                NtgrLog.log(TAG, "addSuggestion -> no suggestion added");
            }
        }
        return networkSuggestions;
    }

    /**
     * unregisterNetworkCallback throws IllegalArgumentException when the callback is not
     * registered, as on the first call from configureNetworkForWifiBackhaul; this is caught and
     * logged.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private void unregisterNetworkCallback() {
        watchDogTracker = "unregisterNetworkCallback";
        try {
            getConnectivityManager().unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException e) {
            NtgrLog.log(TAG, "configureNetworkForWifiBackhaul -> unregisterNetworkCallback failed", e);
        }
    }

    /**
     * Requests a Wi-Fi transport network once per instance so the callback can report the Wi-Fi
     * network, even when another network is the default. It is skipped while a VPN is active.
     */
    public void configureNetworkForWifiBackhaul() {
        NtgrLog.log(TAG, "configureNetworkForWifiBackhaul on SDK V" + Build.VERSION.SDK_INT);
        if (!NetworkUtils.isVpnActive(appContext) && !networkCallbackRegistered) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // Unregistering first avoids registering the same callback twice, which
            // ConnectivityManager rejects.
            unregisterNetworkCallback();
            try {
                getConnectivityManager().requestNetwork(builder.build(), networkCallback);
                // Set only when requestNetwork returned normally; after any caught exception a
                // later call will try again.
                networkCallbackRegistered = true;
            } catch (IllegalArgumentException e) {
                NtgrLog.log(TAG, "configureNetworkForWifiBackhaul() inside IllegalArgumentException, message: " + e.getLocalizedMessage());
            } catch (SecurityException e) {
                NtgrLog.log(TAG, "configureNetworkForWifiBackhaul() inside SecurityException, message: " + e.getLocalizedMessage());
            } catch (RuntimeException e) {
                NtgrLog.log(TAG, "configureNetworkForWifiBackhaul() inside RuntimeException, message: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Looked up on first use from the application context and then kept.
     */
    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * Reports a passed SSID check, tracks the QR success events when the source is
     * ONBOARDING_QR_CODE, then stops Wi-Fi listening so later Wi-Fi events cannot start detection
     * twice.
     */
    protected void handleCorrectSSID() {
        NtgrLog.log(TAG, "AutoConnect: Correct SSID or null SSID found so attempting to detect router : getAutoConnectSource() = " + getAutoConnectSource());
        NtgrEventManager.sendWifiValidateSSIDPassEvent(getSameSSIDAttribute());
        if (getAutoConnectSource().equals(AutoConnectSource.ONBOARDING_QR_CODE.toString())) {
            OptimizelyHelper.trackEvent("EVENT_QRAutoConnect_Success");
            OptimizelyHelper.trackEventDeviceId("EVENT_QRAutoConnect_Success_DevID");
        }
        deviceAPIController.unRegisterWifiListener();
        detectRouterOnDelay();
    }

    /**
     * Listener entry. A null SSID passes the relaxed check and leads to detection; only a
     * non-null, non-matching SSID fails.
     */
    public void onWifiConnected(@Nullable String ssid) {
        NtgrLog.log(TAG, "AutoConnect: onWifiConnected to " + ssid);
        watchDogTracker = "onWifiConnected";
        networkStatus = "wifi_connected";
        if (checkValidWiFiRelaxed(ssid)) {
            handleCorrectSSID();
        } else {
            if (ssid != null) {
                NtgrLog.log(TAG, "AutoConnect: Incorrect SSID found");
                NtgrEventManager.sendWifiValidateSSIDFailEvent(routerStatusModel.getBand2GStatus().getPendingNewSsid() != null && !TextUtils.isEmpty(routerStatusModel.getBand2GStatus().getPendingNewSsid()) ? routerStatusModel.getBand2GStatus().getPendingNewSsid() : routerStatusModel.getBand2GStatus().getSsid() != null ? routerStatusModel.getBand2GStatus().getSsid() : "", getCurrentSsid(), getSameSSIDAttribute());
                // If the 2G band's network id is -1 the failure is reported as an authentication
                // error, otherwise as a wrong SSID.
                callFailure(isNetworkIDValid() ? PD_ERROR_NOT_FOUND_WIFI_ERROR_AUTH : PD_ERROR_NOT_FOUND_WRONG_SSID);
            }
        }
    }

    /**
     * True only when the 2G band status exists and its network id is exactly -1.
     */
    private boolean isNetworkIDValid() {
        return routerStatusModel.getBand2GStatus() != null && routerStatusModel.getBand2GStatus().getNetworkID() == -1;
    }

    public void onWifiDisconnected() {
        NtgrLog.log(TAG, "AutoConnect: onWifiDisconnected");
        watchDogTracker = "onWifiDisconnected";
        networkStatus = "wifi_disconnected";
    }

    /**
     * Sends the "failed_autherr" event here; callFailure then sends its own failure event for the
     * same error.
     */
    public void onErrorAuthentication() {
        NtgrLog.log(TAG, "AutoConnect: onErrorAuthentication");
        watchDogTracker = "onErrorAuthentication";
        networkStatus = "error_authenticating";
        NtgrEventManager.sendWifiAutoConnectEvent(routerStatusModel.getModel(), "failed_autherr", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getAutoConnectSource(), getReasonForGBEvent(), getDelayTime(), getSameSSIDAttribute(), getWifiInfo(), getWifiAutoConnectEventCount());
        callFailure(PD_ERROR_NOT_FOUND_WIFI_ERROR_AUTH);
    }

    public void onStatusChange(@NonNull String status) {
        networkStatus = status;
    }

    /**
     * Cancels the timeout, registers for detection results, and after the configured join delay
     * runs handleNetworkConfig. The mDNS extender search is restarted at once, so it runs during
     * that delay.
     */
    private void detectRouterOnDelay() {
        NtgrLog.log(TAG, "AutoConnect: detectRouterOnDelay");
        watchDogTracker = "detectRouterOnDelay";
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        // Registered before the delayed request so the response has a handler; unregisterCallbacks
        // removes it under the same tag.
        deviceAPIController.registerDetectRouterCallBackHandler(this, "com.torvilor.netgearup.core.control.ConnectivityController");
        new Handler(Looper.getMainLooper()).postDelayed(this::handleNetworkConfig, getConfigModel().getDetectRouterAfterWifiJoinDelay());
        restartMDNSSearchToDetectExtender();
    }

    /**
     * Chooses detection by type: extender network types match mDNS extenders by MAC,
     * EXT_DEFAULT_SSID probes extenders or the default address, and any other type queries the
     * router's host address.
     */
    private void handleNetworkConfig() {
        NtgrLog.log(TAG, "AutoConnect: detectRouterOnDelay: " + autoConnectType);
        switch (autoConnectType) {
            case EXT_CONFIG_5G_BAND:
            case EXT_NTW_CONFIG:
                handleExtNetworkConfig();
                break;
            case EXT_DEFAULT_SSID:
                handleExtDefaultSSIDConnection();
                break;
            default:
                deviceAPIController.sendDetectCurrentSettings(routerStatusModel.getHostAddress(), getAutoConnectDetectionSource());
        }
    }

    /**
     * Whether a query is needed is decided from routerStatusModel by isMDNSCallNeeded; when it is
     * not needed, no search starts.
     */
    private void restartMDNSSearchToDetectExtender() {
        if (isMDNSCallNeeded(routerStatusModel)) {
            NtgrLog.log(TAG, "MDNS query started");
            navController.callMDNSQueryForExtender();
        }
    }

    /**
     * Handle extender default SSID connection
     */
    private void handleExtDefaultSSIDConnection() {
        // With extenders from mDNS, detection is sent to all of them; with none, the address-less
        // detection call is used.
        watchDogTracker = "handleExtDefaultSSIDConnection";
        if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 0) {
            NtgrLog.log(TAG, "AutoConnect: handleExtDefaultSSIDConnection Detecting Extender");
            deviceAPIController.sendDetectCurrentSettingsExtHashMap(getAutoConnectDetectionSource());
        } else {
            NtgrLog.log(TAG, "AutoConnect: handleExtDefaultSSIDConnection extServiceHashMap is empty");
            deviceAPIController.sendDetectCurrentSettings(getAutoConnectDetectionSource());
        }
    }

    /**
     * Handle extender network configuration
     */
    private void handleExtNetworkConfig() {
        NtgrLog.log(TAG, "AutoConnect: handleExtNetworkConfig");
        watchDogTracker = "handleExtNetworkConfig";
        if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 0) {
            // Copies rather than replaces, so entries from an earlier run that were not removed
            // stay among the candidates.
            tempExtHashMap.putAll(routerStatusModel.extServiceHashMap);
            detectExtFromMacAddrIfPresent();
        } else {
            NtgrLog.log(TAG, "No extender found");
            callFailure(PD_ERROR_NOT_FOUND_NO_EXT_MDNS);
        }
    }

    /**
     * Tries the next remaining extender whose MAC equals wlanMACAddress.
     * handleAuthenticationResult, getSerialResult and getSupportFeatureListXMLResults call it
     * again for these types, so each failure moves on to another candidate until none match.
     */
    private void detectExtFromMacAddrIfPresent() {
        watchDogTracker = "detectExtFromMacAddrIfPresent";
        if (tempExtHashMap.size() > 0) {
            if (!TextUtils.isEmpty(wlanMACAddress)) {
                NtgrLog.log(TAG, "AutoConnect: wlanMACAddress, " + wlanMACAddress);
                // Stops at the first MAC match. Removing the entry stored under its host address
                // keeps a later call from picking the same extender again.
                for (Extender xtn : tempExtHashMap.values()) {
                    NtgrLog.log(TAG, "AutoConnect: MDNS Extender MAC address, " + xtn.getMacAddress());
                    if (isMacCorrect(xtn.getMacAddress())) {
                        deviceAPIController.sendDetectCurrentSettingsExtIpAddr(xtn.hostAddress, true, getAutoConnectDetectionSource());
                        routerStatusModel.setHostAddress(xtn.hostAddress);
                        tempExtHashMap.remove(xtn.hostAddress);
                        return;
                    }
                }
                NtgrLog.log(TAG, "AutoConnect: No matched MAC Addr found");
                callFailure(PD_ERROR_NOT_FOUND_NO_EXT_MAC);
            } else {
                // With no MAC given the flow fails with the MAC error, even though extenders were
                // found.
                NtgrLog.log(TAG, "AutoConnect: Lollipop OR No saved MAC Addr provided - Skipping MAC Matching");
                callFailure(PD_ERROR_NOT_FOUND_NO_EXT_MAC);
            }
        } else {
            NtgrLog.log(TAG, "AutoConnect: No Extenders found from MDNS");
            callFailure(PD_ERROR_NOT_FOUND_NO_EXT_MDNS);
        }
    }

    /**
     * Logs in with the credentials saved for the device class. The answer comes back through
     * routerAuthenticateResults or routerSsoLoginResults.
     */
    private void authenticate() {
        NtgrLog.log(TAG, "AutoConnect: authenticate");
        watchDogTracker = "authenticate";
        deviceAPIController.login(localStorageModel.getUsername(routerStatusModel.getDeviceClass()), localStorageModel.getPassword(routerStatusModel.getDeviceClass()), routerSsoHandler);
    }

    /**
     * Fallback detection across every extender found by mDNS, used when the router itself was not
     * found.
     */
    private void checkExtenderFound() {
        NtgrLog.log(TAG, "AutoConnect: checkExtenderFound");
        watchDogTracker = "checkExtenderFound";
        deviceAPIController.sendDetectCurrentSettingsExtHashMap(getAutoConnectDetectionSource());
    }

    /**
     * Handles the router detection result. A null error counts as PD_ERROR_NOT_FOUND. Success
     * fills the model, switches to local mode, and logs in; the listed failures first retry
     * through the mDNS extenders when possible.
     */
    public void routerFoundResults(@NonNull DetectionResponse detectionResponse) {
        NtgrLog.log(TAG, "AutoConnect: routerFoundResults: " + detectionResponse.detectionError);
        watchDogTracker = "routerFoundResults";
        DetectionError error = detectionResponse.detectionError != null ? detectionResponse.detectionError : PD_ERROR_NOT_FOUND;
        switch (error) {
            case PD_SUCCESS:
                sendCSEvent(autoConnectSource);
                OptimizelyHelper.trackEventDeviceId("EVENT_CurrentSetting_Success_DevID");
                // skipClearPwdIfBlankState is false for EXT_DEFAULT_SSID and QR_CODE, which
                // changes how populateModel treats a blank-state password.
                populateModel(detectionResponse, routerStatusModel, localStorageModel, skipClearPwdIfBlankState());
                GlobalModeSetting.setMode(LOCAL);
                authenticate();
                break;
            case PD_ERROR_NOT_FOUND_WRONG_SERIAL_NUM:
            case PD_ERROR_NOT_FOUND_WRONG_SSID:
            case PD_ERROR_NOT_FOUND_GET_INFO_FAIL:
            case PD_ERROR_NOT_FOUND_WIFI_ERROR_AUTH:
            case PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT:
            case PD_ERROR_NOT_FOUND_NO_EXT_MDNS:
            case PD_ERROR_NOT_FOUND_NO_EXT_MAC:
            case PD_ERROR_NOT_FOUND_CURRENTSETTING_PARSE:
            case PD_ERROR_NOT_FOUND_CURRENTSETTING_SOCKET:
            case PD_ERROR_INCOMPATIBLE:
            case PD_ERROR_NOT_FOUND_VPN:
            case PD_ERROR_NOT_FOUND_LTE:
            case PD_ERROR_NOT_FOUND:
            case PD_WRONG_PRODUCT:
                // Reads extServiceHashMap without a null check here. The extender retry is skipped
                // for EXT_NTW_CONFIG and EXT_DEFAULT_SSID, which already search extenders; for
                // those, or with no extenders, the error goes to callFailure.
                if (routerStatusModel.extServiceHashMap.size() > 0 && !autoConnectType.equals(AutoConnectType.EXT_NTW_CONFIG) && !autoConnectType.equals(AutoConnectType.EXT_DEFAULT_SSID)) {
                    checkExtenderFound();
                } else {
                    callFailure(error);
                }
                break;
            default:
                callFailure(error);
                break;
        }
    }

    /**
     * Result of extender detection; same success steps as routerFoundResults, but every failure
     * goes straight to callFailure.
     */
    public void extenderFoundResults(@NonNull DetectionResponse detectionResponse, @NonNull String hostaddr) {
        NtgrLog.log(TAG, "AutoConnect: extenderFoundResults: " + detectionResponse.detectionError);
        NtgrLog.log(TAG, "Host address: " + hostaddr);
        watchDogTracker = "extenderFoundResults";
        DetectionError error = detectionResponse.detectionError != null ? detectionResponse.detectionError : PD_ERROR_NOT_FOUND;
        switch (error) {
            case PD_SUCCESS:
                populateModel(detectionResponse, routerStatusModel, localStorageModel, skipClearPwdIfBlankState());
                GlobalModeSetting.setMode(LOCAL);
                authenticate();
                break;
            default:
                NtgrLog.log(TAG, "AutoConnect: extenderFoundResults: autoConnectType = " + autoConnectType);
                callFailure(error);
                break;
        }
    }

    /**
     * Both the plain login and SSO results go to handleAuthenticationResult; the factory-default
     * flag is not used.
     */
    @Override
    public void routerAuthenticateResults(boolean success, boolean isFactoryDefault, @NonNull String resultCode) {
        NtgrLog.log(TAG, "AutoConnect: routerAuthenticateResults: " + resultCode);
        watchDogTracker = "routerAuthenticateResults";
        handleAuthenticationResult(success, resultCode);
    }

    @Override
    public void routerSsoLoginResults(boolean success, boolean isFactoryDefault, @NonNull String errorMessage, boolean isBlankState) {
        NtgrLog.log(TAG, "routerSsoLoginResults: success " + success + " errorCode " + errorMessage + " isBlankState " + isBlankState);
        watchDogTracker = "routerSsoLoginResults";
        handleAuthenticationResult(success, errorMessage);
    }

    /**
     * Blank-state results are not acted on here.
     */
    @Override
    public void blankStateResult(@NonNull BlankStateResult blankStateResult) {
    }
    /**
     * A Boolean object is taken and compared with TRUE.equals, so a null result counts as failure.
     * For the two extender network types a failed login moves to the next MAC-matched extender
     * instead of reporting access denied.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private void handleAuthenticationResult(Boolean successResponse, @NonNull String response) {
        if (Boolean.TRUE.equals(successResponse)) {
            // The login screen is closed before router info is requested, so the rest of the flow
            // runs without it.
            navController.finishLoginActivity();
            callInfoApi();
        } else {
            if (autoConnectType.equals(AutoConnectType.EXT_NTW_CONFIG) || autoConnectType.equals(AutoConnectType.EXT_CONFIG_5G_BAND)) {
                detectExtFromMacAddrIfPresent();
            } else {
                onAccessDenied(response);
            }
        }
    }

    /**
     * Requests router info, or only the 2G info for the extender default SSID flow and for the QR code flow
     * without a current SSID unless a router serial number was scanned.
     */
    private void callInfoApi() {
        // QR_CODE with no readable current SSID asks for full router info only when a router
        // serial ("R" model type) was scanned, otherwise only the 2G info. EXT_DEFAULT_SSID always
        // asks for 2G info, and every other type asks for full router info.
        NtgrLog.log(TAG, "AutoConnect: callInfoApi, autoConnectType: " + autoConnectType.name());
        if (autoConnectType.equals(AutoConnectType.QR_CODE) && getCurrentSsid().isEmpty()) {
            if (!TextUtils.isEmpty(routerStatusModel.scannedSerialNumber) && routerStatusModel.getScannedModelType().equalsIgnoreCase("R")) {
                NtgrLog.log(TAG, "AutoConnect: callInfoApi, QRCodeScanType getRouterInfo");
                deviceAPIController.getRouterInfo(false);
            } else {
                NtgrLog.log(TAG, "AutoConnect: callInfoApi, QRCodeScanType sendGet2GInfo");
                deviceAPIController.sendGet2GInfo(false);
            }
        } else if (autoConnectType.equals(AutoConnectType.EXT_DEFAULT_SSID)) {
            deviceAPIController.sendGet2GInfo(false);
        } else {
            deviceAPIController.getRouterInfo(false);
        }
    }

    /**
     * Checks serial and firmware reported by the router. Because of the branch order, the second
     * branch is reached only for a mobile hotspot. The firmware update check at the end runs
     * whichever branch was taken.
     */
    public void getSerialResult(@NonNull RouterInfoResult routerInfoResult) {
        NtgrLog.log(TAG, "AutoConnect: getSerialResult success = " + routerInfoResult.getSuccess() + " onBoarding = " + onBoarding);
        watchDogTracker = "getSerialResult";
        // Normal match: success is reported without fetching the feature list.
        if (!isMobileHotspot() && routerInfoResult.getSuccess() && isSerialCorrect(routerInfoResult.getSerialNumber()) && isFwVersionCorrect(routerInfoResult.getFirmwareVersion())) {
            NtgrLog.log(TAG, "AutoConnect: Serial Number and Firmware match, if condition");
            NtgrEventManager.sendSerialMatchPassEvent();
            callSuccess();
            if (isSourceConnLoggingReq(onBoarding, routerStatusModel)) {
                onBoarding = false;
                parentConnectionController.checkAndCallAllSatellites();
            }
        } else if (routerInfoResult.getSuccess() && isSerialCorrect(routerInfoResult.getSerialNumber()) && isFwVersionCorrect(routerInfoResult.getFirmwareVersion())) {
            NtgrLog.log(TAG, "AutoConnect: Serial Number and Firmware match, else if condition");
            NtgrEventManager.sendSerialMatchPassEvent();
            updateRouterStatus(routerInfoResult);
            deviceAPIController.sendGetSupportFeatureListXML();
        } else if (routerInfoResult.getSuccess() && isSerialCorrect(routerInfoResult.getSerialNumber()) && !isFwVersionCorrect(routerInfoResult.getFirmwareVersion())) {
            NtgrLog.log(TAG, "AutoConnect: Serial Number match but new Firmware found. Calling startActionGetFeatureListXML");
            NtgrEventManager.sendSerialMatchPassEvent();
            updateRouterStatus(routerInfoResult);
            routerStatusModel.setFirmwareUpgraded(true);
            deviceAPIController.sendGetSupportFeatureListXML();
        } else {
            if (!autoConnectType.equals(AutoConnectType.EXT_NTW_CONFIG) && !autoConnectType.equals(AutoConnectType.EXT_CONFIG_5G_BAND)) {
                NtgrLog.log(TAG, "AutoConnect: Incorrect Router - Sending Failure callback");
                NtgrEventManager.sendSerialMatchFailEvent(routerStatusModel.getSerialNumber(), routerInfoResult.getSerialNumber());
                callFailure(PD_ERROR_NOT_FOUND_WRONG_SERIAL_NUM);
            } else {
                NtgrLog.log(TAG, "AutoConnect: Incorrect Extender - Checking next IP");
                detectExtFromMacAddrIfPresent();
            }
        }
        // Runs after any callFailure or callSuccess above was only posted, so the firmware check
        // finishes before those outcomes reach the callback.
        checkFWStatusForAppSeeMethod(routerInfoResult.getFirmwareVersion());
    }

    /**
     * Stores the built feature list, if any. Satellites are checked before callSuccess posts the
     * result. A failure moves on to the next extender for extender network types and otherwise
     * fails with the feature-list error.
     */
    public void getSupportFeatureListXMLResults(boolean success, @NonNull FeatureList featureList) {
        NtgrLog.log(TAG, "AutoConnect: getSupportFeatureListXMLResults: " + success);
        watchDogTracker = "getSupportFeatureListXMLResults";
        if (success) {
            FeatureList list = FeatureListHelper.buildFeatureListObject(featureList, localStorageModel, routerStatusModel, getConfigModel());
            // A null result from buildFeatureListObject leaves the previous list in place, yet the
            // flow still reports success.
            if (list != null) {
                routerStatusModel.setFeatureList(list);
            }
            if (isSourceConnLoggingReq(onBoarding, routerStatusModel)) {
                parentConnectionController.checkAndCallAllSatellites();
                onBoarding = false;
            }
            callSuccess();
        } else {
            if (autoConnectType.equals(AutoConnectType.EXT_NTW_CONFIG) || autoConnectType.equals(AutoConnectType.EXT_CONFIG_5G_BAND)) {
                detectExtFromMacAddrIfPresent();
            } else {
                callFailure(PD_ERROR_NOT_FOUND_GSFLXML_FAIL);
            }
        }
    }

    /**
     * The 2G info passes if the SSID is the extender default or equals the pending new 2G SSID;
     * the check does not depend on the type of flow. Anything else fails as a wrong SSID.
     */
    public void get2gInfoResults(boolean success, @NonNull BandStatus band2GStatus) {
        NtgrLog.log(TAG, "AutoConnect: get2gInfoResults: " + success + ", band2GStatus ssid: " + band2GStatus.getSsid());
        watchDogTracker = "get2gInfoResults";
        if (success && (isExtDefaultSSIDCorrect(band2GStatus) || isQRSSIDCorrectIfNoScannedSerial(band2GStatus))) {
            callSuccess();
        } else {
            callFailure(PD_ERROR_NOT_FOUND_WRONG_SSID);
        }
    }

    // true if the extender still has its default 2G SSID
    private boolean isExtDefaultSSIDCorrect(@Nullable BandStatus band2GStatus) {
        // Exact, case-sensitive match with "NETGEAR_EXT".
        boolean isExtDefaultSSIDCorrect = band2GStatus != null && band2GStatus.getSsid() != null && band2GStatus.getSsid().equals("NETGEAR_EXT");
        NtgrLog.log(TAG, "AutoConnect: isExtDefaultSSIDCorrect: " + isExtDefaultSSIDCorrect);
        watchDogTracker = "isExtDefaultSSIDCorrect";
        return isExtDefaultSSIDCorrect;
    }

    /**
     * Compares with the pending new SSID only, not the current one, so when no new SSID is pending
     * this is false unless the router reports a null-equal value, which the null checks exclude.
     */
    private boolean isQRSSIDCorrectIfNoScannedSerial(@Nullable BandStatus band2GStatus) {
        watchDogTracker = "isQRSSIDCorrectIfNoScannedSerial";
        String pendingSSID = routerStatusModel.band2GStatus.getPendingNewSsid();
        NtgrLog.log(TAG, "AutoConnect: pendingSSID: " + pendingSSID + ", isQRSSIDCorrectIfNoScannedSerial: " + (band2GStatus != null && band2GStatus.getSsid() != null && band2GStatus.getSsid().equals(pendingSSID)));
        watchDogTracker = "isQRSSIDCorrectIfNoScannedSerial";
        return band2GStatus != null && band2GStatus.getSsid() != null && band2GStatus.getSsid().equals(pendingSSID);
    }

    // allow blank null case also
    public boolean checkValidWiFiRelaxed(@Nullable String ssid) {
        // Returns true when the SSID cannot be judged (null, empty, "<unknown ssid>") or no 2G
        // SSID is expected. Otherwise it must equal one of seven quoted names, so the argument
        // must carry the surrounding quotes. Example: expected "Home" with no other bands set
        // accepts "\"Home\"", "\"Home-5G\"", "\"Home-5G-1\"", "\"Home-5G-2\"", "\"Home-5G1\"",
        // "\"Home-5G2\"" and "\"Home-6G\"".
        watchDogTracker = "checkValidWiFi_relaxed";
        String pendingSSID = getModelSSID(routerStatusModel.getBand2GStatus());
        String pending5GSSid = getModelSSID(routerStatusModel.getBand5GStatus());
        String pending5GHyphen1SSid = getModelSSID(routerStatusModel.getBand5G1Status());
        // The hyphen-2 and 5G2 names are read from the 5G band, like pending5GSSid, so the "-5G-2"
        // and "-5G2" suffixes apply only when the 5G SSID is empty.
        String pending5GHyphen2SSid = getModelSSID(routerStatusModel.getBand5GStatus());
        String pending5G1SSID = getModelSSID(routerStatusModel.getBand5G1Status());
        String pending5G2SSid = getModelSSID(routerStatusModel.getBand5GStatus());
        String pending6GSSid = getModelSSID(routerStatusModel.getBand6GStatus());
        String pendingNewSSID = getModelSSIDNoQuote(routerStatusModel.getBand2GStatus());
        NtgrLog.log(TAG, "ssid: " + ssid);
        NtgrLog.log(TAG, "pendingSSID: " + pendingSSID + ", pending5GSSID: " + pending5GSSid + ", pending5GHyphen1SSid: " + pending5GHyphen1SSid + ", pending5GHyphen2SSid: " + pending5GHyphen2SSid + ", pending5G1SSID: " + pending5G1SSID + ", pending5G2SSid: " + pending5G2SSid + ", pending6GSSid: " + pending6GSSid);

        // Missing band names are built from the unquoted 2G name, trimmed, plus a suffix, then
        // quoted; a 2G name of " Home " yields "\"Home-5G\"".
        if (!TextUtils.isEmpty(pendingSSID)) {
            if (TextUtils.isEmpty(pending5GSSid)) {
                pending5GSSid = quotify(pendingNewSSID.trim() + "-5G");
            }
            if (TextUtils.isEmpty(pending5GHyphen1SSid)) {
                pending5GHyphen1SSid = quotify(pendingNewSSID.trim() + "-5G-1");
            }
            if (TextUtils.isEmpty(pending5GHyphen2SSid)) {
                pending5GHyphen2SSid = quotify(pendingNewSSID.trim() + "-5G-2");
            }
            if (TextUtils.isEmpty(pending5G1SSID)) {
                pending5G1SSID = quotify(pendingNewSSID.trim() + "-5G1");
            }
            if (TextUtils.isEmpty(pending5G2SSid)) {
                pending5G2SSid = quotify(pendingNewSSID.trim() + "-5G2");
            }
            if (TextUtils.isEmpty(pending6GSSid)) {
                pending6GSSid = quotify(pendingNewSSID.trim() + "-6G");
            }
        }
        NtgrLog.log(TAG, "Modified pendingSSID: " + pendingSSID + ", pending5GSSID: " + pending5GSSid + ", pending5GHyphen1SSid: " + pending5GHyphen1SSid + ", pending5GHyphen2SSid: " + pending5GHyphen2SSid + ", pending5G1SSID: " + pending5G1SSID + ", pending5G2SSid: " + pending5G2SSid + ", pending6GSSid: " + pending6GSSid);

        // The first four conditions make the result true before any comparison, which also keeps
        // the equals calls below from running on a null SSID.
        boolean isSsidValid = ssid == null || ssid.isEmpty() || "<unknown ssid>".equals(ssid) || pendingSSID.isEmpty();
        // The double negation is true when the SSID equals at least one of the seven names.
        isSsidValid = isSsidValid || !(!ssid.equals(pendingSSID) && !ssid.equals(pending5GSSid) && !ssid.equals(pending5GHyphen1SSid) && !ssid.equals(pending5GHyphen2SSid) && !ssid.equals(pending5G1SSID) && !ssid.equals(pending5G2SSid) && !ssid.equals(pending6GSSid));

        NtgrLog.log(TAG, "AutoConnect: checkValidWiFi_relaxed: " + isSsidValid);
        return isSsidValid;
    }

    // null case is not allowed
    private boolean checkValidWiFiStrict(@Nullable String ssid) {
        // Unlike the relaxed check, a null or empty SSID is false. Only four names count: 2G, 5G,
        // 5G-1 and 6G, with the same fallbacks built from the 2G name.
        watchDogTracker = "checkValidWiFi_strict";
        String pendingSSID = getModelSSID(routerStatusModel.getBand2GStatus());
        String pending5GSSid = getModelSSID(routerStatusModel.getBand5GStatus());
        String pending5GHyphen1SSid = getModelSSID(routerStatusModel.getBand5G1Status());
        String pending6GSSid = getModelSSID(routerStatusModel.getBand6GStatus());
        String pendingNewSSID = getModelSSIDNoQuote(routerStatusModel.getBand2GStatus());
        if (!TextUtils.isEmpty(pendingSSID)) {
            if (TextUtils.isEmpty(pending5GSSid)) {
                pending5GSSid = quotify(pendingNewSSID.trim() + "-5G");
            }
            if (TextUtils.isEmpty(pending5GHyphen1SSid)) {
                pending5GHyphen1SSid = quotify(pendingNewSSID.trim() + "-5G-1");
            }
            if (TextUtils.isEmpty(pending6GSSid)) {
                pending6GSSid = quotify(pendingNewSSID.trim() + "-6G");
            }
        }
        boolean isSsidValid = ssid != null && !ssid.isEmpty() && (ssid.equals(pendingSSID) || ssid.equals(pending5GSSid) || ssid.equals(pending5GHyphen1SSid) || ssid.equals(pending6GSSid));

        NtgrLog.log(TAG, "AutoConnect: checkValidWiFi_strict for " + ssid + ": " + isSsidValid);
        return isSsidValid;
    }

    @NonNull
    @SuppressWarnings("checkstyle:MethodLength")
    private String getErrStrForGB(@NonNull DetectionError detection_error) {
        // Maps an error to the short suffix used in "failed_" events. Both extender errors share
        // "cs_ext_fail", and any error not listed, such as PD_SUCCESS, falls through to "err".
        switch (detection_error) {
            case PD_ERROR_NOT_FOUND_WRONG_SERIAL_NUM:
                return "wrong_serial";
            case PD_ERROR_NOT_FOUND_WRONG_SSID:
                return "wrong_ssid";
            case PD_ERROR_NOT_FOUND_GET_INFO_FAIL:
                return "getinfo";
            case PD_ERROR_NOT_FOUND_WIFI_ERROR_AUTH:
                return "autherr";
            case PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT:
                return "timeout";
            case PD_ERROR_NOT_FOUND_NO_EXT_MDNS:
            case PD_ERROR_NOT_FOUND_NO_EXT_MAC:
                return "cs_ext_fail";
            case PD_ERROR_NOT_FOUND_CURRENTSETTING_PARSE:
                return "cs_parse";
            case PD_ERROR_NOT_FOUND_CURRENTSETTING_SOCKET:
                return "cs_socket";
            case PD_ERROR_INCOMPATIBLE:
                return "notSupported";
            case PD_ERROR_NOT_FOUND_VPN:
                return "vpn";
            case PD_ERROR_NOT_FOUND_LTE:
                return "lte";
            case PD_ERROR_NOT_FOUND:
                return "cs_fail";
            case PD_WRONG_PRODUCT:
                return "wrong_product";
            case PD_ERROR_MIN_FW_CHECK:
                return "fw_notSupported";
            case PD_WIFI_OFF:
                return "wifi_off";
            case PD_ERROR_NOT_FOUND_GSFLXML_FAIL:
                return "gsfxml";
        }
        return "err";
    }

    @SuppressWarnings("checkstyle:DesignForExtension")
    protected void callFailure(@NonNull final DetectionError detectionError) {
        NtgrLog.log(TAG, "AutoConnect: callFailure: " + detectionError);
        watchDogTracker = "callFailure";
        PowerUpHelper.setEventsDoneFailure();
        routerConnectedListener.registerListener();
        switch (currentWifiAutoConnectReason) {
            case UNKNOWN:
                currentWifiAutoConnectReason = WifiAutoConnectReason.MANUAL;
                break;
            case MANUAL:
            case AUTO:
            default:
                break;
        }

        // To make sure that autoconnect event is always sent
        sendFailureGBEvent(detectionError);
        // deliver the result on the main thread
        new Handler(Looper.getMainLooper()).post(() -> {
            onFailure(detectionError);
            unregisterCallbacks(false);
        });
    }

    /**
     * Every call also raises the event counter through getWifiAutoConnectEventCount.
     */
    protected void sendFailureGBEvent(@NonNull DetectionError detectionError) {
        String errStr = getErrStrForGB(detectionError);
        NtgrEventManager.sendWifiAutoConnectEvent(routerStatusModel.getModel(), "failed_" + errStr, getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getAutoConnectSource(), getReasonForGBEvent(), getDelayTime(), getSameSSIDAttribute(), getWifiInfo(), getWifiAutoConnectEventCount());
    }

    /**
     * True only when the phone is strictly on one of the expected SSIDs and detection still failed
     * with a parse, socket, wrong serial or wrong product error, that is, the network has the
     * right name but the device on it did not answer as expected.
     */
    public boolean isConnectedNonNetgearRouterWiFi(@NonNull DetectionError detectionError, @Nullable String ssid) {
        NtgrLog.log(TAG, "isConnectedNonNetgearRouterWiFi: detectionError = " + detectionError);
        if (checkValidWiFiStrict(ssid) && (detectionError == PD_ERROR_NOT_FOUND_CURRENTSETTING_PARSE || detectionError == PD_ERROR_NOT_FOUND_CURRENTSETTING_SOCKET || detectionError == PD_ERROR_NOT_FOUND_WRONG_SERIAL_NUM || detectionError == PD_WRONG_PRODUCT)) {
            NtgrLog.log(TAG, "isConnectedNonNetgearRouterWiFi: connected to non Netgear wifi gateway");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the source, so the next run is not treated as a hotspot unless it is tagged again. It
     * labels an unlabelled run AUTO, sends "success", and restarts the router-connected listener.
     */
    private void callSuccess() {
        NtgrLog.log(TAG, "AutoConnect: callSuccess");
        watchDogTracker = "callSuccess";
        source = "";
        OptimizelyHelper.trackEvent("EVENT_NetworkDetected");
        switch (currentWifiAutoConnectReason) {
            case UNKNOWN:
                currentWifiAutoConnectReason = WifiAutoConnectReason.AUTO;
                break;
            case MANUAL:
            case AUTO:
            default:
                break;
        }

        NtgrEventManager.sendWifiAutoConnectEvent(routerStatusModel.getModel(), "success", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getAutoConnectSource(), getReasonForGBEvent(), getDelayTime(), getSameSSIDAttribute(), getWifiInfo(), getWifiAutoConnectEventCount());
        routerConnectedListener.registerListener();
        // Unlike callFailure, this clears the callback and router handler after onSuccess, so a
        // later retry needs a new start call or the temporary callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            onSuccess();
            unregisterCallbacks(true);
        });
    }

    /**
     * Non-QR flows need the reported serial to equal the stored serial. QR flows compare with the
     * scanned serial only when one was scanned for an "R" model type, and otherwise accept any
     * serial, including null.
     */
    private boolean isSerialCorrect(@Nullable String serialNumber) {
        NtgrLog.log(TAG, "AutoConnect: isSerialCorrect: serialNumber  " + serialNumber + "  routerStatusModel.serialNumber  " + routerStatusModel.serialNumber);
        NtgrLog.log(TAG, "AutoConnect: isSerialCorrect: routerStatusModel.scannedSerialNumber " + routerStatusModel.scannedSerialNumber);
        NtgrLog.log(TAG, "AutoConnect: isSerialCorrect: autoConnectType  " + autoConnectType + ", scannedModelType: " + routerStatusModel.getScannedModelType());
        watchDogTracker = "isSerialCorrect";
        // In the QR code flow the serial number is only checked when a router serial number was scanned
        if (autoConnectType.equals(AutoConnectType.QR_CODE)) {
            if (!TextUtils.isEmpty(routerStatusModel.scannedSerialNumber) && routerStatusModel.getScannedModelType().equalsIgnoreCase("R")) {
                return serialNumber != null && serialNumber.equals(routerStatusModel.scannedSerialNumber);
            } else {
                return true;
            }
        }
        return serialNumber != null && serialNumber.equals(routerStatusModel.serialNumber);
    }

    /**
     * Strips colons from the saved MAC and compares ignoring case: "AA:BB:CC:11:22:33" matches an
     * mDNS value "aabbcc112233".
     */
    private boolean isMacCorrect(@NonNull String macAddress) {
        NtgrLog.log(TAG, "AutoConnect: isMacCorrect: " + macAddress);
        watchDogTracker = "isMacCorrect";
        return macAddress.equalsIgnoreCase(wlanMACAddress.replace(":", ""));
    }

    /**
     * The reported version has its region part removed by removeFWRegion before a case-insensitive
     * comparison with the stored version; a null version never matches.
     */
    private boolean isFwVersionCorrect(@Nullable String firmwareVersion) {
        NtgrLog.log(TAG, "AutoConnect: isFwVersionCorrect: " + firmwareVersion);
        watchDogTracker = "isFwVersionCorrect";
        return firmwareVersion != null && routerStatusModel.firmwareVersion.equalsIgnoreCase(removeFWRegion(firmwareVersion));
    }

    /**
     * Forwards the end of the wait to the callback, if one is set.
     */
    private void onDelayComplete() {
        NtgrLog.log(TAG, "AutoConnect: onDelayComplete, currentAutoConnectCallback: " + currentAutoConnectCallback);
        watchDogTracker = "onDelayComplete";
        if (currentAutoConnectCallback != null) {
            currentAutoConnectCallback.onDelayComplete();
        }
    }

    /**
     * Forwards the join step to the callback, if one is set.
     */
    private void onJoinNetwork() {
        NtgrLog.log(TAG, "AutoConnect: onJoinNetwork, currentAutoConnectCallback: " + currentAutoConnectCallback);
        watchDogTracker = "onJoinNetwork";
        if (currentAutoConnectCallback != null) {
            currentAutoConnectCallback.onJoinNetwork();
        }
    }

    /**
     * Resets the manual connect screen state to IDLE before telling the callback, then stops the
     * watchdog.
     */
    private void onSuccess() {
        NtgrLog.log(TAG, "AutoConnect: onSuccess, currentAutoConnectCallback: " + currentAutoConnectCallback);
        watchDogTracker = "onSuccess";
        currentManualConnectScreenState = ManualConnectScreenState.IDLE;
        if (currentAutoConnectCallback != null) {
            currentAutoConnectCallback.onSuccess();
        }
        stopWatchDog();
    }

    /**
     * Runs on the main thread from callFailure; the watchdog stops even when no callback is set.
     */
    private void onFailure(@NonNull DetectionError detectionError) {
        NtgrLog.log(TAG, "AutoConnect: onFailure, currentAutoConnectCallback: " + currentAutoConnectCallback);
        watchDogTracker = "onFailure";
        if (currentAutoConnectCallback != null) {
            currentAutoConnectCallback.onFailure(detectionError);
        }
        stopWatchDog();
    }

    /**
     * Sends the login failure event and tells the callback only when one is set. For a mobile
     * hotspot the callback is kept so the user can retry login with setAuthenticationCredentials.
     */
    private void onAccessDenied(@NonNull String resultCode) {
        NtgrLog.log(TAG, "AutoConnect: onAccessDenied, currentAutoConnectCallback: " + currentAutoConnectCallback);
        watchDogTracker = "onAccessDenied";
        if (currentAutoConnectCallback != null) {
            NtgrEventManager.sendWifiAutoConnectEvent(routerStatusModel.getModel(), "failed_login_fail", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getAutoConnectSource(), getReasonForGBEvent(), getDelayTime(), getSameSSIDAttribute(), getWifiInfo(), getWifiAutoConnectEventCount());
            currentAutoConnectCallback.accessDenied(resultCode);
        }
        stopWatchDog();
        unregisterCallbacks(!isMobileHotspot());
    }

    /**
     * Does not go through callFailure: it sends its own timeout event, shows the manual connect
     * screen and stops the watchdog without calling the callback or unregistering listeners.
     */
    private void onTimeOut() {
        NtgrLog.log(TAG, "AutoConnect: onTimeOut, currentAutoConnectCallback: " + currentAutoConnectCallback);
        watchDogTracker = "onTimeOut";
        PowerUpHelper.setEventsDoneFailure();
        NtgrEventManager.sendWifiAutoConnectEvent(routerStatusModel.getModel(), "failed_timeout", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getAutoConnectSource(), getReasonForGBEvent(), getDelayTime(), getSameSSIDAttribute(), getWifiInfo(), getWifiAutoConnectEventCount());
        showManualAutoConnectScreen(false);
        stopWatchDog();
    }

    public void setAutoConnectType(@NonNull AutoConnectType autoConnectType) {
        NtgrLog.log(TAG, "AutoConnect: setAutoConnectType: " + autoConnectType);
        this.autoConnectType = autoConnectType;
    }

    /**
     * @return the auto connect source name
     */
    private @NonNull String getAutoConnectSource() {
        return autoConnectSource.toString();
    }

    public void setAutoConnectSource(@NonNull AutoConnectSource source) {
        autoConnectSource = source;
    }

    /**
     * Example: setDelayTime(15) gives "15"; the unset value -1 gives "".
     */
    private @NonNull String getDelayTime() {
        return delayTime != -1 ? String.valueOf(delayTime) : "";
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Label carried in every event; a run that has not finished yet reports "unknown".
     */
    private @NonNull String getReasonForGBEvent() {
        switch (currentWifiAutoConnectReason) {
            case MANUAL:
                return "manual";
            case AUTO:
                return "auto";
            case UNKNOWN:
            default:
                return "unknown";
        }
    }

    /**
     * Only for ONBOARDING_CONFIG: YES when the quoted pending 2G SSID equals the SSID saved before
     * the reboot instructions, NO when it differs, UNABLE when nothing was saved. Other sources
     * get "".
     */
    protected @NonNull String getSameSSIDAttribute() {
        NtgrLog.log(TAG, "AutoConnect: getSameSSIDAttribute : getAutoConnectSource() = " + getAutoConnectSource());
        String sameSSID = "";
        if (autoConnectSource.equals(AutoConnectSource.ONBOARDING_CONFIG)) {
            String pendingSSID = getModelSSID(routerStatusModel.getBand2GStatus());
            NtgrLog.log(TAG, "AutoConnect: getSameSSIDAttribute : band2GSSID = " + pendingSSID + ", getSSIDRebootInstr = " + getSSIDRebootInstr());
            if (!TextUtils.isEmpty(getSSIDRebootInstr())) {
                sameSSID = (pendingSSID.equals(getSSIDRebootInstr()) ? AutoConnectSameSSID.YES : AutoConnectSameSSID.NO).name();
            } else if (TextUtils.isEmpty(getSSIDRebootInstr())) {
                sameSSID = AutoConnectSameSSID.UNABLE.name();
            }
        }
        NtgrLog.log(TAG, "AutoConnect: getSameSSIDAttribute : sameSSID = " + sameSSID);
        return sameSSID;
    }

    public @NonNull String getSSIDRebootInstr() {
        NtgrLog.log(TAG, "AutoConnect: getSSIDRebootInstr : " + ssidBeforeRebootInstr);
        return ssidBeforeRebootInstr;
    }

    public void setSsidBeforeRebootInstr(@NonNull String ssidBeforeRebootInstr) {
        NtgrLog.log(TAG, "AutoConnect: setSsidBeforeRebootInstr : " + ssidBeforeRebootInstr);
        this.ssidBeforeRebootInstr = ssidBeforeRebootInstr;
    }

    /**
     * Uses the pending new passphrase only while a pending new SSID is set, so a new password
     * without a new SSID is not used. A null band gives "".
     */
    private String getModelPwd(@Nullable BandStatus status) {
        watchDogTracker = "getModelPwd";
        if (status != null) {
            return !isEmpty(status.getPendingNewSsid()) ? status.getPendingNewPassPhrase() : status.getPassphrase();
        } else {
            return "";
        }
    }

    /**
     * Prefers the pending new SSID and returns it quoted for comparison with Android's quoted
     * SSIDs; a null band or empty name gives "".
     */
    private @NonNull String getModelSSID(@Nullable BandStatus status) {
        NtgrLog.log(TAG, "AutoConnect getModelSSID : bandStatus = " + status);
        watchDogTracker = "getModelSSID";
        if (status != null) {
            return quotify(!isEmpty(status.getPendingNewSsid()) ? status.getPendingNewSsid() : status.getSsid());
        } else {
            return "";
        }
    }

    /**
     * Same choice as getModelSSID without quotes, for display, events and suggestions; it can
     * return null when the chosen SSID is null.
     */
    private String getModelSSIDNoQuote(@Nullable BandStatus status) {
        watchDogTracker = "getModelSSIDNoQuote";
        if (status != null) {
            return !isEmpty(status.getPendingNewSsid()) ? status.getPendingNewSsid() : status.getSsid();
        } else {
            return "";
        }
    }

    /**
     * Null or empty gives "" instead of a pair of quotes, so the emptiness checks in the SSID
     * comparisons still work.
     */
    private @NonNull String quotify(@Nullable String pendingSsid) {
        NtgrLog.log(TAG, "AutoConnect quotify : pendingSsid = " + pendingSsid);
        watchDogTracker = "quotify";
        return pendingSsid != null && !pendingSsid.isEmpty() ? "\"" + pendingSsid + "\"" : "";
    }

    @SuppressWarnings("checkstyle:WhitespaceAfter")
    public void setCheckFWStatusForAppSee(boolean val) {
        NtgrLog.log(TAG, "AutoConnect: setCheckFWStatusForAppSee: " + val);
        watchDogTracker = "setCheckFWStatusForAppSee";
        this.checkFWStatusForAppSee = val;
    }

    /**
     * Does nothing unless the flag was set. If the helper does not rate the stored version equal
     * or greater than the reported one, a successful update is reported and the stored version
     * becomes the reported one. Otherwise a failure naming the old and offered versions is
     * reported when upgrade information exists.
     */
    private void checkFWStatusForAppSeeMethod(@Nullable String version) {
        watchDogTracker = "checkFWStatusForAppSeeMethod";
        if (checkFWStatusForAppSee) {
            if (version != null && !isVersionStringEqualOrGreater(routerStatusModel.firmwareVersion, removeFWRegion(version))) { // check if firmware got updated
                NtgrEventManager.fwUpdateResultEvent("success", routerStatusModel.getSerialNumber());
                routerStatusModel.firmwareVersion = removeFWRegion(version);
            } else {
                if (routerStatusModel.upgradeInformation != null) {
                    NtgrEventManager.fwUpdateResultEvent("fail_" + routerStatusModel.firmwareVersion + "_to_" + removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()), routerStatusModel.getSerialNumber());
                    NtgrLog.log(TAG, "Connectivity_Controller::Update_fail_" + routerStatusModel.firmwareVersion + "_to_" + removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()));
                } else {
                    NtgrLog.log(TAG, "No action required");
                }
            }
            // Cleared whatever the outcome, so one request reports once.
            checkFWStatusForAppSee = false;
        }
    }

    /**
     * false for EXT_DEFAULT_SSID and QR_CODE, true for every other type; passed to populateModel
     * as its blank-state password flag.
     */
    private boolean skipClearPwdIfBlankState() {
        NtgrLog.log(TAG, "AutoConnect: skipClearPwdIfBlankState: " + autoConnectType);
        watchDogTracker = "skipClearPwdIfBlankState";
        switch (autoConnectType) {
            case EXT_DEFAULT_SSID:
            case QR_CODE:
                return false;
            case STANDARD:
            case PROVIDER_SETUP:
            case EXT_NTW_CONFIG:
            case NO_DELAY:
            case EXT_CONFIG_5G_BAND:
            default:
                return true;
        }
    }

    @SuppressWarnings({"WeakerAccess", "checkstyle:WhitespaceAfter"})
    public void setOnBoarding(boolean onBoarding) {
        watchDogTracker = "setOnBoarding";
        this.onBoarding = onBoarding;
    }

    @SuppressWarnings("checkstyle:NonEmptyAtclauseDescription")
    protected @NonNull WifiManager getWifiManager() {
        // The field is never assigned in this class, so each call fetches the service from the
        // application context.
        return (wifiManager == null) ? (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE) : wifiManager;
    }

    /**
     * Reports a failed scan, then unregisters the scan receiver; both exceptions from an already
     * removed receiver are caught and logged.
     */
    protected void scanFailure() {
        NtgrLog.log(TAG, "scanFailure");
        analyzeResults(null);
        try {
            appContext.unregisterReceiver(wifiScanReceiver);
        } catch (IllegalArgumentException e) {
            NtgrLog.log(TAG, "scanFailure():: IllegalArgumentException", e);
        } catch (Exception e) {
            NtgrLog.log(TAG, "scanFailure():: Exception", e);
        }
    }

    @SuppressWarnings({"WeakerAccess"})
    protected void analyzeResults(@Nullable List<ScanResult> results) {
        if (results != null) {
            for (ScanResult result : results) {
                // Scan results carry SSIDs without quotes, so each is quoted before the strict
                // check. The first match reports "yes" and stops; no match reports "no".
                if (checkValidWiFiStrict(quotify(result.SSID))) {
                    NtgrEventManager.sendSSIDBroadcastDebug("yes", NetworkUtils.isLocationPermGranted(appContext), NetworkUtils.isLocationEnabled(appContext));
                    return;
                }
            }
            NtgrEventManager.sendSSIDBroadcastDebug("no", NetworkUtils.isLocationPermGranted(appContext), NetworkUtils.isLocationEnabled(appContext));
        } else {
            NtgrEventManager.sendSSIDBroadcastDebug("scan_failed", NetworkUtils.isLocationPermGranted(appContext), NetworkUtils.isLocationEnabled(appContext));
        }
    }

    private void startWatchDog() {
        NtgrEventManager.sendAutoConnectWatchDog("start", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getCurrentSsid(), getWifiInfo());
        if (watchDog == null) {
            // Created once and reused, so a later start only adds this observer again and restarts
            // it.
            watchDog = new WatchDog(5000);
        }
        watchDog.addObserver(this);
        watchDog.start();
    }

    /**
     * Safe to call before the watchdog exists; then only the "stop" event is sent.
     */
    private void stopWatchDog() {
        NtgrEventManager.sendAutoConnectWatchDog("stop", getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getCurrentSsid(), getWifiInfo());
        if (watchDog != null) {
            watchDog.stop();
        }
    }

    /**
     * Maps the source to the detection label sent with current-settings requests, and also stores
     * it with NtgrEventManager. Sources not listed, such as ONBOARDING_CABLE or
     * SOFTBUNDLE_MESHMODE, get "cs_autoconnect".
     */
    public @NonNull String getAutoConnectDetectionSource() {
        NtgrLog.log(TAG, "getAutoConnectDetectionSource");
        String source = getAutoConnectSource();
        String autoConnectSourceVal = "cs_autoconnect";
        if (source.equals(AutoConnectSource.ONBOARDING_QR_CODE.toString())) {
            autoConnectSourceVal = "cs_autoconnect_onboarding_qr_code";
        } else if (source.equals(AutoConnectSource.ONBOARDING_CONFIG.toString())) {
            autoConnectSourceVal = "cs_autoconnect_onboarding_config";
        } else if (source.equals(AutoConnectSource.ONBOARDING_FWUPDT.toString())) {
            autoConnectSourceVal = "cs_autoconnect_onboarding_fwupdt";
        } else if (source.equals(AutoConnectSource.DASHBOARD_CONFIG.toString())) {
            autoConnectSourceVal = "cs_autoconnect_dashboard_config";
        } else if (source.equals(AutoConnectSource.DASHBOARD_FWUPDT.toString())) {
            autoConnectSourceVal = "cs_autoconnect_dashboard_fwupdt";
        } else if (source.equals(AutoConnectSource.DASHBOARD_REBOOT.toString())) {
            autoConnectSourceVal = "cs_autoconnect_dashboard_reboot";
        } else {
            NtgrLog.log(TAG, "No action required");
        }
        NtgrEventManager.setPostDetectionSource(autoConnectSourceVal);
        return autoConnectSourceVal;
    }

    /**
     * Observer hook called by the watchdog; it reports the last step label with the expected and
     * current SSIDs, which is how a stalled step shows up in events.
     */
    public void update(@NonNull Observable observable, @NonNull Object o) {
        NtgrEventManager.sendAutoConnectWatchDog(watchDogTracker, getModelSSIDNoQuote(routerStatusModel.getBand2GStatus()), getCurrentSsid(), getWifiInfo());
    }

    @NonNull
    private HashMap<String, String> getWifiInfo() {
        HashMap<String, String> wifiDetails = new HashMap<>();
        wifiDetails.put("wifiEnabled", String.valueOf(getWifiManager().isWifiEnabled()));
        wifiDetails.put("wifiState", String.valueOf(getWifiManager().getWifiState()));
        // Each value is converted with String.valueOf; the IP address is the raw integer from
        // WifiInfo, not dotted text.
        wifiDetails.put("ssid", String.valueOf(getWifiManager().getConnectionInfo().getSSID()));
        wifiDetails.put("netId", String.valueOf(getWifiManager().getConnectionInfo().getNetworkId()));
        wifiDetails.put("rssi", String.valueOf(getWifiManager().getConnectionInfo().getRssi()));
        wifiDetails.put("ipAddress", String.valueOf(getWifiManager().getConnectionInfo().getIpAddress()));
        wifiDetails.put("status", networkStatus);
        return wifiDetails;
    }

    /**
     * Manual connect is needed when location permission or location service is off,
     * or the WiFi enhancements flag is disabled.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isManualAutoConnectEnabled() {
        NtgrLog.log(TAG, "isManualAutoConnectEnabled -> isLocationPermGranted: " + NetworkUtils.isLocationPermGranted(appContext) + ", isLocationEnabled: " + NetworkUtils.isLocationEnabled(appContext) + ", isAppAndroidWiFiEnhancementsEnabledResult(): " + routerStatusModel.isAppAndroidWiFiEnhancementsEnabledResult());
        // Example: permission granted and location on, but the enhancements flag stored as false,
        // still gives true.
        return !NetworkUtils.isLocationPermGranted(appContext) || !NetworkUtils.isLocationEnabled(appContext) || !routerStatusModel.isAppAndroidWiFiEnhancementsEnabledResult();
    }

    public void showTroubleshootingManualConnectScreen(@NonNull DetectionError detectionResponseError) {
        // Uses a 2000 ms delay by default.
        showTroubleshootingManualConnectScreen(detectionResponseError, 2000);
    }

    public void showTroubleshootingManualConnectScreen(@NonNull DetectionError detectionResponseError, long delayMillis) {
        navController.finishEducationalSliderActivity(true);
        // Closes the educational slider first, then opens the manual screen after the delay; the
        // LTE flag is set only for PD_ERROR_NOT_FOUND_LTE.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showManualAutoConnectScreen(detectionResponseError.equals(PD_ERROR_NOT_FOUND_LTE)), delayMillis);
    }

    /**
     * Saves the credentials per device class, then logs in again. The detection handler is
     * registered again first because an earlier failure or access denied may have unregistered it,
     * and the login result must reach this class.
     */
    public void setAuthenticationCredentials(@NonNull String userName, @NonNull String password, boolean rememberMe) {
        localStorageModel.saveUsername(userName, routerStatusModel.getDeviceClass());
        localStorageModel.savePassword(password, routerStatusModel.getDeviceClass());
        localStorageModel.saveRememberMe(rememberMe, routerStatusModel.getDeviceClass());
        deviceAPIController.registerDetectRouterCallBackHandler(this, "com.torvilor.netgearup.core.control.ConnectivityController");
        authenticate();
    }

    private boolean isMobileHotspot() {
        NtgrLog.log(TAG, "isMobileHotspot: source = " + source);
        // Exact, case-sensitive match on the source set by the three-argument startAutoConnect.
        return !TextUtils.isEmpty(source) && "Mobile_Hotspot".equals(source);
    }

    /**
     * Passes router info on only in the hotspot flow and only when a router handler is set;
     * otherwise it does nothing.
     */
    private void updateRouterStatus(@NonNull RouterInfoResult routerInfoResult) {
        NtgrLog.log(TAG, "updateRouterStatus: routerInfoResult = " + routerInfoResult);
        if (isMobileHotspot()) {
            if (routerCallBackHandler != null) {
                routerCallBackHandler.routerGetInfoResults(routerInfoResult);
            }
        }
    }

    public @NonNull WifiAutoConnectReason getCurrentWifiAutoConnectReason() {
        return currentWifiAutoConnectReason;
    }

    /**
     * Overrides the label that callSuccess and callFailure would otherwise set; they change only
     * UNKNOWN.
     */
    public void setCurrentWifiAutoConnectReason(@NonNull WifiAutoConnectReason currentWifiAutoConnectReason) {
        this.currentWifiAutoConnectReason = currentWifiAutoConnectReason;
    }

    /**
     * Callback for router info results
     */
    public interface RouterCallBackHandler {
        /**
         * Receives router info in the mobile hotspot flow before the feature list is fetched.
         */
        void routerGetInfoResults(@NonNull RouterInfoResult routerInfoResult);
    }

    /**
     * AutoConnect Call backs
     */
    @SuppressWarnings("unused")
    public interface AutoConnectCallback {
        void onJoinNetwork();

        void onDelayComplete();

        void onSuccess();

        void onFailure(@NonNull DetectionError detectionError);

        void accessDenied(@NonNull String resultCode);

        /**
         * This class calls onJoinNetwork, onDelayComplete, onSuccess, onFailure and accessDenied;
         * onTimeOut is not called here.
         */
        void onTimeOut();
    }

    /**
     * Kinds of auto connect flow
     */
    public enum AutoConnectType {
        /**
         * Waits the router's Wi-Fi restart delay, then detects at the router's host address.
         */
        STANDARD,
        /**
         * No delay; after login it may fetch only 2G info, and the serial is checked only when a
         * router serial was scanned.
         */
        QR_CODE,
        PROVIDER_SETUP,
        /**
         * Waits responseTime, then matches mDNS extenders by MAC; failures move to the next
         * candidate.
         */
        EXT_NTW_CONFIG,
        /**
         * No delay; detection goes to all mDNS extenders or the default address, and success needs
         * the default extender SSID.
         */
        EXT_DEFAULT_SSID,
        /**
         * Waits the restart delay like STANDARD but uses MAC-matched extender detection.
         */
        EXT_CONFIG_5G_BAND,
        /**
         * Has no case in connectAfterWifiDelay, so the delay stays 0.
         */
        NO_DELAY
    }

    /* State for new Manual Connect Screen */
    public enum ManualConnectScreenState {
        /**
         * onSuccess resets the state to IDLE; elsewhere it is changed only through the setter.
         */
        IDLE,
        MANUAL_CONNECT
    }

    /**
     * Screens or flows that start auto connect
     */
    public enum AutoConnectSource {
        /**
         * Each source except ONBOARDING_CABLE, ONBOARDING_EXTDEF, ONBOARDING_EXTNTW and
         * SOFTBUNDLE_MESHMODE has its own detection label in getAutoConnectDetectionSource.
         */
        ONBOARDING_QR_CODE,
        ONBOARDING_CONFIG,
        ONBOARDING_FWUPDT,
        ONBOARDING_CABLE,
        ONBOARDING_EXTDEF,
        ONBOARDING_EXTNTW,
        DASHBOARD_CONFIG,
        DASHBOARD_FWUPDT,
        DASHBOARD_REBOOT,
        SOFTBUNDLE_MESHMODE
    }

    /**
     * Whether the SSID matches the one seen before the reboot instructions
     */
    public enum AutoConnectSameSSID {
        /**
         * The name of each constant is the value sent in the same-SSID event attribute.
         */
        YES,
        NO,
        UNABLE
    }

    // Manual and Auto reason to differentiate the same in GB events
    public enum WifiAutoConnectReason {
        /**
         * UNKNOWN until the first success or failure of a run sets AUTO or MANUAL.
         */
        MANUAL,
        AUTO,
        UNKNOWN
    }
}
