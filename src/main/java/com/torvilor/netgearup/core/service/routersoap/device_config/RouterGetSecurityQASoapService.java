/*
 * Queues a security question lookup for a router identified by serial number. On the worker thread
 * it wraps a SOAPGetSecurityQuestions request with the session header and sends it through the
 * base class call, allowing three attempts with escaping off. It then broadcasts the success flag,
 * the response code and, when a reply body came back, the two question numbers. A null intent, or
 * one with another action, produces no broadcast.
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
import com.torvilor.netgearup.core.utils.StringUtils;

import org.ksoap2.serialization.SoapObject;

/**
 * Asks the router over SOAP which two security questions its admin chose (their numbers), for the
 * router SSO security question login, and always reports the outcome as a broadcast.
 */
public class RouterGetSecurityQASoapService extends RouterBaseSoapService {
    /**
     * Also passed to the IntentService constructor, so it names the worker thread as well as
     * tagging log lines.
     */
    public static final String CLASS_NAME = RouterGetSecurityQASoapService.class.getSimpleName();

    public static final String SOAP_METHOD_NAME_SOAP_GET_SECURITYQA = "SOAPGetSecurityQuestions";
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    /**
     * Resolves to "urn:NETGEAR-ROUTER:service:DeviceConfig:1#SOAPGetSecurityQuestions"; the
     * namespace and method also name the request element built in onHandleIntent.
     */
    public static final String SOAP_ACTION_SOAP_GET_SECURITYQA = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SOAP_GET_SECURITYQA;

    public static final String PARAM_SERIAL_NUMBER = "PARAM_SERIAL_NUMBER";
    public static final String ACTION_SOAP_GET_SECURITYQA = "com.torvilor.netgearup.core.service.action.ACTION_SOAPGetSecurityQuestions";
    public static final String RESPONSE_ACTION_SOAP_GET_SECURITYQA = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_SOAP_GET_SECURITYQA";

    public static final String EXTRA_RESPONSE_CODE = "response_code";
    public static final String EXTRA_ACTION_SOAP_GET_SECURITYQA_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_SOAP_GET_SECURITYQA_SUCCESS";
    public static final String EXTRA_SECURITY_QUESTION_1 = "com.torvilor.netgearup.core.service.EXTRA_SECURITY_QUESTION_1";
    public static final String EXTRA_SECURITY_QUESTION_2 = "com.torvilor.netgearup.core.service.EXTRA_SECURITY_QUESTION_2";

    public RouterGetSecurityQASoapService() {
        super(CLASS_NAME);
    }

    /**
     * Callers get the result by receiving RESPONSE_ACTION_SOAP_GET_SECURITYQA. onHandleIntent
     * reads these extras back and falls back to port 80 and 6000 ms when they are missing.
     */
    public static void startAction(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, @NonNull String serialNumber, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterGetSecurityQASoapService.class);
        intent.setAction(ACTION_SOAP_GET_SECURITYQA);
        intent.putExtra(PARAM_SERIAL_NUMBER, serialNumber);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && ACTION_SOAP_GET_SECURITYQA.equals(intent.getAction())) {
            int soapPort = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int timeout = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
            String serialNumber = intent.getStringExtra(PARAM_SERIAL_NUMBER);
            SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SOAP_GET_SECURITYQA);
            // A missing serial number is sent as an empty SerialNumber element rather than left
            // out.
            soapRequest.addProperty("SerialNumber", serialNumber == null ? "" : serialNumber);
            SoapObject soapObject = getSerializationWithSessionId(soapRequest);
            // Three attempts are allowed because the base loop repeats only while no reply body
            // arrives, as after an exception it records as code 450. Escaping is turned off here,
            // whereas the shorter overloads pass true.
            SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SOAP_GET_SECURITYQA, soapObject, soapPort, timeout, 3, false);
            NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

            Intent response = new Intent();
            response.setAction(RESPONSE_ACTION_SOAP_GET_SECURITYQA);
            response.addCategory(Intent.CATEGORY_DEFAULT);
            response.putExtra(EXTRA_ACTION_SOAP_GET_SECURITYQA_SUCCESS, soapResult.success);
            // Null when the reply text had no ResponseCode element, so receivers must handle a
            // null string.
            response.putExtra(EXTRA_RESPONSE_CODE, soapResult.responseCode);
            // A body can come back with a failure code such as 401, so the question numbers may be
            // present even when the success extra is false. With no body the extras are absent,
            // and receivers get the defaults they ask for.
            if (soapResult.soapObject != null) {
                response.putExtra(EXTRA_SECURITY_QUESTION_1, StringUtils.parseInt(NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "SecurityQuestion1"), 0));
                response.putExtra(EXTRA_SECURITY_QUESTION_2, StringUtils.parseInt(NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "SecurityQuestion2"), 0));
            }
            sendBroadcast(response);
        }
    }
}
