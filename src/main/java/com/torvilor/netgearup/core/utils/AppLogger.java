package com.torvilor.netgearup.core.utils;

import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;

/**
 * Log lines of the push receivers, under one tag.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    protected AppLogger() {
        throw new UnsupportedOperationException();
    }

    public static void log(@Nullable String message) {
        NtgrLog.log(TAG, message);
    }
}
