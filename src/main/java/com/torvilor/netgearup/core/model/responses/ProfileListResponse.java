/*
 * Adds the profiles list to the base fields. Gson leaves it null when the key is absent, so
 * getProfiles needs a null check.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.Profile;

import java.util.List;

/**
 * ProfileListResponse
 */
public class ProfileListResponse extends BaseResModel {

    @SerializedName("profiles")
    private @Nullable List<Profile> profiles;

    public @Nullable List<Profile> getProfiles() {
        return profiles;
    }
}
