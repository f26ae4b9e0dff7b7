package com.torvilor.netgearup.core.service.routersoap.parental_control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Service for making parental control SOAP calls to the router.
 */
public class ParentalControlServices extends RouterBaseSoapService {
    // print classname for loggers
    public static final String CLASS_NAME = "ParentalControlServices";

    /**
     * get circle enable status
     */
    public static final String ACTION_ACTION_GET_CIRCLE_ENABLE_STATUS = "com.torvilor.netgearup.core.service.action.GET_CIRCLE_ENABLE_STATUS";

    /**
     * get enable parental control status
     */
    public static final String ACTION_ACTION_GET_ENABLE_STATUS = "com.torvilor.netgearup.core.service.action.GET_ENABLE_STATUS";

    /**
     * disable opendns parental control
     */
    public static final String ACTION_ACTION_DISABLE_OPENDNS = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_DISABLE_OPENDNS";

    /**
     * Enable/disable circle parental control
     */
    public static final String ACTION_ACTION_ENABLE_CIRCLE_PARENTAL_CONTROL = "com.torvilor.netgearup.core.service.action.ENABLE_CIRCLE_PARENTAL_CONTROL";


    /**
     * Response Parental control enabled or Disabled
     */

    public static final String RESPONSE_GET_ENABLE_STATUS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_ENABLE_STATUS";


    /*
     * Response GetCircleEnableStatus common intentService prefix:
     */
    public static final String RESPONSE_GET_CIRCLE_ENABLE_STATUS = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_CIRCLE_ENABLE_STATUS";


    /*
     * Response EnableCircleParentalControl common intentService prefix:
     */
    public static final String RESPONSE_ENABLE_CIRCLE_PARENTAL_CONTROL = "com.dragonflow.android.orbi.core.service.RESPONSE_ENABLE_CIRCLE_PARENTAL_CONTROL";


    /**
     * Response EnableParentalControl common intentService prefix:
     */
    public static final String RESPONSE_ENABLE_PARENTAL_CONTROL = "com.dragonflow.android.orbi.core.service.RESPONSE_ENABLE_PARENTAL_CONTROL";

    /**
     * Extra key for the response code from the service result, value type is integer.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";

    /**
     * Every response broadcast carries this success flag, not only the circle status one, so
     * receivers of all four response actions read it under this key.
     */
    public static final String EXTRA_RESPONSE_GET_PARENTAL_API_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CIRCLE_ENABLE_STATUS_SUCCESS";


    /**
     * Extra of parent when called from broadcastReceiver . This is circle enable status
     */

    public static final String EXTRA_RESPONSE_CIRCLE_ENABLE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CIRCLE_ENABLE_STATUS";


    /**
     * Extra from parent when called from broadcastReceiver . This is parental control enable status
     */

    public static final String EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS";


    // SOAP service namespace
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:ParentalControl:1";
    //method for getting circle status
    public static final String SOAP_ACTION_GET_CIRCLE_ENABLE_STATUS = SOAP_SERVICE_NAMESPACE + "#GetCircleEnableStatus";
    //method for getting parental control status
    public static final String SOAP_ACTION_GET_ENABLE_STATUS = SOAP_SERVICE_NAMESPACE + "#GetEnableStatus";
    //method for enabling parental control
    public static final String SOAP_ACTION_ENABLE_PARENTAL_CONTROL = SOAP_SERVICE_NAMESPACE + "#EnableParentalControl";
    //method for enabling circle parental control
    public static final String SOAP_ACTION_ENABLE_CIRCLE_PARENTAL_CONTROL = SOAP_SERVICE_NAMESPACE + "#EnableCircleParentalControl";
    /*
     *   value for set circle parental control page setting
     */
    public static final String EXTRA_CIRCLE_IS_ENABLED = "com.torvilor.netgearup.core.service.EXTRA_CIRCLE_IS_ENABLED";




    //method names
    public static final String METHOD_NAME_GET_CIRCLE_ENABLE_STATUS = "GetCircleEnableStatus";
    public static final String METHOD_NAME_GET_ENABLE_STATUS = "GetEnableStatus";
    public static final String METHOD_NAME_ENABLE_PARENTAL_CONTROL = "EnableParentalControl";
    public static final String METHOD_NAME_ENABLE_CIRCLE_PARENTAL_CONTROL = "EnableCircleParentalControl";


    /**
     * This is the request property name for the "0"/"1" value sent by both enable methods.
     */
    public static final String NEW_ENABLE = "NewEnable";

