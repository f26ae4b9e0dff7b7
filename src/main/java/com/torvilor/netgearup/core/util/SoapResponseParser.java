package com.torvilor.netgearup.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a value straight from the raw text of a SOAP response.
 */
public final class SoapResponseParser {

    private SoapResponseParser() {
    }

    /** The text of the first element with this name (any namespace prefix), or "" when absent. */
    @NonNull
    public static String getPropertyValue(@Nullable String responseBody, @NonNull String name) {
        if (responseBody == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("<(?:[\\w.-]+:)?" + Pattern.quote(name) + "(?:\\s[^>]*)?>([^<]*)</").matcher(responseBody);
        return matcher.find() ? matcher.group(1).trim() : "";
    }
}
