package com.bd.android.connect.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connect source ("PDI") a cloud call of one app sends: the user token and device id the login
 * stored, with the app id. Null while no user is logged in.
 */
public class BdPdi {

    public static JSONObject getSpecificPdi(String appId) {
        ConnectLoginSettings settings = ConnectLoginSettings.getInstance();
        if (settings == null || appId == null) {
            return null;
        }
        String token = settings.getConnectUserToken();
        if (token == null || token.isEmpty()) {
            return null;
        }
        JSONObject pdi = new JSONObject();
        try {
            pdi.put("user_token", token);
            pdi.put("device_id", settings.getConnectDeviceID());
            pdi.put("app_id", appId);
        } catch (JSONException e) {
            return null;
        }
        return pdi;
    }
}
