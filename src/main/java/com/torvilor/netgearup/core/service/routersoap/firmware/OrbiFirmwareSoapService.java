package com.torvilor.netgearup.core.service.routersoap.firmware;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * State of the Orbi firmware check (CheckAndDownloadNewFirmwareAll). While the router answers
 * 002 (still checking), the check is sent again until the 002 handling timer's length has passed;
 * the next 002 answer after that ends the check. The timer stays until twice its length, so that
 * this answer still finds it, then clears itself; a check counts as in progress while it exists.
 */
public class OrbiFirmwareSoapService {

    private static final long ORBI_CHECK_FW_API_002_HANDLING_TIMER_LENGTH = 60 * 1000L;

    @Nullable
    private static Timer orbiCheckFwApi002HandlingTimer;
    private static long startTime_002HandlingTimer;
    private static boolean orbiCheckFwApiInBg;
    private static boolean startOnboardingFromHamburgerMenu;

    @Nullable
    public static synchronized Timer getOrbiCheckFwApi002HandlingTimer() {
        return orbiCheckFwApi002HandlingTimer;
    }

    /** Starts the 002 handling timer; it clears itself when twice its length has passed. */
    public static synchronized void start_002_handlingTimer() {
        if (orbiCheckFwApi002HandlingTimer != null) {
            orbiCheckFwApi002HandlingTimer.cancel();
        }
        final Timer timer = new Timer("OrbiCheckFwApi002HandlingTimer", true);
        orbiCheckFwApi002HandlingTimer = timer;
        startTime_002HandlingTimer = System.currentTimeMillis();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (OrbiFirmwareSoapService.class) {
                    if (orbiCheckFwApi002HandlingTimer == timer) {
                        orbiCheckFwApi002HandlingTimer = null;
                    }
                }
                timer.cancel();
            }
        }, 2 * ORBI_CHECK_FW_API_002_HANDLING_TIMER_LENGTH);
    }

    public static synchronized long getStartTime_002HandlingTimer() {
        return startTime_002HandlingTimer;
    }

    public static long getOrbiCheckFwApi002HandlingTimerLength() {
        return ORBI_CHECK_FW_API_002_HANDLING_TIMER_LENGTH;
    }

    public static synchronized boolean isOrbiCheckFwapiInProgress() {
        return orbiCheckFwApi002HandlingTimer != null;
    }

    public static synchronized void setOrbiCheckFwApiInBg(boolean inBg) {
        orbiCheckFwApiInBg = inBg;
    }

    public static synchronized void setStartOnboardingFromHamburgerMenu(boolean fromHamburgerMenu) {
        startOnboardingFromHamburgerMenu = fromHamburgerMenu;
    }
}
