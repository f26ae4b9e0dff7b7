package com.bd.android.connect.push;

/**
 * Settings of the push debug mode.
 */
public class DebugModeConfig {
}
