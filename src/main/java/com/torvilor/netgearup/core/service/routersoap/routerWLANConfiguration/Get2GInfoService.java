/*
 * Asks the router for its WLANConfiguration GetInfo data and broadcasts the returned wireless
 * settings inside the app. startGet2GInfo queues an intent carrying the port, the timeout and an
 * update-task flag. onHandleIntent reads these back and calls fetchGet2GInfo, which makes the SOAP
 * call and passes the result to sendGet2GInfo. That method always broadcasts the success flag and
 * the update flag. Only on success does it add eleven string fields parsed from the reply. The
 * update flag is passed through unchanged so receivers can tell which kind of caller started the
 * request.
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
 * <p>
 * An {@link RouterBaseSoapService} subclass for handling asynchronous task
 * requests in a service on a separate handler thread.
 * <p/>
 */
public class Get2GInfoService extends RouterBaseSoapService {

	// Intent Actions
	private static final String ACTION_WLAN_GET_2G_INFO = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_2G_INFO";
	// Responses
	private static final String RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED";
	// Extras
	private static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
	/**
	 * These port and timeout keys have the same string values as in the other router services.
	 * Since intents here target this class explicitly, the shared values do not mix requests.
	 */
	private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";
	/**
	 * The success key has the same value as the one in Get5G1GuestAccessEnabledService. Receivers
	 * tell the two replies apart by action, not by key.
	 */
	private static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
	private static final String EXTRA_ENABLE = "com.torvilor.netgearup.core.service.EXTRA_ENABLE";
	private static final String EXTRA_STATUS = "com.torvilor.netgearup.core.service.EXTRA_STATUS";
	private static final String EXTRA_SSID = "com.torvilor.netgearup.core.service.EXTRA_SSID";
	private static final String EXTRA_REGION = "com.torvilor.netgearup.core.service.EXTRA_REGION";
	private static final String EXTRA_CHANNEL = "com.torvilor.netgearup.core.service.EXTRA_CHANNEL";
	private static final String EXTRA_WIRELESSMODE = "com.torvilor.netgearup.core.service.EXTRA_WIRELESSMODE";
	private static final String EXTRA_BASICENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_BASICENCRYPTIONMODES";
	/**
	 * This key carries the NewWPAEncryptionModes value from the reply.
	 */
	private static final String EXTRA_PAENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES";
	private static final String EXTRA_WLANMACADDRESS = "com.torvilor.netgearup.core.service.EXTRA_WLANMACADDRESS";
	private static final String EXTRA_SSIDBROADCAST = "com.torvilor.netgearup.core.service.EXTRA_SSIDBROADCAST";
	private static final String EXTRA_WEPAUTHTYPE = "com.torvilor.netgearup.core.service.EXTRA_WEPAUTHTYPE";
	/**
	 * The update-task flag is copied from the request into the reply unchanged.
	 */
	private static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";

