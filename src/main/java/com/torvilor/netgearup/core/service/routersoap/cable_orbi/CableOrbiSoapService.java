/*
 * Runs two SOAP requests against the router's DeviceInfo service, one for cable status and one for
 * extended firmware versions, and reports each result as a broadcast. A caller uses a static start
 * helper, which builds an intent carrying the action, port, timeout and (for cable status) an
 * update-task flag, then hands it to ActivityUtils.startService together with a receiver.
 * onHandleIntent reads those extras back and routes to the matching handler. Each handler builds
 * the request, wraps it with the base class's session id, calls the router, and passes the
 * SoapResponse to dispatchResponseIntent, which builds and sends the broadcast.
 */
package com.torvilor.netgearup.core.service.routersoap.cable_orbi;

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

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread. Helper methods are implemented in {@link CableOrbiSoapService}.
 */
public class CableOrbiSoapService extends RouterBaseSoapService {

    public static final String CLASS_NAME = "CableOrbiSoapService";

    // service namespace
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";
    // soap actions
    public static final String SOAP_ACTION_GET_CABLE_STATUS = SOAP_SERVICE_NAMESPACE + "#GetCableStatus";
    /**
     * Each SOAP action is the namespace, a '#', and the method name, e.g.
     * "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetCableStatus", so the method-name constants below
     * must keep the same suffixes.
     */
    public static final String SOAP_ACTION_GET_DUAL_FW_VERSION = SOAP_SERVICE_NAMESPACE + "#GetExtendedFWVersionXML";
    // soap method name
    public static final String SOAP_METHOD_NAME_GET_CABLE_STATUS = "GetCableStatus";
    public static final String SOAP_METHOD_NAME_GET_DUAL_FW_VERSION = "GetExtendedFWVersionXML";

    // service action
    public static final String ACTION_GET_CABLE_STATUS = "com.torvilor.netgearup.core.service.action.ACTION_GET_CABLE_STATUS";
    public static final String ACTION_GET_DUAL_FW_VERSION = "com.torvilor.netgearup.core.service.action.ACTION_GET_DUAL_FW_VERSION";

    // broadcast response action
    public static final String RESPONSE_ACTION_GET_CABLE_STATUS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CABLE_STATUS";
    /**
     * Response actions use a different prefix from the request actions. Receivers must filter on
     * these exact strings, and dispatchResponseIntent also compares against them to choose which
     * payload to attach.
     */
    public static final String RESPONSE_ACTION_GET_DUAL_FW_VERSION = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_DUAL_FW_VERSION";

    /**
     * Read from the request intent and copied unchanged onto the cable-status broadcast, so a
     * receiver can tell update-task replies apart. The firmware path always sends false.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    // broadcast response extras
    public static final String EXTRA_ACTION_CABLE_ORBI_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_CABLE_ORBI_SUCCESS";
    public static final String EXTRA_ACTION_CABLE_ORBI_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_ACTION_CABLE_ORBI_RESPONSE_CODE";
    public static final String EXTRA_RESPONSE_GET_CABLE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CABLE_STATUS";
    /**
     * These payload extras are set only on a successful reply that has a body. The cable-status
     * reply gets the CMStatus property and the firmware reply gets the ExtFWVersions property.
     */
    public static final String EXTRA_RESPONSE_GET_FW_VERSION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FW_VERSION";

    public CableOrbiSoapService() {
        super("CableOrbiSoapService");
    }

    /**
     * The port and timeout keys are literal strings that onHandleIntent reads back verbatim. If
     * only one side changes, the reader silently falls back to port 80 and timeout 6000.
     */
    public static void startActionGetCableStatus(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, int soapPort, int timeOut, boolean isFromUpdateTask) {
        final Intent intent = new Intent(context, CableOrbiSoapService.class);
        intent.setAction(ACTION_GET_CABLE_STATUS);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOut);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    public static void startActionGetDualFWVersion(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, int soapPort, int timeOut) {
        final Intent intent = new Intent(context, CableOrbiSoapService.class);
        intent.setAction(ACTION_GET_DUAL_FW_VERSION);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOut);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable final Intent intent) {
        // A null intent is ignored and no broadcast is sent for it.
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras fall back to defaults: an intent sent without the port extra targets
            // port 80 with a 6000 timeout.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeOut = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean isFromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
            if (ACTION_GET_CABLE_STATUS.equals(action)) {
                handleActionGetCableStatus(soapPort, timeOut, isFromUpdateTask);
            } else if (ACTION_GET_DUAL_FW_VERSION.equals(action)) {
                handleActionGetDualFWVersion(soapPort, timeOut);
            } else {
                // An unknown action is only logged, and no broadcast follows, so any receiver
                // waiting on it gets no reply.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * Handle action Get Cable Status SOAP in the provided background thread with the provided
     * parameters.
     */
    public final void handleActionGetCableStatus(int soapPort, int timeOut, boolean isFromUpdateTask) {
        // GetCableStatus takes no parameters, so the bare method object goes straight to the
        // session-id wrapper.
        final SoapObject request =
                getSerializationWithSessionId(new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_CABLE_STATUS));

        // Whatever the outcome, the response is passed on to dispatchResponseIntent.
        final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_CABLE_STATUS, request, soapPort, timeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        dispatchResponseIntent(soapResponse, RESPONSE_ACTION_GET_CABLE_STATUS, isFromUpdateTask);
    }

    /**
     * Handle action Get Dual Band Firmware Versions SOAP in the provided background thread with the provided
     * parameters.
     */
    public final void handleActionGetDualFWVersion(int soapPort, int timeOut) {
        final SoapObject request =
                getSerializationWithSessionId(new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_DUAL_FW_VERSION));

        final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_DUAL_FW_VERSION, request, soapPort, timeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // The update-task flag is hard-coded to false here, whatever the caller wanted.
        dispatchResponseIntent(soapResponse, RESPONSE_ACTION_GET_DUAL_FW_VERSION, false);
    }

    /**
     * The success and response-code extras are set on every broadcast. A payload is added only
     * when success equals Boolean.TRUE (so null counts as failure) and soapObject is non-null.
     * soapAction must be one of the two response constants for a payload to be chosen.
     */
    public final void dispatchResponseIntent(@NonNull final SoapResponse response, String soapAction, boolean isFromUpdateTask) {
        final Intent responseIntent = new Intent();
        responseIntent.setAction(soapAction);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        responseIntent.putExtra(EXTRA_ACTION_CABLE_ORBI_SUCCESS, response.success);
        responseIntent.putExtra(EXTRA_ACTION_CABLE_ORBI_RESPONSE_CODE, response.responseCode);
        responseIntent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);
        if (Boolean.TRUE.equals(response.success) && null != response.soapObject) {
            if (RESPONSE_ACTION_GET_CABLE_STATUS.equals(soapAction)) {
                String status = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject, "CMStatus");
                responseIntent.putExtra(EXTRA_RESPONSE_GET_CABLE_STATUS, status);
            } else if (RESPONSE_ACTION_GET_DUAL_FW_VERSION.equals(soapAction)) {
                String extFwVersion = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject, "ExtFWVersions");
                responseIntent.putExtra(EXTRA_RESPONSE_GET_FW_VERSION, extFwVersion);
            } else {
                NtgrLogger.ntgrLog("No action required");
            }
        }
        // The broadcast is sent on failure too, so receivers learn of errors through the success
        // and response-code extras.
        sendBroadcast(responseIntent);
    }

}
