package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A parental control category as listed by the cloud, with the ids of the apps it holds.
 */
public class Category {

    @SerializedName("id")
    private @Nullable String id;

    @SerializedName("name")
    private @Nullable String name;

    @SerializedName("apps")
    private @Nullable List<String> apps;

    public @Nullable String getId() {
        return id;
    }

    public @Nullable String getName() {
        return name;
    }

    public @Nullable List<String> getApps() {
        return apps;
    }
}
