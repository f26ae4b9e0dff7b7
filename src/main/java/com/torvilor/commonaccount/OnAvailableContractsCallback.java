package com.torvilor.commonaccount;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Result of CommonAccountManager.getAvailableContracts: the response, or the server's message, or
 * the failure.
 */
public interface OnAvailableContractsCallback {
    void onAvailableContractsCallback(Response<ResponseBody> response, String error, Throwable throwable);
}
