/*
 * One data point of a speed-test history graph: a date label with average upload, download and
 * latency, plus a count. equals and hashCode look only at the date, ignoring case, so hash-based
 * collections treat two points with the same date as the same entry.
 */
package com.torvilor.netgearup.core.model;

import androidx.annotation.NonNull;

public class SpeedTestHistoryGraphData {
    private String date;
    private float averageUpload;
    private float averageDownload;
    private float averageLatency;
    private int dataNumberCount;

    /**
     * date starts as "" rather than null, so equals and hashCode can run on a fresh instance
     * without a null check.
     */
    public SpeedTestHistoryGraphData() {
        this.date = "";
        this.averageUpload = 0;
        this.averageDownload = 0;
        this.averageLatency = 0;
        this.dataNumberCount = 0;
    }

    public float getAverageLatency() {
        return averageLatency;
    }

    public void setAverageLatency(float averageLatency) {
        this.averageLatency = averageLatency;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    public float getAverageUpload() {
        return averageUpload;
    }

    public void setAverageUpload(float averageUpload) {
        this.averageUpload = averageUpload;
    }

    public float getAverageDownload() {
        return averageDownload;
    }

    public void setAverageDownload(float averageDownload) {
        this.averageDownload = averageDownload;
    }

    public int getDataNumberCount() {
        return dataNumberCount;
    }

    public void setDataNumberCount(int dataNumberCount) {
        this.dataNumberCount = dataNumberCount;
    }

    /**
     * Equality ignores the averages and the count, so points for "2024-Mon" and "2024-MON" would
     * be equal even with different speeds.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Check if obj is an instance of SpeedTestHistoryGraphData or not
        // "null instanceof [type]" also returns false
        if (!(obj instanceof SpeedTestHistoryGraphData)) {
            return false;
        }
        // typecast obj to SpeedTestHistoryGraphData so that we can compare data members
        SpeedTestHistoryGraphData c = (SpeedTestHistoryGraphData) obj;
        // Compare the data members and return accordingly
        return this.date.equalsIgnoreCase(c.date);
    }

    @Override
    public int hashCode() {
        // Must agree with the case-insensitive equals. Mapping each char through upper then lower
        // case gives chars that equalsIgnoreCase treats as equal the same code, so "Mon" and "MON"
        // both hash like "mon" under the usual 31 * h + c string formula.
        int h = 0;
        for (int i = 0; i < date.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(date.charAt(i)));
        }
        return h;
    }
}
