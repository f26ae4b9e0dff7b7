/*
 * Reads the status and settings that the router returns for its Get5G1Info SOAP action and
 * rebroadcasts them as string extras. launch builds an explicit intent carrying the request
 * action, port, timeout and update-task flag, then starts the service. onHandleIntent checks the
 * action and calls requestInfo, which attaches the session id, calls the router and passes the
 * SoapResult to broadcastResult. broadcastResult always sends a broadcast with the response action
 * and a success flag, and adds eleven parsed fields only when the call succeeded with a response.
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
//** Get5G1InfoService
//** this is a service class to get routers 5G wireless status and settings
//**
//******************************************************************************
@SuppressWarnings("deprecation")
public class Get5G1InfoService extends RouterBaseSoapService {

    /**
     * Request action, shared by launch, onHandleIntent and broadcastResult; changing it in one
     * place breaks the match in the others.
     */
    private static final String COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5G_1INFO =
            "com.torvilor.netgearup.core.service.action.WLANGet5G1Info";
    /**
     * Response action that receivers listen for; it is a different string from the request action.
     */
    private static final String COM_DRAGONFLOW_ANDROID_ORBI_CORE_SERVICE_RESPONSE_ACTION_WLAN_GET_5G_1INFO_COMPLETED =
            "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G1_INFO_COMPLETED";

    // constructors
    public Get5G1InfoService() {
        super("Get5G1InfoService");
    }

    //**
    //** launch
    //**
    public static void launch(Context context, int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get5G1InfoService.class);
        intent.setAction(COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5G_1INFO);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        // Returns before any network work; the result comes back only through the response
        // broadcast.
        context.startService(intent);
    }

    //**
    //** onHandleIntent
    //**
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Default port 80 and timeout 6000 are used only when the extras are absent. launch
            // always supplies them under these same key strings.
            final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            final boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            // Any other action is ignored, and no broadcast is sent for it.
            if (COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5G_1INFO.equals(action)) {
                requestInfo(port, timeout, fromUpdateTask);
            }
        }
    }

    private void requestInfo(int port, int timeout, boolean fromUpdateTask) {
        SoapObject serialation = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get5G1Info");
        // The returned object, which carries the session id, is the one sent, so it replaces the
        // original reference.
        serialation = getSerializationWithSessionId(serialation);
        // The SOAP action string joins the service URN and the method name with '#'. It must name
        // the same method as the SoapObject.
        SoapResult results = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1" + "#" + "Get5G1Info", serialation, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastResult(results, COM_DRAGONFLOW_ANDROID_ORBI_CORE_SERVICE_RESPONSE_ACTION_WLAN_GET_5G_1INFO_COMPLETED, COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5G_1INFO,fromUpdateTask);
    }

    //**
    //** broadcastResult
    //**
    private void broadcastResult(SoapResult result, String action, String REQUEST_ACTION,boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Restricts delivery to receivers in this app's package. Adding CATEGORY_DEFAULT means a
        // receiver's filter has to declare that category too.
        intent.setPackage(getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Sent in every case, including failure, so a receiver should check it before using the
        // other extras. When it is false, those extras are absent.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", result.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        // The action test always passes for calls from requestInfo. A result that is unsuccessful
        // or has no response yields a broadcast with only the success and update-task flags.
        if ((result.success) && (result.response != null) && (REQUEST_ACTION.equals(COM_NETGEAR_NETGEARUP_CORE_SERVICE_ACTION_WLAN_GET_5G_1INFO))) {
            String enable = SoapParser.getValue(result.response, "NewEnable");
            String status = SoapParser.getValue(result.response, "NewStatus");

            String ssid = SoapParser.getValue(result.response, "NewSSID");
            // The SSID alone passes through getFormatedResponse before it is sent.
            ssid = getFormatedResponse(ssid);

            String region = SoapParser.getValue(result.response, "NewRegion");
            String channel = SoapParser.getValue(result.response, "NewChannel");
            String wirelessMode = SoapParser.getValue(result.response, "NewWirelessMode");
            String basicEncryptionModes = SoapParser.getValue(result.response, "NewBasicEncryptionModes");
            // The value of NewWPAEncryptionModes goes out under EXTRA_PAENCRYPTIONMODES, the key
            // the guest-network services use for their security mode.
            String paEncryptionModes = SoapParser.getValue(result.response, "NewWPAEncryptionModes");
            String wlanMacAddress = SoapParser.getValue(result.response, "NewWLANMACAddress");
            String ssidBroadcast = SoapParser.getValue(result.response, "NewSSIDBroadcast");
            // Read from NewWEPAuthType and sent as EXTRA_WEPAUTHTYPE.
            String weAuthType = SoapParser.getValue(result.response, "NewWEPAuthType");

            // Every value, including enable, status and channel, is sent as the parsed string with
            // no conversion. Receivers have to do any numeric or boolean parsing themselves.
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ENABLE", enable);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_STATUS", status);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_SSID", ssid);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_REGION", region);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_CHANNEL", channel);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WIRELESSMODE", wirelessMode);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_BASICENCRYPTIONMODES", basicEncryptionModes);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES", paEncryptionModes);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLANMACADDRESS", wlanMacAddress);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_SSIDBROADCAST", ssidBroadcast);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WEPAUTHTYPE", weAuthType);

        }
        sendBroadcast(intent);
    }

}
