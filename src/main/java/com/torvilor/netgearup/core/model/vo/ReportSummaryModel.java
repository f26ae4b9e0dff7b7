package com.torvilor.netgearup.core.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Report of a file or device scan on a connected device, parsed from the scan task's summary (the
 * cloud's names, as the weak-spot scan's Result reads them) and handed to the report screen as a
 * Serializable extra.
 */
public class ReportSummaryModel implements Serializable {

    @SerializedName("task_state")
    private String taskState;
    @SerializedName("last_summary_timestamp")
    private Long lastSummaryTimestamp;
    @SerializedName("last_update")
    private Long lastUpdate;
    private Summary summary;

    public String getTaskState() {
        return taskState;
    }

    public Long getLastSummaryTimestamp() {
        return lastSummaryTimestamp;
    }

    public Long getLastUpdate() {
        return lastUpdate;
    }

    public Summary getSummary() {
        return summary;
    }

    public static class Summary implements Serializable {

        @SerializedName("scanned_items")
        private int scannedItems;
        @SerializedName("files_resolved")
        private int filesResolved;
        @SerializedName("files_unresolved")
        private int filesUnresolved;
        @SerializedName("scanned_apps")
        private int scannedApps;
        @SerializedName("apps_unresolved")
        private int appsUnresolved;

        public int getScannedItems() {
            return scannedItems;
        }

        public int getFilesResolved() {
            return filesResolved;
        }

        public int getFilesUnresolved() {
            return filesUnresolved;
        }

        public int getScannedApps() {
            return scannedApps;
        }

        public int getAppsUnresolved() {
            return appsUnresolved;
        }
    }
}
