package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

/**
 * A profile picture as stored in the local database: the image bytes, the profile they belong to
 * and the server time stamp of the last change.
 */
public class CircleProfileImage {

    private @Nullable String profileId;
    private @Nullable byte[] imageBlob;
    private @Nullable String imageModifiedTimeStamp;

    public @Nullable String getProfileId() {
        return profileId;
    }

    public void setProfileId(@Nullable String profileId) {
        this.profileId = profileId;
    }

    public @Nullable byte[] getImageBlob() {
        return imageBlob;
    }

    public void setImageBlob(@Nullable byte[] imageBlob) {
        this.imageBlob = imageBlob;
    }

    public @Nullable String getImageModifiedTimeStamp() {
        return imageModifiedTimeStamp;
    }

    public void setImageModifiedTimeStamp(@Nullable String imageModifiedTimeStamp) {
        this.imageModifiedTimeStamp = imageModifiedTimeStamp;
    }
}
