package com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The object a threat was shielded on: the blocked url and the source and destination addresses.
 * Each may be absent from the JSON, so each getter may return null.
 */
public class ShieldedObject implements Serializable {
    @SerializedName("blocked_url")
    private String blockedUrl;
    @SerializedName("src_ip")
    private String srcIp;
    @SerializedName("dst_ip")
    private String dstIp;

    @Nullable
    public String getBlockedUrl() {
        return blockedUrl;
    }

    @Nullable
    public String getSrcIp() {
        return srcIp;
    }

    @Nullable
    public String getDstIp() {
        return dstIp;
    }
}
