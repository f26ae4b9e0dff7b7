/*
 * Logs in to and out of the router's DeviceConfig SOAP service and broadcasts whether each call
 * succeeded. The two static starters queue intents: login carries user name and password extras,
 * logout carries only port and timeout. onHandleIntent dispatches by action to performSoapLogin or
 * performSoapLogout. Login first empties the cookie stores of both connection classes, then sends
 * SOAPLogin. Both paths end in broadcastSoapResult, which reports only success.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceConfigServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.ntg_ksoap.NtgServiceConnectionSE;
import com.torvilor.netgearup.core.ntg_ksoap.NtgTLSServiceConnectionSE;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class RouterDeviceSOAPLogin extends RouterBaseSoapService {

    /**
     * Public request actions; callers may also build intents with them directly, and
     * onHandleIntent ignores anything else.
     */
    public static final String ACTION_SOAP_LOGIN = "com.torvilor.netgearup.core.service.action.ACTION_SOAP_LOGIN";
    public static final String ACTION_SOAP_LOGOUT = "com.torvilor.netgearup.core.service.action.ACTION_SOAP_LOGOUT";
    /**
     * Short, unprefixed extra keys shared by startSoapLogin and onHandleIntent.
     */
    public static final String PARAM_USERNAME = "PARAM_USERNAME";
    public static final String PARAM_PASSWORD = "PARAM_PASSWORD";
    /**
     * Login and logout have separate response actions, so a receiver can register for one without
     * seeing the other.
     */
    public static final String RESPONSE_ACTION_SOAP_LOGIN = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_SOAP_LOGIN";
    public static final String RESPONSE_ACTION_SOAP_LOGOUT = "com.torvilor.netgearup.core.service.RESPONSE_ACTION_SOAP_LOGOUT";


    /**
     * soap action names
     */
    private static final String SOAP_ACTION_SOAP_LOGIN = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#SOAPLogin";
    private static final String SOAP_ACTION_SOAP_LOGOUT = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#SOAPLogout";
    /**
     * soap service name space
     */
    private static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";

    public RouterDeviceSOAPLogin() {
        super("RouterDeviceSOAPLogin");
    }

    /**
     * Starts this service to perform action SOAP login.
     */
    public static void startSoapLogin(Context context, String userName, String password, int portNumber, int timeout) {
        // The credentials travel as plain string extras in the intent until onHandleIntent reads
        // them.
        Intent intent = new Intent(context, RouterDeviceSOAPLogin.class);
        intent.setAction(ACTION_SOAP_LOGIN);
        intent.putExtra(PARAM_USERNAME, userName);
        intent.putExtra(PARAM_PASSWORD, password);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", portNumber);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action SOAP logout.
     */
    public static void startSoapLogout(Context context, int portNumber, int timeout) {
        // Logout carries no credentials; it relies only on whatever session state
        // getSerializationWithSessionId adds.
        Intent intent = new Intent(context, RouterDeviceSOAPLogin.class);
        intent.setAction(ACTION_SOAP_LOGOUT);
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
        int portNumber = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
        int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

        if (ACTION_SOAP_LOGIN.equals(action)) {
            // getStringExtra returns null for a missing extra, and such a null is passed straight
            // into the SOAP properties.
            String useName = intent.getStringExtra(PARAM_USERNAME);
            String password = intent.getStringExtra(PARAM_PASSWORD);

            performSoapLogin(useName, password, portNumber, timeout);
        }
        else if (ACTION_SOAP_LOGOUT.equals(action))
        {
            performSoapLogout(portNumber, timeout);
        }
    }


    /**
     * Clearing happens before the request is built and sent, so the login call goes out with empty
     * cookie stores in both connection classes.
     */
    private void performSoapLogin(String userName, String password, int portNumber, int timeout) {
        // clear the SOAP connections' session cookies before logging in
        NtgServiceConnectionSE.getMsCookieManager().getCookieStore().removeAll();
        NtgTLSServiceConnectionSE.getMsCookieManager().getCookieStore().removeAll();

        SoapObject loginObject = new SoapObject(SOAP_SERVICE_NAMESPACE, "SOAPLogin");
        // Username is added before Password, so the SOAP body lists them in that order.
        loginObject.addProperty("Username", userName);
        loginObject.addProperty("Password", password);
        loginObject = getSerializationWithSessionId(loginObject);
        // Login uses the six-argument overload with 3 and false, while logout uses the
        // four-argument form.
        SoapResult soapResult = callAndReturnResults(SOAP_ACTION_SOAP_LOGIN, loginObject, portNumber, timeout, 3, false);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastSoapResult(soapResult, RESPONSE_ACTION_SOAP_LOGIN);
    }

    private void performSoapLogout(int portNumber, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, "SOAPLogout");
        soapObject = getSerializationWithSessionId(soapObject);
        SoapResult soapResult = callAndReturnResults(SOAP_ACTION_SOAP_LOGOUT, soapObject, portNumber, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastSoapResult(soapResult, RESPONSE_ACTION_SOAP_LOGOUT);
    }

    /**
     * Only the success flag is sent; no response body or code reaches the receiver.
     */
    private void broadcastSoapResult(SoapResult soapResult, String feedbackAction)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(feedbackAction);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The same key is used for login and logout, and it ends with a space, so a receiver must
        // use this exact string, trailing space included.
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_LOGIN_SUCCESS ", soapResult.success);
        sendBroadcast(broadcastIntent);
    }
}
