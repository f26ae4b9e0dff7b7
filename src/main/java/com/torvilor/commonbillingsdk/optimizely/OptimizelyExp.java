package com.torvilor.commonbillingsdk.optimizely;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.model.ArmorAutoToggleModel;
import com.torvilor.commonbillingsdk.model.ProSupportARToggleModel;

/**
 * Ties one experiment key to one user ID. Every lookup goes through BillingOptimizelyManager with
 * both.
 */
public class OptimizelyExp {

    private static final String CLASS_NAME = "OptimizelyExp";

    private final String expKey;
    private final String userId;

    /**
     * Initializes an object responsible for dealing with a specific experiment.
     *
     * @param expKey Key of the experiment on Optimizely's website.
     */
    public OptimizelyExp(@NonNull String expKey,@NonNull String userId) {
        this.expKey = expKey;
        this.userId = userId;
    }

    /**
     * Gets the JSON object for a certain variable if present.
     *
     * @param variableKey Key for the variable specified on Optimizely's website.
     * @return String representing the JSON object of the variable.
     */
    protected String getFeatureVariableJSON(String variableKey) {

        return BillingOptimizelyManager.getFeatureVarJSON(expKey,variableKey,userId);
    }

    /**
     * update keys value , if Optimizely is not giving any value for desired keys
     * then default set new values
     *
     * @param value varaible which we needs to update values
     * @param defaultValue default values of variable
     * @return value, or the default value if value is empty
     */
    protected String updateValue(String value, String defaultValue) {

        // Null and "" both fall back to the default. A whitespace-only value is returned as is.
        if (TextUtils.isEmpty(value)) {

            return defaultValue;
        }
        return value;
    }

    protected ArmorAutoToggleModel getArmorToggleModel(String json){
        // On null or empty JSON the caller gets a model of empty strings, never null.
        ArmorAutoToggleModel armorAutoToggleModel = new ArmorAutoToggleModel("","","","");
        if(TextUtils.isEmpty(json)){
            BillingUtils.showLog(CLASS_NAME,"getArmorToggleModel json is null or empty");
            return armorAutoToggleModel ;
        }
        // Gson returns null for the literal "null" and throws JsonSyntaxException on malformed
        // input.
        return new Gson().fromJson(json, ArmorAutoToggleModel.class);
    }

    protected ProSupportARToggleModel getProSupportToggleModel(String json){
        ProSupportARToggleModel proSupportARToggleModel = new ProSupportARToggleModel("","","","");
        if(TextUtils.isEmpty(json)){
            BillingUtils.showLog(CLASS_NAME,"getProSupportToggleModel json is null or empty");
            return proSupportARToggleModel ;
        }
        // Same rules as getArmorToggleModel: empty strings for missing JSON, Gson's null or
        // exception otherwise.
        proSupportARToggleModel = new Gson().fromJson(json, ProSupportARToggleModel.class);
        BillingUtils.showLog(CLASS_NAME,"getProSupportToggleModel: proSupportARToggleModel = " + proSupportARToggleModel);
        return proSupportARToggleModel ;
    }
}
