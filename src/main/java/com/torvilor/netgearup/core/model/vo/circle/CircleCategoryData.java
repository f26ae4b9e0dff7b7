/*
 * One category's usage row. The three strings come from the constructor, and sitesList is set only
 * when copying. There are no setters, so rows change only by being copied.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage of one category by a profile: the time spent and the sites visited in it.
 */
public class CircleCategoryData {

    private @Nullable String category;
    private @Nullable String categoryId;
    private @Nullable String time;
    private @Nullable List<CircleHistoryData> sitesList;

    public CircleCategoryData(@Nullable String category, @Nullable String categoryId, @Nullable String time) {
        this.category = category;
        this.categoryId = categoryId;
        this.time = time;
    }

    public CircleCategoryData(@NonNull CircleCategoryData other) {
        this.category = other.category;
        this.categoryId = other.categoryId;
        this.time = other.time;
        // Makes a new list, so adding or removing entries on the copy leaves the original's list
        // alone. The CircleHistoryData entries inside it are still shared. A null list stays null.
        this.sitesList = other.sitesList == null ? null : new ArrayList<>(other.sitesList);
    }

    public @Nullable String getCategory() {
        return category;
    }

    public @Nullable String getCategoryId() {
        return categoryId;
    }

    public @Nullable String getTime() {
        return time;
    }

    public @Nullable List<CircleHistoryData> getSitesList() {
        return sitesList;
    }
}
