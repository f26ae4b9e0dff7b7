/*
 * Shows a router's stored speed test history either as a list of recent results or as a line chart
 * of daily upload and download averages, chosen by a setting held by the parent SpeedTestActivity.
 * Loading is driven by lifecycle callbacks: onResume and setMenuVisibility post updateHistory,
 * which reads the rows for the router's serial number from DatabaseManager into a full list and a
 * capped display list. It then rebuilds the adapter on the UI thread and switches the visible
 * views in updateHistoryUI. The chart path sorts graph points by date, fills days without data
 * with extra axis labels, and rebuilds xAxisLabel, which the x axis formatter reads by index.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SpeedTestData;
import com.torvilor.netgearup.core.model.SpeedTestHistoryGraphData;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.SpeedTestUtil;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Create fragment for fetching speed test history of a router and its display
 */
public class SpeedTestHistoryFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * Every row read for the router, uncapped; the graph is built from this list, and it is
     * cleared and refilled on each load.
     */
    private final ArrayList<SpeedTestData> speedTestDataFullDb = new ArrayList<>();

    private RecyclerView recyclerView;
    /**
     * Recreated on every updateHistory call, so it always wraps the speedTestDataList that is
     * current at that moment.
     */
    private SpeedTestHistoryAdapter speedTestHistoryAdapter;
    private LinearLayout llHeading, rltvGraph;
    /**
     * Set in onCreate by casting getActivity(), so the host must be a SpeedTestActivity; every
     * load path checks it for null first.
     */
    protected @Nullable SpeedTestActivity parentActivity;
    private TextView txtNoData;
    private LineChart lineChartUploadDownload;
    @NonNull
    private ArrayList<SpeedTestData> speedTestDataList = new ArrayList<>();
    @NonNull
    private List<SpeedTestHistoryGraphData> speedTestDataGraph = new ArrayList<>();
    @NonNull
    protected ArrayList<String> xAxisLabel = new ArrayList<>();
    private View viewDivider;
    private LinearLayout llDownload, llUpload, llSpeedTest;
    /**
     * Set by onPause and cleared by the next onResume, so a resume that follows a pause skips the
     * refresh.
     */
    private boolean isPaused;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity = (SpeedTestActivity) getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed_test_history, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        viewDivider = view.findViewById(R.id.view_divider);
        llHeading = view.findViewById(R.id.ll_heading);
        rltvGraph = view.findViewById(R.id.rltv_graph);
        txtNoData = view.findViewById(R.id.tv_no_data);
        llDownload = view.findViewById(R.id.ll_down_load_legend);
        llUpload = view.findViewById(R.id.ll_up_load_legend);
        llSpeedTest = view.findViewById(R.id.ll_speedtest);
        LinearLayout llGraph = view.findViewById(R.id.ll_graph);
        if (parentActivity != null) {
            // The graph area takes two fifths of the screen height, e.g. a 2000 px screen gives an
            // 800 px graph.
            llGraph.getLayoutParams().height = ActivityUtils.getDisplayScreenHeight(parentActivity) * 2 / 5;
            llGraph.invalidate();

            // The list only gets a layout manager when the parent activity is known.
            LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity);
            recyclerView.setLayoutManager(layoutManager);
        }

        lineChartUploadDownload = view.findViewById(R.id.line_chart_upload_download);
        lineChartUploadDownload.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The chart can ask for positions outside the label list, such as the 0.1 margin
                // past the last index; those get an empty label. Other values are truncated to an
                // index, so 2.6 reads label 2.
                if (value < 0 || value >= xAxisLabel.size()) {
                    return "";
                } else {
                    return xAxisLabel.get((int) value);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (parentActivity != null && !isPaused) {
            // Posting to a Handler on the main looper runs the load after onResume has returned
            // rather than inside it; true marks a refresh, so the graph is not set up again.
            new Handler().post(() -> updateHistory(true));
        }
        // Cleared here so that the pause after this resume is the only one that can suppress a
        // refresh.
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && parentActivity != null) {
            // Only a change to visible triggers a load, and it passes false so initGraphView sets
            // up axes and data.
            new Handler().post(() -> updateHistory(false));
        }
    }

    private void initGraphView() {
        // Both listener callbacks in this class are empty, so selecting a point has no effect
        // beyond the chart's own highlight.
        lineChartUploadDownload.setOnChartValueSelectedListener(this);

        lineChartUploadDownload.setDrawGridBackground(false);

        // Builds and sorts speedTestDataGraph before initialiseChart reads it.
        getSpeedTestGraphData();

        initialiseXAxis(lineChartUploadDownload);
        initialiseYAxis(lineChartUploadDownload);

        if (parentActivity != null) {
            // A true chart flag means that series is hidden, matching the negation in
            // upDateGraphView. Neither flag set shows both series, only download set shows upload,
            // and only upload set shows download. With both set, only a log line is written and
            // initialiseChart is not called here.
            if (parentActivity.localStorageModel.getChartUpload() || parentActivity.localStorageModel.getChartDownLoad()) {
                if (!Boolean.TRUE.equals(parentActivity.localStorageModel.getChartUpload())) {
                    initialiseChart(lineChartUploadDownload, true, false);
                } else if (!parentActivity.localStorageModel.getChartDownLoad()) {
                    initialiseChart(lineChartUploadDownload, false, true);
                } else {
                    NtgrLogger.ntgrLog("SpeedTestHistoryFragment", "No action required");
                }
            } else {
                initialiseChart(lineChartUploadDownload, true, true);
            }
        }
    }

    private void upDateGraphView() {
        getSpeedTestGraphData();
        if (parentActivity != null) {
            // The stored flags mark hidden series, so they are negated to get the show flags.
            setDataUpload(lineChartUploadDownload, !parentActivity.localStorageModel.getChartUpload(), !parentActivity.localStorageModel.getChartDownLoad(), speedTestDataGraph);
        }
    }

    private void getHistoryDataFromDb() {
        // Clear first so repeated loads don't pile up rows. The list the adapter shows is
        // emptied too.
        speedTestDataFullDb.clear();
        speedTestDataList.clear();
        try {
            if (parentActivity != null) {
                String serialNo = parentActivity.routerStatusModel.getSerialNumber();
                // With no serial number both lists stay empty, which leads updateHistoryUI to its
                // no-data branch.
                if (!TextUtils.isEmpty(serialNo)) {
                    DatabaseManager databaseManager = DatabaseManager.getInstance(parentActivity);
                    if (databaseManager.checkSpeedTestData(serialNo)) {
                        speedTestDataFullDb.addAll(DatabaseManager.getInstance(parentActivity).getSpeedTestData(serialNo));
                        // The shown list is a copy, so the 50-row trim below does not limit
                        // what the graph is built from.
                        speedTestDataList = new ArrayList<>(speedTestDataFullDb);
                        if (speedTestDataList.size() > 50) {
                            // Keeps the first 50 rows in the order the database returns them, e.g.
                            // 73 rows leave rows 0 to 49.
                            speedTestDataList.subList(50, speedTestDataList.size()).clear();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only logged; the lists keep whatever was added before it.
            NtgrLogger.ntgrLog("SpeedTestHistoryFragment", "getHistoryDataFromDb -> Exception" + e.getMessage(), e);
        }
    }

    public void updateHistory(boolean isRefreshCall) {
        // The database read runs on the calling thread, which is the main thread for the posted
        // callers in this class.
        getHistoryDataFromDb();
        if (parentActivity != null) {
            parentActivity.runOnUiThread(() -> {
                // Refresh calls skip graph setup; updateHistoryUI then redraws the graph only if
                // it already has points.
                if (!isRefreshCall) {
                    initGraphView();
                }
                // A new adapter is needed because getHistoryDataFromDb may have replaced
                // speedTestDataList with a new list object.
                speedTestHistoryAdapter = new SpeedTestHistoryAdapter(speedTestDataList);
                recyclerView.setAdapter(speedTestHistoryAdapter);
                updateHistoryUI(isRefreshCall);
            });
        }
    }

    public void updateHistoryUI(boolean isRefreshCall) {
        if (parentActivity != null) {
            // Chart mode hides the list; the no-data text is left to setDataUpload, which sets it
            // when drawing.
            if (parentActivity.localStorageModel.getHistorySettingChart()) {
                viewDivider.setVisibility(View.GONE);
                llHeading.setVisibility(View.GONE);
                rltvGraph.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // On a refresh the graph is redrawn only if speedTestDataGraph was filled by an
                // earlier setup; otherwise the chart keeps what it last drew.
                if (!speedTestDataGraph.isEmpty() && isRefreshCall) {
                    upDateGraphView();
                }
            } else if (!speedTestDataList.isEmpty()) {
                txtNoData.setVisibility(View.GONE);
                viewDivider.setVisibility(View.VISIBLE);
                llHeading.setVisibility(View.VISIBLE);
                rltvGraph.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // Guards calls to this public method made before updateHistory has created an
                // adapter.
                if (speedTestHistoryAdapter == null) {
                    speedTestHistoryAdapter = new SpeedTestHistoryAdapter(speedTestDataList);
                    recyclerView.setAdapter(speedTestHistoryAdapter);
                }
                speedTestHistoryAdapter.notifyDataSetChanged();
            } else {
                // List mode with no rows: the graph stays hidden and only the no-data text shows.
                rltvGraph.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onValueSelected(@NonNull Entry e, @NonNull Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    public enum AverageData {
        UPLOAD,
        DOWNLOAD,
        PING
    }

    private void initialiseXAxis(@NonNull LineChart charts) {
        XAxis xAxis = charts.getXAxis();
        // Starting at 0 with granularity 1 puts ticks only on whole indices, which line up with
        // the day labels.
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(getResources().getColor(R.color.black));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(getResources().getColor(R.color.black));
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black));
        xAxis.setGranularity(1f);

    }

    private void initialiseYAxis(@NonNull LineChart charts) {
        YAxis yAxis = charts.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisLineColor(getResources().getColor(R.color.black));
        yAxis.setTextColor(getResources().getColor(R.color.black));
        yAxis.setGridColor(getResources().getColor(R.color.black));
        yAxis.setDrawZeroLine(true);
        yAxis.setAxisMinimum(0f);
        yAxis.setTextSize(12f);
        // Together with the zero minimum, the left axis always starts at 0 whatever the data.
        yAxis.setStartAtZero(true);

        YAxis lineRight = charts.getAxisRight();
        // Only the left axis is used; the right one is turned off.
        lineRight.setEnabled(false);
    }

    private void initialiseChart(@NonNull LineChart lineChart, boolean isUploadShow, boolean isDownloadShow) {

        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        Legend legend = lineChart.getLegend();
        legend.setTextColor(getResources().getColor(R.color.white));
        // The built-in legend is off; the layout's own legend views are shown or hidden by
        // showLegendContent instead.
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);

        // Data is set after the touch and legend settings so the first drawing uses them.
        setDataUpload(lineChart, isUploadShow, isDownloadShow, speedTestDataGraph);
        lineChart.setExtraOffsets(5f, 15f, 20f, 5f);
    }

    private void setDataUpload(@NonNull LineChart chart, boolean isUploadShow, boolean isDownloadShow, @Nullable List<SpeedTestHistoryGraphData> historyGraphData) {
        // Labels are rebuilt from scratch so that label positions match the entry indices of this
        // drawing.
        xAxisLabel.clear();
        ArrayList<Entry> yValuesUpload = new ArrayList<>();
        ArrayList<Entry> yValuesDownload = new ArrayList<>();

        if (historyGraphData != null && !historyGraphData.isEmpty()) {

            DateTime startTimeStamp = DateUtils.getDateTimeFromString2(historyGraphData.get(0).getDate());
            DateTime endTimeStamp = DateUtils.getDateTimeFromString2(historyGraphData.get(historyGraphData.size() - 1).getDate());
            // Whole days between the first and last graph points; the list must already be sorted
            // oldest first.
            int numberOfDays = Days.daysBetween(startTimeStamp, endTimeStamp).getDays();

            // Always show at least a week on the x axis
            if (numberOfDays < 7) {
                // Widens short spans to a seven-day window ending on the last date. For points on
                // day 4 and day 6 of a week, numberOfDays is 2, so the start moves back to day 0.
                startTimeStamp = endTimeStamp.minusDays(6);
            }


            // index is the x position and rises by one for every labelled day, filled or empty.
            int index = 0;
            for (SpeedTestHistoryGraphData aHistoryData : historyGraphData) {
                // Add labels for the days without data
                while (startTimeStamp.plusDays(index).isBefore(DateUtils.getDateTimeFromString2(aHistoryData.getDate()))) {
                    prepareXAxisLabel(startTimeStamp.plusDays(index).toString(getString(R.string.date_format)));
                    index++;
                }
                if (isUploadShow) {
                    // Entries are created only for the series being shown; the other list stays
                    // empty.
                    yValuesUpload.add(new Entry(index, aHistoryData.getAverageUpload()));
                }
                if (isDownloadShow) {
                    yValuesDownload.add(new Entry(index, aHistoryData.getAverageDownload()));
                }
                prepareXAxisLabel(aHistoryData.getDate());
                index++;
            }
            // After the loop index is one past the last x, so the axis ends 0.1 beyond the last
            // point, e.g. 6.1 in the example.
            chart.getXAxis().setAxisMaximum(index - 1 + 0.1f);
            // Scrolls the view so the newest day is in sight.
            chart.moveViewToX(index - 1.0f);

            showLegendContent(View.VISIBLE);

            // The y maximum comes from SpeedTestUtil and depends only on which series are shown,
            // not on the values plotted.
            float maxLimit = SpeedTestUtil.getYAxisMaxValue(isUploadShow, isDownloadShow);
            chart.getAxisLeft().setAxisMaximum(maxLimit);
            // Both data sets are always built, but only the ones being shown are passed to
            // LineData below.
            LineDataSet setUpload = new LineDataSet(yValuesUpload, null);
            LineDataSet setDownload = new LineDataSet(yValuesDownload, null);
            if (isUploadShow) {
                setUpload.setLineWidth(1.5f);
                setUpload.setCircleRadius(4f);
                setUpload.setCircleHoleColor(getResources().getColor(R.color.insight));
                setUpload.setDrawValues(false);

                setUpload.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                setUpload.setColor(getResources().getColor(R.color.insight));
                setUpload.setCircleColors(getResources().getColor(R.color.insight));
                // A highlight colour of 0 is fully transparent, so a selected point gets no
                // visible highlight line.
                setUpload.setHighLightColor(0);
            }

            if (isDownloadShow) {
                setDownload.setLineWidth(1.5f);
                setDownload.setCircleRadius(4f);
                setDownload.setCircleHoleColor(getResources().getColor(R.color.dark_blue));
                setDownload.setDrawValues(false);
                setDownload.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                setDownload.setColor(getResources().getColor(R.color.dark_blue));
                setDownload.setCircleColors(getResources().getColor(R.color.dark_blue));
                setDownload.setHighLightColor(0);
            }
            // Every combination of the two show flags gets its own LineData; with neither set no
            // data is given to the chart.
            if (isDownloadShow && isUploadShow) {
                LineData data = new LineData(setUpload, setDownload);
                chart.setData(data);
            } else if (isUploadShow) {
                LineData data = new LineData(setUpload);
                chart.setData(data);

            } else if (isDownloadShow) {
                LineData data = new LineData(setDownload);
                chart.setData(data);
            } else {
                NtgrLogger.ntgrLog("SpeedTestHistoryFragment", "No action required");
            }
            txtNoData.setVisibility(View.GONE);
        } else {
            // No History
            chart.setNoDataText("");
            // With no graph points the chart's own empty text is cleared so that only txtNoData
            // shows.
            txtNoData.setVisibility(View.VISIBLE);
            showLegendContent(View.GONE);
        }
        chart.invalidate();
        // At most seven x units are visible at once; older days are reached by dragging.
        chart.setVisibleXRangeMaximum(7);
    }

    private void showLegendContent(int visibility) {
        // These three views act as the legend and are shown or hidden together.
        llDownload.setVisibility(visibility);
        llUpload.setVisibility(visibility);
        llSpeedTest.setVisibility(visibility);
    }

    private void getSpeedTestGraphData() {

        // Without a serial number speedTestDataGraph keeps its previous contents.
        if (parentActivity != null && !TextUtils.isEmpty(parentActivity.routerStatusModel.getSerialNumber())) {
            // Built from speedTestDataFullDb, which holds every stored row, not just the 50
            // shown in the list.
            speedTestDataGraph = SpeedTestUtil.getGraphList(parentActivity, speedTestDataFullDb);
            // Sort by date, oldest first
            Collections.sort(speedTestDataGraph, (o1, o2) -> {
                // Dates are parsed again on every comparison; equal dates compare as 0.
                DateTime date1 = DateUtils.getDateTimeFromString2(o1.getDate());
                DateTime date2 = DateUtils.getDateTimeFromString2(o2.getDate());
                if (date1.isBefore(date2)) {
                    return -1;
                } else if (date1.isEqual(date2)) {
                    return 0;
                } else {
                    return 1;
                }
            });

        }
    }

    private void prepareXAxisLabel(@NonNull String Date) {
        // Labels drop the year, and a label that is already present is not added a second time.
        String dateStamp = DateUtils.updateDateFormatByRemovingYear(Date);
        if (!xAxisLabel.contains(dateStamp)) {
            xAxisLabel.add(dateStamp);
        }
    }

    private class SpeedTestHistoryAdapter extends RecyclerView.Adapter<SpeedTestHistoryAdapter.ViewHolder> {
        /**
         * Holds the list it was built with, not the fragment's field, so later replacements of
         * that field do not reach this adapter.
         */
        private List<SpeedTestData> speedTestDataList;

        public SpeedTestHistoryAdapter(@NonNull List<SpeedTestData> users) {
            speedTestDataList = users;
        }

        // Usually involves inflating a layout from XML and returning the holder
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflate the custom layout
            View contactView = inflater.inflate(R.layout.row_speed_test_history, parent, false);

            // Return a new holder instance
            return new ViewHolder(contactView);
        }

        // Involves populating data into the item through holder
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // Get the data model based on position
            SpeedTestData data = speedTestDataList.get(position);

            // Set item views based on your views and data model
            if (data.getTimestamp() != null) {
                // SPANNABLE keeps the colour span set in getFormattedTimeData.
                viewHolder.tvDateTime.setText(getFormattedTimeData(data.getTimestamp()), TextView.BufferType.SPANNABLE);
            }

            // Unparseable values become 0 and are shown with two decimals, e.g. "12.345" shows as
            // 12.35 and a bad value as 0.00.
            viewHolder.tvUploadSpeed.setText(String.format(Locale.getDefault(), "%.02f", StringUtils.parseFloat(data.getUpload(), 0f)));
            viewHolder.tvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.02f", StringUtils.parseFloat(data.getDownload(), 0f)));
            // Ping is rounded to a whole number, e.g. "23.6" shows as 24.
            viewHolder.tvPing.setText(String.valueOf(Math.round(StringUtils.parseFloat(data.getLatency(), 0f))));
        }

        // Return the total count of items
        @Override
        public int getItemCount() {
            return speedTestDataList.size();
        }

        @NonNull
        private Spannable getFormattedTimeData(@NonNull String timeStamp) {
            // SpeedTestUtil builds the text; the last eight characters are then drawn in a lighter
            // colour.
            String formattedTimeString = SpeedTestUtil.getBStHistoryTime(parentActivity, timeStamp);
            Spannable spannable = new SpannableString(formattedTimeString);
            if (parentActivity != null) {
                // The span covers the final eight characters, e.g. characters 12 to 19 of a
                // 20-character string; without a parent activity no colour is applied.
                spannable.setSpan(new ForegroundColorSpan(parentActivity.getResources().getColor(R.color.textColorMediumLight)), formattedTimeString.length() - 8, formattedTimeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            protected final TextView tvDateTime;
            protected final TextView tvDownloadSpeed;
            protected final TextView tvUploadSpeed;
            protected final TextView tvPing;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Each row view is looked up once here and reused when the holder is rebound.
                tvDateTime = itemView.findViewById(R.id.tv_date_time);
                tvDownloadSpeed = itemView.findViewById(R.id.tv_download_speed);
                tvUploadSpeed = itemView.findViewById(R.id.tv_upload_speed);
                tvPing = itemView.findViewById(R.id.tv_ping);
            }

        }
    }
}
