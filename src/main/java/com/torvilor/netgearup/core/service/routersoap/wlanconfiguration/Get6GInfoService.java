/*
 * Runs the Get6GInfo query against the router's WLAN configuration SOAP service for a caller that
 * queued it through startActionGetWLAN6GInfo. onHandleIntent reads the port, timeout and
 * fromUpdateTask flag, then passes them on. handleActionGetWLAN6GInfo wraps an empty request with
 * the session header and uses the base class's four-argument call. dispatchResponseIntent turns
 * the SoapResponse into one broadcast limited to this app's package, copying radio fields such as
 * SSID, channel and encryption modes only from a successful reply.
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
 * Handles one request per intent: calls Get6GInfo on the router over SOAP and reports the outcome
 * in a single broadcast, then stops itself.
 */
public class Get6GInfoService extends RouterBaseSoapService {
    /**
     * Used only as the log tag; the worker thread gets the same text from getSimpleName in the
     * constructor.
     */
    public static final String CLASS_NAME = "Get6GInfoService";

    public static final String SOAP_SERVICE_WLAN_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";

    /**
     * Names the request body element; the request carries no child properties.
     */
    public static final String SOAP_METHOD_NAME_WLAN_6G_INFO = "Get6GInfo";
    /**
     * The SOAP action is the namespace and method joined by "#", giving
     * "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Get6GInfo"; both parts must match what the
     * router answers to.
     */
    public static final String SOAP_ACTION_WLAN_GET_6G_INFO = SOAP_SERVICE_WLAN_NAMESPACE + "#" + SOAP_METHOD_NAME_WLAN_6G_INFO;

    /**
     * The only action onHandleIntent acts on; intents with any other action are dropped without a
     * broadcast.
     */
    public static final String ACTION_WLAN_GET_6G_INFO = "com.torvilor.netgearup.core.service.action.WLANGet6GInfo";
    public static final String RESPONSE_ACTION_WLAN_GET_6G_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_6G_INFO_COMPLETED";
    /**
     * True only when a reply body came back and its ResponseCode was 000 or 0; the extras below
     * are added only in that case.
     */
    public static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    public static final String EXTRA_ENABLE = "com.torvilor.netgearup.core.service.EXTRA_ENABLE";
    public static final String EXTRA_STATUS = "com.torvilor.netgearup.core.service.EXTRA_STATUS";
    public static final String EXTRA_SSID = "com.torvilor.netgearup.core.service.EXTRA_SSID";
    public static final String EXTRA_REGION = "com.torvilor.netgearup.core.service.EXTRA_REGION";
    public static final String EXTRA_CHANNEL = "com.torvilor.netgearup.core.service.EXTRA_CHANNEL";
    public static final String EXTRA_WIRELESSMODE = "com.torvilor.netgearup.core.service.EXTRA_WIRELESSMODE";
    public static final String EXTRA_BASICENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_BASICENCRYPTIONMODES";
    public static final String EXTRA_PAENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES";
    public static final String EXTRA_WLANMACADDRESS = "com.torvilor.netgearup.core.service.EXTRA_WLANMACADDRESS";
    public static final String EXTRA_SSIDBROADCAST = "com.torvilor.netgearup.core.service.EXTRA_SSIDBROADCAST";
    public static final String EXTRA_WEPAUTHTYPE = "com.torvilor.netgearup.core.service.EXTRA_WEPAUTHTYPE";

    /**
     * Same key on the queued intent and on the reply broadcast; the value is copied across
     * unchanged and is false when the queued intent lacks it.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";

    public Get6GInfoService() {
        super(Get6GInfoService.class.getSimpleName());
    }

    /**
     * Queues a Get6GInfo request. The reply arrives as a
     * RESPONSE_ACTION_WLAN_GET_6G_INFO_COMPLETED broadcast that carries fromUpdateTask back
     * unchanged.
     */
    public static void startActionGetWLAN6GInfo(@NonNull Context context,
                                                @NonNull BroadcastReceiver receiver,
                                                int soapPort, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get6GInfoService.class);
        intent.setAction(ACTION_WLAN_GET_6G_INFO);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        ActivityUtils.startService(context, receiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent produces no broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras fall back to port 80 and a 6000 ms timeout.
            int soapPort = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int timeout = intent.getIntExtra(EXTRA_TIMEOUT, 6000);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
            if (ACTION_WLAN_GET_6G_INFO.equals(action)) {
                handleActionGetWLAN6GInfo(soapPort, timeout, fromUpdateTask);
            }
        }
    }

    /**
     * Runs synchronously on whichever thread calls it. Being public, it can also be called
     * directly, which skips the intent parsing but still ends in a broadcast.
     */
    public final void handleActionGetWLAN6GInfo(int soapPort, int timeout, boolean fromUpdateTask) {
        SoapResponse soapResponse;

        // Get soap object parameter as per the API reference
        SoapObject serialization = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_6G_INFO);
        serialization = getSerializationWithSessionId(serialization);

        // The four-argument overload passes an attempt limit of 1 with escaping on. The result is
        // never null; a transport exception shows up as code 450 with success false.
        soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_6G_INFO, serialization, soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        dispatchResponseIntent(soapResponse, fromUpdateTask);
    }

    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, boolean fromUpdateTask) {
        Intent localIntent = new Intent();
        localIntent.setAction(RESPONSE_ACTION_WLAN_GET_6G_INFO_COMPLETED);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Limits delivery to receivers in this app's package.
        localIntent.setPackage(getPackageName());

        localIntent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);

        localIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        // On failure the broadcast carries only the success and fromUpdateTask extras, so
        // receivers reading the string extras get null.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            String enable = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewEnable");
            String status = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewStatus");
            // Only the SSID goes through getFormattedResponse. It decodes XML entities when the
            // router supports XML encoding ("a&amp;b" becomes "a&b") and turns null into an empty
            // string; the other values are passed on as read.
            String ssid = getFormattedResponse(NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSSID"));
            String region = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewRegion");
            String channel = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewChannel");
            String wirelessMode = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWirelessMode");
            String basicEncryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewBasicEncryptionModes");
            // Read from NewWPAEncryptionModes, though the extra key is EXTRA_PAENCRYPTIONMODES.
            String paEncryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWPAEncryptionModes");
            String wlanMACAddress = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWLANMACAddress");
            String ssidBroadcast = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSSIDBroadcast");
            String wepAuthType = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWEPAuthType");


            localIntent.putExtra(EXTRA_ENABLE, enable);
            localIntent.putExtra(EXTRA_STATUS, status);
            localIntent.putExtra(EXTRA_SSID, ssid);
            localIntent.putExtra(EXTRA_REGION, region);
            localIntent.putExtra(EXTRA_CHANNEL, channel);
            localIntent.putExtra(EXTRA_WIRELESSMODE, wirelessMode);
            localIntent.putExtra(EXTRA_BASICENCRYPTIONMODES, basicEncryptionModes);
            localIntent.putExtra(EXTRA_PAENCRYPTIONMODES, paEncryptionModes);
            localIntent.putExtra(EXTRA_WLANMACADDRESS, wlanMACAddress);
            localIntent.putExtra(EXTRA_SSIDBROADCAST, ssidBroadcast);
            localIntent.putExtra(EXTRA_WEPAUTHTYPE, wepAuthType);

        }

        // Sent once per handled request, whether or not the call succeeded.
        sendBroadcast(localIntent);
    }
}
