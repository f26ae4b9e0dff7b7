package com.torvilor.netgearup.core.view.armormodule.nativearmorsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Counts made from the security cloud's device list and threats: which devices are protected,
 * unprotected or vulnerable, and how many threats were blocked on which device.
 */
public class NativeArmorSdkCalculation {
    private static final String TAG = "NativeArmorSdkCalculation";
    /** Days of threat history read for the security screens. */
    private static final int THREAT_HISTORY_DAYS = 30;
    /** Systems the protection app runs on. */
    private static final List<String> PROTECTABLE_OS = Arrays.asList("android", "ios", "windows", "osx");

    private final List<DeviceList> unprotectedDeviceList = new ArrayList<>();
    private final List<DeviceList> protectedDeviceList = new ArrayList<>();
    private final List<DeviceList> weakSpotThreat = new ArrayList<>();
    private final List<DeviceList> vulnerabilityDevices = new ArrayList<>();
    private final List<DeviceList> filterdFromBlockList = new ArrayList<>();
    private final Map<String, DeviceList> deviceIDMapped = new HashMap<>();
    private final Map<String, List<ShieldedThreatDetail>> shieldedThreatInKeyVal = new LinkedHashMap<>();
    private int totalBlockedThreadCount;

    public boolean isDeviceProtected(@Nullable DeviceList device) {
        return device != null && device.getProtectionStatus() != null
                && device.getProtectionStatus().getJsonMemberProtected() == 1;
    }

    /**
     * A device the protection app can be put on: a phone or computer of a supported system. The
     * MAC is the device's own, as the device screens pass it.
     */
    public boolean isDeviceProtectable(@Nullable DeviceList device, @Nullable String macAddress) {
        if (device == null || device.getDeviceOs() == null) {
            return false;
        }
        return PROTECTABLE_OS.contains(device.getDeviceOs().toLowerCase(Locale.ROOT));
    }

    /**
     * Sorts the devices on the home network (those of the active-device map, each given the router's
     * attached device of its MAC) into protected and unprotected ones; a protected device that reports vulnerabilities is also a vulnerable and a
     * weak-spot device.
     */
    public void getLocalProtectionCount(@Nullable List<DeviceList> devices, @NonNull RouterStatusModel routerStatusModel) {
        unprotectedDeviceList.clear();
        protectedDeviceList.clear();
        weakSpotThreat.clear();
        vulnerabilityDevices.clear();
        if (devices == null) {
            return;
        }
        convertDeviceListToMap(devices);
        Map<String, String> activeDevices = ArmorUtils.getArmorActiveDeviceMacMap();
        for (DeviceList device : devices) {
            if (device == null || !activeDevices.containsKey(device.getDeviceId())
                    || !isDeviceProtectable(device, routerStatusModel.lanMacAddress)) {
                continue;
            }
            device.setAttachedDevice(com.torvilor.netgearup.core.utils.CDManagmentHelper.getAttachDeviceFromMACAddress(activeDevices.get(device.getDeviceId()), routerStatusModel));
            if (isDeviceProtected(device)) {
                protectedDeviceList.add(device);
                if (device.getProtectionStatus().getVulnerabilities() > 0) {
                    vulnerabilityDevices.add(device);
                    weakSpotThreat.add(device);
                }
            } else {
                unprotectedDeviceList.add(device);
            }
        }
        NtgrLogger.ntgrLog(TAG, "getLocalProtectionCount: protected " + protectedDeviceList.size()
                + " unprotected " + unprotectedDeviceList.size() + " vulnerable " + vulnerabilityDevices.size());
    }

    @NonNull
    public List<DeviceList> getUnprotectedDeviceList() {
        return new ArrayList<>(unprotectedDeviceList);
    }

    @NonNull
    public List<DeviceList> getProtectedDeviceList() {
        return new ArrayList<>(protectedDeviceList);
    }

    @NonNull
    public List<DeviceList> getWeakSpotThreat() {
        return new ArrayList<>(weakSpotThreat);
    }

    @NonNull
    public List<DeviceList> getVulnerabilityDevices() {
        return new ArrayList<>(vulnerabilityDevices);
    }

    public int getUnprotectedCount() {
        return unprotectedDeviceList.size();
    }

    public void convertDeviceListToMap(@Nullable List<DeviceList> devices) {
        deviceIDMapped.clear();
        if (devices == null) {
            return;
        }
        for (DeviceList device : devices) {
            if (device != null && device.getDeviceId() != null) {
                deviceIDMapped.put(device.getDeviceId(), device);
            }
        }
    }

