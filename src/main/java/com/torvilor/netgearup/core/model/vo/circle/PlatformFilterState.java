package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The filter state of an app (platform) in a profile.
 */
public class PlatformFilterState extends FilterState {

    @SerializedName("platform")
    private @Nullable String platform;

    public @Nullable String getPlatform() {
        return platform;
    }

    public void setPlatform(@Nullable String platform) {
        this.platform = platform;
    }
}
