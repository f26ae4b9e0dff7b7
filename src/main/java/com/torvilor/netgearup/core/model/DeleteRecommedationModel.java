/*
 * Serializable record of a type, a serial number and a datetime, all kept as strings. isValidData
 * reports whether all three are present and non-empty.
 */
package com.torvilor.netgearup.core.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class DeleteRecommedationModel implements Serializable {
    private String type;
    private String serialNumber;
    private String datetime;

    /**
     * Any argument may be null; callers rely on isValidData, not this constructor, to reject
     * incomplete data.
     */
    public DeleteRecommedationModel(@Nullable String type, @Nullable String serialNumber, @Nullable String datetime) {
        this.type = type;
        this.serialNumber = serialNumber;
        this.datetime = datetime;
    }

    public boolean isValidData(){
        // TextUtils.isEmpty treats null and "" alike, so one missing or empty field is enough to
        // return false, for example serialNumber "" with type and datetime set.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(datetime)) return false;
        return true;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    @Nullable
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(@NonNull String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Nullable
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(@NonNull String datetime) {
        this.datetime = datetime;
    }

    @NonNull
    @Override
    public String toString() {
        // Only type is printed in quotes.
        return "DeleteRecommedationModel{" +
                "type='" + type + '\'' +
                ", serialNumber=" + serialNumber +
                ", datetime=" + datetime +
                '}';
    }
}
