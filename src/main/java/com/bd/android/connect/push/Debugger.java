package com.bd.android.connect.push;

/**
 * Collects push debugging information while the debug mode is on.
 */
class Debugger {
    private final DebugModeConfig mConfig;

    Debugger(DebugModeConfig config) {
        mConfig = config;
    }
}
