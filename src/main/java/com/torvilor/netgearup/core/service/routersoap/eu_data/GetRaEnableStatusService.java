/*
 * Asks the router for its RaEnableStatus value over SOAP and broadcasts the answer. The static
 * starter packs port and timeout into an Intent for ActivityUtils. onHandleIntent reads them back,
 * handleActionGetRaEnableStatus sends a request with no properties of its own, and
 * dispatchRaEnableResponseIntent pulls the status string out of the reply and broadcasts it with
 * the success flag and response code. No state is kept between requests, and each handled Intent
 * yields at most one broadcast.
 */
package com.torvilor.netgearup.core.service.routersoap.eu_data;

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

public class GetRaEnableStatusService extends RouterBaseSoapService {
    public static final String CLASS_NAME = "GetRaEnableStatusService";
    /**
     * Action that the starter sets and onHandleIntent requires before doing any work.
     */
    public static final String ACTION_SET_GET_RA_ENABLE_STATUS = "com.torvilor.netgearup.core.service.action.GetRaEnableStatusService";
    /**
     * Key of the boolean success extra in the result broadcast; receivers must read the flag under
     * exactly this string, so they should use the constant.
     */
    public static final String EXTRA_RESPONSE_GET_RA_ENABLE_STATUS_SERVICES = ".core.service.routersoap.euDataServices.EXTRA_RESPONSE_GET_RA_ENABLE_STATUS_SERVICES";
    public static final String RESPONSE_GET_RA_ENABLE_STATUS_SERVICES = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_RA_ENABLE_STATUS_SERVICES";
    /**
     * Key of the int response code extra, copied as is from the SoapResponse.
     */
    public static final String EXTRA_RESPONSE_CODE_GET_RA_ENABLE_STATUS_SERVICES = ".core.service.routersoap.euDataServices.EXTRA_RESPONSE_CODE_GET_RA_ENABLE_STATUS_SERVICES";

    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAT-ROUTER:service:UserOptionsTC:1";
    public static final String SOAP_ACTION_GET_RA_ENABLE_STATUS = "urn:NETGEAR-ROUTER:service:UserOptionsTC:1#GetRaEnableStatus";
    public static final String SOAP_METHOD_NAME_GET_RA_ENABLE_STATUS = "GetRaEnableStatus";
    /**
     * Used twice: as the property name looked up in the reply and as the extra key under which the
     * status string is broadcast.
     */
    public static final String RA_ENABLE_STATUS = "RaEnableStatus";

    public GetRaEnableStatusService() {
        super("GetRaEnableStatusService");
    }

    /**
     * Takes no value to send, only where and how long to wait; the request body carries no
     * properties of its own.
     */
    public static void startGetRaEnableStatusService(@NonNull Context caller, @NonNull BroadcastReceiver broadcastReceiver, int portNum, int timeOut) {
        final Intent intent = new Intent(caller, GetRaEnableStatusService.class);
        intent.setAction(ACTION_SET_GET_RA_ENABLE_STATUS);
        // Same literal keys that onHandleIntent reads; any mismatch makes the reader fall back to
        // port 80 and timeout 6000.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", portNum);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOut);
        ActivityUtils.startService(caller, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        // A null Intent or a different action produces no broadcast at all.
        if (intent != null) {
            final String action = intent.getAction();
            int portNum = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeOut = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

            if (ACTION_SET_GET_RA_ENABLE_STATUS.equals(action)) {
                NtgrLogger.ntgrLog(CLASS_NAME, "onHandleIntent()");
                handleActionGetRaEnableStatus(portNum, timeOut);
            }
        }
    }

    public final void handleActionGetRaEnableStatus(int portNum, int timeOut) {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleActionGetRaEnableStatus()");
        // The SoapObject stays empty: GetRaEnableStatus is sent without arguments.
        final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_RA_ENABLE_STATUS);
        // Blocks until the call returns; the dispatch below then runs with whatever SoapResponse
        // came back.
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_RA_ENABLE_STATUS, getSerializationWithSessionId(soapObject), portNum, timeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult");
        dispatchRaEnableResponseIntent(soapResult, RESPONSE_GET_RA_ENABLE_STATUS_SERVICES);
    }

    public final void dispatchRaEnableResponseIntent(@NonNull SoapResponse soapResult, String localResponseIntent) {
        NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent()");
        // Starts as null and stays null when the reply carries no SoapObject, so receivers then
        // get a null string under RA_ENABLE_STATUS.
        String raEanbleStatus = null;
        if (soapResult.soapObject != null) {
            // The value is read as a String and passed on to receivers without any parsing or
            // checking here.
            raEanbleStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, RA_ENABLE_STATUS);
        }
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(localResponseIntent);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // All three extras are set on every broadcast, even when the status string is null, so
        // receivers can check the flag and code before using the status.
        broadcastIntent.putExtra(EXTRA_RESPONSE_GET_RA_ENABLE_STATUS_SERVICES, soapResult.success);
        broadcastIntent.putExtra(RA_ENABLE_STATUS, raEanbleStatus);
        broadcastIntent.putExtra(EXTRA_RESPONSE_CODE_GET_RA_ENABLE_STATUS_SERVICES, soapResult.responseCode);
        sendBroadcast(broadcastIntent);
    }
}
