/*
 * Repeats Wi-Fi scans on a Timer and relays their results to one listener, as a lazily created
 * shared instance. setTime with a new positive period in milliseconds starts the timer, and each
 * tick asks WifiInfoManager.getInstance2, given this object, to start a scan. onSuccess and
 * onFailed forward to the listener set by setWifiBroadcastInterface. Changing the listener,
 * onChange and onPause each stop the timer and reset the period. onResume and a newly set listener
 * are sent onChange, which leaves any restart to the listener through setTime.
 */
package com.torvilor.netgearup.core.wifianalytics.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.wifianalytics.data.WifiBroadcastInterface;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * To get the signal string changed intervally.
 * <p>
 */

public class SingalStringceAPI implements WifiBroadcastInterface {

    /**
     * Shared by every tick: true while scans may run, so a tick that starts after it is cleared
     * returns without scanning.
     */
    protected boolean isstoptime = true;
    private static SingalStringceAPI singalStringceAPI;

    private int time = -1;
    private Timer timer = null;

    private WifiBroadcastInterface wifiBroadcastInterface;

    @NonNull
    public static SingalStringceAPI createInstance() {
        if (singalStringceAPI == null) {
            singalStringceAPI = new SingalStringceAPI();
        }

        return singalStringceAPI;
    }

    public int getTime() {
        return time;
    }



    public void setTime(int time) {
        // Only a positive value that differs from the current one restarts the timer. For example,
        // after a stop leaves -1, setTime(5000) scans at once and then every 5000 ms, and a second
        // setTime(5000) does nothing. A zero or negative value is stored without stopping a
        // running timer.
        if (this.time != time && time > 0) {
            this.time = time;
            startTimer();
        }

        this.time = time;
    }


    private void startTimer() {
        try {
            if (this.timer != null) {
                isstoptime = false;
                this.timer.cancel();
                this.timer = null;
            }

            if (this.time > 0) {

                this.timer = new Timer();

                this.isstoptime = true;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {

                        if (!isstoptime) {
                            return;
                        }

                        WifiInfoManager.getInstance2(SingalStringceAPI.this).startScan();

                    }
                };
                // scan right away, then every `time` milliseconds
                this.timer.schedule(task, 0, this.time);
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SingalStringceAPI", "startTimer -> Exception" + e.getMessage(), e);
        }
    }

    private void stopTimer() {
        try {
            if (this.timer != null) {
                isstoptime = false;
                this.timer.cancel();
                this.timer = null;
            }
            // Resetting to -1 makes the next positive setTime count as a change, which restarts
            // scanning.
            this.time = -1;
        } catch (Exception e) {
            NtgrLogger.ntgrLog("SingalStringceAPI", "stopTimer -> Exception" + e.getMessage(), e);
        }
    }

    @Nullable
    public WifiBroadcastInterface getWifiBroadcastInterface() {
        return wifiBroadcastInterface;
    }

    public void setWifiBroadcastInterface(@Nullable WifiBroadcastInterface wifiBroadcastInterface) {
        if (wifiBroadcastInterface != this.wifiBroadcastInterface) {
            this.onChange();
        }
        this.wifiBroadcastInterface = wifiBroadcastInterface;
        if (this.wifiBroadcastInterface != null) {
            this.wifiBroadcastInterface.onChange();
        }
    }

    @Override
    public void onSuccess(int signalstring) {
        if(this.wifiBroadcastInterface != null){
            this.wifiBroadcastInterface.onSuccess(signalstring);
        }
    }

    @Override
    public void onFailed() {
        if(this.wifiBroadcastInterface != null){
            this.wifiBroadcastInterface.onFailed();
        }
    }

    @Override
    public void onChange() {
        this.stopTimer();
    }



    public void onPause() {
        this.stopTimer();
    }

    public void onResume() {

        if(this.wifiBroadcastInterface != null){
            this.wifiBroadcastInterface.onChange();
        }
    }
}
