/*
 * Turns the router's virtual-network and VAP replies into VirtualNetwork and Vap objects, stores
 * them in the shared RouterStatusModel, and passes each result to one listener along with a kind
 * label ("Main", "Guest" and so on). DeviceAPIController delivers the replies through the callback
 * methods once registerMultipleWifiHandlerCallbacks has run. Each get reply is parsed, then stored
 * by id in the model's list and in a per-kind slot. A VAP's kind is looked up from the VAP lists
 * of the networks already stored, so network replies need to arrive before VAP replies or the VAP
 * is only added to the list.
 */
package com.torvilor.netgearup.core.iot.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.model.VirtualNetwork;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Multiple Wi-Fi (generic Wi-Fi architecture): reads the router's virtual networks and their VAPs
 * into RouterStatusModel and tells the screen listening which kind of network a result is for.
 * Network ids: 0 asks for all networks, 1 is the main network, 2 the guest network, 3 the IoT
 * network and 4 the priority network. Radio ids of a VAP: 1 is 2.4 GHz, 2 is 5 GHz, 3 is 6 GHz.
 */
public class MultipleWiFiHandler extends BaseHandler implements DeviceAPIController.VirtualNetworksCallBackHandler {
    private static final String TAG = "MultipleWiFiHandler";
    /**
     * The same key is used to register and to unregister, so it names this handler's single
     * registration with the controller.
     */
    private static final String CALLBACK_KEY = "com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler";
    /** One record's braces; an empty field inside it reads "anyType{}". */
    private static final Pattern BLOCK = Pattern.compile("\\{((?:[^{}]|\\{\\})*)\\}");

    public static final String TYPE_ALL = "All";
    public static final String TYPE_MAIN = "Main";
    public static final String TYPE_GUEST = "Guest";
    public static final String TYPE_IOT = "IoT";
    public static final String TYPE_PRIORITY = "Priority";

    /**
     * None of this class's own methods set this flag; it changes only through the setter or direct
     * access.
     */
    public boolean multipleWiFiApiDataLoaded;
    /**
     * Only one listener is held. Registering another replaces it, and null stops all forwarding,
     * since every callback checks for null first.
     */
    @Nullable
    private MultipleWiFiChangeListener listener;

    public interface MultipleWiFiChangeListener {
        void onGetVirtualNetwork(boolean success, @NonNull String responseCode, int networkId, @NonNull String type);
        void onSetVirtualNetwork(boolean success, @NonNull String responseCode, int networkId, @NonNull String type);
        void onGetVap(boolean success, @NonNull String responseCode, int vapId, @NonNull String type);
        void onSetVap(boolean success, @NonNull String responseCode, int vapId, @NonNull String type);
        void startConfigResults(boolean success, @NonNull String responseCode);
        void configFinishedResults(boolean success, @NonNull String responseCode);
    }

