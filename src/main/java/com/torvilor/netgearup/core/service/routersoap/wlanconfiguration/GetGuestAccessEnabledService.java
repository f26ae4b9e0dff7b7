/*
 * Fetches the router's guest-network enabled flag over SOAP, reports it by broadcast, then stops
 * the service for that request. onStartCommand stamps each start id into its intent so that
 * onHandleIntent can keep it in currentStartId. handleActionGetWLANGuestEnable sends an
 * argument-less GetGuestAccessEnabled call. dispatchResponseIntent broadcasts the success flag,
 * the caller's isFromUpdateTask marker and, on success, the NewGuestAccessEnabled value as a
 * string. It then calls stopSelf with the saved id. The marker is only echoed back, letting
 * receivers tell update-task requests from others.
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

/* This is used to get the guest network enable flag */
public class GetGuestAccessEnabledService extends RouterBaseSoapService {

    /**
     * Round-tripped unchanged from the start request into the reply; this service does not
     * otherwise act on it.
     */
    public final static String EXTRA_FROM_UPDATE_TASK  = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    /**
     * Carries the raw NewGuestAccessEnabled text, not a parsed boolean, and is absent when the
     * call failed.
     */
    public final static String EXTRA_ENABLE	           = "com.torvilor.netgearup.core.service.EXTRA_ENABLE";

    // Get Guest Network enable flag.
    public static final String ACTION_WLAN_GET_GUEST_ENABLED                    = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_GUEST_ENABLED";
    public static final String RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED";
    public static final String EXTRA_WLAN_GET_INFO_SUCCESS                      = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    public static final String SOAP_METHOD_NAME_WLAN_GUEST_ENABLED              = "GetGuestAccessEnabled";
    public static final String SOAP_SERVICE_WLAN_NAMESPACE                      = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    public static final String SOAP_ACTION_WLAN_GET_GUEST_ENABLED               = SOAP_SERVICE_WLAN_NAMESPACE + "#GetGuestAccessEnabled";

    public static final String CLASS_NAME = GetGuestAccessEnabledService.class.getSimpleName();

    private static final String EXTRA_START_ID = "com.torvilor.netgearup.core.service.EXTRA_START_ID";

    /**
     * Start id of the intent being handled. It is written in onHandleIntent and read in
     * dispatchResponseIntent on the same call path; -1 means no id was stamped.
     */
    private int currentStartId = -1;

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            // The id is stamped before super runs so that the intent handed on already carries it;
            // without it onHandleIntent would see -1.
            intent.putExtra(EXTRA_START_ID, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public GetGuestAccessEnabledService() {
        super(CLASS_NAME);
    }

    /**
     * Starts this service to get the guest access enabled flag with specified parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetGuestEnabled(@NonNull Context context,
                                                  @NonNull BroadcastReceiver receiver,
                                                  int port,
                                                  int soapRequestTimeoutInMsec,
                                                  boolean isFromUpdateTask) {
        Intent intent = new Intent(context, GetGuestAccessEnabledService.class);
        intent.setAction(ACTION_WLAN_GET_GUEST_ENABLED);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, soapRequestTimeoutInMsec);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);

        ActivityUtils.startService(context, receiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A missing stamp leaves -1, which is the value stopSelf() itself passes, so the later
            // stopSelf would stop the service without checking for newer starts.
            currentStartId = intent.getIntExtra(EXTRA_START_ID, -1);

            int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int soapRequestTimeout = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
            // When an extra is absent the defaults are port 80, a 6000 ms timeout and false for
            // the update-task marker.
            boolean isFromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            if (ACTION_WLAN_GET_GUEST_ENABLED.equals(action)) {
                handleActionGetWLANGuestEnable(port, soapRequestTimeout, isFromUpdateTask);
            }
        }
    }

    /**
     * Handle Get guest access enabled in the provided background thread with the provided
     * parameters.
     */
    public final void handleActionGetWLANGuestEnable(int port, int soapRequestTimeoutInMsec, boolean isFromUpdateTask) {

        SoapObject soapObject = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_GUEST_ENABLED);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_GUEST_ENABLED, getSerializationWithSessionId(soapObject), port, soapRequestTimeoutInMsec);
        // Only a fixed tag is logged; the response content is not written.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchResponseIntent(soapResponse, isFromUpdateTask);
    }

    private final static String PROPERTY_NEW_GUEST_ENABLE = "NewGuestAccessEnabled";


    /**
     * Send all response for success and failure intent
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, boolean isFromUpdateTask) {
        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_ACTION_WLAN_GET_GUEST_ENABLED_COMPLETED);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // EXTRA_WLAN_GET_INFO_SUCCESS uses the same string as in GetGuestAccessNetworkInfoService,
        // so a receiver reads success from either reply with one key.
        responseIntent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);
        responseIntent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);

        // Both conditions must hold: a null success counts as failure, and a success without a
        // body yields no EXTRA_ENABLE.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            final String enabled = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_NEW_GUEST_ENABLE);

            responseIntent.putExtra(EXTRA_ENABLE, enabled);

        }

        sendBroadcast(responseIntent);
        // The service stops after the reply is broadcast unless another request was started since.
        this.stopSelf(currentStartId);
    }
}
