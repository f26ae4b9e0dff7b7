package com.torvilor.netgearup.core.helper;

import com.torvilor.netgearup.core.app.NetgearUpApp;

/**
 * The progress dialog the screens share (the one NavController shows), for code that holds no NavController.
 */
public final class ProgressUtils {

    private ProgressUtils() {
    }

    public static void dismiss() {
        ((NetgearUpApp) NetgearUpApp.getContext().getApplicationContext()).getComponent().getNavController().dismissProgressDialog();
    }
}
