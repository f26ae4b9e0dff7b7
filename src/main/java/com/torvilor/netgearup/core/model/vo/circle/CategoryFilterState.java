/*
 * Adds the category id under the JSON key "category" to the state of FilterState. Gson reads and
 * writes it along with any fields of that superclass.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The filter state of a category in a profile.
 */
public class CategoryFilterState extends FilterState {

    @SerializedName("category")
    private @Nullable String category;

    public @Nullable String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }
}
