package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.Satellite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers about satellites: online state, kit size, indoor mode of outdoor units.
 */
public class SatellitesUtils {

    /** Kit SKUs ("RBK753", "CBK752-...") end the model part with the number of units in the box. */
    private static final Pattern KIT_SKU = Pattern.compile("^[A-Z]{2}K\\d*?(\\d)(?:\\D.*)?$");
    /**
     * Countries where outdoor units must run in indoor mode on 5 GHz: the EU/EEA, Switzerland
     * and the UK.
     */
    private static final List<String> INDOOR_MODE_COUNTRIES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
            "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "CH", "GB");

    protected SatellitesUtils() {
        throw new UnsupportedOperationException();
    }

    /** A satellite is online while its backhaul to the router is up (status other than 0). */
    public static boolean isSatelliteOnline(@NonNull Satellite satellite) {
        return satellite.getBHConnStatus() != 0;
    }

    @NonNull
    public static ArrayList<Satellite> removeOfflineSatellites(@Nullable List<Satellite> satellites) {
        ArrayList<Satellite> online = new ArrayList<>();
        if (satellites != null) {
            for (Satellite satellite : satellites) {
                if (satellite != null && isSatelliteOnline(satellite)) {
                    online.add(satellite);
                }
            }
        }
        return online;
    }

    /** Satellites in a kit: units in the box less the router; 0 for a single unit. */
    public static int getNoOfSatellites(@Nullable String sku) {
        if (sku == null) {
            return 0;
        }
        Matcher matcher = KIT_SKU.matcher(sku.toUpperCase(Locale.ROOT));
        return matcher.matches() ? Math.max(0, Integer.parseInt(matcher.group(1)) - 1) : 0;
    }

    /** Whether the location (country code the router reports) offers the indoor mode of outdoor units. */
    public static boolean isIndoorModeAvailable(@Nullable String location) {
        return location != null && INDOOR_MODE_COUNTRIES.contains(location.trim().toUpperCase(Locale.ROOT));
    }
}
