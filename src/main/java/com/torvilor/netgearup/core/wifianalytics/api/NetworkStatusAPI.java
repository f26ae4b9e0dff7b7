/*
 * Lazily created shared instance with no state or operations beyond createInstance, which builds
 * it on the first call and returns the same object afterwards.
 */
package com.torvilor.netgearup.core.wifianalytics.api;

import androidx.annotation.NonNull;

public final class NetworkStatusAPI {
    private static NetworkStatusAPI networkStatusAPI;


    private NetworkStatusAPI(){
    }

    @NonNull
    public static NetworkStatusAPI createInstance() {
        if (networkStatusAPI == null) {
            networkStatusAPI = new NetworkStatusAPI();
        }

        return networkStatusAPI;
    }


}
