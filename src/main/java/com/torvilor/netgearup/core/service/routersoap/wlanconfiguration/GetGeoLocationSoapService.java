/*
 * Asks the router for its region over SOAP and broadcasts the answer. A caller runs
 * startGetGeoLocation, which packs port and timeout into an intent for this service.
 * onHandleIntent reads them back and acts only on the matching action. handleActionGetGeoLocation
 * then builds an argument-less GetRegion request, sends it through the base class and hands the
 * result to dispatchResponseIntent. The reply goes out as a broadcast carrying the success flag,
 * the response code and, on success, the NewRegion value.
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

import org.ksoap2.serialization.SoapObject;

public class GetGeoLocationSoapService extends RouterBaseSoapService {

    public GetGeoLocationSoapService() {
        super("GetGeoLocationSoapService");
    }

    public static final String RESPONSE_CODE = "RESPONSE_CODE";

    // Request
    public static final String ACTION_ACTION_GET_GEO_LOCATION                  = "com.torvilor.netgearup.core.service.action.ACTION_GEO_LOCATION";
    public final static String SOAP_SERVICE_NAMESPACE                           =  "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * SOAP action header value is the namespace joined to the method by '#', e.g.
     * urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetRegion.
     */
    public final static String SOAP_ACTION_GET_GEO_LOCATION                     = SOAP_SERVICE_NAMESPACE + "#GetRegion";
    public final static String METHOD_NAME_GET_GEO_LOCATION                     = "GetRegion";
    public final static String PROPERTY_REGION                                  = "NewRegion";


    // Broadcast response
    public static final String RESPONSE_ROUTER_GET_GEO_LOCATION                 = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_GET_GEO_LOCATION";
    public final static String EXTRA_RESPONSE_ROUTER_LOCATION_VALUE             = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_LOCATION_VALUE";


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            // Missing extras fall back to port 80 and a 6000 ms timeout, so an intent built
            // without startGetGeoLocation still runs.
            int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int soapRequestTimeout = intent.getIntExtra(EXTRA_TIMEOUT, 6000);

            // Intents with any other action are ignored, and nothing is broadcast for them.
            if (ACTION_ACTION_GET_GEO_LOCATION.equals(action)) {
                handleActionGetGeoLocation(port, soapRequestTimeout);
            }
        }
    }

    public static void startGetGeoLocation(@NonNull Context context,
                                               @NonNull BroadcastReceiver receiver,
                                               int port,
                                               int soapRequestTimeoutInMsec) {

        Intent intent = new Intent(context, GetGeoLocationSoapService.class);
        intent.setAction(ACTION_ACTION_GET_GEO_LOCATION);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, soapRequestTimeoutInMsec);


        ActivityUtils.startService(context, receiver, intent);
    }


    public final void handleActionGetGeoLocation(int port, int soapRequestTimeoutInMsec) {
        // The request carries no properties; only the namespace and method name identify it.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_GET_GEO_LOCATION);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_GEO_LOCATION, getSerializationWithSessionId(soapObject), port, soapRequestTimeoutInMsec);

        dispatchResponseIntent(soapResponse);
    }

    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse) {

        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_ROUTER_GET_GEO_LOCATION);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // The success flag is stored under the same string that is used as the broadcast action.
        responseIntent.putExtra(RESPONSE_ROUTER_GET_GEO_LOCATION        ,soapResponse.success);
        responseIntent.putExtra(RESPONSE_CODE                                   ,soapResponse.responseCode);

        // Boolean.TRUE.equals treats a null success as failure. On failure or an empty body the
        // region extra is absent, so receivers must cope with it missing, while RESPONSE_CODE is
        // still present.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            responseIntent.putExtra(EXTRA_RESPONSE_ROUTER_LOCATION_VALUE        ,NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_REGION));
        }
        sendBroadcast(responseIntent);
    }

}
