/*
 * Queries the router's WLANConfiguration GetArloInfo action over SOAP and broadcasts its NewEnable
 * value back to the app. Unlike the other requests, start carries only the port and timeout, with
 * no update-task flag. onHandleIntent reads those values, defaulting to 80 and 6000, and runs
 * requestInfo only for the matching action. requestInfo makes the session-wrapped call and passes
 * the SoapResult to sendResultBroadcast.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.utils.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * Service to handle get Arlo enable.
 *
 */
public class GetArloEnable extends RouterBaseSoapService {

	public static void start(Context context, int soapPort, int timeout){
		Intent getWLANEnableIntent = new Intent(context, GetArloEnable.class);
		getWLANEnableIntent.setAction("com.torvilor.netgearup.core.service.action.ACTION_GET_ARLO_ENABLE");
		getWLANEnableIntent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
		getWLANEnableIntent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
		context.startService(getWLANEnableIntent);
	}

	public GetArloEnable() {
		super(GetArloEnable.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null Intent or any other action produces no call and no reply broadcast.
		if (intent != null) {
			final String action = intent.getAction();
        	int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
        	int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
        	if ("com.torvilor.netgearup.core.service.action.ACTION_GET_ARLO_ENABLE".equals(action)) {
        		requestInfo(soapPort, timeout);
            }
		}
	}

	private void requestInfo(int soapPort, int timeout) {
		String action = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetArloInfo";
		SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetArloInfo");
		// The session-id-wrapped object returned here is the one actually sent.
		request = getSerializationWithSessionId(request);
		SoapResult result = callAndReturnResults(action, request, soapPort, timeout);
		Log.v(getClass().getSimpleName(), "SoapResult");
		sendResultBroadcast(result, "com.dragonflow.android.orbi.core.service.RESPONSE_GET_ARLO_ENABLE");
	}

    private void sendResultBroadcast(SoapResult result, String action){
        Intent broadcast = new Intent();
        broadcast.setAction(action);
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        // The success flag is always present in the reply; the enable value is added only when the
        // call succeeded with a non-null response.
        broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_GET_ARLO_ENABLE_SUCCESS", result.success);
        if (result.success && (result.response != null)) {
            String enable = SoapParser.getPropertyValue(result.response,"NewEnable");
            // The enable value is stored under the same string as the broadcast action, so
            // receivers must read it with that key.
            broadcast.putExtra("com.dragonflow.android.orbi.core.service.RESPONSE_GET_ARLO_ENABLE", enable);
        }
        // The reply is sent whether or not the call succeeded.
        sendBroadcast(broadcast);
    }

}
