/*
 * Runs two SOAP requests against the router's DeviceConfig service: one creates an admin user
 * name, the other fetches the device's IP addressing. A caller uses a static start helper, which
 * puts the action, port, timeout and (for CreateAdmin) the user name into an intent and hands it
 * to ActivityUtils.startService with a receiver. onHandleIntent reads the extras back and routes
 * to a handler. The handler builds the SOAP request, wraps it with the base class's session id,
 * calls the router, and passes the SoapResponse to dispatchExtResponseIntent, which sends the
 * broadcast.
 */
package com.torvilor.netgearup.core.service.routersoap.device_config;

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
 * a service on a separate handler thread. Helper methods are implemented in {@link ExtenderDeviceConfigSoapService}.
 */
public class ExtenderDeviceConfigSoapService extends RouterBaseSoapService {

    public static final String CLASS_NAME = "ExtenderDeviceConfigSoapService";

    // service namespace
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    // soap actions
    public static final String SOAP_ACTION_CREATE_ADMIN = SOAP_SERVICE_NAMESPACE + "#CreateAdmin";
    /**
     * Each SOAP action is the DeviceConfig namespace, a '#', and the method name; the method-name
     * constants must keep the same suffixes.
     */
    public static final String SOAP_ACTION_GET_DEVICE_IP_ADDRESS = SOAP_SERVICE_NAMESPACE + "#GetDeviceIPAddress";
    // param names
    public static final String PARAM_NEW_USERNAME = "NewUsername";
    // soap method name
    public static final String SOAP_METHOD_NAME_CREATE_ADMIN = "CreateAdmin";
    public static final String SOAP_METHOD_NAME_GET_DEVICE_IP_ADDRESS = "GetDeviceIPAddress";

    // service action
    public static final String ACTION_CREATE_ADMIN = "com.torvilor.netgearup.core.service.action.ACTION_CREATE_ADMIN";
    public static final String ACTION_GET_DEVICE_IP_ADDRESS = "com.torvilor.netgearup.core.service.action.ACTION_GET_DEVICE_IP_ADDRESS";

    // broadcast response action
    public static final String RESPONSE_ACTION_CREATE_ADMIN = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_CREATE_ADMIN";
    /**
     * The response actions use a different prefix from the request actions.
     * dispatchExtResponseIntent matches on RESPONSE_ACTION_GET_DEVICE_IP_ADDRESS to decide whether
     * to attach the address payload.
     */
    public static final String RESPONSE_ACTION_GET_DEVICE_IP_ADDRESS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_DEVICE_IP_ADDRESS";

    // broadcast response extras
    public static final String EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_SUCCESS = "com.torvilor.netgearup.core.service.action.EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_SUCCESS";
    /**
     * These two extras are set on every broadcast from this service, whatever the outcome.
     */
    public static final String EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_RESPONSE_CODE = "com.torvilor.netgearup.core.service.action.EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_RESPONSE_CODE";

    /**
     * The five address extras are filled only for a successful GetDeviceIPAddress reply with a
     * body. Each one holds the reply property with the same name minus the EXTRA_ prefix, e.g.
     * NewStaticSubnet goes into EXTRA_NEW_STATIC_SUBNET.
     */
    public static final String EXTRA_NEW_ADDRESS_MODE = "com.torvilor.netgearup.core.service.action.EXTRA_NEW_ADDRESS_MODE";
    public static final String EXTRA_NEW_STATIC_ADDRESS = "com.torvilor.netgearup.core.service.action.EXTRA_NEW_STATIC_ADDRESS";
    public static final String EXTRA_NEW_STATIC_SUBNET = "com.torvilor.netgearup.core.service.action.EXTRA_NEW_STATIC_SUBNET";
    public static final String EXTRA_NEW_STATIC_GATEWAY = "com.torvilor.netgearup.core.service.action.EXTRA_NEW_STATIC_GATEWAY";
    public static final String EXTRA_NEW_STATIC_DNS = "com.torvilor.netgearup.core.service.action.EXTRA_NEW_STATIC_DNS";


    public ExtenderDeviceConfigSoapService() {
        super("ExtenderDeviceConfigSoapService");
    }

