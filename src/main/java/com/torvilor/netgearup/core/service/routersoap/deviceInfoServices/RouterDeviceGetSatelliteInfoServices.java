/*
 * Queries all satellites, or deletes one by MAC address, over SOAP and reports the outcome as a
 * broadcast within the app. Intents arrive with a port, a timeout and optionally a MAC extra.
 * onHandleIntent dispatches by action to getAllSatellites or deleteSatellite, and each issues its
 * call through the base class and hands the result to broadcastResult. Only the get-all result
 * carries a payload; both results carry the success flag and the response code.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceInfoServices;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class RouterDeviceGetSatelliteInfoServices extends RouterBaseSoapService {

    public RouterDeviceGetSatelliteInfoServices() {
        super("RouterDeviceGetSatelliteInfoServices");
    }


    /**
     * Starts this service to perform a get all satellite info action with the given parameter.
     * @param context the caller context
     * @param port the port number
     * @param timeoutMs the value of the SOAP service time out
     */
    public static void startGetAllSatelliteInfo(final Context context, final int port, final int timeoutMs, final boolean isFromUpdateTask) {
        // The action set below routes this intent to getAllSatellites.
        Intent intent = new Intent(context, RouterDeviceGetSatelliteInfoServices.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.GetAllSatelliteInfo");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMs);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent){
        if( intent != null){
            final String action = intent.getAction();
            // Port, timeout and MAC are read up front for either branch; a missing port or timeout
            // defaults to 80 or 6000 ms.
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeoutMs = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // The MAC is read for every intent but used only by the delete branch.
            String desiredMAC = intent.getStringExtra("MACAddress");
            if ("com.torvilor.netgearup.core.service.action.GetAllSatelliteInfo".equals(action)) {
                getAllSatellites(port,timeoutMs);
            }else if ("com.torvilor.netgearup.core.service.action.DeleteSatellite".equals(action)) {
                // A delete happens only for an intent whose action equals the delete action
                // string; the MAC extra is passed on exactly as read.
                deleteSatellite(port,timeoutMs,desiredMAC);
            }
        }

    }

    private void getAllSatellites(int port, int timeoutMs) {

        // GetAllSatellites is sent with no input properties.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceInfo:1",
                "GetAllSatellites");

        SoapResult soapResult = callAndReturnResults(
                "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetAllSatellites", getSerializationWithSessionId(request), port, timeoutMs);
        Log.v(getClass().getSimpleName(), "SoapResult");

        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ALL_SATELLITE_INFO");
    }

    private void deleteSatellite(int port, int timeoutMs, String desiredMAC) {
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceInfo:1",
                "DeleteCurrentSatellites");
        // The MAC is the only input of the delete call, under the property name "MAC".
        request.addProperty("MAC",desiredMAC);
        SoapResult soapResult = callAndReturnResults(
                "urn:NETGEAR-ROUTER:service:DeviceInfo:1#DeleteCurrentSatellites", getSerializationWithSessionId(request), port, timeoutMs);
        Log.v(getClass().getSimpleName(), "SoapResult");

        // The delete response action does not match the check in broadcastResult, so this
        // broadcast carries only the success flag and the response code.
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_DELETE_SATELLITE");
    }

    /**
     * Broadcast intent result back to app
     *
     * @param soapResult The result from SOAP service
     * @param broadcast  the broadcast intent to send to app
     */
    private void broadcastResult(SoapResult soapResult, String broadcast) {
        Intent intent = new Intent();
        intent.setAction(broadcast);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(getPackageName());

        // append result data
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SATELLITE_INFO_SUCCESS", soapResult.success);
        // The response code is sent on every broadcast, so receivers can inspect failures too.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CODE_ALL_SATELLITE", soapResult.responseCode);

        if (soapResult.success && null != soapResult.soapObject) { // data is returned
            // The action is compared without regard to case; the get-all response action is the
            // only one that adds a payload.
            if ("com.dragonflow.android.orbi.core.service.RESPONSE_ALL_SATELLITE_INFO".equalsIgnoreCase(broadcast)) { //set data into intent
                String strSatelliteInfo = SoapParser.getPropertyAsString(soapResult.soapObject, "CurrentSatellites");
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ALL_SATELLITE_INFO", strSatelliteInfo);
            }
        }

        // broadcast the result
        sendBroadcast(intent);
    }
}
