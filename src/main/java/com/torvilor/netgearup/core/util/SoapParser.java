package com.torvilor.netgearup.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.ksoap2.serialization.SoapObject;

/**
 * Reads the values of a SOAP response element. A value is the child's text; a child holding
 * elements (or nothing) reads as its object form, e.g. "anyType{}". A missing response or child
 * gives "" (or the default given).
 */
public final class SoapParser {

    private SoapParser() {
    }

    @NonNull
    public static String getValueOrDefault(@Nullable SoapObject response, @NonNull String name, @NonNull String defaultValue) {
        if (response == null) {
            return defaultValue;
        }
        try {
            Object value = response.getProperty(name);
            return value == null ? defaultValue : value.toString();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @NonNull
    public static String getValue(@Nullable SoapObject response, @NonNull String name) {
        return getValueOrDefault(response, name, "");
    }

    @NonNull
    public static String getPropertyValueOrDefault(@Nullable SoapObject response, @NonNull String name, @NonNull String defaultValue) {
        return getValueOrDefault(response, name, defaultValue);
    }

    @NonNull
    public static String getPropertyValue(@Nullable SoapObject response, @NonNull String name) {
        return getValueOrDefault(response, name, "");
    }

    @NonNull
    public static String getProperty(@Nullable SoapObject response, @NonNull String name) {
        return getValueOrDefault(response, name, "");
    }

    @NonNull
    public static String getPropertyAsString(@Nullable SoapObject response, @NonNull String name) {
        return getValueOrDefault(response, name, "");
    }

    @NonNull
    public static String parseValue(@Nullable SoapObject response, @NonNull String name) {
        return getValueOrDefault(response, name, "");
    }
}
