package com.torvilor.commonaccount.util;

/**
 * Turns a network failure into a message for the user.
 */
public class NetworkErrorHandler {
}
