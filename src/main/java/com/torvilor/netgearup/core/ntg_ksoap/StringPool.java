package com.torvilor.netgearup.core.ntg_ksoap;

import androidx.annotation.NonNull;

/**
 * A pool of strings, used to reduce the number of duplicate strings allocated.
 */
public final class StringPool {
    /**
     * The table of entries.
     */
    private final String[] table = new String[512]; // Must be a power of two.

    /**
     * Tests whether the contents of 's' are equal to the 'length' chars of 'data' starting at 'start'.
     */
    private static boolean contentEquals(@NonNull final String s, final char[] data, final int start, final int length) {
        if(s.length() != length) {
            return false;
        }
        for(int i = 0; i < length; i++) {
            if(data[start + i] != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a string whose contents are the 'length' chars of 'data' starting at 'start'. The
     * string may be shared.
     * @param data
     * Character data.
     * @param start
     * Start index.
     * @param length
     * Number of chars starting at start.
     * @return The new string.
     */
    @NonNull
    public String get(@NonNull final char[] data, final int start, final int length) {
        // compute hash
        int hash = 0;
        for(int i = start; i < start + length; i++) {
            hash = (hash * 31) + data[i];
        }

        // pick one element based on that hash
        hash ^= (hash >>> 12) ^ (hash >>> 20);
        hash ^= (hash >>> 7) ^ (hash >>> 4);

        final int index = hash & (table.length - 1);
        final String match = table[index];
        if(match != null && contentEquals(match, data, start, length)) {
            return match;
        }
        final String value = new String(data, start, length);
        table[index] = value;
        return value;
    }
}
