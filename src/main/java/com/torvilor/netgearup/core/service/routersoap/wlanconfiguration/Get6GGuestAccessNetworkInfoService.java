/*
 * Retrieves the 6G guest network's settings from the router over SOAP and broadcasts them: SSID,
 * security mode, key, schedule and user-set schedule. startActionGetWLANGuest6GInfo wraps port,
 * timeout and an update-task flag in an intent for this service and starts it through
 * ActivityUtils.startService with the caller's receiver. onHandleIntent unpacks the values and
 * calls handleActionGetWLANGuest6GInfo, which sends a parameterless request via
 * callAndReturnResults. dispatchResponseIntent broadcasts the success and update-task flags and,
 * on a successful call with a body, the five settings as string extras.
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

public class Get6GGuestAccessNetworkInfoService extends RouterBaseSoapService {
    // values have to be globally unique
    public static final String ACTION_WLAN_GET_GUEST_6G_INFO = "com.torvilor.netgearup.core.service.action.WLANGet6GGuestInfo";
    /**
     * The SOAP operation name, reused for the request element and the action string.
     */
    public static final String SOAP_METHOD_NAME_WLAN_6G_GUEST_INFO = "Get6GGuestAccessNetworkInfo";

    public static final String EXTRA_SSID = "com.torvilor.netgearup.core.service.EXTRA_SSID";
    public static final String EXTRA_PAENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES";
    /**
     * The guest network key is sent as plain text in an extra; the broadcast is limited to this
     * app's package below.
     */
    public static final String EXTRA_KEY = "com.torvilor.netgearup.core.service.EXTRA_KEY";
    public static final String EXTRA_GUEST_ENABLE_TIME = "com.torvilor.netgearup.core.service.EXTRA_GUEST_ENABLE_TIME";
    /**
     * Kept separate from EXTRA_GUEST_ENABLE_TIME; the two carry the router's "Schedule" and
     * "UserSetSchedule" fields respectively.
     */
    public static final String EXTRA_USER_SET_SCHEDULE = "com.torvilor.netgearup.core.service.EXTRA_USER_SET_SCHEDULE";

    /**
     * Same string as the success key in Get6GGuestAccessEnabledService; the action string is what
     * separates the two results.
     */
    public static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    /**
     * Receivers subscribe to this action to get the guest-network settings.
     */
    public static final String RESPONSE_ACTION_WLAN_GET_GUEST_6G_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_6G_INFO_COMPLETED";

    /* SOAP WLANConfiguration:1 */
    public static final String SOAP_SERVICE_WLAN_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * Concatenated as namespace, '#', method name, ending in "#Get6GGuestAccessNetworkInfo".
     */
    public static final String SOAP_ACTION_WLAN_GET_6G_GUEST_INFO = SOAP_SERVICE_WLAN_NAMESPACE + "#" + SOAP_METHOD_NAME_WLAN_6G_GUEST_INFO;

    public static final String CLASS_NAME = "Get6GGuestAccessNetworkInfoService";

    public Get6GGuestAccessNetworkInfoService() {
        super(CLASS_NAME);
    }

    /**
     * Starts this service to perform action WLANGuest6GNetworkInfo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetWLANGuest6GInfo(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, final int port, final int timeout, final boolean fromUpdateTask) {
        // An explicit intent targeting this service class.
        final Intent intent = new Intent(context, Get6GGuestAccessNetworkInfoService.class);
        intent.setAction(ACTION_WLAN_GET_GUEST_6G_INFO);
        // The literal port and timeout keys must stay identical to those in onHandleIntent, or the
        // defaults replace the caller's values.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // Not used for the request; the flag is returned as-is in the result broadcast.
        intent.putExtra(Get6GGuestAccessNetworkInfoService.EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    /**
     * @param intent the intent that initiates the service
     */
    @Override
    public void onHandleIntent(@Nullable final Intent intent) {
        // Every non-null intent triggers the request regardless of action; a null one does nothing
        // and sends no broadcast.
        if (intent != null) {
            // Defaults apply when extras are missing: port 80, timeout 6000.
            final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            final boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            handleActionGetWLANGuest6GInfo(port, timeout, fromUpdateTask);

        }
    }

    public final void handleActionGetWLANGuest6GInfo(final int port, final int timeout, final boolean fromUpdateTask) {
        // The request has no parameters, only the operation name in its namespace.
        final SoapObject soapRequest = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_6G_GUEST_INFO);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_6G_GUEST_INFO, getSerializationWithSessionId(soapRequest), port, timeout);
        // Only a fixed marker is logged, so the guest key is never written to the log here.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch runs for both successful and failed calls.
        dispatchResponseIntent(soapResponse, fromUpdateTask);
    }

    private void dispatchResponseIntent(@NonNull final SoapResponse soapResponse, final boolean fromUpdateTask) {
        final Intent intent = new Intent();
        intent.setAction(RESPONSE_ACTION_WLAN_GET_GUEST_6G_INFO_COMPLETED);
        // Scoping the broadcast to this app's package keeps the guest key from other apps.
        intent.setPackage(getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Set before the payload check, so receivers can detect failure by this flag alone.
        intent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        // Only an explicit true flag reads the settings; otherwise only the two flags are sent.
        if (Boolean.TRUE.equals(soapResponse.success)) {
            final SoapObject response = soapResponse.soapObject;
            // Success with no body means all five setting extras are absent while success is true.
            if (response != null) {
                // Only the SSID passes through the base class's getFormattedResponse; the other
                // fields go out as returned. `response` and soapResponse.soapObject below are the
                // same object.
                final String ssid = getFormattedResponse(NtgKSOAPHelper.safelyGetPropertyAsString(response, "NewSSID"));
                final String encryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSecurityMode");
                final String key = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewKey");
                // The router's "Schedule" field travels under EXTRA_GUEST_ENABLE_TIME.
                final String enableTime = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "Schedule");
                final String userSetEnableTime = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "UserSetSchedule");
                intent.putExtra(EXTRA_SSID, ssid);
                intent.putExtra(EXTRA_PAENCRYPTIONMODES, encryptionModes);
                intent.putExtra(EXTRA_KEY, key);
                intent.putExtra(EXTRA_GUEST_ENABLE_TIME, enableTime);
                intent.putExtra(EXTRA_USER_SET_SCHEDULE, userSetEnableTime);
            }
        }

        // Sent on every path through this method, including failure, so a waiting receiver always
        // gets a reply once the handler runs.
        sendBroadcast(intent);
    }

}
