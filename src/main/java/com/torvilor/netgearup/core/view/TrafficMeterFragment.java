package com.torvilor.netgearup.core.view;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

/**
 * Fragment for Traffic meter graph with 2 cases
 * TOTAL_FRAGMENT for displaying Total Data Transferred graph and AVERAGE_FRAGMENT for displaying Average Daily Usage graph.
 */

public class TrafficMeterFragment extends Fragment {

    //Constants to differentiate fragment
    public static final int TOTAL_FRAGMENT = 0, AVERAGE_FRAGMENT = 1;
    private boolean isAverage;
    @NonNull
    protected ArrayList<Integer> colors = new ArrayList<>();

    /**
     *  Factory method to get new instance of {@link TrafficMeterFragment}
     * @param fragmentType type of fragment to create
     * @return returns {@link TrafficMeterFragment} instance
     */
    @NonNull
    public static TrafficMeterFragment newInstance(int fragmentType) {
        TrafficMeterFragment fragment = new TrafficMeterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", fragmentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to the total chart, so only an explicit AVERAGE_FRAGMENT
        // type selects the average chart.
        isAverage = getArguments() != null && getArguments().getInt("fragmentType") == AVERAGE_FRAGMENT;
        NtgrLogger.ntgrLog("TrafficMeterFragment"," onCreate() isAverage: "+isAverage);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traffic_meter, container, false);

        if(!isAverage) {
            TextView title = view.findViewById(R.id.graph_title);
            title.setText(R.string.data_transferred1);
        }

        BarChart mBarChart = view.findViewById(R.id.chart);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setTouchEnabled(false);
        // Leaves room below the axis for the second label line drawn by CustomXAxisRenderer.
        mBarChart.setExtraBottomOffset(20f);
        mBarChart.setDrawValueAboveBar(true);
        setUpMPChart(mBarChart, isAverage);