    /**
     * PARAM_NEW_USERNAME is used both as the intent extra key and as the SOAP property name. The
     * port and timeout keys must match the literal strings in onHandleIntent, or the defaults take
     * over.
     */
    public static void startActionCreateAdmin(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, @NonNull String newUserName, int soapPort, int timeOut) {
        final Intent intent = new Intent(context, ExtenderDeviceConfigSoapService.class);
        intent.setAction(ACTION_CREATE_ADMIN);
        intent.putExtra(PARAM_NEW_USERNAME, newUserName);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOut);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    public static void startActionGetDeviceIPAddress(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, int soapPort, int timeOut) {

        final Intent intent = new Intent(context, ExtenderDeviceConfigSoapService.class);
        intent.setAction(ACTION_GET_DEVICE_IP_ADDRESS);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOut);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable final Intent intent) {
        // A null intent is dropped without any broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras default to port 80 and a 6000 timeout.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeOut = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            if (ACTION_CREATE_ADMIN.equals(action)) {
                // This is null if the intent has no user-name extra, and that null is passed
                // straight to the request property.
                final String newUserName = intent.getStringExtra(PARAM_NEW_USERNAME);
                handleActionCreateAdmin(newUserName, soapPort, timeOut);
            } else if (ACTION_GET_DEVICE_IP_ADDRESS.equals(action)) {
                handleActionGetDeviceIPAddress(soapPort, timeOut);
            } else {
                // An unknown action is only logged, and no broadcast is sent.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * Handle action CreateAdmin SOAP in the provided background thread with the provided
     * parameters.
     */
    public final void handleActionCreateAdmin(String newUserName, final int soapPort , final int  timeOut) {
        // The user name is added as a child property before the session-id wrapping, so the
        // wrapper receives a request that already carries its parameter.
        final SoapObject extraNewUserName = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_CREATE_ADMIN);
        extraNewUserName.addProperty(PARAM_NEW_USERNAME, newUserName);
        final SoapObject request = getSerializationWithSessionId(extraNewUserName);

        final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_CREATE_ADMIN, request, soapPort, timeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // CreateAdmin broadcasts carry only the success and response-code extras; no payload
        // branch exists for this action.
        dispatchExtResponseIntent(soapResponse, RESPONSE_ACTION_CREATE_ADMIN);
    }

    /**
     * Handle action GetDeviceIPAddress SOAP in the provided background thread with the provided
     * parameters.
     */
    public final void handleActionGetDeviceIPAddress(final int soapPort , final int  timeOut) {
        // GetDeviceIPAddress takes no parameters, so the bare method object is wrapped directly.
        final SoapObject request =
                getSerializationWithSessionId(new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_DEVICE_IP_ADDRESS));

        final SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_DEVICE_IP_ADDRESS, request, soapPort, timeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchExtResponseIntent(soapResponse, RESPONSE_ACTION_GET_DEVICE_IP_ADDRESS);
    }

    /**
     * Builds the broadcast with the given response action and the default category, then always
     * sets the status extras.
     */
    public final void dispatchExtResponseIntent(@NonNull final SoapResponse response, String responseAction) {
        final Intent responseIntent = new Intent();
        responseIntent.setAction(responseAction);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        responseIntent.putExtra(EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_SUCCESS, response.success);
        responseIntent.putExtra(EXTRA_RESPONSE_EXTENDER_DEVICE_CONFIG_RESPONSE_CODE, response.responseCode);

        // Success must be exactly Boolean.TRUE, so a null or false success skips the payload, and
        // so does a missing body.
        if (Boolean.TRUE.equals(response.success) && null != response.soapObject) {
            if (RESPONSE_ACTION_GET_DEVICE_IP_ADDRESS.equals(responseAction)) {
                // Five properties are read from the reply body by name and copied into extras;
                // nothing here checks or converts the values.
                String newAddressMode = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject,"NewAddressMode");
                String newStaticAddress = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject,"NewStaticAddress");
                String newStaticSubnet = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject,"NewStaticSubnet");
                String newStaticGateway = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject,"NewStaticGateway");
                String newStaticDNS = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject,"NewStaticDNS");
                responseIntent.putExtra(EXTRA_NEW_ADDRESS_MODE, newAddressMode);
                responseIntent.putExtra(EXTRA_NEW_STATIC_ADDRESS, newStaticAddress);
                responseIntent.putExtra(EXTRA_NEW_STATIC_SUBNET, newStaticSubnet);
                responseIntent.putExtra(EXTRA_NEW_STATIC_GATEWAY, newStaticGateway);
                responseIntent.putExtra(EXTRA_NEW_STATIC_DNS, newStaticDNS);
            }
        }

        // The broadcast is sent on failure too, so receivers can always check the success extra.
        sendBroadcast(responseIntent);
    }

}
