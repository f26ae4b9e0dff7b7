/*
 * Lists nearby Wi-Fi networks from WifiDataInfo, filtered by band, with scan-now, pull-down and
 * timed scanning. initMain binds the views and listeners. The band dialog sets
 * currentFilterSSIDType, refills the adapter and starts a scan, and initWifiList re-reads the list
 * for that filter whenever onSuccess or onFailed fires. Auto-scan state lives in isStartAutoScan
 * and intervalTime; the interval is typed in seconds in the scan-time field and handed to
 * SingalStringceAPI.setTime in milliseconds by the checkbox, the text watcher and onChange. When
 * auto scan is off, Wi-Fi is enabled and the list is empty, onChange also starts a scan through
 * the swipe listener.
 */
package com.torvilor.netgearup.core.wifianalytics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.wifianalytics.WifiAnalyticsMainActivity;
import com.torvilor.netgearup.core.wifianalytics.adapter.NetworkStatusListAdapter;
import com.torvilor.netgearup.core.wifianalytics.adapter.WiFIBandListAdapter;
import com.torvilor.netgearup.core.wifianalytics.api.SingalStringceAPI;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonCustomDialog;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonSwipeRefreshLayout;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;
import com.torvilor.netgearup.core.wifianalytics.widget.NestedListView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: Fragment for displaying network status
 */
public class NetworkStatusFragment extends BaseVisibleFragment {

    protected static final String CLASS_NAME = NetworkStatusFragment.class.getSimpleName();
    /**
     * True only while the auto-scan checkbox is checked; the text watcher pushes a new interval
     * only in that state.
     */
    protected boolean isStartAutoScan = false;
    /**
     * Scan interval in seconds, multiplied by 1000 for setTime. It starts at 0, which onChange
     * handles the same way as auto scan being off.
     */
    protected int intervalTime = 0;
    @Nullable
    private NetworkStatusListAdapter adapter;
    private CommonSwipeRefreshLayout networkStatusRefreshLayout;
    protected @Nullable EditText networkStatusScanTime;
    /**
     * Kept as a field so that onChange can start a scan the same way the pull gesture does.
     */
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
    private WifiAnalyticsMainActivity activity;
    private TextView wifiBandsView;
    private TextView networkStatusSsid;
    /**
     * Band names loaded in initMain. They feed both the banner and the dialog list, whose
     * positions handleWiFiBandListClick maps to filters.
     */
    @Nullable
    private String[] wifiBandsArray = null;
    /**
     * The current band filter, shared by initWifiList, the banner and the dialog handler; it stays
     * ALL until a band is picked.
     */
    private WifiDataInfo.FilterSSID currentFilterSSIDType = WifiDataInfo.FilterSSID.ALL;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (WifiAnalyticsMainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initMain must run first, because initWifiList fills the adapter that initMain creates.
        View view = View.inflate(activity, R.layout.fragment_network_status, null);
        initMain(view);
        initWifiList();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.onVisible();
    }

