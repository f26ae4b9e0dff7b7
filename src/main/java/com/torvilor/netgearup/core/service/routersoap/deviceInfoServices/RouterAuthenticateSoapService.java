/*
 * Sends authenticate and logout requests to the router over SOAP and reports each outcome to the
 * app as a broadcast. A caller uses one of the two static starters, which pack the credentials,
 * port and timeout into an intent. onHandleIntent unpacks them by action and calls authenticate or
 * logout. Each of those builds a request, hands it to the base class's callAndReturnResults and
 * passes the SoapResult to broadcastResult. broadcastResult then sends a broadcast limited to this
 * package that carries the success and access-denied flags. The extra keys written by the starters
 * and read in onHandleIntent must stay identical.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceInfoServices;

import android.content.Context;
import android.content.Intent;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * Holds no fields of its own; everything a request needs travels in the intent extras.
 */
public class RouterAuthenticateSoapService extends RouterBaseSoapService {

    public RouterAuthenticateSoapService() {
        super("RouterAuthenticateSoapService");
    }

    /**
     * Starts this service to authenticate against the router with the given credentials.
     */
    public static void startAuthenticate(final Context context, final String userName,
            final String password, final int port, final int timeoutMs) {
        Intent intent = new Intent(context, RouterAuthenticateSoapService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService");
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Username", userName);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Password", password);
        // The port key has a "routersoap" segment that the timeout key lacks; onHandleIntent reads
        // both with these exact strings, so copy them verbatim when adding a starter.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMs);
        // startService only queues the intent; the outcome arrives later as a broadcast, not as a
        // return value.
        context.startService(intent);
    }

    /**
     * Starts this service to perform the logout action with the given credentials.
     */
    public static void startLogout(final Context context, final String userName,
            final String password, final int port, final int timeoutMs) {

        Intent intent = new Intent(context, RouterAuthenticateSoapService.class);
        // Only this action string differs from startAuthenticate, and it is what routes the intent
        // to logout in onHandleIntent.
        intent.setAction("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapServiceLogout");
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Username", userName);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Password", password);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMs);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, so no broadcast is sent for it.
        if (intent != null) {
            final String action = intent.getAction();
            // Port is read before the action check because both branches need it; a missing extra
            // falls back to 80.
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            // Calling equals on the constant keeps a null action from throwing; a null or unknown
            // action reads the port and then does nothing.
            if ("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService".equals(action)) {
                String userName = intent.getStringExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Username");
                String passWord = intent.getStringExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Password");
                // A missing timeout extra falls back to 6000 ms.
                int timeoutMs = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
                authenticate(userName, passWord, port, timeoutMs);
            }else if ("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapServiceLogout".equals(action)) {
                String userName = intent.getStringExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Username");
                String passWord = intent.getStringExtra("com.torvilor.netgearup.core.service.action.RouterAuthenticateSoapService.Password");
                int timeoutMs = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
                logout(userName, passWord, port, timeoutMs);
            }
        }
    }

    /**
     * Handle action Authenticate in the provided background thread with the provided
     * parameters.
     */
    private void authenticate(String userName, String passWord, int port, int timeoutMs) {
        // Username is added before password, and the request properties keep that order.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:ParentalControl:1", "Authenticate");
        request.addProperty("NewUsername", userName);
        request.addProperty("NewPassword", passWord);

        // This overload also passes 3 and false, which the logout path does not; how they are
        // handled lies in the base class.
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:ParentalControl:1#Authenticate",
                getSerializationWithSessionId(request), port, timeoutMs, 3, false);
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_AUTHENTICATE_COMPLETED");
    }

    /**
     * Handle action logout in the provided background thread with the provided
     * parameters.
     */
    private void logout(String userName, String passWord, int port, int timeoutMs) {
        // Builds the same request and method string as authenticate(); the two paths differ only
        // in the callAndReturnResults overload and the broadcast action.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:ParentalControl:1", "Authenticate");
        request.addProperty("NewUsername", userName);
        request.addProperty("NewPassword", passWord);

        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:ParentalControl:1#Authenticate",
                getSerializationWithSessionId(request), port, timeoutMs);

        // Receivers can tell logout results from authenticate results only by this action string,
        // since the extras are the same.
        broadcastResult(soapResult, "com.torvilor.netgearup.core.service.RESPONSE_ROUTER_LOGOUT_COMPLETED");
    }

    /**
     * Broadcast intent result to app
     *
     * @param soapResult The result from SOAP service
     * @param broadcast  the broadcast intent to send to app
     */
    private void broadcastResult(SoapResult soapResult, String broadcast) {
        // No component is set; delivery relies on the action, the default category and the package
        // set below.
        Intent intent = new Intent();
        intent.setAction(broadcast);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(getPackageName());

        // append result data
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_5G_SUPPORTED_CHECK_SUCCESS", soapResult.success);
        // Both flags are put on every broadcast, including failures, so receivers can read them
        // unconditionally; soapResult must be non-null because its fields are read directly.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ROUTER_ACCESS_DENIED", soapResult.accessDenied);

        // broadcast the result
        sendBroadcast(intent);
    }
}
