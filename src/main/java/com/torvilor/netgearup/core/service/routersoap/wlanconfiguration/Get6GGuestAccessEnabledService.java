/*
 * Asks the router over SOAP whether 6G guest access is enabled and returns the answer as a
 * broadcast. startActionGet6GGuestEnabled builds an intent for this service with port, timeout and
 * an update-task flag, then passes it, with the caller's receiver, to ActivityUtils.startService.
 * onHandleIntent reads the values back, and handleActionGetWLAN6GGuestEnable issues a
 * parameterless request through callAndReturnResults. dispatchResponseIntent sends
 * RESPONSE_ACTION_WLAN_GET_6G_GUEST_ENABLED_COMPLETED with the success flag and the echoed flag,
 * adding the raw enabled value only when the call succeeded with a body.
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

public class Get6GGuestAccessEnabledService extends RouterBaseSoapService {

    // values have to be globally unique
    public static final String ACTION_WLAN_GET_6G_GUEST_ENABLED = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_6G_GUEST_ENABLED";
    /**
     * The SOAP operation name, used for the request element and for the SOAP action string.
     */
    public static final String SOAP_METHOD_NAME_WLAN_6G_GUEST_ENABLED = "Get6GGuestAccessEnabled";
    /**
     * Carries the enabled value exactly as the router's string, not a parsed boolean, so receivers
     * must interpret the text themselves.
     */
    public static final String EXTRA_ENABLE = "com.torvilor.netgearup.core.service.EXTRA_ENABLE";

    /**
     * This key is the same string as the success key in Get6GGuestAccessNetworkInfoService, so
     * receivers tell the two results apart by the broadcast action.
     */
    public static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    public static final String RESPONSE_ACTION_WLAN_GET_6G_GUEST_ENABLED_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_6G_GUEST_ENABLED_COMPLETED";

    /* SOAP WLANConfiguration:1 */
    public static final String SOAP_SERVICE_WLAN_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * Built as namespace + '#' + method name, giving
     * "...WLANConfiguration:1#Get6GGuestAccessEnabled".
     */
    public static final String SOAP_ACTION_WLAN_GET_6G_GUEST_ENABLED = SOAP_SERVICE_WLAN_NAMESPACE + "#" + SOAP_METHOD_NAME_WLAN_6G_GUEST_ENABLED;

    public static final String CLASS_NAME = "Get6GGuestAccessEnabledService";

    public Get6GGuestAccessEnabledService() {
        super(CLASS_NAME);
    }

    /**
     * Starts this service to perform action WLANGet6GGuestEnable with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGet6GGuestEnabled(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver, final int port, final int timeout, final boolean fromUpdateTask) {
        // An explicit intent aimed at this service class.
        final Intent intent = new Intent(context, Get6GGuestAccessEnabledService.class);
        intent.setAction(ACTION_WLAN_GET_6G_GUEST_ENABLED);
        // These literal keys must match those read in onHandleIntent, or the defaults of 80 and
        // 6000 are used instead.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // Passed through untouched and echoed in the response broadcast.
        intent.putExtra(Get6GGuestAccessEnabledService.EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    /**
     * @param intent the intent that initiates the service
     */
    @Override
    public void onHandleIntent(@Nullable final Intent intent) {
        // Any non-null intent runs the request whatever its action; a null intent produces no
        // broadcast.
        if (intent != null) {
            // Port defaults to 80 and timeout to 6000 when absent.
            final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            final boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            handleActionGetWLAN6GGuestEnable(port, timeout, fromUpdateTask);

        }
    }

    public final void handleActionGetWLAN6GGuestEnable(final int port, final int timeout, final boolean fromUpdateTask) {
        // An empty request: no properties are added beyond the operation name.
        final SoapObject soapRequest = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_6G_GUEST_ENABLED);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_6G_GUEST_ENABLED, getSerializationWithSessionId(soapRequest), port, timeout);
        // Logs a fixed marker only, not the returned value.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // The response is always dispatched, whether the call succeeded or failed.
        dispatchResponseIntent(soapResponse, fromUpdateTask);
    }

    private void dispatchResponseIntent(@NonNull final SoapResponse soapResponse, final boolean fromUpdateTask) {
        final Intent intent = new Intent();
        intent.setAction(RESPONSE_ACTION_WLAN_GET_6G_GUEST_ENABLED_COMPLETED);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Written before the payload check, so a failed call still reports its flag.
        intent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        // Only a true flag leads to reading the response body.
        if (Boolean.TRUE.equals(soapResponse.success)) {
            final SoapObject response = soapResponse.soapObject;
            // A successful call with no body yields success true but no EXTRA_ENABLE.
            if (response != null) {
                final String enable = NtgKSOAPHelper.safelyGetPropertyAsString(response, "NewGuestAccessEnabled");
                // The value is passed on unconverted; an absent property yields whatever
                // safelyGetPropertyAsString returns for it.
                intent.putExtra(EXTRA_ENABLE, enable);
            }
        }

        // This intent sets no target package, unlike the other two result broadcasts here.
        sendBroadcast(intent);
    }


}
