/*
 * Builds the "list_devices" params from the app ids and sends them with CloudCommManager to
 * connect/connect_mgmt; the listener gets the answer.
 */
package com.lantavia.csdklib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Device requests of the cloud library.
 */
public class DeviceRequest {

    /** Lists the user's devices that run one of the given apps (connect/connect_mgmt "list_devices"). */
    public static void list(Context context, StdResponseListener listener, List<String> appIds) {
        CloudCommManager.Companion.ensureInit();
        JSONObject params = new JSONObject();
        try {
            JSONArray jAppIds = new JSONArray();
            // A null list sends an empty "app_ids" array instead of leaving the key out.
            if (appIds != null) {
                for (String appId : appIds) {
                    jAppIds.put(appId);
                }
            }
            params.put("app_ids", jAppIds);
        } catch (JSONException e) {
            if (listener != null) {
                // Reports a local invalid-params error, and returns without sending a request.
                listener.onError(DataError.Companion.composeCustomDataError(DataError.ERROR_LOCAL_INVALID_PARAMS));
            }
            return;
        }
        CloudCommManager.Companion.request(context, "connect/connect_mgmt", "list_devices", listener, params, null);
    }
}
