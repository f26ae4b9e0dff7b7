/*
 * Adds one profile object to the base fields; it stays null when the JSON omits it.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.Profile;

/**
 * ProfileUpdateResponse
 */
public class ProfileUpdateResponse extends BaseResModel {

    @SerializedName("profile")
    private @Nullable Profile profile;

    public @Nullable Profile getProfile() {
        return profile;
    }
}
