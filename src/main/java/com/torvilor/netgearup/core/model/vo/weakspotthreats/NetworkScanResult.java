package com.torvilor.netgearup.core.model.vo.weakspotthreats;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of the network scan: one summary per scanned device.
 */
public class NetworkScanResult {
    @SerializedName("summary")
    private List<NetworkScanSummary> summary;

    @Nullable
    public List<NetworkScanSummary> getSummary() {
        return summary;
    }
}
