package com.torvilor.netgearup.core.model.requests.vpn;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a VPN connect request, kept for its retry: the kind of connection (QUICK_CONNECT or
 * COUNTRY_CONNECT) and, for the latter, the country.
 * The fields are not final: the app backend client leaves final fields out of the JSON.
 */
public class VPNConnectionRequest {

    @SerializedName("connectionType")
    @Nullable
    private String connectionType;
    @SerializedName("country")
    @Nullable
    private String country;

    public VPNConnectionRequest(@Nullable String connectionType, @Nullable String country) {
        this.connectionType = connectionType;
        this.country = country;
    }
}
