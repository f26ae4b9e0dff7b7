package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * The filter state ("allowed", "blocked"...) of one category or app in a profile. pinned is only
 * kept on the phone.
 */
public class FilterState {

    @SerializedName("id")
    private @Nullable String id;

    @SerializedName("name")
    private @Nullable String name;

    @SerializedName("state")
    private @Nullable String state;

    private transient boolean pinned;

    public @Nullable String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public @Nullable String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public @Nullable String getState() {
        return state;
    }

    public void setState(@Nullable String state) {
        this.state = state;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Sort orders for filter states.
     */
    public static class Comparators {

        /**
         * By name, ignoring case; a missing name sorts first.
         */
        @NonNull
        public static final Comparator<FilterState> NAME = (first, second) -> {
            String firstName = first.getName() == null ? "" : first.getName();
            String secondName = second.getName() == null ? "" : second.getName();
            return firstName.compareToIgnoreCase(secondName);
        };
    }
}
