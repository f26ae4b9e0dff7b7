/*
 * Asks the router for an access token over SOAP and broadcasts the token together with the outcome
 * of the call. startAction sends an explicit intent that carries only the SOAP port and timeout.
 * onHandleIntent reads them back with defaults of 80 and 6000 and, for the matching action, runs
 * handleActionSOAPAccessToken. That method sends a request with no arguments, wrapped with the
 * session id by the base class, and gives the reply to dispatchSoapTokenResponseIntent. The
 * dispatcher pulls the SoapAccessToken property from the reply body and broadcasts it within the
 * app's own package.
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

public class RouterSsoSoapAccessToken extends RouterBaseSoapService {

    public static final String CLASS_NAME = RouterSsoSoapAccessToken.class.getSimpleName();

    // Data
    public static final String SOAP_METHOD_NAME_SOAP_ACCESS_TOKEN = "SOAPQueryAccessToken";
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    public static final String SOAP_ACTION_SOAP_ACCESS_TOKEN = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#" + SOAP_METHOD_NAME_SOAP_ACCESS_TOKEN;
    
    public static final String ACTION_SOAP_ACCESS_TOKEN = "com.torvilor.netgearup.core.service.action.ACTION_SOAPQueryAccessToken";
    public static final String RESPONSE_ACTION_SOAP_ACCESS_TOKEN = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_SOAP_ACCESS_TOKEN";

    public static final String EXTRA_RESPONSE_CODE = "response_code";
    // Intent Extras
    public static final String EXTRA_ACTION_SOAP_ACCESS_TOKEN_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_ACCESS_TOKEN_SUCCESS";
    /**
     * The same string names both the property read from the SOAP reply and the extra key on the
     * outgoing broadcast, so changing it changes both.
     */
    public static final String EXTRA_SOAP_ACCESS_TOKEN = "SoapAccessToken";
    public static final String EXTRA_ROUTER_ACCESS_DENIED = "com.torvilor.netgearup.core.service.EXTRA_ROUTER_ACCESS_DENIED ";

    public RouterSsoSoapAccessToken() {
        super(CLASS_NAME);
    }

    public static void startAction(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterSsoSoapAccessToken.class);
        intent.setAction(ACTION_SOAP_ACCESS_TOKEN);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // Only this action triggers a request; anything else is ignored and no broadcast
            // follows.
            if (ACTION_SOAP_ACCESS_TOKEN.equals(action)) {
                handleActionSOAPAccessToken(soapPort, timeout);
            }
        }
    }

    public final void handleActionSOAPAccessToken(int soapPort, int timeout) {
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SOAP_ACCESS_TOKEN);
        SoapObject soapObjectResponse = getSerializationWithSessionId(soapRequest);
        // Port and timeout come straight from the intent, so the defaults of 80 and 6000 apply
        // whenever the intent was built without startAction.
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SOAP_ACCESS_TOKEN, soapObjectResponse, soapPort, timeout, 3, false);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchSoapTokenResponseIntent(soapResult, RESPONSE_ACTION_SOAP_ACCESS_TOKEN);
    }


    public final void dispatchSoapTokenResponseIntent(@NonNull SoapResponse soapResult, String action) {
        String propertyValue = null;
        // A reply without a body leaves the token null, and the broadcast then carries a null
        // token extra beside the success flag, so receivers should check both.
        if (soapResult.soapObject != null) {
            propertyValue = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, EXTRA_SOAP_ACCESS_TOKEN);
        }
        Intent intent = new Intent();

        intent.setAction(action);
        // Setting the package keeps the broadcast inside this app, so only receivers from the same
        // package get the token.
        intent.setPackage(getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_SOAP_ACCESS_TOKEN_SUCCESS, soapResult.success);
        intent.putExtra(EXTRA_RESPONSE_CODE,soapResult.responseCode);
        intent.putExtra(EXTRA_SOAP_ACCESS_TOKEN, propertyValue);
        sendBroadcast(intent);
    }

}
