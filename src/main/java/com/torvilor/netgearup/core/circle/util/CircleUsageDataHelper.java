/*
 * Builds the data behind a profile's usage bar chart: which day, week or month periods to request,
 * whether cached usage is older than an hour, and how many days an average divides by. Category
 * and app responses become per-period lists plus a per-period total, held in three sorted maps
 * keyed by period start timestamp text. The maps are saved to and reloaded from the database as
 * JSON. The request planning and placeholder checks read the category map, so a database load or
 * parse must fill it first. The chart methods configure the bar chart, set its labels and axis
 * range, and set its bars.
 */
package com.torvilor.netgearup.core.circle.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CircleCategoryData;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageFragment.UsageFilterType;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Usage data of a profile for the usage screen: which periods to request, the parsed category,
 * app and total usage per period (keyed by the period's start timestamp), the stored copy in the
 * database, and the bar chart.
 */
public class CircleUsageDataHelper {
    private static final String TAG = "CircleUsageDataHelper";
    /**
     * One hour, after which isFilterTimeStampExpired treats a fetch as stale.
     */
    private static final long DATA_VALIDITY_MILLIS = 60L * 60 * 1000;

    /**
     * Picks the divisor in getTotalNumberOfDays: TOTAL_AVERAGE spans every bar of the filter,
     * CURRENT only the selected period.
     */
    public enum AverageType {
        TOTAL_AVERAGE, CURRENT
    }

    /** One usage request: start "day" (days back from today), number of days, start date text. */
    public static class RequestParameter {
        /**
         * Whole days from the period start back to today, as text; "0" for a period starting
         * today.
         */
        private final String day;
        private final String nDay;
        private final String startDate;
        /**
         * False only for a past month whose data is already in the category map, so it can be
         * served from storage.
         */
        private final boolean hitAPi;

        public RequestParameter(@NonNull String day, @NonNull String nDay, @NonNull String startDate, boolean hitAPi) {
            this.day = day;
            this.nDay = nDay;
            this.startDate = startDate;
            this.hitAPi = hitAPi;
        }

        @NonNull
        public String getDay() {
            return day;
        }

        @NonNull
        public String getnDay() {
            return nDay;
        }

        @NonNull
        public String getStartDate() {
            return startDate;
        }

        public boolean isHitAPi() {
            return hitAPi;
        }
    }

    @Nullable
    private Map<String, String> apiCategoryMap;
    @Nullable
    private Map<String, String> apiAppsMap;
    /**
     * Keys are start timestamps as text, and the TreeMap orders them as strings; that matches time
     * order while all keys have the same number of digits.
     */
    @NonNull
    private SortedMap<String, List<CircleCategoryData>> circleCategoryUsageStoredDataList = new TreeMap<>();
    @NonNull
    private SortedMap<String, List<CircleAppUsageData>> circleAppUsageStoredDataList = new TreeMap<>();
    /**
     * Per-period sum of the category values, as text; this is what the bar heights come from.
     */
    @NonNull
    private SortedMap<String, String> graphData = new TreeMap<>();
    @NonNull
    private String selectedXAxisLabel = "";

    public CircleUsageDataHelper(@Nullable Map<String, String> apiCategoryMap, @Nullable Map<String, String> apiAppsMap) {
        this.apiCategoryMap = apiCategoryMap;
        this.apiAppsMap = apiAppsMap;
    }

    @Nullable
    public Map<String, String> getApiCategoryMap() {
        return apiCategoryMap;
    }

    public void setApiCategoryMap(@Nullable Map<String, String> apiCategoryMap) {
        this.apiCategoryMap = apiCategoryMap;
    }

    public void setApiAppsMap(@Nullable Map<String, String> apiAppsMap) {
        this.apiAppsMap = apiAppsMap;
    }

    @NonNull
    public SortedMap<String, List<CircleCategoryData>> getCircleCategoryUsageStoredDataList() {
        return circleCategoryUsageStoredDataList;
    }

    @NonNull
    public SortedMap<String, List<CircleAppUsageData>> getCircleAppUsageStoredDataList() {
        return circleAppUsageStoredDataList;
    }

    @NonNull
    public SortedMap<String, String> getGraphData() {
        return graphData;
    }

    @NonNull
    public String getSelectedXAxisLabel() {
        return selectedXAxisLabel;
    }

    public void setSelectedXAxisLabel(@Nullable String selectedXAxisLabel) {
        // Null is stored as "" so the getter can keep its non-null contract.
        this.selectedXAxisLabel = selectedXAxisLabel != null ? selectedXAxisLabel : "";
    }

    // ---------------------------------------------------------------- periods

    private static int daysBetween(@NonNull Calendar from, @NonNull Calendar to) {
        // Rounds instead of truncating so a day made 23 or 25 hours long by a clock change still
        // counts as one: 23h / 24h = 0.958, which rounds to 1. The result is negative when to is
        // before from.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24.0 * 60 * 60 * 1000));
    }

    @NonNull
    private static Calendar today() {
        // Local midnight of the current day, so every period start built from it falls on a
        // midnight and differences between such values are whole days.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * One request a bar, oldest first: days for DAILY, weeks for WEEKLY, months for MONTHLY. A past
     * month already stored is not requested again.
     */
    @NonNull
    public List<RequestParameter> initializeCircleUsageFromDataBase(@NonNull Activity activity, @NonNull UsageFilterType filter) {
        List<RequestParameter> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.circle_start_date_format_mm_dd_yyyy), Locale.getDefault());
        // The filter's numeric value is used as the number of bars, one request per bar.
        int bars = filter.getUSAGE_FILTER_TYPE();
        // Counting i down makes the list oldest first; i == 0 is always the current period.
        for (int i = bars - 1; i >= 0; i--) {
            Calendar start = today();
            int nDay;
            if (filter == UsageFilterType.MONTHLY) {
                start.set(Calendar.DAY_OF_MONTH, 1);
                start.add(Calendar.MONTH, -i);
                // The current month runs up to today: on the 14th, 13 days since the 1st plus one
                // gives 14. A past month uses its full length, for example 28 for a 28-day
                // February.
                nDay = i == 0 ? daysBetween(start, today()) + 1 : start.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else if (filter == UsageFilterType.WEEKLY) {
                // Week i ends 7*i days ago and starts six days before that: i = 0 covers the six
                // days before today plus today, and i = 1 covers 13 days ago through 7 days ago.
                start.add(Calendar.DAY_OF_YEAR, -(7 * i + 6));
                nDay = 7;
            } else {
                start.add(Calendar.DAY_OF_YEAR, -i);
                nDay = 1;
            }
            String startDate = format.format(start.getTime());
            // Looks the period up by its start in milliseconds, as text, the same key form the
            // maps use.
            boolean stored = circleCategoryUsageStoredDataList.containsKey(String.valueOf(start.getTimeInMillis()));
            // Every daily and weekly request hits the API, as does the current month; a past month
            // does only when nothing is stored for it.
            boolean hit = filter != UsageFilterType.MONTHLY || i == 0 || !stored;
            list.add(new RequestParameter(String.valueOf(daysBetween(start, today())), String.valueOf(nDay), startDate, hit));
        }
        NtgrLogger.ntgrLog(TAG, "initializeCircleUsageFromDataBase " + filter + " requests " + list.size());
        return list;
    }

    /** A period with no stored usage gets an empty placeholder so the bars stay complete. */
    public boolean isFakeMonthlyDataRequired(@Nullable String timeStamp) {
        // Null or empty timestamps give false, so only a real period key with no category list
        // needs a placeholder.
        return !TextUtils.isEmpty(timeStamp) && !circleCategoryUsageStoredDataList.containsKey(timeStamp);
    }

    /** True when the profile's usage of the filter was fetched more than an hour ago, or never. */
    public boolean isFilterTimeStampExpired(@NonNull UsageFilterType filter, @NonNull Profile profile) {
        Timestamp timestamp;
        if (filter == UsageFilterType.MONTHLY) {
            timestamp = profile.getUsageDataMonthlyTimeStamp();
        } else if (filter == UsageFilterType.WEEKLY) {
            timestamp = profile.getUsageDataWeeklyTimeStamp();
        } else {
            timestamp = profile.getUsageDataDailyTimeStamp();
        }
        // A missing timestamp means never fetched, so it counts as expired. Exactly one hour old
        // is still valid because the comparison is strict.
        return timestamp == null || System.currentTimeMillis() - timestamp.getTime() > DATA_VALIDITY_MILLIS;
    }

    /**
     * Days an average divides by. Daily is one per bar for TOTAL_AVERAGE or 1, weekly is seven per
     * bar or 7, and monthly is counted from the calendar.
     */
    public int getTotalNumberOfDays(@NonNull Activity activity, @NonNull AverageType type, @NonNull UsageFilterType filter, @Nullable String selectedTimeStamp) {
        if (filter == UsageFilterType.DAILY) {
            return type == AverageType.TOTAL_AVERAGE ? filter.getUSAGE_FILTER_TYPE() : 1;
        }
        if (filter == UsageFilterType.WEEKLY) {
            return type == AverageType.TOTAL_AVERAGE ? 7 * filter.getUSAGE_FILTER_TYPE() : 7;
        }
        Calendar start = today();
        if (type == AverageType.TOTAL_AVERAGE) {
            start.set(Calendar.DAY_OF_MONTH, 1);
            start.add(Calendar.MONTH, -(filter.getUSAGE_FILTER_TYPE() - 1));
            // Counts from the 1st of the oldest shown month through today, inclusive: with three
            // bars, today on the 10th and two earlier months of 31 and 30 days, that is 61 + 1 + 9
            // = 71... daysBetween gives 70 and adding one makes 71.
            return daysBetween(start, today()) + 1;
        }
        // A blank or unparsable selected timestamp parses to 0 and leaves start at today.
        long time = StringUtils.parseLong(selectedTimeStamp, 0L);
        if (time > 0) {
            start.setTimeInMillis(time);
        }
        Calendar monthEnd = (Calendar) start.clone();
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        // For a month-start timestamp, a finished month returns its last day number, such as 30,
        // and the running month returns the days elapsed including today.
        return monthEnd.before(today()) ? monthEnd.get(Calendar.DAY_OF_MONTH) : daysBetween(start, today()) + 1;
    }

    // ---------------------------------------------------------------- parsing and storage

    /**
     * Turns the responses (period start timestamp to category minutes, and to app usage fields)
     * into the usage lists and the total per period, and stores them unless a request failed.
     */
    public void parseCircleUsageData(@NonNull Activity activity, @NonNull Map<String, HashMap<String, HashMap<String, String>>> sitesData,
                                     @NonNull Map<String, HashMap<String, String>> categoryData, @NonNull String profileId,
                                     @NonNull UsageFilterType filter, boolean isApiFailed) {
        for (Map.Entry<String, HashMap<String, String>> period : categoryData.entrySet()) {
            List<CircleCategoryData> categories = new ArrayList<>();
            int total = 0;
            if (period.getValue() != null) {
                for (Map.Entry<String, String> category : period.getValue().entrySet()) {
                    // The display name comes from apiCategoryMap when it has the key; otherwise
                    // the raw key is shown.
                    String name = apiCategoryMap != null && apiCategoryMap.containsKey(category.getKey()) ? apiCategoryMap.get(category.getKey()) : category.getKey();
                    categories.add(new CircleCategoryData(name, category.getKey(), category.getValue()));
                    // Values that do not parse as integers add 0 to the total but keep their entry
                    // in the list.
                    total += StringUtils.parseInt(category.getValue(), 0);
                }
            }
            // Largest usage first; unparsable times sort as 0, at the end.
            categories.sort((a, b) -> Integer.compare(StringUtils.parseInt(b.getTime(), 0), StringUtils.parseInt(a.getTime(), 0)));
            // Replaces any earlier list for the same period; periods missing from this response
            // keep what the map already held.
            circleCategoryUsageStoredDataList.put(period.getKey(), categories);
            graphData.put(period.getKey(), String.valueOf(total));
        }
        for (Map.Entry<String, HashMap<String, HashMap<String, String>>> period : sitesData.entrySet()) {
            List<CircleAppUsageData> apps = new ArrayList<>();
            if (period.getValue() != null) {
                for (Map.Entry<String, HashMap<String, String>> app : period.getValue().entrySet()) {
                    // A null field map is read as empty, so that app's sites and average become
                    // null.
                    Map<String, String> fields = app.getValue() != null ? app.getValue() : new HashMap<>();
                    apps.add(new CircleAppUsageData(app.getKey(), fields.get("sites"), fields.get("dailyAverage")));
                }
            }
            circleAppUsageStoredDataList.put(period.getKey(), apps);
        }
        // A failed request still updates the maps in memory but keeps the partial result out of
        // the database. The saved copy is the whole map, including entries from earlier loads,
        // filed under the filter's numeric value.
        if (!isApiFailed) {
            Gson gson = new Gson();
            DatabaseManager.getInstance(activity).insetCircleUsageData(gson.toJson(circleAppUsageStoredDataList), gson.toJson(circleCategoryUsageStoredDataList),
                    gson.toJson(graphData), profileId, String.valueOf(filter.getUSAGE_FILTER_TYPE()));
        }
        NtgrLogger.ntgrLog(TAG, "parseCircleUsageData " + filter + " periods " + graphData.size() + " failed " + isApiFailed);
    }

    /** Reads the stored copy (as written by parseCircleUsageData) back into the usage maps. */
    public void parseDBUsageDataToPOJO(@Nullable String usageApps, @Nullable String usageCategory, @Nullable String usageGraph, @NonNull UsageFilterType filter) {
        Gson gson = new Gson();
        Type appsType = new TypeToken<TreeMap<String, List<CircleAppUsageData>>>() { }.getType();
        Type categoryType = new TypeToken<TreeMap<String, List<CircleCategoryData>>>() { }.getType();
        Type graphType = new TypeToken<TreeMap<String, String>>() { }.getType();
        try {
            // Empty text gives an empty map; a JSON "null" parses to null and falls back the same
            // way.
            SortedMap<String, List<CircleAppUsageData>> apps = TextUtils.isEmpty(usageApps) ? null : gson.fromJson(usageApps, appsType);
            SortedMap<String, List<CircleCategoryData>> categories = TextUtils.isEmpty(usageCategory) ? null : gson.fromJson(usageCategory, categoryType);
            SortedMap<String, String> graph = TextUtils.isEmpty(usageGraph) ? null : gson.fromJson(usageGraph, graphType);
            // Assignment waits until all three strings have parsed, so a syntax error never leaves
            // one map new and another old.
            circleAppUsageStoredDataList = apps != null ? apps : new TreeMap<>();
            circleCategoryUsageStoredDataList = categories != null ? categories : new TreeMap<>();
            graphData = graph != null ? graph : new TreeMap<>();
        } catch (JsonSyntaxException e) {
            NtgrLogger.ntgrLog(TAG, "parseDBUsageDataToPOJO " + filter + ": " + e.getMessage());
            circleAppUsageStoredDataList = new TreeMap<>();
            circleCategoryUsageStoredDataList = new TreeMap<>();
            graphData = new TreeMap<>();
        }
    }

    // ---------------------------------------------------------------- chart

    @NonNull
    private static String format(@NonNull String pattern, @Nullable String timeStamp) {
        // An unparsable timestamp becomes 0, which formats as the epoch in the device's time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(StringUtils.parseLong(timeStamp, 0L)));
    }

    @NonNull
    public String getXAxisDailyDate(@NonNull Context context, @Nullable String timeStamp) {
        // Abbreviated day of the week in the default locale.
        return format("EEE", timeStamp);
    }

    @NonNull
    public String getXAxisWeeklyDate(@NonNull Context context, @Nullable String timeStamp, int index) {
        // Month and day of the period start; the index argument does not change the text.
        return format("MMM d", timeStamp);
    }

    @NonNull
    public String getXAxisMonthlyDate(@NonNull Context context, @Nullable String timeStamp) {
        // Abbreviated month name of the period start.
        return format("MMM", timeStamp);
    }

    /**
     * One-time chart setup, then a refreshChart call so labels and the axis maximum are in place
     * on the first draw.
     */
    public void initializeChart(@NonNull Context context, @NonNull BarChart chart, @NonNull List<String> xAxisLabel, float yAxisMax, int totalTime,
                                @NonNull UsageFilterType filter) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole bar indexes, which IndexAxisValueFormatter maps to
        // entries of xAxisLabel.
        xAxis.setGranularity(1f);
        refreshChart(context, chart, xAxisLabel, yAxisMax, totalTime, filter);
    }

    public void refreshChart(@NonNull Context context, @NonNull BarChart chart, @NonNull List<String> xAxisLabel, float yAxisMax, int totalTime,
                             @NonNull UsageFilterType filter) {
        // Bar x values are indexes into xAxisLabel, so entries should use x from 0 to size - 1.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));
        // At least one label even when the list is empty.
        chart.getXAxis().setLabelCount(Math.max(1, xAxisLabel.size()));
        // A floor of 1 keeps the axis range valid when every total is 0.
        chart.getAxisLeft().setAxisMaximum(Math.max(1f, yAxisMax));
        chart.invalidate();
    }

    public void setBarChartData(@NonNull Context context, @NonNull BarChart chart, @NonNull List<BarEntry> entries, @NonNull int[] colors,
                                @NonNull UsageFilterType filter) {
        // The dataset gets its own list; the entry objects themselves are shared with the caller.
        BarDataSet dataSet = new BarDataSet(new ArrayList<>(entries), "");
        List<Integer> colorList = new ArrayList<>();
        for (int color : colors) {
            colorList.add(color);
        }
        dataSet.setColors(colorList);
        dataSet.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData data = new BarData(dataSets);
        // Bars take half of each index step, leaving equal gaps between them.
        data.setBarWidth(0.5f);
        chart.setData(data);
        // Without invalidate, the new data would not be drawn until the chart redraws for another
        // reason.
        chart.invalidate();
    }
}
