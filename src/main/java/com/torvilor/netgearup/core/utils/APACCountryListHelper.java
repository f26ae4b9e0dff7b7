/*
 * Builds the list of APAC countries the user can pick from by merging two JSON sources: an
 * Optimizely-provided object mapping country codes to names, and an asset file whose
 * "country_code_list" array supplies flag data per code. getApacCountryListModel is the entry
 * point; it picks the code key, reads the asset file, and passes both down through
 * getApacCountryList and parseAndReturnApacCountryList to getCountryListModel, which builds one
 * entry per Optimizely key. The Optimizely feature data itself comes from a single lazily created
 * APACCountryListExp held in a static field. Every path returns a list, empty rather than null
 * when input is missing or parsing fails.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.config.file_helper.FileHelper;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.CountryList;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.optimizely.ab.optimizelyjson.OptimizelyJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper; the constructor throws so the class is never instantiated, even by
 * subclasses.
 */
public class APACCountryListHelper {

    private static final String TAG = "APACCountryListHelper";

    /**
     * Created on the first getApacCountryListExp call and reused afterwards, so its enabled flag
     * and JSON reflect that first creation.
     */
    private static APACCountryListExp apacCountryListExp;

    protected APACCountryListHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Parses and retrieves the APAC country list from an Optimizely JSON string.
     * This method handles the parsing of country data and flags.
     *
     * @param context               The application context.
     * @param routerStatusModel     The model containing router status information, used to pick the country key and file.
     * @param optimizelyCountryListString The JSON string from Optimizely containing country data.
     * @param regionLength          The length of the router's region code.
     * @return A list of {@code CountryList} objects, each representing a country with its name, code, and flag. Returns an empty list if parsing fails or data is insufficient.
     */
    @NonNull
    public static List<CountryList> getApacCountryListModel(@Nullable final Context context,
                                                            @Nullable final RouterStatusModel routerStatusModel,
                                                            @NonNull final String optimizelyCountryListString,
                                                            final int regionLength) {
        // Returns an empty list unless context, router model and a non-empty JSON string are all
        // present. A JSONException from malformed Optimizely JSON is logged and swallowed, leaving
        // the list empty; entries are only added after the whole chain succeeds, so partial lists
        // are not returned from here.
        NtgrLogger.ntgrLog(TAG, "getApacCountryListModel");
        final ArrayList<CountryList> countryArrayList = new ArrayList<>();
        if(context != null && routerStatusModel != null && !TextUtils.isEmpty(optimizelyCountryListString)) {
            try {
                final JSONObject optimizelyJSONObject = new JSONObject(optimizelyCountryListString);
                // The same router model and region length decide both the key into the Optimizely
                // object and the asset file name, so the two sources use matching code formats.
                final String jsonKeyToGetCountryList = getJsonKeyToGetCountryList(routerStatusModel, regionLength);
                final FileHelper fileHelper = new FileHelper(context);
                final String countryCodeFileString = fileHelper.readJsonFileFromAssets(CountryRegionUtils.getFileNameToGetCountryList(routerStatusModel, regionLength));
                countryArrayList.addAll(getApacCountryList(optimizelyJSONObject, jsonKeyToGetCountryList, countryCodeFileString));
            } catch (final JSONException jsonException) {
                NtgrLogger.ntgrLog(TAG, "getApacCountryListModel -> Exception" + jsonException.getMessage(), jsonException);
            }
            NtgrLogger.ntgrLog(TAG, "country array list: " + countryArrayList);
        }
        return countryArrayList;
    }

    /**
     * Retrieves and returns the parsed country list for the given country key.
     * @param optimizelyJSONObject The APAC region JSON object
     * @param jsonKeyToGetCountryList The country key, either the 2-letter or the 3-letter codes key.
     * @return A ArrayList of CountryList objects based on the region & country definition.
     */
    @NonNull
    private static ArrayList<CountryList> getApacCountryList(@Nullable final JSONObject optimizelyJSONObject,
                                                             @NonNull final String jsonKeyToGetCountryList,
                                                             @NonNull final String countryCodeFileString) {
        NtgrLogger.ntgrLog(TAG, "getApacCountryList");
        final ArrayList<CountryList> countryArrayList = new ArrayList<>();
        // Returns an empty list when the Optimizely object lacks the chosen key, e.g. the JSON has
        // only "2-letter codes" but a 3-letter router asks for "3-letter codes".
        if(optimizelyJSONObject != null && !TextUtils.isEmpty(jsonKeyToGetCountryList) && !TextUtils.isEmpty(countryCodeFileString) && optimizelyJSONObject.has(jsonKeyToGetCountryList)) {
            return parseAndReturnApacCountryList(optimizelyJSONObject, countryCodeFileString, jsonKeyToGetCountryList);
        }
        return  countryArrayList;
    }

