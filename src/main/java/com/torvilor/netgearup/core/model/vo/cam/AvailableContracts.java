/*
 * Gson target for a JSON object with a "meta" value and a "data" array of Data records. The data
 * field stays null when the "data" key is missing.
 */
package com.torvilor.netgearup.core.model.vo.cam;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableContracts {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    @Nullable
    private List<Data> data = null;

    @Nullable
    public Meta getMeta() {
        return meta;
    }

    @Nullable
    public List<Data> getData() {
        return data;
    }

}
