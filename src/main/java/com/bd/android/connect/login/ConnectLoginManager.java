/*
 * Wraps connect login and logout around the cloud client: each public call checks its input on the
 * caller's thread, then runs one JSON-RPC call on a new thread and maps the reply to a single int
 * code through resultCode. A login that the cloud accepts stores the returned user token, and
 * sometimes the device id, in the shared ConnectLoginSettings; logout clears the token and posts a
 * Logout event. BdPdi reads those stored values back to sign later calls, so initialize must run
 * before any call, or the settings are missing and the call answers invalid parameters.
 */
package com.bd.android.connect.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bd.android.connect.ConnectGlobalSettings;
import com.bd.android.shared.cloudcom.BdCloudComm;
import com.bd.android.shared.cloudcom.BdCloudCommResponse;
import com.bd.android.shared.eventbus.Events;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the connect user in with a partner token (connect/login "login") and out (connect/login
 * "logout"), keeping the user token and device id in {@link ConnectLoginSettings}. Each call runs on
 * its own thread and answers on the main thread with 200 or an error code.
 */
public class ConnectLoginManager {
    private static final String SERVICE_LOGIN = "connect/login";
    private static final ConnectLoginManager sInstance = new ConnectLoginManager();

    /**
     * Bound to the main looper, so every callback runs on the UI thread, whichever thread produced
     * the code.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface ResultCallback {
        void onResult(int responseCode);
    }

    public static ConnectLoginManager getInstance() {
        return sInstance;
    }

    public static void initialize(Context context) {
        ConnectLoginSettings.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void performTokenLogin(final String token, final ResultCallback callback) {
        final ConnectLoginSettings settings = ConnectLoginSettings.getInstance();
        if (settings == null || token == null || token.isEmpty()) {
            // Answers through the handler even here, so the callback never runs inside the
            // caller's own call stack.
            answer(callback, ConnectLoginResult.LOGIN.ERROR_INVALID_PARAMETERS);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    params.put("partner_token", token);
                    // The device id comes from the stored settings, so the cloud knows the device
                    // before any user token exists.
                    params.put("device_id", settings.getConnectDeviceID());
                    params.put("app_id", appId());
                } catch (JSONException e) {
                    answer(callback, ConnectLoginResult.LOGIN.ERROR_INVALID_PARAMETERS);
                    return;
                }
                // This call has no connect source, because no user token exists yet.
                BdCloudCommResponse response = new BdCloudComm().request(SERVICE_LOGIN, "login", params, null);
                int code = resultCode(response);
                if (code == ConnectLoginResult.OK) {
                    JSONObject result = response.getResultResponse();
                    // When result is null the token reads as empty, so the else branch below only
                    // runs with a non-null result.
                    String userToken = result != null ? result.optString("user_token") : "";
                    if (userToken.isEmpty()) {
                        code = ConnectLoginResult.LOGIN.ERROR_TOKEN_PROBLEM;
                    } else {
                        settings.setConnectUserToken(userToken);
                        // Keeps the stored device id when the reply has no "device_id".
                        settings.setConnectDeviceID(result.optString("device_id", settings.getConnectDeviceID()));
                    }
                }
                answer(callback, code);
            }
        }).start();
    }

    public void performLogout(final ResultCallback callback) {
        final ConnectLoginSettings settings = ConnectLoginSettings.getInstance();
        if (settings == null) {
            answer(callback, ConnectLoginResult.LOGIN.ERROR_INVALID_PARAMETERS);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject pdi = BdPdi.getSpecificPdi(appId());
                // With no stored token BdPdi gives null, no request is sent and the code stays OK,
                // so the token is cleared and Logout is posted anyway.
                int code = ConnectLoginResult.OK;
                if (pdi != null) {
                    code = resultCode(new BdCloudComm().request(SERVICE_LOGIN, "logout", new JSONObject(), pdi));
                }
                if (code == ConnectLoginResult.OK) {
                    settings.setConnectUserToken(null);
                    EventBus.getDefault().post(new Events.Logout());
                }
                answer(callback, code);
            }
        }).start();
    }

    private static String appId() {
        try {
            String appId = ConnectGlobalSettings.getInstance().getAppId();
            // A null app id becomes empty text, as does a ConnectGlobalSettings that throws;
            // NotInitializedException is a RuntimeException, so it lands in this catch too.
            return appId != null ? appId : "";
        } catch (RuntimeException notInitialized) {
            return "";
        }
    }

    private static int resultCode(BdCloudCommResponse response) {
        if (response == null) {
            return ConnectLoginResult.LOGIN.ERROR_UNKNOWN_FROM_LOGIN;
        }
        // A JSON-RPC error takes priority over the HTTP status: a 200 reply with
        // {"error":{"code":5}} gives 5, and an error without "code" gives
        // ERROR_UNKNOWN_FROM_LOGIN.
        JSONObject error = response.getErrorResponse();
        if (error != null) {
            return error.optInt("code", ConnectLoginResult.LOGIN.ERROR_UNKNOWN_FROM_LOGIN);
        }
        // Negative local codes from BdCloudComm, such as -103 after a timeout, pass through
        // unchanged.
        return response.getHttpResponseCode();
    }

    private void answer(final ResultCallback callback, final int code) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code);
            }
        });
    }
}
