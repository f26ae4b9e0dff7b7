/*
 * Sends parental-control SOAP requests to the router and broadcasts each outcome to the rest of
 * the app. Each static start method packs the port, the timeout and, for the Circle toggle, a
 * boolean into an intent whose action names the request. The base service later hands that intent
 * to onHandleIntent, which dispatches on the action to one of four handlers. Every handler builds
 * a SoapObject in the ParentalControl:1 namespace and calls callAndReturnResults. It then passes
 * the result to sendResponse, which picks the extras to add from the reply action string. Request
 * and reply strings must stay paired between start methods, handlers, sendResponse and any
 * receivers.
 */
package com.torvilor.netgearup.core.service.routersoap.parentalControlServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * <p>
 * An {@link RouterBaseSoapService} subclass for handling asynchronous task requests in a service on a separate handler thread.
 * <p/>
 */
public class ParentalControlServices extends RouterBaseSoapService {

    // Intent Actions
    private static final String ACTION_GET_CIRCLE_ENABLE_STATUS = "com.torvilor.netgearup.core.service.action.GET_CIRCLE_ENABLE_STATUS";
    /**
     * Request action names. onHandleIntent compares the incoming action against these with equals,
     * so a start method and its branch must use the same constant. An intent with any other action
     * makes no SOAP call and sends no broadcast.
     */
    private static final String ACTION_GET_ENABLE_STATUS = "com.torvilor.netgearup.core.service.action.GET_ENABLE_STATUS";
    private static final String ACTION_ACTION_DISABLE_OPENDNS = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_DISABLE_OPENDNS";
    private static final String ACTION_ENABLE_CIRCLE_PARENTALCONTROL = "com.torvilor.netgearup.core.service.action.ENABLE_CIRCLE_PARENTALCONTROL";

    // Responses
    private static final String RESPONSE_GET_CIRCLE_ENABLE_STATUS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_CIRCLE_ENABLE_STATUS";
    /**
     * Reply action names, one per request kind. sendResponse also branches on these exact strings
     * to decide which status extras to add, so a receiver filter and that branching both depend on
     * them.
     */
    private static final String RESPONSE_GET_ENABLE_STATUS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_ENABLE_STATUS";
    private static final String RESPONSE_ENABLE_PARENTALCONTROL = "com.dragonflow.android.orbi.core.service.RESPONSE_ENABLE_PARENTALCONTROL";
    private static final String RESPONSE_ENABLE_CIRCLE_PARENTALCONTROL = "com.dragonflow.android.orbi.core.service.RESPONSE_ENABLE_CIRCLE_PARENTALCONTROL";

    // Extras
    private static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
    /**
     * onHandleIntent reads the port and timeout under these keys and falls back to 80 and 6000 ms
     * when they are absent.
     */
    private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";
    /**
     * Read only in the Circle enable branch, with false as the default when the extra is missing.
     */
    private static final String EXTRA_CIRCLE_IS_ENABLED = "com.torvilor.netgearup.core.service.EXTRA_CIRCLE_IS_ENABLED";
    private static final String EXTRA_RESPONSE_ROUTER_AUTHENTICATE_REQUIRED = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_RESPONSE_ROUTER_AUTHENTICATE_REQUIRED";
    /**
     * sendResponse stores the success flag under this key for all four reply actions, not only the
     * Circle status reply, so every receiver reads success here.
     */
    private static final String EXTRA_RESPONSE_GET_CIRCLE_ENABLE_STATUS_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CIRCLE_ENABLE_STATUS_SUCCESS";
    /**
     * Both status extras are ints and are present only on a successful status reply that has a
     * non-null response object.
     */
    private static final String EXTRA_RESPONSE_CIRCLE_ENABLE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CIRCLE_ENABLE_STATUS";
    private static final String EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS";




    public ParentalControlServices() {
        super("ParentalControlServices");
    }

