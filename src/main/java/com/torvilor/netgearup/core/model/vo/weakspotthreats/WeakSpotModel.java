package com.torvilor.netgearup.core.model.vo.weakspotthreats;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON-RPC envelope of a device's vulnerability scan summary. Callers that receive only the result
 * wrap it here with id 1 and jsonrpc "2.0".
 */
public class WeakSpotModel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("jsonrpc")
    private String jsonrpc;
    @SerializedName("result")
    private Result result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Nullable
    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(@Nullable String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    @Nullable
    public Result getResult() {
        return result;
    }

    public void setResult(@Nullable Result result) {
        this.result = result;
    }
}