    /**
     * CLASS_NAME is passed to the base service and also used as the log tag throughout.
     */
    public ParentalControlServices() {
        super(CLASS_NAME);
    }

    /**
     * Starts this service to perform action Get Circle Enable Status with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @param context the service context
     */
    public static void startActionGetCircleEnableStatus(
            @NonNull Context context,
            @NonNull BroadcastReceiver callBack,
            int soapPort,
            int timeout) {
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_ACTION_GET_CIRCLE_ENABLE_STATUS);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);
        ActivityUtils.startService(context, callBack, intent);
    }

    /**
     * Starts this service to perform action startActionGetEnableStatus with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @param context the service context
     */
    public static void startActionGetEnableStatus(
            @NonNull Context context,
            @NonNull BroadcastReceiver callBack,
            int soapPort,
            int timeout) {
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_ACTION_GET_ENABLE_STATUS);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);
        ActivityUtils.startService(context, callBack, intent);
    }

    /**
     * Starts this service to disable Opendns Parental Control with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @param context the service context
     */

    public static void startActionDisableOpenDnsControl(
            @NonNull Context context,
            @NonNull BroadcastReceiver callBack,
            int soapPort,
            int timeout) {
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_ACTION_DISABLE_OPENDNS);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);
        ActivityUtils.startService(context, callBack, intent);
    }


    /**
     * Starts this service to Enable Or Disable Circle with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @param context the service context
     */


    public static void startActionEnableCircleParentalControl(
            @NonNull Context context,
            @NonNull BroadcastReceiver callBack,
            int soapPort,
            int timeout,
            boolean isCircleEnabled) {
        Intent intent = new Intent(context, ParentalControlServices.class);
        intent.setAction(ACTION_ACTION_ENABLE_CIRCLE_PARENTAL_CONTROL);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);
        // The service reads this back with a default of false, so omitting it would send NewEnable
        // "1".
        intent.putExtra(EXTRA_CIRCLE_IS_ENABLED, isCircleEnabled);
        ActivityUtils.startService(context, callBack, intent);
    }

    /**
     * Handle action named in the passed intent.
     */
    @Override
    public void onHandleIntent(@NonNull Intent intent) {
        final String action = intent.getAction();
        // If the extra is missing, the port falls back to 80.
        int soapPort = intent.getIntExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, 80);
        // If the extra is missing, the timeout falls back to 6000.
        int timeout = intent.getIntExtra(RouterBaseSoapService.EXTRA_TIMEOUT, 6000);
        if (ACTION_ACTION_GET_CIRCLE_ENABLE_STATUS.equals(action)) {
            handleActionGetCircleEnableStatus(soapPort, timeout);
        } else if (ACTION_ACTION_GET_ENABLE_STATUS.equals(action)) {
            handleActionGetEnableStatus(soapPort, timeout);
        } else if (ACTION_ACTION_DISABLE_OPENDNS.equals(action)) {
            handleActionDisableOpenDnsControl(soapPort, timeout);
        } else if (ACTION_ACTION_ENABLE_CIRCLE_PARENTAL_CONTROL.equals(action)) {
            // A missing extra reads as false, which sends NewEnable "1" below.
            boolean isCircleEnabled = intent.getBooleanExtra(EXTRA_CIRCLE_IS_ENABLED, false);
            handleActionEnableCircleParentalControl(soapPort, timeout, isCircleEnabled);
        } else {
            // An unknown or null action sends no broadcast, so a caller waiting for a response
            // gets none.
            NtgrLogger.ntgrLog(CLASS_NAME, "No action required");
        }
    }

    /**
     * This is built with no request properties; the result is dispatched under
     * RESPONSE_GET_CIRCLE_ENABLE_STATUS, whose status is read from ParentalControl.
     */
    public void handleActionGetCircleEnableStatus(int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE,
                METHOD_NAME_GET_CIRCLE_ENABLE_STATUS);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(
                request);

        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_CIRCLE_ENABLE_STATUS,
                envelope,
                soapPort,
                timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchCircleResponseIntent(soapResult, RESPONSE_GET_CIRCLE_ENABLE_STATUS);
    }

    /**
     * This is built with no request properties; the status arrives in the parental control status
     * extra.
     */
    public void handleActionGetEnableStatus(int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE,
                METHOD_NAME_GET_ENABLE_STATUS);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(
                request);

        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_ENABLE_STATUS,
                envelope,
                soapPort,
                timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // GetEnableStatus shares the circle dispatcher; the response prefix alone decides which
        // status extra is filled.
        dispatchCircleResponseIntent(soapResult, RESPONSE_GET_ENABLE_STATUS);
    }

    public void handleActionDisableOpenDnsControl(int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE,
                METHOD_NAME_ENABLE_PARENTAL_CONTROL);

        // This action only ever sends "0" through EnableParentalControl; no method here sends "1"
        // to it.
        request.addProperty(NEW_ENABLE, "0");

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(
                request);

        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_ENABLE_PARENTAL_CONTROL,
                envelope,
                soapPort,
                timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchCircleResponseIntent(soapResult, RESPONSE_ENABLE_PARENTAL_CONTROL);
    }

    /**
     * The session-id envelope is built after NewEnable is added, so the property is part of the
     * request it wraps.
     */
    public void handleActionEnableCircleParentalControl(int soapPort, int timeout, boolean isCircleEnabled) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE,
                METHOD_NAME_ENABLE_CIRCLE_PARENTAL_CONTROL);

        // The flag maps inversely to the value sent: true sends NewEnable "0" and false sends "1".
        if (isCircleEnabled) {
            request.addProperty(NEW_ENABLE, "0");
        } else {
            request.addProperty(NEW_ENABLE, "1");
        }
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(
                request);

        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_ENABLE_CIRCLE_PARENTAL_CONTROL,
                envelope,
                soapPort,
                timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchCircleResponseIntent(soapResult, RESPONSE_ENABLE_CIRCLE_PARENTAL_CONTROL);
    }

    /**
     * Dispatch the response intent for circle
     *
     * @param  intentPrefix the response intent prefix
     */
    public final void dispatchCircleResponseIntent(@NonNull SoapResponse soapResult, String intentPrefix) {
        Intent resultIntent = new Intent();
        resultIntent.setAction(intentPrefix);
        // CATEGORY_DEFAULT is added so the action and category together must match the receiver's
        // intent filter.
        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The success, authentication-required and response code extras are set before the success
        // check, so they are present on every broadcast.
        resultIntent.putExtra(EXTRA_RESPONSE_GET_PARENTAL_API_SUCCESS, soapResult.success);
        resultIntent.putExtra(RouterBaseSoapService.EXTRA_RESPONSE_ROUTER_AUTHENTICATE_REQUIRED, soapResult.accessDenied);
        resultIntent.putExtra(RESPONSE_CODE, soapResult.responseCode);
        // Boolean.TRUE.equals treats a null success the same as false, so a missing result never
        // reaches the parsing below.
        if (Boolean.TRUE.equals(soapResult.success)) {
            //getting soap response
            SoapObject response = soapResult.soapObject;

            if (response != null) {
                if (RESPONSE_GET_CIRCLE_ENABLE_STATUS.equals(intentPrefix)) {
                    // A missing ParentalControl property falls back to "0". A value that does not
                    // parse as an integer is logged and also leaves the status at 0, so "absent",
                    // "unparsable" and "disabled" all arrive as 0.
                    String isCircleEnabledStr = NtgKSOAPHelper.safelyGetPropertyAsString(response, "ParentalControl", "0");
                    int isCircleEnabled = 0;
                    try {
                        isCircleEnabled = Integer.parseInt(isCircleEnabledStr);
                    } catch (Exception e) {
                        NtgrLogger.ntgrLog(CLASS_NAME, "setData -> Exception" + e.getMessage(), e);
                    }
                    resultIntent.putExtra(EXTRA_RESPONSE_CIRCLE_ENABLE_STATUS, isCircleEnabled);
                } else if (RESPONSE_GET_ENABLE_STATUS.equals(intentPrefix)) {
                    // This reads the same ParentalControl property as the circle branch, but
                    // stores it under the parental control status extra.
                    String parentalControlEnabledStr = NtgKSOAPHelper.safelyGetPropertyAsString(response, "ParentalControl", "0");
                    int parentalControlEnabled = 0;
                    try {
                        parentalControlEnabled = Integer.parseInt(parentalControlEnabledStr);
                    } catch (Exception e) {
                        NtgrLogger.ntgrLog(CLASS_NAME, "setData -> Exception" + e.getMessage(), e);
                    }
                    resultIntent.putExtra(EXTRA_RESPONSE_PARENT_CONTROL_ENABLE_STATUS, parentalControlEnabled);
                } else {
                    // The enable and disable responses carry only the success, authentication and
                    // response code extras.
                    NtgrLogger.ntgrLog(CLASS_NAME, "No action required");
                }
            }
        }
        // The broadcast is sent on every path, including failure and a null SOAP object. Receivers
        // must check the success extra before relying on the status extras, which are absent in
        // those cases.
        sendBroadcast(resultIntent);
    }
}
