/*
 * Gson target for one element of the data list in AvailableContracts. It maps capitalised JSON
 * keys such as "PlanId" and "GearheadContract_c" onto Java fields. Fields typed Object take
 * whatever Gson builds for an untyped value, so callers must check the runtime type before using
 * them. After parsing, the setters let code overwrite a few of the values.
 */
package com.torvilor.netgearup.core.model.vo.cam;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Typed as Object, so Gson fills it with a String, Double, Boolean, List, map or null
     * depending on the JSON. A JSON number such as 5 arrives as the Double 5.0.
     */
    @SerializedName("RecordTypeId")
    @Expose
    private Object recordTypeId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Region")
    @Expose
    private Object region;
    @SerializedName("ContractStartDate")
    @Expose
    private Object contractStartDate;
    @SerializedName("PlanId")
    @Expose
    private String planId;
    @SerializedName("CurrencyIsoCode")
    @Expose
    private String currencyIsoCode;
    /**
     * Cost, Multiplier and Duration are kept as strings. Gson's string reading also accepts a JSON
     * number, so 12 arrives as "12", and nothing here parses these values into numbers.
     */
    @SerializedName("Cost")
    @Expose
    private String cost;
    @SerializedName("Multiplier")
    @Expose
    private String multiplier;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("GearheadContract_c")
    @Expose
    private String gearheadContractC;
    /**
     * The JSON key is spelled "Availableonline" with a lowercase o. The field can be renamed, but
     * the annotation value must keep the server's exact spelling or the value stays null.
     */
    @SerializedName("Availableonline")
    @Expose
    private String availableOnline;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("PlanType")
    @Expose
    private String planType;
    @SerializedName("isMasterPlan")
    @Expose
    private Object isMasterPlan;
    @SerializedName("Cycle")
    @Expose
    private Object cycle;
    @SerializedName("Category")
    @Expose
    private Object category;

    @Nullable
    public Object getRecordTypeId() {
        return recordTypeId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Object getRegion() {
        return region;
    }

    @Nullable
    public Object getContractStartDate() {
        return contractStartDate;
    }

    @Nullable
    public String getPlanId() {
        return planId;
    }

    @Nullable
    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    @Nullable
    public String getCost() {
        return cost;
    }

    @Nullable
    public String getMultiplier() {
        return multiplier;
    }

    @Nullable
    public String getDuration() {
        return duration;
    }

    @Nullable
    public String getGearheadContractC() {
        return gearheadContractC;
    }

    @Nullable
    public String getAvailableOnline() {
        return availableOnline;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getPlanType() {
        return planType;
    }

    @Nullable
    public Object getIsMasterPlan() {
        return isMasterPlan;
    }

    @Nullable
    public Object getCycle() {
        return cycle;
    }

    @Nullable
    public Object getCategory() {
        return category;
    }

    /**
     * Setters exist only for name, currencyIsoCode, cost, type, duration and planType. The
     * remaining fields are filled only by Gson during parsing.
     */
    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setCurrencyIsoCode(@Nullable String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setCost(@Nullable String cost) {
        this.cost = cost;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setDuration(@Nullable String duration) {
        this.duration = duration;
    }

    public void setPlanType(@Nullable String planType) {
        this.planType = planType;
    }

}
