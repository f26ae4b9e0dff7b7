/*
 * Gson reads bstHistoryArray into a list of SpeedTestData. A missing key leaves it null, and so
 * does the constructor, which sets only the inherited status, error code and message.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.SpeedTestData;

import java.util.List;

/**
 * BstHistoryData
 */
public class BstHistoryData extends BaseResModel {

    @SerializedName("bstHistoryArray")
    private @Nullable List<SpeedTestData> bstHistoryArray;

    public BstHistoryData(int status, int errorCode, @Nullable String message) {
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    public @Nullable List<SpeedTestData> getBstHistoryArray() {
        return bstHistoryArray;
    }
}
