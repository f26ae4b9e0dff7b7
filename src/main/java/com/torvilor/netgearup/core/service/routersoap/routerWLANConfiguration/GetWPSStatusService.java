/*
 * Runs two WPS operations on the router over the WLANConfiguration SOAP service: reading WPS
 * status and triggering a push-button session. Each operation has its own static starter and
 * action string. onHandleIntent routes by action to requestWPSStatus or requestPressWPSPBC. Each
 * builds a request with no arguments, calls it with the inherited session envelope and passes the
 * result to the shared sendResultBroadcast. That method sends the router's result code for both
 * operations and adds a client MAC only for status requests.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetWPSStatusService extends RouterBaseSoapService {
    public GetWPSStatusService() {
        super(GetWPSStatusService.class.getSimpleName());
    }

    public static void startGetWPSStatus(Context context, int port, int timeout) {
        Intent intent = new Intent(context, GetWPSStatusService.class);
        // Neither starter puts EXTRA_FROM_UPDATE_TASK, so onHandleIntent reads false for the
        // intents they send.
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_WPS_STATUS");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    public static void startPressWPSPBC(Context context, int port, int timeout) {
        Intent intent = new Intent(context, GetWPSStatusService.class);
        // Same extras as startGetWPSStatus. Only the action differs, and it selects
        // requestPressWPSPBC in onHandleIntent.
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_WLAN_PRESS_WPSPBC");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            // Port 80 and timeout 6000 are used if the extras are absent. An action other than the
            // two handled ones sends no request and no broadcast.
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            if ("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_WPS_STATUS".equals(action)) {
                requestWPSStatus(port, timeout, fromUpdateTask);
            } else if ("com.torvilor.netgearup.core.service.action.ACTION_WLAN_PRESS_WPSPBC".equals(action)) {
                requestPressWPSPBC(port, timeout, fromUpdateTask);
            }
        }
    }

    /**
     * Handle action ACTION_WLAN_GET_WPS_STATUS in the provided background thread with the provided
     * parameters.
     */
    private void requestWPSStatus(int port, int timeout, boolean fromUpdateTask) {

        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetWPSStatus");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetWPSStatus", envelope, port, timeout);
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_WPS_STATUS_COMPLETED",
                "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_WPS_STATUS", fromUpdateTask);
    }

    /**
     * Handle action ACTION_WLAN_PRESS_WPSPBC in the provided background thread with the provided
     * parameters.
     */
    private void requestPressWPSPBC(int port, int timeout, boolean fromUpdateTask) {

        // Sent with no arguments. Its result reaches receivers only as the success flag and result
        // code, because sendResultBroadcast parses a MAC only for status requests.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "PressWPSPBC");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#PressWPSPBC", envelope, port, timeout);
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_PRESS_WPSPBC_COMPLETED",
                "com.torvilor.netgearup.core.service.action.ACTION_WLAN_PRESS_WPSPBC", fromUpdateTask);
    }

    private void sendResultBroadcast(SoapResult soapResult, String completeAction, String requestAction, boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(completeAction);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", soapResult.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);

        // The result code is added for both operations, failures included, so receivers of the
        // status response read it under this key even though the key's name mentions PBC.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_PRESS_WPSPBC_CODE", soapResult.code);

        // A MAC extra is attached only to status responses that succeeded and have a body. Press
        // responses and failed status calls carry no MAC extra at all.
        if (soapResult.success && (soapResult.response != null) && requestAction.equals("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_WPS_STATUS")) {
            // Codes 000 and 0 are both accepted here. For example, code "000" sends NewClientMAC
            // from the response, while code "1" sends the MAC extra as an empty string, so
            // receivers can tell a non-zero code apart from a missing extra.
            if ((soapResult.code.equals("000") || soapResult.code.equals("0"))) {
                String str = SoapParser.getValue(soapResult.response, "NewClientMAC");

                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_PRESS_WPSPBC_MAC", str);
            } else {
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_PRESS_WPSPBC_MAC", "");
            }
        }
        sendBroadcast(intent);
    }
}
