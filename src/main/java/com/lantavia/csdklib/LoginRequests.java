package com.lantavia.csdklib;

import android.content.Context;

import com.bd.android.connect.login.ConnectLoginManager;

/**
 * Login requests of the cloud library.
 */
public class LoginRequests {

    /** Logs the connect user in with the partner's one-time token. */
    public static void setup(Context context, String token, StdResponseListener listener) {
        ConnectLoginManager.initialize(context);
        CloudCommManager.Companion.requestLoginSetup(token, listener);
    }
}