	/***
	 * Starts this service to perform a action with the given parameters. If the
	 * service is already performing a task this action will be queued.
	 * 
	 * @param _stContext
	 * @param iPort
	 * @param iTimeout
	 * @param isUpdateTask
	 * @see RouterBaseSoapService
	 */
	public static void startGet2GInfo(Context _stContext, int iPort, int iTimeout, boolean isUpdateTask) {
		// This only queues the request. The result comes back later as a
		// RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED broadcast.
		Intent intent = new Intent(_stContext, Get2GInfoService.class);
		intent.setAction(ACTION_WLAN_GET_2G_INFO);
		intent.putExtra(EXTRA_SOAP_PORT, iPort);
		intent.putExtra(EXTRA_TIMEOUT, iTimeout);
		intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);
		_stContext.startService(intent);
	}

	public Get2GInfoService() {
		super("Get2GInfoService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if ((intent != null)) {
			final String action = intent.getAction();
			// Missing extras fall back to port 80, a 6000 ms timeout and isUpdateTask false.
			final int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
			final int timeoutInMillis = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
			final boolean isUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

			// Any other action is ignored, so no SOAP call is made and no broadcast is sent.
			if (ACTION_WLAN_GET_2G_INFO.equals(action)) {
				fetchGet2GInfo(port, timeoutInMillis, isUpdateTask);
			}
		}
	}

	/**
	 * Handle action WLanGet2GInfo in the provided background thread with the
	 * provided parameters.
	 */
	private void fetchGet2GInfo(int port, int timeoutInMillis, boolean isUpdateTask) {
		// The SOAP action is the WLANConfiguration:1 namespace plus '#GetInfo', matching the
		// SoapObject's namespace and method name.
		final String soapAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetInfo";
		SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetInfo");

		SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
		Log.v(getClass().getSimpleName(), "SoapResult");
		// The request action is passed along so that sendGet2GInfo can gate field parsing on it.
		// From here it is always ACTION_WLAN_GET_2G_INFO.
		sendGet2GInfo(soapResult, RESPONSE_ACTION_WLAN_GET_2G_INFO_COMPLETED, ACTION_WLAN_GET_2G_INFO, isUpdateTask);

	}

	/** Send a broadcast with the SOAP response. */
	private void sendGet2GInfo(SoapResult soapResult, String rspAction, String reqAction, boolean isUpdateTask) {
		Intent intent = new Intent();
		intent.setAction(rspAction);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Setting the package limits delivery of the reply to receivers within this app.
		intent.setPackage(getPackageName());
		intent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResult.success);
		intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);

		// All three conditions must hold before any field is parsed. Otherwise the broadcast
		// carries only the success and update flags.
		if (soapResult.success && soapResult.response != null && reqAction.equals(ACTION_WLAN_GET_2G_INFO)) {
			String strEnable = SoapParser.getPropertyValue(soapResult.response, "NewEnable");
			String strStatus = SoapParser.getPropertyValue(soapResult.response, "NewStatus");
			String strSSID = SoapParser.getPropertyValue(soapResult.response, "NewSSID");
			// The SSID is passed through the base service's response formatting
			strSSID = getFormatedResponse(strSSID);

			String strRegion = SoapParser.getPropertyValue(soapResult.response, "NewRegion");
			String strChannel = SoapParser.getPropertyValue(soapResult.response, "NewChannel");
			String strWirelessMode = SoapParser.getPropertyValue(soapResult.response, "NewWirelessMode");
			String strBasicEncryptionModes = SoapParser.getPropertyValue(soapResult.response, "NewBasicEncryptionModes");
			String strWPAEncryptionModes = SoapParser.getPropertyValue(soapResult.response, "NewWPAEncryptionModes");
			String strWLANMACAddress = SoapParser.getPropertyValue(soapResult.response, "NewWLANMACAddress");
			String strSSIDBroadcast = SoapParser.getPropertyValue(soapResult.response, "NewSSIDBroadcast");
			String strWEPAuthType = SoapParser.getPropertyValue(soapResult.response, "NewWEPAuthType");

			// Every field is put as a String, including numeric-looking ones such as the channel,
			// so receivers must read them with getStringExtra.
			intent.putExtra(EXTRA_ENABLE, strEnable);
			intent.putExtra(EXTRA_STATUS, strStatus);
			intent.putExtra(EXTRA_SSID, strSSID);
			intent.putExtra(EXTRA_REGION, strRegion);
			intent.putExtra(EXTRA_CHANNEL, strChannel);
			intent.putExtra(EXTRA_WIRELESSMODE, strWirelessMode);
			intent.putExtra(EXTRA_BASICENCRYPTIONMODES, strBasicEncryptionModes);
			intent.putExtra(EXTRA_PAENCRYPTIONMODES, strWPAEncryptionModes);
			intent.putExtra(EXTRA_WLANMACADDRESS, strWLANMACAddress);
			intent.putExtra(EXTRA_SSIDBROADCAST, strSSIDBroadcast);
			intent.putExtra(EXTRA_WEPAUTHTYPE, strWEPAuthType);
		}
		// The broadcast is sent whether or not the fields were added.
		sendBroadcast(intent);
	}
}
