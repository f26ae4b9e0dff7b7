/*
 * Gson maps one daily limit of a profile. The copy constructor gives Profile's copy its own item,
 * including the in-memory expanded flag.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A daily time limit of a profile, for a category (or all of them) on weekdays or weekend.
 * expanded only belongs to the list row showing it.
 */
public class TimeLimit {

    /**
     * Starts as the empty string, so a limit built with the no-argument constructor or parsed
     * without "id" has "" rather than null.
     */
    @SerializedName("id")
    private @Nullable String id = "";

    @SerializedName("category")
    private @Nullable String category;

    @SerializedName("days")
    private @Nullable String days;

    /**
     * Boxed, so it is null when absent; unboxing a null into an int throws.
     */
    @SerializedName("minutes")
    private @Nullable Integer minutes;

    /**
     * No setter, so the value comes only from JSON or a copy, and it is false when the key is
     * missing.
     */
    @SerializedName("enabled")
    private boolean enabled;

    private transient boolean expanded;

    public TimeLimit() {
    }

    public TimeLimit(@NonNull TimeLimit other) {
        this.id = other.id;
        this.category = other.category;
        this.days = other.days;
        this.minutes = other.minutes;
        this.enabled = other.enabled;
        // expanded is transient yet copied, so a copy keeps the row's open or closed state.
        this.expanded = other.expanded;
    }

    public @Nullable String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public @Nullable String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public @Nullable String getDays() {
        return days;
    }

    public void setDays(@Nullable String days) {
        this.days = days;
    }

    public @Nullable Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(@Nullable Integer minutes) {
        this.minutes = minutes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
