/*
 * Holds one row of a country or region picker as plain mutable state: each setter stores its value
 * as given and each getter returns it unchanged, with no checks or conversion.
 */
package com.torvilor.netgearup.core.model.vo;

import androidx.annotation.Nullable;

/**
 * One country or region of a picker: its name, code, flag and whether it is the chosen one.
 */
public class CountryList {

    /**
     * Every text field starts null and stays null until its setter runs, so readers must handle
     * null as the annotations declare.
     */
    @Nullable
    private String countryName;
    @Nullable
    private String countryCode;
    @Nullable
    private String countryFlag;
    @Nullable
    private String flagType;
    /**
     * Starts false, and nothing in this class keeps only one entry selected at a time.
     */
    private boolean selected;

    @Nullable
    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(@Nullable String countryName) {
        this.countryName = countryName;
    }

    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
    }

    @Nullable
    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(@Nullable String countryFlag) {
        this.countryFlag = countryFlag;
    }

    @Nullable
    public String getFlagType() {
        return flagType;
    }

    public void setFlagType(@Nullable String flagType) {
        this.flagType = flagType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
