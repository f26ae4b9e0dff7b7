/*
 * Gets the 60 GHz WPA passphrase from the router over SOAP and returns it in a broadcast. The
 * static starter sends an intent with the port, the timeout and an update-task flag.
 * onHandleIntent sends the Get60GWPASecurityKeys request, with the session id added, to the
 * router. dispatchResponseIntent reports the outcome and adds the passphrase only on success.
 */
package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;

public class Get60GCredentials extends RouterBaseSoapService {
    public static final String CLASS_NAME = "Get60GCredentials";
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    public static final String SOAP_METHOD_NAME_GET_60G_SECURITY_KEYS = "Get60GWPASecurityKeys";
    /**
     * Namespace plus "#" plus the method name, which must match the SoapObject built in
     * handleActionGet60GSecurityKeys.
     */
    public static final String SOAP_ACTION_GET_60G_SECURITY_KEYS = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_GET_60G_SECURITY_KEYS;
    public static final String ACTION_GET_60G_WPA_SECURITY_KEYS = "com.torvilor.netgearup.core.service.action.ACTION_GET_60G_WPA_SECURITY_KEYS";
    /**
     * Receivers filter on this action for the passphrase result.
     */
    public static final String RESPONSE_GET_60G_WPA_SECURITY_KEYS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_60G_WPA_SECURITY_KEYS";
    public static final String EXTRA_GET_WPA_SECURITY_KEY_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS";
    public static final String EXTRA_WPA_PASSPHRASE = "com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE";
    /**
     * Same key string as in the other services here, so a receiver reads the flag the same way for
     * each.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";

    /**
     * The receiver is passed to ActivityUtils.startService together with the intent; this method
     * does not register it.
     */
    public static void startActionGet60GWPASecurityKeys(@NonNull Context context,
                                                       @NonNull BroadcastReceiver receiver,
                                                        int soapPort, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get60GCredentials.class);
        intent.setAction(ACTION_GET_60G_WPA_SECURITY_KEYS);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        ActivityUtils.startService(context, receiver, intent);
    }

    public Get60GCredentials() {
        super(Get60GCredentials.class.getSimpleName());
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Port 80 and timeout 6000 apply when the caller left the extras out.
            int soapPort = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int timeout = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
            // A non-matching action makes no call and sends no broadcast.
            if (ACTION_GET_60G_WPA_SECURITY_KEYS.equals(action)) {
                handleActionGet60GSecurityKeys(soapPort, timeout, fromUpdateTask);
            }
        }
    }

    public final void handleActionGet60GSecurityKeys(int soapPort, int timeout, boolean fromUpdateTask){
        SoapResponse soapResponse;
        SoapObject serialization = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_60G_SECURITY_KEYS);
        // The request returned here, with the session id added, replaces the bare one and is the
        // object that is sent.
        serialization = getSerializationWithSessionId(serialization);

        soapResponse = callAndReturnResults(SOAP_ACTION_GET_60G_SECURITY_KEYS, serialization, soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchResponseIntent(soapResponse, fromUpdateTask);
    }

    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, boolean fromUpdateTask) {
        Intent localIntent = new Intent();
        localIntent.setAction(RESPONSE_GET_60G_WPA_SECURITY_KEYS);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        localIntent.setPackage(getPackageName());

        // Always included, even when the call failed.
        localIntent.putExtra(EXTRA_GET_WPA_SECURITY_KEY_SUCCESS, soapResponse.success);

        localIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        // A null success counts as a failure. In that case EXTRA_WPA_PASSPHRASE is left out, so a
        // receiver reading it gets null.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            String wpaPassphrase = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWPAPassphrase");
            localIntent.putExtra(EXTRA_WPA_PASSPHRASE, wpaPassphrase);
        }

        // One broadcast per handled request, sent only to this app's package.
        sendBroadcast(localIntent);
    }
}
