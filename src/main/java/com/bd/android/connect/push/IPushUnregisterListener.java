package com.bd.android.connect.push;

/**
 * Told when the push registration of a sender was removed.
 */
public interface IPushUnregisterListener {
    void onPushUnregister(String senderId);
}
