package com.torvilor.netgearup.core.model.vo;

/**
 * The phone's own time zone, in the form the router takes it: whole hours of the offset, the
 * minutes left over, and whether daylight saving is in use.
 */
public class TimeZone {

    private final int timeZoneOffsetInt;
    private final int timeZoneOffsetMin;
    private final boolean dayLightSavingOn;

    public TimeZone() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        int offsetMinutes = zone.getRawOffset() / 60000;
        timeZoneOffsetInt = offsetMinutes / 60;
        timeZoneOffsetMin = Math.abs(offsetMinutes % 60);
        dayLightSavingOn = zone.useDaylightTime();
    }

    public int getTimeZoneOffsetInt() {
        return timeZoneOffsetInt;
    }

    public int getTimeZoneOffsetMin() {
        return timeZoneOffsetMin;
    }

    public boolean isDayLightSavingOn() {
        return dayLightSavingOn;
    }
}
