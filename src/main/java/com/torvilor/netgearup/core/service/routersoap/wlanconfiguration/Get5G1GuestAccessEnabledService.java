/*
 * Asks the router's WLANConfiguration SOAP service whether the 5G1 guest network is enabled, and
 * reports the answer to the app by broadcast. A caller uses startActionGet5G1GuestEnabled to pack
 * the port, timeout and update-task flag into an intent. onHandleIntent unpacks them and runs
 * handleActionGetWLAN5G1GuestEnable, which builds the request, adds the session id, makes the call
 * and passes the result to dispatchResponseIntent. The broadcast always carries the success flag
 * and the echoed update-task flag, and adds the enabled value only when the call succeeded with a
 * body.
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

public class Get5G1GuestAccessEnabledService extends RouterBaseSoapService {
    /**
     * Passed to the base constructor and used as the log tag; getSimpleName keeps it in step with
     * the class name.
     */
    public static final String CLASS_NAME = Get5G1GuestAccessEnabledService.class.getSimpleName();

    /**
     * onHandleIntent acts only on intents whose action equals this string exactly; any other
     * action is dropped.
     */
    public static final String ACTION_WLAN_GET_5G1_GUEST_ENABLED = "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G1_GUEST_ENABLED";
    /**
     * Same key string as in the sibling 5G1 services, so a receiver can read the flag with any of
     * their constants.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    public static final String SOAP_SERVICE_WLAN_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * Builds the namespace, "#", then the method name, so the SOAP action ends in
     * "WLANConfiguration:1#Get5G1GuestAccessEnabled".
     */
    public static final String SOAP_ACTION_WLAN_GET_5G1_GUEST_ENABLED = SOAP_SERVICE_WLAN_NAMESPACE +
            "#" + "Get5G1GuestAccessEnabled";
    public static final String SOAP_METHOD_NAME_WLAN_5G1_GUEST_ENABLED = "Get5G1GuestAccessEnabled";

    /**
     * Receivers must filter on this constant; its prefix differs from the request action, so a
     * pattern built from the request action will not match.
     */
    public static final String RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED";
    public static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    /**
     * Holds the router's NewGuestAccessEnabled value as a string, unconverted; it is absent when
     * the call fails.
     */
    public static final String EXTRA_ENABLE = "com.torvilor.netgearup.core.service.EXTRA_ENABLE";


    public Get5G1GuestAccessEnabledService() {
        super(CLASS_NAME);
    }

    /**
     * Starts this service to read whether the 5G1 guest network is enabled. If
     * the service is already performing a task this action will be queued.
     *
     * @see RouterBaseSoapService
     */
    public static void startActionGet5G1GuestEnabled(@NonNull final Context context,
                                                     @NonNull final BroadcastReceiver broadcastReceiver,
                                                     int soapPort, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get5G1GuestAccessEnabledService.class);
        intent.setAction(ACTION_WLAN_GET_5G1_GUEST_ENABLED);
        // These literal keys must match the ones read in onHandleIntent character for character,
        // or the defaults are used instead.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent produces no SOAP call and no broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras fall back to port 80 and timeout 6000; for example, an intent built
            // without them still calls port 80.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
            // An unknown action is skipped silently, so a receiver waiting on the response action
            // gets nothing.
            if (ACTION_WLAN_GET_5G1_GUEST_ENABLED.equals(action)) {
                handleActionGetWLAN5G1GuestEnable(soapPort, timeout, fromUpdateTask);
            }
        }
    }

    public final void handleActionGetWLAN5G1GuestEnable(int soapPort, int timeout, boolean fromUpdatePage) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_5G1_GUEST_ENABLED);
        // The session id has to be attached before the call; the returned object replaces the bare
        // request.
        soapObject = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_5G1_GUEST_ENABLED, soapObject, soapPort, timeout);
        // Logs a fixed marker only, not the response content.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // The flag is echoed unchanged, so the receiver can tell an update-task request from other
        // requests.
        dispatchResponseIntent(soapResponse, fromUpdatePage);
    }


    /**
     * Send a broadcast with the response intent and extras.
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, boolean fromUpdatePage) {
        Intent soapIntent = new Intent();
        soapIntent.setAction(RESPONSE_ACTION_WLAN_GET_5G1_GUEST_ENABLED_COMPLETED);
        // Restricts delivery to receivers in this app's package.
        soapIntent.setPackage(getPackageName());
        // A receiver's IntentFilter must list CATEGORY_DEFAULT, because every category on an
        // intent has to be matched by the filter.
        soapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        soapIntent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);
        soapIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdatePage);
        // Boolean.TRUE.equals treats anything but true, a null included, as failure, and the null
        // check keeps the property read off a missing body.
        if ((Boolean.TRUE.equals(soapResponse.success) && (soapResponse.soapObject != null))) {
            soapIntent.putExtra(EXTRA_ENABLE, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewGuestAccessEnabled"));
        }
        sendBroadcast(soapIntent);
    }

}
