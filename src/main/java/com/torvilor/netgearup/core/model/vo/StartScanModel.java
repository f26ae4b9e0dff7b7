package com.torvilor.netgearup.core.model.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a start/poll of a device security scan; only the task state is read.
 */
public class StartScanModel {

    @SerializedName("taskState")
    private String taskState;

    public String getTaskState() {
        return taskState;
    }
}
