package com.torvilor.netgearup.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.config.file_helper.FileHelper;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.CountryList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Wireless regions: which units let the user pick one, and the region list a router offers.
 */
public class CountryRegionUtils {

    private static final String TAG = "CountryRegionUtils";
    /** Asset with the name, code and flag of every country. */
    private static final String COUNTRY_FILE = "json/country_codes_flags.json";
    /** SKU suffix of the units sold for Asia-Pacific, where the region is chosen during setup. */
    private static final String APS_SKU_SUFFIX = "APS";

    protected CountryRegionUtils() {
        throw new UnsupportedOperationException();
    }

    /** True for Asia-Pacific units: the user picks the wireless region during setup. */
    public static boolean isApsSkuSupport(@NonNull RouterStatusModel routerStatusModel) {
        return routerStatusModel.getNullSafeScannedSKU().toUpperCase(Locale.ROOT).endsWith(APS_SKU_SUFFIX)
                || APS_SKU_SUFFIX.equalsIgnoreCase(routerStatusModel.region);
    }

    /** The asset holding the country codes (two- or three-letter, as the router uses) and flags. */
    @NonNull
    public static String getFileNameToGetCountryList(@NonNull RouterStatusModel routerStatusModel, int regionLength) {
        return COUNTRY_FILE;
    }

    /**
     * Turns the router's comma-separated region list into the picker entries of the model, with
     * the flag of each region found in the country asset; the router's current region is marked.
     */
    public static void wirelessRegionListUpdate(@Nullable String wirelessRegionList, @NonNull Context context,
                                                @NonNull RouterStatusModel routerStatusModel) {
        ArrayList<CountryList> regions = new ArrayList<>();
        if (wirelessRegionList == null || wirelessRegionList.trim().isEmpty()) {
            routerStatusModel.setRegionNameList(regions);
            return;
        }
        JSONArray countries = readCountries(context);
        String currentRegion = routerStatusModel.band2GStatus == null ? null : routerStatusModel.band2GStatus.getRegion();
        for (String name : wirelessRegionList.split(",")) {
            String region = name.trim();
            if (region.isEmpty()) {
                continue;
            }
            CountryList entry = new CountryList();
            entry.setCountryName(region);
            entry.setCountryCode(region);
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.optJSONObject(i);
                if (country != null && (region.equalsIgnoreCase(country.optString("title")) || region.equalsIgnoreCase(country.optString("countryCode")))) {
                    entry.setCountryCode(country.optString("countryCode"));
                    entry.setCountryFlag(country.optString("flag"));
                    entry.setFlagType(country.optString("flagType"));
                    break;
                }
            }
            entry.setSelected(region.equalsIgnoreCase(currentRegion));
            regions.add(entry);
        }
        routerStatusModel.setRegionNameList(regions);
    }

    @NonNull
    private static JSONArray readCountries(@NonNull Context context) {
        try {
            String json = new FileHelper(context).readJsonFileFromAssets(COUNTRY_FILE);
            return new JSONObject(json).getJSONArray("country_code_list");
        } catch (JSONException | RuntimeException e) {
            NtgrLog.log(TAG, "readCountries: no country asset", e);
            return new JSONArray();
        }
    }
}
