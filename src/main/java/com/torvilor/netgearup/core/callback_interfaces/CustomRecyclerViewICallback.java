package com.torvilor.netgearup.core.callback_interfaces;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A list adapter that gives the index map of its sections (section name to first position).
 */
public interface CustomRecyclerViewICallback {
    @NonNull
    Map<String, Integer> getMapIndex();
}
