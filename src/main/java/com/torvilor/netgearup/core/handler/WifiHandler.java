/*
 * Sends each Wi-Fi change to the router as a three-step SOAP exchange driven by the single
 * wifiReceiver. Every public change method funnels into applyInConfig, which stores the band's set
 * request as pendingSet and its model update as pendingTaken, marks isWiFiUpdating STARTED and
 * asks the router to start config. When start config succeeds the receiver runs pendingSet. When
 * the set answer succeeds it runs pendingTaken, moves to IN_PROGRESS and asks to finish config,
 * whose result goes to configFinishedResults. A failure at either step goes through failed, which
 * clears both runnables, returns to IDLE and shows an error toast. Only one change is held at a
 * time, and a new call overwrites the pending one.
 */
package com.torvilor.netgearup.core.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.service.routersoap.device_config.RouterDeviceConfigSoapService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.RouterWLANSetConfigSoapService;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Changes the router's Wi-Fi (main bands, guest networks, band on/off, smart connect) in one
 * start config / set / finish config sequence, then reconnects to the router as BaseHandler does,
 * and tells the registered screens about the band that changed (a guest network's new values are kept in the model).
 */
public class WifiHandler extends BaseHandler {
    private static final String TAG = "WifiHandler";
    /**
     * Band keys choose both the SOAP call and the model field. Any other key falls to the default
     * branches, which the band switches treat as 60G and updateGuest and keepGuest treat as the 6G
     * guest.
     */
    private static final String BAND_2G = "2.4G";
    private static final String BAND_5G = "5G";
    private static final String BAND_5G1 = "5G1";
    private static final String BAND_6G = "6G";
    private static final String BAND_60G = "60G";

    @NonNull
    private final ContentModel contentModel;
    @NonNull
    private final WizardStatusModel wizardStatusModel;
    /**
     * Listeners keyed by a caller-chosen string; registering again with the same key replaces the
     * earlier listener.
     */
    @NonNull
    private final HashMap<String, WiFiDataChangeListener> wiFiDataChangeListeners = new HashMap<>();
    /** The set request to send once the router accepted start config; null when nothing waits. */
    @Nullable
    private Runnable pendingSet;
    /** What the pending request changes, kept in the model (bands: told to the listeners) once the router took it. */
    @Nullable
    private Runnable pendingTaken;
    /**
     * Becomes true once registerWifiHandlerCallbacks has registered wifiReceiver; while it is
     * true, later calls return at once instead of registering the same receiver again.
     */
    private boolean receiverRegistered;

    /**
     * notifyBandChanged calls the band-change method and the passphrase-change method of the band
     * the router accepted.
     */
    public interface WiFiDataChangeListener {
        void onBand2GChange(@NonNull BandStatus band2GStatus);
        void onBand5GChange(@NonNull BandStatus band5GStatus);
        void onBand5G1Change(@NonNull BandStatus band5G1Status);
        void onBand6GChange(@NonNull BandStatus band6GStatus);
        void onBand60GChange(@NonNull BandStatus band60GStatus);
        void onGuest2GChange(@NonNull GuestStatus guest2GStatus);
        void onGuest5GChange(@NonNull GuestStatus guest5GStatus);
        void onGuest5G1Change(@NonNull GuestStatus guest5G1Status);
        void onGuest6GChange(@NonNull GuestStatus guest6GStatus);
        void onBand2GPassphraseChange(@NonNull String new2GPassphrase);
        void onBand5GPassphraseChange(@NonNull String new5GPassphrase);
        void onBand5G1PassphraseChange(@NonNull String new5G1Passphrase);
        void onBand6GPassphraseChange(@NonNull String new6GPassphrase);
        void onBand60GPassphraseChange(@NonNull String new60GPassphrase);
        void onGuest2GEnableChange(@NonNull String newEnable);
        void onGuest5GEnableChange(@NonNull String newEnable5G);
        void onGuest5G1EnableChange(@NonNull String newEnable5G1);
    }

    public WifiHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull Context context,
                       @NonNull ConnectivityController connectivityController, @NonNull UpController upController,
                       @NonNull DeviceAPIController deviceAPIController, @NonNull NavController navController,
                       @NonNull RouterStatusModel routerStatusModel, @NonNull ContentModel contentModel,
                       @NonNull WizardStatusModel wizardStatusModel, @NonNull LocalStorageModel localStorageModel) {
        super(context, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
        this.contentModel = contentModel;
        this.wizardStatusModel = wizardStatusModel;
    }

    public void registerWiFiDataChangeListener(@NonNull String key, @NonNull WiFiDataChangeListener listener) {
        // HashMap.put replaces any listener already under this key, so a screen that registers
        // twice is notified once.
        wiFiDataChangeListeners.put(key, listener);
    }

    public void unRegisterWiFiDataChangeListener(@NonNull String key) {
        wiFiDataChangeListeners.remove(key);
    }

    /** Listens for the router's answers to the start config, set and finish config requests. */
    public void registerWifiHandlerCallbacks() {
        if (receiverRegistered) {
            return;
        }
        // Adds the default category so that broadcasts carrying it still match, because all of an
        // intent's categories must appear in the filter.
        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // One receiver listens for every answer, the start and finish config actions plus each
        // set, enable, guest, smart connect and no-security action, and onReceive tells them apart
        // by action.
        for (String action : new String[]{
                RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_STARTED,
                RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_2G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G1_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_6G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_60G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ENABLE_2G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ENABLE_5G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ENABLE_5G1_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ENABLE_6G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ENABLE_60G_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_GUEST_WLAN_2,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN_2,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_ROUTER_ENABLE_6G_GUEST_WLAN_2,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_SMART_CONNECTION,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_2G_NO_SECURITY_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G_NO_SECURITY_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_5G1_NO_SECURITY_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_6G_NO_SECURITY_WLAN,
                RouterWLANSetConfigSoapService.RESPONSE_ROUTER_SET_60G_NO_SECURITY_WLAN}) {
            filter.addAction(action);
        }
        // Registered on the application context, so it keeps receiving after the screen that
        // started a change goes away.
        appContext.registerReceiver(wifiReceiver, filter);
        receiverRegistered = true;
    }

    /** The encryption modes the app can set: WEP modes are left out. */
    @NonNull
    public String securityMethod(@Nullable String encryptionModes) {
        // A null list yields an empty string rather than null, matching the @NonNull return.
        if (encryptionModes == null) {
            return "";
        }
        List<String> modes = new ArrayList<>();
        // Each comma-separated entry is trimmed and kept unless it is empty or contains WEP in any
        // case. For example, "WPA2-PSK, wep64,,WPA3-SAE" splits into four pieces, loses "wep64"
        // and the empty one, and gives "WPA2-PSK,WPA3-SAE".
        for (String mode : encryptionModes.split(",")) {
            String trimmed = mode.trim();
            if (!trimmed.isEmpty() && !trimmed.toUpperCase().contains("WEP")) {
                modes.add(trimmed);
            }
        }
        return android.text.TextUtils.join(",", modes);
    }

    private int soapPort() {
        return routerStatusModel.soapPort;
    }

    /**
     * Read from the config on every call, so a changed config affects the next request.
     */
    private int soapTimeout() {
        return getConfigModel().getSoapRequestTimeout();
    }

    /** Starts config on the router; the set request runs when the router accepted it. */
    private void applyInConfig(@Nullable Runnable taken, @NonNull Runnable set) {
        // Registering first ensures the start config answer below is caught even on the first
        // change.
        registerWifiHandlerCallbacks();
        // Overwrites anything still pending, so starting a second change before the first finishes
        // drops the first one's set and model update.
        pendingSet = set;
        pendingTaken = taken;
        // STARTED makes the receiver treat the next set-type answer as part of this change.
        isWiFiUpdating = WiFiUpdateStatus.STARTED;
        // The receiver is also passed to the service along with the router's SOAP port and request
        // timeout.
        RouterDeviceConfigSoapService.startActionStartConfig(appContext, wifiReceiver, soapPort(), soapTimeout());
    }

    @NonNull
    private static String encryptionAt(@NonNull BandStatus bandStatus, int encryptionPosition) {
        // A position inside the band's encryption list picks that entry's key. Any other position
        // falls back to the band's current security mode, or "" when it has none. For example,
        // with three entries, position 3 or -1 falls back.
        if (encryptionPosition >= 0 && encryptionPosition < bandStatus.getEncryptionValues().size()) {
            return bandStatus.getEncryptionValues().get(encryptionPosition).getKey();
        }
        return bandStatus.getSecurityMode() == null ? "" : bandStatus.getSecurityMode();
    }

    @NonNull
    private static String nonNull(@Nullable String value) {
        return value == null ? "" : value;
    }

    private void saveBand(@NonNull String band, @NonNull BandStatus bandStatus, @NonNull String ssid, @NonNull String key,
                          int encryptionPosition, boolean noSecurity) {
        // The new name, passphrase and encryption position are stored as pending first;
        // notifyBandChanged makes them the band's values only after the router accepted the set
        // request. A no-security save stores an empty pending passphrase.
        bandStatus.setPendingNewSsid(ssid);
        bandStatus.setPendingNewPassPhrase(noSecurity ? "" : key);
        bandStatus.setPendingEncryptionPosition(encryptionPosition);
        // Values are captured into final locals now, so the request sent later uses the band's
        // settings as they were when the user saved.
        final String encryption = encryptionAt(bandStatus, encryptionPosition);
        final String channel = nonNull(bandStatus.getChannel());
        final String region = nonNull(bandStatus.getRegion());
        final String wirelessMode = nonNull(bandStatus.getWirelessMode());
        // The first runnable updates the model and the listeners after success; the second picks
        // and sends the SOAP call for this band once start config succeeds.
        applyInConfig(() -> notifyBandChanged(band), () -> {
            switch (band) {
                case BAND_2G:
                    // No-security calls send the name, region, channel and wireless mode but no
                    // encryption or key.
                    if (noSecurity) {
                        RouterWLANSetConfigSoapService.start2GWlanNoSecurity(appContext, wifiReceiver, ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
                    } else {
                        RouterWLANSetConfigSoapService.startRouterSet2GWlan(appContext, wifiReceiver, ssid, region, channel, wirelessMode, encryption, key, soapPort(), soapTimeout());
                    }
                    break;
                case BAND_5G:
                    if (noSecurity) {
                        RouterWLANSetConfigSoapService.start5GWlanNoSecurity(appContext, wifiReceiver, ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
                    } else {
                        RouterWLANSetConfigSoapService.startRouterSet5GWlan(appContext, wifiReceiver, ssid, region, channel, wirelessMode, encryption, key, soapPort(), soapTimeout());
                    }
                    break;
                case BAND_5G1:
                    if (noSecurity) {
                        RouterWLANSetConfigSoapService.start5G1WlanNoSecurity(appContext, wifiReceiver, ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
                    } else {
                        RouterWLANSetConfigSoapService.startRouterSet5G1Wlan(appContext, wifiReceiver, ssid, region, channel, wirelessMode, encryption, key, soapPort(), soapTimeout());
                    }
                    break;
                case BAND_6G:
                    if (noSecurity) {
                        RouterWLANSetConfigSoapService.start6GWlanNoSecurity(appContext, wifiReceiver, ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
                    } else {
                        RouterWLANSetConfigSoapService.startRouterSet6GWlan(appContext, wifiReceiver, ssid, region, channel, wirelessMode, encryption, key, soapPort(), soapTimeout());
                    }
                    break;
                default:
                    if (noSecurity) {
                        RouterWLANSetConfigSoapService.start60GWlanNoSecurity(appContext, wifiReceiver, ssid, region, channel, wirelessMode, soapPort(), soapTimeout());
                    } else {
                        RouterWLANSetConfigSoapService.startRouterSet60GWlan(appContext, wifiReceiver, ssid, region, channel, wirelessMode, encryption, key, soapPort(), soapTimeout());
                    }
                    break;
            }
        });
    }

    public void onClickSave2g(@NonNull String ssid, @NonNull String key, int channelPosition, int encryptionPosition, boolean enableDisableChanged) {
        // Saves the 2.4 GHz band with the chosen encryption and key.
        saveBand(BAND_2G, routerStatusModel.band2GStatus, ssid, key, encryptionPosition, false);
    }

    public void onClickSave2gNoSecurity(@NonNull String ssid, @NonNull String key, int channelPosition, int encryptionPosition, boolean enableDisableChanged) {
        // Same as onClickSave2g except that the no-security request is used and the key is neither
        // sent nor kept as pending.
        saveBand(BAND_2G, routerStatusModel.band2GStatus, ssid, key, encryptionPosition, true);
    }

    public void onClickSave5g(@NonNull String ssid, @NonNull String key, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_5G, routerStatusModel.band5GStatus, ssid, key, encryptionPosition, false);
    }

    public void onClickSave5gNoSecurity(@NonNull String ssid, @NonNull String key, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_5G, routerStatusModel.band5GStatus, ssid, key, encryptionPosition, true);
    }

    public void onClickSave5g1(@NonNull String ssid, @NonNull String key, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_5G1, routerStatusModel.band5G1Status, ssid, key, encryptionPosition, false);
    }

    public void onClickSave5g1NoSecurity(@NonNull String ssid, @NonNull String key, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_5G1, routerStatusModel.band5G1Status, ssid, key, encryptionPosition, true);
    }

    public void onClickSave6g(@NonNull String ssid, @NonNull String key, int channelPosition, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_6G, routerStatusModel.band6GStatus, ssid, key, encryptionPosition, false);
    }

    public void onClickSave6gNoSecurity(@NonNull String ssid, @NonNull String key, int channelPosition, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_6G, routerStatusModel.band6GStatus, ssid, key, encryptionPosition, true);
    }

    public void onClickSave60g(@NonNull String ssid, @NonNull String key, int channelPosition, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_60G, routerStatusModel.band60GStatus, ssid, key, encryptionPosition, false);
    }

    public void onClickSave60gNoSecurity(@NonNull String ssid, @NonNull String key, int channelPosition, int encryptionPosition, boolean enableDisableChanged) {
        saveBand(BAND_60G, routerStatusModel.band60GStatus, ssid, key, encryptionPosition, true);
    }

    private void enableOrDisable(@NonNull String band, boolean enable) {
        final String newEnable = enable ? "1" : "0";
        // After acceptance the listeners hear of the band in the same way as after a save, through
        // notifyBandChanged.
        applyInConfig(() -> notifyBandChanged(band), () -> {
            switch (band) {
                case BAND_2G:
                    // The new state goes to the router as the string "1" or "0" built above.
                    RouterWLANSetConfigSoapService.startRouterSet2GEnable(appContext, wifiReceiver, newEnable, soapPort(), soapTimeout());
                    break;
                case BAND_5G:
                    RouterWLANSetConfigSoapService.startRouterSet5GEnable(appContext, wifiReceiver, newEnable, soapPort(), soapTimeout());
                    break;
                case BAND_5G1:
                    RouterWLANSetConfigSoapService.startRouterSet5G1Enable(appContext, wifiReceiver, newEnable, soapPort(), soapTimeout());
                    break;
                case BAND_6G:
                    RouterWLANSetConfigSoapService.startRouterSet6GEnable(appContext, wifiReceiver, newEnable, soapPort(), soapTimeout());
                    break;
                default:
                    RouterWLANSetConfigSoapService.startRouterSet60GEnable(appContext, wifiReceiver, newEnable, soapPort(), soapTimeout());
                    break;
            }
        });
    }

    public void enableOrDisable2G(boolean enable) {
        enableOrDisable(BAND_2G, enable);
    }

    public void enableOrDisable5G(boolean enable) {
        enableOrDisable(BAND_5G, enable);
    }

    public void enableOrDisable5G1(boolean enable) {
        enableOrDisable(BAND_5G1, enable);
    }

    public void enableOrDisable6G(boolean enable) {
        enableOrDisable(BAND_6G, enable);
    }

    public void enableOrDisable60G(boolean enable) {
        enableOrDisable(BAND_60G, enable);
    }

    private void updateGuest(@NonNull String band, boolean enable, @NonNull String ssid, @NonNull String key,
                             @NonNull String encryption, @NonNull String enableTime) {
        final String newEnable = enable ? "1" : "0";
        // keepGuest runs as the accepted step, so the model takes the sent guest values only after
        // the router's set answer reports success.
        applyInConfig(() -> keepGuest(band, newEnable, ssid, key, encryption, enableTime), () -> {
            switch (band) {
                case BAND_2G:
                    RouterWLANSetConfigSoapService.startRouterSetGuestEnable2(appContext, wifiReceiver, newEnable, ssid, encryption, key, enableTime, soapPort(), soapTimeout());
                    break;
                case BAND_5G:
                    RouterWLANSetConfigSoapService.startRouterSet5GGuestEnable2(appContext, wifiReceiver, newEnable, ssid, encryption, key, enableTime, soapPort(), soapTimeout());
                    break;
                case BAND_5G1:
                    RouterWLANSetConfigSoapService.startRouterSet5G1GuestEnable2(appContext, wifiReceiver, newEnable, ssid, encryption, key, enableTime, soapPort(), soapTimeout());
                    break;
                // The default branch sends the 6G guest request, so any band key other than 2.4G,
                // 5G and 5G1 updates the 6G guest network.
                default:
                    RouterWLANSetConfigSoapService.startRouterSet6GGuestEnable2(appContext, wifiReceiver, newEnable, ssid, encryption, key, enableTime, soapPort(), soapTimeout());
                    break;
            }
        });
    }

    public void enableOrDisableAndUpdateGuest(boolean enable, @NonNull String ssid, @NonNull String key, @NonNull String encryption, @NonNull String enableTime) {
        updateGuest(BAND_2G, enable, ssid, key, encryption, enableTime);
    }

    public void enableOrDisableAndUpdate5GGuest(boolean enable, @NonNull String ssid, @NonNull String key, @NonNull String encryption, @NonNull String enableTime) {
        updateGuest(BAND_5G, enable, ssid, key, encryption, enableTime);
    }

    public void enableOrDisableAndUpdate5G1Guest(boolean enable, @NonNull String ssid, @NonNull String key, @NonNull String encryption, @NonNull String enableTime) {
        updateGuest(BAND_5G1, enable, ssid, key, encryption, enableTime);
    }

    public void enableOrDisableAndUpdate6GGuest(boolean enable, @NonNull String ssid, @NonNull String key, @NonNull String encryption, @NonNull String enableTime) {
        updateGuest(BAND_6G, enable, ssid, key, encryption, enableTime);
    }

    /** Turns smart connect (one name for all bands) on or off. */
    public void onChangeSmartConnectType(@NonNull String isEnable) {
        // There is no accepted step: after success only the finish config request runs, and
        // neither the model nor any listener is updated here.
        applyInConfig(null, () -> RouterWLANSetConfigSoapService.startSmartConnectionEnableAction(appContext, wifiReceiver, isEnable, soapPort(), soapTimeout()));
    }

    /** The band the router took: its pending name and passphrase become its values and the screens hear of it. */
    private void notifyBandChanged(@NonNull String band) {
        BandStatus bandStatus;
        switch (band) {
            case BAND_2G:
                bandStatus = routerStatusModel.band2GStatus;
                break;
            case BAND_5G:
                bandStatus = routerStatusModel.band5GStatus;
                break;
            case BAND_5G1:
                bandStatus = routerStatusModel.band5G1Status;
                break;
            case BAND_6G:
                bandStatus = routerStatusModel.band6GStatus;
                break;
            default:
                bandStatus = routerStatusModel.band60GStatus;
                break;
        }
        // A band the model has no status for is skipped, with no listener told.
        if (bandStatus == null) {
            return;
        }
        // Runs before the passphrase is read, so listeners receive the accepted passphrase and not
        // the previous one.
        bandStatus.pendingChangesComplete();
        String passphrase = nonNull(bandStatus.getPassphrase());
        // Iterates over a copy, so a listener that registers or unregisters during its callback
        // does not disturb the loop.
        for (WiFiDataChangeListener listener : new ArrayList<>(wiFiDataChangeListeners.values())) {
            switch (band) {
                case BAND_2G:
                    listener.onBand2GChange(bandStatus);
                    listener.onBand2GPassphraseChange(passphrase);
                    break;
                case BAND_5G:
                    listener.onBand5GChange(bandStatus);
                    listener.onBand5GPassphraseChange(passphrase);
                    break;
                case BAND_5G1:
                    listener.onBand5G1Change(bandStatus);
                    listener.onBand5G1PassphraseChange(passphrase);
                    break;
                case BAND_6G:
                    listener.onBand6GChange(bandStatus);
                    listener.onBand6GPassphraseChange(passphrase);
                    break;
                default:
                    listener.onBand60GChange(bandStatus);
                    listener.onBand60GPassphraseChange(passphrase);
                    break;
            }
        }
    }

    /** The guest network the router took: the values sent become the model's, which the guest screen shows. */
    private void keepGuest(@NonNull String band, @NonNull String enable, @NonNull String ssid, @NonNull String key,
                           @NonNull String encryption, @NonNull String enableTime) {
        // 2.4G maps to guestStatus, 5G and 5G1 to their own guest fields, and any other key to the
        // 6G guest.
        GuestStatus guest = BAND_2G.equals(band) ? routerStatusModel.guestStatus : BAND_5G.equals(band) ? routerStatusModel.guest5GStatus
                : BAND_5G1.equals(band) ? routerStatusModel.guest5G1Status : routerStatusModel.guest6GStatus;
        // With no guest status for that band in the model, the router still has the change but
        // nothing is stored.
        if (guest != null) {
            guest.setEnabled(enable);
            guest.setSsid(ssid);
            guest.setKey(key);
            guest.setEncryption(encryption);
            guest.setUserSetSchedule(enableTime);
        }
    }

    /**
     * Resets the exchange to idle so a later change can start cleanly, and tells the user with an
     * error toast.
     */
    private void failed(@NonNull String step) {
        NtgrLogger.ntgrLog(TAG, step + " failed");
        pendingSet = null;
        pendingTaken = null;
        isWiFiUpdating = WiFiUpdateStatus.IDLE;
        navController.showErrorToast();
    }

    @NonNull
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            // An intent with no action cannot be matched to a step and is ignored.
            if (action == null) {
                return;
            }
            if (RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_STARTED.equals(action)) {
                Runnable set = pendingSet;
                // With nothing pending, the start config answer does not belong to a change begun
                // here, so it is ignored.
                if (set == null) {
                    return;
                }
                // Cleared before running, so a repeated start config answer cannot send the set
                // request twice.
                pendingSet = null;
                // An answer without the success extra counts as a failure.
                if (intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false)) {
                    set.run();
                } else {
                    failed("start config");
                }
            } else if (RouterDeviceConfigSoapService.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED.equals(action)) {
                // Handled only in IN_PROGRESS, so configFinishedResults runs only for a change
                // whose set request succeeded; after failed the state is IDLE and the finish
                // answer is dropped.
                if (isWiFiUpdating == WiFiUpdateStatus.IN_PROGRESS) {
                    configFinishedResults(intent.getBooleanExtra(RouterDeviceConfigSoapService.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, false));
                }
            } else if (isWiFiUpdating == WiFiUpdateStatus.STARTED) {
                if (!intent.getBooleanExtra(RouterWLANSetConfigSoapService.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, false)) {
                    // On failure the state is reset first and then finish config is still sent to
                    // end the config session the router opened. Because the state is now IDLE,
                    // that finish answer is ignored.
                    failed(action);
                    RouterDeviceConfigSoapService.startActionConfigFinished(appContext, wifiReceiver, soapPort(), getConfigModel().getSoapRequestConfigFinishedTimeout(), "");
                    return;
                }
                if (pendingTaken != null) {
                    // Runs before finish config is requested, so the model and listeners reflect
                    // the accepted change, and is cleared so it runs only once.
                    pendingTaken.run();
                    pendingTaken = null;
                }
                // IN_PROGRESS is what lets the finish config answer reach configFinishedResults.
                isWiFiUpdating = WiFiUpdateStatus.IN_PROGRESS;
                // Uses the config's finish-specific timeout rather than the ordinary SOAP request
                // timeout, with an empty final argument.
                RouterDeviceConfigSoapService.startActionConfigFinished(appContext, wifiReceiver, soapPort(), getConfigModel().getSoapRequestConfigFinishedTimeout(), "");
            }
        }
    };
}
