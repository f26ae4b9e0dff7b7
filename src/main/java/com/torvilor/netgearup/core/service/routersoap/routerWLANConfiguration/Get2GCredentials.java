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
public class Get2GCredentials extends RouterBaseSoapService {

	// Intent Actions
	private static final String ACTION_GET_2G_WPA_SECURITY_KEYS = "com.torvilor.netgearup.core.service.action.ACTION_GET_2G_WPA_SECURITY_KEYS";

	// Responses
	private static final String RESPONSE_GET_2G_WPA_SECURITY_KEYS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_2G_WPA_SECURITY_KEYS";

	// Extras
	private static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
	private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";
	/**
	 * Get5G1Credentials uses the same passphrase and success keys, so receivers tell the bands
	 * apart by the response action, not by the extras.
	 */
	private static final String EXTRA_WPA_PASSPHRASE = "com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE";
	private static final String EXTRA_GET_WPA_SECURITY_KEY_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS";
	private static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
	private static final String EXTRA_START_ID = "com.torvilor.netgearup.core.service.EXTRA_START_ID";

	// Start id of the request being handled, written and read on the handler thread.
	private int mStartId = -1;

	/**
	 * Starts this service to perform a action with the given parameters. If the
	 * service is already performing a task this action will be queued.
	 *
	 * @see RouterBaseSoapService
	 */
	public static void startGet2GWpaKeys(Context context, int port, int timeoutInMillis, boolean isUpdateTask) {
		Intent intent = new Intent(context, Get2GCredentials.class);
		intent.setAction(ACTION_GET_2G_WPA_SECURITY_KEYS);
		intent.putExtra(EXTRA_SOAP_PORT, port);
		intent.putExtra(EXTRA_TIMEOUT, timeoutInMillis);
		// The SOAP call does not use this flag. It is only carried through to the reply so the
		// receiver knows which flow made the request.
		intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);
		context.startService(intent);
	}

	public Get2GCredentials() {
		super("Get2GCredentials");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			intent.putExtra(EXTRA_START_ID, startId);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent is ignored and no reply is sent.
		if ((intent != null)) {
			final String action = intent.getAction();
			final int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
			final int timeoutInMillis = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
			final boolean isUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
			mStartId = intent.getIntExtra(EXTRA_START_ID, -1);

			if (ACTION_GET_2G_WPA_SECURITY_KEYS.equals(action)) {
				fetchGet2GWpaKeys(port, timeoutInMillis, isUpdateTask);
			}
		}
	}

	/**
	 * Sends GetWPASecurityKeys with no arguments and replies on RESPONSE_GET_2G_WPA_SECURITY_KEYS.
	 */
	private void fetchGet2GWpaKeys(int port, int timeoutInMillis, boolean isUpdateTask) {
		final String soapAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetWPASecurityKeys";
		SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetWPASecurityKeys");
		
		SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
		Log.v(getClass().getSimpleName(), "SoapResult");
		sendGet2GWpaKeys(soapResult, RESPONSE_GET_2G_WPA_SECURITY_KEYS, isUpdateTask);
	}

	private void sendGet2GWpaKeys(SoapResult soapResult, String action, boolean isUpdateTask) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Limits delivery to receivers in this app's own package, since the reply can carry the
		// Wi-Fi passphrase.
		intent.setPackage(getPackageName());
		intent.putExtra(EXTRA_GET_WPA_SECURITY_KEY_SUCCESS, soapResult.success);
		intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);
		// The passphrase extra is present only on success with a non-null response, so receivers
		// must check the success flag first.
		if ((soapResult.success) && (soapResult.response != null)) {
			String strPassphrase = SoapParser.getPropertyValue(soapResult.response, "NewWPAPassphrase");
			intent.putExtra(EXTRA_WPA_PASSPHRASE, strPassphrase);
		}
		sendBroadcast(intent);
		// Runs after every reply, success or not. With the start id of this request, the stop is
		// skipped while further start requests are queued.
		stopSelf(mStartId);
	}

}
