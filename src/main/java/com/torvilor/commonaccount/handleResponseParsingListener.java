package com.torvilor.commonaccount;

/**
 * Outcome of reading an error response's code: handled, or a message to show.
 */
public interface handleResponseParsingListener {
    void onSuccess();

    void onFailure(String message);
}
