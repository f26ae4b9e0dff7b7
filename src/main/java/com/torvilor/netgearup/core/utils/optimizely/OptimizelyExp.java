package com.torvilor.netgearup.core.utils.optimizely;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torvilor.netgearup.core.model.vo.armordevicelist.BDShareLinkInstruction;
import com.torvilor.netgearup.core.model.vo.optimizely.BannerLocalizationModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.optimizely.ab.config.Variation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one Optimizely experiment or feature key and the user id it is evaluated for. It keeps a
 * fallback variation that is returned whenever no variation is resolved.
 */
public class OptimizelyExp {
    private final static String CLASS_NAME = "OptimizelyExp";

    //These are provided
    private String expKey;
    private String userID;

    //The variation to return if no exp
    private String variation;


    /**
     * The fallback variation defaults to an empty string, and the user id comes from
     * OptimizelyHelper.
     */
    public OptimizelyExp(@NonNull String expKey) {
        this("", expKey, OptimizelyHelper.getUserId());
    }

    public OptimizelyExp(@NonNull String variation, @NonNull String expKey) {
        this(variation, expKey, OptimizelyHelper.getUserId());
    }

    public OptimizelyExp(@NonNull String variation, @NonNull String expKey, @NonNull String userID) {
        this.variation = variation;
        this.expKey = expKey;
        this.userID = userID;
    }


    /**
     * This method will check if Feature is enabled or not.
     */
    @NonNull
    public LiveData<Boolean> getFeatureEnabled() {
        // If the shared helper instance is not set, this returns a LiveData already holding FALSE,
        // so observers receive false at once. The anonymous subclass is needed because LiveData is
        // abstract.
        if(OptimizelyViewModelHelper.instance != null){
           return OptimizelyViewModelHelper.instance.getFeatureEnabled(expKey, userID);
        }else {
           // As default value will be false if there is any error with instance object
           return new LiveData<Boolean>(Boolean.FALSE) {};
        }
    }

    @NonNull
    public LiveData<Boolean> getFeatureEnabledBasedOnSerialNumber(@NonNull String serialNumber) {
        // The serial number is passed in place of the user id, so the decision is made per device
        // rather than per user.
        if(OptimizelyViewModelHelper.instance != null){
           return OptimizelyViewModelHelper.instance.getFeatureEnabled(expKey, serialNumber);
        }else {
           // As default value will be false if there is any error with instance object
           return new LiveData<Boolean>(Boolean.FALSE) {};
        }
    }

    @NonNull
    @Deprecated
    public String runExperiment() {
        Variation result = OptimizelyHelper.getVariation(expKey, userID);
        // A null variation falls back to the stored default variation.
        return (result != null) ? result.getKey() : variation;
    }

    /**
     * This method will return variation key for any Feature attached to feature test.
     *
     * @return the variation key, or the default variation if none is found
     */
    @NonNull
    public LiveData<String> runExperimentLd() {

        MediatorLiveData<String> customMediatorLiveData = new MediatorLiveData<>();

        // Every emission from the source is mapped, with null becoming the default variation. As
        // with any MediatorLiveData, the source is only observed while the result has active
        // observers.
        customMediatorLiveData.addSource(OptimizelyViewModelHelper.getInstance().getVariation(expKey, userID), variation1 -> {
            String value = (variation1 != null) ? variation1.getKey() : variation;
            customMediatorLiveData.setValue(value);
        });

        return customMediatorLiveData;

    }

    /**
     * @param variableKey
     * @return returns Integer value associated with variable under opt feature
     */
    protected int getFeatureVariableInteger(@NonNull String variableKey) {
        return OptimizelyHelper.getFeatureVarInt(expKey, variableKey, userID);
    }

    /**
     * @param variableKey
     * @param subString
     * @return returns String value with SubString as key associated with variable under opt feature
     */
    @NonNull
    protected String getFeatureVariableString(@NonNull String variableKey, @NonNull String subString) {
        // This takes two steps: read the raw feature string, then extract the value stored under
        // subString.
        return OptimizelyHelper.getFeatureVarStrJson(
                OptimizelyHelper.getFeatureVarStr(expKey, variableKey, userID), subString);
    }

    /**
     * @param variableKey
     * @param subString
     * @return returns String value with SubString as key from the JSON variable under opt feature
     */
    @NonNull
    protected String getFeatureVariableJSON(@NonNull String variableKey, @NonNull String subString) {
        return OptimizelyHelper.getFeatureVarStrJson(
                OptimizelyHelper.getFeatureVarJSON(expKey, variableKey, userID), subString);
    }

    /**
     * @param variableKey
     * @return return String value associated with variable under opt feature
     */
    @Nullable
    protected String getFeatureVariableJSON(@NonNull String variableKey) {
        return OptimizelyHelper.getFeatureVarJSON(expKey, variableKey, userID);
    }

    /**
     * @param variableKey
     * @return return String value associated with variable under opt feature
     */
    @NonNull
    protected String getFeatureVariableString(@NonNull String variableKey) {
        return OptimizelyHelper.getFeatureVarStrJson(OptimizelyHelper.getFeatureVarStr(expKey, variableKey, userID));
    }


    /**
     * @param variableKey key of the variable, resolved based on user attributes
     */
    @NonNull
    protected String getFeatureVariableStringBasedOnAttr(@NonNull String variableKey) {
        return OptimizelyHelper.getFeatureVarStrJson(OptimizelyHelper.getFeatureVarStrBasedOnAttr(expKey, variableKey, userID));
    }