    @NonNull
    public Map<String, DeviceList> getDeviceIDMapped() {
        return deviceIDMapped;
    }

    /**
     * Groups the threats by the id of the device they were found on, in the order they came.
     */
    public void shieldedThreatInKeyVal(@Nullable List<ShieldedThreatDetail> threats) {
        shieldedThreatInKeyVal.clear();
        if (threats == null) {
            return;
        }
        for (ShieldedThreatDetail threat : threats) {
            if (threat == null || threat.getDeviceId() == null) {
                continue;
            }
            List<ShieldedThreatDetail> ofDevice = shieldedThreatInKeyVal.get(threat.getDeviceId());
            if (ofDevice == null) {
                ofDevice = new ArrayList<>();
                shieldedThreatInKeyVal.put(threat.getDeviceId(), ofDevice);
            }
            ofDevice.add(threat);
        }
    }

    @NonNull
    public Map<String, List<ShieldedThreatDetail>> getShieldedThreatInLeyVal() {
        return shieldedThreatInKeyVal;
    }

    /**
     * Counts the blocked threats and lists the known devices they were blocked on, each given its
     * threats, the device with the most first.
     */
    public void calculateBlockThreatCount(@Nullable List<ShieldedThreatDetail> threats) {
        totalBlockedThreadCount = threats == null ? 0 : threats.size();
        shieldedThreatInKeyVal(threats);
        filterdFromBlockList.clear();
        for (Map.Entry<String, List<ShieldedThreatDetail>> entry : shieldedThreatInKeyVal.entrySet()) {
            DeviceList device = deviceIDMapped.get(entry.getKey());
            if (device != null) {
                device.setShieldedThreatDetails(entry.getValue());
                filterdFromBlockList.add(device);
            }
        }
        Collections.sort(filterdFromBlockList, (a, b) -> b.getShieldedThreatDetails().size() - a.getShieldedThreatDetails().size());
    }

    @NonNull
    public List<DeviceList> getFilterdFromBlockList() {
        return new ArrayList<>(filterdFromBlockList);
    }

    public int getTotalBlockedThreadCount() {
        return totalBlockedThreadCount;
    }

    /**
     * The devices still on the home network that had threats blocked, the one with the most
     * first. A device's count is its entry in deviceThreatMap (a number or a list of threats),
     * else the threats it holds.
     */
    @NonNull
    public List<DeviceList> updateMostBlockThreatListView(@Nullable Map<String, ?> deviceThreatMap, @Nullable List<DeviceList> devices,
                                                          @Nullable Map<String, String> activeDeviceMacMap) {
        List<DeviceList> mostBlocked = new ArrayList<>();
        if (devices == null) {
            return mostBlocked;
        }
        final Map<String, Integer> counts = new HashMap<>();
        for (DeviceList device : devices) {
            if (device == null || (activeDeviceMacMap != null && !activeDeviceMacMap.containsKey(device.getDeviceId()))) {
                continue;
            }
            int count = threatCount(deviceThreatMap == null ? null : deviceThreatMap.get(device.getDeviceId()), device);
            if (count > 0) {
                counts.put(device.getDeviceId(), count);
                mostBlocked.add(device);
            }
        }
        Collections.sort(mostBlocked, (a, b) -> counts.get(b.getDeviceId()) - counts.get(a.getDeviceId()));
        return mostBlocked;
    }

    private static int threatCount(@Nullable Object entry, @NonNull DeviceList device) {
        if (entry instanceof Number) {
            return ((Number) entry).intValue();
        }
        if (entry instanceof Collection) {
            return ((Collection<?>) entry).size();
        }
        return device.getShieldedThreatDetails() == null ? 0 : device.getShieldedThreatDetails().size();
    }

    /**
     * [now, the start of the threat history] in milliseconds, the order the threat calls take.
     */
    @NonNull
    public long[] getNoOfDaysOldMillSec(@NonNull Context context, @Nullable RouterStatusModel routerStatusModel) {
        long now = System.currentTimeMillis();
        return new long[]{now, now - TimeUnit.DAYS.toMillis(THREAT_HISTORY_DAYS)};
    }

    /**
     * [now, seven days ago] in milliseconds.
     */
    @NonNull
    public long[] getCurrAnd7DaysOldMillSec() {
        long now = System.currentTimeMillis();
        return new long[]{now, now - TimeUnit.DAYS.toMillis(7)};
    }
}
