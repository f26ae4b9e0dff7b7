/*
 * Adds to the base status, error code and message the BST admin and user settings and the
 * estimated download and upload speeds, all kept as the strings the JSON carries. The constructor
 * builds a result with only the base fields, leaving the four BST values null. toString prints
 * every field for logs, with null values shown as 'null'.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * BstDetailsData
 */
public class BstDetailsData extends BaseResModel {

    @SerializedName("bstAdminSetting")
    private @Nullable String bstAdminSetting;

    @SerializedName("bstUserSetting")
    private @Nullable String bstUserSetting;

    @SerializedName("estimatedDownloadSpeed")
    private @Nullable String estimatedDownloadSpeed;

    @SerializedName("estimatedUploadSpeed")
    private @Nullable String estimatedUploadSpeed;

    /**
     * Writes the inherited protected fields directly. An instance built this way returns null from
     * every BST getter, so readers must null-check.
     */
    public BstDetailsData(int status, int errorCode, @Nullable String message) {
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    public @Nullable String getBstAdminSetting() {
        return bstAdminSetting;
    }

    public @Nullable String getBstUserSetting() {
        return bstUserSetting;
    }

    public @Nullable String getEstimatedDownloadSpeed() {
        return estimatedDownloadSpeed;
    }

    public @Nullable String getEstimatedUploadSpeed() {
        return estimatedUploadSpeed;
    }

    @NonNull
    @Override
    public String toString() {
        return "BstDetailsData{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", bstAdminSetting='" + bstAdminSetting + '\'' +
                ", bstUserSetting='" + bstUserSetting + '\'' +
                ", estimatedDownloadSpeed='" + estimatedDownloadSpeed + '\'' +
                ", estimatedUploadSpeed='" + estimatedUploadSpeed + '\'' +
                '}';
    }
}
