package com.torvilor.netgearup.core.model.vo.armorthreatcount;

import androidx.annotation.NonNull;

/**
 * Data carried by one point of the score chart: a threat name, its count, the date string of the
 * point and the arrow to show, as an ordinal of Arrow.
 */
public class ThreatWithCount {
    private final String threat;
    private final float count;
    private final String date;
    private final int upDownPosition;

    public enum Arrow {
        UP, DOWN, NEUTRAL
    }

    public ThreatWithCount(@NonNull String threat, float count, @NonNull String date, int upDownPosition) {
        this.threat = threat;
        this.count = count;
        this.date = date;
        this.upDownPosition = upDownPosition;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    public int getUpDownPosition() {
        return upDownPosition;
    }
}
