/*
 * Sends the user's option value (the terms-accepted integer) to the router as a single SOAP call
 * from a started service. startSetUserOptions packs port, timeout and that integer into an intent.
 * onHandleIntent reads them back with defaults of 80, 6000 and 0, then calls setUserOptions for
 * its one action. setUserOptions sends a SetUserOptionsTC request carrying a UserOptions property
 * and broadcasts only the success flag.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceInfoServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class RouterSetUserOptionsTCService extends RouterBaseSoapService {

    // Intent action handled by this service
    private static final String ACTION_SETUSEROPTIONSTC = "com.torvilor.netgearup.core.service.action.SetUserOptionsTC";
    /**
     * Name of the single request property that carries the option value.
     */
    private final String propertyName = "UserOptions";


    public RouterSetUserOptionsTCService() {
        super("RouterSetUserOptionsTCService");
    }

    public static void startSetUserOptions(Context context, int soapPort, int timeout, int nTermsAccepted) {
        Intent intent = new Intent(context, RouterSetUserOptionsTCService.class);
        intent.setAction(ACTION_SETUSEROPTIONSTC);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // The caller's int is sent unchanged as the UserOptions property value.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_TERMS_ACCEPTED", nTermsAccepted);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // Port and timeout are read before the action check; any other action is ignored
            // without a broadcast.
            if (ACTION_SETUSEROPTIONSTC.equals(action)) {
                // A missing extra yields 0, so an intent without it still sends UserOptions = 0.
                final int nAnalyticsOpted = intent.getIntExtra("com.torvilor.netgearup.core.service.EXTRA_TERMS_ACCEPTED", 0);
                setUserOptions(soapPort, timeout, nAnalyticsOpted);
            }

        }
    }

    private static final String SET_USEROPTIONS_SOAP_ACTION = "SetUserOptionsTC";
    /**
     * The SoapObject takes its namespace from the first of these constants, and the SOAP action
     * URL is built from the second, so the two are set independently.
     */
    private static final String SET_USEROPTIONS_TEMP_URI = "urn:NETGEAT-ROUTER:service:UserOptionsTC:1";
    private static final String SET_USEROPTIONS_URI = "urn:NETGEAR-ROUTER:service:UserOptionsTC:1";

    private void setUserOptions(int soapPort, int timeout, int nAccepted) {
        final SoapObject soapObject = new SoapObject(SET_USEROPTIONS_TEMP_URI, SET_USEROPTIONS_SOAP_ACTION);
        // addProperty takes an Object, so the int is boxed with Integer.valueOf.
        soapObject.addProperty(propertyName, Integer.valueOf(nAccepted));

        final String SOAP_URL = SET_USEROPTIONS_URI + "#" + SET_USEROPTIONS_SOAP_ACTION;
        final SoapResult soapResult = callAndReturnResults(SOAP_URL, getSerializationWithSessionId(soapObject), soapPort, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SETUSEROPTIONSTC");
    }

    //Broadcast the Result
    private void broadcastResult(SoapResult soapResult, String action) {
        // Unlike the other set services, this broadcast carries no response code, only the success
        // flag; soapResult must be non-null.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_SET_USEROPTIONSTC_SUCCESS", soapResult.success);
        sendBroadcast(intent);
    }

}
