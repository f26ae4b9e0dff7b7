/*
 * Asks the router's DeviceConfig service for its blank-state flag together with its time zone and
 * daylight-saving settings, and broadcasts the answer. startActionBlankStateGetInfo queues an
 * intent with port and timeout extras. onHandleIntent routes it to handleActionGetInfo, which
 * sends GetInfo and passes the SoapResult to dispatchResponseIntent. That method turns the
 * response properties into extras on RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceConfigServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;

public class RouterDeviceGetBlankState extends RouterBaseSoapService {

    /**
     * Public so receivers can register for the response action and read its extras by these exact
     * keys.
     */
    public static final String RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO";
    public static final String EXTRA_RESPONSE_BLANK_STATE_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_SUCCESS";
    public static final String EXTRA_RESPONSE_BLANK_STATE_GET_INFO_VALUE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_GET_INFO_VALUE";
    public static final String EXTRA_RESPONSE_BLANK_STATE_NEW_TIME_ZONE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_NEW_TIME_ZONE";
    public static final String EXTRA_RESPONSE_BLANK_STATE_NEW_DAY_LIGHT_SAVING = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_BLANK_STATE_NEW_DAY_LIGHT_SAVING";
    // actions
    private static final String ACTION_BLANK_STATE_GET_INFO = "com.torvilor.netgearup.core.service.action.ACTION_BLANK_STATE_GET_INFO";
    // soap method name
    private static final String SOAP_METHOD_NAME_BLANK_STATE_GET_INFO = "GetInfo";
    // soap action
    private static final String SOAP_ACTION_BLANK_STATE_GET_INFO = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#GetInfo";
    // soap service namespace
    private static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";

    public RouterDeviceGetBlankState() {
        super("RouterDeviceGetBlankState");
    }

    /**
     * Starts this service to perform action Get Info.
     */
    public static void startActionBlankStateGetInfo(Context context, int portNumber, int timeout) {
        // The intent names this class explicitly, so it reaches this service regardless of other
        // services that use similar action strings.
        Intent intent = new Intent(context, RouterDeviceGetBlankState.class);
        intent.setAction(ACTION_BLANK_STATE_GET_INFO);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", portNumber);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        // Absent extras default to port 80 and a timeout of 6000.
        int portNumber = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
        int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

        // GetInfo is the only action handled; any other action ends without a request or a
        // broadcast.
        if (ACTION_BLANK_STATE_GET_INFO.equals(action)) {
            handleActionGetInfo(portNumber, timeout);
        }

    }

    /**
     * The method object is complete before getSerializationWithSessionId runs, and the result goes
     * to dispatchResponseIntent whether the call succeeded or not.
     */
    private void handleActionGetInfo(int portNumber, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_BLANK_STATE_GET_INFO);
        soapObject = getSerializationWithSessionId(soapObject);
        SoapResult soapResult = callAndReturnResults(SOAP_ACTION_BLANK_STATE_GET_INFO, soapObject, portNumber, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        dispatchResponseIntent(soapResult);
    }

    private void dispatchResponseIntent(SoapResult soapResult) {
        Intent responseIntent = new Intent();
        responseIntent.setAction(RouterDeviceGetBlankState.RESPONSE_ROUTER_DEVICE_BLANK_STATE_GET_INFO);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The success flag is sent on every broadcast; the three value extras below are present
        // only on success.
        responseIntent.putExtra(EXTRA_RESPONSE_BLANK_STATE_GET_INFO_SUCCESS, soapResult.success);

        // A failed call, or a success without a response object, yields a broadcast carrying only
        // the success flag.
        if(soapResult.success && soapResult.responseObject != null) {
            SoapObject result = soapResult.responseObject;
            String blankState = SoapParser.getProperty(soapResult.responseObject, "BlankState");
            // Only the exact string "1" counts as blank: "1" gives true, while "0", any other text
            // or a null property gives false.
            Boolean isBlankState = "1".equals(blankState);

            // Time zone and daylight-saving values are forwarded as the raw strings from the
            // response, with no parsing or checking.
            String newTimeZone = SoapParser.getProperty(soapResult.responseObject, "NewTimeZone");
            String newDaylightSaving = SoapParser.getProperty(soapResult.responseObject, "NewDaylightSaving");

            responseIntent.putExtra(EXTRA_RESPONSE_BLANK_STATE_GET_INFO_VALUE, isBlankState);
            responseIntent.putExtra(EXTRA_RESPONSE_BLANK_STATE_NEW_TIME_ZONE, newTimeZone);
            responseIntent.putExtra(EXTRA_RESPONSE_BLANK_STATE_NEW_DAY_LIGHT_SAVING, newDaylightSaving);
        }

        sendBroadcast(responseIntent);
    }
}
