/*
 * Asks the router to reset to factory defaults through the DeviceConfig ResetToFactoryDefault SOAP
 * call and broadcasts whether the call succeeded. startResetToFactoryDefault puts the router
 * password, serial number, port and timeout into an intent. onHandleIntent reads them back and
 * calls performResetToFactoryDefault. That method builds the request, sends it and passes the
 * result to broadcastResetResult.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceConfigServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class RouterResetToFactoryDefaultSoapService extends RouterBaseSoapService {

    /**
     * This literal equals RouterDeviceSetBlankstateSoapService's action; the intent from the
     * starter names this class, which keeps the two requests apart.
     */
    public static final String ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT = "com.torvilor.netgearup.core.service.action.RouterDeviceSetBlankstateSoapService";
    public static final String RESPONSE_ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_CONFIG_FACTORY_RESET";

    private static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    private static final String SOAP_ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#ResetToFactoryDefault";

    public RouterResetToFactoryDefaultSoapService()
    {
        super("RouterResetToFactoryDefaultSoapService");
    }

    /**
     * The password and serial number travel as plain string extras under keys that onHandleIntent
     * reads back with the same literals.
     */
    public static void startResetToFactoryDefault(Context context, String routerPassword, String serialNumber,  int portNumber, int timeOutInMilliseconds) {
        Intent intent = new Intent(context, RouterResetToFactoryDefaultSoapService.class);
        intent.setAction(ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_PASSWORD", routerPassword);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_SERIAL_NUMBER", serialNumber);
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
        if (ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT.equals(action)) {

            // Either value is null if its extra was never set, and it is passed on as is.
            String adminPassword = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_PASSWORD");
            String serialNumber = intent.getStringExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_SERIAL_NUMBER");

            performResetToFactoryDefault(adminPassword, serialNumber, portNumber, timeout);
        }
    }

    /**
     * RouterPassword is added before SerialNumber, and getSerializationWithSessionId runs only
     * after both properties are present.
     */
    private void performResetToFactoryDefault(String adminPassWord, String serialNumber, int portNumber, int timeout) {
        SoapObject resetToFactoryDefaultObject = new SoapObject(SOAP_SERVICE_NAMESPACE, "ResetToFactoryDefault");
        resetToFactoryDefaultObject.addProperty("RouterPassword", adminPassWord);
        resetToFactoryDefaultObject.addProperty("SerialNumber", serialNumber);
        resetToFactoryDefaultObject = getSerializationWithSessionId(resetToFactoryDefaultObject);

        // Unlike the other DeviceConfig calls here, this uses the five-argument overload with 1 as
        // its last argument.
        SoapResult soapResult = callAndReturnResults(SOAP_ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT, resetToFactoryDefaultObject, portNumber, timeout, 1);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastResetResult(soapResult);
    }

    /**
     * Success is sent under the same key that RouterDeviceSetBlankstateSoapService uses, so a
     * receiver must check the broadcast action to know which request it answers.
     */
    private void broadcastResetResult(SoapResult soapResult)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(RESPONSE_ACTION_DEVICE_RESET_TO_FACTORY_DEFAULT);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_CONFIG_FACOTRY_RESET_SUCCESS", soapResult.success);
        sendBroadcast(broadcastIntent);
    }
}
