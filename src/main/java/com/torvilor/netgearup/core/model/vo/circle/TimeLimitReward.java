/*
 * Gson maps one reward entry. date stays the string as sent, and minutes is boxed, so it is null
 * when the key is absent.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Extra minutes granted for a category of a profile on a date.
 */
public class TimeLimitReward {

    @SerializedName("category")
    private @Nullable String category;

    @SerializedName("name")
    private @Nullable String name;

    @SerializedName("minutes")
    private @Nullable Integer minutes;

    @SerializedName("date")
    private @Nullable String date;

    public TimeLimitReward() {
    }

    /**
     * Copies the four fields one by one. Profile's copy constructor calls it for each non-null
     * reward, so a copy's rewards can change without touching the source.
     */
    public TimeLimitReward(@NonNull TimeLimitReward other) {
        this.category = other.category;
        this.name = other.name;
        this.minutes = other.minutes;
        this.date = other.date;
    }

    public @Nullable String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public @Nullable String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public @Nullable Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(@Nullable Integer minutes) {
        this.minutes = minutes;
    }

    public @Nullable String getDate() {
        return date;
    }

    public void setDate(@Nullable String date) {
        this.date = date;
    }
}
