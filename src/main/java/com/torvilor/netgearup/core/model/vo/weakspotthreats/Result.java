package com.torvilor.netgearup.core.model.vo.weakspotthreats;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a device's vulnerability scan: the task state ("idle" when no scan runs), the time of
 * the last update and of the last summary, and one summary item per vulnerability found.
 */
public class Result implements Serializable {
    @SerializedName("task_state")
    private String taskState;
    @SerializedName("last_update")
    private long lastUpdate;
    @SerializedName("last_summary_timestamp")
    private long lastSummaryTimestamp;
    @SerializedName("summary")
    private List<SummaryItem> summary;

    @Nullable
    public String getTaskState() {
        return taskState;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public long getLastSummaryTimestamp() {
        return lastSummaryTimestamp;
    }

    @Nullable
    public List<SummaryItem> getSummary() {
        return summary;
    }
}
