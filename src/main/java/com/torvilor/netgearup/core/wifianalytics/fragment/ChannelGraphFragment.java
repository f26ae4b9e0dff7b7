/*
 * Draws signal strength against wireless channel for scanned Wi-Fi networks. A slider pans a
 * 12-channel window over the chart, one dialog picks a band filter and another picks which
 * networks to draw. onCreateView binds the views and sets the axes. onActivityCreated then sets
 * the slider range and moves the slider near the connected network's channel. The onChange and
 * onSuccess callbacks start a worker thread that builds line objects for the selected networks
 * under the current band filter, then hands them to the chart and the SSID name grid on the UI
 * thread. The band filter field and the adapter's selection decide what is drawn.
 */
package com.torvilor.netgearup.core.wifianalytics.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.wifianalytics.WifiAnalyticsMainActivity;
import com.torvilor.netgearup.core.wifianalytics.adapter.SelectWiFiNetworkListAdapter;
import com.torvilor.netgearup.core.wifianalytics.adapter.SsidNameAdapter;
import com.torvilor.netgearup.core.wifianalytics.adapter.WiFIBandListAdapter;
import com.torvilor.netgearup.core.wifianalytics.api.SingalStringceAPI;
import com.torvilor.netgearup.core.wifianalytics.bo.NetworkstatusInfo;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonSystem;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonCustomDialog;
import com.torvilor.netgearup.core.wifianalytics.common.widget.MaterialProgressBar;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;
import com.torvilor.netgearup.core.wifianalytics.widget.WiFiAnalyticsFoldLineHelp;
import com.torvilor.netgearup.core.wifianalytics.widget.WiFiAnalyticsNewHistogramView;
import com.rey.material.widget.Slider;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the onSuccess, onFailed and onChange callbacks, and calls onVisible,
 * updateWifiStatusBanner and setSsidNames, which come from its parent type.
 */
public class ChannelGraphFragment extends BaseVisibleFragment {
    private static final String CLASS_NAME = ChannelGraphFragment.class.getSimpleName();

    /**
     * Set in onCreate by casting the host, so the fragment can only be hosted by
     * WifiAnalyticsMainActivity. It is used as the context for inflating views and creating
     * dialogs.
     */
    private WifiAnalyticsMainActivity activity;
    private TextView wifiBandsView;
    /**
     * Loaded from a string array resource in onCreateView; its order must match the positions
     * handled in handleWifiBandListClick.
     */
    private String[] wifiBandsArray = null;
    private WiFiAnalyticsNewHistogramView channelGraphChartView;
    private Slider channelGraphSliderBar;
    private SelectWiFiNetworkListAdapter selectWiFiNetworkListAdapter;
    /**
     * One slot shared by both dialogs; opening either one dismisses whatever is showing, so at
     * most one is open.
     */
    private CommonCustomDialog dialog = null;
    /**
     * Read by every getWifilist call here, so changing it affects the next list, banner or graph
     * build, not the current one.
     */
    private WifiDataInfo.FilterSSID currentFilterSSIDType = WifiDataInfo.FilterSSID.ALL;
    /**
     * Written on the UI thread and copied at the start of handleRun on a worker thread; volatile
     * makes the newest list reference visible to that thread.
     */
    private volatile List<WiFiAnalyticsFoldLineHelp> channelGraphDataList = new ArrayList<>();

    private MaterialProgressBar graphLoading;
    private TextView channelGraphSsid;
    private SsidNameAdapter ssidNameAdapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerWifiNames;
    private ImageView icPrev;
    private ImageView icNext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity.
        activity = (WifiAnalyticsMainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_channel_graph, null);
        wifiBandsArray = getResources().getStringArray(R.array.wifianalytics_arr_wifitype);
        wifiBandsView = view.findViewById(R.id.wifi_status_filter);
        channelGraphChartView = view.findViewById(R.id.channel_graph_chartview);
        channelGraphSsid = view.findViewById(R.id.wifi_status_ssid);
        channelGraphSliderBar = view.findViewById(R.id.channel_graph_slider_bar);

        recyclerWifiNames = view.findViewById(R.id.recycler_wifi_names);
        icPrev = view.findViewById(R.id.ic_prev);
        icNext = view.findViewById(R.id.ic_next);

        // Must run after recyclerWifiNames is found, since it installs the layout manager and
        // adapter on that view.
        initRecyclerView();

