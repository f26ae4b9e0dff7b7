/*
 * Nests the filtered history in four levels. filteredHistory holds a report list, and each Report
 * has a start string and data. data maps a string key to a map from string key to lists of Time,
 * and each Time holds a sites map of strings. Readers walk these getters in order and must
 * null-check each level.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CircleFilteredHistoryResponse
 */
public class CircleFilteredHistoryResponse extends BaseResModel {

    @SerializedName("filteredHistory")
    private @Nullable ReportModel filteredHistory;

    public @Nullable ReportModel getFilteredHistory() {
        return filteredHistory;
    }

    /**
     * Holds the "report" array.
     */
    public static class ReportModel {

        /**
         * The empty list stays when the report key is absent, since Gson builds this class through
         * its no-argument constructor. An explicit JSON null replaces it, hence the nullable
         * getter.
         */
        @SerializedName("report")
        private @Nullable List<Report> reportList = new ArrayList<>();

        public @Nullable List<Report> getReportList() {
            return reportList;
        }
    }

    public static class Report {

        @SerializedName("start")
        private @Nullable String start = "";

        @SerializedName("data")
        private @Nullable Map<String, HashMap<String, ArrayList<Time>>> data;

        public @Nullable String getStart() {
            return start;
        }

        public @Nullable Map<String, HashMap<String, ArrayList<Time>>> getData() {
            return data;
        }
    }

    public static class Time {

        @SerializedName("sites")
        private @Nullable Map<String, String> sites = new HashMap<>();

        public @Nullable Map<String, String> getSites() {
            return sites;
        }
    }
}
