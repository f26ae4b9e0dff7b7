package com.bd.android.connect.push;

/**
 * Receives the steps of a push registration: the FCM token, then the push id the cloud gave (null
 * when the cloud registration failed).
 */
public interface IPushRegisterListener {
    void onPushGoogleRegister(String senderId, String token);

    void onPushNimbusRegister(String pushId);
}
