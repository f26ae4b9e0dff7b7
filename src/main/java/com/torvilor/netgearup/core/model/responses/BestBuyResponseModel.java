/*
 * Gson fills the three fields from the subscription status JSON. The boxed errorCode lets a
 * missing key read as null rather than 0, while the primitive status and bbyStatus fall back to 0
 * and false.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the BBY subscription status call. errorCode stays null when the call worked.
 */
public class BestBuyResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("bbyStatus")
    private boolean bbyStatus;

    @SerializedName("errorCode")
    private @Nullable Integer errorCode;

    public int getStatus() {
        return status;
    }

    public boolean isBbyStatus() {
        return bbyStatus;
    }

    public @Nullable Integer getErrorCode() {
        return errorCode;
    }

    @NonNull
    @Override
    public String toString() {
        return "BestBuyResponseModel{" +
                "bbyStatus=" + bbyStatus +
                ", errorCode=" + errorCode +
                '}';
    }
}
