/*
 * Adds the filters list to the base fields. A missing filters key leaves it null, which callers
 * must handle before iterating.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.vo.circle.Filter;

import java.util.List;

/**
 * FiltersResponse
 */
public class FiltersResponse extends BaseResModel {

    @SerializedName("filters")
    private @Nullable List<Filter> filters;

    public @Nullable List<Filter> getFilters() {
        return filters;
    }
}
