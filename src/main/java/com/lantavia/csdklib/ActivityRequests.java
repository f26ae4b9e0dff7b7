package com.lantavia.csdklib;

import android.content.Context;

/**
 * Activity requests of the cloud library, sent by {@link ActivityRequestsKt}.
 */
public class ActivityRequests {

    public static void getThreats(Context context, String deviceId, long fromDate, long toDate, int count, int offset,
                                  StdResponseListener listener) {
        ActivityRequestsKt.Companion.getThreats(context, deviceId, fromDate, toDate, count, offset, listener);
    }
}
