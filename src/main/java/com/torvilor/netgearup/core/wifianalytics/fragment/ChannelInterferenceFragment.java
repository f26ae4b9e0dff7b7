/*
 * Shows the current channel, its device count against a maximum, its status, the recommended
 * channels and a list of all channels, all read from WifiDataInfo.createInstacnce() when the view
 * is built. initMain binds the views and wires pull-to-refresh to start a Wi-Fi scan, then
 * initData fills them once and attaches the list adapter. When onSuccess or onFailed fires, the
 * SSID banner and the channel list are refreshed on the UI thread and the refresh spinner is
 * stopped; the header fields filled in initData are not rewritten there.
 */
package com.torvilor.netgearup.core.wifianalytics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.wifianalytics.WifiAnalyticsMainActivity;
import com.torvilor.netgearup.core.wifianalytics.adapter.ChannelInterferenceListAdapter;
import com.torvilor.netgearup.core.wifianalytics.api.SingalStringceAPI;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.common.widget.CommonSwipeRefreshLayout;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: The Fragment for displaying the channel interference information.
 */
public class ChannelInterferenceFragment extends BaseVisibleFragment {

    private static final String CLASS_NAME = ChannelInterferenceFragment.class.getSimpleName();
    /**
     * Set by a cast in onCreate, so a host activity of another type throws ClassCastException at
     * that point; it is the context used for inflation and for the list adapter.
     */
    private WifiAnalyticsMainActivity activity;
    private CommonSwipeRefreshLayout channelRefreshLayout;
    private TextView channelInterferenceSsid;
    /**
     * Null until initData runs; refreshData checks it before pushing new channel data.
     */
    @Nullable
    private ChannelInterferenceListAdapter channelInterferenceListAdapter;
    private TextView channelInterferenceCurrentChannel;
    private ProgressBar channelConnectedProgress;
    private TextView channelInterferenceConnectedNumbers;
    private TextView recommendedChannels;
    private TextView channelInterferenceCurrentChannelState;
    @Nullable
    private ListView channelsListview;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (WifiAnalyticsMainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so container plays no part in the layout. initMain must run
        // before initData because initData writes into the views that initMain looks up.
        View view = View.inflate(activity, R.layout.fragment_channel_interference, null);
        initMain(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls onVisible from BaseVisibleFragment on every resume, not only the first.
        this.onVisible();
    }

    /**
     * init Data
     */
    private void initData() {
        NtgrLog.log(CLASS_NAME, "initData");
        // Passes no band-filter pair and no band names, unlike NetworkStatusFragment, so only the
        // SSID part of the banner is driven from here.
        updateWifiStatusBanner(channelInterferenceSsid, null, null, CLASS_NAME);

        channelInterferenceListAdapter =
                new ChannelInterferenceListAdapter(activity,
                        WifiDataInfo.createInstacnce().getWifiChannels());
        channelInterferenceCurrentChannel.setText(String.valueOf(WifiDataInfo.createInstacnce()
                .getCurrentChannel().getChannel()));
        // The bar's maximum is getMacdevicenumber and its progress is the current channel's device
        // count; for example, a maximum of 10 with 4 devices on the channel fills 40% of the bar.
        channelConnectedProgress.setMax(WifiDataInfo.createInstacnce().getMacdevicenumber());
        channelConnectedProgress.setProgress(WifiDataInfo.createInstacnce().getCurrentChannel()
                .getDevicenumber());
        channelInterferenceConnectedNumbers.setText(
                String.valueOf(WifiDataInfo.createInstacnce().getCurrentChannel().getDevicenumber()));
        recommendedChannels.setText(WifiDataInfo.createInstacnce().getRecomChannel());
        // getChannelStatusString yields a string resource id, which getString resolves and which
        // is then upper-cased in the device locale.
        channelInterferenceCurrentChannelState.setText(
                getString(WifiDataInfo.createInstacnce().getCurrentChannel().getChannelStatusString())
                .toUpperCase(Locale.getDefault()));
        channelInterferenceCurrentChannelState.setTextColor(WifiDataInfo.createInstacnce()
                .getCurrentChannel().getChannelStatusColor());

        channelsListview.setAdapter(channelInterferenceListAdapter);
    }

    /**
     * Component initialization
     * @param view root view
     */
    private void initMain(View view) {
        NtgrLog.log(CLASS_NAME, "initMain");
        channelRefreshLayout = view.findViewById(R.id.channel_refresh_layout);
        channelInterferenceSsid = view.findViewById(R.id.wifi_status_ssid);
        channelInterferenceCurrentChannel =
                view.findViewById(R.id.channel_interference_current_channel);
        channelConnectedProgress = view.findViewById(R.id.channel_connected_progress);
        channelInterferenceConnectedNumbers = view
                .findViewById(R.id.channel_interference_connected_numbers);
        recommendedChannels = view.findViewById(R.id.recomended_channels);
        channelInterferenceCurrentChannelState = view
                .findViewById(R.id.channel_interference_current_channel_state);
        channelsListview = view.findViewById(R.id.channels_listview);

        // Pull-to-refresh is wired only when both views exist. Its listener only starts a scan,
        // and the spinner is turned off later in refreshData.
        if (channelRefreshLayout != null && channelsListview != null) {
            channelRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            channelRefreshLayout.setScrollView(channelsListview);
            channelRefreshLayout.setOnRefreshListener(() -> WifiInfoManager
                    .getInstance().startScan());
        }
    }

    /**
     * Refresh interface data
     */
    private void refreshData() {
        NtgrLog.log(CLASS_NAME, "refreshData");
        try {
            if (channelInterferenceListAdapter != null) {
                channelInterferenceListAdapter.setData(WifiDataInfo.createInstacnce().getWifiChannels());
            }
            // Runs even when the adapter is null, so the spinner from the pull gesture is stopped
            // either way. Any exception here is logged and not thrown.
            channelRefreshLayout.setRefreshing(false);
        } catch (Exception ex) {
            NtgrLog.log(CLASS_NAME, "refreshData: Error when refreshing data in channelInterferenceListAdapter: ", ex);
        }
    }

    @Override
    public void onSuccess(int type) {
        NtgrLog.log(CLASS_NAME, "onSuccess: key = " + type);
        // runOnUiThread keeps the view updates on the main thread. requireActivity throws
        // IllegalStateException if the fragment is no longer attached.
        requireActivity().runOnUiThread(() -> {
            updateWifiStatusBanner(channelInterferenceSsid, null, null, CLASS_NAME);
            refreshData();
        });
    }

    @Override
    public void onFailed() {
        NtgrLog.log(CLASS_NAME, "onFailed");
        requireActivity().runOnUiThread(() -> {
            updateWifiStatusBanner(channelInterferenceSsid, null, null, CLASS_NAME);
            refreshData();
        });
    }

    @Override
    public void onChange() {
        // Passes 1000 to setTime on every change, with no condition; NetworkStatusFragment uses
        // the same value when auto scan is off.
        SingalStringceAPI.createInstance().setTime(1000);
    }
}
