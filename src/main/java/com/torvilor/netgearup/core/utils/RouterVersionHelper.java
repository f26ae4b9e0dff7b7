package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.config.model.SupportedRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Firmware version strings ("V1.0.4.84", "V2.7.3.22_10.0.26", "V1.0.0.52NA") and the supported
 * router entries of the mobile config.
 */
public class RouterVersionHelper {

    protected RouterVersionHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Drops the region code some routers append to the version, e.g. "V1.0.0.52NA" gives
     * "V1.0.0.52". A version without one is returned as it is.
     */
    @NonNull
    public static String removeFWRegion(@Nullable String firmware) {
        if (firmware == null) {
            return "";
        }
        String trimmed = firmware.trim();
        return trimmed.replaceFirst("(?<=\\d)[A-Za-z]+$", "");
    }

    /**
     * True when version is at least minVersion, comparing the numbers of both part by part (a
     * missing part counts as 0). An empty minimum means no minimum; an empty version is never high
     * enough.
     */
    @NonNull
    public static Boolean isVersionStringEqualOrGreater(@Nullable String version, @Nullable String minVersion) {
        List<Integer> required = numbers(minVersion);
        if (required.isEmpty()) {
            return Boolean.TRUE;
        }
        List<Integer> actual = numbers(version);
        if (actual.isEmpty()) {
            return Boolean.FALSE;
        }
        int parts = Math.max(actual.size(), required.size());
        for (int i = 0; i < parts; i++) {
            int a = i < actual.size() ? actual.get(i) : 0;
            int r = i < required.size() ? required.get(i) : 0;
            if (a != r) {
                return a > r;
            }
        }
        return Boolean.TRUE;
    }

    @NonNull
    private static List<Integer> numbers(@Nullable String version) {
        List<Integer> numbers = new ArrayList<>();
        if (version == null) {
            return numbers;
        }
        for (String part : removeFWRegion(version).split("[^0-9]+")) {
            if (!part.isEmpty()) {
                numbers.add(StringUtils.parseInt(part, 0));
            }
        }
        return numbers;
    }

    /** The config entry of the model (case does not matter), or null when the config has none. */
    @Nullable
    public static SupportedRouter getSupportedRouter(@Nullable String model, @Nullable List<SupportedRouter> supportedRouters) {
        if (model == null || supportedRouters == null) {
            return null;
        }
        for (SupportedRouter router : supportedRouters) {
            if (router != null && model.equalsIgnoreCase(router.getModel())) {
                return router;
            }
        }
        return null;
    }
}
