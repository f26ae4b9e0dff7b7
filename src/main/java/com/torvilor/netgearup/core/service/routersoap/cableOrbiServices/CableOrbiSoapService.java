/*
 * Queries the router for cable status or extended firmware versions over SOAP and reports each
 * outcome as a broadcast. A caller queues an intent carrying a request action plus port and
 * timeout extras. onHandleIntent reads those extras and picks a fetch method by action. Each fetch
 * method builds a SoapObject, passes it through getSerializationWithSessionId, sends it with
 * callAndReturnResults and hands the SoapResult to broadcastSoapResult. No state is kept between
 * intents.
 */
package com.torvilor.netgearup.core.service.routersoap.cableOrbiServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;

public class CableOrbiSoapService extends RouterBaseSoapService {

    // soap service name space
    private static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";
    /**
     * Request actions matched in onHandleIntent; an intent with any other action is dropped and
     * produces no broadcast.
     */
    private static final String ACTION_GET_CABLE_STATUS = "com.torvilor.netgearup.core.service.action.ACTION_GET_CABLE_STATUS";
    private static final String ACTION_GET_DUAL_FW_VERSION = "com.torvilor.netgearup.core.service.action.ACTION_GET_DUAL_FW_VERSION";
    /**
     * Set on the outgoing broadcast, and also compared inside broadcastSoapResult to choose the
     * payload extra, so each fetch method must pass its own matching constant.
     */
    private static final String RESPONSE_ACTION_GET_CABLE_STATUS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CABLE_STATUS";
    private static final String RESPONSE_ACTION_GET_DUAL_FW_VERSION = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_DUAL_FW_VERSION";

    public CableOrbiSoapService()
    {
        super("CableOrbiSoapService");
    }

    /**
     * The port and timeout keys must match the literals read in onHandleIntent exactly; the two
     * keys differ in more than their last segment.
     */
    public static void startActionGetCableStatus(Context context, int port, int timeOutInMilliseconds) {
        Intent intent = new Intent(context, CableOrbiSoapService.class);
        intent.setAction(ACTION_GET_CABLE_STATUS);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeOutInMilliseconds);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        // Missing extras fall back to defaults, so an intent with neither extra is sent to port 80
        // with a timeout of 6000.
        int portNumber = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
        int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

        if (ACTION_GET_CABLE_STATUS.equals(action)) {
            fetchCableStatus(portNumber, timeout);
        }
        else if (ACTION_GET_DUAL_FW_VERSION.equals(action))
        {
            fetchDualFwVersion(portNumber, timeout);
        }
    }

    /**
     * The SOAP action is the namespace joined to the method name with '#', so the method name here
     * and in the action string must change together.
     */
    private void fetchCableStatus(int portNumber, int timeout) {
        SoapObject getCableStatusObject = new SoapObject(SOAP_SERVICE_NAMESPACE, "GetCableStatus");
        getCableStatusObject = getSerializationWithSessionId(getCableStatusObject);
        SoapResult soapResult = callAndReturnResults(SOAP_SERVICE_NAMESPACE + "#GetCableStatus", getCableStatusObject, portNumber, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastSoapResult(soapResult, RESPONSE_ACTION_GET_CABLE_STATUS);
    }

    private void fetchDualFwVersion(int portNumber, int timeout) {
        SoapObject getExtendedFWVersionXMLObject = new SoapObject(SOAP_SERVICE_NAMESPACE, "GetExtendedFWVersionXML");
        getExtendedFWVersionXMLObject = getSerializationWithSessionId(getExtendedFWVersionXMLObject);
        SoapResult soapResult = callAndReturnResults(SOAP_SERVICE_NAMESPACE + "#GetExtendedFWVersionXML", getExtendedFWVersionXMLObject, portNumber, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastSoapResult(soapResult, RESPONSE_ACTION_GET_DUAL_FW_VERSION);
    }

    /**
     * Success and response code go out on every broadcast, so a receiver can tell a failed call
     * from one that only lacked data.
     */
    private void broadcastSoapResult(SoapResult soapResult, String feedbackAction)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(feedbackAction);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_CABLE_ORBI_SUCCESS", soapResult.success);
        broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ACTION_CABLE_ORBI_RESPONSE_CODE", soapResult.responseCode);

        // The payload is added only for a successful call with a response object; otherwise a
        // receiver reading the payload key gets null.
        if(soapResult.success && soapResult.responseObject != null) {
            if (RESPONSE_ACTION_GET_CABLE_STATUS.equals(feedbackAction)) {
                // CMStatus feeds the cable status extra and ExtFWVersions the firmware extra; a
                // feedback action matching neither adds no payload.
                String cableStatus = SoapParser.getProperty(soapResult.responseObject, "CMStatus");
                broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CABLE_STATUS", cableStatus);
            } else if (RESPONSE_ACTION_GET_DUAL_FW_VERSION.equals(feedbackAction)) {
                String dualFwVersion = SoapParser.getProperty(soapResult.responseObject, "ExtFWVersions");
                broadcastIntent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_FW_VERSION", dualFwVersion);
            }
        }

        sendBroadcast(broadcastIntent);
    }
}
