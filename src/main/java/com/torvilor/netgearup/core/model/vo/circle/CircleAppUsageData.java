/*
 * A usage row that is set at construction and exposes only getters. The copy constructor gives a
 * second row holding the same values.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Usage of one app by a profile: the app id, its site and the daily average time.
 */
public class CircleAppUsageData {

    private @Nullable String appId;
    private @Nullable String sites;
    private @Nullable String dailyAverage;

    public CircleAppUsageData(@Nullable String appId, @Nullable String sites, @Nullable String dailyAverage) {
        this.appId = appId;
        this.sites = sites;
        this.dailyAverage = dailyAverage;
    }

    /**
     * Copies the three String references. Strings are immutable, so the copy and the original
     * cannot affect each other.
     */
    public CircleAppUsageData(@NonNull CircleAppUsageData other) {
        this.appId = other.appId;
        this.sites = other.sites;
        this.dailyAverage = other.dailyAverage;
    }

    public @Nullable String getAppId() {
        return appId;
    }

    public @Nullable String getSites() {
        return sites;
    }

    public @Nullable String getDailyAverage() {
        return dailyAverage;
    }
}
