/*
 * Reads from the router whether guest Wi-Fi access is enabled, using the GetGuestAccessEnabled
 * SOAP call, and broadcasts the answer. startGetGuestAccessEnabled sends the intent.
 * onStartCommand stamps the start id into that intent before passing it to the base class, so
 * onHandleIntent can save the id in currentStartId. After requestGuestAccessEnabled makes the
 * call, sendResultBroadcast sends the result and uses the saved id to stop the service.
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

public class GetGuestAccessEnabledService extends RouterBaseSoapService {

    public static void startGetGuestAccessEnabled(Context context, int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, GetGuestAccessEnabledService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_GUEST_ENABLED");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        context.startService(intent);
    }

    /**
     * Start id of the intent being handled. onHandleIntent sets it and sendResultBroadcast passes
     * it to stopSelf. It stays -1 until the first intent arrives.
     */
    private int currentStartId = -1;

    public GetGuestAccessEnabledService() {
        super(GetGuestAccessEnabledService.class.getSimpleName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // onHandleIntent receives only the intent, not the start id, so the id travels as an
            // extra. It has to be added before the intent is passed to super.onStartCommand.
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_START_ID", startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            // Stored before the request runs, so that sendResultBroadcast, called at the end of
            // that request, stops with this intent's id.
            currentStartId = intent.getIntExtra("com.torvilor.netgearup.core.service.EXTRA_START_ID", -1);
            final String action = intent.getAction();
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            // Port 80 and timeout 6000 are used when the starter's extras are missing. Any other
            // action leaves the request unsent, with no broadcast and no stopSelf.
            if ("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_GUEST_ENABLED".equals(action)) {
                requestGuestAccessEnabled(port, timeout, fromUpdateTask);
            }
        }
    }

    /**
     * Handle action ACTION_WLAN_GET_GUEST_ENABLED in the provided background thread with the provided
     * parameters.
     */
    private void requestGuestAccessEnabled(int port, int timeout, boolean fromUpdateTask) {

        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetGuestAccessEnabled");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetGuestAccessEnabled", envelope, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED",
                "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_GUEST_ENABLED", fromUpdateTask);
    }

    private void sendResultBroadcast(SoapResult soapResult, String completeAction, String requestAction, boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(completeAction);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", soapResult.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);

        // The enabled value is added only when the call succeeded, a response exists and the
        // request action matches. Otherwise receivers get just the success flag and
        // fromUpdateTask, with no EXTRA_ENABLE.
        if (soapResult.success && (soapResult.response != null) && requestAction.equals("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_GUEST_ENABLED")) {
            // NewGuestAccessEnabled is passed on as the raw string from the response, so receivers
            // interpret the text themselves.
            String enable = SoapParser.getValue(soapResult.response, "NewGuestAccessEnabled");
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ENABLE", enable);
        }
        sendBroadcast(intent);
        // Stops the service once this result has been broadcast, unless later requests are still queued.
        stopSelf(currentStartId);
    }
}
