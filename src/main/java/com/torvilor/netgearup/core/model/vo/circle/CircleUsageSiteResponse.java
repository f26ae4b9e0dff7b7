/*
 * Gson maps a site usage response in the same shape as the category one, under "sitesUsage". There
 * is one ReportModel, it holds the "report" list, and each Report has a "start" string and a
 * "data" map.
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
 * CircleUsageSiteResponse
 */
public class CircleUsageSiteResponse extends BaseResModel {

    @SerializedName("sitesUsage")
    private @Nullable ReportModel sitesUsage;

    public @Nullable ReportModel getSitesUsage() {
        return sitesUsage;
    }

    /**
     * Holds the "report" array.
     */
    public static class ReportModel {

        @SerializedName("report")
        private @Nullable List<Report> reportList = new ArrayList<>();

        public @Nullable List<Report> getReportList() {
            return reportList;
        }
    }

    public static class Report {

        @SerializedName("start")
        private @Nullable String start = "";

        /**
         * One level deeper than the category report: each key maps to its own string-to-string
         * HashMap, so a reader needs two lookups to reach a value.
         */
        @SerializedName("data")
        private @Nullable Map<String, HashMap<String, String>> data;

        public @Nullable String getStart() {
            return start;
        }

        public @Nullable Map<String, HashMap<String, String>> getData() {
            return data;
        }
    }
}