    /**
     * init main element display
     * @param view Root view
     */
    private void initMain(View view) {
        NtgrLog.log(CLASS_NAME, "initMain");
        networkStatusRefreshLayout = view.findViewById(R.id.network_status_refresh_layout);
        // Loaded before the first banner update, which receives this array.
        wifiBandsArray = getResources().getStringArray(R.array.wifianalytics_arr_wifitype);
        wifiBandsView = view.findViewById(R.id.wifi_status_filter);
        networkStatusSsid = view.findViewById(R.id.wifi_status_ssid);
        AppCompatCheckBox networkAutoScan = view.findViewById(R.id.network_auto_scan);

        networkStatusScanTime = view.findViewById(R.id.network_status_scan_time);

        NestedListView networkStatusListView = view.findViewById(R.id.network_status_listview);
        TextView networkStatusScanNow = view.findViewById(R.id.network_status_scan_now);
        Button networkStatusFilter = view.findViewById(R.id.network_status_filter);


        updateWifiStatusBanner(networkStatusSsid,new Pair <> (wifiBandsView, currentFilterSSIDType), wifiBandsArray, CLASS_NAME);
        networkStatusListView.setGroupIndicator(null);
        adapter = new NetworkStatusListAdapter(activity);
        networkStatusListView.setAdapter(adapter);
        networkStatusRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        networkStatusFilter.setOnClickListener(v -> openWifiBandDialog());

        // Only starts a scan; the spinner is stopped by initWifiList when onSuccess or onFailed
        // runs. Errors from the scan call are logged.
        swipeRefreshListener = () -> {
            try {
                NtgrLog.log(CLASS_NAME, "swipeRefreshListener");
                WifiInfoManager.getInstance().startScan();
            } catch (Exception exception) {
                NtgrLog.log(CLASS_NAME, "swipeRefreshListener: Error when showing scanning time", exception);
            }
        };
        networkStatusRefreshLayout.setOnRefreshListener(swipeRefreshListener);

        networkStatusScanNow.setOnClickListener(v -> {
            NtgrLog.log(CLASS_NAME, "swipeRefreshListener: networkStatusScanNow.setOnClickListener");
            WifiInfoManager.getInstance().startScan();
            // Shows the spinner itself, since a tap, unlike a pull, does not start it.
            networkStatusRefreshLayout.setRefreshing(true);
        });

        networkAutoScan.setOnClickListener(v -> {
            NtgrLog.log(CLASS_NAME, "swipeRefreshListener: networkStatusScanNow.setOnClickListener");
            // Checking the box starts timed scans at intervalTime seconds, so 5 becomes 5000.
            // Unchecking it calls onPause instead. While intervalTime is still 0, the value passed
            // is 0.
            if (networkAutoScan.isChecked()) {
                isStartAutoScan = true;
                SingalStringceAPI.createInstance().setTime(intervalTime * 1000);
            } else {
                isStartAutoScan = false;
                SingalStringceAPI.createInstance().onPause();
            }
        });

        if(networkStatusScanTime != null) {
            networkStatusScanTime.setText(String.valueOf(intervalTime));
            // Done on the keyboard only hides the keyboard; the text watcher has already applied
            // each change to the interval.
            networkStatusScanTime.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }

                return false;
            });

            networkStatusScanTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Reads the field rather than s. For example, typing 1 then 0 gives 1 and
                        // then 10, and with auto scan on each new value goes to setTime as 1000
                        // and then 10000. If parsing throws, the error is logged and intervalTime
                        // keeps its old value.
                        int newIntervalSeconds = CommonString
                                .stringToInt(networkStatusScanTime.getText().toString().trim());
                        // Skips setTime when the value is unchanged or auto scan is off, but
                        // intervalTime is still updated, so a later check of the box uses the new
                        // value.
                        if (isStartAutoScan && intervalTime != newIntervalSeconds) {
                            SingalStringceAPI.createInstance().setTime(newIntervalSeconds * 1000);
                        }
                        intervalTime = newIntervalSeconds;
                    } catch (Exception ex) {
                        NtgrLog.log(CLASS_NAME, "Error when detecting the new time interval value: ", ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }


    }

    private void openWifiBandDialog() {
        NtgrLog.log(CLASS_NAME, "openWifiBandDialog");
        CommonCustomDialog dialogWifiBand = CommonCustomDialog.create(activity);
        dialogWifiBand.setTitle(R.string.wifi_analy_selectwifiband);
        dialogWifiBand.setContentView(R.layout.dialog_select_wifi_band);
        // Tapping outside does not close the dialog; choosing an item closes it in
        // handleWiFiBandListClick.
        dialogWifiBand.setCanceledOnTouchOutside(false);
        ListView dialogWifiBandList = dialogWifiBand.findViewById(R.id.dialog_wifi_band_list);
        WiFIBandListAdapter wifiBandListAdapter =
                new WiFIBandListAdapter(activity, wifiBandsArray);
        if (dialogWifiBandList != null) {
            dialogWifiBandList.setAdapter(wifiBandListAdapter);
            dialogWifiBandList.setOnItemClickListener((parent, view, position, id) -> {
                handleWiFiBandListClick(dialogWifiBand, position);
            });
        }

        dialogWifiBand.setShowContentViewDefaultMargin(false);
        dialogWifiBand.showDialog();
    }

    /**
     * Event to select the SSID band to display
     * @param dialogWifiBand Dialog
     * @param position The selected WiFi position
     */
    private void handleWiFiBandListClick(CommonCustomDialog dialogWifiBand, int position) {
        NtgrLog.log(CLASS_NAME, "handleWiFiBandListClick: position = " + position);
        try {
            dialogWifiBand.closeDialog();
            // Positions 0, 1 and 2 map to WIFI_2_GHZ, WIFI_5_GHZ and WIFI_6_GHZ, and any other
            // position maps to ALL, so the order of wifianalytics_arr_wifitype has to follow this
            // mapping.
            switch (position) {
                case 0:
                    currentFilterSSIDType = WifiDataInfo.FilterSSID.WIFI_2_GHZ;
                    adapter.setData(WifiDataInfo.createInstacnce()
                            .getWifilist(currentFilterSSIDType));
                    break;
                case 1:
                    currentFilterSSIDType = WifiDataInfo.FilterSSID.WIFI_5_GHZ;
                    adapter.setData(WifiDataInfo.createInstacnce()
                            .getWifilist(currentFilterSSIDType));
                    break;
                case 2:
                    currentFilterSSIDType = WifiDataInfo.FilterSSID.WIFI_6_GHZ;
                    adapter.setData(WifiDataInfo.createInstacnce()
                            .getWifilist(currentFilterSSIDType));
                    break;
                default:
                    currentFilterSSIDType = WifiDataInfo.FilterSSID.ALL;
                    adapter.setData(WifiDataInfo.createInstacnce()
                            .getWifilist(currentFilterSSIDType));
                    break;
            }
            // The filtered list is first shown from the data already held, and a scan is then
            // started. Any exception in these steps is logged, after the dialog has already been
            // closed.
            WifiInfoManager.getInstance().startScan();
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "handleWiFiBandListClick: Error when clicking on the item in dialogWifiBandList: ", e);
        }
    }

    /**
     * Initializes the list of networks detected based on the selected filter
     */
    private void initWifiList() {
        NtgrLog.log(CLASS_NAME, "initWifiList");
        try {
            List wifiList = WifiDataInfo.createInstacnce()
                    .getWifilist(currentFilterSSIDType);
            NtgrLog.log(CLASS_NAME, "initWifiList: wifiList = " + wifiList
                    + " currentFilterSSIDType = " + currentFilterSSIDType);
            if (adapter != null) {
                adapter.setData(wifiList);
            }
            // Stops the spinner that was started by a pull, by the scan-now tap or by onChange.
            if (networkStatusRefreshLayout != null) {
                networkStatusRefreshLayout.setRefreshing(false);
            }
        } catch (Exception ex) {
            NtgrLog.log(CLASS_NAME, "initWifiList: Error when initializing the WiFi list: ", ex);
        }
    }

    @Override
    public void onSuccess(int type) {
        NtgrLog.log(CLASS_NAME, "onSuccess:  key = " + type);
        // Both callbacks rebuild the list and the banner on the main thread, so a failed scan
        // still stops the spinner and re-reads the data already held.
        requireActivity().runOnUiThread(() -> {
                initWifiList();
                updateWifiStatusBanner(networkStatusSsid, new Pair <> (
                        wifiBandsView, currentFilterSSIDType), wifiBandsArray, CLASS_NAME);
        });
    }

    @Override
    public void onFailed() {
        NtgrLog.log(CLASS_NAME, "onFailed");
        requireActivity().runOnUiThread(() -> {
                initWifiList();
                updateWifiStatusBanner(networkStatusSsid, new Pair <> (
                        wifiBandsView, currentFilterSSIDType), wifiBandsArray, CLASS_NAME);
       });
    }

    @Override
    public void onChange() {
        try {
            // With auto scan on and a positive interval, such as 30, setTime gets 30000. The
            // spinner is shown through post, which queues the call on the view's message queue.
            if (isStartAutoScan && intervalTime > 0) {
                SingalStringceAPI.createInstance().setTime(intervalTime * 1000);
                networkStatusRefreshLayout.post(
                        () -> networkStatusRefreshLayout.setRefreshing(true));
            } else {
                // Otherwise the period falls back to 1000. If Wi-Fi is enabled and the list is
                // empty, a posted task shows the spinner and starts a scan the same way a pull
                // does.
                SingalStringceAPI.createInstance().setTime(1000);
                if (WifiInfoManager.getInstance().isWifiEnabled()) {
                    if (adapter != null && adapter.getDataList().isEmpty()) {
                            networkStatusRefreshLayout.post(() -> {
                                            networkStatusRefreshLayout.setRefreshing(true);
                                            if (swipeRefreshListener != null) {
                                                swipeRefreshListener.onRefresh();
                                            }
                            });

                    }
                }
            }
        } catch (Exception ex) {
            NtgrLog.log(CLASS_NAME, "onChange: Error when changing the data : ", ex);
        }
    }

}
