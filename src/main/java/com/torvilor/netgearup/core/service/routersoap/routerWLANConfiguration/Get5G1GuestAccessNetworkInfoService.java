/*
 * Asks the router over SOAP, through its Get5G1GuestAccessNetworkInfo action, for a guest
 * network's SSID, security mode, key and schedule values, and passes them to the rest of the app
 * by broadcast. launch packs the port, timeout and update-task flag into an explicit intent and
 * starts this service. onHandleIntent unpacks them and, for the matching action only, calls
 * requestInfo, which adds the session id, makes the call and hands the result to broadcastResult.
 * Callers get no return value and must listen for the response action instead.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

//******************************************************************************
//**
//** Get5G1GuestAccessNetworkInfoService
//** Get guest 5G wireless network name and security type and password (key)
//**
//******************************************************************************
@SuppressWarnings("deprecation")
public class Get5G1GuestAccessNetworkInfoService extends RouterBaseSoapService {
    /**
     * Action of the result broadcast. Receivers must register for this string, which differs from
     * the request action below.
     */
    private static final String COM_DRAGONFLOW_ANDROID_ORBI_CORE_SERVICE_RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED =
            "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED";
    /**
     * Request action. launch sets it, and onHandleIntent and broadcastResult both compare against
     * it, so all three must keep using this one constant.
     */
    private static final String COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5GUEST_1INFO_GUEST =
            "com.torvilor.netgearup.core.service.action.WLANGet5G1GuestInfo";

    // constructors
    public Get5G1GuestAccessNetworkInfoService() {
        super("Get5G1GuestAccessNetworkInfoService");
    }

    //**
    //** launch
    //**
    public static void launch(Context context, int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get5G1GuestAccessNetworkInfoService.class);
        intent.setAction(COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5GUEST_1INFO_GUEST);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        // startService returns at once, so the SOAP call happens later and its outcome arrives
        // only by broadcast.
        context.startService(intent);
    }

    //**
    //** onHandleIntent
    //**
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // The fallbacks of 80 and 6000 apply only to an intent that lacks these extras,
            // because launch always sets them. The key strings must match launch exactly, or the
            // defaults win without any error.
            final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            final boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            // An intent with any other action is dropped without a broadcast, so a receiver
            // waiting for one would get nothing.
            if (COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5GUEST_1INFO_GUEST.equals(action)) {
                requestInfo(port, timeout, fromUpdateTask);
            }
        }
    }

    //**
    //** requestInfo
    //**
    private void requestInfo(int port, int timeout, boolean fromUpdateTask) {
    	SoapObject serialization = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get5G1GuestAccessNetworkInfo");
        // The object returned here, which carries the session id, replaces the local one and is
        // what gets sent.
        serialization = getSerializationWithSessionId(serialization);
        // The SOAP action is the service URN plus '#' plus the method name, and the method name
        // must match the one given to the SoapObject above.
        SoapResult results = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1" + "#" + "Get5G1GuestAccessNetworkInfo", serialization, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastResult(results, COM_DRAGONFLOW_ANDROID_ORBI_CORE_SERVICE_RESPONSE_ACTION_WLAN_GET_GUEST_5G1_INFO_COMPLETED, COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5GUEST_1INFO_GUEST, fromUpdateTask);
    }

    //**
    //** broadcastResult
    //**
    private void broadcastResult(SoapResult result, String action, String REQUEST_ACTION,boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Because of the added category, a receiver's filter must also list CATEGORY_DEFAULT to
        // match. setPackage limits delivery to receivers in this app's package.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(getPackageName());
        // The success flag is attached even on failure, so receivers should check it before
        // reading the network extras.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", result.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        // requestInfo always passes the request constant, so the third test holds on every call
        // from this class. The extras are filled only when the call succeeded and a response
        // exists.
        if ((result.success) && (result.response != null) && (REQUEST_ACTION.equals(COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5GUEST_1INFO_GUEST))) {
        	String ssid = SoapParser.getValue(result.response, "NewSSID");
        	// Only the SSID goes through getFormatedResponse; the other values are sent as parsed.
        	ssid = getFormatedResponse(ssid);
        	String security = SoapParser.getValue(result.response, "NewSecurityMode");
        	String key = SoapParser.getValue(result.response, "NewKey");
        	String guestEnableTime = SoapParser.getValue(result.response, "Schedule");
        	String userSetTime = SoapParser.getValue(result.response, "UserSetSchedule");
        	intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_SSID", ssid);
            // The security mode is sent under the EXTRA_PAENCRYPTIONMODES key. Get5G1InfoService
            // uses the same key for NewWPAEncryptionModes, so a receiver must tell the two apart
            // by action.
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES", security);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_KEY", key);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_GUEST_ENABLE_TIME", guestEnableTime);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_USER_SET_SCHEDULE", userSetTime);
        }
        sendBroadcast(intent);
    }

}