        updateWifiStatusBanner(channelGraphSsid, new Pair<>(wifiBandsView, currentFilterSSIDType), wifiBandsArray, CLASS_NAME);

        channelGraphSliderBar.setOnPositionChangeListener((view1, fromUser, oldValuePercent, newValuePercent, oldValue, newValue) -> {
            try {
                if (channelGraphChartView != null) {
                    // The slider value is the left edge of a 12-wide window, in the same form as
                    // the initial (12, 0, 12) labels. For example, slider value 36 passes 48 and
                    // 36.
                    channelGraphChartView.setXLables(newValue + 12, newValue, 12, false);
                }
            } catch (Exception e) {
                NtgrLog.log(CLASS_NAME, "onCreateView: Error when setting up new position of the channelGraphChartView: ", e);
            }
        });

        // The view with id channel_graph_select_network opens the network dialog and
        // channel_graph_filter_btn opens the band dialog, as wired by the listeners below.
        Button filterButton = view.findViewById(R.id.channel_graph_select_network);
        Button selectNetwork = view.findViewById(R.id.channel_graph_filter_btn);
        channelGraphChartView.setYLables(-10, -100, 9);
        // Starts the window at channels 0 to 12, matching the slider's starting position of 0.
        channelGraphChartView.setXLables(12, 0, 12, false);
        channelGraphChartView.setxTitle(getResources().getString(R.string.wifi_analy_wirelesschannel));
        channelGraphChartView.setyTitle(getString(R.string.wifi_analy_signal_strength) + "(" + getString(R.string.wifi_analy_dbm) + ")");
        selectNetwork.setOnClickListener(v -> openFilterDialog());
        filterButton.setOnClickListener(v -> openSelectWiFiDialog());

