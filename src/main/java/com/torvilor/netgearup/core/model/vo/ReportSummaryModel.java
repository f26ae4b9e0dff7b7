package com.torvilor.netgearup.core.model.vo;

import java.io.Serializable;

/**
 * Report of a file or device scan on a connected device, parsed from the scan task's JSON and
 * handed to the report screen as a Serializable extra.
 */
public class ReportSummaryModel implements Serializable {

    private String taskState;
    private Long lastSummaryTimestamp;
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

        private int scannedItems;
        private int filesResolved;
        private int filesUnresolved;
        private int scannedApps;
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
