package com.torvilor.commonaccount;

/**
 * Called once a screen the SDK opened has finished loading.
 */
public interface onPageLoadedCallback {
    void complete();
}
