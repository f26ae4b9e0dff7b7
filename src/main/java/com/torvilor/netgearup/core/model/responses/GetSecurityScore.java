/*
 * Gson reads scoreHistory into a LinkedList of ScoreHistoryItem in the JSON's order. A missing key
 * leaves the getter returning null.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * GetSecurityScore
 */
public class GetSecurityScore extends BaseResModel {

    @SerializedName("scoreHistory")
    private @Nullable LinkedList<ScoreHistoryItem> scoreHistory;

    public @Nullable LinkedList<ScoreHistoryItem> getScoreHistory() {
        return scoreHistory;
    }
}
