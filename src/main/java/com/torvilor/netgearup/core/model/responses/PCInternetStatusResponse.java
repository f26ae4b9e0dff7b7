/*
 * Reads the home's pause state as internetStatus.paused. A missing internetStatus gives null, and
 * a missing paused key inside it reads as false, so an absent value and "not paused" look alike.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * PCInternetStatusResponse
 */
public class PCInternetStatusResponse extends BaseResModel {

    @SerializedName("internetStatus")
    private @Nullable InternetStatus internetStatus;

    public @Nullable InternetStatus getInternetStatus() {
        return internetStatus;
    }

    /**
     * Whether the internet of the whole home is paused.
     */
    public static class InternetStatus {

        @SerializedName("paused")
        private boolean paused;

        public boolean isPaused() {
            return paused;
        }
    }
}
