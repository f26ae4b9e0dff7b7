package com.torvilor.netgearup.core.model.vo.notification;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Metadata of an armor push, parsed by Gson from the stored metadata text. Its data names the
 * device, threat and threat group the push is about.
 */
public class ArmorPushMetaData {
    @SerializedName("data")
    private Data data;

    @Nullable
    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("threat_id")
        private String threatId;
        @SerializedName("threat_group_id")
        private String threatGroupId;

        @Nullable
        public String getDeviceId() {
            return deviceId;
        }

        @Nullable
        public String getThreatId() {
            return threatId;
        }

        @Nullable
        public String getThreatGroupId() {
            return threatGroupId;
        }
    }
}