    /**
     * Starts this service to perform a action with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see RouterBaseSoapService
     */
    public static void startGetCircleEnableStatus(Context context, int port, int timeoutInMillis) {
        // The start methods only build and send the intent; the SOAP call runs later in
        // onHandleIntent. A caller learns the result only by listening for the matching reply
        // broadcast.
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_GET_CIRCLE_ENABLE_STATUS);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeoutInMillis);
        context.startService(intent);
    }

    public static void startGetEnableStatus(Context context, int port, int timeoutInMillis) {
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_GET_ENABLE_STATUS);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeoutInMillis);
        context.startService(intent);
    }

    /**
     * Queues the request handled by disableParentalControl, whose reply arrives as
     * RESPONSE_ENABLE_PARENTALCONTROL.
     */
    public static void startDisableOpenDns(Context context, int port, int timeoutInMillis) {
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_ACTION_DISABLE_OPENDNS);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeoutInMillis);
        context.startService(intent);
    }

    /**
     * isEnabled travels as a boolean extra and is read back in onHandleIntent.
     */
    public static void startEnableCircleParentalControl(Context context, int port, int timeoutInMillis,boolean isEnabled) {
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_ENABLE_CIRCLE_PARENTALCONTROL);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeoutInMillis);
        intent.putExtra(EXTRA_CIRCLE_IS_ENABLED, isEnabled);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        // Because of these defaults, an intent built without the port or timeout extras still
        // runs, using port 80 and a 6000 ms timeout.
        final int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
        final int timeoutInMillis = intent.getIntExtra(EXTRA_TIMEOUT, 6000);

        if (ACTION_GET_CIRCLE_ENABLE_STATUS.equals(action)) {
            fetchCircleEnableStatus(port, timeoutInMillis);
        } else if (ACTION_GET_ENABLE_STATUS.equals(action)) {
            fetchEnableStatus(port, timeoutInMillis);
        } else if (ACTION_ACTION_DISABLE_OPENDNS.equals(action)) {
            disableParentalControl(port, timeoutInMillis);
        } else if (ACTION_ENABLE_CIRCLE_PARENTALCONTROL.equals(action)) {
            // If the extra is absent, this yields false, which enableCircleParentalControl sends
            // as NewEnable "1".
            final boolean isEnabled = intent.getBooleanExtra(EXTRA_CIRCLE_IS_ENABLED, false);
            enableCircleParentalControl(port, timeoutInMillis,isEnabled);
        }
    }

    /**
     * Handle action GetCircleEnableStatus in the provided background thread with the provided
     * parameters.
     */
    void fetchCircleEnableStatus(int port, int timeoutInMillis) {
        // The SOAP action is the namespace, a '#', and the method name. It must agree with the
        // namespace and name of the SoapObject built next.
        final String soapAction = "urn:NETGEAR-ROUTER:service:ParentalControl:1#GetCircleEnableStatus";

        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:ParentalControl:1", "GetCircleEnableStatus");

        // The request goes through getSerializationWithSessionId before callAndReturnResults sends
        // it to the given port with the given timeout. The result reaches sendResponse whether or
        // not the call succeeded.
        SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResponse(soapResult, RESPONSE_GET_CIRCLE_ENABLE_STATUS);
    }


    /**
     * Handle action GetEnableStatus in the provided background thread with the provided
     * parameters.
     */
    void fetchEnableStatus(int port, int timeoutInMillis) {
        // The reply is read for the same ParentalControl property as the Circle query.
        // sendResponse then puts it under a different extra key, chosen by the reply action.
        final String soapAction = "urn:NETGEAR-ROUTER:service:ParentalControl:1#GetEnableStatus";

        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:ParentalControl:1", "GetEnableStatus");

        SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResponse(soapResult, RESPONSE_GET_ENABLE_STATUS);
    }

    /**
     * Handle action EnableParentalControl in the provided background thread with the provided
     * parameters; sending 0 sets the parental control status to disabled.
     */
    void disableParentalControl(int port, int timeoutInMillis) {
        final String soapAction = "urn:NETGEAR-ROUTER:service:ParentalControl:1#EnableParentalControl";

        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:ParentalControl:1", "EnableParentalControl");
        // NewEnable is added as the string "0", not as an int.
        soapObject.addProperty("NewEnable", "0");

        SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResponse(soapResult, RESPONSE_ENABLE_PARENTALCONTROL);
    }

    /**
     * Handle action EnableCircleParentalControl in the provided background thread with the provided
     * parameters; sends 0 when isEnabled is true and 1 otherwise.
     */
    void enableCircleParentalControl(int port, int timeoutInMillis,boolean isEnabled) {
        final String soapAction = "urn:NETGEAR-ROUTER:service:ParentalControl:1#EnableCircleParentalControl";

        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:ParentalControl:1", "EnableCircleParentalControl");
        if (isEnabled) {
            soapObject.addProperty("NewEnable", "0");
        }else {
            soapObject.addProperty("NewEnable", "1");
        }

        SoapResult soapResult = callAndReturnResults(soapAction, getSerializationWithSessionId(soapObject), port, timeoutInMillis);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResponse(soapResult, RESPONSE_ENABLE_CIRCLE_PARENTALCONTROL);
    }




    /** Send a broadcast with the SOAP response.
     * @param soapResult result of the SOAP call
     * @param action to identify the source
     */
    private void sendResponse(SoapResult soapResult, String action) {
        // The reply always carries the success flag, the authentication-required flag and the
        // response code. A failed call therefore still reaches receivers, just with success false.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_RESPONSE_GET_CIRCLE_ENABLE_STATUS_SUCCESS, soapResult.success);
        intent.putExtra(EXTRA_RESPONSE_ROUTER_AUTHENTICATE_REQUIRED, soapResult.authenticationRequired);
        // The response code uses the literal key "RESPONSE_CODE" rather than one of the class
        // constants.
        intent.putExtra("RESPONSE_CODE", soapResult.responseCode);



        // Status extras are added only when the call succeeded and a response object exists.
        // Otherwise receivers get only the three values above.
        if (soapResult.success) {
            if (null != soapResult.response) {

                if (RESPONSE_GET_CIRCLE_ENABLE_STATUS.equals(action)) {
                    // A missing ParentalControl property gives "0", which parses to 0. For
                    // example, "1" becomes 1. A non-numeric value such as "on" throws, the stack
                    // trace is printed, and enableStatus keeps its initial 0.
                    String rawEnableStatus = SoapParser.getPropertyValueOrDefault(soapResult.response, "ParentalControl", "0");

                    int enableStatus = 0;
                    try {
                        enableStatus = Integer.parseInt(rawEnableStatus);
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }

                    intent.putExtra(EXTRA_RESPONSE_CIRCLE_ENABLE_STATUS, enableStatus);

                }else if (RESPONSE_GET_ENABLE_STATUS.equals(action)){
                    // This parses the same way as the Circle branch, with the same fallback to 0.
                    // The value goes under EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS instead.
                    String rawEnableStatus = SoapParser.getPropertyValueOrDefault(soapResult.response, "ParentalControl", "0");

                    int enableStatus = 0;
                    try {
                        enableStatus = Integer.parseInt(rawEnableStatus);
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }

                    intent.putExtra(EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS, enableStatus);
                } else if(RESPONSE_ENABLE_PARENTALCONTROL.equals(action)) {
                    // set responses carry no extra values
                }
                else if(RESPONSE_ENABLE_CIRCLE_PARENTALCONTROL.equals(action)) {
                    // set responses carry no extra values
                }
            }
        }
        // Sent once per handled request, for success and failure alike.
        sendBroadcast(intent);
    }
}
