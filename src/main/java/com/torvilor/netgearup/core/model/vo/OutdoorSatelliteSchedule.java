/*
 * Plain mutable holder for one schedule row: every field has a getter and every field except the
 * MAC address has a setter, so a schedule is made empty and filled field by field. The weekday
 * flags are separate ints rather than one set, so code that reads or writes days must handle All
 * and the seven single days itself. Satellite keeps these objects in a map keyed by Integer, while
 * the index here is a String.
 */
package com.torvilor.netgearup.core.model.vo;

/**
 * One lighting schedule of an outdoor satellite: its index and label, the satellite's MAC, LED
 * brightness, start and end time ("HH:mm"), the days it runs (1 = on; All covers every day) and
 * whether its row is swiped open in the list.
 */
public class OutdoorSatelliteSchedule {

    private String index;
    /**
     * Has no setter, so an object built and filled only through these methods keeps the MAC null.
     */
    private String macAddress;
    private String scheduleLabel;
    /**
     * Brightness and both times are kept as the strings they arrive as; no range or format check
     * is made, so a value like "25:00" is stored unchanged.
     */
    private String lightingLEDsBrightness;
    private String periodStartTime;
    private String periodEndTime;
    /**
     * Setting All to 1 does not change the single-day flags, and clearing a day does not clear
     * All; for example All = 1 with Monday = 0 is a state this class accepts without complaint.
     */
    private int periodWeekDayAll;
    private int periodWeekDaySunday;
    private int periodWeekDayMonday;
    private int periodWeekDayTuesday;
    private int periodWeekDayWednesday;
    private int periodWeekDayThursday;
    private int periodWeekDayFriday;
    private int periodWeekDaySaturday;
    /**
     * Defaults to false, so a newly made schedule starts closed in the list.
     */
    private boolean pinned;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getScheduleLabel() {
        return scheduleLabel;
    }

    public void setScheduleLabel(String scheduleLabel) {
        this.scheduleLabel = scheduleLabel;
    }

    public String getLightingLEDsBrightness() {
        return lightingLEDsBrightness;
    }

    public void setLightingLEDsBrightness(String lightingLEDsBrightness) {
        this.lightingLEDsBrightness = lightingLEDsBrightness;
    }

    public String getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public String getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public int getPeriodWeekDayAll() {
        return periodWeekDayAll;
    }

    public void setPeriodWeekDayAll(int periodWeekDayAll) {
        this.periodWeekDayAll = periodWeekDayAll;
    }

    public int getPeriodWeekDaySunday() {
        return periodWeekDaySunday;
    }

    public void setPeriodWeekDaySunday(int periodWeekDaySunday) {
        this.periodWeekDaySunday = periodWeekDaySunday;
    }

    public int getPeriodWeekDayMonday() {
        return periodWeekDayMonday;
    }

    public void setPeriodWeekDayMonday(int periodWeekDayMonday) {
        this.periodWeekDayMonday = periodWeekDayMonday;
    }

    public int getPeriodWeekDayTuesday() {
        return periodWeekDayTuesday;
    }

    public void setPeriodWeekDayTuesday(int periodWeekDayTuesday) {
        this.periodWeekDayTuesday = periodWeekDayTuesday;
    }

    public int getPeriodWeekDayWednesday() {
        return periodWeekDayWednesday;
    }

    public void setPeriodWeekDayWednesday(int periodWeekDayWednesday) {
        this.periodWeekDayWednesday = periodWeekDayWednesday;
    }

    public int getPeriodWeekDayThursday() {
        return periodWeekDayThursday;
    }

    public void setPeriodWeekDayThursday(int periodWeekDayThursday) {
        this.periodWeekDayThursday = periodWeekDayThursday;
    }

    public int getPeriodWeekDayFriday() {
        return periodWeekDayFriday;
    }

    public void setPeriodWeekDayFriday(int periodWeekDayFriday) {
        this.periodWeekDayFriday = periodWeekDayFriday;
    }

    public int getPeriodWeekDaySaturday() {
        return periodWeekDaySaturday;
    }

    public void setPeriodWeekDaySaturday(int periodWeekDaySaturday) {
        this.periodWeekDaySaturday = periodWeekDaySaturday;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
