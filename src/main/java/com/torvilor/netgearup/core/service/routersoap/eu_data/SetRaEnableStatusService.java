/*
 * Sends the router a SetRaEnableStatus SOAP request carrying one integer, NewRaEnable, and
 * broadcasts the success flag and response code. The static starter stores that value, the port
 * and the timeout as Intent extras. onHandleIntent reads them back,
 * handleActionSOAPSetRaEnableStatus builds and sends the request, and
 * dispatchSetRaEnableResponseIntent reports the result. This request goes through a longer
 * callAndReturnResults overload than the other services here.
 */
package com.torvilor.netgearup.core.service.routersoap.eu_data;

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

public class SetRaEnableStatusService extends RouterBaseSoapService {

    public static final String CLASS_NAME = "SetRaEnableStatusService";

    /**
     * Action that the starter sets and onHandleIntent requires; an Intent with any other action is
     * ignored.
     */
    public static final String ACTION_SOAP_GET_RA_ENABLE_STATUS = "com.torvilor.netgearup.core.service.routersoap.euDataServices.SetRaEnableStatusService";
    public static final String RESPONSE_ACTION_SOAP_SET_RA_ENABLE_STATUS = "com.dragonflow.android.orbi.core.service.routersoap.euDataServices.RESPONSE_ACTION_SOAP_SET_RA_ENABLE_STATUS";
    /**
     * Key of the boolean success extra; the string is used exactly as written, so receivers must
     * read the flag through this constant.
     */
    public static final String EXTRA_ACTION_SOAP_GET_RA_ENABLE_STATUS_SUCCESSS = "com.torvilor.netgearup.core.service.routersoap.euDataService.EXTRA_ACTION_SOAP_GET_RA_ENABLE_STATUS ";
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAT-ROUTER:service:UserOptionsTC:1";
    public static final String SOAP_ACTION_GET_RA_ENABLE_STATUS = "urn:NETGEAR-ROUTER:service:UserOptionsTC:1#SetRaEnableStatus";
    public static final String SOAP_METHOD_NAME_SET_RA_ENABLE_STATUS = "SetRaEnableStatus";
    /**
     * Serves as both the Intent extra key and the request property name, so the value passes from
     * starter to SOAP body under one name.
     */
    public static final String NEW_RA_ENABLE = "NewRaEnable";
    /**
     * Key of the int response code extra in the result broadcast.
     */
    public static final String EXTRA_RESPONSE_CODE = "response_code";

    public SetRaEnableStatusService() {
        super("SetRaEnableStatusService");
    }

    /**
     * The value comes first, before port and timeout; all three are int, so swapped arguments
     * still compile and send the wrong numbers.
     */
    public static void startActionSetRaEnableStatus(@NonNull Context caller,
                                                    @NonNull BroadcastReceiver broadcastReceiver,
                                                    int newRaEnable,int portNum, int timeOut) {
        final Intent intent = new Intent(caller, SetRaEnableStatusService.class);
        intent.setAction(ACTION_SOAP_GET_RA_ENABLE_STATUS);
        intent.putExtra(NEW_RA_ENABLE, newRaEnable);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", portNum);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOut);
        ActivityUtils.startService(caller, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Null Intents and other actions are dropped with no broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            int portNum = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeOut = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            if (ACTION_SOAP_GET_RA_ENABLE_STATUS.equals(action)) {
                NtgrLogger.ntgrLog(CLASS_NAME, "onHandleIntent()");
                // Defaults to 0 when the starter's extra is missing, and that 0 is then sent to
                // the router.
                final int newRaEnable = intent.getIntExtra(NEW_RA_ENABLE, 0);
                handleActionSOAPSetRaEnableStatus(newRaEnable, portNum, timeOut);
            }
        }
    }

    public final void handleActionSOAPSetRaEnableStatus(int newRaEnable, int portNum, int timeOut) {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleActionSOAPSetRaEnableStatus()");
        final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_RA_ENABLE_STATUS);
        // Example: startActionSetRaEnableStatus(ctx, r, 1, 80, 6000) ends here with NewRaEnable
        // set to 1 in the request body, sent to port 80 with timeout 6000.
        soapObject.addProperty(NEW_RA_ENABLE, newRaEnable);
        // This call passes two more arguments, 3 and false, than the other calls here; their
        // effect is defined in RouterBaseSoapService.
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_RA_ENABLE_STATUS, getSerializationWithSessionId(soapObject), portNum, timeOut, 3, false);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult");
        dispatchSetRaEnableResponseIntent(soapResult, RESPONSE_ACTION_SOAP_SET_RA_ENABLE_STATUS);
    }

    /**
     * The broadcast has no target component; receivers must register for the action passed in
     * localResponseIntent, here RESPONSE_ACTION_SOAP_SET_RA_ENABLE_STATUS.
     */
    public final void dispatchSetRaEnableResponseIntent(@NonNull SoapResponse soapResult, String localResponseIntent) {
        NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent()");
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(localResponseIntent);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(EXTRA_ACTION_SOAP_GET_RA_ENABLE_STATUS_SUCCESSS, soapResult.success);
        // The response code is sent whether or not the call succeeded, so receivers can inspect it
        // next to the flag.
        broadcastIntent.putExtra(EXTRA_RESPONSE_CODE, soapResult.responseCode);
        sendBroadcast(broadcastIntent);
    }
}
