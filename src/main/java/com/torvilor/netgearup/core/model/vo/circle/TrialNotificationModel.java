package com.torvilor.netgearup.core.model.vo.circle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * When a remind-me-later notification is due, as the experiment gives it: "day" is a number of
 * days from today or the name of a weekday (any other text means the following day), "time" is
 * "hour:minutes" and "random" the most minutes added at random. initDateAndTime turns day and time
 * into daysCount, hour and minutes.
 */
public class TrialNotificationModel {

    @SerializedName("day")
    private @Nullable String day;

    @SerializedName("time")
    private @Nullable String time;

    @SerializedName("random")
    private int random;

    private transient int daysCount;
    private transient int hour;
    private transient int minutes;

    public int getRandom() {
        return random;
    }

    public int getDaysCount() {
        return daysCount;
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void initDateAndTime(@NonNull Context context) {
        daysCount = getDaysFromToday(context);
        hour = 0;
        minutes = 0;
        if (time != null) {
            String[] parts = time.trim().split(":");
            hour = parseNumber(parts[0], 0);
            if (parts.length > 1) {
                minutes = parseNumber(parts[1], 0);
            }
        }
    }

    private int getDaysFromToday(@NonNull Context context) {
        String dayText = day == null ? "" : day.trim();
        int days = parseNumber(dayText, -1);
        if (days >= 0) {
            return days;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        String[] weekdays = DateFormatSymbols.getInstance(locale).getWeekdays();
        String[] englishWeekdays = DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (int weekday = Calendar.SUNDAY; weekday <= Calendar.SATURDAY; weekday++) {
            if (dayText.equalsIgnoreCase(weekdays[weekday]) || dayText.equalsIgnoreCase(englishWeekdays[weekday])) {
                // The same weekday as today means the one a week later.
                int gap = (weekday - today + 7) % 7;
                return gap == 0 ? 7 : gap;
            }
        }
        return 1;
    }

    private static int parseNumber(@NonNull String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "TrialNotificationModel{" +
                "day='" + day + '\'' +
                ", time='" + time + '\'' +
                ", random=" + random +
                ", daysCount=" + daysCount +
                ", hour=" + hour +
                ", minutes=" + minutes +
                '}';
    }
}
