/*
 * Shows the current Wi-Fi signal as a graph, a bold dBm reading and a percentage, and lets the
 * user pick how often the signal is sampled. onCreateView binds the views in initMain and then
 * fills them in initData, which reads rssi and percent from the WifiDataInfo instance; onSuccess
 * and onFailed re-run initData on the UI thread. The scanning-time button opens a dialog, and
 * handleListViewClick maps the tapped position to intervalTime in seconds. That interval is sent
 * to SingalStringceAPI in milliseconds and sent again on onChange. intervalTime is the state
 * shared by the banner, the dialog and the API calls.
 */
package com.torvilor.netgearup.core.wifianalytics.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.wifianalytics.api.SingalStringceAPI;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonSystem;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonCustomDialog;
import com.torvilor.netgearup.core.wifianalytics.widget.SignalStrengthGraphView;

/**
 * signal strength
 */
public class SignalStrengthFragment extends BaseVisibleFragment {
    private static final String CLASS_NAME = SignalStrengthFragment.class.getSimpleName();

    /**
     * Sampling interval in seconds, set to 1, 2, 5 or 10 by handleListViewClick. It is multiplied
     * by 1000 before being passed to SingalStringceAPI.setTime, and it is shown in the banner
     * through txtInterval.
     */
    private int intervalTime = 1;
    private SignalStrengthGraphView viewSignalGraph;
    private TextView txtSignalValue;
    private TextView txtSignalPercent;

    /**
     * Banner views, passed to updateWifiStatusBanner on every initData call; txtInterval is paired
     * with intervalTime.
     */
    TextView txtInterval;
    TextView txtSsid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initMain must run before initData, because initData reads the view fields that initMain
        // assigns.
        View view = inflater.inflate(R.layout.fragment_signal_strength, null);
        initMain(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    /**
     * initialize main controls
     *
     * @param view main view
     */
    private void initMain(View view) {
        NtgrLog.log(CLASS_NAME, "initMain");

        viewSignalGraph = view.findViewById(R.id.signal_strength_signal_graph);
        txtSignalValue = view.findViewById(R.id.signal_strength_signal_value);
        txtSignalPercent = view.findViewById(R.id.signal_strength_signal_perc);
        Button btnScanningTime = view.findViewById(R.id.signal_strength_btn_scanningtime);
        txtInterval = view.findViewById(R.id.wifi_status_filter);
        txtSsid = view.findViewById(R.id.wifi_status_ssid);

        // Each click builds a new dialog; see showScanningTime.
        btnScanningTime.setOnClickListener(view1 -> showScanningTime());
    }

    /**
     * initialize data
     */
    private void initData() {
        NtgrLog.log(CLASS_NAME, "initData");

        try {
            // The banner gets the current intervalTime, so a new choice in the dialog appears here
            // once handleListViewClick calls initData.
            updateWifiStatusBanner(txtSsid, new Pair<>(txtInterval, intervalTime), null, CLASS_NAME);
            // Both readings come from the WifiDataInfo instance. Any exception here or below is
            // caught and logged, so a failure part-way leaves the later views not updated.
            int rssi = WifiDataInfo.createInstacnce().getRssi();
            int signalPercent = WifiDataInfo.createInstacnce().getSingal();
            NtgrLog.log(CLASS_NAME, "initData: rssi = " + rssi + " signalPercent = " + signalPercent);

            if (viewSignalGraph != null)
                viewSignalGraph.setSignalValue(rssi, true);
            if (txtSignalValue != null) {
                if (getActivity() != null) {
                    // For rssi = -60 this builds "<b>-60</b> " followed by the wifi_analy_dbm
                    // string, so only the number is bold.
                    String signalText = "<b>" + rssi + "</b>" + " " + getActivity().getString(R.string.wifi_analy_dbm);
                    // The fromHtml overload that takes flags exists only from API 24; older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtSignalValue.setText(Html.fromHtml(signalText, 63));
                    } else {
                        txtSignalValue.setText(Html.fromHtml(signalText));
                    }
                }
            }

            if (txtSignalPercent != null) {
                // Formatted with the percent string resource, which takes signalPercent as its
                // argument.
                txtSignalPercent.setText(getString(R.string.percent,  signalPercent));
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "initData: Error when initializing the data", e);
        }

    }

