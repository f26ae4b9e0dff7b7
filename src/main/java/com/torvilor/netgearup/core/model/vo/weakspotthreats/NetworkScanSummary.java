package com.torvilor.netgearup.core.model.vo.weakspotthreats;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Network scan summary of one device: its id and one item per vulnerability found on it.
 */
public class NetworkScanSummary {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_summary")
    private List<SummaryItem> deviceSummary;

    @Nullable
    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    public List<SummaryItem> getDeviceSummary() {
        return deviceSummary;
    }
}
