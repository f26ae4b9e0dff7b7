package com.torvilor.netgearup.core.model.vo.weakspotthreats;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One vulnerability of a scan summary: its type and, for CVE items, the CWE types it falls under.
 */
public class SummaryItem implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("cwe_type")
    private List<String> cweType;

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public List<String> getCweType() {
        return cweType;
    }
}
