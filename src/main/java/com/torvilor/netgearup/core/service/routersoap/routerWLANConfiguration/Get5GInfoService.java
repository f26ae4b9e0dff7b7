/*
 * Fetches the router's WLANConfiguration Get5GInfo data over SOAP and hands it back to the app as
 * a broadcast. Callers use start, which packs the SOAP port, timeout and update-task flag into an
 * Intent for this service. onHandleIntent unpacks those values, using port 80 and a timeout of
 * 6000 when they are absent, and runs requestInfo only for the matching action. requestInfo adds
 * the session id and makes the call, then sendResultBroadcast turns the SoapResult into extras.
 * The update-task flag plays no part in the request; it is only echoed back so receivers can tell
 * which caller triggered the result.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.utils.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class Get5GInfoService extends RouterBaseSoapService {

	/**
	 * The action string and extra keys set here must match the ones read in onHandleIntent
	 * exactly, otherwise the service skips the Intent or falls back to the defaults.
	 */
	public static void start(Context context, int soapPort, int timeout, boolean isUpdateTask) {
		Intent intent = new Intent(context, Get5GInfoService.class);
		intent.setAction("com.torvilor.netgearup.core.service.action.WLANGet5GInfo");
		intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
		intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
		intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isUpdateTask);
		context.startService(intent);
	}

	public Get5GInfoService() {
		super(Get5GInfoService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null Intent ends the call with no SOAP request and no broadcast, so no receiver hears
		// back in that case.
		if (intent != null) {
			final String action = intent.getAction();
        	int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
        	int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
        	boolean isUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
        	// Any other action also returns without a call or broadcast.
        	if ("com.torvilor.netgearup.core.service.action.WLANGet5GInfo".equals(action)) {
        		requestInfo(soapPort, timeout, isUpdateTask);
            }
		}
	}
	
	private void requestInfo(int soapPort, int timeout, boolean isUpdateTask) {
		String action = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Get5GInfo";
		SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get5GInfo");
		// The returned object replaces the original request, so the call sends whatever
		// getSerializationWithSessionId builds around the Get5GInfo element.
		request = getSerializationWithSessionId(request);
		SoapResult result = callAndReturnResults(action, request, soapPort, timeout);
		// Only a fixed message is logged here, not the result contents.
		Log.v(getClass().getSimpleName(), "SoapResult");
		// The reply goes out under a response action that differs from the request action, so
		// receivers must register for the response string.
		sendResultBroadcast(result, "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G_INFO_COMPLETED", "com.torvilor.netgearup.core.service.action.WLANGet5GInfo", isUpdateTask);
	}

	private void sendResultBroadcast(SoapResult result, String action, String expectedAction, boolean isUpdateTask) {
        Intent broadcast = new Intent();
        broadcast.setAction(action);
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage limits delivery to receivers inside this app's own package.
        broadcast.setPackage(getPackageName());
        // The success flag is added in every case, failures included. Receivers should check it
        // before reading the field extras, which are present only when the call succeeded and
        // returned a non-null response.
        broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", result.success);
        broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isUpdateTask);
        
        if (result.success && (result.response != null) && expectedAction.equals("com.torvilor.netgearup.core.service.action.WLANGet5GInfo")) {
            String enable = SoapParser.getPropertyValue(result.response, "NewEnable");
            String status = SoapParser.getPropertyValue(result.response, "NewStatus");
            // Only the SSID passes through getFormatedResponse; every other field is forwarded
            // exactly as SoapParser returned it.
            String ssid = getFormatedResponse(SoapParser.getPropertyValue(result.response, "NewSSID"));
            String region = SoapParser.getPropertyValue(result.response, "NewRegion");
            String channel = SoapParser.getPropertyValue(result.response, "NewChannel");
            String wirelessMode = SoapParser.getPropertyValue(result.response, "NewWirelessMode");
            String basicEncrptyionModes = SoapParser.getPropertyValue(result.response, "NewBasicEncryptionModes");
            String paEncrptyionModes = SoapParser.getPropertyValue(result.response, "NewWPAEncryptionModes");
            String wlanMACAddress = SoapParser.getPropertyValue(result.response, "NewWLANMACAddress");
            String ssidBroadCast = SoapParser.getPropertyValue(result.response, "NewSSIDBroadcast");
            String weppAuthoType = SoapParser.getPropertyValue(result.response, "NewWEPAuthType");

            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_ENABLE", enable);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_STATUS", status);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_SSID", ssid);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_REGION", region);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_CHANNEL", channel);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_WIRELESSMODE", wirelessMode);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_BASICENCRYPTIONMODES", basicEncrptyionModes);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES", paEncrptyionModes);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLANMACADDRESS", wlanMACAddress);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_SSIDBROADCAST", ssidBroadCast);
            broadcast.putExtra("com.torvilor.netgearup.core.service.EXTRA_WEPAUTHTYPE", weppAuthoType);
        }
        // The broadcast is sent whether or not the call succeeded, so each handled request
        // produces exactly one reply.
        sendBroadcast(broadcast);
	}

}
