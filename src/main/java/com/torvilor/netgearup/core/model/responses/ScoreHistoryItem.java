package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.model.SecurityScoreModel;

import java.util.List;

/**
 * One entry of the security score history. resultantString and lastObjectString are not in the
 * JSON; the score log fills them by comparing an entry with the one before it.
 */
public class ScoreHistoryItem {

    @SerializedName("date")
    private long date;

    @SerializedName("totalScore")
    private @Nullable String totalScore;

    @SerializedName("scoreByCriteria")
    private @Nullable List<Object> scoreByCriteria;

    private @Nullable SecurityScoreModel resultantString;

    private @Nullable String lastObjectString;

    public long getDate() {
        return date;
    }

    public @Nullable String getTotalScore() {
        return totalScore;
    }

    public @Nullable List<Object> getScoreByCriteria() {
        return scoreByCriteria;
    }

    public @Nullable SecurityScoreModel getResultantString() {
        return resultantString;
    }

    public @Nullable String getLastObjectString() {
        return lastObjectString;
    }

    public void setResultantString(@Nullable SecurityScoreModel resultantString) {
        this.resultantString = resultantString;
    }

    public void setLastObjectString(@Nullable String lastObjectString) {
        this.lastObjectString = lastObjectString;
    }
}
