/*
 * Asks the router, through its WLANConfiguration SOAP service, which channels are available on one
 * radio band, and reports the answer as a broadcast. A caller picks the band by calling one of the
 * four static starters, each of which sends this service an intent with a band-specific action
 * plus port and timeout extras. onHandleIntent reads those extras back and maps the action to the
 * matching request method. That method builds a GetAvailableChannel request with the band's
 * NewBand value, sends it with the session-aware helpers inherited from RouterBaseSoapService, and
 * hands the result to sendResultBroadcast. The action string is what ties each start call to its
 * SOAP band value and to its response broadcast action.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetAvailableChannelService extends RouterBaseSoapService {
    /**
     * Each action string names a band. The same constant is set by a starter, matched in
     * onHandleIntent and checked again in sendResultBroadcast. Adding a band therefore needs a new
     * starter, a new branch, a request method and the constant added to that check.
     */
    private static final String ACTION_2G = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL";

    private static final String ACTION_5G = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G_AVAILABLE_CHANNEL";

    private static final String ACTION_60G = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_60G_AVAILABLE_CHANNEL";

    private static final String ACTION_5G_1 = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G1_AVAILABLE_CHANNEL";

    //call GetAvailableChannel on 2.4G
    public static void startGetAvailableChannel2G(Context context, int port, int timeout) {
        // The explicit component routes the intent to this service. The port and timeout keys must
        // match the ones onHandleIntent reads. No EXTRA_FROM_UPDATE_TASK is put here, so requests
        // started this way read fromUpdateTask as false.
        Intent intent = new Intent(context, GetAvailableChannelService.class);
        intent.setAction(ACTION_2G);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    //call GetAvailableChannel on 5G
    public static void startGetAvailableChannel5G(Context context, int port, int timeout) {
        Intent intent = new Intent(context, GetAvailableChannelService.class);
        intent.setAction(ACTION_5G);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**
     * Works like the other starters but tags the intent with ACTION_60G, which leads to a request
     * with NewBand set to 60G.
     */
    public static void startGetAvailableChannel60G(Context context, int port, int timeout) {
        Intent intent = new Intent(context, GetAvailableChannelService.class);
        intent.setAction(ACTION_60G);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**
     * Uses ACTION_5G_1, which onHandleIntent turns into a request with NewBand 5G1 and a response
     * on the 5G1 broadcast action.
     */
    public static void startGetAvailableChannel5G1(Context context, int port, int timeout) {
        Intent intent = new Intent(context, GetAvailableChannelService.class);
        intent.setAction(ACTION_5G_1);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    public GetAvailableChannelService() {
        super(GetAvailableChannelService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras fall back to port 80 and timeout 6000, so an intent without them
            // still produces a request. An action matching none of the four constants is ignored,
            // and no broadcast is sent.
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            if (ACTION_2G.equals(action)) {
                requestAvailableChannel2G(port, timeout, fromUpdateTask);
            } else if (ACTION_5G.equals(action)) {
                requestAvailableChannel5G(port, timeout, fromUpdateTask);
            } else if (ACTION_60G.equals(action)) {
                requestAvailableChannel60G(port, timeout, fromUpdateTask);
            } else if (ACTION_5G_1.equals(action)) {
                requestAvailableChannel5G1(port, timeout, fromUpdateTask);
            }
        }
    }

    /**
     * Handle action ACTION_2G in the provided background thread with the provided
     * parameters.
     */
    private void requestAvailableChannel2G(int port, int timeout, boolean fromUpdateTask) {
        // The band string is the only part that differs among the four request methods. For
        // example, ACTION_5G reaches requestAvailableChannel5G, which sends NewBand=5G and answers
        // on the _5G_AVAILABLE_CHANNEL response action.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetAvailableChannel");
        request.addProperty("NewBand", "2.4G");
        // The envelope comes from the base class with the session id attached. The SOAPAction
        // string passed next must name the same service and method as the SoapObject above.
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetAvailableChannel", envelope, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        // Receivers filter on the response action. The request action is passed only so
        // sendResultBroadcast can decide whether to parse a channel list.
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_2G_AVAILABLE_CHANNEL",
                ACTION_2G, fromUpdateTask);
    }

    private void requestAvailableChannel5G(int port, int timeout, boolean fromUpdateTask) {
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetAvailableChannel");
        request.addProperty("NewBand", "5G");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetAvailableChannel", envelope, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G_AVAILABLE_CHANNEL",
                ACTION_5G, fromUpdateTask);
    }

    private void requestAvailableChannel60G(int port, int timeout, boolean fromUpdateTask) {
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetAvailableChannel");
        request.addProperty("NewBand", "60G");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetAvailableChannel", envelope, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_60G_AVAILABLE_CHANNEL",
                ACTION_60G, fromUpdateTask);
    }

    private void requestAvailableChannel5G1(int port, int timeout, boolean fromUpdateTask) {
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetAvailableChannel");
        request.addProperty("NewBand", "5G1");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetAvailableChannel", envelope, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G1_AVAILABLE_CHANNEL",
                ACTION_5G_1, fromUpdateTask);
    }

    /**
     * Builds one broadcast per request. The success flag and fromUpdateTask are always included,
     * and the NewAvailableChannel value from the response is added as a string.
     */
    private void sendResultBroadcast(SoapResult soapResult, String completeAction, String requestAction, boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(completeAction);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", soapResult.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        // All four request methods pass one of these constants, so the channel extra is added to
        // every broadcast from this class. The value is read whatever soapResult.success holds, so
        // receivers should check the success extra before using it.
        if (requestAction.equals(ACTION_2G)
                || requestAction.equals(ACTION_5G)
                || requestAction.equals(ACTION_5G_1)
                || requestAction.equals(ACTION_60G)) {

            String availableChannel = SoapParser.getValue(soapResult.response, "NewAvailableChannel");
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_AVAILABLE_CHANNEL", availableChannel);
        }
        sendBroadcast(intent);
    }
}
