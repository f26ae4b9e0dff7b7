package com.bd.android.connect;

/**
 * Base of the connect library's result code tables.
 */
public class ConnectResult {
}
