/*
 * Shows how many nearby Wi-Fi scan results fall on each channel, in one list for 2.4 GHz and one
 * for 5 GHz. onCreate registers a receiver for scan-results broadcasts and starts a Timer that
 * asks WifiManager for a new scan every ten seconds. Each broadcast copies the scan into the
 * shared results and size fields and calls handleSearchResponse, which sorts the results into
 * list2g and list5g. updateList then folds each list into "label,count" rows in finalList2g and
 * finalList5g, which the two WiFiAdapter instances read directly. The receiver and the timer are
 * both torn down in onDestroy, and stopWiFiScan tolerates being called more than once.
 */
package com.torvilor.netgearup.router.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.WiFiChannelList;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Display wifi channel and count detail
 */
public class WifiTrafficActivity extends BaseActivity {

    /**
     * Taken from the application context rather than the activity, and every use checks it for
     * null before calling it.
     */
    @Nullable
    protected WifiManager wifi;

    /**
     * Latest scan list, read in the receiver; it keeps its previous value when wifi is null.
     */
    @Nullable
    protected List<ScanResult> results;
    /**
     * Created along with the activity, so scan requests fired on the Timer thread are posted back
     * to the looper this handler was bound to.
     */
    protected final Handler wifiScanHandler = new Handler();
    private Timer wifiScanTimer;
    private BroadcastReceiver scanReceiver;
    private ListView listview2g, listview5g;
    private WiFiAdapter adapter2g, adapter5g;
    /**
     * Raw labels for the current scan, one per result; duplicates are kept on purpose so
     * updateList can count them.
     */
    private final ArrayList<String> list2g = new ArrayList<>();
    private final ArrayList<String> list5g = new ArrayList<>();
    /**
     * Rows the lists display, each "label,count"; the adapters hold these same list objects, so
     * the lists are cleared and refilled in place, never replaced.
     */
    private final ArrayList<String> finalList2g = new ArrayList<>();
    private final ArrayList<String> finalList5g = new ArrayList<>();

    /**
     * Number of items in results, reused by handleSearchResponse as a descending index; it ends at
     * -1 after each pass and is set again from results.size() on the next broadcast.
     */
    protected int size = 0;

