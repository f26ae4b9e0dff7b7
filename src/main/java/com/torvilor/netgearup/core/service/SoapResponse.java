package com.torvilor.netgearup.core.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Result of one router SOAP call with the names the newer services read; it carries every field
 * of SoapResult as well.
 */
public class SoapResponse extends SoapResult {

    /** The raw response text, as kept by the transport; responseBody holds the same text. */
    @Nullable
    public String responseDump;
    @Nullable
    public String responseBody;
    /** Same value as errorCode. */
    @NonNull
    public String newErrorCode = "0";
}
