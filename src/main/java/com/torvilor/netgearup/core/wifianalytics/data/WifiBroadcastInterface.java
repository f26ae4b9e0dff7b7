package com.torvilor.netgearup.core.wifianalytics.data;

/**
 * Listener of the Wi-Fi scans: a scan's results are in, the scan could not run, or the listener
 * or scan interval changed.
 */
public interface WifiBroadcastInterface {

    void onSuccess(int signalstring);

    void onFailed();

    void onChange();
}
