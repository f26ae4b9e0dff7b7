/*
 * Asks the router through Get5G1GuestAccessEnabled whether guest access is enabled and broadcasts
 * the answer. startGet5G1GuestAccessEnabled queues an intent with the port, the timeout and an
 * update-task flag. onHandleIntent reads these back and calls fetchGet5G1GuestAccessEnabled. That
 * method makes the call and passes the result, along with its own request action, to
 * sendGet5G1GuestAccessEnabled. The reply always carries the success and update flags. The raw
 * NewGuestAccessEnabled string is added only when the call succeeded.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * An {@link RouterBaseSoapService} subclass for handling asynchronous task
 * requests in a service on a separate handler thread.
 */
public class Get5G1GuestAccessEnabledService extends RouterBaseSoapService {

    // Intent Actions 5G_t
    private static final String ACTION_WLAN_GET_5G1_GUEST_ENABLED = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G1_GUEST_ENABLED";

    // Responses 5G_t
    private static final String RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED";

    // Extras 5G_t
    private static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
    /**
     * The port and timeout keys have the same string values as in the other router services in
     * this package.
     */
    private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";
    /**
     * The success and enable keys have the same values as those in Get2GInfoService. Receivers
     * tell the replies apart by action, not by key.
     */
    private static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    private static final String EXTRA_ENABLE = "com.torvilor.netgearup.core.service.EXTRA_ENABLE";
    /**
     * The update-task flag is copied from the request into the reply unchanged.
     */
    private static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";


    public Get5G1GuestAccessEnabledService() {
        super("Get5G1GuestAccessEnabledService");
    }

    /***
     * Starts this service to perform a action with the given parameters. If the
     * service is already performing a task this action will be queued.
     *
     * @see RouterBaseSoapService
     * @param _stContext
     * @param iPort
     * @param iTimeout
     * @param isUpdateTask
     */
    public static void startGet5G1GuestAccessEnabled(Context _stContext, int iPort, int iTimeout, boolean isUpdateTask) {
        // This only queues the request. The answer comes back as a
        // RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED broadcast.
        Intent intent = new Intent(_stContext, Get5G1GuestAccessEnabledService.class);
        intent.setAction(ACTION_WLAN_GET_5G1_GUEST_ENABLED);
        intent.putExtra(EXTRA_SOAP_PORT, iPort);
        intent.putExtra(EXTRA_TIMEOUT, iTimeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);
        _stContext.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras fall back to port 80, a 6000 ms timeout and isUpdateTask false.
            final int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            final int timeoutInMillis = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
            final boolean isUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            // Any other action is ignored, with no SOAP call and no broadcast.
            if (ACTION_WLAN_GET_5G1_GUEST_ENABLED.equals(action)) {
                fetchGet5G1GuestAccessEnabled(port, timeoutInMillis, isUpdateTask);
            }
        }
    }

    /**
     * Handle action Get5G1GuestAccessEnabled in the provided background thread with the
     * provided parameters.
     */
    private void fetchGet5G1GuestAccessEnabled(int port, int timeoutInMillis, boolean isUpdateTask) {
        // The SOAP action is the WLANConfiguration:1 namespace plus '#Get5G1GuestAccessEnabled',
        // matching the SoapObject's method name.
        final String soapAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Get5G1GuestAccessEnabled";
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get5G1GuestAccessEnabled");

        SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
        Log.v(getClass().getSimpleName(), "SoapResult");
        // From here the request action is always ACTION_WLAN_GET_5G1_GUEST_ENABLED, so the
        // reqAction check in the sender passes whenever the call succeeded.
        sendGet5G1GuestAccessEnabled(soapResult, RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED, ACTION_WLAN_GET_5G1_GUEST_ENABLED, isUpdateTask);

    }

    /**
     * Send a broadcast with the SOAP response.
     */
    private void sendGet5G1GuestAccessEnabled(SoapResult soapResult, String rspAction, String reqAction, boolean isUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(rspAction);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResult.success);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);
        // The enable value is added only when the call succeeded, a response exists and the
        // request action matches. Otherwise only the two flags are sent.
        if ((soapResult.success) && (soapResult.response != null) && reqAction.equals(ACTION_WLAN_GET_5G1_GUEST_ENABLED)) {
            // The value is passed on as the router's raw string, with no parsing to a boolean or
            // int.
            String strEnable = SoapParser.getPropertyValue(soapResult.response, "NewGuestAccessEnabled");
            intent.putExtra(EXTRA_ENABLE, strEnable);

        }
        // The broadcast is sent on both success and failure.
        sendBroadcast(intent);
    }
}
