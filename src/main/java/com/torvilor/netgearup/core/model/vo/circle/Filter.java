/*
 * Gson maps a profile's filter level from its "id" and "description" keys; both fields are
 * nullable and can be replaced through the setters.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A filter level of a profile, such as "None".
 */
public class Filter {

    @SerializedName("id")
    private @Nullable String id;

    @SerializedName("description")
    private @Nullable String description;

    public @Nullable String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public @Nullable String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }
}
