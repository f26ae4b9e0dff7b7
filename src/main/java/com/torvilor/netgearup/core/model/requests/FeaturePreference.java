package com.torvilor.netgearup.core.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Feature preference sent to the cloud for a router; carries the BST policy status.
 */
public class FeaturePreference {

    @SerializedName("bst")
    private String bst;

    public void setBst(String bst) {
        this.bst = bst;
    }
}
