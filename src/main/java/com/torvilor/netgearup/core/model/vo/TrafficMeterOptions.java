/*
 * Mutable holder built with all five settings at once and then changed field by field through its
 * setters. All values stay Strings in the router's form; nothing here checks ranges, so a restart
 * hour of "24" or a limit that is not a number is stored as given.
 */
package com.torvilor.netgearup.core.model.vo;

/**
 * The router's traffic meter settings as the router reports them: control option, monthly
 * limit and the day, hour and minute the counter restarts.
 */
public class TrafficMeterOptions {

    private String controlOption;
    private String monthlyLimit;
    private String restartHour;
    private String restartMinute;
    private String restartDay;

    /**
     * The restart parts come hour, minute, then day; as all five are Strings, swapped arguments
     * compile without any error.
     */
    public TrafficMeterOptions(String controlOption, String monthlyLimit, String restartHour, String restartMinute, String restartDay) {
        this.controlOption = controlOption;
        this.monthlyLimit = monthlyLimit;
        this.restartHour = restartHour;
        this.restartMinute = restartMinute;
        this.restartDay = restartDay;
    }

    public String getControlOption() {
        return controlOption;
    }

    public String getMonthlyLimit() {
        return monthlyLimit;
    }

    public String getRestartHour() {
        return restartHour;
    }

    public String getRestartMinute() {
        return restartMinute;
    }

    public String getRestartDay() {
        return restartDay;
    }

    public void setControlOption(String controlOption) {
        this.controlOption = controlOption;
    }

    public void setMonthlyLimit(String monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public void setRestartHour(String restartHour) {
        this.restartHour = restartHour;
    }

    public void setRestartMinute(String restartMinute) {
        this.restartMinute = restartMinute;
    }

    public void setRestartDay(String restartDay) {
        this.restartDay = restartDay;
    }
}
