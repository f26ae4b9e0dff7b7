/*
 * Displays a signal-strength chart, in dBm over time, for the Wi-Fi networks the user picks,
 * filtered by band. onCreateView sets up the chart axes, a grid of SSID names and two buttons. One
 * button opens a band list that sets currentFilterSSIDType; the other opens a network picker whose
 * adapter holds the selected SSIDs. onSuccess, onFailed and onChange start a background thread
 * that rebuilds signalGraphDataList from the filtered network list, appending each selected
 * network's current RSSI to its line, and then hands a copy to the UI thread for the name grid and
 * chart. Both pickers share the dialog field, so opening one dismisses the other.
 */
package com.torvilor.netgearup.core.wifianalytics.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
import com.torvilor.netgearup.core.wifianalytics.widget.AndroidSegmentedControlView;
import com.torvilor.netgearup.core.wifianalytics.widget.WiFiAnalyticsFoldLineHelp;
import com.torvilor.netgearup.core.wifianalytics.widget.WiFiAnalyticsLineGraphView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Must be hosted by WifiAnalyticsMainActivity: onCreate casts the host to that type, and the cast
 * host is used for inflation and for both dialogs.
 */
public class SignalGraphFragment extends BaseVisibleFragment {
    private WifiAnalyticsMainActivity activity;
    private ImageView icNext;
    private ImageView icPrev;
    private RecyclerView recyclerWifiNames;
    private GridLayoutManager gridLayoutManager;
    private SsidNameAdapter ssidNameAdapter;
    private SelectWiFiNetworkListAdapter selectWiFiNetworkListAdapter;
    /**
     * Holds whichever picker was opened last; each show method dismisses a still-showing one
     * before replacing it, and onDestroy drops it.
     */
    private CommonCustomDialog dialog;
    private WiFiAnalyticsLineGraphView signalGrapgChartview;
    private TextView signalGraphSsid;
    private MaterialProgressBar signalGraphLoading;
    private TextView wifiBandsView;
    /**
     * Empty until onCreateView loads the band names; its order must match the positions handled in
     * handleBandListClick (0, 1, 2, then ALL).
     */
    private String []wifiBandsArray = new String[0];
    /**
     * Band filter read by every getWifilist call here; it starts as ALL and changes only through
     * the band dialog.
     */
    private WifiDataInfo.FilterSSID currentFilterSSIDType = WifiDataInfo.FilterSSID.ALL;
    /**
     * Kept across refreshes so each line keeps its earlier points; it is rebuilt only inside the
     * synchronized handleSignalGraphChanges.
     */
    private List<WiFiAnalyticsFoldLineHelp> signalGraphDataList = new ArrayList<>();
    /**
     * Refresh interval in seconds; onChange passes it to SingalStringceAPI as 3 * 1000 = 3000 ms.
     */
    private int intervalTime = 3;
    private static final String CLASS_NAME = SignalGraphFragment.class.getSimpleName();
    public SignalGraphFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that is not a WifiAnalyticsMainActivity makes this cast throw ClassCastException.
        activity = ((WifiAnalyticsMainActivity) getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout params from container.
        View view = View.inflate(activity, R.layout.fragment_signal_graph, null);
        AndroidSegmentedControlView segmentedControl = view.findViewById(R.id.segmentview);
        LinearLayout signalLayout = view.findViewById(R.id.signal_layout);
        signalGraphSsid = view.findViewById(R.id.wifi_status_ssid);
        signalGrapgChartview = view.findViewById(R.id.signal_grapg_chartview);
        wifiBandsView = view.findViewById(R.id.wifi_status_filter);

        Button signalGraphSelectNetworkBtn = view.findViewById(R.id.signal_graph_select_network_btn);
        Button signalGraphFilterBtn = view.findViewById(R.id.signal_graph_filter_btn);
        wifiBandsArray = getResources().getStringArray(R.array.wifianalytics_arr_wifitype);
        recyclerWifiNames = view.findViewById(R.id.recycler_wifi_names);
        icPrev = view.findViewById(R.id.ic_prev);
        icNext = view.findViewById(R.id.ic_next);

        // Must follow the lookup of recyclerWifiNames above, since initRecyclerView sets its
        // layout manager and adapter directly.
        initRecyclerView();
        updateWifiStatusBanner(signalGraphSsid, new Pair<>(wifiBandsView,currentFilterSSIDType),wifiBandsArray,CLASS_NAME);
        // The y axis runs from -10 down to -100 dBm, matching the dBm title set below.
        signalGrapgChartview.setYLables(-10, -100, 9);
        // The x range 0 to 54 with 18 gives 54 / 18 = 3, the same value as intervalTime.
        signalGrapgChartview.setXLables(0, 54, 18);
        signalGrapgChartview.setDisPlayOnOFF(true);
        signalGrapgChartview.setyTitle(getString(R.string.wifi_analy_signal_strength) + "(" + getString(R.string.wifi_analy_dbm) + ")");
        signalGrapgChartview.setxTitle(getString(R.string.wifi_analy_x_times));

        signalGraphSelectNetworkBtn.setOnClickListener(view1 -> {
            showSelectNetworkDialog();
        });

        signalGraphFilterBtn.setOnClickListener(view2 -> {
            showWiFiBandsDialog();
        });

        // Looked up only here; onChange and the finally block of handleSignalGraphChanges check it
        // for null before use.
        signalGraphLoading = view.findViewById(R.id.signal_graph_loading);

        segmentedControl.setOnCheckedChangeListener((group, checkedId) -> {
        });

        try {
            AndroidSegmentedControlView segmentedControlCustomize = new AndroidSegmentedControlView(activity);
            segmentedControlCustomize.setColors(Color.parseColor("#0066cc"), Color.parseColor("#ffffff"));
            segmentedControlCustomize.setItems(new String[] { "Test1", "Test2", "Test3" , "Test4" , "Test5" , "Test6" , "Test7" , "Test8" , "Test9" , "Test10" , "Test11" , "Test12" }, new String[] { "1", "2", "3" , "4" , "5" , "6" , "7" , "8" , "9" , "10" , "11" , "12" });
            segmentedControlCustomize.setDefaultSelection(0);
            signalLayout.addView(segmentedControlCustomize);
            segmentedControlCustomize.setOnSelectionChangedListener((group, selected) -> {
            });
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, ": onCreateView: Error when setting AndroidSegmentedControlView: ", e);
        }

