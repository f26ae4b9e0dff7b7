/*
 * Answers questions about the devices attached to the router by reading the lists that
 * RouterStatusModel already holds; it fetches nothing itself. Lookups match MAC addresses ignoring
 * case. Device types move between names, list positions and icons through string arrays from the
 * app resources. Sorting and filtering return new lists, while the profile methods that reassign
 * devices change the AttachedDevice objects in place, so every holder of those objects sees the
 * change. The security helpers parse scan and threat JSON with Gson, and
 * parseShieldedThreatResponse refills a static device-to-threat map that getDeviceThreatMap hands
 * out.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantavia.csdklib.TasksRequests;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.OptimizerData;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.ConnectedDeviceSecurityActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Connected device management helpers: device lookups, types and icons, sorting and filtering,
 * parental control profiles of devices, and the security scan results of devices.
 */
public class CDManagmentHelper {
    private static final String TAG = "CDManagmentHelper";
    /**
     * Separator that callers use to join filter types; it is exposed through
     * getFilteTypeSeparator.
     */
    private static final String FILTER_TYPE_SEPARATOR = ",";
    /**
     * Profile ids are tested with contains, so any id holding this text counts as the home
     * profile.
     */
    private static final String HOME = "home";
    /**
     * The same substring test marks the unmanaged profile.
     */
    private static final String UNMANAGED = "unmanaged";
    private static final String SORT_A_Z = "A-Z";
    /**
     * Only this value is compared; any other sort text, null included, sorts ascending.
     */
    private static final String SORT_Z_A = "Z-A";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the window used by both timestamp checks.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Lower-case OS names; callers' values are lower-cased before the lookup.
     */
    private static final List<String> SUPPORTED_OS = Arrays.asList("android", "osx", "windows", "ios");
    /**
     * These are substrings, not whole names: a type matches when its lower-cased text contains any
     * entry, so "iPhone 12" matches through "phone".
     */
    private static final List<String> MY_TIME_TYPES = Arrays.asList("smartphone", "phone", "tablet", "ipad", "iphone", "android");
    /**
     * Uses the same substring rule; a home device whose type matches none of these counts as
     * non-smart.
     */
    private static final List<String> SMART_TYPES = Arrays.asList("smartphone", "phone", "tablet", "ipad", "iphone", "android", "computer", "laptop", "desktop", "pc", "mac");
    /**
     * Rebuilt by every parseShieldedThreatResponse call; getDeviceThreatMap returns this same
     * instance, not a copy.
     */
    private static final Map<String, List<ShieldedThreatDetail>> DEVICE_THREAT_MAP = new HashMap<>();

    /**
     * Holds only static helpers; the constructor throws, so even a subclass cannot be created.
     */
    protected CDManagmentHelper() {
        throw new UnsupportedOperationException();
    }

    // ---------------------------------------------------------------- lookups

