package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.SpeedTestData;
import com.torvilor.netgearup.core.model.SpeedTestHistoryGraphData;
import com.torvilor.netgearup.core.utils.armormodule.DateParse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Speed test helpers: times of results, the daily averages of the history graph and its axes.
 */
public class SpeedTestUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** Axis maximum (Mbps) with download shown, with only upload shown, and for scores. */
    private static final float DOWNLOAD_AXIS_MAX = 1000f;
    private static final float UPLOAD_AXIS_MAX = 500f;
    private static final float SCORE_AXIS_STEP = 10f;

    protected SpeedTestUtil() {
        throw new UnsupportedOperationException();
    }

    private static long toMillis(@Nullable String timestamp) {
        long time = StringUtils.parseLong(timestamp, 0L);
        return time > 0 && time < 100000000000L ? time * 1000 : time;
    }

    /** "MMM d, yyyy | hh:mm a" of a result; the time is the last 8 characters. */
    @NonNull
    public static String getBStHistoryTime(@Nullable Context context, @Nullable String timestamp) {
        return new SimpleDateFormat("MMM d, yyyy | hh:mm a", Locale.getDefault()).format(new Date(toMillis(timestamp)));
    }

    @NonNull
    public static String getManualSpeedTestTime(@Nullable Context context, @Nullable String timestamp) {
        return new SimpleDateFormat("MMM d, yyyy 'at' hh:mm a", Locale.getDefault()).format(new Date(toMillis(timestamp)));
    }

    /** Now minus the given number of days, in milliseconds. */
    public static long getMilliSecOfDays(int days) {
        return System.currentTimeMillis() - days * DAY_MILLIS;
    }

    /** Milliseconds of an old result stored as a date and a time of day in the given zone; 0 if unreadable. */
    public static long getSpeedTestTimeStamp(@Nullable Context context, @Nullable String date, @Nullable String time, @NonNull TimeZone timeZone) {
        if (date == null || time == null) {
            return 0;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "MM/dd/yy hh:mm a", "MM/dd/yyyy HH:mm"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(timeZone);
            format.setLenient(false);
            try {
                return format.parse(date.trim() + " " + time.trim()).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }

    /** The digits of a speed field ("50 Mbps" gives "50"; "" when it has none). */
    @NonNull
    public static String getParsedSpeedData(@Nullable EditText editText) {
        String text = editText != null ? editText.getText().toString().trim() : "";
        return text.replaceAll("[^0-9]", "");
    }

    /** Results grouped by day ("MM/dd/yy"), oldest first, each with its averages and count. */
    @NonNull
    public static List<SpeedTestHistoryGraphData> getGraphList(@Nullable Context context, @Nullable List<SpeedTestData> results) {
        Map<String, SpeedTestHistoryGraphData> days = new LinkedHashMap<>();
        if (results == null) {
            return new ArrayList<>();
        }
        List<SpeedTestData> sorted = new ArrayList<>(results);
        sorted.sort((a, b) -> Long.compare(toMillis(a.getTimestamp()), toMillis(b.getTimestamp())));
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
        for (SpeedTestData result : sorted) {
            String day = dayFormat.format(new Date(toMillis(result.getTimestamp())));
            SpeedTestHistoryGraphData data = days.get(day);
            if (data == null) {
                data = new SpeedTestHistoryGraphData();
                data.setDate(day);
                days.put(day, data);
            }
            int n = data.getDataNumberCount();
            data.setAverageUpload((data.getAverageUpload() * n + StringUtils.parseFloat(result.getUpload(), 0f)) / (n + 1));
            data.setAverageDownload((data.getAverageDownload() * n + StringUtils.parseFloat(result.getDownload(), 0f)) / (n + 1));
            data.setAverageLatency((data.getAverageLatency() * n + StringUtils.parseFloat(result.getLatency(), 0f)) / (n + 1));
            data.setDataNumberCount(n + 1);
        }
        return new ArrayList<>(days.values());
    }

    public static float getYAxisMaxValue(boolean isUploadShow, boolean isDownloadShow) {
        return isDownloadShow || !isUploadShow ? DOWNLOAD_AXIS_MAX : UPLOAD_AXIS_MAX;
    }

    /** The score rounded up to the next ten, at least ten. */
    public static float getYAxisMaxValue(float maxValue) {
        return Math.max(SCORE_AXIS_STEP, (float) Math.ceil(maxValue / SCORE_AXIS_STEP) * SCORE_AXIS_STEP);
    }

    /** "Mon d - Mon d, yyyy" between two dates; "" when either is missing. */
    @NonNull
    public static String graphRangeValue(@Nullable DateParse start, @Nullable DateParse end) {
        if (start == null || end == null) {
            return "";
        }
        return start.getMonthName() + " " + start.getDate() + " - " + end.getMonthName() + " " + end.getDate() + ", " + end.getYear();
    }
}
