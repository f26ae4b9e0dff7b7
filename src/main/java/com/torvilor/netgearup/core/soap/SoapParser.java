package com.torvilor.netgearup.core.soap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.ksoap2.serialization.SoapObject;

/**
 * Reads the values of a SOAP response element; a missing response or child gives the default.
 */
public final class SoapParser {

    private SoapParser() {
    }

    @NonNull
    public static String getPropertyValue(@Nullable SoapObject response, @NonNull String name, @NonNull String defaultValue) {
        return com.torvilor.netgearup.core.util.SoapParser.getValueOrDefault(response, name, defaultValue);
    }
}
