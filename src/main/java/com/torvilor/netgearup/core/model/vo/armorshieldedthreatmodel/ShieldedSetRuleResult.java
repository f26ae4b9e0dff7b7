package com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of setting a threat rule. A status of 0 is success; the exception id names the rule
 * that was created, when there is one.
 */
public class ShieldedSetRuleResult {
    @SerializedName("status")
    private int status;
    @SerializedName("exception_id")
    private String exceptionId;

    public int getStatus() {
        return status;
    }

    @Nullable
    public String getExceptionId() {
        return exceptionId;
    }
}
