/*
 * Orders history rows. compareTo compares start, then time, then sites, and each comparison uses
 * String.compareTo with null read as "". currentSwipeState is carried with the row but takes no
 * part in the order.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;

/**
 * One visited or filtered site of a history report: the report start, the time of the visit and
 * the site. Ordered by start, then time, then site.
 */
public class CircleHistoryData implements Comparable<CircleHistoryData> {

    private @Nullable String start;
    private @Nullable String time;
    private @Nullable String sites;
    /**
     * Not used by compareTo, so rows that differ only in swipe state compare as 0.
     */
    private @Nullable CircleSwipeBaseFragment.SwipeState currentSwipeState;

    public CircleHistoryData(@Nullable String start, @Nullable String time, @Nullable String sites) {
        this.start = start;
        this.time = time;
        this.sites = sites;
    }

    public @Nullable String getTime() {
        return time;
    }

    public @Nullable String getSites() {
        return sites;
    }

    public void setCurrentSwipeState(@Nullable CircleSwipeBaseFragment.SwipeState currentSwipeState) {
        this.currentSwipeState = currentSwipeState;
    }

    @Override
    public int compareTo(@NonNull CircleHistoryData other) {
        // For example, with equal starts and times "09:05" and "10:00", the time comparison gives
        // '0' < '1', a negative result, so the first row sorts earlier. sites is compared only
        // when both earlier keys tie.
        int result = compare(start, other.start);
        if (result == 0) {
            result = compare(time, other.time);
        }
        if (result == 0) {
            result = compare(sites, other.sites);
        }
        return result;
    }

    private static int compare(@Nullable String first, @Nullable String second) {
        // Null counts as "", so it sorts with the empty string and before any non-empty value. The
        // comparison is case-sensitive, so "Z" sorts before "a".
        return (first == null ? "" : first).compareTo(second == null ? "" : second);
    }
}
