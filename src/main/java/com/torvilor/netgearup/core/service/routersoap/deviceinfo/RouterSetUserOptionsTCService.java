/*
 * Sends the router a SOAP SetUserOptionsTC request carrying one integer option and reports back
 * only whether it succeeded. A caller uses the static starter, which packs port, timeout and the
 * option value into an Intent and hands it to ActivityUtils together with its receiver.
 * onHandleIntent unpacks those extras, handleActionSetUserOptionsTC builds and sends the request,
 * and dispatchSetUserOptionsResponseIntent broadcasts the outcome under
 * RESPONSE_ROUTER_SETUSEROPTIONSTC.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;

public class RouterSetUserOptionsTCService extends RouterBaseSoapService {

    public static final String CLASS_NAME = "RouterSetUserOptionsTCService";

    /**
     * Action that the starter sets and onHandleIntent compares against; an Intent with any other
     * action is ignored by this service.
     */
    public static final String ACTION_SET_USEROPTIONSTC = "com.torvilor.netgearup.core.service.action.SetUserOptionsTC";
    public static final String RESPONSE_ROUTER_SETUSEROPTIONSTC = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SETUSEROPTIONSTC";
    /**
     * Key of the boolean success extra, the only extra in the result broadcast, so receivers get
     * no response code from this service.
     */
    public static final String EXTRA_RESPONSE_DEVICE_SET_USEROPTIONSTC_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_SET_USEROPTIONSTC_SUCCESS";
    public static final String EXTRA_TERMS_ACCEPTED = "com.torvilor.netgearup.core.service.EXTRA_TERMS_ACCEPTED";
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAT-ROUTER:service:UserOptionsTC:1";
    public static final String SOAP_ACTION_DEVICE_SET_USEROPTIONSTC = "urn:NETGEAR-ROUTER:service:UserOptionsTC:1#SetUserOptionsTC";
    public static final String SOAP_METHOD_NAME_SET_USEROPTIONSTC = "SetUserOptionsTC";
    /**
     * Name of the single request property; its value is the integer passed in as terms.
     */
    public static final String PROPERTY_USER_OPTIONS = "UserOptions";
    
    public RouterSetUserOptionsTCService() {
        super("RouterSetUserOptionsTCService");
    }


    /**
     * Starts this service to perform action SetUserOptionsTC.
     */
    public static void startActionsendSetUserOptionsTC(@NonNull Context caller, @NonNull BroadcastReceiver broadcastReceiver, int portNum, int timeOut, int terms) {
        // The broadcast receiver is not put into the Intent; it goes alongside it to
        // ActivityUtils.startService. Example: port 80, timeout 6000 and terms 1 produce an Intent
        // whose three int extras are read back unchanged in onHandleIntent.
        Intent intent = new Intent(caller, RouterSetUserOptionsTCService.class);
        intent.setAction(ACTION_SET_USEROPTIONSTC);
        // The port and timeout keys are literal strings repeated in onHandleIntent; they must
        // match character for character, or the reader falls back to its defaults without any
        // error.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", portNum);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOut);
        intent.putExtra(EXTRA_TERMS_ACCEPTED, terms);
        ActivityUtils.startService(caller, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null Intent is dropped without a broadcast, so a waiting receiver gets no answer in
        // that case.
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras default to port 80 and timeout 6000; both are read before the action
            // check.
            int portNum = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeOut = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            if (ACTION_SET_USEROPTIONSTC.equals(action)) {
                // If the starter left out this extra, 0 is sent as the option value.
                final int terms = intent.getIntExtra(EXTRA_TERMS_ACCEPTED, 0);
                handleActionSetUserOptionsTC(portNum, timeOut, terms);
            } 
        }
    }

    /**
     * Runs step by step: the broadcast is sent only after callAndReturnResults has returned a
     * SoapResponse.
     */
    public final void handleActionSetUserOptionsTC(int portNum, int timeOut,int terms) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_USEROPTIONSTC);
        soapObject.addProperty(PROPERTY_USER_OPTIONS, terms);
        // The request object is passed through getSerializationWithSessionId before the call; the
        // action string and the object's namespace come from separate constants, so changing one
        // does not change the other.
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_DEVICE_SET_USEROPTIONSTC, getSerializationWithSessionId(soapObject), portNum, timeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchSetUserOptionsResponseIntent(soapResponse, RESPONSE_ROUTER_SETUSEROPTIONSTC);
    }
    

    /**
     * The Intent has no target component, only an action and the default category, so it reaches
     * receivers registered for localResponseIntent; the caller in this file passes
     * RESPONSE_ROUTER_SETUSEROPTIONSTC.
     */
    public final void dispatchSetUserOptionsResponseIntent(@NonNull SoapResponse soapResponse, String localResponseIntent) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(localResponseIntent);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(EXTRA_RESPONSE_DEVICE_SET_USEROPTIONSTC_SUCCESS, soapResponse.success);
        sendBroadcast(broadcastIntent);
    }
}
