/*
 * Reads the 5G1 wireless settings from the router's WLANConfiguration SOAP service and broadcasts
 * them inside the app. startActionGetWLAN5G1Info puts port, timeout and the update-task flag into
 * an intent. onHandleIntent reads them back and runs handleActionGetWLAN5G1Info, which builds the
 * request, adds the session id, calls the router and passes the response to
 * dispatchResponseIntent. The broadcast always holds the success and update-task flags, and adds
 * eleven setting strings only when the call succeeded with a body.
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
 * An IntentService subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Get5G1InfoService extends RouterBaseSoapService {
    /**
     * A literal rather than getSimpleName, so renaming the class does not change the
     * base-constructor name or the log tag.
     */
    public static final String CLASS_NAME = "Get5G1InfoService";
    /**
     * The only action onHandleIntent acts on; other actions are dropped.
     */
    public static final String ACTION_WLAN_GET_5G1_INFO = "com.torvilor.netgearup.core.service.action.WLANGet5G1Info";
    /**
     * Same key string as in the sibling 5G1 services, so receivers can read it with any of their
     * constants.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    public static final String SOAP_SERVICE_WLAN_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * Namespace, "#" and method name, giving a SOAP action ending in
     * "WLANConfiguration:1#Get5G1Info".
     */
    public static final String SOAP_ACTION_WLAN_GET_5G1_INFO =  SOAP_SERVICE_WLAN_NAMESPACE +
            "#" + "Get5G1Info";
    public static final String SOAP_METHOD_NAME_WLAN_5G1_INFO = "Get5G1Info";

    /**
     * Receivers must filter on this exact constant; its prefix differs from the request action's.
     */
    public static final String RESPONSE_ACTION_WLAN_GET_5G1_INFO_COMPLETED = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G1_INFO_COMPLETED";
    /**
     * Shares its key string with the guest services; the broadcast action tells which request
     * answered.
     */
    public static final String EXTRA_WLAN_GET_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS";
    /**
     * Same key string as Get5G1GuestAccessEnabledService.EXTRA_ENABLE, but here it holds the
     * radio's NewEnable value.
     */
    public static final String EXTRA_ENABLE = "com.torvilor.netgearup.core.service.EXTRA_ENABLE";
    public static final String EXTRA_STATUS = "com.torvilor.netgearup.core.service.EXTRA_STATUS";
    public static final String EXTRA_SSID = "com.torvilor.netgearup.core.service.EXTRA_SSID";
    public static final String EXTRA_REGION = "com.torvilor.netgearup.core.service.EXTRA_REGION";
    public static final String EXTRA_CHANNEL = "com.torvilor.netgearup.core.service.EXTRA_CHANNEL";
    public static final String EXTRA_WIRELESSMODE = "com.torvilor.netgearup.core.service.EXTRA_WIRELESSMODE";
    public static final String EXTRA_BASICENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_BASICENCRYPTIONMODES";
    /**
     * Holds NewWPAEncryptionModes here; the guest-info service puts NewSecurityMode under the same
     * key.
     */
    public static final String EXTRA_PAENCRYPTIONMODES = "com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES";
    public static final String EXTRA_WLANMACADDRESS = "com.torvilor.netgearup.core.service.EXTRA_WLANMACADDRESS";
    public static final String EXTRA_SSIDBROADCAST = "com.torvilor.netgearup.core.service.EXTRA_SSIDBROADCAST";
    public static final String EXTRA_WEPAUTHTYPE = "com.torvilor.netgearup.core.service.EXTRA_WEPAUTHTYPE";



    public Get5G1InfoService() {
        // CLASS_NAME is handed to the base constructor, so the base class gets this literal name.
        super(CLASS_NAME);
    }

    /**
     * Starts this service to read the 5G1 wireless settings. If
     * the service is already performing a task this action will be queued.
     *
     * @see RouterBaseSoapService
     */
    public static void startActionGetWLAN5G1Info(@NonNull final Context context,
                                                 @NonNull final BroadcastReceiver broadcastReceiver,
                                                 int soapPort, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get5G1InfoService.class);
        intent.setAction(ACTION_WLAN_GET_5G1_INFO);
        // These literal keys must match the ones in onHandleIntent exactly, or the handler falls
        // back to its defaults.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent leads to no SOAP call and no broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // Missing extras give port 80 and timeout 6000; for example, startActionGetWLAN5G1Info
            // with port 5000 overrides the first default.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
            // A mismatched action returns without a broadcast, so a waiting receiver is never
            // called.
            if (ACTION_WLAN_GET_5G1_INFO.equals(action)) {
                handleActionGetWLAN5G1Info(soapPort, timeout, fromUpdateTask);
            }
        }
    }

    public final void handleActionGetWLAN5G1Info(int soapPort, int timeout, boolean fromUpdatePage) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_WLAN_NAMESPACE, SOAP_METHOD_NAME_WLAN_5G1_INFO);
        // The session id must be attached before callAndReturnResults, and the returned object
        // replaces the bare request.
        soapObject = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_WLAN_GET_5G1_INFO, soapObject, soapPort, timeout);
        // Logs a fixed marker, not the settings returned.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // fromUpdatePage holds the caller's fromUpdateTask value and is echoed unchanged in the
        // broadcast.
        dispatchResponseIntent(soapResponse, fromUpdatePage);

    }

    /**
     * Send a broadcast with the response intent and extras.
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, boolean fromUpdatePage) {
        Intent soapIntent = new Intent();
        soapIntent.setAction(RESPONSE_ACTION_WLAN_GET_5G1_INFO_COMPLETED);
        // Limits delivery to receivers in this app's package.
        soapIntent.setPackage(getPackageName());
        // A receiver's IntentFilter must list CATEGORY_DEFAULT to match, since each category on
        // the intent has to be in the filter.
        soapIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Always present, so a receiver can test success before reading the setting extras.
        soapIntent.putExtra(EXTRA_WLAN_GET_INFO_SUCCESS, soapResponse.success);
        soapIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdatePage);
        // When success is not true, a null included, or the body is missing, none of the eleven
        // setting extras are added, and reads of them return null.
        if ((Boolean.TRUE.equals(soapResponse.success)) && (soapResponse.soapObject != null)) {
            // Each value is the router's property read as a string with no parsing; for example,
            // the channel stays a string and is never turned into a number.
            String enable = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewEnable");
            String status = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewStatus");
            // The SSID alone goes through the base class's getFormattedResponse; every other field
            // is passed on exactly as read.
            String ssid = getFormattedResponse(NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSSID"));
            String region = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewRegion");
            String channel = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewChannel");
            String wirelessMode = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWirelessMode");
            String basicEncryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewBasicEncryptionModes");
            String paEncryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWPAEncryptionModes");
            String wlanmacaddress = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWLANMACAddress");
            String ssidBroadcast = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSSIDBroadcast");
            String wepAuthType = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWEPAuthType");

            // Each extra takes the value of the property read into the matching local above;
            // changing one key means changing both the read and its put.
            soapIntent.putExtra(EXTRA_ENABLE, enable);
            soapIntent.putExtra(EXTRA_STATUS, status);
            soapIntent.putExtra(EXTRA_SSID, ssid);
            soapIntent.putExtra(EXTRA_REGION, region);
            soapIntent.putExtra(EXTRA_CHANNEL, channel);
            soapIntent.putExtra(EXTRA_WIRELESSMODE, wirelessMode);
            soapIntent.putExtra(EXTRA_BASICENCRYPTIONMODES, basicEncryptionModes);
            soapIntent.putExtra(EXTRA_PAENCRYPTIONMODES, paEncryptionModes);
            soapIntent.putExtra(EXTRA_WLANMACADDRESS, wlanmacaddress);
            soapIntent.putExtra(EXTRA_SSIDBROADCAST, ssidBroadcast);
            soapIntent.putExtra(EXTRA_WEPAUTHTYPE, wepAuthType);
        }
        // Sent whether or not the call succeeded, so each request handled gets exactly one
        // response broadcast.
        sendBroadcast(soapIntent);
    }
}
