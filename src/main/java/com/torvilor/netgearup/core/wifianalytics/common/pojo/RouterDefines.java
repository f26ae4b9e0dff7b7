package com.torvilor.netgearup.core.wifianalytics.common.pojo;

/**
 * Router constants shared by the Wi-Fi analytics and router set-up code.
 */
public final class RouterDefines {

    private RouterDefines() {
    }

    /**
     * How the app reaches the router: on its local network or through the cloud.
     */
    public enum LoginType {
        LOCAL,
        REMOTE
    }

    /**
     * The router's time-zone state as reported in its blank-state answer: set by the router on
     * its own, or chosen by the user, which the app must not overwrite.
     */
    public enum TimeZoneConfigState {
        AUTO_CONFIGURED(0),
        MANUAL_CONFIGURED(1);

        public final int value;

        TimeZoneConfigState(int value) {
            this.value = value;
        }
    }
}
