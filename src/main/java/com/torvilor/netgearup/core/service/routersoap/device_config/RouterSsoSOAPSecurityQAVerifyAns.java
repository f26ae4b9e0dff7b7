/*
 * Sends answers to the router's security questions over SOAP and reports the outcome by broadcast.
 * A caller uses startAction to pack both answers, the SOAP port and the timeout into an explicit
 * intent for this service. onHandleIntent unpacks them, falling back to port 80 and a timeout of
 * 6000 when those extras are absent, and passes them to handleActionSOAPSecurityQAVerifyAns. That
 * method builds the request with Answer1 and Answer2, attaches the session id through the base
 * class and calls the router. dispatchSoapSecurityQueResponseIntent then broadcasts the success
 * flag and response code under RESPONSE_ACTION_SOAP_SECURITYQA_VERIFY_ANS.
 */
package com.torvilor.netgearup.core.service.routersoap.device_config;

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

public class RouterSsoSOAPSecurityQAVerifyAns extends RouterBaseSoapService {

    public static final String CLASS_NAME = RouterSsoSOAPSecurityQAVerifyAns.class.getSimpleName();

    // Data
    public static final String SOAP_METHOD_NAME_SOAP_SECURITYQA_VERIFY_ANS = "SOAPSecurityQAVerifyAns";
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    /**
     * The SOAP action is the service namespace, a hash sign and the method name, so it must stay
     * in step with SOAP_SERVICE_NAMESPACE and SOAP_METHOD_NAME_SOAP_SECURITYQA_VERIFY_ANS.
     */
    public static final String SOAP_ACTION_SOAP_SECURITYQA_VERIFY_ANS = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#" + SOAP_METHOD_NAME_SOAP_SECURITYQA_VERIFY_ANS;

    public static final String PARAM_ANSWER1 = "PARAM_ANSWER1";
    public static final String PARAM_ANSWER2 = "PARAM_ANSWER2";

    public static final String ACTION_SOAP_SECURITYQA_VERIFY_ANS = "com.torvilor.netgearup.core.service.action.ACTION_SOAPSecurityQAVerifyAns";
    public static final String RESPONSE_ACTION_SOAP_SECURITYQA_VERIFY_ANS = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_SOAP_SECURITYQA_VERIFY_ANS";

    public static final String EXTRA_RESPONSE_CODE = "response_code";
    /**
     * The key ends with a space, so receivers reading the success flag must use this constant
     * rather than retyping the string.
     */
    public static final String EXTRA_ACTION_SOAP_SECURITYQA_VERIFY_ANS_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_SECURITYQA_VERIFY_ANS_SUCCESS ";
    public static final String EXTRA_ROUTER_ACCESS_DENIED = "com.torvilor.netgearup.core.service.EXTRA_ROUTER_ACCESS_DENIED ";


    public RouterSsoSOAPSecurityQAVerifyAns() {
        super(CLASS_NAME);
    }

    public static void startAction(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, @NonNull String answer1, @NonNull String answer2, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterSsoSOAPSecurityQAVerifyAns.class);
        intent.setAction(ACTION_SOAP_SECURITYQA_VERIFY_ANS);
        intent.putExtra(PARAM_ANSWER1, answer1);
        intent.putExtra(PARAM_ANSWER2, answer2);
        // The port and timeout keys are literal strings that onHandleIntent must read back
        // exactly. The two keys differ in their middle segment, so copying one for the other would
        // make the lookup miss and quietly fall back to the default.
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
            // Any other action, or a null intent, ends here with no request and no broadcast, so a
            // waiting receiver hears nothing.
            if (ACTION_SOAP_SECURITYQA_VERIFY_ANS.equals(action)) {
                NtgrLogger.ntgrLog("RouterSsoSOAPSecurityQAVerifyAns onHandleIntent()");
                // A missing answer extra comes back as null and is passed into the request
                // unchanged.
                final String answer1 = intent.getStringExtra(PARAM_ANSWER1);
                final String answer2 = intent.getStringExtra(PARAM_ANSWER2);
                handleActionSOAPSecurityQAVerifyAns(answer1, answer2, soapPort, timeout);
            }
        }
    }

    public final void handleActionSOAPSecurityQAVerifyAns(final String answer1, final String answer2, int soapPort, int timeout) {
        NtgrLogger.ntgrLog("RouterSsoSOAPSecurityQAVerifyAns handleActionSOAPSecurityQAVerifyAns()");

        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SOAP_SECURITYQA_VERIFY_ANS);
        soapRequest.addProperty("Answer1", answer1);
        soapRequest.addProperty("Answer2", answer2);
        // The bare request goes through the base class to attach the session id, and the wrapped
        // object, not soapRequest, is what gets sent.
        SoapObject soapObject = getSerializationWithSessionId(soapRequest);

        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SOAP_SECURITYQA_VERIFY_ANS, soapObject, soapPort, timeout, 3, false);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        dispatchSoapSecurityQueResponseIntent(soapResult, RESPONSE_ACTION_SOAP_SECURITYQA_VERIFY_ANS);
    }


    public final void dispatchSoapSecurityQueResponseIntent(@NonNull SoapResponse soapResult, String action) {
        NtgrLogger.ntgrLog("RouterSsoSOAPSecurityQAVerifyAns dispatchResponseIntent()");
        Intent intent = new Intent();

        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Only the success flag and response code go out; no field of the SOAP reply body is
        // forwarded.
        intent.putExtra(EXTRA_ACTION_SOAP_SECURITYQA_VERIFY_ANS_SUCCESS, soapResult.success);
        intent.putExtra(EXTRA_RESPONSE_CODE,soapResult.responseCode);
        sendBroadcast(intent);
    }

}
