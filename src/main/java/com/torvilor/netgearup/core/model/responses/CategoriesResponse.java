/*
 * Adds the categories list to the base fields. Gson leaves it null when the key is missing, so
 * getCategories needs a null check.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.Category;

import java.util.List;

/**
 * CategoriesResponse
 */
public class CategoriesResponse extends BaseResModel {

    @SerializedName("categories")
    private @Nullable List<Category> categories;

    public @Nullable List<Category> getCategories() {
        return categories;
    }
}
