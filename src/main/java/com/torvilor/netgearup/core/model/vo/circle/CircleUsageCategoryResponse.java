/*
 * Gson maps a category usage response onto three nested levels. The response holds one ReportModel
 * under "categoriesUsage", and that model holds the "report" list. Each Report has a "start"
 * string and a flat string-to-string "data" map. Callers walk getCategoriesUsage, then
 * getReportList, then getStart and getData, and each of these getters is marked nullable.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.responses.BaseResModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CircleUsageCategoryResponse
 */
public class CircleUsageCategoryResponse extends BaseResModel {

    @SerializedName("categoriesUsage")
    private @Nullable ReportModel categoriesUsage;

    public @Nullable ReportModel getCategoriesUsage() {
        return categoriesUsage;
    }

    /**
     * Holds the "report" array.
     */
    public static class ReportModel {

        /**
         * Starts empty, so a report object with no "report" key gives an empty list rather than
         * null.
         */
        @SerializedName("report")
        private @Nullable List<Report> reportList = new ArrayList<>();

        public @Nullable List<Report> getReportList() {
            return reportList;
        }
    }

    public static class Report {

        /**
         * Starts as the empty string, so a report parsed without "start" reads "" rather than
         * null.
         */
        @SerializedName("start")
        private @Nullable String start = "";

        @SerializedName("data")
        private @Nullable Map<String, String> data;

        public @Nullable String getStart() {
            return start;
        }

        public @Nullable Map<String, String> getData() {
            return data;
        }
    }
}
