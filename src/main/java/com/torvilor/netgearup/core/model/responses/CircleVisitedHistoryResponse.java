/*
 * Maps a visited-history reply onto three nested levels. A PcHistoryModel has a result string and
 * a list of Report entries. Each Report holds descriptive strings and a data map that leads to
 * Time entries, and each Time holds a uid and a map of string lists. Gson matches each field to
 * its @SerializedName key, and @Expose only matters when Gson is configured to skip unexposed
 * fields. Each class prints its whole nested content through toString.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CircleVisitedHistoryResponse
 */
public class CircleVisitedHistoryResponse extends BaseResModel {

    /**
     * Null when the reply has no "visitedHistory" object or setVisitedHistory(null) was called.
     */
    @SerializedName("visitedHistory")
    @Expose
    private PcHistoryModel visitedHistory;

    public @androidx.annotation.Nullable PcHistoryModel getVisitedHistory() {
        return visitedHistory;
    }

    public void setVisitedHistory(@androidx.annotation.Nullable PcHistoryModel visitedHistory) {
        this.visitedHistory = visitedHistory;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels itself PCVisitedHistoryModel rather than with the class name; the nested model
        // prints through its own toString.
        return "PCVisitedHistoryModel{" +
                "visitedHistory=" + visitedHistory +
                '}';
    }

    public static class PcHistoryModel {

        /**
         * Read from the JSON key "report"; it starts as an empty list, but getList returns null
         * after setList(null).
         */
        @SerializedName("report")
        @Expose
        private List<Report> reportList = new ArrayList<>();
        @SerializedName("result")
        @Expose
        private String result = "";

        /**
         * Named getList/setList rather than after reportList; both pass the same list object in
         * and out without copying.
         */
        public @androidx.annotation.Nullable List<Report> getList() {
            return reportList;
        }

        public void setList(@androidx.annotation.Nullable List<Report> list) {
            this.reportList = list;
        }

        public @androidx.annotation.Nullable String getResult() {
            return result;
        }

        public void setResult(@androidx.annotation.Nullable String result) {
            this.result = result;
        }

        @NonNull
        @Override
        public String toString() {
            return "PcHistoryModel{" +
                    "reportList=" + reportList +
                    ", result='" + result + '\'' +
                    '}';
        }
    }

    public static class Report {

        @SerializedName("user")
        @Expose
        @NonNull
        private String user = "";
        @SerializedName("type")
        @Expose
        @NonNull
        private String type = "";
        @SerializedName("start")
        @Expose
        private String start = "";
        @SerializedName("time")
        @Expose
        @NonNull
        private String time = "";

        @SerializedName("direction")
        @Expose
        @NonNull
        private String direction = "";

        @SerializedName("withCategory")
        @Expose
        @NonNull
        private String withCategory = "";

        @SerializedName("subtype")
        @Expose
        @NonNull
        private String subtype = "";


        /**
         * A two-level map that ends in lists of Time, reached as data.get(k1).get(k2).get(0). JSON
         * object keys become the map keys, and the field stays null when "data" is absent.
         */
        @SerializedName("data")
        @Expose
        private Map<String, HashMap<String, ArrayList<Time>>> data;

        public @androidx.annotation.Nullable String getStart() {
            return start;
        }

        public void setStart(@androidx.annotation.Nullable String start) {
            this.start = start;
        }


        public @androidx.annotation.Nullable Map<String, HashMap<String, ArrayList<Time>>> getData() {
            return data;
        }

        public void setData(@androidx.annotation.Nullable Map<String, HashMap<String, ArrayList<Time>>> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints every field, including the six that have no getters, with data shown through
            // the maps' own toString.
            return "Report{" +
                    "user='" + user + '\'' +
                    ", type='" + type + '\'' +
                    ", start='" + start + '\'' +
                    ", time='" + time + '\'' +
                    ", direction='" + direction + '\'' +
                    ", withCategory='" + withCategory + '\'' +
                    ", subtype='" + subtype + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    public static class Time {
        @SerializedName("uid")
        @Expose
        private String uid;
        @SerializedName("sites")
        @Expose
        private Map<String, ArrayList<String>> sites = new HashMap<>();


        public @androidx.annotation.Nullable String getUid() {
            return uid;
        }

        public void setUid(@androidx.annotation.Nullable String uid) {
            this.uid = uid;
        }

        public @androidx.annotation.Nullable Map<String, ArrayList<String>> getSites() {
            return sites;
        }

        public void setSites(@androidx.annotation.Nullable Map<String, ArrayList<String>> sites) {
            this.sites = sites;
        }

        @NonNull
        @Override
        public String toString() {
            return "Time{" +
                    "uid='" + uid + '\'' +
                    ", sites=" + sites +
                    '}';
        }
    }
}
