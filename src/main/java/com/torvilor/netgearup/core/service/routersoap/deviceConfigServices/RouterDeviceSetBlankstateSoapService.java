/*
 * Sends the router's DeviceConfig SetEnable request with a fixed value and broadcasts whether it
 * succeeded. startSetBlankState queues an intent carrying port and timeout. onHandleIntent checks
 * the action and calls performSetBlankState. That method builds the request, sends it through the
 * base class helpers and passes the result to broadcastSetBlankStateResult.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceConfigServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class RouterDeviceSetBlankstateSoapService extends RouterBaseSoapService {

    /**
     * The request action literal equals the action in RouterResetToFactoryDefaultSoapService; the
     * explicit class in each starter's intent decides which service runs.
     */
    public static final String ACTION_DEVICE_SET_BLANK_STATE = "com.torvilor.netgearup.core.service.action.RouterDeviceSetBlankstateSoapService";
    public static final String RESPONSE_ACTION_DEVICE_SET_BLANK_STATE = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_SET_BLANK_STATE";


    /**
     * soap service name space
     */
    private static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    /**
     * soap action name
     */
    private static final String SOAP_ACTION_DEVICE_SET_BLANK_STATE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#SetEnable";

    public RouterDeviceSetBlankstateSoapService() {
        super("RouterDeviceSetBlankstateSoapService");
    }

    /**
     * The caller supplies no request content; only port and timeout vary between calls.
     */
    public static void startSetBlankState(Context context, int portNumber, int timeOutInMilliseconds) {
        Intent intent = new Intent(context, RouterDeviceSetBlankstateSoapService.class);
        intent.setAction(ACTION_DEVICE_SET_BLANK_STATE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", portNumber);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOutInMilliseconds);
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
        // Missing extras have already fallen back to port 80 and 6000 at this point.
        if (ACTION_DEVICE_SET_BLANK_STATE.equals(action)) {
            performSetBlankState(portNumber, timeout);
        }
    }

    private void performSetBlankState(int portNumber, int timeout) {
        SoapObject setBlankStateObject = new SoapObject(SOAP_SERVICE_NAMESPACE, "SetEnable");
        // NewEnable is always 0 here; no code path sends any other value.
        setBlankStateObject.addProperty("NewEnable", 0);
        setBlankStateObject = getSerializationWithSessionId(setBlankStateObject);
        SoapResult soapResult = callAndReturnResults(SOAP_ACTION_DEVICE_SET_BLANK_STATE, setBlankStateObject, portNumber, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastSetBlankStateResult(soapResult);
    }

    /**
     * Only success is reported, under a key that RouterResetToFactoryDefaultSoapService's
     * broadcast also uses, so receivers tell the two apart by broadcast action.
     */
    private void broadcastSetBlankStateResult(SoapResult soapResult)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(RESPONSE_ACTION_DEVICE_SET_BLANK_STATE);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_CONFIG_FACOTRY_RESET_SUCCESS", soapResult.success);
        sendBroadcast(broadcastIntent);
    }
}
