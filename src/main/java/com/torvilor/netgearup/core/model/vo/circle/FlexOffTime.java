/*
 * Gson maps one off-time entry of a profile. The start, end and days values stay the strings the
 * JSON holds and are not parsed here. The copy constructor lets Profile's copy constructor give
 * each copy its own entries.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * An off time or bed time of a profile: from start to end on the given days.
 */
public class FlexOffTime {

    @SerializedName("id")
    private @Nullable String id;

    @SerializedName("name")
    private @Nullable String name;

    @SerializedName("type")
    private @Nullable String type;

    @SerializedName("start")
    private @Nullable String start;

    @SerializedName("end")
    private @Nullable String end;

    @SerializedName("days")
    private @Nullable String days;

    /**
     * A primitive, so a missing key reads as false; there is no setter, so the value only comes
     * from JSON or a copy.
     */
    @SerializedName("enabled")
    private boolean enabled;

    public FlexOffTime() {
    }

    /**
     * Copies all seven fields one by one. They are strings and a boolean, so later setter calls on
     * the copy leave the source unchanged.
     */
    public FlexOffTime(@NonNull FlexOffTime other) {
        this.id = other.id;
        this.name = other.name;
        this.type = other.type;
        this.start = other.start;
        this.end = other.end;
        this.days = other.days;
        this.enabled = other.enabled;
    }

    public @Nullable String getId() {
        return id;
    }

    public @Nullable String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public @Nullable String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public @Nullable String getStart() {
        return start;
    }

    public void setStart(@Nullable String start) {
        this.start = start;
    }

    public @Nullable String getEnd() {
        return end;
    }

    public void setEnd(@Nullable String end) {
        this.end = end;
    }

    public @Nullable String getDays() {
        return days;
    }

    public void setDays(@Nullable String days) {
        this.days = days;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
