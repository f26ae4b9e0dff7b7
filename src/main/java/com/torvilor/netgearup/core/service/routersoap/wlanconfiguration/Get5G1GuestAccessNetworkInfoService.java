/*
 * Reads the 5G1 guest network settings from the router's WLANConfiguration SOAP service and
 * broadcasts them inside the app. startActionGetWLANGuest5G1Info packs port, timeout and the
 * update-task flag into an intent. onHandleIntent unpacks them and calls
 * handleActionGetWLANGuest5G1Info, which builds the request, attaches the session id, calls the
 * router and hands the response to dispatchResponseIntent. That method always sends the success
 * and update-task flags, and adds SSID, security mode, key and the two schedule fields only on a
 * successful call with a body.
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

public class Get5G1GuestAccessNetworkInfoService extends RouterBaseSoapService {
    /**
     * Passed to the base constructor and used as the log tag.
     */
    public static final String CLASS_NAME = Get5G1GuestAccessNetworkInfoService.class.getSimpleName();

    /**
     * onHandleIntent ignores intents that do not carry exactly this action.
     */
    public static final String ACTION_WLAN_GET_GUEST_5G1_INFO = "com.torvilor.netgearup.core.service.action.WLANGet5G1GuestInfo";
    /**
     * Shares its key string with the other 5G1 services.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    public static final String SOAP_SERVICE_WLAN_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * The result is the namespace, "#" and the method name, ending in
     * "WLANConfiguration:1#Get5G1GuestAccessNetworkInfo".
     */
    public static final String SOAP_ACTION_WLAN_GET_5G1_GUEST_INFO =  SOAP_SERVICE_WLAN_NAMESPACE +
            "#" + "Get5G1GuestAccessNetworkInfo";
    public static final String SOAP_METHOD_NAME_WLAN_5G1_GUEST_INFO = "Get5G1GuestAccessNetworkInfo";

    /**
     * Receivers must register for this exact constant; its prefix differs from the request
     * action's.
     */
    public static final String RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED";
    public static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    /**
     * Uses the same key string as Get5G1InfoService.EXTRA_SSID, so a receiver tells the two apart
     * by the broadcast action and not by the key.
     */
    public static final String EXTRA_SSID = "com.torvilor.netgearup.core.service.EXTRA_SSID";
    public static final String EXTRA_PAENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES";
    public static final String EXTRA_KEY = "com.torvilor.netgearup.core.service.EXTRA_KEY";
    /**
     * Carries the router's "Schedule" property, not a computed time.
     */
    public static final String EXTRA_GUEST_ENABLE_TIME = "com.torvilor.netgearup.core.service.EXTRA_GUEST_ENABLE_TIME";
    /**
     * Carries the router's "UserSetSchedule" property as a raw string.
     */
    public static final String EXTRA_USER_SET_SCHEDULE = "com.torvilor.netgearup.core.service.EXTRA_USER_SET_SCHEDULE";
    public Get5G1GuestAccessNetworkInfoService() {

        // The name given here is also the name used in log lines.
        super(CLASS_NAME);
    }

    /**
     * Starts this service to read the 5G1 guest network settings. If
     * the service is already performing a task this action will be queued.
     *
     * @see RouterBaseSoapService
     */
    public static void startActionGetWLANGuest5G1Info(@NonNull final Context context,
                                                      @NonNull final BroadcastReceiver broadcastReceiver,
                                                      int soapPort, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get5G1GuestAccessNetworkInfoService.class);
        intent.setAction(ACTION_WLAN_GET_GUEST_5G1_INFO);
        // The port and timeout keys are literals that onHandleIntent has to repeat exactly; a
        // mismatch silently falls back to the defaults.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent is ignored, with no call and no broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // Defaults are port 80 and timeout 6000 when the extras are missing.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
            // A mismatched action sends no broadcast, so a listener waiting for the response is
            // never notified.
            if (ACTION_WLAN_GET_GUEST_5G1_INFO.equals(action)) {
                handleActionGetWLANGuest5G1Info(soapPort, timeout, fromUpdateTask);
            }
        }
    }

    public final void handleActionGetWLANGuest5G1Info(int soapPort, int timeout, boolean fromUpdatePage) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_5G1_GUEST_INFO);
        // Attaching the session id has to happen before callAndReturnResults; the returned object
        // replaces the bare request.
        soapObject = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_5G1_GUEST_INFO, soapObject, soapPort, timeout);
        // Only a fixed marker is logged; the settings, the key included, are not.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // fromUpdatePage is the caller's fromUpdateTask value, passed back unchanged.
        dispatchResponseIntent(soapResponse, fromUpdatePage);
    }

    /**
     * Send a broadcast with the response intent and extras.
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, boolean fromUpdatePage) {
        Intent soapIntent = new Intent();
        soapIntent.setAction(RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED);
        // Restricts the broadcast to this app's package.
        soapIntent.setPackage(getPackageName());
        // A receiver's filter must include CATEGORY_DEFAULT, since every category on the intent
        // has to be in the filter.
        soapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Sent on every outcome, so a receiver can check for failure before reading any other
        // extra.
        soapIntent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);
        soapIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdatePage);
        // A success that is not true, a null included, or a missing body leaves out every settings
        // extra, and a receiver reading them gets null.
        if ((Boolean.TRUE.equals(soapResponse.success)) && (soapResponse.soapObject != null)) {
            // Only the SSID goes through the base class's getFormattedResponse; the other fields
            // are broadcast exactly as read.
            String ssid = getFormattedResponse(NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSSID"));
            // The router's NewSecurityMode goes out under the PAENCRYPTIONMODES key, the key
            // Get5G1InfoService uses for NewWPAEncryptionModes.
            String paEncryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSecurityMode");
            // The network key is placed in the broadcast as plain text; setPackage above limits
            // which receivers get it.
            String key = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewKey");
            String guestEnableTime = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "Schedule");
            String userSetSchedule = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "UserSetSchedule");

            soapIntent.putExtra(EXTRA_SSID, ssid);
            soapIntent.putExtra(EXTRA_PAENCRYPTIONMODES, paEncryptionModes);
            soapIntent.putExtra(EXTRA_KEY, key);
            soapIntent.putExtra(EXTRA_GUEST_ENABLE_TIME, guestEnableTime);
            soapIntent.putExtra(EXTRA_USER_SET_SCHEDULE, userSetSchedule);
        }
        // Sent whether or not the call succeeded, so each request handled gets exactly one
        // response broadcast.
        sendBroadcast(soapIntent);
    }
}