    @Nullable
    public static AttachedDevice getAttachDeviceFromMACAddress(@Nullable String macAddress, @Nullable RouterStatusModel routerStatusModel) {
        // A null MAC, model or device list gives null. Otherwise it returns the first device in
        // list order whose MAC equals this one ignoring case, so "ab:cd" finds "AB:CD".
        if (macAddress == null || routerStatusModel == null || routerStatusModel.getAttachedDevices() == null) {
            return null;
        }
        for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
            if (macAddress.equalsIgnoreCase(device.getMacAddress())) {
                return device;
            }
        }
        return null;
    }

    /** Number of devices connected through the access point with this MAC. */
    public static int findAttachedDeviceByMac(@Nullable String apMacAddress, @Nullable RouterStatusModel routerStatusModel) {
        // Counts instead of collecting; a null argument or device list gives 0.
        int count = 0;
        if (apMacAddress != null && routerStatusModel != null && routerStatusModel.getAttachedDevices() != null) {
            for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
                if (apMacAddress.equalsIgnoreCase(device.getConnAPMAC())) {
                    count++;
                }
            }
        }
        return count;
    }

    @NonNull
    public static List<AttachedDevice> findAttachedDevicesByMac(@Nullable Satellite satellite, @Nullable RouterStatusModel routerStatusModel) {
        // Always returns a new list, empty when any input is missing, so callers can iterate
        // without null checks.
        List<AttachedDevice> list = new ArrayList<>();
        if (satellite == null || satellite.getMacAddress() == null || routerStatusModel == null || routerStatusModel.getAttachedDevices() == null) {
            return list;
        }
        for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
            if (satellite.getMacAddress().equalsIgnoreCase(device.getConnAPMAC())) {
                list.add(device);
            }
        }
        return list;
    }

    @Nullable
    public static DeviceList getDeviceListObject(@Nullable String idOrMac, @Nullable List<DeviceList> deviceLists) {
        // Each record is checked against its device id (exact, case-sensitive) and then against
        // its MACs (ignoring case) before the next record. So the first record in list order that
        // matches either way wins.
        if (idOrMac == null || deviceLists == null) {
            return null;
        }
        for (DeviceList device : deviceLists) {
            if (idOrMac.equals(device.getDeviceId())) {
                return device;
            }
            if (device.getMacs() != null) {
                for (String mac : device.getMacs()) {
                    if (idOrMac.equalsIgnoreCase(mac)) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static AttachedDevice isPresentInCDIL(@Nullable List<String> macs, @Nullable RouterStatusModel routerStatusModel) {
        // Tries the MACs in order and returns the first one that maps to an attached device, so a
        // device with several MACs is found through any of them.
        if (macs != null) {
            for (String mac : macs) {
                AttachedDevice device = getAttachDeviceFromMACAddress(mac, routerStatusModel);
                if (device != null) {
                    return device;
                }
            }
        }
        return null;
    }

    public static boolean isNonEmptyDeviceListFromCDIL(@Nullable RouterStatusModel routerStatusModel) {
        // False for a null model, a null list or an empty list.
        return routerStatusModel != null && routerStatusModel.getAttachedDevices() != null && !routerStatusModel.getAttachedDevices().isEmpty();
    }

    /** MAC of this phone, found by its Wi-Fi IP address among the attached devices. */
    @NonNull
    public static String getCurrentDeviceMacAddress(@NonNull Context context, @Nullable List<AttachedDevice> attachedDevices) {
        // The Wi-Fi service is taken from the application context, so no activity is held by the
        // manager.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getConnectionInfo() == null || attachedDevices == null) {
            return "";
        }
        // formatIpAddress turns the int address of the Wi-Fi connection into dotted text, which is
        // compared with each device's IP as text. No match, or a missing service, gives "".
        @SuppressWarnings("deprecation")
        String ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        for (AttachedDevice device : attachedDevices) {
            if (ip.equals(device.getIpAddress())) {
                return device.getMacAddress() != null ? device.getMacAddress() : "";
            }
        }
        return "";
    }

    public static boolean isAdminDeviceCorrect(@NonNull RouterStatusModel routerStatusModel, @Nullable String macAddress) {
        // True only when the MAC belongs to an attached device whose isAdminMac is true; an
        // unknown MAC gives false.
        AttachedDevice device = getAttachDeviceFromMACAddress(macAddress, routerStatusModel);
        return device != null && device.isAdminMac();
    }

    public static boolean isAccessControlSupported(@Nullable RouterStatusModel routerStatusModel) {
        // Any positive value counts as supported; 0 or a negative value does not.
        return routerStatusModel != null && routerStatusModel.getAccessControl() > 0;
    }

    // ---------------------------------------------------------------- device types and icons

    @NonNull
    private static String[] array(@NonNull Context context, int res) {
        // Loads the string array from the app resources on each call; nothing is cached.
        return context.getResources().getStringArray(res);
    }

    @NonNull
    private static Context appContext() {
        // Gets the context from the application class, for the methods that take no Context.
        return NetgearUpApp.getContext();
    }

    /**
     * Returns the case-insensitive position of value in values, or -1 when the value is absent or
     * null.
     */
    private static int indexOfIgnoreCase(@NonNull String[] values, @Nullable String value) {
        if (value != null) {
            for (int i = 0; i < values.length; i++) {
                if (value.equalsIgnoreCase(values[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @NonNull
    private static String itemAt(@NonNull String[] values, @Nullable String position) {
        // Turns the position text into an index, with 0 passed as the fallback. An index outside
        // the array also falls back to element 0, and an empty array gives "". In a 5-item array,
        // "7" and "-1" both give values[0].
        int index = StringUtils.parseInt(position, 0);
        return index >= 0 && index < values.length ? values[index] : (values.length > 0 ? values[0] : "");
    }

    /** Position of the type name in the type list, as text ("0" for an unknown name). */
    @NonNull
    public static String mapDeviceNameToDeviceType(@NonNull Context context, @Nullable String deviceName) {
        // The lookup gives -1 for an unknown name, and max turns that into 0, so an unknown or
        // null name reads as the first type. A name at index 4 gives "4".
        return String.valueOf(Math.max(0, indexOfIgnoreCase(array(context, R.array.cd_device_types), deviceName)));
    }

    @NonNull
    public static String mapDeviceNameToDeviceTypeNewerVersion(@NonNull Context context, @Nullable String deviceName) {
        // Runs the same lookup in the newer type list, whose positions differ from the other list,
        // so a position must be read against the list it came from.
        return String.valueOf(Math.max(0, indexOfIgnoreCase(array(context, R.array.cd_device_types_newer), deviceName)));
    }

    @NonNull
    public static String mapDeviceTypeToDeviceString(@NonNull Context context, @Nullable String position) {
        // Maps a position to its localized name; an unknown position shows the first localized
        // name.
        return itemAt(array(context, R.array.cd_device_types_localized), position);
    }

    @NonNull
    public static String mapDeviceTypeToDeviceStringNewerVersion(@NonNull Context context, @Nullable String position) {
        // The newer-list counterpart; the position must come from the newer type list.
        return itemAt(array(context, R.array.cd_device_types_newer_localized), position);
    }

    /** Icon glyph of a type given by position or by name. */
    @NonNull
    public static String getDeviceTypeToImage(@NonNull Context context, @Nullable String deviceType) {
        // Text made only of digits is taken as a position, and anything else as a name to look up.
        // "3" goes straight to icon 3, while a name is first turned into its index; an empty
        // string fails \d+ and ends up at position "0".
        String position = deviceType != null && deviceType.matches("\\d+") ? deviceType : mapDeviceNameToDeviceType(context, deviceType);
        return itemAt(getConnectedDeviceImages(), position);
    }

    @NonNull
    public static String getDeviceTypeToImageNewerVersion(@NonNull Context context, @Nullable String deviceType) {
        // Makes the same choice against the newer type and icon lists, which must stay in the same
        // order for a position to pick the right icon.
        String position = deviceType != null && deviceType.matches("\\d+") ? deviceType : mapDeviceNameToDeviceTypeNewerVersion(context, deviceType);
        return itemAt(getConnectedDeviceImagesFing(), position);
    }

    @NonNull
    public static String[] getConnectedDeviceImages() {
        // Icons in the order of the type list, so a type position indexes straight into it.
        return array(appContext(), R.array.cd_device_type_icons);
    }

    @NonNull
    public static String[] getConnectedDeviceImagesFing() {
        // Icons in the order of the newer type list.
        return array(appContext(), R.array.cd_device_type_icons_newer);
    }

    @NonNull
    public static String[] getConnectedDeviceImagesOlderVersion() {
        // Icons in the order of the older type list.
        return array(appContext(), R.array.cd_device_type_icons_older);
    }

    /** Position in the full type list of the type shown at this position of the older list. */
    @NonNull
    public static String getActualPositionSendToServerOlderVersion(@Nullable String olderPosition) {
        // Works in two steps: the older position picks a name, and that name's index in the full
        // type list is returned. A name missing from the full list gives "0". If older position
        // "2" names the type at index 7 of the full list, the result is "7".
        String name = itemAt(array(appContext(), R.array.cd_device_types_older), olderPosition);
        return String.valueOf(Math.max(0, indexOfIgnoreCase(array(appContext(), R.array.cd_device_types), name)));
    }

    /** Type name as the router reports it, for a type given by position. */
    @NonNull
    public static String mapNumericDeviceTypeToOriginalCDIL(@Nullable String deviceType, @Nullable RouterStatusModel routerStatusModel) {
        // Only all-digit text is translated; a name passes through unchanged, and null becomes "".
        if (deviceType == null || !deviceType.matches("\\d+")) {
            return deviceType != null ? deviceType : "";
        }
        // An out-of-range position gives the first type name, through itemAt.
        return itemAt(array(appContext(), R.array.cd_device_types), deviceType);
    }

    @NonNull
    public static String getConnectedDeviceTypeIcon(@NonNull Context context, @Nullable RouterStatusModel routerStatusModel, @NonNull AttachedDevice attachedDevice,
                                                    @Nullable LocalStorageModel localStorageModel) {
        // Only the device's own type decides the icon; the model arguments are not read.
        String type = attachedDevice.getDeviceType();
        return getDeviceTypeToImageNewerVersion(context, type);
    }

    /** Security app type of a device: the protection record's type, else the router's. */
    @Nullable
    public static String getDeviceType(@NonNull AttachedDevice attachedDevice, @Nullable DeviceList device) {
        // An empty type on the protection record falls back to the router's type, which may itself
        // be null.
        if (device != null && !TextUtils.isEmpty(device.getDeviceType())) {
            return device.getDeviceType();
        }
        return attachedDevice.getDeviceType();
    }

    @NonNull
    public static String[] getLocalizedDeviceTypeAr(@NonNull Context context, @Nullable RouterStatusModel routerStatusModel, @NonNull String[] deviceTypes) {
        // Each name goes from name to newer position to localized name, so an unknown name becomes
        // the first localized name.
        String[] localized = new String[deviceTypes.length];
        for (int i = 0; i < deviceTypes.length; i++) {
            localized[i] = mapDeviceTypeToDeviceStringNewerVersion(context, mapDeviceNameToDeviceTypeNewerVersion(context, deviceTypes[i]));
        }
        return localized;
    }

    @NonNull
    public static List<AttachedDevice> setlocalizedDeviceTypeForCDIL(@Nullable List<AttachedDevice> attachedDevices, @NonNull Context context, @Nullable RouterStatusModel routerStatusModel) {
        // Changes the devices in place and, when a list is given, returns that same list object.
        // Numeric types are replaced by localized names; text types are left alone.
        List<AttachedDevice> list = attachedDevices != null ? attachedDevices : new ArrayList<>();
        for (AttachedDevice device : list) {
            if (device.getDeviceType() != null && device.getDeviceType().matches("\\d+")) {
                device.setDeviceType(mapDeviceTypeToDeviceStringNewerVersion(context, device.getDeviceType()));
            }
        }
        return list;
    }

    public static boolean isDeviceTypeMyTimeCapable(@NonNull Context context, @Nullable AttachedDevice attachedDevice) {
        // A type qualifies when it contains any MY_TIME_TYPES entry; a null device or a null type
        // does not.
        return attachedDevice != null && typeMatches(attachedDevice.getDeviceType(), MY_TIME_TYPES);
    }

    private static boolean typeMatches(@Nullable String type, @NonNull List<String> types) {
        if (type == null) {
            return false;
        }
        // Locale.US keeps the lower-casing stable under locales such as Turkish, where "I" lowers
        // to a dotless i.
        String lower = type.toLowerCase(Locale.US);
        for (String t : types) {
            if (lower.contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** Brand, type and (guest) in one line, cut to fit the width of the view. */
    @NonNull
    public static String getBrandWithType(@NonNull Context context, @NonNull AttachedDevice attachedDevice, boolean isGuest, @Nullable TextView textView, int maxWidth) {
        // The parts are joined as "Brand | Type (Guest)". A missing brand also drops the
        // separator, giving "Type (Guest)".
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(attachedDevice.getCdBrand())) {
            text.append(attachedDevice.getCdBrand());
        }
        // The router's DeviceTypeUserSet only tells whether the user chose the type (true/false); the type is DeviceType.
        String type = attachedDevice.getDeviceType();
        if (!TextUtils.isEmpty(type)) {
            if (text.length() > 0) {
                text.append(" | ");
            }
            // A numeric type is shown as its localized name from the newer list; a text type is
            // shown as it is.
            text.append(type.matches("\\d+") ? mapDeviceTypeToDeviceStringNewerVersion(context, type) : type);
        }
        if (isGuest) {
            text.append(" (").append(context.getString(R.string.guest)).append(')');
        }
        // With no view, or a width of 0 or less, the full text is returned uncut.
        if (textView == null || maxWidth <= 0) {
            return text.toString();
        }
        // Cuts the text to maxWidth pixels, measured with the view's paint, and ends it with an
        // ellipsis.
        return TextUtils.ellipsize(text, textView.getPaint(), maxWidth, TextUtils.TruncateAt.END).toString();
    }

    // ---------------------------------------------------------------- connection

    @NonNull
    public static String getConnectionTypeFromDevice(@Nullable String connectionType, @NonNull Context context) {
        // Null gives ""; text that matches none of the checks comes back unchanged.
        if (connectionType == null) {
            return "";
        }
        String lower = connectionType.toLowerCase(Locale.US);
        // The checks run in order and the first hit wins: "wired" comes before the bands and "2.4"
        // before "5". So "2.4GHz" is 2.4 GHz, and any other text holding a 5 is taken as 5 GHz
        // before the 6 check runs.
        if (lower.contains("wired")) {
            return context.getString(R.string.wired);
        }
        if (lower.contains("2.4")) {
            return context.getString(R.string.wifi_2_4_ghz);
        }
        if (lower.contains("5")) {
            return context.getString(R.string.wifi_5_ghz);
        }
        if (lower.contains("6")) {
            return context.getString(R.string.wifi_6_ghz);
        }
        return connectionType;
    }

    @NonNull
    public static String getConnectionTypeFromResource(@Nullable String connectionType, @NonNull Context context) {
        // Gives the same result as getConnectionTypeFromDevice.
        return getConnectionTypeFromDevice(connectionType, context);
    }

    /** Name of the satellite (or router) the device is connected through. */
    @NonNull
    public static String getConnectionString(@NonNull Context context, @NonNull AttachedDevice attachedDevice, @Nullable RouterStatusModel routerStatusModel,
                                             @Nullable LocalStorageModel localStorageModel) {
        String apMac = attachedDevice.getConnAPMAC();
        // A device without an AP MAC, or a missing model, gives "".
        if (TextUtils.isEmpty(apMac) || routerStatusModel == null) {
            return "";
        }
        // The AP MAC is matched against the current satellites ignoring case. With no match, the
        // device is treated as connected to the router itself and gets the router label.
        if (routerStatusModel.getCurrentSatellites() != null) {
            for (Satellite satellite : routerStatusModel.getCurrentSatellites()) {
                if (apMac.equalsIgnoreCase(satellite.getMacAddress())) {
                    return context.getString(R.string.connected_to) + " " + satellite.getDeviceName();
                }
            }
        }
        return context.getString(R.string.connected_to) + " " + context.getString(R.string.router);
    }

    @NonNull
    public static String getFilteTypeSeparator() {
        return FILTER_TYPE_SEPARATOR;
    }

    // ---------------------------------------------------------------- lists

    @NonNull
    public static List<AttachedDevice> getOnlineDevices(@Nullable RouterStatusModel routerStatusModel, @Nullable LocalStorageModel localStorageModel) {
        // Always a new list; a device is left out only when its status reads "offline", in any
        // case.
        List<AttachedDevice> list = new ArrayList<>();
        if (routerStatusModel != null && routerStatusModel.getAttachedDevices() != null) {
            for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
                if (isOnline(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    private static boolean isOnline(@NonNull AttachedDevice device) {
        // A null status counts as online, as does any status other than "offline".
        return device.getStatus() == null || !"offline".equalsIgnoreCase(device.getStatus());
    }

    @NonNull
    private static String displayName(@NonNull AttachedDevice device) {
        // A user-set name wins over the router's name; with neither, the name is "", which sorts
        // first in A-Z.
        String name = !TextUtils.isEmpty(device.getNameUserSet()) ? device.getNameUserSet() : device.getName();
        return name != null ? name : "";
    }

    @NonNull
    public static List<AttachedDevice> sortCirlceConnectedDevices(@Nullable String sortType, @Nullable List<AttachedDevice> devices) {
        // Sorts a copy, so the caller's list keeps its order. Any sortType except "Z-A", null
        // included, sorts A-Z ignoring case.
        List<AttachedDevice> list = devices != null ? new ArrayList<>(devices) : new ArrayList<>();
        Comparator<AttachedDevice> byName = (a, b) -> displayName(a).compareToIgnoreCase(displayName(b));
        Collections.sort(list, SORT_Z_A.equals(sortType) ? byName.reversed() : byName);
        return list;
    }

    /** 1: online first, 2: offline first, 3: pinned first; each keeps the incoming order inside. */
    @NonNull
    public static List<AttachedDevice> sortFilterConnectedDevices(int sortType, @Nullable List<AttachedDevice> devices) {
        // Works on a copy; a sortType outside 0 to 3 returns the copy in its incoming order.
        List<AttachedDevice> list = devices != null ? new ArrayList<>(devices) : new ArrayList<>();
        // 0 name Z to A, 1 name A to Z, 2 connection type, 3 pinned first (stable: keeps the order within).
        Comparator<AttachedDevice> byName = (a, b) -> displayName(a).compareToIgnoreCase(displayName(b));
        if (sortType == 0) {
            Collections.sort(list, byName.reversed());
        } else if (sortType == 1) {
            Collections.sort(list, byName);
        } else if (sortType == 2) {
            // String.valueOf turns a null connection type into the text "null", so it sorts among
            // the types starting with n instead of throwing.
            Collections.sort(list, (a, b) -> String.valueOf(a.getConnectionType()).compareToIgnoreCase(String.valueOf(b.getConnectionType())));
        } else if (sortType == 3) {
            // false sorts before true, so negating the flag puts pinned devices first.
            Collections.sort(list, (a, b) -> Boolean.compare(!a.isPinned(), !b.isPinned()));
        }
        return list;
    }

    @NonNull
    public static List<DeviceList> sortBDSDKDevices(int sortType, @Nullable List<DeviceList> devices) {
        // Works on a copy: 2 sorts by display name Z-A, 3 puts pinned devices first, and any other
        // value sorts A-Z.
        List<DeviceList> list = devices != null ? new ArrayList<>(devices) : new ArrayList<>();
        Comparator<DeviceList> byName = (a, b) -> String.valueOf(a.getDisplayName()).compareToIgnoreCase(String.valueOf(b.getDisplayName()));
        if (sortType == 3) {
            Collections.sort(list, (a, b) -> Boolean.compare(!a.isPinned(), !b.isPinned()));
        } else {
            Collections.sort(list, sortType == 2 ? byName.reversed() : byName);
        }
        return list;
    }

    /** Devices of the home profile (or with no profile); 1 keeps the online ones, 0 the offline ones. */
    @NonNull
    public static List<AttachedDevice> getFilteredDeviceListFromHomeProfile(@Nullable List<AttachedDevice> devices) {
        // Keeps a device with no profile id or with an id containing "home". The result is a new
        // list, empty for null input.
        List<AttachedDevice> list = new ArrayList<>();
        if (devices != null) {
            for (AttachedDevice device : devices) {
                if (TextUtils.isEmpty(device.getProfileId()) || device.getProfileId().contains(HOME)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    @NonNull
    public static List<AttachedDevice> getFilteredDeviceListFromHomeProfile(@Nullable List<AttachedDevice> devices, int online) {
        List<AttachedDevice> list = new ArrayList<>();
        for (AttachedDevice device : getFilteredDeviceListFromHomeProfile(devices)) {
            // Keeps online devices when online is 1, and offline devices for any other value.
            if (isOnline(device) == (online == 1)) {
                list.add(device);
            }
        }
        return list;
    }

    @NonNull
    public static List<AttachedDevice> getSortedListForAddingDevices(@NonNull List<AttachedDevice> devices, @NonNull Context context, @Nullable RouterStatusModel routerStatusModel) {
        // Finds this phone's MAC so that its own entry can be moved to the top.
        String ownMac = getCurrentDeviceMacAddress(context, routerStatusModel != null ? routerStatusModel.getAttachedDevices() : null);
        List<AttachedDevice> list = new ArrayList<>();
        // Satellites are dropped first. The phone's device then goes to index 0, and the others
        // keep their order after it.
        for (AttachedDevice device : removeSatellites(routerStatusModel, null, devices)) {
            if (!ownMac.isEmpty() && ownMac.equalsIgnoreCase(device.getMacAddress())) {
                list.add(0, device);
            } else {
                list.add(device);
            }
        }
        return list;
    }

    /** Devices whose connection type is one of the selected filter types. */
    @NonNull
    public static List<AttachedDevice> filterConnectedDevices(@Nullable List<AttachedDevice> devices, @Nullable List<String> filterTypes, @Nullable RouterStatusModel routerStatusModel,
                                                              @NonNull Context context, @Nullable LocalStorageModel localStorageModel) {
        // Returns a new list each time: null devices give an empty list, and no filter keeps every
        // device.
        List<AttachedDevice> list = new ArrayList<>();
        if (devices == null) {
            return list;
        }
        if (filterTypes == null || filterTypes.isEmpty()) {
            list.addAll(devices);
            return list;
        }
        for (AttachedDevice device : devices) {
            String type = getConnectionTypeFromDevice(device.getConnectionType(), context);
            // A device matches when either its localized label or its raw connection type is among
            // the filters, so filters saved in either form still work.
            if (filterTypes.contains(type) || filterTypes.contains(device.getConnectionType())) {
                list.add(device);
            }
        }
        return list;
    }

    /** The list without the router's own satellites. */
    @NonNull
    public static List<AttachedDevice> removeSatellites(@Nullable RouterStatusModel routerStatusModel, @Nullable ConfigModel configModel, @Nullable List<AttachedDevice> devices) {
        // Null devices give an empty list.
        List<AttachedDevice> list = new ArrayList<>();
        if (devices == null) {
            return list;
        }
        // The satellite MACs are lower-cased once, so each device needs only one lower-cased
        // comparison.
        List<String> satelliteMacs = new ArrayList<>();
        if (routerStatusModel != null && routerStatusModel.getAllSatellites() != null) {
            for (Satellite satellite : routerStatusModel.getAllSatellites()) {
                if (satellite.getMacAddress() != null) {
                    satelliteMacs.add(satellite.getMacAddress().toLowerCase(Locale.US));
                }
            }
        }
        for (AttachedDevice device : devices) {
            // A device with no MAC is kept, since it cannot be matched to a satellite.
            if (device.getMacAddress() == null || !satelliteMacs.contains(device.getMacAddress().toLowerCase(Locale.US))) {
                list.add(device);
            }
        }
        return list;
    }

    @NonNull
    public static String[] getOnlineDeviceCountWithTimeStampForSPC(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        // "count~time"; with nothing saved yet element 0 is "" (the callers read it and fall back when empty)
        return localStorageModel.getOnlineDeviceCountTimestamp(routerStatusModel.getSerialNumber()).split("~");
    }

    /**
     * Reads the saved "count~time" record; a record without a time part gives false.
     */
    public static boolean isDeviceManagerTimeStampHasLessThan24HrDiff(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        String[] saved = getOnlineDeviceCountWithTimeStampForSPC(localStorageModel, routerStatusModel);
        if (saved.length < 2) {
            return false;
        }
        // The time is parsed with 0 as fallback, and 0 counts as never saved. Otherwise the result
        // is true while less than 86,400,000 ms have passed.
        long time = StringUtils.parseLong(saved[1], 0L);
        return time > 0 && System.currentTimeMillis() - time < DAY_MILLIS;
    }

    public static boolean isDevBlockEnableTSHasLessThan24HrDiff(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel, @NonNull Calendar now) {
        // The caller supplies the current time as a Calendar; a stored value of 0 or less means no
        // timestamp and gives false.
        long time = localStorageModel.getDeviceBlockEnableTimestamp(routerStatusModel.getSerialNumber());
        return time > 0 && now.getTimeInMillis() - time < DAY_MILLIS;
    }

    // ---------------------------------------------------------------- profiles

    public static boolean isHomeProfile(@Nullable Profile profile) {
        // Uses a substring test: any id containing "home" counts, while a null profile or id does
        // not.
        return profile != null && profile.getId() != null && profile.getId().contains(HOME);
    }

    public static boolean isUnmanagedProfile(@Nullable Profile profile) {
        // The same substring test, with "unmanaged".
        return profile != null && profile.getId() != null && profile.getId().contains(UNMANAGED);
    }

    public static boolean isUnmanagedDevice(@Nullable AttachedDevice attachedDevice) {
        // The device-side counterpart: true when the device's profile id contains "unmanaged".
        return attachedDevice != null && attachedDevice.getProfileId() != null && attachedDevice.getProfileId().contains(UNMANAGED);
    }

    public static boolean isHomeProfileSmartDevice(@NonNull AttachedDevice device, @NonNull BaseActivity activity) {
        // Home also covers devices with no profile id; the activity argument is not read.
        return isInHome(device) && typeMatches(device.getDeviceType(), SMART_TYPES);
    }

    public static boolean isHomeProfileNonSmartDevice(@NonNull AttachedDevice device, @NonNull BaseActivity activity) {
        // The complement among home devices: any type that contains no SMART_TYPES entry, null
        // included.
        return isInHome(device) && !typeMatches(device.getDeviceType(), SMART_TYPES);
    }

    private static boolean isInHome(@NonNull AttachedDevice device) {
        // Shared by both home-device tests, so they always split home devices into the same two
        // groups.
        return TextUtils.isEmpty(device.getProfileId()) || device.getProfileId().contains(HOME);
    }

    @Nullable
    public static Profile getHomeProfile(@Nullable RouterStatusModel routerStatusModel) {
        // Returns the first home profile in list order, or null when there is none.
        if (routerStatusModel != null && routerStatusModel.getPcProfileList() != null) {
            for (Profile profile : routerStatusModel.getPcProfileList()) {
                if (isHomeProfile(profile)) {
                    return profile;
                }
            }
        }
        return null;
    }

    @NonNull
    public static Profile geDummyProfile() {
        // A placeholder profile with an empty id and name, which matches neither home nor
        // unmanaged.
        Profile profile = new Profile();
        profile.setId("");
        profile.setName("");
        return profile;
    }

    @NonNull
    public static List<Profile> getProfileLisWOHomeUnmanaged(@Nullable RouterStatusModel routerStatusModel) {
        // Leaves out home and unmanaged profiles and keeps the list order.
        List<Profile> list = new ArrayList<>();
        if (routerStatusModel != null && routerStatusModel.getPcProfileList() != null) {
            for (Profile profile : routerStatusModel.getPcProfileList()) {
                if (!isHomeProfile(profile) && !isUnmanagedProfile(profile)) {
                    list.add(profile);
                }
            }
        }
        return list;
    }

    @NonNull
    public static List<Profile> getProfileLisWOUnmanaged(@Nullable RouterStatusModel routerStatusModel) {
        // Leaves out only unmanaged profiles and keeps the list order.
        List<Profile> list = new ArrayList<>();
        if (routerStatusModel != null && routerStatusModel.getPcProfileList() != null) {
            for (Profile profile : routerStatusModel.getPcProfileList()) {
                if (!isUnmanagedProfile(profile)) {
                    list.add(profile);
                }
            }
        }
        return list;
    }

    /** Profiles a device can be moved to: all profiles, the home one last for a basic plan. */
    @NonNull
    public static List<Profile> getAssignToProfileList(@Nullable RouterStatusModel routerStatusModel, @Nullable CircleHelper circleHelper) {
        List<Profile> list = new ArrayList<>();
        if (routerStatusModel == null || routerStatusModel.getPcProfileList() == null) {
            return list;
        }
        for (Profile profile : routerStatusModel.getPcProfileList()) {
            // A missing helper or a non-basic plan keeps every profile; for a basic plan, only
            // profiles whose id contains home or unmanaged pass.
            if (circleHelper == null || !circleHelper.isBasicProfile() || isHomeProfile(profile) || isUnmanagedProfile(profile)) {
                list.add(profile);
            }
        }
        return list;
    }

    @NonNull
    public static List<AttachedDevice> getProfileDeviceList(@Nullable String profileId, @Nullable RouterStatusModel routerStatusModel) {
        // Profile ids are compared exactly here, unlike the substring tests for home and
        // unmanaged.
        List<AttachedDevice> list = new ArrayList<>();
        if (profileId != null && routerStatusModel != null && routerStatusModel.getAttachedDevices() != null) {
            for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
                if (profileId.equals(device.getProfileId())) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    @NonNull
    public static List<AttachedDevice> getUnmanagedProfileDeviceList(@Nullable RouterStatusModel routerStatusModel) {
        // Runs the substring test on each device's profile id; devices without one are left out.
        List<AttachedDevice> list = new ArrayList<>();
        if (routerStatusModel != null && routerStatusModel.getAttachedDevices() != null) {
            for (AttachedDevice device : routerStatusModel.getAttachedDevices()) {
                if (isUnmanagedDevice(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    /** Profile id to its devices; devices with no known profile go to the home profile. */
    @NonNull
    public static ConcurrentMap<String, List<AttachedDevice>> getSyncedProfileDeviceHashMap(@Nullable List<Profile> profiles, @Nullable List<AttachedDevice> devices) {
        // Every profile with an id starts with an empty list, so profiles without devices still
        // appear.
        ConcurrentMap<String, List<AttachedDevice>> map = new ConcurrentHashMap<>();
        if (profiles == null) {
            return map;
        }
        String homeId = null;
        for (Profile profile : profiles) {
            if (profile.getId() != null) {
                map.put(profile.getId(), new ArrayList<>());
                if (isHomeProfile(profile)) {
                    // If several profiles count as home, the last one seen receives the unassigned
                    // devices.
                    homeId = profile.getId();
                }
            }
        }
        if (devices != null) {
            for (AttachedDevice device : devices) {
                // A null or unknown profile id sends the device to the home list; with no home
                // profile, such a device is left out of the map.
                String id = device.getProfileId() != null && map.containsKey(device.getProfileId()) ? device.getProfileId() : homeId;
                if (id != null) {
                    // map.get cannot return null here, because id is either a key just checked or
                    // homeId, which was put in the loop above.
                    map.get(id).add(device);
                }
            }
        }
        return map;
    }

    public static int getDeviceCount(@Nullable ConcurrentMap<String, List<AttachedDevice>> profileDeviceMap, @Nullable List<Profile> profiles) {
        // Sums the list sizes of the given profiles only; a profile listed twice is counted twice.
        int count = 0;
        if (profileDeviceMap != null && profiles != null) {
            for (Profile profile : profiles) {
                List<AttachedDevice> devices = profile.getId() != null ? profileDeviceMap.get(profile.getId()) : null;
                count += devices != null ? devices.size() : 0;
            }
        }
        return count;
    }

    /** Devices of the filtered profiles (all profiles when no filter), online first. */
    @NonNull
    public static List<AttachedDevice> getDevicesToSortByStatus(@Nullable ConcurrentMap<String, List<AttachedDevice>> profileDeviceMap, @Nullable List<String> filteredProfileIds,
                                                                @Nullable RouterStatusModel routerStatusModel) {
        List<AttachedDevice> list = new ArrayList<>();
        if (profileDeviceMap == null) {
            return list;
        }
        for (Map.Entry<String, List<AttachedDevice>> entry : profileDeviceMap.entrySet()) {
            // A null or empty filter takes the devices of every profile.
            if (filteredProfileIds == null || filteredProfileIds.isEmpty() || filteredProfileIds.contains(entry.getKey())) {
                list.addAll(entry.getValue());
            }
        }
        // The map's iteration order does not matter: the list is sorted A-Z first and then stably
        // by status. So online devices come first, and each group stays alphabetical.
        List<AttachedDevice> sorted = sortCirlceConnectedDevices(SORT_A_Z, list);
        Collections.sort(sorted, (a, b) -> Boolean.compare(!isOnline(a), !isOnline(b)));
        return sorted;
    }

    @NonNull
    public static List<Profile> getFilteredProfileList(@Nullable List<Profile> profiles, @Nullable List<String> filteredProfileIds) {
        List<Profile> list = new ArrayList<>();
        if (profiles != null) {
            for (Profile profile : profiles) {
                // A null or empty filter keeps every profile.
                if (filteredProfileIds == null || filteredProfileIds.isEmpty() || filteredProfileIds.contains(profile.getId())) {
                    list.add(profile);
                }
            }
        }
        return list;
    }

    public static boolean isAFilteredProfile(@Nullable String profileId, @NonNull List<String> filteredProfileIds) {
        // Uses an exact id match; null is never counted as filtered.
        return profileId != null && filteredProfileIds.contains(profileId);
    }

    public static void addProfileToFilteredList(@Nullable String profileId, @NonNull List<String> filteredProfileIds) {
        // Adds the id only when it is absent, so the list holds each id once.
        if (profileId != null && !filteredProfileIds.contains(profileId)) {
            filteredProfileIds.add(profileId);
        }
    }

    public static void removeProfileFromFilteredList(@Nullable String profileId, @NonNull List<String> filteredProfileIds) {
        // Removes the first equal entry, if there is one; nothing happens when the id is absent.
        filteredProfileIds.remove(profileId);
    }

    /** A saved filter is valid while every profile in it still exists. */
    public static boolean isFilterValid(@Nullable RouterStatusModel routerStatusModel, @NonNull List<String> filteredProfileIds) {
        // With no model or no profile list, every filter is invalid.
        if (routerStatusModel == null || routerStatusModel.getPcProfileList() == null) {
            return false;
        }
        List<String> ids = new ArrayList<>();
        for (Profile profile : routerStatusModel.getPcProfileList()) {
            ids.add(profile.getId());
        }
        // An empty filter is valid whenever the profile list exists.
        return ids.containsAll(filteredProfileIds);
    }

    @NonNull
    public static List<Profile> sortProfileList(@Nullable List<Profile> profiles, @Nullable String sortType, @Nullable BaseActivity activity) {
        // Sorts a copy by name ignoring case; a null name sorts as "null", and only "Z-A" reverses
        // the order.
        List<Profile> list = profiles != null ? new ArrayList<>(profiles) : new ArrayList<>();
        Comparator<Profile> byName = (a, b) -> String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        Collections.sort(list, SORT_Z_A.equals(sortType) ? byName.reversed() : byName);
        return list;
    }

    /** Moves every device of one profile to another. */
    public static void reAssignDevices(@Nullable String fromProfileId, @Nullable String toProfileId, @Nullable RouterStatusModel routerStatusModel) {
        // Changes the shared device objects in the model; nothing is sent to the router.
        for (AttachedDevice device : getProfileDeviceList(fromProfileId, routerStatusModel)) {
            device.setProfileId(toProfileId);
        }
    }

    public static void updateDeviceListAndProfileId(@Nullable List<AttachedDevice> devices, @Nullable String macAddress, @Nullable String profileId, @NonNull RouterStatusModel routerStatusModel) {
        // Updates both the device in the model and the matching entries of the given list, since
        // they may be separate objects for the same MAC.
        AttachedDevice device = getAttachDeviceFromMACAddress(macAddress, routerStatusModel);
        if (device != null) {
            device.setProfileId(profileId);
        }
        if (devices != null) {
            for (AttachedDevice item : devices) {
                if (macAddress != null && macAddress.equalsIgnoreCase(item.getMacAddress())) {
                    item.setProfileId(profileId);
                }
            }
        }
    }

    /** After a device's pause or resume: blockStatus is its status before (1 paused), the device keeps the other one. */
    public static void updateDeviceInternetStatus(@Nullable String macAddress, int blockStatus, @Nullable RouterStatusModel routerStatusModel) {
        // blockStatus 1 stores 0, and any other value stores 1; an unknown MAC changes nothing.
        AttachedDevice device = getAttachDeviceFromMACAddress(macAddress, routerStatusModel);
        if (device != null) {
            device.setCdBlockedStatus(blockStatus == 1 ? 0 : 1);
        }
    }

    /** Pausing a device is offered for a premium plan, or for a basic plan outside the home profile. */
    public static boolean isPauseUnpauseValid(@Nullable CircleHelper circleHelper, @NonNull Context context, @Nullable RouterStatusModel routerStatusModel,
                                              @Nullable AttachedDevice device, @Nullable Profile profile) {
        // Without a device or a helper, pausing is not offered.
        if (device == null || circleHelper == null) {
            return false;
        }
        // For a basic plan, a null profile passes, since it is neither home nor unmanaged.
        return !circleHelper.isBasicProfile() || (!isHomeProfile(profile) && !isUnmanagedProfile(profile));
    }

    // ---------------------------------------------------------------- security

    public static boolean isOsSupported(@Nullable String deviceOs) {
        // Lower-cases before the lookup, so "Windows" and "windows" both count.
        return deviceOs != null && SUPPORTED_OS.contains(deviceOs.toLowerCase(Locale.US));
    }

    /** App id of the security app for the OS; APP_ID_INVALID for an OS without one. */
    @NonNull
    public static TasksRequests.APPIDS getAppIdSuffix(@Nullable String deviceOs) {
        // Null becomes "", and lower-casing makes the match case-insensitive; the four cases are
        // the same OS names as SUPPORTED_OS.
        switch (deviceOs == null ? "" : deviceOs.toLowerCase(Locale.US)) {
            case "windows":
                return TasksRequests.APPIDS.APP_ID_AVFREE;
            case "osx":
                return TasksRequests.APPIDS.APP_ID_AVFORMAC;
            case "android":
                return TasksRequests.APPIDS.APP_ID_BMS;
            case "ios":
                return TasksRequests.APPIDS.APP_ID_IOS_SECURITY;
            default:
                return TasksRequests.APPIDS.APP_ID_INVALID;
        }
    }

    @NonNull
    public static String getUnprotectedBottomSheetDesc(@NonNull Context context, @Nullable String deviceOs) {
        // Supported OSes get the install text; others get the not-supported text.
        return isOsSupported(deviceOs) ? context.getString(R.string.unprotected_bs_desc_install) : context.getString(R.string.unprotected_bs_desc_not_supported);
    }

    public static void tappedCDSecurityRow(@NonNull BaseActivity activity, @Nullable RouterStatusModel routerStatusModel, @Nullable DeviceList device, @Nullable NavController navController,
                                           @Nullable String macAddress, @Nullable BestBuyHelper bestBuyHelper, @Nullable BillingSdkHandler billingSdkHandler) {
        // Without a navigation controller, the tap does nothing.
        if (navController == null) {
            return;
        }
        // A missing protection record with both helpers present goes to the expiry banner flow. In
        // every other case the device security screen opens, with the MAC as the
        // "connected_device_mac" extra.
        if (device == null && bestBuyHelper != null && billingSdkHandler != null) {
            bestBuyHelper.onExpiryBannerClick(activity, billingSdkHandler, false);
        } else {
            activity.startActivity(new Intent(activity, ConnectedDeviceSecurityActivity.class).putExtra("connected_device_mac", macAddress));
        }
    }

    /** Which scan reports are awaited for the device's OS. */
    public static void initializeScanType(@Nullable DeviceList device, @NonNull Set<AttachedDevice.DeviceScanType> scanTypes) {
        // The set is cleared first, so types from an earlier device never remain.
        scanTypes.clear();
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (device == null || device.getDeviceOs() == null) {
            return;
        }
        // Unlike getAppIdSuffix, this switch compares the raw OS text case-sensitively, so
        // "Windows" adds no types.
        switch (device.getDeviceOs()) {
            case "windows":
                scanTypes.add(AttachedDevice.DeviceScanType.CLEAN);
                scanTypes.add(AttachedDevice.DeviceScanType.QSCAN);
                scanTypes.add(AttachedDevice.DeviceScanType.SCAN);
                break;
            case "osx":
                scanTypes.add(AttachedDevice.DeviceScanType.QSCAN);
                scanTypes.add(AttachedDevice.DeviceScanType.SCAN);
                break;
            case "android":
                scanTypes.add(AttachedDevice.DeviceScanType.SCAN);
                break;
            default:
                break;
        }
    }

    @NonNull
    public static Set<AttachedDevice.DeviceScanType> onScanResult(@Nullable TasksRequests.TASKS taskId, @Nullable Set<AttachedDevice.DeviceScanType> scanTypes) {
        // Works on a copy and leaves the caller's set unchanged. The empty case is handled
        // separately because EnumSet.copyOf throws on an empty collection that is not an EnumSet.
        Set<AttachedDevice.DeviceScanType> remaining = scanTypes == null || scanTypes.isEmpty() ? EnumSet.noneOf(AttachedDevice.DeviceScanType.class) : EnumSet.copyOf(scanTypes);
        // Each finished task removes its own type: {CLEAN, QSCAN, SCAN} after a QSCAN result
        // leaves {CLEAN, SCAN}. An empty result means every awaited report has arrived.
        if (taskId == TasksRequests.TASKS.TASK_ID_SCAN) {
            remaining.remove(AttachedDevice.DeviceScanType.SCAN);
        } else if (taskId == TasksRequests.TASKS.TASK_ID_QSCAN) {
            remaining.remove(AttachedDevice.DeviceScanType.QSCAN);
        } else if (taskId == TasksRequests.TASKS.TASK_ID_CLEAN) {
            remaining.remove(AttachedDevice.DeviceScanType.CLEAN);
        }
        return remaining;
    }

    @Nullable
    public static Object getScanResultData(@Nullable String json, @NonNull Class<?> type) {
        // Any Gson parsing error is logged and gives null; the caller casts the result to the
        // requested type.
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            NtgrLogger.ntgrLog(TAG, "getScanResultData: " + e.getMessage());
            return null;
        }
    }

    /** The first "link" or "url" value of the response. */
    @NonNull
    public static String parseAndReturnLink(@Nullable String json) {
        try {
            // "link" is read before "url". Null JSON, a non-object, or a key whose value is an
            // object or array ends in the catch and gives "".
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            for (String key : Arrays.asList("link", "url")) {
                if (object.has(key) && !object.get(key).isJsonNull()) {
                    return object.get(key).getAsString();
                }
            }
        } catch (RuntimeException e) {
            NtgrLogger.ntgrLog(TAG, "parseAndReturnLink: " + e.getMessage());
        }
        return "";
    }

    /** Threats of the response (an array, or the first array in an object), also grouped by device. */
    @NonNull
    public static List<ShieldedThreatDetail> parseShieldedThreatResponse(@Nullable Object response) {
        List<ShieldedThreatDetail> list = new ArrayList<>();
        if (response == null) {
            return list;
        }
        try {
            // Parses the text that toString gives, so a JSON String and a Gson tree both work.
            JsonElement element = JsonParser.parseString(response.toString());
            JsonArray array = null;
            if (element.isJsonArray()) {
                array = element.getAsJsonArray();
            } else if (element.isJsonObject()) {
                // Takes the first array-valued member in the object's order and ignores the rest.
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonArray()) {
                        array = entry.getValue().getAsJsonArray();
                        break;
                    }
                }
            }
            if (array != null) {
                Gson gson = new Gson();
                for (JsonElement item : array) {
                    // If an item fails to parse, the threats parsed before it are kept.
                    list.add(gson.fromJson(item, ShieldedThreatDetail.class));
                }
            }
        } catch (RuntimeException e) {
            NtgrLogger.ntgrLog(TAG, "parseShieldedThreatResponse: " + e.getMessage());
        }
        // Runs even after a parse failure, so the shared map always matches the returned list.
        DEVICE_THREAT_MAP.clear();
        for (ShieldedThreatDetail threat : list) {
            // Threats without a device id are grouped under "".
            String deviceId = threat.getDeviceId() != null ? threat.getDeviceId() : "";
            if (!DEVICE_THREAT_MAP.containsKey(deviceId)) {
                DEVICE_THREAT_MAP.put(deviceId, new ArrayList<>());
            }
            DEVICE_THREAT_MAP.get(deviceId).add(threat);
        }
        return list;
    }

    @NonNull
    public static Map<String, List<ShieldedThreatDetail>> getDeviceThreatMap() {
        // Returns the live static map, whose content changes on the next parse.
        return DEVICE_THREAT_MAP;
    }

    /** Threats of the devices that are active (by device id). */
    @NonNull
    public static List<ShieldedThreatDetail> filterActiveThreatList(@Nullable List<ShieldedThreatDetail> threats, @Nullable Map<String, String> activeDeviceMap) {
        List<ShieldedThreatDetail> list = new ArrayList<>();
        if (threats == null) {
            return list;
        }
        for (ShieldedThreatDetail threat : threats) {
            // A null map keeps every threat; otherwise a threat needs a device id that is a key of
            // the map.
            if (activeDeviceMap == null || (threat.getDeviceId() != null && activeDeviceMap.containsKey(threat.getDeviceId()))) {
                list.add(threat);
            }
        }
        return list;
    }

    @NonNull
    public static String getScannedTime(@Nullable String timestamp, @NonNull String format) {
        // Non-numeric or non-positive text gives "".
        long time = StringUtils.parseLong(timestamp, 0L);
        if (time <= 0) {
            return "";
        }
        // Values below 100,000,000,000 are taken as seconds and scaled to milliseconds, so
        // 1,600,000,000 becomes 1,600,000,000,000. A value already in milliseconds is left as it
        // is.
        if (time < 100000000000L) {
            time *= 1000;
        }
        // Creates a new formatter on each call, using the device's default locale.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    @NonNull
    public static String getScanStartTime(@NonNull Context context, @Nullable String timestamp) {
        String time = getScannedTime(timestamp, context.getString(R.string.date_format_scan_start));
        // An unreadable time gives "" rather than a sentence with an empty time in it.
        return time.isEmpty() ? "" : context.getString(R.string.scan_started_at, time);
    }

    @NonNull
    public static String getScanReportDataSize(@NonNull Context context, long bytes) {
        // Gives the short, localized form of a byte count, such as "1.2 MB".
        return Formatter.formatShortFileSize(context, bytes);
    }

    /** Size of the temporary files cleaned, or "" when none. */
    @NonNull
    public static String getTemporaryCleanUp(@NonNull Context context, @Nullable OptimizerData optimizerData) {
        // A missing level anywhere in the summary gives "".
        if (optimizerData == null || optimizerData.getSummary() == null || optimizerData.getSummary().getResolved() == null) {
            return "";
        }
        // The size comes from the chromeCache value of the resolved summary; 0 or less gives "".
        long size = optimizerData.getSummary().getResolved().getChromeCache();
        return size > 0 ? getScanReportDataSize(context, size) : "";
    }

    /** Number of registry issues cleaned, or "" when none. */
    @NonNull
    public static String getRegistryCleanUp(@Nullable OptimizerData optimizerData) {
        if (optimizerData == null || optimizerData.getSummary() == null || optimizerData.getSummary().getStatistics() == null) {
            return "";
        }
        // Zero or fewer cleaned issues gives "".
        int issues = optimizerData.getSummary().getStatistics().getCleanedIssues();
        return issues > 0 ? String.valueOf(issues) : "";
    }

    // ---------------------------------------------------------------- text and charts

    /** Each line of the text as a bullet point. */
    @NonNull
    public static Spanned createBulletsPointByHtmlTag(@NonNull Context context, @NonNull String text) {
        // Calls the three-argument form with indent 0.
        return createBulletsPointByHtmlTag(context, text, 0);
    }

    @NonNull
    public static Spanned createBulletsPointByHtmlTag(@NonNull Context context, @NonNull String text, int indent) {
        StringBuilder html = new StringBuilder();
        // Blank lines are dropped, and each kept line is trimmed and HTML-escaped, so text such as
        // "<b>" shows literally. Each kept line gets a bullet entity in front and a line break
        // after.
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                html.append("&#8226; ").append(TextUtils.htmlEncode(line.trim())).append("<br/>");
            }
        }
        return Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY);
    }

    @SuppressWarnings("unchecked")
    public static void drawLineChart(@NonNull Context context, @NonNull LineChart chart, @NonNull List<? extends BaseEntry> values, @NonNull String[] labels,
                                     int lineColorRes, int circleColorRes, int textColorRes) {
        // Only Entry values reach the chart; other BaseEntry kinds are skipped.
        List<Entry> entries = new ArrayList<>();
        for (BaseEntry value : values) {
            if (value instanceof Entry) {
                entries.add((Entry) value);
            }
        }
        // The data set has an empty label and its values are hidden, so only the line and its
        // points are drawn.
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(ContextCompat.getColor(context, lineColorRes));
        dataSet.setCircleColors(ContextCompat.getColor(context, circleColorRes));
        dataSet.setValueTextColors(Collections.singletonList(ContextCompat.getColor(context, textColorRes)));
        dataSet.setDrawValues(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps one x step per label, and IndexAxisValueFormatter picks labels by x
        // index, so x = 2 shows labels[2].
        xAxis.setGranularity(1f);
        xAxis.setTextColor(ContextCompat.getColor(context, textColorRes));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(Arrays.asList(labels)));
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(context, textColorRes));
        // Only the left axis shows values; the right axis and the description are turned off.
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        // Setting the data and then invalidating makes the chart redraw with the new data set.
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }
}
