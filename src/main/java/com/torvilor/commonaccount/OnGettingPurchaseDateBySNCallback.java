package com.torvilor.commonaccount;

import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;

/**
 * Result of CommonAccountManager.getPuchasedateBySN; the flag is true when the answer holds a
 * purchase date.
 */
public interface OnGettingPurchaseDateBySNCallback {
    void onGettingPurchaseDateBySN(CAM_GettingPurchaseDateBySNResponse response, String error, Throwable throwable, boolean isSuccess);
}
