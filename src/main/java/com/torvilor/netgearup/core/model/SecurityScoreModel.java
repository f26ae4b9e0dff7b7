/*
 * Serializable record of one security score entry: a type, a weight, a raw score, a state, two
 * string ids, a priority and a calculated score, plus a pinned flag. The class computes nothing
 * itself; calScore and every other value are whatever callers pass in or set.
 */
package com.torvilor.netgearup.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class SecurityScoreModel implements Serializable {
    private String type;
    private int weight;
    private double score;
    private int state;
    private String strIdScoreUp;
    private String strIdScoreDown;
    private int priority;
    /**
     * Stored apart from score; nothing here derives one from the other.
     */
    private double calScore;
    /**
     * Not a constructor argument, so it starts false until setPinned is called.
     */
    private boolean pinned;

    /**
     * Sets every field except pinned.
     */
    public SecurityScoreModel(@NonNull String type, int weight, double score, int state, @NonNull String strIdScoreUp, @NonNull String strIdScoreDown, int priority, double calScore) {
        this.type = type;
        this.weight = weight;
        this.score = score;
        this.state = state;
        this.strIdScoreUp = strIdScoreUp;
        this.strIdScoreDown = strIdScoreDown;
        this.priority = priority;
        this.calScore = calScore;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Nullable
    public String getStrIdScoreUp() {
        return strIdScoreUp;
    }

    public void setStrIdScoreUp(@NonNull String strIdScoreUp) {
        this.strIdScoreUp = strIdScoreUp;
    }

    @Nullable
    public String getStrIdScoreDown() {
        return strIdScoreDown;
    }

    public void setStrIdScoreDown(@NonNull String strIdScoreDown) {
        this.strIdScoreDown = strIdScoreDown;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getCalScore() {
        return calScore;
    }

    public void setCalScore(double calScore) {
        this.calScore = calScore;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only type, weight, score, state and the two string ids; priority, calScore and
        // pinned are left out.
        return "SecurityScoreModel{" +
                "type='" + type + '\'' +
                ", weight=" + weight +
                ", score=" + score +
                ", state=" + state +
                ", strIdScoreUp='" + strIdScoreUp + '\'' +
                ", strIdScoreDown='" + strIdScoreDown + '\'' +
                '}';
    }

    /**
     * Reads the flag that only setPinned changes after construction.
     */
    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
