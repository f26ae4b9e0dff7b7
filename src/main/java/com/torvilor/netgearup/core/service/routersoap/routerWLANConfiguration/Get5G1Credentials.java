/*
 * Asks the router for a WPA passphrase through the Get5G1WPASecurityKeys SOAP method and
 * broadcasts it within the app. startGet5G1WpaKeys queues an intent with the port, the timeout and
 * an update-task flag. onHandleIntent reads these back and calls fetchGet5G1WpaKeys. That method
 * makes the call and hands the result to sendGet5G1WpaKeys, which always broadcasts the success
 * and update flags. It adds the passphrase only on success.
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
public class Get5G1Credentials extends RouterBaseSoapService {

    // Intent Actions
    private static final String ACTION_GET_5G1_WPA_SECURITY_KEYS = "com.torvilor.netgearup.core.service.action.ACTION_GET_5G1_WPA_SECURITY_KEYS";


    // Responses 5G_t
    private static final String RESPONSE_GET_5G1_WPA_SECURITY_KEYS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_5G1_WPA_SECURITY_KEYS";


    // Extras
    private static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
    /**
     * The port and timeout keys have the same string values as in the other router services in
     * this package.
     */
    private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";
    // 5G_t
    private static final String EXTRA_WPA_PASSPHRASE = "com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE";
    /**
     * The passphrase and success keys have the same values as those in Get2GCredentials. Receivers
     * tell the two replies apart only by the reply action.
     */
    private static final String EXTRA_GET_WPA_SECURITY_KEY_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS";
    /**
     * The update-task flag is copied from the request into the reply unchanged.
     */
    private static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";


    public Get5G1Credentials() {
        super("Get5G1Credentials");
    }

    /**
     * Starts this service to perform a action with the given parameters. If the
     * service is already performing a task this action will be queued.
     *  @see RouterBaseSoapService
     * @param _stContext
     * @param iPort
     * @param iTimeout
     * @param isUpdateTask
     */
    public static void startGet5G1WpaKeys(Context _stContext, int iPort, int iTimeout, boolean isUpdateTask) {
        // This only queues the request. The passphrase arrives later in a
        // RESPONSE_GET_5G1_WPA_SECURITY_KEYS broadcast.
        Intent intent = new Intent(_stContext, Get5G1Credentials.class);
        intent.setAction(ACTION_GET_5G1_WPA_SECURITY_KEYS);
        intent.putExtra(EXTRA_SOAP_PORT, iPort);
        intent.putExtra(EXTRA_TIMEOUT, iTimeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);
        _stContext.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if ((intent != null)) {
            final String action = intent.getAction();
            // Missing extras fall back to port 80, a 6000 ms timeout and isUpdateTask false.
            final int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            final int timeoutInMillis = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
            final boolean isUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            // Any other action is ignored, with no SOAP call and no broadcast.
            if (ACTION_GET_5G1_WPA_SECURITY_KEYS.equals(action)) {
                fetchGet5G1WpaKeys(port, timeoutInMillis, isUpdateTask);
            }
        }
    }

    /**
     * Handle action Get5G1WPASecurityKeys in the provided background thread
     * with the provided parameters.
     */
    private void fetchGet5G1WpaKeys(int port, int timeoutInMillis, boolean isUpdateTask) {
        // 5G_t
        final String soapAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Get5G1WPASecurityKeys";
        // This uses the same WLANConfiguration:1 namespace as the other WLAN queries. Its method
        // name must match the one after '#' in the SOAP action.
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get5G1WPASecurityKeys");

        // The result is passed on whether or not the call succeeded.
        SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendGet5G1WpaKeys(soapResult, RESPONSE_GET_5G1_WPA_SECURITY_KEYS, isUpdateTask);

    }

    /**
     * Send a broadcast with the SOAP response.
     */
    private void sendGet5G1WpaKeys(SoapResult soapResult, String action, boolean isUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Setting the package limits delivery of the reply to receivers within this app.
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_GET_WPA_SECURITY_KEY_SUCCESS, soapResult.success);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isUpdateTask);
        // On failure, or when the response is null, the passphrase extra is left out, so
        // getStringExtra on the receiver side returns null.
        if ((soapResult.success) && (soapResult.response != null)) {
            String strPassphrase = SoapParser.getPropertyValue(soapResult.response, "NewWPAPassphrase");
            intent.putExtra(EXTRA_WPA_PASSPHRASE, strPassphrase);
        }
        // The broadcast is sent on both success and failure.
        sendBroadcast(intent);
    }
}