    /**
     * Iterates the names of the sub-object under the chosen key and builds one CountryList per
     * name, in the order JSONObject.names() yields them. A JSONException stops the loop and
     * returns whatever entries were already added.
     */
    @NonNull
    private static ArrayList<CountryList> parseAndReturnApacCountryList(@Nullable final JSONObject optimizelyJSONObject,
                                                                        @NonNull final String countryFileString,
                                                                        @NonNull final String jsonKeyToGetCountryList) {
        final ArrayList<CountryList> countryArrayList = new ArrayList<>();
        if(optimizelyJSONObject != null && !TextUtils.isEmpty(jsonKeyToGetCountryList) && !TextUtils.isEmpty(countryFileString)) {
            try {
                final JSONObject jsonObject = optimizelyJSONObject.getJSONObject(jsonKeyToGetCountryList);
                final JSONArray jsonKeysForCountry = jsonObject.names();
                // names() returns null for an empty object, giving an empty list.
                if(jsonKeysForCountry != null) {
                    for (int i = 0; i < jsonKeysForCountry.length(); i++) {
                        final CountryList countryList = getCountryListModel(countryFileString, i, jsonKeysForCountry, jsonObject);
                        countryArrayList.add(countryList);
                    }
                }
            } catch (final JSONException jsonException) {
                NtgrLogger.ntgrLog(TAG, "parseAndReturnApacCountryList -> Exception" + jsonException.getMessage(), jsonException);
            }
        }
        return countryArrayList;
    }

    /**
     * Builds a country entry from the Optimizely key at the given index, with flag data from the country file.
     */
    @NonNull
    private static CountryList getCountryListModel(@NonNull final String countryListString,
                                                   final int index,
                                                   @NonNull final JSONArray jsonArray,
                                                   @NonNull final JSONObject jsonObject) {
        // The key becomes the country code and its value the display name, e.g. {"XX":"Name"}
        // gives code "XX", name "Name". A JSONException part-way is logged and the partly filled
        // object is still returned and added to the list, possibly without a name or flag.
        final CountryList countryList = new CountryList();
        try {
            final String countryCodeOrISO = jsonArray.getString(index);
            countryList.setCountryName(jsonObject.getString(countryCodeOrISO));
            countryList.setCountryCode(countryCodeOrISO);
            // The asset file string is parsed again on every call, once per country key.
            final JSONObject countryListObject = new JSONObject(countryListString);
            final JSONArray countryArrayList = countryListObject.getJSONArray("country_code_list");
            // Linear scan for the entry whose "countryCode" equals the key; if several match, the
            // last one's flag wins, and if none match the flag fields stay unset.
            for (int j = 0; j < countryArrayList.length(); j++) {
                final JSONObject iterateObject = countryArrayList.getJSONObject(j);
                final String countryCode = iterateObject.optString("countryCode");
                if(countryCode.equals(countryCodeOrISO)) {
                    countryList.setCountryFlag(iterateObject.optString("flag"));
                    countryList.setFlagType(iterateObject.optString("flagType"));
                }
            }
        } catch (final JSONException jsonException) {
            NtgrLogger.ntgrLog(TAG, "getCountryListModel -> Exception" + jsonException.getMessage(), jsonException);
        }
        return countryList;
    }

    /**
     * Unified wireless region support always selects "2-letter codes" regardless of region length.
     * Otherwise only a length of exactly 2 selects the 2-letter key; any other value, e.g. 3 or 0,
     * gives "3-letter codes".
     */
    public static String getJsonKeyToGetCountryList(@NonNull final RouterStatusModel routerStatusModel,
                                                    final int regionLength) {
        NtgrLogger.ntgrLog(TAG, "getJsonKeyToGetCountryList regionLength: " + regionLength);
        if(FeatureListHelper.isUnifiedWirelessRegionSupported(routerStatusModel.getFeatureList().getUnifiedWirelessRegionSupported())) {
            NtgrLogger.ntgrLog(TAG, "getJsonKeyToGetCountryList -> unifiedWirelessKey supported ");
            return "2-letter codes";
        }
        NtgrLogger.ntgrLog(TAG, "getJsonKeyToGetCountryList -> unifiedWirelessKey not supported ");
        return regionLength == 2 ?  "2-letter codes" : "3-letter codes";
    }

    @NonNull
    public static APACCountryListExp getApacCountryListExp() {
        if (apacCountryListExp == null) {
            apacCountryListExp = new APACCountryListExp("app_apac_region_list");
        }
        return apacCountryListExp;
    }

    /**
     * Optimizely experiment wrapper for the APAC region list feature.
     */
    public static class APACCountryListExp extends OptimizelyExp {

        private @Nullable OptimizelyJSON featureVariableJSON;
        private boolean isFeatureEnabled;

        /**
         * The enabled flag is read once here, and the "APAC_Region_List" JSON variable is fetched
         * only when enabled, so featureVariableJSON stays null while disabled.
         */
        public APACCountryListExp(@NonNull String expKey) {
            super(expKey);
            isFeatureEnabled = OptimizelyHelper.isAPACRegionListEnabled();
            if (isFeatureEnabled) {
                featureVariableJSON = OptimizelyHelper.getFeatureVarFromJson(getExpKey(), "APAC_Region_List", getUserID());
            }
        }

        public boolean isFeatureEnabled() {
            return isFeatureEnabled;
        }

        /**
         * Changes only the flag; it does not fetch the JSON variable, so enabling after
         * construction can leave getFeatureVariableJSON returning null.
         */
        public void setFeatureEnabled(boolean featureEnabled) {
            isFeatureEnabled = featureEnabled;
        }

        public @Nullable OptimizelyJSON getFeatureVariableJSON() {
            return featureVariableJSON;
        }
    }
}
