package com.torvilor.netgearup.core.model.vo.weakspotthreats;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC envelope of the network scan summary. Callers that receive only the result wrap it here
 * with id 1 and jsonrpc "2.0".
 */
public class NwScanVulnerabilitiesModel {
    @SerializedName("id")
    private int id;
    @SerializedName("jsonrpc")
    private String jsonrpc;
    @SerializedName("result")
    private NetworkScanResult result;

    public void setId(int id) {
        this.id = id;
    }

    public void setJsonrpc(@Nullable String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    @Nullable
    public NetworkScanResult getResult() {
        return result;
    }

    public void setResult(@Nullable NetworkScanResult result) {
        this.result = result;
    }
}
