package com.torvilor.netgearup.core.wifianalytics.common.system;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.app.NetgearUpApp;

/**
 * The application context for the Wi-Fi analytics helpers that have none of their own.
 */
public final class CommonContext {

    private CommonContext() {
    }

    @Nullable
    public static Context getInstance() {
        return NetgearUpApp.getContext();
    }
}
