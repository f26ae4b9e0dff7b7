/*
 * Holder for router traffic counts with no setters, so its values come from the fifteen-argument
 * constructor or stay null after the empty one. The counts are kept as the router's strings, so
 * units and formatting are whatever the router sent and any sum or comparison needs parsing first.
 * Each period has its own download and upload getter.
 */
package com.torvilor.netgearup.core.model.vo;

/**
 * Traffic meter counts read from the router for today, yesterday, this week, this month and
 * last month: connection time, download and upload, as the router's strings.
 */
public class TrafficMeterStatistics {

    /**
     * Fields are not final, but only the constructors assign them.
     */
    private String todayConnectionTime;
    private String todayDownload;
    private String todayUpload;
    private String yesterdayConnectionTime;
    private String yesterdayDownload;
    private String yesterdayUpload;
    private String weekConnectionTime;
    private String weekDownload;
    private String weekUpload;
    private String monthConnectionTime;
    private String monthDownload;
    private String monthUpload;
    private String lastMonthConnectionTime;
    private String lastMonthDownload;
    private String lastMonthUpload;

    /** No counts yet; every value reads as empty. */
    public TrafficMeterStatistics() {
    }

    /**
     * Fifteen Strings in a fixed order: for each period, today, yesterday, week, month, last
     * month, come connection time, download, upload; for example the eighth argument is
     * weekDownload. Shifting one argument moves every later value into the wrong slot without any
     * compile error.
     */
    public TrafficMeterStatistics(String todayConnectionTime, String todayDownload, String todayUpload,
                                  String yesterdayConnectionTime, String yesterdayDownload, String yesterdayUpload,
                                  String weekConnectionTime, String weekDownload, String weekUpload,
                                  String monthConnectionTime, String monthDownload, String monthUpload,
                                  String lastMonthConnectionTime, String lastMonthDownload, String lastMonthUpload) {
        this.todayConnectionTime = todayConnectionTime;
        this.todayDownload = todayDownload;
        this.todayUpload = todayUpload;
        this.yesterdayConnectionTime = yesterdayConnectionTime;
        this.yesterdayDownload = yesterdayDownload;
        this.yesterdayUpload = yesterdayUpload;
        this.weekConnectionTime = weekConnectionTime;
        this.weekDownload = weekDownload;
        this.weekUpload = weekUpload;
        this.monthConnectionTime = monthConnectionTime;
        this.monthDownload = monthDownload;
        this.monthUpload = monthUpload;
        this.lastMonthConnectionTime = lastMonthConnectionTime;
        this.lastMonthDownload = lastMonthDownload;
        this.lastMonthUpload = lastMonthUpload;
    }

    /**
     * Returns null for an object made with the empty constructor, so callers must check before
     * formatting or parsing.
     */
    public String getTodayDownload() {
        return todayDownload;
    }

    public String getTodayUpload() {
        return todayUpload;
    }

    public String getYesterdayDownload() {
        return yesterdayDownload;
    }

    public String getYesterdayUpload() {
        return yesterdayUpload;
    }

    public String getWeekDownload() {
        return weekDownload;
    }

    public String getWeekUpload() {
        return weekUpload;
    }

    public String getMonthDownload() {
        return monthDownload;
    }

    public String getMonthUpload() {
        return monthUpload;
    }

    public String getLastMonthDownload() {
        return lastMonthDownload;
    }

    public String getLastMonthUpload() {
        return lastMonthUpload;
    }
}