    /**
     * show scanning time
     */
    private void showScanningTime() {
        NtgrLog.log(CLASS_NAME, "showScanningTime");

        try {
            final CommonCustomDialog dialog = CommonCustomDialog.create(getActivity());
            dialog.setTitle(R.string.wifi_analy_title_scantime);
            // Without a context the dialog is created but never shown.
            if (getContext() != null) {

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Minimum width is 320 dp converted to pixels; a 0.5 dp line follows as a
                // separator above the list.
                linearLayout.setMinimumWidth(CommonSystem.dipTopx(getContext(), 320));

                View line = new View(getContext());
                line.setBackgroundResource(R.color.gray2);
                linearLayout.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, CommonSystem
                        .dipTopx(getContext(), 0.5f));

                // The order of this array must match the positions handled in handleListViewClick,
                // where entries 0 to 3 map to 1, 2, 5 and 10 seconds.
                String[] timeIntervals = getResources().getStringArray(R.array.wifi_analy_optionstime_interval);
                ListView timeListView = new ListView(getContext());
                timeListView.setDividerHeight(CommonSystem.dipTopx(getContext(), 0.5f));
                timeListView.setAdapter(new ScanTimeOptionAdapter(getActivity(), timeIntervals));
                timeListView.setOnItemClickListener((parent, view, position, id) -> handleListViewClick(dialog, position));

                // Weight 1 lets the list take the remaining height of the vertical layout.
                linearLayout.addView(timeListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

                dialog.setContentView(linearLayout);
                dialog.setShowContentViewDefaultMargin(false);
                dialog.showDialog();
            }
        } catch (Exception e){
            NtgrLog.log(CLASS_NAME, "showScanningTime: Error when showing scanning time", e);
        }
    }

    private void handleListViewClick(CommonCustomDialog dialog, int position) {
        NtgrLog.log(CLASS_NAME, "handleListViewClick: position = " + position);

        try {
            // Example: tapping the third entry gives position 2, so intervalTime becomes 5 and
            // setTime receives 5000. Any other position keeps the previous interval but still
            // refreshes the views and sends the interval again.
            switch (position) {
                case 0:
                    // 1 s
                    intervalTime = 1;
                    break;
                case 1:
                    // 2 s
                    intervalTime = 2;
                    break;
                case 2:
                    // 5 s
                    intervalTime = 5;
                    break;
                case 3:
                    // 10 s
                    intervalTime = 10;
                    break;
                default:
                    NtgrLog.log(CLASS_NAME, "handleListViewClick: default case called, no action available.");
                    break;
            }

            initData();
            SingalStringceAPI.createInstance().setTime(intervalTime * 1000);
        } catch (Exception e){
            NtgrLog.log(CLASS_NAME, "handleListViewClick:Error when clicking on the item in listview", e);
        } finally {
            // Closing in finally dismisses the dialog even when the refresh or the API call
            // throws.
            dialog.closeDialog();
        }
    }

    @Override
    public void onSuccess(int key) {
        NtgrLog.log(CLASS_NAME, "onSuccess: key = " + key);

        // The refresh is posted to the UI thread because initData updates views. requireActivity
        // throws IllegalStateException if the fragment is no longer attached.
        requireActivity().runOnUiThread(this::initData);
    }

    @Override
    public void onFailed() {
        NtgrLog.log(CLASS_NAME, "onFailed");

        // A failed result refreshes the same way as a success, showing whatever WifiDataInfo now
        // holds.
        requireActivity().runOnUiThread(this::initData);
    }

    @Override
    public void onChange() {
        NtgrLog.log(CLASS_NAME, "onFailed");
        // Sends the current interval to SingalStringceAPI again, in milliseconds.
        SingalStringceAPI.createInstance().setTime(intervalTime * 1000);
    }

    /**
     * Adapter for the scanning-time list, with one row per string in the array and the position
     * used as the id.
     */
    static class ScanTimeOptionAdapter extends BaseAdapter {

        private final Context context;
        private final String[] list;

        public ScanTimeOptionAdapter(Context context, String[] list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when the array is empty; otherwise the position indexes the array
            // directly.
            return list.length > 0 ? list[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in; a reused row gets its
            // text and tag overwritten.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.wifi_analytics_scantime_select_item, null);
            }
            TextView tvName = convertView.findViewById(R.id.wifi_analytics_scantime_select_item_textview);
            // Labels are trimmed before display, and the trimmed label is also stored as the row's
            // tag.
            tvName.setText(list[position].trim());
            convertView.setTag(list[position].trim());
            return convertView;
        }
    }
}
