/*
 * Sets the router's time zone and daylight-saving setting through the DeviceConfig SetTimeZone
 * SOAP call and broadcasts whether it succeeded. startSetTimeZone puts both values and the port
 * and timeout into an intent. onHandleIntent reads them back and calls performSetTimeZone. That
 * method sends the request and hands the result to broadcastSetTimeZoneResult.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceConfigServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class RouterDeviceSetTimeZone extends RouterBaseSoapService {

    public static final String ACTION_SET_TIME_ZONE = "com.torvilor.netgearup.core.service.action.ACTION_SET_TIME_ZONE";
    public static final String RESPONSE_ACTION_SET_TIME_ZONE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_SET_TIME_ZONE";
    /**
     * Although named like an action, this string is used as the extra key for the success flag on
     * the RESPONSE_ACTION_SET_TIME_ZONE broadcast.
     */
    public static final String RESPONSE_ACTION_SET_TIME_ZONE_SUCCESS = "com.torvilor.netgearup.core.service.action.EXTRA_RESPONSE_SET_TIME_ZONE_SUCCESS";
    /**
     * Extra keys written by startSetTimeZone and read in onHandleIntent; both sides must use these
     * constants.
     */
    public static final String PARAM_NEW_TIME_ZONE = "PARAM_NEW_TIME_ZONE";
    public static final String PARAM_NEW_DAY_LIGHT_SAVING = "PARAM_NEW_DAY_LIGHT_SAVING";
    /**
     * soap service name space
     */
    private static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    /**
     * soap action name
     */
    private static final String SOAP_ACTION_SET_TIME_ZONE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#SetTimeZone";

    public RouterDeviceSetTimeZone() {
        super("RouterDeviceSetTimeZone");
    }

    /**
     * Both setting values are strings and are sent to the router as given, with no format check.
     */
    public static void startSetTimeZone(Context context, String newTimeZone, String newDayLightStatus, int portNumber, int timeOutInMillisec) {
        Intent intent = new Intent(context, RouterDeviceSetTimeZone.class);
        intent.setAction(ACTION_SET_TIME_ZONE);
        intent.putExtra(PARAM_NEW_TIME_ZONE, newTimeZone);
        intent.putExtra(PARAM_NEW_DAY_LIGHT_SAVING, newDayLightStatus);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", portNumber);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOutInMillisec);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();

        int portNumber = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
        int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

        if (ACTION_SET_TIME_ZONE.equals(action)) {
            // A missing setting extra arrives here as null and is forwarded unchanged.
            String newTimeZone = intent.getStringExtra(PARAM_NEW_TIME_ZONE);
            String newDayLightStatus = intent.getStringExtra(PARAM_NEW_DAY_LIGHT_SAVING);
            performSetTimeZone(newTimeZone, newDayLightStatus, portNumber, timeout);
        }
    }

    /**
     * NewTimeZone is added before NewDaylightSaving, so the request body keeps that order, and
     * getSerializationWithSessionId runs only after both are in place.
     */
    private void performSetTimeZone(String newTimeZone, String newDayLightStatus, int portNumber, int timeout) {
        SoapObject setTimeZoneObject = new SoapObject(SOAP_SERVICE_NAMESPACE, "SetTimeZone");
        setTimeZoneObject.addProperty("NewTimeZone", newTimeZone);
        setTimeZoneObject.addProperty("NewDaylightSaving", newDayLightStatus);
        setTimeZoneObject = getSerializationWithSessionId(setTimeZoneObject);
        SoapResult soapResult = callAndReturnResults(SOAP_ACTION_SET_TIME_ZONE, setTimeZoneObject, portNumber, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastSetTimeZoneResult(soapResult);
    }

    /**
     * Only the success flag is broadcast, so a receiver cannot see why a failed call failed.
     */
    private void broadcastSetTimeZoneResult(SoapResult soapResult)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(RESPONSE_ACTION_SET_TIME_ZONE);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(RESPONSE_ACTION_SET_TIME_ZONE_SUCCESS, soapResult.success);
        sendBroadcast(broadcastIntent);
    }
}
