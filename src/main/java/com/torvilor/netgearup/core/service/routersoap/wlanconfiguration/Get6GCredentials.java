/*
 * Fetches the router's 6G WPA passphrase over SOAP and reports it back as a broadcast. A caller
 * uses startActionGet6GWPASecurityKeys, which packs port, timeout and an update-task flag into an
 * intent for this service and hands it to ActivityUtils.startService together with the caller's
 * receiver. onHandleIntent unpacks those values, and handleActionGet6GSecurityKeys sends a
 * parameterless request through the base class's callAndReturnResults. dispatchResponseIntent then
 * broadcasts the success flag and the echoed update-task flag, plus the passphrase when the call
 * succeeded and returned a body.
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

public class Get6GCredentials extends RouterBaseSoapService {

    // values have to be globally unique
    public static final String ACTION_GET_6G_WPA_SECURITY_KEYS = "com.torvilor.netgearup.core.service.action.ACTION_GET_6G_WPA_SECURITY_KEYS";
    /**
     * The SOAP operation name, used both as the request element name and as the suffix of the SOAP
     * action below.
     */
    public static final String SOAP_METHOD_NAME_GET_6G_SECURITY_KEYS = "Get6GWPASecurityKeys";

    public static final String EXTRA_WPA_PASSPHRASE = "com.torvilor.netgearup.core.service.EXTRA_6G_WPA_PASSPHRASE";
    public static final String EXTRA_GET_WPA_SECURITY_KEY_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_GET_6G_WPA_SECURITY_KEY_SUCCESS";
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    /**
     * Receivers must filter on this exact action string to get the result broadcast.
     */
    public static final String RESPONSE_GET_6G_WPA_SECURITY_KEYS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_6G_WPA_SECURITY_KEYS";

    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * The namespace, then '#', then the method name, ending in
     * "...WLANConfiguration:1#Get6GWPASecurityKeys".
     */
    public static final String SOAP_ACTION_GET_6G_SECURITY_KEYS = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_GET_6G_SECURITY_KEYS;
    public static final String CLASS_NAME = "Get6GCredentials";

    public Get6GCredentials() {
        super(CLASS_NAME);
    }

    /**
     * Starts this service to perform action Get6GWPASecurityKeys with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGet6GWPASecurityKeys(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, final int port, final int timeout, final boolean fromUpdateTask) {
        // An explicit component intent, so only this service class receives the request.
        final Intent intent = new Intent(context, Get6GCredentials.class);
        intent.setAction(ACTION_GET_6G_WPA_SECURITY_KEYS);
        // These literal keys must match the ones read in onHandleIntent; if they differ, the
        // handler silently falls back to port 80 and timeout 6000.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // The request never uses this flag; it is copied unchanged into the response broadcast.
        intent.putExtra(Get6GCredentials.EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        ActivityUtils.startService(context, broadcastReceiver, intent);

    }

    /**
     * @param intent the intent that initiates the service
     */
    @Override
    public void onHandleIntent(@Nullable final Intent intent) {
        // A null intent does nothing, so no response broadcast is sent for it.
        if (intent != null) {
            String action = intent.getAction();

            // Missing extras fall back to port 80 and timeout 6000.
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            // Any other action is ignored, and no broadcast is sent.
            if (ACTION_GET_6G_WPA_SECURITY_KEYS.equals(action)) {
                handleActionGet6GSecurityKeys(port, timeout, fromUpdateTask);
            }
        }
    }

    public final void handleActionGet6GSecurityKeys(final int port, final int timeout, final boolean fromUpdateTask) {
        // The request carries no child properties; only the operation name and namespace identify
        // it.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_6G_SECURITY_KEYS);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_6G_SECURITY_KEYS, getSerializationWithSessionId(soapRequest), port, timeout);
        // Only a fixed marker is logged, never the response contents, so the passphrase stays out
        // of the log.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        dispatchResponseIntent(soapResponse, fromUpdateTask);
    }

    private void dispatchResponseIntent(@NonNull final SoapResponse soapResponse, final boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(RESPONSE_GET_6G_WPA_SECURITY_KEYS);
        // Restricting the broadcast to this app's package keeps the passphrase from reaching other
        // apps' receivers.
        intent.setPackage(getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The success flag is set before any payload check, so receivers get it on failure as
        // well.
        intent.putExtra(EXTRA_GET_WPA_SECURITY_KEY_SUCCESS, soapResponse.success);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
        // Only an explicit true reads the payload; on any other value the broadcast goes out
        // without a passphrase extra.
        if (Boolean.TRUE.equals(soapResponse.success)) {
            SoapObject response = soapResponse.soapObject;
            // If success is true but there is no body, receivers get success true and no
            // passphrase extra.
            if (response != null) {
                String passPhrase = NtgKSOAPHelper.safelyGetPropertyAsString(response, "NewWPAPassphrase");
                intent.putExtra(EXTRA_WPA_PASSPHRASE, passPhrase);
            }
        }

        sendBroadcast(intent);
    }
}
