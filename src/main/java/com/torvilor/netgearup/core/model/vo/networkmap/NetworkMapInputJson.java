package com.torvilor.netgearup.core.model.vo.networkmap;

import com.google.gson.annotations.SerializedName;

/**
 * What the network map page is given as JSON: the node tree of the chart.
 */
public class NetworkMapInputJson {

    @SerializedName("nodeStructure")
    private NetworkMapNodeStructure networkMapNodeStructure;

    public NetworkMapNodeStructure getNetworkMapNodeStructure() {
        return networkMapNodeStructure;
    }

    public void setNetworkMapNodeStructure(NetworkMapNodeStructure networkMapNodeStructure) {
        this.networkMapNodeStructure = networkMapNodeStructure;
    }
}