    @Nullable
    protected Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_traffic);
        mActivity = this;
        // -- Initialize Wifi Manager --//
        wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        listview2g = findViewById(R.id.list_2g);
        listview5g = findViewById(R.id.list_5g);
        adapter2g = new WiFiAdapter(finalList2g);
        adapter5g = new WiFiAdapter(finalList5g);
        // The receiver is kept in scanReceiver so onDestroy can unregister the same instance.
        registerReceiver(scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {

                if (wifi != null) {
                    results = wifi.getScanResults();
                }

                if (results != null) {
                    size = results.size();
                }
                handleSearchResponse();
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // The first scan is requested at once because the timer starts with a zero delay.
        startWifiScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("WifiTrafficActivity", "onResume method called");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the periodic scan requests and the receiver registered in onCreate are undone here,
        // or they outlive the activity.
        stopWiFiScan();
        unregisterReceiver(scanReceiver);
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // stopWiFiScan ignores a timer that is already stopped, so calling it here and again in
        // onDestroy is harmless.
        stopWiFiScan();
    }

    /**
     * Walks results from the last index down to zero, labels each one by its frequency, and splits
     * the labels by band. A frequency found in WiFiChannelList's map gets the mapped text, and any
     * other frequency is labelled "5G". A label containing "5G" goes to list5g; everything else
     * goes to list2g, including a null label when results is null. Any exception is logged and
     * swallowed, so the lists stay as far as they were filled.
     */
    protected void handleSearchResponse() {
        String entry = null;
        // All four lists are cleared first so each broadcast replaces the previous scan instead of
        // adding to it.
        list2g.clear();
        list5g.clear();


        finalList2g.clear();
        finalList5g.clear();

        try {
            // size holds a count, so it is lowered by one to become the last valid index.
            size = size - 1;

            while (size >= 0) {
                entry = null;

                if (results != null) {
                    // The map is keyed by frequency as a decimal string, so the int is turned into
                    // text before the lookup.
                    if (WiFiChannelList.getWifiChannel().containsKey(results.get(size).frequency + "")) {
                        entry = WiFiChannelList.getWifiChannel().get(results.get(size).frequency + "");
                    } else {
                        entry = "5G";
                    }
                }

                if ((entry != null) && (entry.contains("5G"))) {
                    list5g.add(entry);
                } else {
                    list2g.add(entry);
                }
                size--;
            }

            updateList(list2g, 1);
            updateList(list5g, 2);
            // The adapters share finalList2g and finalList5g, so notifying them is enough to
            // redraw with the new rows.
            adapter2g.notifyDataSetChanged();
            adapter5g.notifyDataSetChanged();
        } catch (Exception e) {
            NtgrLogger.ntgrLog("WifiTrafficActivity", "handleSearchResponse -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * Turns a list of labels into one row per distinct label with its count, in first-seen order,
     * and appends the rows to finalList2g when channel is 1 and to finalList5g otherwise. For
     * example, the labels "5G A", "5G A", "5G B" with channel 2 give the rows "A,2" and "B,1" once
     * the "5G " prefix is removed. The adapter is attached to its ListView inside the loop, so a
     * list view gets its adapter only after a non-empty list has been passed.
     */
    void updateList(List<String> list,int channel){
        List<String> uniqueChn = new ArrayList<>();

        for (String s : list) {
            if(!uniqueChn.contains(s))
                uniqueChn.add(s);
        }
        for (String s : uniqueChn) {
            // Collections.frequency counts by equals, so identical labels are counted together,
            // nulls included.
            int frequency = Collections.frequency(list, s);
            if(channel == 1) {
                String str = s.replace("2.4G ", "");
                finalList2g.add(str+","+frequency);
                listview2g.setAdapter(adapter2g);
            }else{
                String str = s.replace("5G ", "");
                finalList5g.add(str+","+frequency);
                listview5g.setAdapter(adapter5g);
            }
        }
    }


    /**
     * Feeds a ListView from a list of "label,count" strings that it keeps by reference, so changes
     * to that list appear after notifyDataSetChanged.
     */
    public class WiFiAdapter extends BaseAdapter {

        private final List<String> trafficArrayList;


        public WiFiAdapter(@NonNull List<String> trafficArrayList) {
            this.trafficArrayList = trafficArrayList;
        }

        @Override
        public int getCount() {
            return trafficArrayList.size();
        }

        @NonNull
        @Override
        public Object getItem(int position) {
            return trafficArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(mActivity, R.layout.list_item_wifi_traffic, null);
                viewHolder = new ViewHolder(view);
            }
            String[] arrString = trafficArrayList.get(position).split(",");
            viewHolder = (ViewHolder) view.getTag();

            viewHolder.wifiChannel.setText(arrString[0]);
            viewHolder.wifiNo.setText(arrString[1]);
            return view;
        }

        private class ViewHolder {
            TextView wifiChannel, wifiNo;

            public ViewHolder(View view) {
                wifiChannel = view.findViewById(R.id.tv_wifi_detail);
                wifiNo = view.findViewById(R.id.tv_wifi_chn_no);
                view.setTag(this);

            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so calling this twice leaves a single schedule
     * running. The TimerTask runs on the Timer's own thread and only posts the scan request to
     * wifiScanHandler, where exceptions from startScan are logged.
     */
    public void startWifiScan() {
        TimerTask wifiScanTimerTask = new TimerTask() {
            @Override
            public void run() {
                wifiScanHandler.post(() -> {
                    try {
                        if (wifi != null) wifi.startScan();
                    } catch (Exception ex) {
                        NtgrLogger.ntgrLog("WifiTrafficActivity", "startWifiScan: Exception", ex);
                    }
                });
            }
        };
        stopWiFiScan();


        int delay = 0;
        // After the first scan at delay 0, scans repeat every 10000 ms.
        int period = 10000; //In millisecond -- 10sec

        if (wifiScanTimer == null) {
            wifiScanTimer = new Timer();
            //starts wifi scan at every specified millisecond - period
            wifiScanTimer.schedule(wifiScanTimerTask, delay, period);
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is set to null and startWifiScan
     * creates a fresh one.
     */
    public void stopWiFiScan() {
        if (wifiScanTimer != null) {
            wifiScanTimer.cancel();
            wifiScanTimer = null;
        }
    }


}//WifiTrafficActivity