    public MultipleWiFiHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull Context context,
                               @NonNull ConnectivityController connectivityController, @NonNull DeviceAPIController deviceAPIController,
                               @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel,
                               @NonNull NavController navController) {
        super(context, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel);
    }

    public boolean isMultipleWiFiApiDataLoaded() {
        return multipleWiFiApiDataLoaded;
    }

    public void setMultipleWiFiApiDataLoaded(boolean multipleWiFiApiDataLoaded) {
        this.multipleWiFiApiDataLoaded = multipleWiFiApiDataLoaded;
    }

    public void registerWiFiDataChangeListener(@Nullable MultipleWiFiChangeListener listener) {
        this.listener = listener;
    }

    public void registerMultipleWifiHandlerCallbacks() {
        deviceAPIController.registerVirtualNetworksCallBackHandler(this, CALLBACK_KEY);
    }

    public void unRegisterMultipleWifiHandlerCallbacks() {
        deviceAPIController.unRegisterVirtualNetworksCallBackHandler(CALLBACK_KEY);
    }

    @NonNull
    private static String typeOfNetwork(int networkId) {
        switch (networkId) {
            case 0:
                return TYPE_ALL;
            case 1:
                return TYPE_MAIN;
            case 2:
                return TYPE_GUEST;
            case 3:
                return TYPE_IOT;
            case 4:
                return TYPE_PRIORITY;
            default:
                // Ids outside 0 to 4 give an empty label, which falls through to the default
                // branch of the switches in storeNetwork and storeVap.
                return "";
        }
    }

    /** The kind of the network whose VAP list holds vapId; "All" for 0. */
    @NonNull
    private String typeOfVap(int vapId) {
        if (vapId == 0) {
            return TYPE_ALL;
        }
        for (VirtualNetwork network : routerStatusModel.getAllVirtualNetworkList()) {
            String vaps = network.getVAPs();
            // Spaces are removed before splitting and ids are matched whole. For "1, 5" the pieces
            // are "1" and "5", so vapId 5 matches and 15 does not. The first network in list order
            // that holds the id decides the kind.
            if (vaps != null && Arrays.asList(vaps.replace(" ", "").split(",")).contains(String.valueOf(vapId))) {
                return typeOfNetwork(network.getNetworkID());
            }
        }
        // Also reached when no networks are stored yet, which is the case when VAPs are read
        // before networks.
        return "";
    }

    /** Parses the "anyType{Key=value; ...}" text of the virtual network reply. */
    @NonNull
    static List<VirtualNetwork> parseVirtualNetworks(@Nullable String text) {
        List<VirtualNetwork> networks = new ArrayList<>();
        if (text == null) {
            return networks;
        }
        // Each match is one record. For "anyType{NetworkID=1; Name=anyType{}; }" group 1 is
        // "NetworkID=1; Name=anyType{}; ", because an empty "{}" inside a record is allowed as
        // content.
        Matcher matcher = BLOCK.matcher(text);
        while (matcher.find()) {
            Map<String, String> values = new HashMap<>();
            // Splitting that example on ";" gives "NetworkID=1", " Name=anyType{}" and a blank
            // piece. The blank piece has no '=', so it is skipped.
            for (String pair : matcher.group(1).split(";")) {
                // Only the first '=' splits, so a value that contains '=' keeps the rest intact. A
                // piece that starts with '=' would have an empty key and is dropped by the check
                // below.
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
            // A brace block without NetworkID is not a network record and adds nothing.
            if (!values.containsKey("NetworkID")) {
                continue;
            }
            VirtualNetwork network = new VirtualNetwork();
            // Numeric fields go through StringUtils.parseInt with 0 as the fallback argument,
            // while the text fields go through valueOf.
            network.setNetworkID(StringUtils.parseInt(values.get("NetworkID"), 0));
            network.setSupported(StringUtils.parseInt(values.get("Supported"), 0));
            network.setEnabled(StringUtils.parseInt(values.get("Enabled"), 0));
            network.setName(valueOf(values, "Name"));
            network.setVAPs(valueOf(values, "VAPs"));
            network.setSmartConnectSupported(StringUtils.parseInt(values.get("SmartConnectSupported"), 0));
            network.setSmartConnectEnabled(valueOf(values, "SmartConnectEnabled"));
            network.setBridge(StringUtils.parseInt(values.get("Bridge"), 0));
            network.setSchedule(valueOf(values, "Schedule"));
            network.setWPSEnabled(StringUtils.parseInt(values.get("WPSEnabled"), 0));
            network.setSupportedRadioList(valueOf(values, "SupportedRadioList"));
            networks.add(network);
        }
        return networks;
    }

    @NonNull
    private static String valueOf(@NonNull Map<String, String> values, @NonNull String key) {
        String value = values.get(key);
        // An absent key and the "anyType{}" empty-field marker both become "", so the setters
        // never receive null from here.
        return value == null || "anyType{}".equals(value) ? "" : value;
    }

    /** Parses the "anyType={json}anyType={json}" text of the VAP reply. */
    @NonNull
    static List<Vap> parseVaps(@Nullable String text) {
        List<Vap> vaps = new ArrayList<>();
        if (text == null) {
            return vaps;
        }
        Gson gson = new Gson();
        // The text starts with the delimiter, so "anyType={a}anyType={b}" splits into "", "{a}"
        // and "{b}". The leading blank piece is skipped below.
        for (String part : text.split("anyType=")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            try {
                // A piece that is not valid JSON is logged and dropped, so one bad VAP does not
                // lose the others in the same reply.
                Vap vap = gson.fromJson(part, Vap.class);
                if (vap != null) {
                    vaps.add(vap);
                }
            } catch (JsonSyntaxException e) {
                NtgrLogger.ntgrLog(TAG, "parseVaps: not a VAP: " + part);
            }
        }
        return vaps;
    }

    private void storeNetwork(@NonNull VirtualNetwork network) {
        // Works on a copy and writes the result back. Every entry with the same id is removed,
        // iterating backwards so a removal does not skip the next element. The new network is then
        // appended, which means a replaced network moves to the end of the list.
        List<VirtualNetwork> all = new ArrayList<>(routerStatusModel.getAllVirtualNetworkList());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getNetworkID() == network.getNetworkID()) {
                all.remove(i);
            }
        }
        all.add(network);
        routerStatusModel.setAllVirtualNetworkList(all);
        // Only ids 1 to 4 fill a named slot. Id 0 ("All") and unknown ids update only the list.
        switch (typeOfNetwork(network.getNetworkID())) {
            case TYPE_MAIN:
                routerStatusModel.primaryVirtualNetwork = network;
                break;
            case TYPE_GUEST:
                routerStatusModel.guestVirtualNetwork = network;
                break;
            case TYPE_IOT:
                routerStatusModel.virtualNetwork = network;
                break;
            case TYPE_PRIORITY:
                routerStatusModel.priorityVirtualNetwork = network;
                break;
            default:
                break;
        }
    }

    private void storeVap(@NonNull Vap vap) {
        // Same replace-by-id step as storeNetwork, keyed on the VAP id.
        List<Vap> all = new ArrayList<>(routerStatusModel.getAllVapList());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getVapId() == vap.getVapId()) {
                all.remove(i);
            }
        }
        all.add(vap);
        routerStatusModel.setAllVapList(all);
        // The radio ids are checked as characters, and any VAP that includes radio 1 goes to the
        // plain slot. For example, "2" is 5 GHz, "3" is 6 GHz, "2,3" is 6 GHz because 6 GHz is
        // tested first, and "1,2" goes to mainVap or guestVap.
        String radios = vap.getRadios() == null ? "" : vap.getRadios();
        boolean band6G = radios.contains("3") && !radios.contains("1");
        boolean band5G = radios.contains("2") && !radios.contains("1");
        // The kind comes from the stored network list, so a VAP whose network is not stored yet
        // gives "" and fills no slot.
        switch (typeOfVap(vap.getVapId())) {
            case TYPE_MAIN:
                if (band6G) {
                    routerStatusModel.mainVap6G = vap;
                } else if (band5G) {
                    routerStatusModel.mainVap5G = vap;
                } else {
                    routerStatusModel.mainVap = vap;
                }
                break;
            case TYPE_GUEST:
                if (band6G) {
                    routerStatusModel.guestVap6G = vap;
                } else if (band5G) {
                    routerStatusModel.guestVap5G = vap;
                } else {
                    routerStatusModel.guestVap = vap;
                }
                break;
            // IoT and priority networks keep a single VAP slot with no per-band split, so a later
            // VAP of that kind overwrites an earlier one.
            case TYPE_IOT:
                routerStatusModel.vap = vap;
                break;
            case TYPE_PRIORITY:
                routerStatusModel.priorityVap = vap;
                break;
            default:
                break;
        }
    }

    @Override
    public void getVirtualNetworkResults(boolean success, @NonNull String responseCode, int networkId, @Nullable String virtualNetwork) {
        NtgrLogger.ntgrLog(TAG, "getVirtualNetworkResults: " + success + " networkId " + networkId);
        // Only a successful reply is parsed and stored, but the listener is told either way. The
        // label comes from the requested networkId, not from the parsed records, so a request for
        // 0 reports "All" even though each record is stored under its own kind.
        if (success) {
            for (VirtualNetwork network : parseVirtualNetworks(virtualNetwork)) {
                storeNetwork(network);
            }
        }
        if (listener != null) {
            listener.onGetVirtualNetwork(success, responseCode, networkId, typeOfNetwork(networkId));
        }
    }

    @Override
    public void setVirtualNetworkResults(boolean success, @NonNull String responseCode, int networkId) {
        NtgrLogger.ntgrLog(TAG, "setVirtualNetworkResults: " + success + " networkId " + networkId);
        if (listener != null) {
            listener.onSetVirtualNetwork(success, responseCode, networkId, typeOfNetwork(networkId));
        }
    }

    @Override
    public void getVapResults(boolean success, @NonNull String responseCode, int vapId, @Nullable String vap) {
        NtgrLogger.ntgrLog(TAG, "getVapResults: " + success + " vapId " + vapId);
        if (success) {
            for (Vap parsed : parseVaps(vap)) {
                storeVap(parsed);
            }
        }
        if (listener != null) {
            // Called after storing, so for a successful reply the label can come from networks
            // stored by earlier replies. For vapId 0 it is "All".
            listener.onGetVap(success, responseCode, vapId, typeOfVap(vapId));
        }
    }

    @Override
    public void setVapResults(boolean success, @NonNull String responseCode, int vapId) {
        NtgrLogger.ntgrLog(TAG, "setVapResults: " + success + " vapId " + vapId);
        if (listener != null) {
            listener.onSetVap(success, responseCode, vapId, typeOfVap(vapId));
        }
    }

    @Override
    public void startConfigResults(boolean success, @NonNull String responseCode) {
        if (listener != null) {
            listener.startConfigResults(success, responseCode);
        }
    }

    @Override
    public void configFinishedResults(boolean success, @NonNull String responseCode) {
        if (listener != null) {
            listener.configFinishedResults(success, responseCode);
        }
    }
}
