/*
 * Holds a clean-up task's result as a small tree: the outer object carries the task state, the
 * last summary time and a Summary, which in turn holds three nested holders for the overall counts
 * and two per-category figures. No code here assigns any field, so each value is whatever the
 * parser filled in, and a key missing from the input leaves the Summary, the nested objects and
 * the Long null and the numbers at 0. Every class in the tree implements Serializable, which Java
 * serialization needs for the whole tree to pass as one extra.
 */
package com.torvilor.netgearup.core.model.vo;

import java.io.Serializable;

/**
 * Result of an optimizer (clean-up) task on a connected device, parsed from the task's JSON and
 * handed to the report screen as a Serializable extra. Sizes are in bytes.
 */
public class OptimizerData implements Serializable {

    private String taskState;
    /**
     * Boxed, so a missing timestamp reads as null rather than 0, and unboxing it without a check
     * throws a NullPointerException.
     */
    private Long lastSummaryTimestamp;
    private Summary summary;

    public String getTaskState() {
        return taskState;
    }

    public Long getLastSummaryTimestamp() {
        return lastSummaryTimestamp;
    }

    public Summary getSummary() {
        return summary;
    }

    public static class Summary implements Serializable {

        private Statistics statistics;
        private Resolved resolved;
        private ResolvedSize resolvedSize;

        public Statistics getStatistics() {
            return statistics;
        }

        public Resolved getResolved() {
            return resolved;
        }

        public ResolvedSize getResolvedSize() {
            return resolvedSize;
        }
    }

    public static class Statistics implements Serializable {

        private int cleanedIssues;
        /**
         * Cleaned space is a long, so totals beyond the int limit of 2147483647 bytes (about 2
         * GiB) still fit.
         */
        private long cleanedSpace;

        public int getCleanedIssues() {
            return cleanedIssues;
        }

        public long getCleanedSpace() {
            return cleanedSpace;
        }
    }

    public static class Resolved implements Serializable {

        private long chromeCache;

        public long getChromeCache() {
            return chromeCache;
        }
    }

    public static class ResolvedSize implements Serializable {

        private long windowsDangerous;

        public long getWindowsDangerous() {
            return windowsDangerous;
        }
    }
}
