/*
 * Holds one speed-test result as Gson maps it from JSON, on top of the shared fields of
 * BaseResModel. Short JSON keys map to longer field names, for example "ul" to upload and "dl" to
 * download. serialNumber and averageSpeed have no Gson annotations. Every value is kept as a
 * string, so any number parsing or formatting is left to the caller.
 */
package com.torvilor.netgearup.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.responses.BaseResModel;

public class SpeedTestData extends BaseResModel {
    /**
     * Expose only has an effect when Gson is built with excludeFieldsWithoutExposeAnnotation; then
     * only annotated fields are read and written.
     */
    @SerializedName("isp")
    @Expose
    private String isp;

    /**
     * The JSON key "ul" fills upload.
     */
    @SerializedName("ul")
    @Expose
    private String upload;

    /**
     * The JSON key "dl" fills download.
     */
    @SerializedName("dl")
    @Expose
    private String download;

    @SerializedName("serverIp")
    @Expose
    private String serverIp;

    @SerializedName("latency")
    @Expose
    private String latency;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * With no annotations, default Gson matches these by field name, while an Expose-only Gson
     * skips them, so they keep whatever the setters put in.
     */
    private String serialNumber;
    private String averageSpeed;

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    @Nullable
    public String getIsp() {
        return isp;
    }

    public void setIsp(@NonNull String isp) {
        this.isp = isp;
    }

    @Nullable
    public String getUpload() {
        return upload;
    }

    public void setUpload(@NonNull String upload) {
        this.upload = upload;
    }

    @Nullable
    public String getDownload() {
        return download;
    }

    public void setDownload(@NonNull String download) {
        this.download = download;
    }

    @Nullable
    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(@NonNull String serverIp) {
        this.serverIp = serverIp;
    }

    @Nullable
    public String getLatency() {
        return latency;
    }

    public void setLatency(@NonNull String latency) {
        this.latency = latency;
    }

    @Nullable
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(@NonNull String timestamp) {
        this.timestamp = timestamp;
    }

    @Nullable
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(@NonNull String serialNumber) {
        this.serialNumber = serialNumber;
    }
    @Nullable
    public String getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(@NonNull String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }
}