        List<NetworkstatusInfo> networkstatusInfoList = WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType);

        // Created only once per fragment instance, so the selection it holds survives when the
        // view is rebuilt; later dialogs refresh its rows with setDataList.
        if (selectWiFiNetworkListAdapter == null) {
            selectWiFiNetworkListAdapter = new SelectWiFiNetworkListAdapter(getContext(), networkstatusInfoList);
        }

        // Stays null until here; onChange and handleRun both null-check it before use.
        graphLoading = view.findViewById(R.id.channel_graph_loading);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The range is set before initWifiList moves the slider, so the position is applied
        // against the band-dependent range.
        initSelectChannelBar();
        initWifiList();
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog and drops the reference so the destroyed fragment no longer holds it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void initWifiList() {
        NtgrLog.log(CLASS_NAME, "initWifiList");

        try {
            List<NetworkstatusInfo> networkstatusInfoList = WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType);

            // Creates the adapter here only if onCreateView did not already create it.
            if (selectWiFiNetworkListAdapter == null) {
                selectWiFiNetworkListAdapter = new SelectWiFiNetworkListAdapter(getContext(), networkstatusInfoList);
            }

            // Searches all bands regardless of the filter, so the connected network is found even
            // when the current filter would hide it.
            List<NetworkstatusInfo> networkstatusInfoListAll = WifiDataInfo.createInstacnce().getWifilist(WifiDataInfo.FilterSSID.ALL);
            for (NetworkstatusInfo networkstatusInfo : networkstatusInfoListAll) {
                NtgrLog.log(CLASS_NAME, "initWifiList: getSsid = " + networkstatusInfo.getSsid() + " getChannel = " + networkstatusInfo.getChannel());
                // This exact, case-sensitive match against the connected SSID differs from the
                // case-insensitive match in handleRun. A null SSID throws here and is logged by
                // the catch below.
                if (networkstatusInfo.getSsid().equals(WifiInfoManager.getInstance().getWifiSSID())) {
                    int value = networkstatusInfo.getChannel();
                    if (channelGraphSliderBar != null) {
                        // Centres the window near the channel: channel 36 gives slider 30, so the
                        // window is 30 to 42. Channel 12 or lower gives 0, so the window is 0 to
                        // 12. Channel 13 gives 7.
                        channelGraphSliderBar.setValue(value > 12 ? value - 6 : 0, true);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "initWifiList: Error when initializing the WiFi list: ", e);
        }
    }

    private void openSelectWiFiDialog() {
        NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog");

        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Starts a fresh scan each time the dialog opens, so results can refresh while the
            // user is choosing.
            WifiInfoManager.getInstance().startScan();
            dialog = CommonCustomDialog.create(activity);
            dialog.setTitle(R.string.wifi_analy_wifiInfoSet);
            dialog.setContentView(R.layout.dialog_selecte_network);

            CheckBox selectNetworkSelectAll = dialog.findViewById(R.id.select_network_select_all);
            ListView selectNetworkWifiListview = dialog.findViewById(R.id.select_network_wifi_listview);

            List<NetworkstatusInfo> networkstatusInfoList = WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType);

            // Reuses the one adapter so the selection carries across openings; only its rows are
            // swapped for the current filter's list.
            if (this.selectWiFiNetworkListAdapter == null) {
                selectWiFiNetworkListAdapter = new SelectWiFiNetworkListAdapter(getContext(), networkstatusInfoList);
            } else {
                this.selectWiFiNetworkListAdapter.setDataList(networkstatusInfoList);
            }

            if (selectNetworkWifiListview != null) {
                selectNetworkWifiListview.setAdapter(selectWiFiNetworkListAdapter);
            }

            if (selectNetworkSelectAll != null) {
                // Reads the checkbox state after the click, so checking it selects every row and
                // unchecking it clears every row.
                selectNetworkSelectAll.setOnClickListener(v -> {
                    NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog: selectNetworkSelectAll.setOnClickListener");
                    try {
                        if (selectWiFiNetworkListAdapter != null) {
                            selectWiFiNetworkListAdapter.selectOrUnselectAll(selectNetworkSelectAll.isChecked());
                        }
                    } catch (Exception e) {
                        NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog: Error when clicking on the selectNetworkSelectAll button: ", e);
                    }
                });
            }

            // With no networks, the list view is given a fixed height of 100 dp, converted to
            // pixels.
            if (networkstatusInfoList.isEmpty()) {
                if (getContext() != null && selectNetworkWifiListview != null) {
                    ViewGroup.LayoutParams params = selectNetworkWifiListview.getLayoutParams();
                    params.height = CommonSystem.dipTopx(getContext(), 100);
                }
            }

            if (selectNetworkWifiListview != null) {
                selectNetworkWifiListview.setOnItemClickListener((parent, view, position, id) -> {
                    NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog: selectNetworkWifiListview.setOnItemClickListener position = " + position);
                    try {
                        // Hands the tapped row's network to setSelected, then redraws the rows so
                        // the change shows.
                        NetworkstatusInfo selectedNetwork = selectWiFiNetworkListAdapter.getItem(position);
                        selectWiFiNetworkListAdapter.setSelected(selectedNetwork);
                        selectWiFiNetworkListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog: Error when clicking on item in selectNetworkWifiListview: ", e);
                    }
                });
            }

            // Cancel calls cancelSelected. OK calls determineSelected and starts a new scan.
            dialog.setLeftButtonOnClickListener(R.string.cancel, (dialog, which) -> {
                NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog: Cancel clicked");
                if (selectWiFiNetworkListAdapter != null) {
                    selectWiFiNetworkListAdapter.cancelSelected();
                }
            });

            dialog.setRightButtonOnClickListener(R.string.commongenie_ok, (dialog, which) -> {
                NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog: OK clicked");
                if (selectWiFiNetworkListAdapter != null) {
                    selectWiFiNetworkListAdapter.determineSelected();
                    WifiInfoManager.getInstance().startScan();
                }
            });

            dialog.setShowContentViewDefaultMargin(false);
            dialog.showDialog();

            // The box ends up checked only if the list is non-empty and every SSID in it is in the
            // selected list. For example, with three networks and two selected, it ends unchecked.
            if (selectNetworkSelectAll != null) {
                if (networkstatusInfoList.isEmpty()) {
                    selectNetworkSelectAll.setChecked(false);
                } else {
                    selectNetworkSelectAll.setChecked(true);
                    for (NetworkstatusInfo networkstatusInfo : networkstatusInfoList) {
                        if (!selectWiFiNetworkListAdapter.getSelectedWifiList().contains(networkstatusInfo.getSsid())) {
                            selectNetworkSelectAll.setChecked(false);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "openSelectWiFiDialog: Error when opening WiFi dialog: ", e);
        }
    }

    private void openFilterDialog() {
        NtgrLog.log(CLASS_NAME, "openFilterDialog");

        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = CommonCustomDialog.create(activity);
            dialog.setTitle(R.string.wifi_analy_selectwifiband);
            dialog.setContentView(R.layout.dialog_select_wifi_band);
            // Touching outside does not close this dialog; picking a band closes it through
            // handleWifiBandListClick.
            dialog.setCanceledOnTouchOutside(false);

            ListView listView = dialog.findViewById(R.id.dialog_wifi_band_list);
            // Built anew on each opening from wifiBandsArray, so the rows follow that array's
            // order.
            WiFIBandListAdapter bandListAdapter = new WiFIBandListAdapter(activity, wifiBandsArray);

            if (listView != null) {
                listView.setAdapter(bandListAdapter);
                listView.setOnItemClickListener((parent, view, position, id) -> handleWifiBandListClick(position));
            }

            dialog.setShowContentViewDefaultMargin(false);
            dialog.showDialog();
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "openFilterDialog: Error when opening filter dialog: ", e);
        }
    }

    private void handleWifiBandListClick(int position) {
        NtgrLog.log(CLASS_NAME, "handleWifiBandListClick: position = " + position);

        // dialog is the band dialog at this point, because openFilterDialog stored it in the
        // shared slot.
        dialog.closeDialog();

        // Positions 0 to 2 pick 2.4, 5 and 6 GHz. Position 3 and any other value fall back to ALL.
        // Only the field changes here; the graph picks it up on its next build.
        switch (position) {
            case 0:
                currentFilterSSIDType = WifiDataInfo.FilterSSID.WIFI_2_GHZ;
                break;
            case 1:
                currentFilterSSIDType = WifiDataInfo.FilterSSID.WIFI_5_GHZ;
                break;
            case 2:
                currentFilterSSIDType = WifiDataInfo.FilterSSID.WIFI_6_GHZ;
                break;
            case 3:
            default:
                currentFilterSSIDType = WifiDataInfo.FilterSSID.ALL;
                break;
        }
    }

    private void initSelectChannelBar() {
        NtgrLog.log(CLASS_NAME, "initSelectChannelBar");

        if (channelGraphSliderBar != null) {
            // With 5 GHz support the slider reaches 162, giving a top window of 162 to 174.
            // Otherwise it stops at 12, giving a window of 12 to 24.
            if (WifiDataInfo.createInstacnce().issupport5G()) {
                channelGraphSliderBar.setValueRange(0, 162, true);
            } else {
                channelGraphSliderBar.setValueRange(0, 12, true);
            }
        }
    }

    private void initChannelGraph() {
        NtgrLog.log(CLASS_NAME, "initChannelGraph");

        try {
            // Each call starts its own thread, so several builds may run at once; each posts its
            // result to the UI thread when it finishes.
            new Thread(this::handleRun).start();
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "Error when initializing the Thread: ", e);
        }
    }

    private void handleRun() {
        NtgrLog.log(CLASS_NAME, "handleRun");

        try {
            // With no adapter nothing is built, but the finally block still hides the loading
            // spinner.
            if (selectWiFiNetworkListAdapter != null) {
                // Copies the old lines and builds a new list so a network that is still
                // selected keeps its existing line object rather than getting a new one.
                List<WiFiAnalyticsFoldLineHelp> dataOld = new ArrayList<>(channelGraphDataList);
                List<WiFiAnalyticsFoldLineHelp> dataNew = new ArrayList<>();

                // The filter is read once here, so a filter change made mid-build takes effect on
                // the next build.
                List<NetworkstatusInfo> networkstatusInfoList = WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType);

                for (int i = 0; i < networkstatusInfoList.size(); i++) {
                    NetworkstatusInfo networkstatusInfo = networkstatusInfoList.get(i);
                    NtgrLog.log(CLASS_NAME, "handleRun: getSsid = " + networkstatusInfo.getSsid() + " getRssi = " + networkstatusInfo.getRssi());

                    // Selection is by SSID string, so every scanned entry sharing a selected SSID
                    // gets its own line.
                    if (selectWiFiNetworkListAdapter.getSelectedWifiList().contains(networkstatusInfo.getSsid())) {
                        WiFiAnalyticsFoldLineHelp foldLineHelp = null;

                        // Reuse the first existing line for this SSID
                        for (WiFiAnalyticsFoldLineHelp wiFiAnalyticsFoldLineHelp : dataOld) {
                            // The match is on SSID, ignoring case, and the first old line not yet
                            // taken wins; each old line is reused once. A
                            // reused line only gets its channel and level refreshed; the other
                            // constructor values stay as first set.
                            if (wiFiAnalyticsFoldLineHelp.ssid != null && wiFiAnalyticsFoldLineHelp.ssid.equalsIgnoreCase(networkstatusInfo.getSsid())) {
                                foldLineHelp = wiFiAnalyticsFoldLineHelp;
                                dataOld.remove(wiFiAnalyticsFoldLineHelp);
                                break;
                            }
                        }

                        if (foldLineHelp == null) {
                            foldLineHelp = new WiFiAnalyticsFoldLineHelp(
                                    networkstatusInfo.getBssid(),
                                    networkstatusInfo.getSsid(),
                                    networkstatusInfo.getRssi(),
                                    networkstatusInfo.getColor(),
                                    networkstatusInfo.getChannel(),
                                    true,
                                    -100,
                                    networkstatusInfo.getChannel()
                            );
                        } else {
                            foldLineHelp.setChannel(networkstatusInfo.getChannel());
                            foldLineHelp.setLevel(networkstatusInfo.getRssi());
                        }

                        // Lines follow the order of the scan list; old lines that match no
                        // selected network are left out of the new list and so drop off the chart.
                        dataNew.add(foldLineHelp);
                    }
                }

                // requireActivity throws if the fragment has been detached. The catch logs that,
                // and the finally block then checks getActivity for null instead.
                requireActivity().runOnUiThread(() -> {
                    // Swapped before the chart update on the UI thread, so the next handleRun
                    // copies the list that is on screen.
                    channelGraphDataList = dataNew;
                    setSsidNames(dataNew, ssidNameAdapter, recyclerWifiNames, gridLayoutManager, icNext, icPrev);
                    channelGraphChartView.setHistogramHelpData(dataNew);
                });
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "handleRun: Error when initializing channel graph: ", e);
        } finally {
            // Runs after success, failure or the adapter-null case, so a visible spinner is always
            // hidden once a build ends, unless the fragment is detached.
            Activity host = getActivity();
            if (host != null) {
                host.runOnUiThread(() -> {
                    if (graphLoading != null && graphLoading.getVisibility() == View.VISIBLE) {
                        graphLoading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    void initRecyclerView() {
        NtgrLog.log(CLASS_NAME, "initRecyclerView");

        // Safe to call requireActivity here because this runs from onCreateView, while the
        // fragment is attached.
        ssidNameAdapter = new SsidNameAdapter(requireActivity());
        // Two rows that scroll horizontally, holding the names of the drawn SSIDs.
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        recyclerWifiNames.setLayoutManager(gridLayoutManager);
        recyclerWifiNames.setNestedScrollingEnabled(false);
        recyclerWifiNames.setAdapter(ssidNameAdapter);
    }

    @Override
    public void onSuccess(int key) {
        NtgrLog.log(CLASS_NAME, "onSuccess:  key = " + key);
        // The banner is posted to the UI thread, while the graph build starts its own worker
        // thread.
        requireActivity().runOnUiThread(() -> updateWifiStatusBanner(channelGraphSsid, new Pair<>(wifiBandsView, currentFilterSSIDType), wifiBandsArray, CLASS_NAME));
        initChannelGraph();
    }


    @Override
    public void onFailed() {
        NtgrLog.log(CLASS_NAME, "onFailed");
        // A failed scan only refreshes the banner; the last drawn graph stays as it was.
        requireActivity().runOnUiThread(() -> updateWifiStatusBanner(channelGraphSsid, new Pair<>(wifiBandsView, currentFilterSSIDType), wifiBandsArray, CLASS_NAME));
    }

    @Override
    public void onChange() {
        try {
            SingalStringceAPI.createInstance().setTime(3000);
            // A non-empty list rebuilds the graph. An empty list with Wi-Fi enabled shows the
            // spinner, which the next handleRun hides. An empty list with Wi-Fi off leaves the
            // view unchanged.
            if (!WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType).isEmpty()) {
                initChannelGraph();
            } else if (WifiInfoManager.getInstance().isWifiEnabled() && (graphLoading != null)) {
                graphLoading.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "onChange: Error when changing data: ", e);
        }
    }
}
