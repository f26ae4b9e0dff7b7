/*
 * Carries the shared base response fields plus the profile picture's modification time, read from
 * the JSON key "profilePicModifiedAt"; Gson leaves it null when that key is missing.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.responses.BaseResModel;

/**
 * UploadPicResponse
 */
public class UploadPicResponse extends BaseResModel {

    @SerializedName("profilePicModifiedAt")
    private @Nullable String profilePicModifiedAt;

    public @Nullable String getProfilePicModifiedAt() {
        return profilePicModifiedAt;
    }
}
