package com.torvilor.netgearup.core.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request for the BST (bandwidth steering) cloud calls: device id and access token, with the
 * upload/download settings, a status, or a feature preference for the calls that take them.
 */
public class BstRequestModel {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("download")
    private String downLoad;
    @SerializedName("upload")
    private String upload;
    /** The status for a toggle; the serial number for the user preference read. */
    @SerializedName("status")
    private String status;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("featurePreference")
    private FeaturePreference featurePreference;

    public BstRequestModel(String deviceId, String accessToken) {
        this.deviceId = deviceId;
        this.accessToken = accessToken;
    }

    public BstRequestModel(String deviceId, String accessToken, String status) {
        this(deviceId, accessToken);
        this.status = status;
    }

    public BstRequestModel(String deviceId, String accessToken, String downLoad, String upload) {
        this(deviceId, accessToken);
        this.downLoad = downLoad;
        this.upload = upload;
    }

    public BstRequestModel(String accessToken, String serialNumber, FeaturePreference featurePreference) {
        this.accessToken = accessToken;
        this.serialNumber = serialNumber;
        this.featurePreference = featurePreference;
    }
}
