package com.torvilor.commonaccount.util;

/**
 * Asks for a fingerprint to turn on fingerprint sign-in.
 */
public class FingerprintDialog {
}
