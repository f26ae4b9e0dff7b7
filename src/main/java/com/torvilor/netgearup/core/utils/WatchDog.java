/*
 * Sends a repeating notification to observers from a Timer thread, starting at once and repeating
 * every interval milliseconds; the first tick sets state to RUNNING, and stop cancels the timer
 * and sets state back to IDLE.
 */
package com.torvilor.netgearup.core.utils;

import androidx.annotation.Nullable;

import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

public class WatchDog extends Observable {

    public enum STATE {IDLE, RUNNING}

    private final int interval;
    @Nullable
    protected STATE state = STATE.IDLE;
    @Nullable
    private Timer timer;

    public WatchDog(int inInterval) {
        interval = inInterval;
    }

    public void start() {
        // Before the first tick, state is still IDLE, so the null timer check is what blocks a
        // second start.
        if (state != null && !state.equals(STATE.RUNNING) && timer == null) {
            NtgrLogger.ntgrLog("WatchDog", "Starting watch dog");
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    state = STATE.RUNNING;
                    // notifyObservers calls no observer unless the changed flag is set first.
                    setChanged();
                    notifyObservers();
                }
            }, 0, interval);

        } else {
            NtgrLogger.ntgrLog("WatchDog", "Watch dog already running");
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (state != null) {
            state = STATE.IDLE;
        }
    }

    @Nullable
    public STATE getState() {
        return state;
    }

}
