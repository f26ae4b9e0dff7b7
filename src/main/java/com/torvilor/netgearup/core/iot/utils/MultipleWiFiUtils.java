package com.torvilor.netgearup.core.iot.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.model.VirtualNetwork;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.FeatureListHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers for the multiple Wi-Fi (virtual network / VAP) screens. A radio list is the router's
 * text of radio ids joined by commas ("1,2"): radio 1 is 2.4 GHz, 2 is 5 GHz and 3 is 6 GHz. The
 * screens show the same bands as labels joined by ", " ("2.4 GHz, 5 GHz").
 */
public final class MultipleWiFiUtils {

    /** Security modes offered for the IoT network when the router reports none; the first is the default. */
    @NonNull
    public static final String[] IOT_ENCRYPTION_VALUES = {"WPA2-Personal", "None"};

    private static final String[] BAND_LABELS = {"2.4 GHz", "5 GHz", "6 GHz"};
    private static final String LABEL_SEPARATOR = ", ";

    private MultipleWiFiUtils() {
    }

    /** The radio ids of a comma separated list; entries that are not numbers are skipped. */
    @NonNull
    public static List<Integer> getSupportedRadioList(@NonNull String radioList) {
        List<Integer> radios = new ArrayList<>();
        for (String radio : radioList.split(",")) {
            try {
                radios.add(Integer.parseInt(radio.trim()));
            } catch (NumberFormatException e) {
                // not a radio id
            }
        }
        return radios;
    }

    /**
     * The IoT band choices: under the generic Wi-Fi architecture one per radio the IoT network
     * supports, otherwise 2.4 GHz, 5 GHz and both.
     */
    @NonNull
    public static List<String> getIoTBandsValuesToShow(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel) {
        if (isGenericWiFiArch(routerStatusModel)) {
            return labelsOf(supportedRadios(routerStatusModel.getVirtualNetwork()));
        }
        return new ArrayList<>(Arrays.asList(BAND_LABELS[0], BAND_LABELS[1], BAND_LABELS[0] + LABEL_SEPARATOR + BAND_LABELS[1]));
    }

    /** The IoT bands now chosen (the pending radios of the IoT VAP), as labels joined by ", ". */
    @NonNull
    public static String getWiFiMultipleIoTBand(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel) {
        Vap vap = routerStatusModel.getVap();
        return vap == null ? "" : TextUtils.join(LABEL_SEPARATOR, labelsOf(getSupportedRadioList(nonNull(vap.getPendingRadio()))));
    }

    /** The radio list of the IoT bands selected one by one. */
    @NonNull
    public static String getWiFiMultipleIoTBandRadio(@NonNull RouterStatusModel routerStatusModel, @NonNull List<String> selectedBandList) {
        return radiosOf(selectedBandList);
    }

    /** The radio list of the one IoT choice selected (a label, or labels joined by ", "). */
    @NonNull
    public static String getWiFiMultipleIoTBandRadio(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel, @NonNull String selectedBand) {
        return radiosOf(Arrays.asList(selectedBand.split(LABEL_SEPARATOR)));
    }

    /** The priority network's band choices: one per radio it supports. */
    @NonNull
    public static List<String> getWiFiMultiplePriorityBand(@NonNull RouterStatusModel routerStatusModel) {
        return labelsOf(supportedRadios(routerStatusModel.priorityVirtualNetwork));
    }

    /** The priority bands now chosen (the pending radios of the priority VAP), as labels joined by ", ". */
    @NonNull
    public static String getPriorityWiFiBand(@NonNull RouterStatusModel routerStatusModel) {
        Vap vap = routerStatusModel.priorityVap;
        return vap == null ? "" : TextUtils.join(LABEL_SEPARATOR, labelsOf(getSupportedRadioList(nonNull(vap.getPendingRadio()))));
    }

    /** The radio list of the bands selected. */
    @NonNull
    public static String getWiFiBand(@NonNull RouterStatusModel routerStatusModel, @NonNull List<String> selectedBandList) {
        return radiosOf(selectedBandList);
    }

    /**
     * Puts the new name and password into the pending values of the main VAP of the band
     * ("2.4 GHz Details", "5 GHz Details", "6 GHz Details"), or of every main VAP when smart
     * connect keeps the bands as one network. A VAP with no pending security mode, radios or state
     * keeps its current ones.
     */
    public static void updatePendingFields(@NonNull String band, @Nullable String ssid, @Nullable String passphrase, @NonNull RouterStatusModel routerStatusModel) {
        List<Vap> vaps = new ArrayList<>();
        if (routerStatusModel.isSmartConnectEnabled()) {
            vaps.add(routerStatusModel.getMainVap());
            vaps.add(routerStatusModel.getMainVap5G());
            vaps.add(routerStatusModel.getMainVap6G());
        } else if ("2.4 GHz Details".equals(band)) {
            vaps.add(routerStatusModel.getMainVap());
        } else if ("5 GHz Details".equals(band)) {
            vaps.add(routerStatusModel.getMainVap5G());
        } else if ("6 GHz Details".equals(band)) {
            vaps.add(routerStatusModel.getMainVap6G());
        }
        for (Vap vap : vaps) {
            if (vap == null) {
                continue;
            }
            vap.setPendingNewSsid(ssid);
            vap.setPendingNewPassPhrase(passphrase);
            if (TextUtils.isEmpty(vap.getPendingSecurityMode())) {
                vap.setPendingSecurityMode(vap.getCurrentSecurityMode());
            }
            if (TextUtils.isEmpty(vap.getPendingRadio())) {
                vap.setPendingRadio(vap.getRadios());
                vap.setPendingEnable(vap.getEnabled());
            }
        }
    }

    private static boolean isGenericWiFiArch(@NonNull RouterStatusModel routerStatusModel) {
        return FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0);
    }

    @NonNull
    private static List<Integer> supportedRadios(@Nullable VirtualNetwork virtualNetwork) {
        return virtualNetwork == null ? new ArrayList<>() : getSupportedRadioList(nonNull(virtualNetwork.getSupportedRadioList()));
    }

    @NonNull
    private static List<String> labelsOf(@NonNull List<Integer> radios) {
        List<String> labels = new ArrayList<>();
        for (int radio : radios) {
            if (radio >= 1 && radio <= BAND_LABELS.length) {
                labels.add(BAND_LABELS[radio - 1]);
            }
        }
        return labels;
    }

    @NonNull
    private static String radiosOf(@NonNull List<String> labels) {
        List<String> radios = new ArrayList<>();
        for (String label : labels) {
            int index = Arrays.asList(BAND_LABELS).indexOf(label.trim());
            if (index >= 0) {
                radios.add(String.valueOf(index + 1));
            }
        }
        return TextUtils.join(",", radios);
    }

    @NonNull
    private static String nonNull(@Nullable String value) {
        return value == null ? "" : value;
    }
}