    /**
     * @param variableKey variableKey for getting variable boolean value
     */
    @Deprecated
    protected boolean getFeatureVariableBoolean(@NonNull String variableKey) {
        return OptimizelyHelper.getFeatureVarBool(expKey, variableKey, userID);
    }

    /**
     * @param variableKey variableKey for getting variable boolean value
     */
    @NonNull
    protected LiveData<Boolean> getFeatureVariableBooleanLd(@NonNull String variableKey) {
        if(OptimizelyViewModelHelper.instance != null){
          return OptimizelyViewModelHelper.getInstance().getFeatureVarBool(expKey, variableKey, userID);
        }else {
           // As default value will be false if there is any error with instance object
           return new LiveData<Boolean>(Boolean.FALSE) {};
        }
    }


    @NonNull
    public String getVariation() {
        return variation;
    }

    public void setVariation(@NonNull String variation) {
        this.variation = variation;
    }

    /**
     * Optimizely expKey
     *
     * @return expKey name
     */
    @NonNull
    public String getExpKey() {
        return expKey;
    }

    /**
     * Optimizely expKey
     *
     * @param expKey
     */
    public void setExpKey(@NonNull String expKey) {
        this.expKey = expKey;
    }

    /**
     * Optimizely user id
     *
     * @return User ID
     */
    @NonNull
    public String getUserID() {
        return userID;
    }

    /**
     * Optimizely user id
     *
     * @param userID
     */
    public void setUserID(@NonNull String userID) {
        this.userID = userID;
    }

    @NonNull
    protected String updateValue(@Nullable String liveDataResultValue, @NonNull String liveDataResultDefault) {
        // Both null and empty results fall back to the default.
        return liveDataResultValue == null || liveDataResultValue.isEmpty() ? liveDataResultDefault : liveDataResultValue;
    }

    @Nullable
    protected Boolean updateValue(@Nullable Boolean liveDataResultValue, boolean liveDataResultDefault) {
        // Never returns null, because the primitive default is boxed when the value is absent.
        return liveDataResultValue != null ? liveDataResultValue : liveDataResultDefault;
    }

    // custom updateValue method
    @NonNull
    protected List<BDShareLinkInstruction> updateValue(@NonNull String liveDataResultValue, @NonNull List<BDShareLinkInstruction> liveDataResultDefault) {
        // Expects JSON of the form {"steps":[{"Instruction":..., "underline text":...}]}.
        NtgrLogger.ntgrLog(CLASS_NAME, "updateValue : json is" + liveDataResultValue);
        List<BDShareLinkInstruction> bdShareLinkInstructionList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(liveDataResultValue);
            final JSONArray stepsArray = jsonObject.getJSONArray("steps");
            NtgrLogger.ntgrLog(CLASS_NAME, "json array size is: " + stepsArray.length());

            for (int stepIndex = 0; stepIndex < stepsArray.length(); stepIndex++) {
                JSONObject stepObject = stepsArray.getJSONObject(stepIndex);
                // A step missing either key gets an empty string for it rather than failing.
                BDShareLinkInstruction bdShareLinkInstruction = new BDShareLinkInstruction(stepObject.optString(
                        "Instruction"), stepObject.optString("underline text"));
                bdShareLinkInstructionList.add(bdShareLinkInstruction);
            }
        } catch (JSONException e) {
            NtgrLogger.ntgrLog(CLASS_NAME, "expection in parsing data: " + e.getLocalizedMessage(), e);
            return liveDataResultDefault;
        }
        return bdShareLinkInstructionList;
    }


    @NonNull
    protected String updateValue(@Nullable BannerLocalizationModel bannerLocalizationModel, @NonNull String bannerCustomStr) {
        NtgrLogger.ntgrLog(CLASS_NAME, "updateValue");
        if(bannerLocalizationModel == null){
            return bannerCustomStr;
        }
        String deviceLanguage = UtilityMethods.getCurrentLanguage();
        String finalString;
        NtgrLogger.ntgrLog(CLASS_NAME, "updateValue : bannerLocalizationModel = " +
                bannerLocalizationModel + " defaultValue = " +bannerCustomStr+ " deviceLanguage = " + deviceLanguage);
        // The check keeps a null language away from the string switch, which would throw on null.
        if(!TextUtils.isEmpty(deviceLanguage)){
            switch (deviceLanguage) {
                case "de":
                    finalString = bannerLocalizationModel.getDe();
                    break;
                case "fr":
                    finalString = bannerLocalizationModel.getFr();
                    break;
                case "it":
                    finalString = bannerLocalizationModel.getIt();
                    break;
                case "ko":
                    finalString = bannerLocalizationModel.getKo();
                    break;
                case "ja":
                    finalString = bannerLocalizationModel.getJa();
                    break;
                case "zh-Hans":
                    finalString = bannerLocalizationModel.getCn();
                    break;
                case "zh-Hant":
                    finalString = bannerLocalizationModel.getTw();
                    break;
                case "es":
                    finalString = bannerLocalizationModel.getEs();
                    break;
                // default is placed directly above "en", so any unlisted language falls through to
                // English.
                default:
                case "en":
                    finalString = bannerLocalizationModel.getEn();
                    break;
            }
            // A missing or empty translation falls back to bannerCustomStr, as does an empty
            // device language.
            if(!TextUtils.isEmpty(finalString)){
                return finalString;
            }
        }
        return bannerCustomStr;
    }
}