        // Creating the adapter here, before any network dialog, lets handleSignalGraphChanges,
        // which does nothing while the adapter is null, draw lines as soon as data arrives.
        List<NetworkstatusInfo> wifilist = WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType);
        if (selectWiFiNetworkListAdapter == null) {
            selectWiFiNetworkListAdapter = new SelectWiFiNetworkListAdapter(getContext(), wifilist);
        }
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog = null;
    }
    private void showWiFiBandsDialog() {
        NtgrLog.log(CLASS_NAME, "showWiFiBandsDialog");
        try {
            // Only one dialog is tracked, so a still-showing one is dismissed before the field is
            // overwritten.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = CommonCustomDialog.create(activity);
            dialog.setTitle(R.string.wifi_analy_selectwifiband);
            dialog.setContentView(R.layout.dialog_select_wifi_band);
            // Outside taps don't close it; a click on a band row ends it through closeDialog.
            dialog.setCanceledOnTouchOutside(false);
            ListView listView = dialog.findViewById(R.id.dialog_wifi_band_list);
            WiFIBandListAdapter wiFIBandListAdapter = new WiFIBandListAdapter(activity, wifiBandsArray);
            // If the layout has no such list, the dialog still shows but offers no choice.
            if (listView != null) {
                listView.setAdapter(wiFIBandListAdapter);
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    handleBandListClick(position);
                });
            }
            dialog.setShowContentViewDefaultMargin(false);
            dialog.showDialog();
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "showWiFiBandsDialog: Error when showing WiFi bands dialog: ", e);
        }
    }

    /**
     * position indexes wifiBandsArray; for example, 1 selects WIFI_5_GHZ and any position past 2
     * falls back to ALL. Only the field changes here; the banner, chart and lists pick up the new
     * band on their next read, such as the next onSuccess, onFailed or onChange, or the next
     * network dialog.
     */
    private void handleBandListClick(int position) {
        NtgrLog.log(CLASS_NAME, "handleBandListClick: position = " + position);
        dialog.closeDialog();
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
            default:
                currentFilterSSIDType = WifiDataInfo.FilterSSID.ALL;
                break;
        }
    }

    private void showSelectNetworkDialog() {
        NtgrLog.log(CLASS_NAME, "showSelectNetworkDialog");
        try {
            if (null!=dialog&&dialog.isShowing()){
                dialog.dismiss();
            }
            // Asks for a new scan each time the picker opens; the rows shown below still come from
            // the data WifiDataInfo already holds.
            WifiInfoManager.getInstance().startScan();
            dialog = CommonCustomDialog.create(activity);
            dialog.setTitle(R.string.wifi_analy_wifiInfoSet);
            dialog.setContentView(R.layout.dialog_selecte_network);
            dialog.setCanceledOnTouchOutside(false);
            CheckBox selectNetworkSelectAll = dialog.findViewById(R.id.select_network_select_all);
            AppCompatButton selectNetworkDeselectAll = dialog.findViewById(R.id.select_network_deselect_all);
            ListView selectNetworkWifiListview = dialog.findViewById(R.id.select_network_wifi_listview);
            List<NetworkstatusInfo> wifilist = WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType);
            // Reusing one adapter keeps the selected SSIDs across openings and shares them with
            // handleSignalGraphChanges; only its rows are refreshed for the current band.
            if (selectWiFiNetworkListAdapter == null) {
                selectWiFiNetworkListAdapter = new SelectWiFiNetworkListAdapter(getContext(), wifilist);
            } else {
                selectWiFiNetworkListAdapter.setDataList(wifilist);
            }
            if (selectNetworkWifiListview != null) {
                // With no networks the list gets a fixed 100 dp height, converted to pixels by
                // CommonSystem.dipTopx, so the dialog keeps some body.
                if (wifilist.isEmpty() && getContext() != null) {
                    selectNetworkWifiListview.getLayoutParams().height = CommonSystem.dipTopx(getContext(), 100);
                }
                selectNetworkWifiListview.setAdapter(selectWiFiNetworkListAdapter);
            }
            if (selectNetworkSelectAll != null) {
                selectNetworkSelectAll.setOnClickListener (view -> {
                    NtgrLog.log(CLASS_NAME,"showSelectNetworkDialog: selectNetworkSelectAll.setOnClickListener");
                    try {
                        // Applies the box's new checked state to every row through the adapter.
                        if (selectWiFiNetworkListAdapter != null)
                            selectWiFiNetworkListAdapter.selectOrUnselectAll(selectNetworkSelectAll.isChecked());
                    } catch (Exception e) {
                        NtgrLog.log(CLASS_NAME, "showSelectNetworkDialog: Error when clicking on selectNetworkSelectAll button: ", e);
                    }
                });
            }
            if (selectNetworkDeselectAll != null) {
                selectNetworkDeselectAll.setOnClickListener(view -> {
                });
            }
            if (selectNetworkWifiListview != null) {
                selectNetworkWifiListview.setOnItemClickListener((parent, view, position, id) -> {
                    NtgrLog.log(CLASS_NAME,"showSelectNetworkDialog: selectNetworkWifiListview.setOnItemClickListener");
                    try {
                        // The tapped row's network goes to setSelected, and notifyDataSetChanged
                        // redraws the rows so the change shows.
                        NetworkstatusInfo networkstatusInfo = selectWiFiNetworkListAdapter.getItem(position);
                        selectWiFiNetworkListAdapter.setSelected(networkstatusInfo);
                        selectWiFiNetworkListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        NtgrLog.log(CLASS_NAME, "showSelectNetworkDialog: Error when clicking on item in selectNetworkWifiListview: ", e);
                    }
                });
            }

            // Cancel defers to cancelSelected; OK runs determineSelected and then starts another
            // scan, so these buttons are where the adapter settles what the user changed.
            dialog.setLeftButtonOnClickListener(R.string.cancel, (dialog, which) -> {
                NtgrLog.log(CLASS_NAME,"showSelectNetworkDialog: setLeftButtonOnClickListener Cancel clicked");
                if (selectWiFiNetworkListAdapter != null) selectWiFiNetworkListAdapter.cancelSelected();
            });

            dialog.setRightButtonOnClickListener(R.string.commongenie_ok,  (dialog, which)-> {
                NtgrLog.log(CLASS_NAME,"showSelectNetworkDialog: setLeftButtonOnClickListener OK clicked");
                if (selectWiFiNetworkListAdapter != null) {
                    selectWiFiNetworkListAdapter.determineSelected();
                    WifiInfoManager.getInstance().startScan();
                }
            });
            dialog.setShowContentViewDefaultMargin(false);
            dialog.showDialog();
           // Sets the select-all box after showing: checked only if every listed SSID is in the
           // adapter's selected list. Example: rows A and B with only A selected leave it
           // unchecked when B is reached; an empty list also leaves it unchecked. setChecked fires
           // no click listener, so no selection changes here.
           if (!wifilist.isEmpty() && selectNetworkSelectAll != null) {
               selectNetworkSelectAll.setChecked(true);
                for (NetworkstatusInfo info : wifilist) {
                    if (!selectWiFiNetworkListAdapter.getSelectedWifiList().contains(info.getSsid())) {
                       selectNetworkSelectAll.setChecked(false);
                       break;
                    }
                }
           } else if (selectNetworkSelectAll != null) {
               selectNetworkSelectAll.setChecked(false);
           }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "showSelectNetworkDialog: Error when showing the SelectNetworkDialog: ", e);
        }
    }
    private void initSignalGraph() {
        NtgrLog.log(CLASS_NAME, "initSignalGraph");
        try {
            // Each call starts a new thread; because handleSignalGraphChanges is synchronized,
            // overlapping threads run it one after another rather than together.
            new Thread(this::handleSignalGraphChanges).start();
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "initSignalGraph: Error when initializing the Thread: ", e);
        }
    }
    /**
     * Runs off the UI thread. Old lines are matched by SSID and extended, newly selected networks
     * get fresh lines, and any old line left unmatched is dropped with its points. Example: old
     * lines A and B, selected A and C, list A at -50 and C at -70: A gains -50, C starts a new
     * line, B disappears.
     */
    private synchronized void handleSignalGraphChanges() {
        NtgrLog.log(CLASS_NAME, "handleSignalGraphChanges");
        try {
            // Until an adapter exists no SSID can be selected, so nothing is drawn, though the
            // spinner is still hidden in finally.
            if (selectWiFiNetworkListAdapter != null) {
                // Old lines are matched against this copy; the field itself is cleared so only
                // this round's lines remain.
                List<WiFiAnalyticsFoldLineHelp> signalGraphTmp = new ArrayList<>(signalGraphDataList);
                signalGraphDataList.clear();
                List<NetworkstatusInfo> wifilist = WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType);
                for (int i = 0; i < wifilist.size(); i++) {
                    NetworkstatusInfo networkstatusInfo = wifilist.get(i);
                    NtgrLog.log(CLASS_NAME, "handleSignalGraphChanges: getSsid = " + networkstatusInfo.getSsid() + " getRssi = " + networkstatusInfo.getRssi());
                    if (selectWiFiNetworkListAdapter.getSelectedWifiList().contains(networkstatusInfo.getSsid())) {
                        // Reuse the existing line of this SSID so the new point extends it
                        WiFiAnalyticsFoldLineHelp wiFiAnalyticsFoldLineHelp = null;
                        for (WiFiAnalyticsFoldLineHelp item : signalGraphTmp) {
                            // The match is by SSID ignoring case, and the first old line not yet
                            // taken wins; each old line is reused once. Lines
                            // without an SSID are never reused.
                            if (null != item.ssid && item.ssid.equalsIgnoreCase(networkstatusInfo.getSsid())) {
                                wiFiAnalyticsFoldLineHelp = item;
                                // The removal inside the for-each is followed at once by break, so
                                // the iterator is not used again and no
                                // ConcurrentModificationException arises.
                                signalGraphTmp.remove(item);
                                break;
                            }
                        }
                        // A new line starts with an empty point list and the network's current
                        // RSSI passed to the constructor; addPTS below then adds that reading as a
                        // point, the same as for a reused line.
                        if (null == wiFiAnalyticsFoldLineHelp)
                            wiFiAnalyticsFoldLineHelp = new WiFiAnalyticsFoldLineHelp(new ArrayList<>(), networkstatusInfo.getBssid(),
                                    networkstatusInfo.getSsid(), networkstatusInfo.getRssi(), networkstatusInfo.getColor(), networkstatusInfo.getChannel());
                        wiFiAnalyticsFoldLineHelp.addPTS(networkstatusInfo.getRssi());
                        signalGraphDataList.add(wiFiAnalyticsFoldLineHelp);
                    }
                }
                // The UI thread gets this copy, so the next rebuild clearing signalGraphDataList
                // does not change the list the chart and name grid hold.
                List<WiFiAnalyticsFoldLineHelp> signalGraphSnapshot = new ArrayList<>(signalGraphDataList);
                // requireActivity throws IllegalStateException once the fragment is detached; the
                // catch below logs it.
                requireActivity().runOnUiThread( () -> {
                    setSsidNames(signalGraphSnapshot, ssidNameAdapter, recyclerWifiNames, gridLayoutManager, icNext, icPrev);
                    signalGrapgChartview.setFoldLineData(signalGraphSnapshot);
                });
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "handleSignalGraphChanges: Error when initializing signal graph: ", e);
        } finally {
            // getActivity with a null check keeps the finally block from throwing when detached;
            // the spinner is hidden whether the rebuild worked or failed.
            Activity host = getActivity();
            if (host != null) {
                host.runOnUiThread(() -> {
                    if (null != signalGraphLoading) {
                        if (signalGraphLoading.getVisibility() == View.VISIBLE)
                            signalGraphLoading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    void initRecyclerView() {
        NtgrLog.log(CLASS_NAME, "initRecyclerView");
        ssidNameAdapter = new SsidNameAdapter(requireActivity());
        // Horizontal orientation with span count 2 lays the SSID names in two rows that scroll
        // sideways.
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        recyclerWifiNames.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off, so the name grid does not pass its scrolls to an enclosing
        // scroll parent.
        recyclerWifiNames.setNestedScrollingEnabled(false);
        recyclerWifiNames.setAdapter(ssidNameAdapter);
    }
    @Override
    public void onSuccess(int key) {
        NtgrLog.log(CLASS_NAME, "onSuccess: key = " + key);
        // onSuccess and onFailed act the same: refresh the band banner, then start a rebuild, both
        // posted to the UI thread; requireActivity throws if the fragment is detached.
        requireActivity().runOnUiThread( () -> {
                updateWifiStatusBanner(signalGraphSsid,new Pair<>(wifiBandsView, currentFilterSSIDType), wifiBandsArray,CLASS_NAME);
                initSignalGraph();
            }
        );
    }
    @Override
    public void onFailed() {
        NtgrLog.log(CLASS_NAME,"onFailed");
        requireActivity().runOnUiThread( () -> {
                updateWifiStatusBanner(signalGraphSsid,  new Pair<>(wifiBandsView, currentFilterSSIDType), wifiBandsArray,CLASS_NAME);
                initSignalGraph();
            }
        );
    }
    @Override
    public void onChange() {
        try {
            // Sets the interval on every change, here 3 * 1000 = 3000 ms.
            SingalStringceAPI.createInstance().setTime(intervalTime * 1000);
            // With networks in the current band the graph is rebuilt; with none and Wi-Fi on, the
            // spinner shows until a later rebuild hides it; with Wi-Fi off nothing changes.
            if (!WifiDataInfo.createInstacnce().getWifilist(currentFilterSSIDType).isEmpty()) {
                initSignalGraph();
            } else if(WifiInfoManager.getInstance().isWifiEnabled()) {
                if (null!=signalGraphLoading){
                    signalGraphLoading.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            NtgrLog.log(CLASS_NAME, "onChange: Error when changing the data: ", e);
        }
    }
}
