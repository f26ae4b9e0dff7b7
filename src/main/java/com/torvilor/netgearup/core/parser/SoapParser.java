package com.torvilor.netgearup.core.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.ksoap2.serialization.SoapObject;

/**
 * Reads the values of a SOAP response element; a missing response or child gives "" (or the
 * default given).
 */
public final class SoapParser {

    private SoapParser() {
    }

    @NonNull
    public static String getValue(@Nullable SoapObject response, @NonNull String name) {
        return com.torvilor.netgearup.core.util.SoapParser.getValue(response, name);
    }

    @NonNull
    public static String getValue(@Nullable SoapObject response, @NonNull String name, @NonNull String defaultValue) {
        return com.torvilor.netgearup.core.util.SoapParser.getValueOrDefault(response, name, defaultValue);
    }

    @NonNull
    public static String getPropertyAsString(@Nullable SoapObject response, @NonNull String name) {
        return com.torvilor.netgearup.core.util.SoapParser.getValue(response, name);
    }
}
