package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.ksoap2.serialization.SoapObject;

/**
 * Reads the values of a SOAP response element; a missing response or child gives "".
 */
public final class SoapParser {

    private SoapParser() {
    }

    @NonNull
    public static String getProperty(@Nullable SoapObject response, @NonNull String name) {
        return com.torvilor.netgearup.core.util.SoapParser.getValue(response, name);
    }

    @NonNull
    public static String getPropertyValue(@Nullable SoapObject response, @NonNull String name) {
        return com.torvilor.netgearup.core.util.SoapParser.getValue(response, name);
    }
}
