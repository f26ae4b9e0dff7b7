/*
 * Immutable holder for a day of month, month number, year and month name, as returned by
 * DateUtils.getDateTimeFromString; the chart tooltip joins month, day and year into its date
 * label.
 */
package com.torvilor.netgearup.core.utils.armormodule;

import androidx.annotation.NonNull;

public class DateParse {

    private final int date;
    private final int month;
    private final int year;
    private final String monthName;

    public DateParse(int date, int month, int year, @NonNull String monthName) {
        this.date = date;
        this.month = month;
        this.year = year;
        this.monthName = monthName;
    }

    public int getDate() {
        return date;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @NonNull
    public String getMonthName() {
        return monthName;
    }
}
