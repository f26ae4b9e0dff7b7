/*
 * Reads the router's Get60GWPASecurityKeys result over SOAP and broadcasts the WPA passphrase back
 * to the app. start packs the port, timeout and update-task flag into an Intent. onHandleIntent
 * reads them back, defaulting to 80 and 6000, and calls requestKeys only when the action matches.
 * sendKeysBroadcast then builds the reply, and the update-task flag is simply carried through to
 * it.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.utils.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class Get60GCredentials extends RouterBaseSoapService {

	public static void start(Context context, int soapPort, int timeout, boolean isUpdateTask){
		Intent getKeysIntent = new Intent(context, Get60GCredentials.class);
		getKeysIntent.setAction("com.torvilor.netgearup.core.service.action.ACTION_GET_60G_WPA_SECURITY_KEYS");
		getKeysIntent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
		getKeysIntent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
		getKeysIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isUpdateTask);
		context.startService(getKeysIntent);
	}

	public Get60GCredentials() {
		super(Get60GCredentials.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null Intent or a different action produces no request and no reply broadcast.
		if (intent != null) {
			final String action = intent.getAction();
        	int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
        	int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
        	boolean isUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
        	if ("com.torvilor.netgearup.core.service.action.ACTION_GET_60G_WPA_SECURITY_KEYS".equals(action)) {
        		requestKeys(soapPort, timeout, isUpdateTask);
            }
		}
	}
	
	private void requestKeys(int soapPort, int timeout, boolean isUpdateTask) {
		String action = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Get60GWPASecurityKeys";
		SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get60GWPASecurityKeys");
		// The session-id-wrapped object returned here is what gets sent, not the bare request.
		request = getSerializationWithSessionId(request);
		SoapResult result = callAndReturnResults(action, request, soapPort, timeout);
		Log.v(getClass().getSimpleName(), "SoapResult");
		sendKeysBroadcast(result, "com.dragonflow.android.orbi.core.service.RESPONSE_GET_60G_WPA_SECURITY_KEYS", isUpdateTask);
	}
	
	private void sendKeysBroadcast(SoapResult result, String action, boolean isUpdateTask) {
        Intent broadcast = new Intent();
        broadcast.setAction(action);
        // Delivery is restricted to receivers in this app's package, which matters because the
        // reply can carry the passphrase.
        broadcast.setPackage(getPackageName());
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        // The success flag is always set, but the passphrase extra is added only when the call
        // succeeded with a non-null response. On failure, receivers find no passphrase at all.
        broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS", result.success);
        broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isUpdateTask);

        if (result.success && (result.response != null)) {
            // NewWPAPassphrase is the only property read from the response, and it is forwarded
            // without any formatting.
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE", SoapParser.getPropertyValue(result.response,"NewWPAPassphrase"));
        }
        sendBroadcast(broadcast);
	}
}
