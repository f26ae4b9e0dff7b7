package com.torvilor.commonaccount.Optimizely;

import com.optimizely.ab.android.sdk.OptimizelyClient;

/**
 * Holds the experiment client the host app hands to the SDK, for the screens that read flags.
 */
public class OptimizelyManager {
    private static OptimizelyClient mOptimizelyClient;

    public static OptimizelyClient getmOptimizelyClient() {
        return mOptimizelyClient;
    }

    public void setmOptimizelyClient(OptimizelyClient optimizelyClient) {
        mOptimizelyClient = optimizelyClient;
    }
}
