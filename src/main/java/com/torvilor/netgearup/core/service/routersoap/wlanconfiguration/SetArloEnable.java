/*
 * Sends the router's 'SetArloEnable' WLANConfiguration SOAP call with one integer value and
 * broadcasts whether it succeeded. startActionSetArloEnable packs the port, the timeout and the
 * value into an explicit Intent for ActivityUtils.startService. onHandleIntent checks the action
 * and calls handleActionSetArloEnable. That method builds the request, attaches the session, calls
 * callAndReturnResults and passes the result to dispatchResponseIntent.
 */
package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;

/**
 * SOAP API 'SetArloEnable'
 */
public class SetArloEnable extends RouterBaseSoapService {
    /**
     * Receivers must filter on this exact string, character for character, to get the result.
     */
    public static final String RESPONSE_SET_ARLO_ENABLE = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_ARLO_ENABLE ";
    /**
     * The only result extra is this success flag; unlike the multi-SSID service, no response code
     * is sent.
     */
    public static final String EXTRA_SET_ARLO_ENABLE_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_SET_ARLO_ENABLE_SUCCESS";

    public SetArloEnable() {
        super("SetArloEnable");
    }

    /**
     * Method to start this SOAP service from the calling activity.
     * @param context the Context of the calling activity
     */
    public static void startActionSetArloEnable(@NonNull Context context, @NonNull BroadcastReceiver responseReceiver, int soapPort, int timeoutMillis, int newEnable) {
        Intent intent = new Intent(context, SetArloEnable.class);
        // This action string must exactly equal the one tested in onHandleIntent, or the request
        // is ignored.
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_SET_ARLO_ENABLE ");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        // The value is stored under the literal key PARAM_NEW_ENABLE and read back with a default
        // of 0 if it is missing.
        intent.putExtra("PARAM_NEW_ENABLE", newEnable);
        ActivityUtils.startService(context, responseReceiver, intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeoutMillis = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // Any other action, or a null Intent, makes no SOAP call and sends no broadcast.
            if ("com.torvilor.netgearup.core.service.action.ACTION_SET_ARLO_ENABLE ".equals(action)) {
                int newEnable = intent.getIntExtra("PARAM_NEW_ENABLE", 0);
                handleActionSetArloEnable(soapPort, timeoutMillis, newEnable);
            }
        }
    }

    private void handleActionSetArloEnable(int soapPort, int timeoutMillis, int newEnable) {
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "SetArloEnable");
        // newEnable goes out as the request's NewEnable field without any range check.
        soapObject.addProperty("NewEnable", newEnable);
        SoapObject getObjSetArloEnable = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetArloEnable", getObjSetArloEnable, soapPort, timeoutMillis);
        NtgrLogger.ntgrLog("SetArloEnable", "SoapResult", NtgrLogger.LogType.V);

        dispatchResponseIntent(soapResponse);
    }

    /**
     * Broadcasts once per handled call, whether the SOAP call succeeded or failed.
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse) {
        // construct a result intent.
        Intent responseIntent = new Intent();

        // craft a result action.
        responseIntent.setAction(RESPONSE_SET_ARLO_ENABLE);
        // default category
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // Put the results in it.
        responseIntent.putExtra(EXTRA_SET_ARLO_ENABLE_SUCCESS, soapResponse.success);

        // Broadcast the result.
        sendBroadcast(responseIntent);
    }
}
