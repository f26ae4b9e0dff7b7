/*
 * Reads the router's guest Wi-Fi settings over SOAP and broadcasts them to this app.
 * startActionGetWLANGuestInfo packs port, timeout and an update-task marker into an intent.
 * onHandleIntent unpacks them and, for the matching action only, handleActionGetWLANGuestInfo
 * sends an argument-less GetGuestAccessNetworkInfo call. dispatchResponseIntent always sends the
 * success flag and the echoed marker, and adds five settings strings only when the call succeeded
 * with a body. No state is kept between requests; every value travels in the intents.
 */
package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration;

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

import org.ksoap2.serialization.SoapObject;

/**
 * An {@link IntentService} subclass for handling Get Guest Network Info
 * in a service on a separate handler thread.
 */
public class GetGuestAccessNetworkInfoService extends RouterBaseSoapService {

    public static final String ACTION_WLAN_GET_GUEST_INFO                       = "com.torvilor.netgearup.core.service.action.WLANGetGuestInfo";
    public static final String RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED    = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED";

    public final static String EXTRA_WLAN_GET_INFO_SUCCESS                      = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    /**
     * Shares its string with GetGuestAccessEnabledService.EXTRA_FROM_UPDATE_TASK, so both replies
     * can be checked with one key; the value is only echoed back.
     */
    public final static String EXTRA_FROM_UPDATE_TASK                           = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    public final static String EXTRA_SSID		                                = "com.torvilor.netgearup.core.service.EXTRA_SSID";
    public final static String EXTRA_PAENCRYPTIONMODES	                        = "com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES";
    /**
     * Carries the NewKey value as returned by the router.
     */
    public final static String EXTRA_KEY		                                = "com.torvilor.netgearup.core.service.EXTRA_KEY";
    /**
     * Filled from the router's Schedule property and passed on as text.
     */
    public final static String EXTRA_GUEST_ENABLE_TIME						    = "com.torvilor.netgearup.core.service.EXTRA_GUEST_ENABLE_TIME";
    /**
     * Filled from UserSetSchedule as unparsed text.
     */
    public final static String EXTRA_USER_SET_SCHEDULE						    = "com.torvilor.netgearup.core.service.EXTRA_USER_SET_SCHEDULE";

    public static final String SOAP_SERVICE_WLAN_NAMESPACE                      = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    public static final String SOAP_ACTION_WLAN_GET_GUEST_INFO                  = SOAP_SERVICE_WLAN_NAMESPACE + "#GetGuestAccessNetworkInfo";
    public static final String SOAP_METHOD_NAME_WLAN_GUEST_INFO                 = "GetGuestAccessNetworkInfo";

    /**
     * Used both as the service name given to super and as the log tag.
     */
    public static final String CLASS_NAME = GetGuestAccessNetworkInfoService.class.getSimpleName();

    public GetGuestAccessNetworkInfoService() {
        super(CLASS_NAME);
    }

    /**
     * Starts this service to perform action WLANGetGuestInfo with specified parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetWLANGuestInfo(@NonNull Context context,
                                                       @NonNull BroadcastReceiver receiver,
                                                       int port,
                                                       int soapRequestTimeoutInMsec,
                                                       boolean isFromUpdateTask) {

        Intent intent = new Intent(context, GetGuestAccessNetworkInfoService.class);
        intent.setAction(ACTION_WLAN_GET_GUEST_INFO);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, soapRequestTimeoutInMsec);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);

        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * A null intent does nothing and sends no broadcast.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Absent extras default to port 80, a 6000 ms timeout and a false marker. For example,
            // startActionGetWLANGuestInfo(ctx, r, 5000, 10000, true) is read back here as 5000,
            // 10000 and true.
            int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int soapRequestTimeoutInMsec = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
            boolean isFromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
            // Other actions are dropped silently, with no broadcast.
            if (ACTION_WLAN_GET_GUEST_INFO.equals(action)) {
                handleActionGetWLANGuestInfo(port, soapRequestTimeoutInMsec, isFromUpdateTask);
            }
        }
    }

    /**
     * Handle Get guest wlan Info in the provided background thread with the provided
     * parameters.
     */
    public final void handleActionGetWLANGuestInfo(int port, int soapRequestTimeoutInMsec, boolean isFromUpdateTask) {
        // Only the namespace and method name are set; the call takes no arguments.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_GUEST_INFO);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_GUEST_INFO, getSerializationWithSessionId(soapObject), port, soapRequestTimeoutInMsec);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchResponseIntent(soapResponse, isFromUpdateTask);
    }

    /**
     * Response property names read in dispatchResponseIntent. Each must match the router's element
     * name exactly, or its extra holds whatever safelyGetPropertyAsString returns for a missing
     * property.
     */
    private final static String PROPERTY_GET_GUEST_SSID                 = "NewSSID";
    private final static String PROPERTY_GET_PAENCRYPTIONMODES          = "NewSecurityMode";
    private final static String PROPERTY_GET_KEY                        = "NewKey";
    private final static String PROPERTY_GET_GUEST_ENABLE               = "Schedule";
    private final static String PROPERTY_USER_SET_SCHEDULE              = "UserSetSchedule";

    /**
     * Send all response for success and failure intent
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, boolean isFromUpdateTask) {

        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED);
        // setPackage limits delivery to receivers inside this app's own package.
        responseIntent.setPackage(getPackageName());
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Sent on every reply, success or not, so receivers can always read this flag and the
        // update-task marker.
        responseIntent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);
        responseIntent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);
        // A null success counts as failure. On failure or an empty body none of the five settings
        // extras are set, so receivers must treat them as optional.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            // Only the SSID goes through getFormattedResponse; the other four values are forwarded
            // as safelyGetPropertyAsString returns them.
            String ssid = getFormattedResponse(NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_GET_GUEST_SSID));
            String paencryptionmodes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_GET_PAENCRYPTIONMODES);
            String key = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_GET_KEY);
            String enable = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_GET_GUEST_ENABLE);
            String isUserSetToOneTime = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_USER_SET_SCHEDULE);

            responseIntent.putExtra(EXTRA_SSID, ssid);
            responseIntent.putExtra(EXTRA_PAENCRYPTIONMODES, paencryptionmodes);
            responseIntent.putExtra(EXTRA_KEY, key);
            responseIntent.putExtra(EXTRA_GUEST_ENABLE_TIME, enable);
            responseIntent.putExtra(EXTRA_USER_SET_SCHEDULE, isUserSetToOneTime);
        }

        sendBroadcast(responseIntent);
    }

}
