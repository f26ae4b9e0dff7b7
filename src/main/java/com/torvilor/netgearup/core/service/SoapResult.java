package com.torvilor.netgearup.core.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.ksoap2.serialization.SoapObject;

/**
 * Result of one router SOAP call, as filled by RouterBaseSoapService.callAndReturnResults.
 * success is true only when the router answered with ResponseCode 0 / 000.
 */
public class SoapResult {

    public boolean success;
    /** The router's ResponseCode, or the transport's failure code (450, 455, 460); "" when none. */
    @NonNull
    public String responseCode = "";
    /** Same value as responseCode. */
    @NonNull
    public String code = "";
    /** The response element of the Body; response and responseObject hold the same object. */
    @Nullable
    public SoapObject soapObject;
    @Nullable
    public SoapObject response;
    @Nullable
    public SoapObject responseObject;
    /** The raw response text; xmlResponse holds the same text. */
    @Nullable
    public String rawResponse;
    @Nullable
    public String xmlResponse;
    /** The NewErrorCode of the response, "0" when it has none. */
    @NonNull
    public String errorCode = "0";
    /** True when the router refused the call as not logged in (ResponseCode 401). */
    public boolean accessDenied;
    public boolean authenticationRequired;

    @NonNull
    @Override
    public String toString() {
        return "SoapResult{success=" + success + ", responseCode=" + responseCode + ", response=" + soapObject + "}";
    }
}