        return view;
    }

    /**
     * Initialise x axis, y axis, custom renderers for those axes, initialise data for the chart and also other chart initialisations are done here
     * @param mBarChart chart for representing data
     * @param isAverage true if it is for average data fragment otherwise false
     */
    private void setUpMPChart(@NonNull BarChart mBarChart, boolean isAverage) {
        NtgrLogger.ntgrLog("TrafficMeterFragment"," setUpMPChart() called");
        if(getActivity() != null) {
            // The host must be a TrafficMeterActivity or this cast throws. Without an attached
            // activity the chart is left with no data.
            TrafficMeterActivity act = (TrafficMeterActivity) getActivity();
            initialiseXAxis(mBarChart, act, isAverage);
            initialiseYAxis(mBarChart, act);
            mBarChart.setXAxisRenderer(new CustomXAxisRenderer(mBarChart.getViewPortHandler(),
                    mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
            mBarChart.setRenderer(new BarChartCustomRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));
            BarData data = getData(act, isAverage);
            mBarChart.setData(data);
            mBarChart.getLegend().setEnabled(false);
            mBarChart.setFitBars(true);
            mBarChart.invalidate();
        }
    }

    /**
     * Initialise the y axis for representing axis text and axis lines etc
     * @param mBarChart chart for representing data
     * @param act       activity for getting resources
     */
    private void initialiseYAxis(@NonNull BarChart mBarChart, @NonNull TrafficMeterActivity act) {
        NtgrLogger.ntgrLog("TrafficMeterFragment"," initialiseYAxis() called");
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setAxisLineColor(act.getResources().getColor(R.color.black));
        leftAxis.setTextColor(act.getResources().getColor(R.color.black));
        leftAxis.setTextSize(11f);
        // Bars start from zero instead of an automatically chosen minimum.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Initialise x axis for representing axis text and axis lines etc
     * @param mBarChart chart for representing data
     * @param act       activity for getting resources
     * @param isAverage true if it is for average data fragment otherwise false
     */
    private void initialiseXAxis(@NonNull BarChart mBarChart, @NonNull TrafficMeterActivity act, boolean isAverage) {
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(act.getResources().getColor(R.color.black));
        xAxis.setTextColor(act.getResources().getColor(R.color.black));
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextSize(11f);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(3);

        ArrayList<String> labels = new ArrayList<>();
        String format = " ";
        // Every space in these labels becomes " \n", so CustomXAxisRenderer draws them on separate
        // lines. For example, "A B" becomes "A \nB". Only the first two lines are drawn, so a
        // label with two spaces loses its last word.
        String replaceWith = " \n";
        String weekText = act.getString(R.string.traffic_meter_statistics_week);
        String monthText = act.getString(R.string.traffic_meter_statistics_mnth);
        String lmonthText = act.getString(R.string.traffic_meter_statistics_lmnth);
        String week = weekText.replace(format, replaceWith);
        String month = monthText.replace(format, replaceWith);
        String lmonth = lmonthText.replace(format, replaceWith);
        if (!isAverage) {
            // The total chart has five bars (today, yesterday, week, month, last month), while the
            // average chart has only the last three.
            xAxis.setLabelCount(5);
            labels.add(act.getString(R.string.traffic_meter_statistics_label_today));
            labels.add(act.getString(R.string.traffic_meter_statistics_label_yesterday));
        }
        labels.add(week);
        labels.add(month);
        labels.add(lmonth);
        NtgrLogger.ntgrLog("TrafficMeterFragment"," initialiseXAxis() called");
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

    }

    /**
     * Method for creating data with color
     * @param act       activity whose data is fetched
     * @param isAverage true if it is for average data fragment otherwise false
     * @return data along with color information
     */
    @NonNull
    private BarData getData(@NonNull TrafficMeterActivity act, boolean isAverage) {

        ArrayList<BarEntry> values = new ArrayList<>();
        if (!isAverage) {
            for (int i = 0; i < 5; i++) {
                values.add(new BarEntry(i, act.getValue(i)));

            }
        } else {
            for (int i = 0; i < 3; i++) {
                // Average bars 0..2 take indices 2..4, the same week, month and last month slots
                // that the total chart shows at x = 2..4.
                values.add(new BarEntry(i, act.getAverageValue(i + 2)));
            }
        }
        // Colors are reassigned here, and BarChartCustomRenderer reads this field when it draws.
        // Index 0 colors the first stacked value and index 1 the second, so the list needs at
        // least two entries.
        colors = new ArrayList<>();
        colors.add(act.getResources().getColor(R.color.medium_light_blue));
        colors.add(act.getResources().getColor(R.color.insight));

        BarDataSet set1 = new BarDataSet(values, "");
        set1.setColors(colors);
        set1.setValueFormatter(new MyFormatter(values));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.6f); // set custom bar width
        data.setValueTextColors(colors);
        NtgrLogger.ntgrLog("TrafficMeterFragment"," Data for the bars: "+set1);

        return data;
    }

    /**
     * Class for customising x axis renderer to display axis text correctly
     */
    private final static class CustomXAxisRenderer extends XAxisRenderer {

        CustomXAxisRenderer(@NonNull ViewPortHandler viewPortHandler, @NonNull XAxis xAxis, @NonNull Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(@NonNull Canvas c, @NonNull String formattedLabel, float x, float y, @NonNull MPPointF anchor, float angleDegrees) {
            NtgrLogger.ntgrLog("TrafficMeterFragment"," formattedLabel: "+formattedLabel+" X and Y : "+x+" and "+y+" mAxisLabelPaint.getTextSize(): "+mAxisLabelPaint.getTextSize());
            // Labels without a newline split into one element and are drawn as a single line.
            String lineZero = "\n";
            String[] lines = formattedLabel.split(lineZero);
            Utils.drawXAxisValue(c, lines[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            // The second line is drawn one text height below the first.
            if (lines.length >= 2)
                Utils.drawXAxisValue(c, lines[1], x, y + (mAxisLabelPaint.getTextSize()), mAxisLabelPaint,anchor, angleDegrees);
        }
    }

    /**
     * Class for print data at a particular position on the chart
     */
    public final class BarChartCustomRenderer extends BarChartRenderer {

        BarChartCustomRenderer(@NonNull BarDataProvider chart, @NonNull ChartAnimator animator, @NonNull ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }


        @SuppressLint("LambdaLast")
        @Override
        public void drawValue(@NonNull Canvas c, @NonNull IValueFormatter formatter, float value, @NonNull Entry entry, int dataSetIndex, float x,
                              float y, int color) {

            // Only text containing a comma is drawn. MyFormatter returns an empty string for every
            // stack segment except one, so each bar gets one label.
            String text = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
            NtgrLogger.ntgrLog("TrafficMeterFragment"," drawValue() text: "+text+" X and Y : "+x+" and "+y + " value: "+value);
            String[] lines;
            String comma = ",";
            if (text.contains(comma)) {
                lines = text.split(comma);
                // The paints are copied so the shared mValuePaint keeps its own color and size for
                // other drawing.
                Paint paintTextBold = new Paint(mValuePaint);
                Paint paintTextLight = new Paint(mValuePaint);
                paintTextBold.setColor(colors.get(1));
                paintTextLight.setColor(colors.get(0));
                paintTextBold.setTextSize(26);
                paintTextLight.setTextSize(26);
                // The second value is drawn 26 px above the first, so the two values stack above
                // the bar in their matching colors.
                c.drawText(lines[1], x, y - 26, paintTextBold);
                c.drawText(lines[0], x, y, paintTextLight);
            }

        }
    }

    /**
     * Class for formatting string in particular format for drawing text above the bars of the graph
     */
    public static final class MyFormatter implements IValueFormatter {

        ArrayList<BarEntry> text;
        @Nullable
        private Entry lastEqualEntry;

        MyFormatter(@NonNull ArrayList<BarEntry> text) {
            this.text = text;
        }

        @NonNull
        @Override
        public String getFormattedValue(float value, @NonNull Entry entry, int dataSetIndex, @NonNull ViewPortHandler viewPortHandler) {

            String valuesOf="";
            // Entries were created with x = 0, 1, 2... in list order, so the x value doubles as
            // the list index.
            float values[] = text.get((int) entry.getX()).getYVals();
            NtgrLogger.ntgrLog("TrafficMeterFragment"," drawValue() values[0]: "+values[0]+", values[1] : "+values[1]+ ", entry.getX(): "+entry.getX());
            // This is called once per stack segment. Text is returned only for the segment whose
            // value equals the second stack value and, unless that value is zero, differs from the
            // first. When both values are equal and non-zero, the second call for that bar gets
            // the text. That way both values appear once per bar, as "first,second".
            if (value == values[1] && (value != values[0] || value==0.0f || isSecondEqualSegment(entry)) ) {
                if (values.length >= 2) {
                    valuesOf = getFormattedString(values[0]) + "," + getFormattedString(values[1]);
                }
                else
                    valuesOf= "0.0,0.0";
            }

            return valuesOf;
        }

        private boolean isSecondEqualSegment(@NonNull Entry entry) {
            if (entry == lastEqualEntry) {
                lastEqualEntry = null;
                return true;
            }
            lastEqualEntry = entry;
            return false;
        }

        @NonNull
        private String getFormattedString(float tmpValue) {
            int decimalSize = 2, gbLevel = 1000;
            // Values of 1000 or more keep at least one decimal, smaller values keep two. For
            // example, 5 gives "5.00", 1234 gives "1234.0" and 1234.567 gives "1234.57".
            if (tmpValue >= gbLevel) {
                decimalSize = 1;
            }
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // The decimal separator is forced to '.' because a locale using ',' would add a comma
            // that drawValue would then split on.
            symbols.setDecimalSeparator('.');
            // The pattern has no grouping separator, so large values never contain a comma. It
            // allows at most two fraction digits.
            DecimalFormat df = new DecimalFormat("###.##", symbols);
            df.setMinimumFractionDigits(decimalSize);
            return df.format(tmpValue);
        }
    }
}
