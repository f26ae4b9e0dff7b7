/*
 * onCreate makes the activity available through getInstance and sets up the WifiInfoManager from
 * createInstance. It gives that manager this activity, the system WifiManager, and
 * SingalStringceAPI as its broadcast interface, then registers a WifiReceiver for the scan-results
 * broadcast. Six tab views each swap their own fragment into one container, and the signal
 * strength tab is shown on first launch. onPause is passed on to SingalStringceAPI. onDestroy
 * unregisters the receiver and clears the static reference.
 */
package com.torvilor.netgearup.core.wifianalytics;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.wifianalytics.api.SingalStringceAPI;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;
import com.torvilor.netgearup.core.wifianalytics.data.WifiReceiver;
import com.torvilor.netgearup.core.wifianalytics.fragment.ChannelGraphFragment;
import com.torvilor.netgearup.core.wifianalytics.fragment.ChannelInterferenceFragment;
import com.torvilor.netgearup.core.wifianalytics.fragment.HomeTestFragment;
import com.torvilor.netgearup.core.wifianalytics.fragment.NetworkStatusFragment;
import com.torvilor.netgearup.core.wifianalytics.fragment.SignalGraphFragment;
import com.torvilor.netgearup.core.wifianalytics.fragment.SignalStrengthFragment;

/**
 * The Wi-Fi analytics screen: one tab per view of the phone's Wi-Fi scans (signal strength,
 * networks, channel interference, the two graphs, the home test). The results of each scan come
 * in through WifiReceiver; SingalStringceAPI passes them on to the tab shown.
 */
public class WifiAnalyticsMainActivity extends BaseActivity {

    @Nullable
    private static WifiAnalyticsMainActivity instance;
    @Nullable
    private WifiReceiver wifiReceiver;

    @Nullable
    public static WifiAnalyticsMainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is static, so it outlives the activity unless onDestroy clears it.
        instance = this;
        setContentView(R.layout.activity_wifi_analytics_main);

        WifiInfoManager manager = WifiInfoManager.createInstance(this);
        manager.setContext(this);
        manager.setWifiManager((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        manager.setWifiBroadcastInterface(SingalStringceAPI.createInstance());
        wifiReceiver = WifiReceiver.createInstance(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // Each tab keeps the one fragment made here and shows that same instance on every click.
        tab(R.id.wifi_analytics_tab_signal_strength, new SignalStrengthFragment());
        tab(R.id.wifi_analytics_tab_network_status, new NetworkStatusFragment());
        tab(R.id.wifi_analytics_tab_channel_interference, new ChannelInterferenceFragment());
        tab(R.id.wifi_analytics_tab_channel_graph, new ChannelGraphFragment());
        tab(R.id.wifi_analytics_tab_signal_graph, new SignalGraphFragment());
        tab(R.id.wifi_analytics_tab_home_test, new HomeTestFragment());
        // After recreation the fragment manager restores the fragment that was shown, so adding
        // one here would replace it.
        if (savedInstanceState == null) {
            // This is a separate instance from the one the signal strength tab holds.
            show(new SignalStrengthFragment());
        }
    }

    private void tab(int id, Fragment fragment) {
        View tab = findViewById(id);
        tab.setOnClickListener(v -> show(fragment));
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment the container held before adding the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wifi_analytics_container, fragment)
                .commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SingalStringceAPI.createInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never reached the registration.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        // The check keeps a newer instance, created before this one is destroyed, from losing its
        // static reference.
        if (instance == this) {
            instance = null;
        }
    }
}
