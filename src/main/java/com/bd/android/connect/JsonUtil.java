package com.bd.android.connect;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to object mapping of the connect library.
 */
public class JsonUtil {
    private static final Gson sGson = new Gson();

    /** Returns null when the text is null or not valid JSON for the class. */
    public static <T> T fromJsonToObj(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
