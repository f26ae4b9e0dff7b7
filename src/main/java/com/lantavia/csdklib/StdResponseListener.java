package com.lantavia.csdklib;

/**
 * Receives the result of a cloud request: the parsed response, or the DataError (null when the
 * request gave no data).
 */
public interface StdResponseListener {
    void onDataReady(Object o);

    void onError(DataError dataError);
}
